/*
 * Value object that pairs a target alpha with a Compose animation spec. Its equality, hash and
 * text form are all based on both fields.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;

import kotlin.jvm.internal.Intrinsics;

public final class FadeParams {

    public final float alpha;

    public final FiniteAnimationSpec animationSpec;

    public FadeParams(float alpha, FiniteAnimationSpec spec) {
        this.alpha = alpha;
        this.animationSpec = spec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FadeParams)) {
            return false;
        }

        FadeParams fp = (FadeParams) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which ==
        // does not.
        float cmp = Float.compare(this.alpha, fp.alpha);
        if (cmp != 0) {
            return false;
        }

        // areEqual accepts null, so two null specs compare as equal here.
        boolean specEqual = Intrinsics.areEqual(this.animationSpec, fp.animationSpec);
        if (!specEqual) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes with the usual multiplier: alpha's hash times 31, plus the spec's
        // hash.
        int result = Float.hashCode(this.alpha);
        result *= 31;
        // Calls hashCode on the spec without a null check, so the spec must be non-null for
        // hashing.
        result += this.animationSpec.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String spec = "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
        return spec;
    }
}
