/*
 * Callback receiving an integer error code plus an untyped details object.
 */
package unnamed;

public interface ProbeErrorListener {
    void onError(int errorCode, Object details);
}
