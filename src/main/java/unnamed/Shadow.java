/*
 * Immutable shadow value made of a color, a packed offset and a blur radius, with equality and
 * hashing over all three fields and a readable toString.
 */
package unnamed;

public final class Shadow {
    public final long color;
    public final long offset;
    public final float blurRadius;

    public static final Shadow NONE = new Shadow();

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    /**
     * NONE uses this constructor: zero offset and zero blur, with the color made by
     * StringResources.toColor.
     */
    public Shadow() {
        this(StringResources.toColor(4278190080L), 0L, 0.0f);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Shadow) {
                Shadow shadow = (Shadow) other;
                // Color and offset are compared through their own helpers, while blur radius uses
                // float ==.
                if (AnimationValue.areEqual(this.color, shadow.color) && PackedOffset.areEqual(this.offset, shadow.offset) && this.blurRadius == shadow.blurRadius) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorHash = AnimationValue.stability;
        // The color hash is scaled by 31 and combined with the offset by mixHash, then the blur
        // radius hash is added.
        int hash = StringUtils.mixHash(Long.hashCode(this.color) * 31, 31, this.offset);

        float radius = this.blurRadius;
        return Float.hashCode(radius) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        CpuPathFormatter.appendColor(this.color, ", offset=", sb);
        sb.append((Object) PackedOffset.format(this.offset));
        sb.append(", blurRadius=");
        return BuilderUtils.appendAndBuild(sb, this.blurRadius, ')');
    }
}
