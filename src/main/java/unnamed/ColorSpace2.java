/*
 * Abstract base for a color space identified by a name, a packed long model and an id from -1 to
 * 63. Subclasses supply per-component ranges, luminance, RGB packing and conversion into another
 * space. Equality requires the same runtime class, id and name, plus models that
 * ColorModels.sameModel accepts, and the hash mixes the name, model and id.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final String name;
    public final long model;
    public final int id;

    public ColorSpace2(String str, long j, int i) {
        this.name = str;
        this.model = j;
        this.id = i;
        // Fields are set before validation, so the checks only decide whether construction
        // completes.
        if (str.length() == 0) {
            throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
        }
        // Both ends are inclusive: -1 and 63 pass, while 64 or -2 throws.
        if (i < -1 || i > 63) {
            throw new IllegalArgumentException("The id must be between -1 and 63");
        }
    }

    public abstract float getMaxValue(int i);

    public abstract float getMinValue(int i);

    public abstract float getLuminance(float f, float f2, float f3);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isWideGamut() {
        return false;
    }

    public abstract long toRgb(float f, float f2, float f3);

    public abstract long convert(float f, float f2, float f3, float f4, ColorSpace2 colorSpace2);

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ColorSpace2 colorSpace2 = (ColorSpace2) object;
        if (this.id != colorSpace2.id || !SharedHelpers.objectsEqual(this.name, colorSpace2.name)) {
            return false;
        }
        return ColorModels.sameModel(this.model, colorSpace2.model);
    }

    @Override
    public int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int i = ColorModels.DEFAULT_MODEL;
        return StringUtils.mixHash(nameHash, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        return this.name + " (id=" + this.id + ", model=" + ColorModels.describe(this.model) + ')';
    }
}
