/*
 * Listener that receives typed events with a payload and is told when to reset.
 */
package unnamed;

public interface EventListener2 {
    void onReset();
    void onEvent(int eventType, Object payload);
}
