/*
 * Holds the time of the last scroll-event dispatch and a throttle setting for scroll events.
 */
package unnamed;

public interface ScrollDispatchState {
    long getLastScrollDispatchTime();

    int getScrollEventThrottle();

    void setLastScrollDispatchTime(long j);
}
