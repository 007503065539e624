/*
 * An immutable value holding five shape sizes, each taken from the ShapeDefaults constants when
 * constructed. Equality checks the fields in order from extraSmall to extraLarge with Zy0.k. It
 * returns false at the first pair for which Zy0.k returns false. hashCode and toString cover the
 * same five fields.
 */
package unnamed;

public final class MaterialShapes {
    public final ShapeValue extraSmall;
    public final ShapeValue small;
    public final ShapeValue medium;
    public final ShapeValue large;
    public final ShapeValue extraLarge;

    public MaterialShapes() {
        super();
        this.extraSmall = ShapeDefaults.EXTRA_SMALL;
        this.small = ShapeDefaults.SMALL;
        this.medium = ShapeDefaults.MEDIUM;
        this.large = ShapeDefaults.LARGE;
        this.extraLarge = ShapeDefaults.EXTRA_LARGE;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true at once without comparing fields. A non-MaterialShapes
        // argument, including null, returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof MaterialShapes)) {
            return false;
        } else {
            MaterialShapes shapes = (MaterialShapes) other;
            if (!Zy0.k(this.extraSmall, shapes.extraSmall)) {
                return false;
            } else if (!Zy0.k(this.small, shapes.small)) {
                return false;
            } else if (!Zy0.k(this.medium, shapes.medium)) {
                return false;
            } else if (!Zy0.k(this.large, shapes.large)) {
                return false;
            } else {
                return Zy0.k(
                        this.extraLarge,
                        shapes.extraLarge
                );
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes as (((a*31+b)*31+c)*31+d)*31+e in declaration order.
        // Overflow wraps in int arithmetic, so the result can be negative.
        return (((this.extraSmall.hashCode() * 31 + this.small.hashCode()) * 31 + this.medium.hashCode()) * 31 + this.large.hashCode()) * 31 + this.extraLarge.hashCode();
    }

    @Override
    public String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ")";
    }

}
