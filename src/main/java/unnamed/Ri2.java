package unnamed;

/** Short name under which the tree returns Kotlin's {@code Unit}: the one value, {@link #a}. */
public final class Ri2 {
    public static final Ri2 a = new Ri2();

    private Ri2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
