/*
 * Value key made of five longs, an optional float array and a required payload, with equals and
 * hashCode both covering all seven fields. The two packed fields compare through
 * PackedValues.equal rather than ==, and the array compares by content.
 */
package unnamed;

import java.util.Arrays;

public final class ValueKey {
    public final long primary;
    public final long secondary;
    public final long packedFirst;
    public final long packedSecond;
    public final long tertiary;
    public final float[] values;
    public final KeyPayload payload;

    public ValueKey(long j, long j2, long j3, long j4, long j5, float[] fArr, KeyPayload keyPayload) {
        this.primary = j;
        this.secondary = j2;
        this.packedFirst = j3;
        this.packedSecond = j4;
        this.tertiary = j5;
        this.values = fArr;
        this.payload = keyPayload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires an exact class match; since ValueKey is final, this gives the same result
            // as instanceof.
            if (obj != null && ValueKey.class == obj.getClass()) {
                ValueKey valueKey = (ValueKey) obj;
                if (this.primary == valueKey.primary && this.secondary == valueKey.secondary && this.tertiary == valueKey.tertiary && PackedValues.equal(this.packedFirst, valueKey.packedFirst) && PackedValues.equal(this.packedSecond, valueKey.packedSecond)) {
                    float[] fArr = valueKey.values;
                    float[] fArr2 = this.values;
                    // Two null arrays are equal, and null against non-null is not. Arrays.equals
                    // compares floats bit-wise, so NaN equals NaN but 0.0f differs from -0.0f.
                    // payload must be non-null, or this line throws.
                    if ((fArr2 == null ? fArr == null : fArr == null ? false : Arrays.equals(fArr2, fArr)) && this.payload.equals(valueKey.payload)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds primary, secondary, tertiary and then the two packed fields through
        // HashHelpers.mix with 31.
        int f = HashHelpers.mix(HashHelpers.mix(HashHelpers.mix(HashHelpers.mix(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.packedFirst), 31, this.packedSecond);
        float[] fArr = this.values;
        // A null array adds 0, and the payload's hash is added after a final multiplication by 31.
        return ((f + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31) + this.payload.hashCode();
    }
}
