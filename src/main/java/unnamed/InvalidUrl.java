/*
 * Value object holding one message string as an HttpResult; equality, hash code and text form all
 * depend on that message alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidUrl implements HttpResult {

    public final String message;

    public InvalidUrl(final String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidUrl)) {
            return false;
        }
        final InvalidUrl invalidUrl = (InvalidUrl) obj;

        // Intrinsics.areEqual is null-safe, so two null messages count as equal.
        if (!Intrinsics.areEqual(this.message, invalidUrl.message)) {
            return false;
        }
        return true;

    }
    @Override
    public final int hashCode() {

        return this.message.hashCode();

    }
    @Override
    public final String toString() {

        return "InvalidUrl(message=" + this.message + ")";

    }
}
