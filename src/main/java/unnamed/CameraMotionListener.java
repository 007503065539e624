/*
 * Callback interface: implementers receive timestamped rotation arrays and reset notifications.
 */
package unnamed;

public interface CameraMotionListener {
    void onCameraMotion(long timeUs, float[] rotation);

    void onCameraMotionReset();
}
