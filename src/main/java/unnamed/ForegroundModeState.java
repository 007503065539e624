package unnamed;

/**
 * Process-wide state of the SDK's foreground mode (BradaniaSDK.Probe.startForegroundMode).
 * ForegroundModeWorker sleeps interval milliseconds between its rounds and overwrites it with
 * settings.foregroundModeInterval whenever the downloaded config carries that key.
 */
public final class ForegroundModeState {
    /**
     * Milliseconds between two rounds of ForegroundModeWorker. The config has no default for the
     * key, so until a config supplies one the worker checks once a minute.
     */
    public static volatile long interval = 60_000L;

    private ForegroundModeState() {
    }
}
