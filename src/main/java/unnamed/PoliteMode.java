/*
 * Stateless value type: every PoliteMode equals every other, all share hash code 0, and each
 * prints as Polite.
 */
package unnamed;

public final class PoliteMode {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PoliteMode)) {
            return false;
        }
        ((PoliteMode) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        return "Polite";
    }
}
