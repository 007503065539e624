/*
 * Constant MotionSpec: durationIn is 300 and durationOut is 400, so the exit runs longer than the
 * entry. There is no start delay, and the distance is 16.
 */
package unnamed;

public final class DefaultTimings implements MotionSpec {

    @Override // unnamed.MotionSpec
    public final long durationIn() {
        return 300L;
    }

    @Override // unnamed.MotionSpec
    public final long durationOut() {
        return 400L;
    }

    @Override // unnamed.MotionSpec
    public final long startDelay() {
        return 0L;
    }

    @Override // unnamed.MotionSpec
    public final float distance() {
        return 16.0f;
    }
}
