/*
 * Captures every argument of a composable ActionRunner.runAction call so the call can be replayed
 * later as a two-argument function. invoke receives the Composer and an int and calls runAction
 * with all the captured values. The flag masks it passes are rebuilt from the stored ones on each
 * call.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker extends BaseFunction implements Function2 {
    public final LayoutModifier2 scope;
    public final Long timeoutMillis;
    public final Function1 onResult;
    public final FormatterFactory state;
    public final ActionCallback enterTransition;
    public final ActionCallback exitTransition;
    public final DateMessages content;
    public final DateFormatSpec options;
    public final Locale locale;
    public final ErrorSink resolver;
    /**
     * Flag masks captured at construction. invoke reads them each time and never changes them.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableInvoker(LayoutModifier2 modifier2, Long timeout, Function1 function1, FormatterFactory formatterFactory, ActionCallback actionCallback, ActionCallback actionCallback2, DateMessages dateMessages, DateFormatSpec dateFormatSpec, Locale locale, ErrorSink errorSink, int changedFlags0, int defaultFlags0) {
        // The value 2 given to the superclass matches the two parameters that invoke takes.
        super(2);
        this.scope = modifier2;
        this.timeoutMillis = timeout;
        this.onResult = function1;
        this.state = formatterFactory;
        this.enterTransition = actionCallback;
        this.exitTransition = actionCallback2;
        this.content = dateMessages;
        this.options = dateFormatSpec;
        this.locale = locale;
        this.resolver = errorSink;
        this.changedFlags = changedFlags0;
        this.defaultFlags = defaultFlags0;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        // ORs 1 into the captured changed flags before passing them through updateChangedFlags.
        // The default flags go through without that bit.
        int changed = Updater.updateChangedFlags(changedFlags | 1);
        int defaults = Updater.updateChangedFlags(defaultFlags);
        ActionRunner.runAction(scope, timeoutMillis, onResult, state, enterTransition, exitTransition, content, options, locale, resolver, composer, changed, defaults);
        return UnitValue.INSTANCE;
    }
}
