/*
 * Single-method contract taking bytes, a value and a MessageDigest to update.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] bytes, Object value, MessageDigest messageDigest);
}
