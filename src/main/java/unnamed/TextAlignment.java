/*
 * Wraps an int alignment code. Codes 1 to 5 print as Left, Right, Center, Start and End, and any
 * other code prints as Invalid. Equality and hashing use the code alone.
 */
package unnamed;

public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }

    public static String toName(int i) {
        // For example, 0 and 6 both give "Invalid".
        return i == 1 ? "Left" : i == 2 ? "Right" : i == 3 ? "Center" : i == 4 ? "Start" : i == 5 ? "End" : "Invalid";
    }


    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof TextAlignment) {
            if (this.value == ((TextAlignment) obj).value) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override // java.lang.Object
    public String toString() {
        return toName(this.value);
    }
}
