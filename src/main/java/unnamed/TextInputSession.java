/*
 * Keeps the text, IME settings and layout state for one Android View. When the platform asks for
 * an input connection, it turns them into EditorInfo fields and returns a new TextInputConnection.
 * Callers update currentValue, imeSettings, layoutResult, textFieldState and offsetMapping
 * directly, and each connection built afterwards sees their current values. Every connection
 * handed out is remembered only through a WeakReference in sessionRefs.
 */
package unnamed;

import android.graphics.Rect;
import android.os.LocaleList;
import android.view.View;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class TextInputSession {
    public AnnotatedSpan currentValue;
    public CacheRepository textFieldState;
    public TextLayoutResult layoutResult;
    public OffsetMapping offsetMapping;
    public Rect visibleRect;

    public Function1 onEditorAction;
    public Function1 onKeyEvent;
    public final View view;
    public final BufferPool platformCallback;
    public final Object inputLock;
    public final InputConnectionFactory connectionFactory;

    public final ArrayList sessionRefs;
    public ImeSettings imeSettings;

    public TextInputSession(View view, PlatformCallbacks callbacks, BufferPool platformCallback) {
        this.view = view;
        this.platformCallback = platformCallback;
        this.onEditorAction = new DispatchFunction1(10);
        this.onKeyEvent = new DispatchFunction1(11);
        // Starts with empty text and TextRangeValue.INITIAL_SELECTION until a caller replaces
        // currentValue.
        this.currentValue = new AnnotatedSpan("", TextRangeValue.INITIAL_SELECTION, 4);
        this.imeSettings = ImeSettings.DEFAULT;
        this.sessionRefs = new ArrayList();
        this.inputLock = Bootstrap.lazy(LazyThreadMode.NONE, new LazyModuleFactory(this, 14));
        this.connectionFactory = new InputConnectionFactory(callbacks, platformCallback);
    }

    public final TextInputConnection createInputConnection(EditorInfo outAttrs) {
        AnnotatedSpan annotated = this.currentValue;
        String text = annotated.text.text;
        long selection = annotated.selection;

        ImeSettings settings = this.imeSettings;
        int imeAction = settings.imeAction;
        int keyboardType = settings.keyboardType;
        boolean singleLine = settings.singleLine;
        int newCol;
        // Maps the setting to EditorInfo action codes. Setting 1 gives IME_ACTION_UNSPECIFIED (0)
        // for multi-line fields and DONE (6) for single-line ones. Then 0 gives NONE (1), 2 gives
        // GO, 6 gives NEXT (5), 5 gives PREVIOUS (7), 3 gives SEARCH, 4 gives SEND and 7 gives
        // DONE.
        if (imeAction == 1) {
            if (!singleLine) {
                newCol = 0;
            } else {
                newCol = 6;
            }
        } else if (imeAction == 0) {
            newCol = 1;
        } else if (imeAction == 2) {
            newCol = 2;
        } else if (imeAction == 6) {
            newCol = 5;
        } else if (imeAction == 5) {
            newCol = 7;
        } else if (imeAction == 3) {
            newCol = 3;
        } else if (imeAction == 4) {
            newCol = 4;
        } else {
            if (imeAction != 7) {
                // An unknown value throws before outAttrs is changed at all.
                throw new IllegalStateException("invalid ImeAction");
            }

            newCol = 6;
        }

        outAttrs.imeOptions = newCol;
        StringList hintLocales = settings.hintLocales;
        // An empty list clears hintLocales. Otherwise each entry's Locale is copied in order into
        // a new LocaleList.
        if (Zy0.k(hintLocales, StringList.EMPTY)) {
            outAttrs.hintLocales = null;
        } else {
            ArrayList locales = new ArrayList(IterablesKt.sizeOrDefault(hintLocales, 10));
            for (LocaleValue localeValue : (List<LocaleValue>) hintLocales.values) {
                locales.add(localeValue.locale);
            }
            Locale[] localeArray = (Locale[]) locales.toArray(new Locale[0]);
            localeArray = Arrays.copyOf(localeArray, localeArray.length);
            outAttrs.hintLocales = new LocaleList(localeArray);
        }

        // Maps the setting to InputType bits. Settings 1 and 2 give TEXT (1), and setting 2 also
        // sets IME_FLAG_FORCE_ASCII in imeOptions. Then 3 gives PHONE, 4 DATETIME, 5 TEXT|URI
        // (17), 6 TEXT|EMAIL_ADDRESS (33), 7 TEXT|PASSWORD (129), 8 NUMBER|NUMBER_PASSWORD (18)
        // and 9 NUMBER|DECIMAL (8194).
        if (keyboardType != 1) {
            if (keyboardType != 2) {
                if (keyboardType == 3) {
                    newCol = 2;
                } else if (keyboardType == 4) {
                    newCol = 3;
                } else if (keyboardType == 5) {
                    newCol = 17;
                } else if (keyboardType == 6) {
                    newCol = 33;
                } else if (keyboardType == 7) {
                    newCol = 129;
                } else if (keyboardType == 8) {
                    newCol = 18;
                } else {
                    if (keyboardType != 9) {
                        // By this point imeOptions and hintLocales are already written, so the
                        // exception leaves outAttrs partly filled.
                        throw new IllegalStateException("Invalid Keyboard Type");
                    }

                    newCol = 8194;
                }
            } else {
                outAttrs.imeOptions |= -2147483648;
                newCol = 1;
            }
        } else {
            newCol = 1;
        }

        outAttrs.inputType = newCol;
        // Multi-line fields whose inputType has bit 0 set, such as 1 or 33, gain
        // TYPE_TEXT_FLAG_MULTI_LINE. If the action setting is also 1, IME_FLAG_NO_ENTER_ACTION is
        // set so Enter inserts a newline.
        if (!singleLine && (newCol & 1) == 1) {
            newCol |= 131072;
            outAttrs.inputType = newCol;
            if (settings.imeAction == 1) {
                outAttrs.imeOptions |= 1073741824;
            }
        }

        newCol = outAttrs.inputType;
        // Capitalization 1, 2 and 3 add CAP_CHARACTERS, CAP_WORDS and CAP_SENTENCES respectively.
        // Other values add nothing. Auto-correct is added only in this same bit-0 case.
        if ((newCol & 1) == 1) {
            int capitalization = settings.capitalization;
            if (capitalization == 1) {
                outAttrs.inputType = newCol | 4096;
            } else if (capitalization == 2) {
                outAttrs.inputType = newCol | 8192;
            } else if (capitalization == 3) {
                outAttrs.inputType = newCol | 16384;
            }

            if (settings.autoCorrect) {
                outAttrs.inputType |= 32768;
            }
        }

        int rangeMarker = TextRangeValue.INVALID;
        // The selection is packed as start in the high 32 bits and end in the low 32 bits
        outAttrs.initialSelStart = (int) (selection >> 32);
        // For example, a selection of 0x0000000300000007 gives initialSelStart 3 and initialSelEnd
        // 7.
        outAttrs.initialSelEnd = (int) (selection & 4294967295L);

        ComposeFlags.applyText(outAttrs, text);

        newCol = outAttrs.imeOptions;
        // Always adds IME_FLAG_NO_FULLSCREEN on top of the options chosen above.
        outAttrs.imeOptions = newCol | 33554432;

        // Handwriting stays off for keyboard settings 7 and 8, which map to the password input
        // types above, even when the global flag is on.
        if (HandwritingFlags.ENABLED && keyboardType != 7 && keyboardType != 8) {
            ComposeFlags.setHandwritingEnabled(outAttrs, true);
            outAttrs.setSupportedHandwritingGestures(Sv2.S(new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class, JoinOrSplitGesture.class, InsertGesture.class, RemoveSpaceGesture.class}));
            outAttrs.setSupportedHandwritingGesturePreviews(ArrayOf.asList(new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class}));
        } else {
            ComposeFlags.setHandwritingEnabled(outAttrs, false);
        }

        TraceSection traceSection = TraceSections.DEFAULT;
        // Passes outAttrs to the TaskRunner instance last, after all the fields above are set, so
        // that instance sees the final values.
        if (TaskRunner.isEnabled()) {
            TaskRunner.instance().applyEditorInfo(outAttrs);
        }

        AnnotatedSpan value = this.currentValue;
        boolean autoCorrect = this.imeSettings.autoCorrect;
        DynamicHandler onImeAction = new DynamicHandler(this);
        TextLayoutResult layoutResult = this.layoutResult;
        CacheRepository textFieldState = this.textFieldState;
        OffsetMapping offsetMapping = this.offsetMapping;
        // The connection takes the values current at this moment. Later changes to these fields
        // reach only connections created afterwards.
        TextInputConnection connection = new TextInputConnection(value, onImeAction, autoCorrect, layoutResult, textFieldState, offsetMapping);
        // The weak reference keeps this list from holding the connection in memory. Cleared
        // entries are not removed here.
        this.sessionRefs.add(new WeakReference(connection));

        return connection;
    }
}
