/*
 * An initialization state carrying the error behind the failure; equality and hashing depend only
 * on that error.
 */
package unnamed;

public final class InitFailedState implements InitState {
    public final Throwable error;

    public InitFailedState(Throwable error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InitFailedState) && this.error.equals(((InitFailedState) obj).error);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed from the error alone, so states that are equal under equals also hash alike.
        return this.error.hashCode() - 1408021244;
    }

    @Override
    public final String toString() {
        return "InitFailed(mode=async, error=" + this.error + ")";
    }
}
