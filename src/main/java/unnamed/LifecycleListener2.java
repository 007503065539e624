/*
 * Listener contract whose attach, event and detach hooks default to no-ops; implementers must
 * supply only the active flag's setter and getter.
 */
package unnamed;

public interface LifecycleListener2 {
    default void onAttach(ListenerHost host) {}

    void setActive(boolean active);

    default void onEvent(LifecycleEvent event) {}

    default void onDetach(ListenerHost host) {}

    boolean isActive();
}
