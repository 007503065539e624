/*
 * An IOException subtype whose only content is a message string.
 */
package unnamed;

import java.io.IOException;

class IoFailureException extends IOException {
    public IoFailureException(String message) {
        super(message);
    }
}
