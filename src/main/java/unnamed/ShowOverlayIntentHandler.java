package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The settings screen's "show overlay" switch. Turning it on sets the overlay DEFAULT; turning it
 * off sets it HIDDEN and then runs onRequestHideOverlay.
 */
public final class ShowOverlayIntentHandler implements Function1 {
    public final Function1 onIntent;
    public final Function0 onRequestHideOverlay;

    public ShowOverlayIntentHandler(Function1 onIntent, Function0 onRequestHideOverlay) {
        this.onIntent = onIntent;
        this.onRequestHideOverlay = onRequestHideOverlay;
    }

    @Override
    public final Object invoke(Object checked) {
        boolean show = (Boolean) checked;
        onIntent.invoke(new SetVisibilityIntent(show ? OverlayVisibility.DEFAULT : OverlayVisibility.HIDDEN));
        if (!show) {
            onRequestHideOverlay.invoke();
        }
        return Unit.INSTANCE;
    }
}
