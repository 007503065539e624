package unnamed;

/**
 * Kind 9: receives the reports of the UPnP gateway discovery that a speed test starts; its errors
 * (code 300, the gateway's log) are appended to the task's upnpStatsErrors, which go out with the
 * result.
 */
public final class UpnpInitCallback implements ProbeErrorListener {
    public final SpeedTestTask task;
    public final int kind;

    public UpnpInitCallback(SpeedTestTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onError(int errorCode, Object details) {
        switch (this.kind) {
            case 9:
                if (errorCode == 300) {
                    this.task.upnpStatsErrors = this.task.upnpStatsErrors + details;
                }
                return;
            default:
                throw new IllegalStateException("UpnpInitCallback: no branch for kind " + this.kind);
        }
    }
}
