package unnamed;

/**
 * A location helper (LocationHelperFactory makes one: LocationHelper or PassiveLocationHelper).
 * schedule starts periodic updates at delayMs to the callback, onEvent asks for one location and
 * stops after it, stop ends the updates.
 */
public interface PlaybackController3 {

    void onEvent(LocationCallback3 callback);

    void schedule(long delayMs, LocationCallback3 msg);

    void stop();


}
