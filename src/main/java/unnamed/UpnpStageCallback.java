package unnamed;

/**
 * Kind 19: receives the router's WAN byte counters for one UPnP stage of a speed test and stores
 * them in the task's trafficBytes: stages 0 and 1 (download start and end) take the bytes received
 * (code 100), stages 2 and 3 (upload start and end) the bytes sent (code 200). Unreadable values
 * and gateway errors (code 300) are appended to the task's upnpStatsErrors.
 */
public final class UpnpStageCallback implements ProbeErrorListener {
    public final SpeedTestTask task;
    public final int stage;
    public final int kind;

    public UpnpStageCallback(SpeedTestTask task, int stage, int kind) {
        this.task = task;
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void onError(int errorCode, Object details) {
        switch (this.kind) {
            case 19: {
                boolean downloadStage = this.stage == 0 || this.stage == 1;
                if ((errorCode == 100 && downloadStage) || (errorCode == 200 && !downloadStage)) {
                    try {
                        this.task.trafficBytes[this.stage] = Long.parseLong(String.valueOf(details).trim());
                    } catch (NumberFormatException e) {
                        this.task.upnpStatsErrors = this.task.upnpStatsErrors + "[UPnPIS:stage" + this.stage + "]bad counter '" + details + "';";
                    }
                } else if (errorCode == 300) {
                    this.task.upnpStatsErrors = this.task.upnpStatsErrors + details;
                }
                return;
            }
            default:
                throw new IllegalStateException("UpnpStageCallback: no branch for kind " + this.kind);
        }
    }
}
