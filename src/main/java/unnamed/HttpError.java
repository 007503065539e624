/*
 * Represents an HTTP outcome that carries nothing but a status code. Equality, hashing and
 * toString all derive from that code alone, so new HttpError(404) equals any other HttpError(404)
 * and prints as "HttpError(statusCode=404)".
 */
package unnamed;

public final class HttpError implements HttpResult {

    public final int statusCode;

    public HttpError(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so an instanceof test is enough to keep equals symmetric.
        if (!(other instanceof HttpError)) {
            return false;
        }
        HttpError that = (HttpError) other;
        return this.statusCode == that.statusCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    @Override
    public final String toString() {
        return "HttpError(statusCode=" + this.statusCode + ")";
    }
}
