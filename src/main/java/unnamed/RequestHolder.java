/*
 * Mutable holder for one OkHttp Request, which may be null. Equality, hash and string form all
 * follow that request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class RequestHolder {
    public Request request;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestHolder)) {
            return false;
        }
        // areEqual treats two null requests as equal.
        return Intrinsics.areEqual(this.request, ((RequestHolder) obj).request);
    }

    @Override
    public final int hashCode() {
        Request request = this.request;
        if (request == null) {
            // A null request hashes to 0. Because the field is mutable, reassigning it changes the
            // hash of an instance already stored in a hash set or map.
            return 0;
        }
        return request.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestHolder(request=" + this.request + ")";
    }
}
