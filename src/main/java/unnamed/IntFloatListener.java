/*
 * Receives notifications when indexed float values change or are removed.
 */
package unnamed;

public interface IntFloatListener {
    void onIndexChanged(int mChanged);

    void onValueChanged(int index, float newValue);

    void onIndexRemoved(int index);
}
