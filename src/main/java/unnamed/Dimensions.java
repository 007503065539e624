/*
 * An immutable pair of double width and height with value equality, hashing and a readable
 * toString.
 */
package unnamed;

public final class Dimensions {

    public final double width;
    public final double height;

    public Dimensions(double width, double height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dimensions)) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.width, ((Dimensions) other).width) != 0) return false;
        return Double.compare(this.height, ((Dimensions) other).height) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as hash(width) * 31 + hash(height), so swapping width and height usually
        // changes the hash.
        int result = Double.hashCode(this.width);
        result *= 31;
        result += Double.hashCode(this.height);
        return result;
    }

    @Override
    public final String toString() {
        return "Dimensions(width=" + this.width + ", height=" + this.height + ")";
    }
}
