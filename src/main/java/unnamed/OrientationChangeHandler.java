package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click of one option in OrientationSelector: hands that option's orientation to
 * onOrientationChange.
 */
public final class OrientationChangeHandler implements Function0 {
    public final Function1 onOrientationChange;
    public final OrientationState orientation;

    public OrientationChangeHandler(Function1 onOrientationChange, OrientationState orientation) {
        this.onOrientationChange = onOrientationChange;
        this.orientation = orientation;
    }

    @Override
    public final Object invoke() {
        onOrientationChange.invoke(orientation);
        return Unit.INSTANCE;
    }
}
