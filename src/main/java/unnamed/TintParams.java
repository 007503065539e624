/*
 * Immutable holder of one UptimeProvider, reported by toString under the label
 * TintColorFilterParams.
 */
package unnamed;

public final class TintParams {

    public final UptimeProvider colorProvider;

    public TintParams(UptimeProvider uptimeProvider) {
        this.colorProvider = uptimeProvider;
    }

    @Override
    public final String toString() {
        return "TintColorFilterParams(colorProvider=" + this.colorProvider + ")";
    }
}
