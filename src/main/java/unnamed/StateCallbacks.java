/*
 * Declares start, stop, resume, finish, reset and release events, plus mute and volume-array
 * setters.
 */
package unnamed;

public interface StateCallbacks {
    void onStart();

    void onStop();

    void onResume();

    void setMuted(boolean muted);

    void onFinish();

    void onReset();

    void onRelease();

    void setVolumes(float[] volume);
}
