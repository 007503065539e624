/*
 * Immutable StateMessage that carries one flag, autoHideEnabled. Two instances are equal exactly
 * when their flags match, and hashCode and toString also depend only on that flag, so equal
 * messages can stand in for each other as keys or when duplicates are dropped.
 */
package unnamed;

public final class AutoRetractTick implements StateMessage {
    public final boolean autoHideEnabled;

    public AutoRetractTick(boolean autoHideEnabled) {
        this.autoHideEnabled = autoHideEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoRetractTick)) {
            return false;
        }
        return this.autoHideEnabled == ((AutoRetractTick) obj).autoHideEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.autoHideEnabled);
    }

    @Override
    public final String toString() {
        return "AutoRetractTick(autoHideEnabled=" + this.autoHideEnabled + ")";
    }
}
