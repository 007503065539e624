/*
 * Wraps an ExceededReason as a ping response. Two instances are equal only when they hold the very
 * same reason instance, and the hash is the reason's hash, or 0 when the reason is null.
 */
package unnamed;

public final class TimeExceeded extends BaseRequestHandler implements PingResponse {

    public final ExceededReason reason;

    public TimeExceeded(ExceededReason reason) {
        this.reason = reason;
        ResponseKind kind = ResponseKind.ECHO;
    }

    public int hashCode() {
        ExceededReason reason = this.reason;
        if (reason == null) {
            return 0;
        }
        return reason.hashCode();
    }

    public String toString() {
        return "TimeExceeded(reason=" + this.reason + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TimeExceeded) && this.reason == ((TimeExceeded) obj).reason;
    }
}
