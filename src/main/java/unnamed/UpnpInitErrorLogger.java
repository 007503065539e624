package unnamed;

import com.bradania.android.sdk.Public.EDebug;

/**
 * The error callback of the UPnP gateway discovery that the SDK starts at init (SdkRuntime.start).
 * Moved here from the merged WillDisappearProbe, whose other members belong to Compose and React
 * Native view events.
 */
public final class UpnpInitErrorLogger implements ProbeErrorListener {
    @Override
    public void onError(int errorCode, Object details) {
        // Only error code 300 is logged; every other code is silently dropped.
        if(errorCode == 300) {
            EDebug.l("BaseProbe::initUPnP:Error: " + details);
        }
    }
}
