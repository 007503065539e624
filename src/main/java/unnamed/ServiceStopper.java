/*
 * Single-method interface for an object that can stop itself.
 */
package unnamed;

public interface ServiceStopper {
    void stopSelf();
}
