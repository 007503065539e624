package unnamed;

/** Process-wide holder of the foreground-mode thread (BradaniaSDK.Probe start/stopForegroundMode). */
public final class ContextHolder2 {
    private static final ContextHolder2 INSTANCE = new ContextHolder2();

    /** The running ForegroundModeWorker thread, or null before the first start. */
    public volatile Object thread;

    public static ContextHolder2 getInstance() {
        return INSTANCE;
    }
}
