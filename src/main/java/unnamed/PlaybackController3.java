package unnamed;

/**
 * Receives events, schedules delayed messages with delayMs, and stops.
 */
public interface PlaybackController3 {

    void onEvent(LocationCallback msg);

    void schedule(long delayMs, LocationCallback3 msg);

    void stop();


}
