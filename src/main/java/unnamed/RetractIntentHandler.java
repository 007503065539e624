package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings screen's auto-retract switch: hands the new setting to onIntent as SetAutoHide.
 */
public final class RetractIntentHandler implements Function1 {
    public final Function1 onIntent;

    public RetractIntentHandler(Function1 onIntent) {
        this.onIntent = onIntent;
    }

    @Override
    public final Object invoke(Object checked) {
        onIntent.invoke(new SetAutoHide((Boolean) checked));
        return Unit.INSTANCE;
    }
}
