/*
 * Collects static helpers that serve several layers of one app: Compose functions that animate
 * content in and out and draw a confirmation dialog, text-layout hit testing, pssh box writing and
 * parsing, React Native touch-event serialization, cursor column lookup, slot-table trace building
 * and index checks. The visibility entry points animatedVisibility, scopedAnimatedVisibility and
 * altScopedAnimatedVisibility build a Boolean transition and hand it to animatedEnterExit. That
 * function wraps the modifier and calls animatedEnterExitImpl, which calls targetVisibility twice
 * per pass to turn transition states into phases. The only shared state is the set of value
 * converters created once in the static initializer, which the enter/exit code reads for its
 * slide, size and alpha child animations. Every composable here opens and closes composer groups
 * in matching pairs and records a restart block so it can be recomposed with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.node.LayoutNode;
import androidx.media3.common.util.ParsableByteArray;

import com.norrebex.gamebooster.SoftrouterService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract typeface-load callback: subclasses implement onLoaded and onFailed, and postFailure
 * hands a failure to the main thread. Every other member is static and needs no instance.
 */
public abstract class AppUtils3 {
    /**
     * Built once in the static initializer from a ConverterFunction and a VectorFunction; like
     * every converter field it is final and assigned before any static method of the class can
     * run.
     */
    public static final ConverterPair BASE_CONVERTER;
    /**
     * Converter for the fade child animation that animatedEnterExitImpl creates when either the
     * enter or the exit data carries fade settings.
     */
    public static final ValueConverter ALPHA_CONVERTER;
    public static final ValueConverter CONVERTER_12;
    public static final ValueConverter CONVERTER_14;
    public static final ValueConverter CONVERTER_16;
    public static final ValueConverter CONVERTER_18;
    public static final ValueConverter CONVERTER_20;
    /**
     * animatedEnterExitImpl uses this converter for both the slide animation and the
     * interruption-handling offset animation, so both animate the same value type.
     */
    public static final ValueConverter OFFSET_CONVERTER;
    /**
     * Drives the shrink/expand child animation in animatedEnterExitImpl whenever the enter or exit
     * data carries a size change.
     */
    public static final ValueConverter SIZE_CONVERTER;
    public static final ValueConverter CONVERTER_26;

    static {
        // Each ValueConverter pairs a forward and a backward lambda, and the ConverterLambda
        // instances differ only in the integer they are given, so each pair must keep the two
        // integers it receives here. No converter depends on another, so the order of these
        // statements does not matter.
        ConverterFunction toVector = new ConverterFunction(21, (byte) 0);
        VectorFunction fromVector = new VectorFunction(2);
        BASE_CONVERTER = new ConverterPair(toVector, fromVector);
        ConverterLambda alphaTo = new ConverterLambda(11);
        ConverterLambda alphaFrom = new ConverterLambda(28);
        ALPHA_CONVERTER = new ValueConverter(alphaTo, alphaFrom);
        ConverterLambda to12 = new ConverterLambda(12);
        ConverterLambda from12 = new ConverterLambda(13);
        CONVERTER_12 = new ValueConverter(to12, from12);
        ConverterLambda to14 = new ConverterLambda(14);
        ConverterLambda from14 = new ConverterLambda(15);
        CONVERTER_14 = new ValueConverter(to14, from14);
        ConverterLambda to16 = new ConverterLambda(16);
        ConverterLambda from16 = new ConverterLambda(17);
        CONVERTER_16 = new ValueConverter(to16, from16);
        ConverterLambda to18 = new ConverterLambda(18);
        ConverterLambda from18 = new ConverterLambda(19);
        CONVERTER_18 = new ValueConverter(to18, from18);
        ConverterLambda to20 = new ConverterLambda(20);
        ConverterLambda from20 = new ConverterLambda(21);
        CONVERTER_20 = new ValueConverter(to20, from20);
        ConverterLambda offsetTo = new ConverterLambda(22);
        ConverterLambda offsetFrom = new ConverterLambda(23);
        OFFSET_CONVERTER = new ValueConverter(offsetTo, offsetFrom);
        ConverterLambda sizeTo = new ConverterLambda(24);
        ConverterLambda sizeFrom = new ConverterLambda(25);
        SIZE_CONVERTER = new ValueConverter(sizeTo, sizeFrom);
        ConverterLambda to26 = new ConverterLambda(26);
        ConverterLambda from26 = new ConverterLambda(27);
        CONVERTER_26 = new ValueConverter(to26, from26);
    }

    public abstract void onFailed(int reason);

    public abstract void onLoaded(Typeface typeface);

    /**
     * Posts a Task2 built from this instance, the reason and the constant 11 onto the main
     * looper's queue. The work therefore runs later on the main thread, never inside the caller's
     * stack, whichever thread calls this. A new Handler is made per call and keeps no state
     * between calls.
     */
    public void postFailure(int reason) {
        new Handler(Looper.getMainLooper()).post(new Task2(this, reason, 11));
    }

    /**
     * Searches the sibling groups in [start, end) of the slot table for a group with key 206 whose
     * object key equals GroupKeys.REFERENCE and whose first slot holds a RememberedHolder wrapping
     * a KeyedEvent with an equal context. It returns that group's index, or null when none
     * matches. Groups for which containsMark is true are searched inside, depth first, before the
     * next sibling, so the first match in table order wins.
     */
    public static final Integer findContextGroup(GroupReader reader, ParentContext context, int start, int end) {
        int[] groups = reader.groups;
        while (true) {
            KeyedEvent holder = null;
            if (start >= end) {
                return null;
            }
            // Each group record takes five ints and the fourth holds the group's size, so start
            // plus size is the next sibling. For example, start 2 with groups[13] equal to 4 gives
            // next 6, which skips the nested groups 3 to 5.
            int next = groups[start * 5 + 3] + start;
            if (reader.hasGroupObjectKey(start) && reader.groupKey(start) == 206
                    && ObjectUtils.areEqual(reader.objectKey(start, groups), GroupKeys.REFERENCE)) {
                Object slot = reader.slotAt(start, 0);
                RememberedHolder remembered;
                // A slot value that is not a RememberedHolder, or a holder whose value is not a
                // KeyedEvent, leaves holder null; the group then counts as a non-match instead of
                // causing a cast failure.
                if (slot instanceof RememberedHolder) {
                    remembered = (RememberedHolder) slot;
                } else {
                    remembered = null;
                }
                RememberedValue value;
                if (remembered != null) {
                    value = remembered.value;
                } else {
                    value = null;
                }
                if (value instanceof KeyedEvent) {
                    holder = (KeyedEvent) value;
                }
                // equals is called on the stored context, so a null context argument never
                // matches.
                if (holder != null && holder.context.equals(context)) {
                    return start;
                }
            }
            // Only marked groups are entered. Their children run from start + 1 up to next, and a
            // result from the recursive call is returned at once.
            if (reader.containsMark(start)) {
                start++;
                Number found = findContextGroup(reader, context, start, next);
                if (found != null) {
                    return found.intValue();
                }
            }
            start = next;
        }
    }

    /**
     * Turns an EXIF orientation value into a rotation angle in degrees: 3 gives 180, 6 gives 90
     * and 8 gives 270. Every other value falls through to 0, including 0, 1 and the mirrored codes
     * 2, 4, 5 and 7, so mirroring is ignored.
     */
    public static final int exifOrientationToDegrees(int orientation) {
        if (orientation != 0 && orientation != 1) {
            if (orientation == 3) {
                return 180;
            }
            if (orientation == 6) {
                return 90;
            }
            if (orientation == 8) {
                return 270;
            }
        }
        return 0;
    }

    /**
     * Looks the column up by its plain name first, then wrapped in backticks, and returns the
     * first non-negative index, or -1 when neither form exists. For example, a cursor whose column
     * is named "`id`" still resolves for the name "id".
     */
    public static final int getColumnIndex(Cursor c, String name) {
        int columnIndex = c.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int quotedIndex = c.getColumnIndex("`" + name + "`");
        if (quotedIndex >= 0) {
            return quotedIndex;
        }
        return -1;
    }

    /**
     * Like getColumnIndex, but throws IllegalArgumentException for a missing column and lists the
     * cursor's column names in the message. If collecting the names throws, the error is logged at
     * debug level and "unknown" is used instead, so the caller still gets the missing-column
     * exception rather than the secondary one.
     */
    public static final int getColumnIndexOrThrow(Cursor c, String name) {
        int index = getColumnIndex(c, name);
        if (index >= 0) {
            return index;
        }
        String columns;
        try {
            String[] columnNames = c.getColumnNames();
            columns = StringUtils.joinToString(columnNames, null, null, null, null, 63);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            columns = "unknown";
        }
        throw new IllegalArgumentException(ErrorMessages.concat("column '", name, "' does not exist. Available columns: ", columns));
    }

    /**
     * Finds the line a local point falls on, or returns -1. The point is packed with x in the high
     * 32 bits and y in the low 32, both as float bits. The line is chosen from y alone. The point
     * must then lie between the line's top and bottom and between 0 and the paragraph width, each
     * bound widened by the slop, which is 0 when config is null. Example: with slop 8, top 100 and
     * bottom 120, y 125 passes and y 130 returns -1.
     */
    public static final int lineAtPosition(ParagraphLayout paragraphs, long position, TouchConfig config) {
        float slop;
        if (config != null) {
            slop = config.slop();
        } else {
            slop = 0.0F;
        }
        // Masking keeps the low word, which holds y; the high word holding x is decoded only after
        // y has passed its check.
        int yBits = (int) (0xffffffffL & position);
        int line = paragraphs.lineForY(Float.intBitsToFloat(yBits));
        if (!(Float.intBitsToFloat(yBits) < paragraphs.lineTop(line) - slop)
                && !(Float.intBitsToFloat(yBits) > paragraphs.lineBottom(line) + slop)) {
            int xBits = (int) (position >> 32);
            if (!(Float.intBitsToFloat(xBits) < -slop) && !(Float.intBitsToFloat(xBits) > paragraphs.width + slop)) {
                return line;
            }
        }
        return -1;
    }

    public static final int lineForOffset(Layout layout, int offset, boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int line = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (upstream) {
                    line--;
                    return line;
                }
            } else if (!upstream) {
                line++;
                return line;
            }
        }
        return line;
    }

    /**
     * Returns the packed text range covered by a window-space rectangle, using the default
     * inclusion strategy and the given granularity. When the holder has no layout snapshot or no
     * coordinates yet, it returns TextRanges.ZERO.
     */
    public static final long rangeInRect(TextLayoutHolder holder, BoundsRect rect, int granularity) {
        InclusionStrategy strategy = InclusionStrategies.DEFAULT_STRATEGY;
        LayoutSnapshot snapshot = holder.layoutSnapshot();
        ParagraphLayout paragraphs;
        if (snapshot != null) {
            paragraphs = snapshot.result.paragraphs;
        } else {
            paragraphs = null;
        }
        LayoutCoords coords = holder.coordinates();
        if (paragraphs != null && coords != null) {
            // windowToLocal of the packed origin (0, 0) gives where the window origin lies in
            // local space. Translating the rectangle by it moves the rectangle from window into
            // layout coordinates before the paragraph query.
            return paragraphs.rangeInRect(rect.translate(coords.windowToLocal(0L)), granularity, strategy);
        }
        return TextRanges.ZERO;
    }

    /**
     * Builds a bridge array from maps and skips null entries, so [a, null, b] yields two elements.
     * With copy set, map.copy() is pushed instead of the caller's instance; sendTouchEvent passes
     * false because its maps are freshly built.
     */
    public static WritableArray toWritableArray(boolean copy, WritableMap[] maps) {
        WritableArray array = Arguments.createArray();
        for (WritableMap map : maps) {
            if (map != null) {
                if (copy) {
                    map = map.copy();
                }
                array.pushMap(map);
            }
        }
        return array;
    }

    /**
     * True when the signed byte is above -65, that is, outside -128..-65 (0x80..0xBF), the range
     * UTF-8 uses for continuation bytes. ASCII bytes and multi-byte lead bytes both count as lead
     * bytes here.
     */
    public static boolean isLeadByte(byte value) {
        return value > -65;
    }

    /**
     * The seven values are java.lang.Character's punctuation categories: dash 20, start 21, end
     * 22, connector 23, other 24, initial quote 29 and final quote 30. Currency and math symbols
     * are not included.
     */
    public static final boolean isPunctuation(int codePoint) {
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Character.isWhitespace excludes the no-break space U+00A0 (code point 160), so that code
     * point is added explicitly here.
     */
    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    /**
     * Rejects categories 13 and 14 (line and paragraph separators) and the line feed 10, even
     * though they are whitespace. A carriage return or a tab still returns true, because neither
     * belongs to those categories.
     */
    public static final boolean isInlineWhitespace(int codePoint) {
        if (isWhitespaceOrNbsp(codePoint)) {
            int type = Character.getType(codePoint);
            if (type != 14 && type != 13 && codePoint != 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a TextLayoutElement carrying the field state, the layout holder and the selection at
     * the end of the given modifier chain.
     */
    public static final UiModifier withTextLayout(UiModifier modifier, FieldState state, TextLayoutHolder holder,
            FieldSelection selection) {
        return modifier.then(new TextLayoutElement(state, holder, selection));
    }

    /**
     * Parses a pssh box laid out as size, type, a version-and-flags word, a 16-byte system ID, for
     * version 1 a key ID count and the key IDs, then a data size and the data. The smallest
     * version-0 box with empty data is 32 bytes (4 + 4 + 4 + 16 + 4), so shorter input returns
     * null. Every mismatch logs a warning and returns null instead of throwing.
     */
    public static PsshInfo parsePsshAtom(byte[] atom) {
        ParsableByteArray array = new ParsableByteArray(atom);
        if (array.limit() < 32) {
            return null;
        }
        array.setPosition(0);
        int bytesLeft = array.bytesLeft();
        // Reading starts at byte 0, and the advertised size must equal the whole buffer. A 40-byte
        // array must therefore begin with 40, and a box embedded in a larger buffer is rejected.
        int atomSize = array.readInt();
        if (atomSize != bytesLeft) {
            androidx.media3.common.util.Log.w("PsshAtomUtil",
                    "Advertised atom size (" + atomSize + ") does not match buffer size: " + bytesLeft);
            return null;
        }
        int atomType = array.readInt();
        // 0x70737368 is the "pssh" box type.
        if (atomType != 1886614376) {
            LogUtil.warnWithValue(atomType, "Atom type is not pssh: ", "PsshAtomUtil");
            return null;
        }
        // Versions 0 and 1 are accepted; any higher version returns null before the system ID is
        // read.
        int version = AtomUtils.fullAtomVersion(array.readInt());
        if (version > 1) {
            LogUtil.warnWithValue(version, "Unsupported pssh version: ", "PsshAtomUtil");
            return null;
        }
        // The system ID is read as two longs, most significant half first, matching the order in
        // which buildPsshAtom writes it.
        UUID uuid = new UUID(array.readLong(), array.readLong());
        if (version == 1) {
            // Version 1 inserts an unsigned key ID count followed by 16 bytes per key ID. These
            // bytes must be consumed to reach the data size field.
            int keyIdCount = array.readUnsignedIntToInt();
            UUID[] keyIds = new UUID[keyIdCount];
            for (int k = 0; k < keyIdCount; k++) {
                keyIds[k] = new UUID(array.readLong(), array.readLong());
            }
        }
        // The data size must match the bytes left exactly, so trailing bytes after the data also
        // make the parse fail.
        int dataSize = array.readUnsignedIntToInt();
        int remaining = array.bytesLeft();
        if (dataSize != remaining) {
            androidx.media3.common.util.Log.w("PsshAtomUtil",
                    "Atom data size (" + dataSize + ") does not match the bytes left: " + remaining);
            return null;
        }
        byte[] data = new byte[dataSize];
        array.readBytes(data, 0, dataSize);
        // The data array was freshly allocated above, so PsshInfo holds its own copy of the bytes;
        // the trailing 11 is passed through unchanged.
        return new PsshInfo(uuid, version, data, 11);
    }

    /**
     * Returns the data of a pssh box only when the box parses and its system ID equals the
     * requested UUID. A malformed box returns null; a box for another system also returns null,
     * with a warning naming both IDs.
     */
    public static byte[] psshDataFor(UUID uuid, byte[] atom) {
        PsshInfo info = parsePsshAtom(atom);
        if (info == null) {
            return null;
        }
        UUID found = (UUID) info.uuid;
        if (!uuid.equals(found)) {
            androidx.media3.common.util.Log.w("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + found + ".");
            return null;
        }
        return (byte[]) info.data;
    }

    /**
     * Sends one touch event to JS through receiveTouches, with every pointer listed in touches and
     * a list of changed pointer indices. For MOVE and CANCEL all pointers count as changed, so
     * three pointers give [0, 1, 2]. For START and END only the pointer at the action index
     * changed, so a second finger going down gives [1].
     */
    public static final void sendTouchEvent(RCTEventEmitter rctEventEmitter, ReactTouchEvent event) {
        TouchKind kind = event.touchKind;
        PermissionUtils.checkNotNull(kind);
        WritableMap[] pointers = createPointerData(event);
        int index = 0;
        WritableArray touches = toWritableArray(false, pointers);
        MotionEvent motionEvent = event.motionEvent;
        PermissionUtils.checkNotNull(motionEvent);
        WritableArray changedIndices = Arguments.createArray();
        // The kind is checked before anything is emitted, so an unknown kind throws and never
        // reaches the emitter, even though the pointer maps have already been built.
        if (kind != TouchKind.MOVE && kind != TouchKind.CANCEL) {
            if (kind != TouchKind.START && kind != TouchKind.END) {
                throw new RuntimeException("Unknown touch type: " + kind);
            }
            changedIndices.pushInt(motionEvent.getActionIndex());
        } else {
            int pointerCount = motionEvent.getPointerCount();
            for (; index < pointerCount; index++) {
                changedIndices.pushInt(index);
            }
        }
        rctEventEmitter.receiveTouches(kind.jsEventName, touches, changedIndices);
    }

    /**
     * Maps a transition state to a visibility phase: Visible when visible(state) holds, otherwise
     * PostExit if the content has been visible, otherwise PreEnter. While seeking, "has been
     * visible" means visible(currentState) is true right now. Otherwise it is a remembered flag
     * that is set once the current state is visible and is never cleared by this function. Both
     * branches open and close their groups in pairs, so the slot table stays aligned whichever
     * branch runs.
     */
    public static final VisibilityPhase targetVisibility(AnimTransition transition, Function1 visible, Object state,
            Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startKeyedGroup(-422486745, transition);
        VisibilityPhase phase;
        if (transition.isSeeking()) {
            impl.startReplaceGroup(-212166497);
            impl.end(false);
            // Example while seeking: a hidden state with a shown current state gives PostExit, and
            // a hidden state with a hidden current state gives PreEnter.
            phase = ((Boolean) visible.invoke(state)).booleanValue() ? VisibilityPhase.Visible
                    : ((Boolean) visible.invoke(transition.currentState())).booleanValue() ? VisibilityPhase.PostExit
                    : VisibilityPhase.PreEnter;
        } else {
            impl.startReplaceGroup(-211892364);
            // The flag is remembered at this call site, so it survives recomposition. The EMPTY
            // sentinel means nothing has been stored yet, and a false state is created.
            Object remembered = impl.rememberedValue();
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = FutureUtil.mutableStateOf(Boolean.FALSE);
                impl.updateRememberedValue(remembered);
            }
            MutableState hasBeenVisible = (MutableState) remembered;
            if ((Boolean) visible.invoke(transition.currentState())) {
                hasBeenVisible.setValue(Boolean.TRUE);
            }
            // Example when not seeking: content that was shown once and is now targeted hidden
            // gives PostExit, so the exit runs. Content that was never shown gives PreEnter even
            // though its target is also hidden.
            phase = ((Boolean) visible.invoke(state)).booleanValue() ? VisibilityPhase.Visible
                    : ((Boolean) hasBeenVisible.getValue()).booleanValue() ? VisibilityPhase.PostExit
                    : VisibilityPhase.PreEnter;
            impl.end(false);
        }
        impl.end(false);
        return phase;
    }

    /**
     * Maps a resize-mode string to a scale type. "repeat" and "none" both give NONE. An unknown
     * string logs a warning and falls back to COVER; null also gives COVER, but without a warning.
     */
    public static final ScaleSupport resizeModeFor(String mode) {
        ScaleTypes none = ScaleTypes.NONE;
        ScaleTypes cover = ScaleTypes.COVER;
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (mode != null) {
            switch (mode) {
                case "stretch":
                    return ScaleTypes.STRETCH;
                case "center":
                    return ScaleTypes.CENTER;
                case "repeat":
                    return none;
                case "none":
                    return none;
                case "cover":
                    return cover;
                case "contain":
                    return ScaleTypes.CONTAIN;
                default:
                    break;
            }
        }
        if (mode != null) {
            FrescoLogger.warn("ReactNative", "Invalid resize mode: '" + mode + "'");
        }
        return cover;
    }

    /**
     * Core of the enter/exit animation. It records which arguments changed, then either skips or
     * builds a child transition over visibility phases, merges the enter and exit specs, creates
     * the child animations it needs, and emits a layout node that runs the content inside an
     * AnimatedScope. Nothing is emitted when the content is hidden and the transition idle, or
     * once its exit has finished.
     */
    public static final void animatedEnterExitImpl(AnimTransition transition, Function1 visible, UiModifier modifier,
            EnterSpec enter, ExitSpec exit, Function2 shouldDispose, ScopedContent content, Composer composer,
            int changedFlags) {
        StateHolder target = transition.targetValue;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1912839215);
        int dirty;
        // Each parameter owns a three-bit slot in the flag word. A slot the caller left at zero is
        // filled here with 4 when the composer reports a change and with 2 when it does not; slots
        // the caller already set are kept as given.
        if ((changedFlags & 6) == 0) {
            dirty = (impl.changed(transition) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= impl.changedInstance(visible) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= impl.changed(modifier) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= impl.changed(enter) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= impl.changed(exit) ? 16384 : 8192;
        }
        int dirtyWithDispose = ((0x30000 & changedFlags) == 0
                ? dirty | (impl.changedInstance(shouldDispose) ? 131072 : 65536) : dirty) | 0x180000;
        int dirtyAll = (0xc00000 & changedFlags) == 0
                ? dirtyWithDispose | (impl.changedInstance(content) ? 8388608 : 4194304) : dirtyWithDispose;
        // The body is skipped only when the low force bit is clear and all eight parameter slots
        // read unchanged. In that case the else branch skips to the end of the group.
        if (impl.shouldExecute(dirtyAll & 1, (0x492493 & dirtyAll) != 4793490)) {
            // A hidden target, a hidden current state and a transition that is neither seeking nor
            // running leave nothing to show or animate, so only an empty replace group is written.
            if (!(Boolean) visible.invoke(target.getValue()) && !(Boolean) visible.invoke(transition.currentState())
                    && !transition.isSeeking() && !transition.isRunning()) {
                impl.startReplaceGroup(-272333293);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-232413539);
                int transitionFlags = dirtyAll & 0xe;
                int childFlags = transitionFlags | 0x30;
                int childTransitionFlags = childFlags & 0xe;
                // The remembered initial state is refreshed on first composition or when the
                // transition slot reports a change. A slot value of 4 forces the refresh, 2 keeps
                // the stored state, and 0 leaves the decision to the composer's changed check.
                int initialInvalid = (childTransitionFlags ^ 6) > 4 && impl.changed(transition) || (childFlags & 6) == 4
                        ? 1 : 0;
                Object remembered = impl.rememberedValue();
                ScopeMarker empty = ComposerEmpty.EMPTY;
                if (initialInvalid != 0 || remembered == empty) {
                    remembered = transition.currentState();
                    impl.updateRememberedValue(remembered);
                }
                // While seeking, the live current state is used instead of the remembered one, so
                // the initial phase follows where the transition actually is.
                Object initialState = transition.isSeeking() ? transition.currentState() : remembered;
                impl.startReplaceGroup(1844425648);
                // Both phases come from targetVisibility. Each call runs inside its own replace
                // group, so each keeps its own remembered flag.
                VisibilityPhase initialPhase = targetVisibility(transition, visible, initialState, impl);
                impl.end(false);
                Object targetState = target.getValue();
                impl.startReplaceGroup(1844425648);
                VisibilityPhase targetPhase = targetVisibility(transition, visible, targetState, impl);
                impl.end(false);
                int childLabelFlags = childTransitionFlags | 0xc00;
                Object sentinel = Transitions.SENTINEL;
                int labelChanged = childLabelFlags & 0xe ^ 6;
                int childInvalid = labelChanged > 4 && impl.changed(transition) || (childLabelFlags & 6) == 4 ? 1 : 0;
                Object rememberedChild = impl.rememberedValue();
                // The child transition is created once per parent transition. It is seeded with
                // the initial phase and labeled with the parent's label plus " >
                // EnterExitTransition".
                if (childInvalid != 0 || rememberedChild == empty) {
                    TransitionSeed seed = new TransitionSeed(initialPhase);
                    StringBuilder builder = new StringBuilder();
                    String label = LabelUtils.concat(transition.label, " > EnterExitTransition", builder);
                    rememberedChild = new AnimTransition(seed, transition, label);
                    impl.updateRememberedValue(rememberedChild);
                }
                AnimTransition child = (AnimTransition) rememberedChild;
                boolean parentChanged = labelChanged > 4 && impl.changed(transition) || (childLabelFlags & 6) == 4;
                boolean disposeInvalid = impl.changed(child) | parentChanged;
                Object rememberedDispose = impl.rememberedValue();
                if (disposeInvalid || rememberedDispose == empty) {
                    rememberedDispose = new TransitionLambda(8, transition, child);
                    impl.updateRememberedValue(rememberedDispose);
                }
                // A disposable effect keyed on the child runs the remembered TransitionLambda,
                // which is rebuilt whenever the child or the parent transition changes.
                UiHelpers.disposableEffect(child, (Function1) rememberedDispose, impl);
                // When seeking, the child jumps straight to the pair of phases. Otherwise the
                // child receives the new target phase and its seeking flag is cleared.
                if (transition.isSeeking()) {
                    child.seekTo(initialPhase, targetPhase);
                } else {
                    child.updateTarget(targetPhase);
                    child.seekingFlag.setValue(Boolean.FALSE);
                }
                // produceState starts from shouldDispose(current, target) of the child. It is then
                // driven by ExitFinishedProducer, which is given the child and an updated-state
                // wrapper of shouldDispose and is rebuilt when either changes.
                MutableState disposeBlock = FutureUtil.updatedStateOf(shouldDispose, impl);
                Object childCurrent = child.currentState();
                StateHolder childTarget = child.targetValue;
                Object disposeInitial = shouldDispose.invoke(childCurrent, childTarget.getValue());
                boolean producerInvalid = impl.changed(child) | impl.changed(disposeBlock);
                Object rememberedProducer = impl.rememberedValue();
                if (producerInvalid || rememberedProducer == empty) {
                    rememberedProducer = new ExitFinishedProducer(child, disposeBlock, null);
                    impl.updateRememberedValue(rememberedProducer);
                }
                ProducedState exitFinished = FutureUtil.produceState(impl, disposeInitial, (Function2) rememberedProducer);
                Object childState = child.currentState();
                VisibilityPhase postExit = VisibilityPhase.PostExit;
                // The content is dropped only when the child both rests at PostExit and targets
                // PostExit and the produced exit-finished value is true. Until then the node stays
                // so the exit can play.
                if (childState == postExit && childTarget.getValue() == postExit && (Boolean) exitFinished.getValue()) {
                    impl.startReplaceGroup(-272333293);
                    impl.end(false);
                } else {
                    impl.startReplaceGroup(-231383533);
                    // The scope is recreated only on first composition or when the transition slot
                    // reads 4, so the content keeps one AnimatedScope across ordinary
                    // recompositions.
                    int scopeInvalid = transitionFlags == 4 ? 1 : 0;
                    Object rememberedScope = impl.rememberedValue();
                    if (scopeInvalid != 0 || rememberedScope == empty) {
                        rememberedScope = new AnimatedScope();
                        impl.updateRememberedValue(rememberedScope);
                    }
                    AnimatedScope scope = (AnimatedScope) rememberedScope;
                    ValueConverter scopeConverter = ScopeDefaults.CONVERTER;
                    Object rememberedEnabled = impl.rememberedValue();
                    if (rememberedEnabled == empty) {
                        rememberedEnabled = SupplierLambda.ENABLED_CHECK;
                        impl.updateRememberedValue(rememberedEnabled);
                    }
                    Action0 isEnabled = (Action0) rememberedEnabled;
                    boolean enterInvalid = impl.changed(child);
                    Object rememberedEnter = impl.rememberedValue();
                    if (enterInvalid || rememberedEnter == empty) {
                        rememberedEnter = FutureUtil.mutableStateOf(enter);
                        impl.updateRememberedValue(rememberedEnter);
                    }
                    MutableState enterState = (MutableState) rememberedEnter;
                    // Enter specs accumulate. When the child has settled at Visible, the stored
                    // spec resets to NONE, or to enter while seeking. While heading to Visible,
                    // each pass adds enter via plus, so an interrupted entry combines specs
                    // instead of replacing them.
                    if (child.currentState() == childTarget.getValue() && child.currentState() == VisibilityPhase.Visible) {
                        if (child.isSeeking()) {
                            enterState.setValue(enter);
                        } else {
                            enterState.setValue(EnterSpec.NONE);
                        }
                    } else if (childTarget.getValue() == VisibilityPhase.Visible) {
                        enterState.setValue(((EnterSpec) enterState.getValue()).plus(enter));
                    }
                    EnterSpec activeEnter = (EnterSpec) enterState.getValue();
                    boolean exitInvalid = impl.changed(child);
                    Object rememberedExit = impl.rememberedValue();
                    if (exitInvalid || rememberedExit == empty) {
                        rememberedExit = FutureUtil.mutableStateOf(exit);
                        impl.updateRememberedValue(rememberedExit);
                    }
                    MutableState exitState = (MutableState) rememberedExit;
                    // Exit specs follow the mirrored rule: reset when settled at Visible, and
                    // accumulate with plus whenever the target is anything other than Visible.
                    if (child.currentState() == childTarget.getValue() && child.currentState() == VisibilityPhase.Visible) {
                        if (child.isSeeking()) {
                            exitState.setValue(exit);
                        } else {
                            exitState.setValue(ExitSpec.NONE);
                        }
                    } else if (childTarget.getValue() != VisibilityPhase.Visible) {
                        exitState.setValue(((ExitSpec) exitState.getValue()).plus(exit));
                    }
                    ExitSpec activeExit = (ExitSpec) exitState.getValue();
                    TransitionData enterData = activeEnter.data;
                    TransitionData exitData = activeExit.data;
                    SlideSpec enterSlide = enterData.slide;
                    ChangeSizeSpec enterSize = enterData.changeSize;
                    // A child animation exists only if the enter or the exit data carries that
                    // effect. For example, a fade-only enter combined with a slide exit yields
                    // slide and alpha animations but no size or offset animations.
                    int hasSlide = enterSlide == null && exitData.slide == null ? 0 : 1;
                    boolean hasSizeChange;
                    if (enterSize == null && exitData.changeSize == null) {
                        hasSizeChange = false;
                    } else {
                        hasSizeChange = true;
                    }
                    ValueConverter offsetConverter = AppUtils3.OFFSET_CONVERTER;
                    ChildAnimation slideAnimation;
                    if (hasSlide != 0) {
                        impl.startReplaceGroup(133792645);
                        Object labelValue = impl.rememberedValue();
                        if (labelValue == empty) {
                            labelValue = "Built-in slide";
                            impl.updateRememberedValue("Built-in slide");
                        }
                        // The label is remembered once, so the same string is reused on later
                        // passes. The two branches use different replace-group keys, keeping the
                        // with-slide and without-slide outcomes in separate groups.
                        slideAnimation = Transitions.createChildAnimation(child, offsetConverter, (String) labelValue, impl,
                                384, 0);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(133898448);
                        impl.end(false);
                        slideAnimation = null;
                    }
                    ChildAnimation sizeAnimation;
                    if (hasSizeChange) {
                        impl.startReplaceGroup(133990239);
                        Object labelValue = impl.rememberedValue();
                        if (labelValue == empty) {
                            labelValue = "Built-in shrink/expand";
                            impl.updateRememberedValue("Built-in shrink/expand");
                        }
                        String label = (String) labelValue;
                        sizeAnimation = Transitions.createChildAnimation(child, SIZE_CONVERTER, label, impl, 384, 0);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(134101063);
                        impl.end(false);
                        sizeAnimation = null;
                    }
                    ChildAnimation offsetAnimation;
                    // A size change needs two animations: the size animation and an offset
                    // animation on OFFSET_CONVERTER, both driven by the same child transition.
                    if (hasSizeChange) {
                        impl.startReplaceGroup(134174689);
                        Object labelValue = impl.rememberedValue();
                        if (labelValue == empty) {
                            labelValue = "Built-in InterruptionHandlingOffset";
                            impl.updateRememberedValue("Built-in InterruptionHandlingOffset");
                        }
                        offsetAnimation = Transitions.createChildAnimation(child, offsetConverter, (String) labelValue,
                                impl, 384, 0);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(134345095);
                        impl.end(false);
                        offsetAnimation = null;
                    }
                    boolean noSizeChange = !hasSizeChange;
                    float[] identity = Matrices.IDENTITY;
                    impl.startReplaceGroup(135150476);
                    impl.end(false);
                    ChildAnimation alphaAnimation;
                    if ((enterData.fade == null && exitData.fade == null ? 0 : 1) != 0) {
                        impl.startReplaceGroup(-703879421);
                        Object labelValue = impl.rememberedValue();
                        if (labelValue == empty) {
                            labelValue = "Built-in alpha";
                            impl.updateRememberedValue("Built-in alpha");
                        }
                        String label = (String) labelValue;
                        alphaAnimation = Transitions.createChildAnimation(child, ALPHA_CONVERTER, label, impl, 384, 0);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(-703709976);
                        impl.end(false);
                        alphaAnimation = null;
                    }
                    impl.startReplaceGroup(-703472888);
                    impl.end(false);
                    impl.startReplaceGroup(-703222904);
                    impl.end(false);
                    // The graphics-layer block is rebuilt when the alpha animation, either active
                    // spec or the child changes. It receives null where no other layer animation
                    // is supplied.
                    boolean layerInvalid = impl.changedInstance(alphaAnimation) | impl.changed(activeEnter)
                            | impl.changed(activeExit) | impl.changedInstance(null) | impl.changed(child)
                            | impl.changedInstance(null);
                    Object rememberedLayer = impl.rememberedValue();
                    if (layerInvalid || rememberedLayer == empty) {
                        rememberedLayer = new GraphicsLayerBlock(alphaAnimation, null, child, activeEnter, activeExit, null);
                        impl.updateRememberedValue(rememberedLayer);
                    }
                    GraphicsLayerBlock layerBlock = (GraphicsLayerBlock) rememberedLayer;
                    // The clip lambda depends only on the no-size-change flag and the remembered
                    // enabled check, and is rebuilt when either reports a change.
                    boolean clipInvalid = impl.changedBoolean(noSizeChange) | impl.changed(isEnabled);
                    Object rememberedClip = impl.rememberedValue();
                    if (clipInvalid || rememberedClip == empty) {
                        rememberedClip = new LayerFlagLambda(noSizeChange, isEnabled, 0);
                        impl.updateRememberedValue(rememberedClip);
                    }
                    Function1 clipBlock = (Function1) rememberedClip;
                    EmptyModifier none = EmptyModifier.INSTANCE;
                    // Modifier order: a graphics layer with the clip lambda comes first, then the
                    // EnterExitElement holding all child animations, specs and the layer block.
                    // The caller's modifier is placed in front of the whole chain.
                    UiModifier enterExitModifier = ComposeUtils.graphicsLayer(none, clipBlock)
                            .then(new EnterExitElement(child, sizeAnimation, offsetAnimation, slideAnimation, activeEnter,
                                    activeExit, isEnabled, layerBlock))
                            .then(none);
                    impl.startReplaceGroup(-7432681);
                    impl.end(false);
                    UiModifier combined = modifier.then(enterExitModifier.then(none));
                    Object rememberedPolicy = impl.rememberedValue();
                    if (rememberedPolicy == empty) {
                        // The measure policy is created once per call site and wraps the same
                        // AnimatedScope that the content receives.
                        rememberedPolicy = new ScopeMeasurePolicy(scope);
                        impl.updateRememberedValue(rememberedPolicy);
                    }
                    ScopeMeasurePolicy policy = (ScopeMeasurePolicy) rememberedPolicy;
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalsMap locals = impl.currentCompositionLocalMap();
                    UiModifier materialized = NodeModifiers.materialize(impl, combined);
                    SupplierLambda constructor = NodeSetters.CONSTRUCTOR;
                    // Emits a reusable layout node, created when inserting and reused otherwise.
                    // Its policy, locals, key hash, init block and modifier are set before the
                    // content runs inside it, and end(true) closes the node.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(constructor);
                    } else {
                        impl.useNode();
                    }
                    ComposeNodes.set(impl, policy, NodeSetters.SET_MEASURE_POLICY);
                    ComposeNodes.set(impl, locals, NodeSetters.SET_LOCALS);
                    ComposeNodes.setKeyHash(impl, keyHash, NodeSetters.SET_KEY_HASH);
                    ComposeNodes.init(impl, NodeSetters.INIT_NODE);
                    ComposeNodes.set(impl, materialized, NodeSetters.SET_MODIFIER);
                    // Shifting by 18 moves the content slot's bits from 0x1c00000 down to the 0x70
                    // position of the flags passed to the content.
                    content.invoke(scope, impl, Integer.valueOf(dirtyAll >> 18 & 0x70));
                    impl.end(true);
                    impl.end(false);
                }
                impl.end(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        // When a restart scope is returned, its block stores every original argument and the
        // incoming flags, so this function can be re-invoked on its own.
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new EnterExitRestart(transition, visible, modifier, enter, exit, shouldDispose, content,
                    changedFlags);
        }
    }

    /**
     * Builds a source trace by walking from a group up to the root through parentOf. Each step
     * adds the group's key, its object key or EMPTY, its group info and the child data. The child
     * data is the caller's child index for the first entry and the anchor of the previously
     * visited group after that. The loop ends once parent turns negative.
     */
    public static final ArrayList buildReaderTrace(GroupReader reader, int group, Integer child) {
        Object childData = child;
        TraceBuilder trace = new SourceTraceBuilder(reader);
        int parent = reader.parentOf(group);
        GroupAnchor anchor = reader.anchorAt(group);
        while (group >= 0) {
            Object key = reader.hasObjectKey(group) ? reader.objectKey(group, reader.groups) : ComposerEmpty.EMPTY;
            trace.add(reader.groupKey(group), key, reader.table.groupInfo(group), childData);
            if (parent >= 0) {
                GroupAnchor parentAnchor = reader.anchorAt(parent);
                int grandParent = reader.parentOf(parent);
                GroupAnchor current = anchor;
                anchor = parentAnchor;
                group = parent;
                parent = grandParent;
                childData = current;
                continue;
            }
            group = parent;
            childData = anchor;
        }
        return trace.entries;
    }

    /**
     * Scoped visibility entry point: wraps the Boolean in a transition labeled
     * "AnimatedVisibility" and forwards it to animatedEnterExit with the remembered visible
     * lambda. Composed passes lay out with EmptyModifier and the fixed label and record those in
     * the restart block; skipped passes record the arguments as given.
     */
    public static final void scopedAnimatedVisibility(boolean visible, UiModifier modifier, EnterSpec enter,
            ExitSpec exit, String label, ScopedContent content, Composer composer, int changedFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(234057107);
        // Only visible, enter and exit are compared with the previous composition; the remaining
        // slots are filled with fixed constants.
        int dirty = changedFlags | (impl.changedBoolean(visible) ? 32 : 16) | 0x180 | (impl.changed(enter) ? 2048 : 1024)
                | (impl.changed(exit) ? 16384 : 8192) | 0x30000;
        UiModifier usedModifier;
        String usedLabel;
        if (impl.shouldExecute(dirty & 1, (0x92491 & dirty) != 599184)) {
            // dirty >> 3 & 0xe moves the visible slot (0x70) down into slot 0, where
            // updateTransition expects its state argument.
            AnimTransition transition = Transitions.updateTransition(visible, "AnimatedVisibility", impl,
                    dirty >> 3 & 0xe | 0x30);
            Object remembered = impl.rememberedValue();
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = UnaryLambda.IS_VISIBLE_SCOPED;
                impl.updateRememberedValue(remembered);
            }
            Function1 isVisible = (Function1) remembered;
            EmptyModifier none = EmptyModifier.INSTANCE;
            animatedEnterExit(transition, isVisible, none, enter, exit, content, impl,
                    dirty & 0xe000 | (dirty & 0x1c00 | 0x1b0) | 0x30000);
            usedModifier = none;
            usedLabel = "AnimatedVisibility";
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
            usedLabel = label;
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScopedVisibilityRestart(visible, usedModifier, enter, exit, usedLabel, content, changedFlags);
        }
    }

    /**
     * Plain visibility entry point. Bit 2 of defaultFlags means the modifier was omitted, and
     * composed passes then use EmptyModifier. The transition label is always "AnimatedVisibility",
     * whatever label is passed in.
     */
    public static final void animatedVisibility(boolean visible, UiModifier modifier, EnterSpec enter, ExitSpec exit,
            String label, ScopedContent content, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1448730565);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (impl.changedBoolean(visible) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        int modifierDefault = defaultFlags & 2;
        UiModifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            usedModifier = modifier;
        } else if ((changedFlags & 0x30) == 0) {
            usedModifier = modifier;
            dirty |= impl.changed(modifier) ? 32 : 16;
        } else {
            usedModifier = modifier;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= impl.changed(enter) ? 256 : 128;
        }
        int dirtyAll = ((changedFlags & 0xc00) == 0 ? dirty | (impl.changed(exit) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changedFlags) == 0) {
            dirtyAll |= impl.changedInstance(content) ? 131072 : 65536;
        }
        String usedLabel;
        if (impl.shouldExecute(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            if (modifierDefault != 0) {
                usedModifier = EmptyModifier.INSTANCE;
            }
            AnimTransition transition = Transitions.updateTransition(visible, "AnimatedVisibility", impl,
                    dirtyAll & 0xe | dirtyAll >> 9 & 0x70);
            Object remembered = impl.rememberedValue();
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = UnaryLambda.IS_VISIBLE;
                impl.updateRememberedValue(remembered);
            }
            Function1 isVisible = (Function1) remembered;
            // Shifting left by 3 moves each slot up one position, because animatedEnterExit has an
            // extra visible-lambda parameter in slot 1, filled with the constant 0x30. The
            // modifier moves from 0x70 to 0x380, enter from 0x380 to 0x1c00 and exit from 0x1c00
            // to 0xe000. The content slot 0x70000 is taken unshifted, because the label slot in
            // front of it is dropped.
            int shifted = dirtyAll << 3;
            animatedEnterExit(transition, isVisible, usedModifier, enter, exit, content, impl,
                    shifted & 0xe000 | (shifted & 0x380 | 0x30 | shifted & 0x1c00) | dirtyAll & 0x70000);
            usedLabel = "AnimatedVisibility";
        } else {
            impl.skipToGroupEnd();
            usedLabel = label;
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new VisibilityRestart(visible, usedModifier, enter, exit, usedLabel, content, changedFlags,
                    defaultFlags, 0);
        }
    }

    /**
     * Converts the bounds of a layout coordinates object to window space by mapping its top-left
     * and bottom-right corners through localToWindow. Each point is packed as two float bit
     * patterns, x high and y low, and unpacked the same way to build the result rectangle.
     */
    public static final BoundsRect boundsInRoot(LayoutCoords coords) {
        BoundsRect bounds = LayoutUtils.boundsOf(coords, true);
        long topLeft = coords.localToWindow(bounds.topLeft());
        float right = bounds.right;
        float bottom = bounds.bottom;
        long bottomRight = coords.localToWindow(
                (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        return new BoundsRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 0xffffffffL)),
                Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 0xffffffffL)));
    }

    /**
     * Variant of scopedAnimatedVisibility that honours a defaulted modifier through bit 2 of
     * defaultFlags and uses the alternative remembered visible lambda. Its restart block is a
     * VisibilityRestart with final argument 1, where animatedVisibility uses 0.
     */
    public static final void altScopedAnimatedVisibility(boolean visible, UiModifier modifier, EnterSpec enter,
            ExitSpec exit, String label, ScopedContent content, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1799879339);
        int dirty = (impl.changedBoolean(visible) ? 32 : 16) | changedFlags;
        int modifierDefault = defaultFlags & 2;
        int dirtyModifier;
        UiModifier usedModifier;
        if (modifierDefault != 0) {
            dirtyModifier = dirty | 0x180;
            usedModifier = modifier;
        } else {
            usedModifier = modifier;
            dirtyModifier = dirty | (impl.changed(modifier) ? 256 : 128);
        }
        if ((changedFlags & 0xc00) == 0) {
            dirtyModifier |= impl.changed(enter) ? 2048 : 1024;
        }
        int dirtyAll = ((changedFlags & 0x6000) == 0 ? dirtyModifier | (impl.changed(exit) ? 16384 : 8192)
                : dirtyModifier) | 0x30000;
        String usedLabel;
        if (impl.shouldExecute(dirtyAll & 1, (0x92491 & dirtyAll) != 599184)) {
            if (modifierDefault != 0) {
                usedModifier = EmptyModifier.INSTANCE;
            }
            Boolean boxedVisible = visible;
            usedLabel = "AnimatedVisibility";
            AnimTransition transition = Transitions.updateTransition(boxedVisible, "AnimatedVisibility", impl,
                    dirtyAll >> 3 & 0xe | 0x30);
            Object remembered = impl.rememberedValue();
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = UnaryLambda.IS_VISIBLE_SCOPED_ALT;
                impl.updateRememberedValue(remembered);
            }
            animatedEnterExit(transition, (Function1) remembered, usedModifier, enter, exit, content, impl,
                    dirtyAll & 0xe000 | (dirtyAll & 0x380 | 0x30 | dirtyAll & 0x1c00) | 0x30000);
        } else {
            impl.skipToGroupEnd();
            usedLabel = label;
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new VisibilityRestart(visible, usedModifier, enter, exit, usedLabel, content, changedFlags,
                    defaultFlags, 1);
        }
    }

    /**
     * Middle layer of the visibility stack. It records which arguments changed, wraps the modifier
     * with a remembered layout lambda built from the visible function and the transition, and
     * supplies the default dispose check before forwarding to animatedEnterExitImpl.
     */
    public static final void animatedEnterExit(AnimTransition transition, Function1 visible, UiModifier modifier,
            EnterSpec enter, ExitSpec exit, ScopedContent content, Composer composer, int changedFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1706321816);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (impl.changed(transition) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= impl.changedInstance(visible) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= impl.changed(modifier) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= impl.changed(enter) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= impl.changed(exit) ? 16384 : 8192;
        }
        if ((changedFlags & 0x30000) == 0) {
            dirty |= impl.changedInstance(content) ? 131072 : 65536;
        }
        if (impl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            int visibleFlags = dirty & 0x70;
            int transitionFlags = dirty & 0xe;
            // The layout lambda is rebuilt on first composition, or when the visible slot reads 32
            // or the transition slot reads 4, the "changed" values of those two slots.
            int invalid = (visibleFlags == 32 ? 1 : 0) | (transitionFlags == 4 ? 1 : 0);
            Object remembered = impl.rememberedValue();
            ScopeMarker empty = ComposerEmpty.EMPTY;
            if (invalid != 0 || remembered == empty) {
                remembered = new VisibilityLayoutLambda(visible, transition);
                impl.updateRememberedValue(remembered);
            }
            UiModifier layoutModifier = ComposeNodes.layout(modifier, (LayoutLambda) remembered);
            Object rememberedDispose = impl.rememberedValue();
            if (rememberedDispose == empty) {
                rememberedDispose = BiLambda.DEFAULT_DISPOSE_CHECK;
                impl.updateRememberedValue(rememberedDispose);
            }
            // The dispose-check slot is fixed at 0x30000, and content is shifted by 6 from 0x70000
            // to 0x1c00000, because animatedEnterExitImpl takes the dispose check in slot 5 and
            // content in slot 7.
            animatedEnterExitImpl(transition, visible, layoutModifier, enter, exit, (Function2) rememberedDispose, content,
                    impl, 0x30000 | transitionFlags | visibleFlags | dirty & 0x1c00 | 0xe000 & dirty
                            | dirty << 6 & 0x1c00000);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new TransitionVisibilityRestart(transition, visible, modifier, enter, exit, content, changedFlags);
        }
    }

    /**
     * Draws a modal confirmation dialog: a full-size scrim, an extra gradient tint on API levels
     * below 31, and a card holding a title, a message and a row of two equal-weight buttons.
     * progress, clamped to 0..1, sets the alpha of scrim, tint and card. While busy, no surface is
     * clickable, the message shows busyText unless messageOverride is set, and the confirm label
     * shows busyText.
     */
    public static final void confirmDialog(UiModifier modifier, float progress, String title, String message,
            String confirmText, String dismissText, String busyText, boolean busy, long titleFontSize, int messageAlign,
            String messageOverride, Action0 onDismissRequest, Action0 onBack, Action0 onConfirm, Composer composer,
            int changedFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(38713284);
        int dirtyTitle = changedFlags | (impl.changedFloat(progress) ? 32 : 16) | (impl.changed(title) ? 256 : 128);
        int dirtyMessage = dirtyTitle | (impl.changed(message) ? 2048 : 1024);
        int dirty = dirtyMessage | (impl.changed(confirmText) ? 16384 : 8192) | (impl.changed(dismissText) ? 131072 : 65536)
                | (impl.changed(busyText) ? 1048576 : 524288) | (impl.changedBoolean(busy) ? 8388608 : 4194304)
                | (impl.changedLong(titleFontSize) ? 67108864 : 33554432)
                | (impl.changedInt(3) ? 536870912 : 268435456);
        int dirty2 = (impl.changedInt(messageAlign) ? 4 : 2) | (impl.changed(messageOverride) ? 32 : 16)
                | (impl.changedInstance(onDismissRequest) ? 256 : 128) | (!impl.changedInstance(onBack) ? 1024 : 2048)
                | (impl.changedInstance(onConfirm) ? 16384 : 8192);
        // The body runs unless the force bit is clear and every compared slot in both flag words
        // reads unchanged.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty2 & 0x2493) != 9362)) {
            // The defaults section holds nothing except the skip taken when bit 0 of changedFlags
            // is set and the defaults are still valid.
            impl.startDefaults();
            if ((changedFlags & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();
            // Example: progress 1.4 gives alpha 1.0, and -0.2 gives 0.0.
            float alpha = MathUtils.coerceIn(progress, 0.0F, 1.0F);
            TextStyles styles = ObjectUtils.textStyles(impl);
            BoxAlignment boxAlignment = Alignments.DEFAULT_BOX;
            BoxPolicy rootPolicy = Boxes.policy(false, boxAlignment);
            int rootHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap rootLocals = impl.currentCompositionLocalMap();
            UiModifier rootModifier = NodeModifiers.materialize(impl, modifier);
            SupplierLambda constructor = NodeSetters.CONSTRUCTOR;
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            BiLambda setPolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeNodes.set(impl, rootPolicy, setPolicy);
            BiLambda setLocals = NodeSetters.SET_LOCALS;
            ComposeNodes.set(impl, rootLocals, setLocals);
            Integer rootHashValue = rootHash;
            BiLambda setKeyHash = NodeSetters.SET_KEY_HASH;
            ComposeNodes.setKeyHash(impl, rootHashValue, setKeyHash);
            UnaryLambda initNode = NodeSetters.INIT_NODE;
            ComposeNodes.init(impl, initNode);
            BiLambda setModifier = NodeSetters.SET_MODIFIER;
            ComposeNodes.set(impl, rootModifier, setModifier);
            ScopeMarker boxScope = ScopeMarker.BOX_SCOPE;
            UiModifier scrimSize = boxScope.matchParentSize();
            long background = DialogColors.BACKGROUND;
            // Scrim: the dialog background color at 0.6 alpha fills the whole box and is faded by
            // a remembered alpha layer, which is rebuilt when the clamped alpha changes.
            UiModifier scrim = UiHelpers.background(scrimSize, ColorValue.withAlpha(0.6F, background), Shapes.RECT);
            boolean alphaChanged = impl.changedFloat(alpha);
            Object rememberedScrimLayer = impl.rememberedValue();
            ScopeMarker empty = ComposerEmpty.EMPTY;
            if (alphaChanged || rememberedScrimLayer == empty) {
                rememberedScrimLayer = new AlphaLayerLambda(alpha, 0);
                impl.updateRememberedValue(rememberedScrimLayer);
            }
            UiModifier scrimLayer = ComposeUtils.graphicsLayer(scrim, (Function1) rememberedScrimLayer);
            boolean clickable = !busy;
            // dirty2 & 0x380 is the onDismissRequest slot, and 256 means that argument changed.
            // The scrim's click action is then rebuilt as a fresh DismissLambda wrapping
            // onDismissRequest; otherwise the remembered one is reused.
            int dismissFlags = dirty2 & 0x380;
            int dismissInvalid = dismissFlags == 256 ? 1 : 0;
            Object rememberedDismiss = impl.rememberedValue();
            if (dismissInvalid != 0 || rememberedDismiss == empty) {
                rememberedDismiss = new DismissLambda(onDismissRequest, 1);
                impl.updateRememberedValue(rememberedDismiss);
            }
            Boxes.box(Clickables.clickable(scrimLayer, clickable, null, null, (Action0) rememberedDismiss, 14), impl, 0);
            // Below API 31, a second full-size box with a vertical gradient is stacked on the
            // scrim. It fades with the same alpha and is clickable with its own DismissLambda.
            if (Build.VERSION.SDK_INT < 31) {
                impl.startReplaceGroup(103043199);
                UiModifier tintSize = boxScope.matchParentSize();
                boolean tintAlphaChanged = impl.changedFloat(alpha);
                Object rememberedTintLayer = impl.rememberedValue();
                if (tintAlphaChanged || rememberedTintLayer == empty) {
                    rememberedTintLayer = new AlphaLayerLambda(alpha, 1);
                    impl.updateRememberedValue(rememberedTintLayer);
                }
                UiModifier tintLayer = ComposeUtils.graphicsLayer(tintSize, (Function1) rememberedTintLayer);
                BrushFactory brushes = BrushTypes.Companion;
                ColorValue[] tintColors = new ColorValue[2];
                long tintTop = Units.colorFromInt(587202559);
                tintColors[0] = new ColorValue(tintTop);
                long tintBottom = Units.colorFromInt(138954824);
                tintColors[1] = new ColorValue(tintBottom);
                UiModifier tint = UiHelpers.brushBackground(tintLayer,
                        BrushFactory.verticalGradient(brushes, ScaleSupport.listOf(tintColors)), null, 6);
                int tintDismissInvalid = dismissFlags == 256 ? 1 : 0;
                Object rememberedTintDismiss = impl.rememberedValue();
                if (tintDismissInvalid != 0 || rememberedTintDismiss == empty) {
                    rememberedTintDismiss = new DismissLambda(onDismissRequest, 2);
                    impl.updateRememberedValue(rememberedTintDismiss);
                }
                Boxes.box(Clickables.clickable(tint, clickable, null, null, (Action0) rememberedTintDismiss, 14), impl, 0);
            } else {
                // Each branch opens a replace group with a different key, and both share the
                // end(false) below, so the group structure stays valid on every API level.
                impl.startReplaceGroup(100578916);
            }
            impl.end(false);
            BoxAlignment dialogAlignment = Alignments.DIALOG_ALIGN;
            // Card: aligned by DIALOG_ALIGN and given 300 through b.p, faded by alpha layer
            // variant 2, filled with a vertical gradient from BACKGROUND to BACKGROUND_END in the
            // CARD shape, then padded equally on both axes.
            UiModifier cardSize = androidx.compose.foundation.layout.b.p(boxScope.align(dialogAlignment), 300);
            boolean cardAlphaChanged = impl.changedFloat(alpha);
            Object rememberedCardLayer = impl.rememberedValue();
            if (cardAlphaChanged || rememberedCardLayer == empty) {
                rememberedCardLayer = new AlphaLayerLambda(alpha, 2);
                impl.updateRememberedValue(rememberedCardLayer);
            }
            UiModifier cardLayer = ComposeUtils.graphicsLayer(cardSize, (Function1) rememberedCardLayer);
            BrushFactory brushes = BrushTypes.Companion;
            ColorValue[] cardColors = new ColorValue[2];
            cardColors[0] = new ColorValue(background);
            long backgroundEnd = DialogColors.BACKGROUND_END;
            cardColors[1] = new ColorValue(backgroundEnd);
            UiModifier card = UiHelpers.brushBackground(cardLayer,
                    BrushFactory.verticalGradient(brushes, ScaleSupport.listOf(cardColors)), DialogShapes.CARD, 4);
            float padding = DialogDimens.PADDING;
            UiModifier paddedCard = Paddings.padding(card, padding, padding);
            BoxPolicy cardPolicy = Boxes.policy(false, boxAlignment);
            int cardHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap cardLocals = impl.currentCompositionLocalMap();
            UiModifier cardModifier = NodeModifiers.materialize(impl, paddedCard);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodes.set(impl, cardPolicy, setPolicy);
            ComposeNodes.set(impl, cardLocals, setLocals);
            // Child nodes use NodeUtils.updateKeyHash, which takes both the key-hash setter and
            // the init block; the root node made those two calls separately.
            NodeUtils.updateKeyHash(cardHash, impl, setKeyHash, impl, initNode);
            ComposeNodes.set(impl, cardModifier, setModifier);
            EmptyModifier none = EmptyModifier.INSTANCE;
            UiModifier columnSize = androidx.compose.foundation.layout.b.d(none, 1.0F);
            HorizontalAlign columnAlign = Alignments.COLUMN_ALIGN;
            VerticalArrangement topArrangement = Arrangements.TOP;
            ColumnPolicy columnPolicy = Columns.policy(Arrangements.spacedBy(DialogDimens.COLUMN_SPACING), columnAlign,
                    impl, 54);
            int columnHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap columnLocals = impl.currentCompositionLocalMap();
            UiModifier columnModifier = NodeModifiers.materialize(impl, columnSize);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodes.set(impl, columnPolicy, setPolicy);
            ComposeNodes.set(impl, columnLocals, setLocals);
            NodeUtils.updateKeyHash(columnHash, impl, setKeyHash, impl, initNode);
            ComposeNodes.set(impl, columnModifier, setModifier);
            // The title keeps the theme's title style but takes its size from titleFontSize. dirty
            // >> 6 & 0xe moves the title slot (0x380) into slot 0 of the text call.
            TextStyleSpec titleStyle = TextStyleSpec.copy(styles.titleStyle, 0L, titleFontSize, null, null, 0L, null, 0L,
                    null, null, 16777213);
            long textColor = DialogColors.TEXT;
            Texts.text(title, androidx.compose.foundation.layout.b.d(none, 1.0F), textColor, 0L, null, 0L, null,
                    new TextAlignValue(3), 0L, 0, false, 0, 0, titleStyle, impl,
                    dirty >> 6 & 0xe | 0x1b0 | dirty & 0x70000000, 0, 65016);
            // Message priority: messageOverride when non-null, otherwise busyText while busy,
            // otherwise message.
            String shownMessage = messageOverride == null ? busy ? busyText : message : messageOverride;
            TextStyleSpec messageStyle = TextStyleSpec.copy(styles.bodyStyle, 0L, Units.sp(14), null, null, 0L, null, 0L,
                    null, null, 16777213);
            // dirty2 << 27 moves the messageAlign slot (0xe) to 0x70000000, the same slot the
            // title fills from its constant alignment 3.
            Texts.text(shownMessage, androidx.compose.foundation.layout.b.d(none, 1.0F), textColor, 0L, null, 0L, null,
                    new TextAlignValue(messageAlign), 0L, 0, false, 0, 0, messageStyle, impl,
                    dirty2 << 27 & 0x70000000 | 0x1b0, 0, 65016);
            UiModifier rowModifierBase = Paddings.paddingEdges(androidx.compose.foundation.layout.b.d(none, 1.0F), 0.0F, 8,
                    0.0F, 0.0F, 13);
            RowPolicy rowPolicy = Rows.policy(Arrangements.spacedBy(DialogDimens.ROW_SPACING), Alignments.ROW_ALIGN, impl,
                    54);
            int rowHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap rowLocals = impl.currentCompositionLocalMap();
            UiModifier rowModifier = NodeModifiers.materialize(impl, rowModifierBase);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodes.set(impl, rowPolicy, setPolicy);
            ComposeNodes.set(impl, rowLocals, setLocals);
            NodeUtils.updateKeyHash(rowHash, impl, setKeyHash, impl, initNode);
            ComposeNodes.set(impl, rowModifier, setModifier);
            CornerShape buttonShape = DialogShapes.BUTTON;
            // With the literal weight 1.0 this check always passes and the clamp keeps 1.0, so the
            // two buttons split the row width equally.
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            WeightElement dismissWeight = new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            // Both buttons are 48 high and are clipped to the BUTTON shape before their gradients
            // are drawn.
            float buttonHeight = 48;
            UiModifier dismissClip = PermissionUtils.clip(androidx.compose.foundation.layout.b.e(dismissWeight, buttonHeight),
                    buttonShape);
            ColorValue[] dismissBorderColors = new ColorValue[2];
            ColorValue[] dismissFillColors = new ColorValue[2];
            long neutral = ColorValue.NEUTRAL;
            long fillStart = ColorValue.withAlpha(0.1F, neutral);
            dismissFillColors[0] = new ColorValue(fillStart);
            long fillEnd = Units.colorFromInt(95860406);
            dismissFillColors[1] = new ColorValue(fillEnd);
            BrushValue dismissFill = BrushFactory.horizontalGradient(brushes, ScaleSupport.listOf(dismissFillColors));
            float cornerRadius = DialogShapes.CORNER_RADIUS;
            UiModifier dismissBackground = UiHelpers.brushBackground(dismissClip, dismissFill, RoundedShapes.of(cornerRadius),
                    4);
            float borderWidth = 1;
            long borderStart = ColorValue.withAlpha(0.3F, neutral);
            dismissBorderColors[0] = new ColorValue(borderStart);
            long borderEnd = Units.colorFromInt(513382809);
            dismissBorderColors[1] = new ColorValue(borderEnd);
            // The dismiss button calls onBack, not onDismissRequest, and is disabled while busy.
            // Its fill and border are horizontal gradients that start from NEUTRAL at different
            // alphas.
            UiModifier dismissButton = Clickables.clickable(Borders.border(dismissBackground, borderWidth,
                    BrushFactory.horizontalGradient(brushes, ScaleSupport.listOf(dismissBorderColors)),
                    RoundedShapes.of(cornerRadius)), clickable, null, null, onBack, 14);
            BoxPolicy dismissPolicy = Boxes.policy(false, dialogAlignment);
            int dismissHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap dismissLocals = impl.currentCompositionLocalMap();
            UiModifier dismissModifier = NodeModifiers.materialize(impl, dismissButton);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodes.set(impl, dismissPolicy, setPolicy);
            ComposeNodes.set(impl, dismissLocals, setLocals);
            NodeUtils.updateKeyHash(dismissHash, impl, setKeyHash, impl, initNode);
            ComposeNodes.set(impl, dismissModifier, setModifier);
            // dirty >> 15 & 0xe moves the dismissText slot (0x70000) into slot 0 of the text call.
            Texts.text(dismissText, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, styles.labelStyle, impl,
                    dirty >> 15 & 0xe | 0x180, 0, 65530);
            // Closes the dismiss button box. The five end(true) calls at the end then close, in
            // order, the confirm box, the row, the column, the card and the root node.
            impl.end(true);
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            UiModifier confirmClip = PermissionUtils.clip(androidx.compose.foundation.layout.b.e(
                    new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), buttonHeight), buttonShape);
            ColorValue[] confirmFillColors = new ColorValue[2];
            long confirmFillStart = Units.colorFromLong(4293147966L);
            confirmFillColors[0] = new ColorValue(confirmFillStart);
            long confirmFillEnd = Units.colorFromLong(4286578749L);
            confirmFillColors[1] = new ColorValue(confirmFillEnd);
            UiModifier confirmBackground = UiHelpers.brushBackground(confirmClip,
                    BrushFactory.linearGradient(brushes, ScaleSupport.listOf(confirmFillColors), 0.0F, 14), null, 6);
            ColorValue[] confirmBorderColors = new ColorValue[2];
            long confirmBorderStart = Units.colorFromInt(738183144);
            confirmBorderColors[0] = new ColorValue(confirmBorderStart);
            long confirmBorderEnd = Units.colorFromInt(1173768369);
            confirmBorderColors[1] = new ColorValue(confirmBorderEnd);
            // The confirm button calls onConfirm, is disabled while busy, and shows busyText
            // instead of confirmText while busy.
            UiModifier confirmButton = Clickables.clickable(Borders.border(confirmBackground, borderWidth,
                    BrushFactory.linearGradient(brushes, ScaleSupport.listOf(confirmBorderColors), 0.0F, 14), buttonShape),
                    clickable, null, null, onConfirm, 14);
            BoxPolicy confirmPolicy = Boxes.policy(false, dialogAlignment);
            int confirmHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap confirmLocals = impl.currentCompositionLocalMap();
            UiModifier confirmModifier = NodeModifiers.materialize(impl, confirmButton);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodes.set(impl, confirmPolicy, setPolicy);
            ComposeNodes.set(impl, confirmLocals, setLocals);
            NodeUtils.updateKeyHash(confirmHash, impl, setKeyHash, impl, initNode);
            ComposeNodes.set(impl, confirmModifier, setModifier);
            Texts.text(busy ? busyText : confirmText, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    TextStyleSpec.copy(styles.titleStyle, 0L, Units.sp(14), null, null, 0L, null, 0L, null, null, 16777213),
                    impl, 384, 0, 65530);
            impl.end(true);
            impl.end(true);
            impl.end(true);
            impl.end(true);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new ConfirmDialogRestart(modifier, progress, title, message, confirmText, dismissText, busyText,
                    busy, titleFontSize, messageAlign, messageOverride, onDismissRequest, onBack, onConfirm, changedFlags);
        }
    }

    /**
     * Tests whether a packed root-space position lies inside the node's box. The node must be
     * attached and its layout node's inner coordinator must be attached; otherwise the result is
     * false. Edges count as inside: with origin (10, 20) and size 100 by 50, any x from 10 to 110
     * with any y from 20 to 70 matches.
     */
    public static final boolean containsPosition(PointerNode node, long position) {
        if (node.getNode().isAttached()) {
            LayoutCoordsNode coords = (InnerCoordinator) DelegatableNodes.requireLayoutNode(node).G.innerCoordinator;
            if (coords.isAttached()) {
                long origin = coords.localToRoot(0L);
                float left = Float.intBitsToFloat((int) (origin >> 32));
                float top = Float.intBitsToFloat((int) (origin & 0xffffffffL));
                long size = node.size;
                // size holds the integer width in the high word and the height in the low word,
                // unlike positions, which hold float bits.
                float bottom = (int) (size & 0xffffffffL) + top;
                float x = Float.intBitsToFloat((int) (position >> 32));
                if (left <= x && x <= (int) (size >> 32) + left) {
                    float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a window position to a text offset, or returns -1 when there is no layout, no
     * coordinates, or the point lies off every line by more than the slop. After the line is
     * found, the lookup uses that line's vertical midpoint, (top + bottom) / 2, passed to
     * OffsetUtils.copy together with the local position; a line from 100 to 120 gives 110.
     */
    public static final int offsetForPosition(TextLayoutHolder holder, long position, TouchConfig config) {
        LayoutSnapshot snapshot = holder.layoutSnapshot();
        if (snapshot != null) {
            ParagraphLayout paragraphs = snapshot.result.paragraphs;
            LayoutCoords coords = holder.coordinates();
            if (coords != null) {
                long local = coords.windowToLocal(position);
                int line = lineAtPosition(paragraphs, local, config);
                if (line != -1) {
                    float top = paragraphs.lineTop(line);
                    return paragraphs.offsetForPosition(OffsetUtils.copy(local, 1, (paragraphs.lineBottom(line) + top) / 2.0F));
                }
            }
        }
        return -1;
    }

    /**
     * Combines two rectangle queries: the start comes from the first rectangle's range and the end
     * from the second's. Each range packs start in the high 32 bits and end in the low 32, so
     * ranges (5, 9) and (20, 27) give (5, 27). If either rectangle covers no text, the result is
     * TextRanges.ZERO.
     */
    public static final long rangeInRects(TextLayoutHolder holder, BoundsRect startRect, BoundsRect endRect,
            int granularity) {
        long startRange = rangeInRect(holder, startRect, granularity);
        if (TextRanges.isEmpty(startRange)) {
            return TextRanges.ZERO;
        }
        long endRange = rangeInRect(holder, endRect, granularity);
        if (TextRanges.isEmpty(endRange)) {
            return TextRanges.ZERO;
        }
        int start = (int) (startRange >> 32);
        int min = Math.min(start, start);
        int end = (int) (endRange & 0xffffffffL);
        return RangeFactory.of(min, Math.max(end, end));
    }

    /**
     * True when the offset sits where the text direction changes. Inside a line, it compares the
     * bidi direction at the offset with the one just before it. At a line start or end, it
     * compares the paragraph direction with the bidi direction at the offset.
     */
    public static final boolean isDirectionBoundary(LayoutResult result, int offset) {
        ParagraphLayout paragraphs = result.paragraphs;
        int line = paragraphs.lineForOffset(offset);
        if (offset != result.lineStart(line) && offset != paragraphs.lineEnd(line, false)
                ? result.bidiDirection(offset) != result.bidiDirection(offset - 1)
                : result.paragraphDirection(offset) != result.bidiDirection(offset)) {
            return true;
        }
        return false;
    }

    public static final void logTabEvent(int index, String event) {
        // Intentionally does nothing.
    }

    /**
     * Packs a point with x's float bits in the high 32 bits and y's in the low 32, the layout the
     * other helpers here unpack; (1.0, 2.0) gives 0x3F80000040000000. The mask stops the sign
     * extension of a negative y's bits from overwriting the x half.
     */
    public static final long toPackedOffset(PointF point) {
        float x = point.x;
        float y = point.y;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Wraps the Kotlin function in an ObserverAdapter, with argument 1, and registers it on the
     * source for the given owner.
     */
    public static void observeWith(ObservableData source, OwnerRef owner, Function1 observer) {
        source.observe(owner, new ObserverAdapter(observer, 1));
    }

    /**
     * An alpha of exactly 1 returns the modifier unchanged, so no graphics layer is added; any
     * other value, including one outside 0..1, adds a layer.
     */
    public static final UiModifier withAlpha(UiModifier modifier, float alpha) {
        if (alpha == 1.0F) {
            return modifier;
        }
        return ComposeUtils.graphicsLayerOf(modifier, alpha, 0.0F, null, 520187);
    }

    /**
     * Mode 0 is MeasureSpec.UNSPECIFIED. The method throws if either dimension is unspecified,
     * while EXACTLY and AT_MOST both pass.
     */
    public static final void checkExplicitSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == 0 || heightMode == 0) {
            throw new IllegalStateException("A catalyst view must have an explicit width and height given to it. This should normally happen as part of the standard catalyst UI framework.");
        }
    }

    /**
     * Walks up from the requester through ancestor modifier nodes, then through parent layout
     * nodes, looking for the nearest node whose kind bits include 0x80000 and that is a
     * BringIntoViewHandler; delegating nodes are opened and their delegates checked. The first
     * handler found receives the requester's coordinates and a bounds lambda. With no handler, or
     * with a detached requester, the method returns Unit at once.
     */
    public static final Object bringIntoView(ScrollRequester requester, Action0 boundsProvider,
            Continuation2 continuation) {
        if (requester.getNode().isAttached()) {
            if (!requester.getNode().isAttached()) {
                Assertions3.fail("visitAncestors called on an unattached node");
            }
            UiNode current = requester.getNode().getParent$ui();
            LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(requester);
            while (true) {
                UiNode candidate = null;
                search: {
                    if (layoutNode != null) {
                        // A layout node whose aggregate child kinds lack 0x80000 has no matching
                        // node in its chain, so the modifier scan is skipped and the walk goes
                        // straight to the parent layout node.
                        if ((((UiNode) layoutNode.G.head).getAggregateChildKindSet$ui() & 0x80000) != 0) {
                            for (; current != null; current = current.getParent$ui()) {
                                if ((current.getKindSet$ui() & 0x80000) != 0) {
                                    candidate = current;
                                    NodeBuffer pending = null;
                                    while (candidate != null) {
                                        if (candidate instanceof BringIntoViewHandler) {
                                            break search;
                                        }
                                        if ((candidate.getKindSet$ui() & 0x80000) != 0 && candidate instanceof DelegatingNode) {
                                            UiNode delegate = ((DelegatingNode) candidate).delegate;
                                            int matches = 0;
                                            // Delegates carrying the bit are collected. A single
                                            // match becomes the next candidate directly; with two
                                            // or more, the first match and the rest are pushed
                                            // onto a pending buffer of initial capacity 16, and
                                            // candidates are then popped from it.
                                            for (; delegate != null; delegate = delegate.getChild$ui()) {
                                                if ((delegate.getKindSet$ui() & 0x80000) != 0) {
                                                    if (++matches == 1) {
                                                        candidate = delegate;
                                                    } else {
                                                        if (pending == null) {
                                                            pending = new NodeBuffer(new UiNode[16]);
                                                        }
                                                        if (candidate != null) {
                                                            pending.add(candidate);
                                                            candidate = null;
                                                        }
                                                        pending.add(delegate);
                                                    }
                                                }
                                            }
                                            if (matches == 1) {
                                                continue;
                                            }
                                        }
                                        // popLast hands back the next pending candidate, and the
                                        // inner loop ends once it yields null; the outer walk then
                                        // moves to the next ancestor.
                                        candidate = DelegatableNodes.popLast(pending);
                                    }
                                }
                            }
                        }
                        // Once the current chain is exhausted, the walk moves to the parent layout
                        // node and restarts from the tail of its modifier chain. At the root,
                        // layoutNode becomes null, the search block finds nothing, and the loop
                        // breaks.
                        layoutNode = layoutNode.w();
                        if (layoutNode != null) {
                            ModifierChain chain = layoutNode.G;
                            if (chain != null) {
                                current = (TailNode) chain.tail;
                                continue;
                            }
                        }
                        current = null;
                        continue;
                    }
                }
                BringIntoViewHandler handler = (BringIntoViewHandler) candidate;
                if (handler == null) {
                    break;
                }
                LayoutCoordsNode coords = DelegatableNodes.requireCoordinates(requester);
                Object result = handler.bringChildIntoView(coords, new BoundsProviderLambda(4, boundsProvider, coords),
                        continuation);
                // A suspended result is passed straight back, so the calling coroutine resumes
                // when the handler finishes; any other result ends the walk with Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes a version-0 pssh box with zero flags and no key IDs: size, type, header word, the
     * system ID as two longs, data size and data. The size is 32 plus the data length, so 10 bytes
     * of data give a 42-byte box starting with 42. Null or empty data gives a 32-byte box with
     * data size 0. Either way the output passes the size checks in parsePsshAtom.
     */
    public static byte[] buildPsshAtom(UUID uuid, byte[] data) {
        int length;
        if (data != null) {
            length = data.length;
        } else {
            length = 0;
        }
        length += 32;
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.putInt(length);
        buffer.putInt(1886614376);
        buffer.putInt(0);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        if (data != null && data.length != 0) {
            buffer.putInt(data.length);
            buffer.put(data);
        } else {
            buffer.putInt(0);
        }
        return buffer.array();
    }

    /**
     * Builds a source trace for a writer, or returns an empty list when the writer is closed or
     * has no groups. The parent comes from parentHint, else from the writer's current parent, else
     * it is computed from the group table. When childData is null, it is derived as the slot
     * position relative to the group's data start plus the count from sourceInfo; slot index 12,
     * data start 9 and count 2 give 5.
     */
    public static final List buildWriterTrace(GroupWriter writer, Integer childData, int group, Integer parentHint) {
        Object data = childData;
        if (!writer.closed && writer.groupCount() != 0) {
            TraceBuilder trace = new SourceTraceBuilder(writer);
            int parent;
            if (parentHint != null) {
                parent = parentHint;
            } else {
                parent = writer.parent;
                if (parent < 0) {
                    parent = writer.parentOf(group, writer.groups);
                }
            }
            if (childData == null) {
                int slot = writer.slotIndex;
                int[] groups = writer.groups;
                int relative = slot - writer.dataIndex(writer.groupAddress(group), groups);
                IndexMap infoMap = writer.sourceInfo;
                SlotInfo info;
                int count;
                if (infoMap != null && (info = (SlotInfo) infoMap.get(group)) != null) {
                    count = info.count;
                } else {
                    count = 0;
                }
                childData = relative + count;
                data = childData;
            }
            int address = writer.groupAddress(group) * 5;
            int[] groups = writer.groups;
            int key;
            // When the group's address lies past the end of the group array, the trace starts from
            // its parent instead and uses the parent's key.
            if (address < groups.length) {
                key = writer.keyAt(group);
            } else {
                int grandParent = parent >= 0 ? writer.parentOf(parent, groups) : parent;
                key = writer.keyAt(parent);
                group = parent;
                parent = grandParent;
            }
            while (group >= 0) {
                int groupAddress = writer.groupAddress(group);
                // Bit 0x20000000 of the second int in a group record marks an object key, which is
                // added when present, with EMPTY used otherwise. After each entry, this group's
                // anchor becomes the data for the next entry up.
                trace.add(key, (writer.groups[groupAddress * 5 + 1] & 0x20000000) != 0 ? writer.objectKeyAt(group)
                        : ComposerEmpty.EMPTY, writer.groupInfo(group), data);
                data = writer.anchor(group);
                if (parent >= 0) {
                    int grandParent = writer.parentOf(parent, writer.groups);
                    key = writer.keyAt(parent);
                    group = parent;
                    parent = grandParent;
                    continue;
                }
                group = parent;
            }
            return trace.entries;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Valid element indexes are 0 to size - 1, so index 3 with size 3 throws
     * IndexOutOfBoundsException.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(LogUtil.indexMessage(index, "index: ", size, ", size: "));
        }
    }

    /**
     * A position index may also equal size, so index 3 with size 3 passes, while 4 throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(LogUtil.indexMessage(index, "index: ", size, ", size: "));
        }
    }

    /**
     * Bounds are checked before order. fromIndex -1 throws IndexOutOfBoundsException even if
     * toIndex is smaller, while fromIndex 5 with toIndex 3 and size 10 throws
     * IllegalArgumentException.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(LogUtil.indexMessageBuilder(fromIndex, "fromIndex: ", toIndex,
                    ", toIndex: ", ", size: ").append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(LogUtil.indexMessage(fromIndex, "fromIndex: ", toIndex, " > toIndex: "));
        }
    }

    /**
     * Returns a remembered Boolean state, false at first, and launches an InteractionCollector
     * effect keyed on the source, handing it that state. The collector is rebuilt on first
     * composition, when the source slot reads 4, or when the composer reports a change in the
     * cases the slot leaves open. The state itself is created once and kept across source changes.
     */
    public static final MutableState rememberInteractionFlag(InteractionSourceRef source, Composer composer,
            int changedFlags) {
        ComposerImpl impl = (ComposerImpl) composer;
        Object remembered = impl.rememberedValue();
        ScopeMarker empty = ComposerEmpty.EMPTY;
        if (remembered == empty) {
            remembered = FutureUtil.mutableStateOf(Boolean.FALSE);
            impl.updateRememberedValue(remembered);
        }
        MutableState flag = (MutableState) remembered;
        int invalid = (changedFlags & 0xe ^ 6) > 4 && impl.changed(source) || (changedFlags & 6) == 4 ? 1 : 0;
        Object rememberedCollector = impl.rememberedValue();
        if (invalid != 0 || rememberedCollector == empty) {
            rememberedCollector = new InteractionCollector(source, flag, null);
            impl.updateRememberedValue(rememberedCollector);
        }
        UiHelpers.launchedEffect(impl, source, (Function2) rememberedCollector);
        return flag;
    }

    /**
     * Flattens signals into one. NONE entries are dropped, and composites are expanded into their
     * parts one level deep. No remaining signals give NONE, one gives that signal itself, and more
     * give a new CompositeSignal named debugName; [A, NONE, Composite(B, C)] gives a composite of
     * A, B and C.
     */
    public static Signal combineSignals(Iterable signals, String debugName) {
        SignalList list = new SignalList();
        Iterator iterator = signals.iterator();
        Signal result;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // result is reset to NONE on every pass, so it serves both as the identity value
            // compared inside the loop and as the default when nothing remains.
            result = Signals.NONE;
            if (!hasNext) {
                break;
            }
            Signal signal = (Signal) iterator.next();
            if (signal != result) {
                if (signal instanceof CompositeSignal) {
                    CollectionBase.addAll(list, ((CompositeSignal) signal).parts);
                    continue;
                }
                list.add(signal);
            }
        }
        int count = list.count;
        if (count != 0) {
            if (count != 1) {
                result = new CompositeSignal(debugName, (Signal[]) list.toArray(new Signal[0]));
            } else {
                result = (Signal) list.get(0);
            }
        }
        return result;
    }

    /**
     * Builds one map per pointer. pageX and pageY come from the raw event coordinates. locationX
     * and locationY subtract a single offset, the primary pointer's position minus the target
     * point, so every pointer is reported relative to the target. Example: getX() 300 and targetX
     * 40 give offset 260, and a second pointer at 350 gets locationX 90 before conversion. Every
     * coordinate goes through LayoutUtils.toDips, and the pointer ID is sent as identifier.
     */
    public static WritableMap[] createPointerData(ReactTouchEvent event) {
        MotionEvent motionEvent = event.motionEvent;
        PermissionUtils.checkNotNull(motionEvent);
        WritableMap[] maps = new WritableMap[motionEvent.getPointerCount()];
        float offsetX = motionEvent.getX() - event.targetX;
        float offsetY = motionEvent.getY() - event.targetY;
        int pointerCount = motionEvent.getPointerCount();
        for (int index = 0; index < pointerCount; index++) {
            WritableMap map = Arguments.createMap();
            map.putDouble("pageX", LayoutUtils.toDips(motionEvent.getX(index)));
            map.putDouble("pageY", LayoutUtils.toDips(motionEvent.getY(index)));
            float locationX = motionEvent.getX(index) - offsetX;
            float locationY = motionEvent.getY(index) - offsetY;
            map.putDouble("locationX", LayoutUtils.toDips(locationX));
            map.putDouble("locationY", LayoutUtils.toDips(locationY));
            map.putInt("targetSurface", event.getSurfaceId());
            map.putInt("target", event.getViewTag());
            map.putDouble("timestamp", event.getTimestampMs());
            map.putDouble("identifier", motionEvent.getPointerId(index));
            maps[index] = map;
        }
        return maps;
    }
}
