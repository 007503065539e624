package unnamed;

/**
 * Passive collection mode computed by PassiveModeTracker.updateMode. needsMoreData is true while the
 * device charges or the day's collected time lags the pro-rated expected time (the passive worker
 * then runs, and the config worker asks for location aggressively); reachMaxCollectionTime is true
 * once the collected time reaches the pro-rated maximum (the passive service then stops).
 */
public final class PassiveModeState {
    public final int mode;
    public boolean needsMoreData;
    public boolean reachMaxCollectionTime;

    public PassiveModeState(int mode) {
        this.mode = mode;
    }
}
