/*
 * Value wrapper around one int whose equality, hash and text form depend only on that int; for
 * example, new ContentScale2(3) prints as ContentScale(value=3).
 */
package unnamed;

public final class ContentScale2 {
    public final int value;

    public ContentScale2(int i) {
        this.value = i;
    }

    public static String describe(int i) {
        return "ContentScale(value=" + i + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ContentScale2) && this.value == ((ContentScale2) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}
