package unnamed;

/** The request could not be completed (connection, timeout or I/O failure). */
public final class NetworkError implements HttpResult {

    public final String message;

    public NetworkError(final String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkError)) {
            return false;
        }
        return this.message.equals(((NetworkError) obj).message);
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkError(message=" + this.message + ")";
    }
}
