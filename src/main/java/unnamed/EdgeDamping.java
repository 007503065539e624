package unnamed;

public final class EdgeDamping implements Hq {
    @Override
    public float a(float current, float delta, float maxOffset) {
        float newBearing = delta + current;
        // Always equals the absolute value of delta, e.g. delta -80 gives 80.
        float oldBearing = Math.abs(newBearing - current);
        float kD = 0.3f * maxOffset;
        float out = kD - 0.0f * oldBearing;

        boolean fitsWithinMaxOffset = false;
        if (oldBearing <= maxOffset) {
            fitsWithinMaxOffset = true;
        }

        // A span that fits but would overflow past maxOffset is aligned to its end instead of the 30% mark.
        if (fitsWithinMaxOffset) {
            if (maxOffset - out < oldBearing) out = maxOffset - oldBearing;
        }

        // Example: maxOffset 100, delta 80 gives out 30, clamped to 20, returning current minus
        // 20.
        return current - out;
    }
}
