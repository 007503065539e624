package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that does nothing: a clickable area that only takes the tap, so it does not reach
 * what lies behind it.
 */
public final class ClickNoopHandler implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
