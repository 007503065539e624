package unnamed;

import com.norrebex.gamebooster.turbomodule.speedtest.NativeSpeedTestModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.bradania.android.sdk.Public.SpeedTestListener;
import com.bradania.android.sdk.Public.SpeedTestResult;

/**
 * The SDK's speed-test listener of the app, split out of the merged SpeedTestEventBridge: forwards
 * the test's progress and result to the React Native module as onSpeedTest… events.
 */
public final class SpeedTestEventForwarder implements SpeedTestListener {

    /**
     * Each forwarding callback emits only when the module singleton exists and has an emitter
     * callback; otherwise the event is dropped silently.
     */
    @Override
    public void onDownloadTestFinished(double speedMbs) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putDouble("speedMbs", speedMbs);
            module.emitOnSpeedTestDownloadFinished(map);
        }
    }

    @Override
    public void onDownloadTestProgress(int progress, double speedMbs, double transferredMb) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putInt("progress", progress);
            map.putDouble("speedMbs", speedMbs);
            map.putDouble("transferredMb", transferredMb);
            module.emitOnSpeedTestDownloadProgress(map);
        }
    }

    @Override
    public void onDownloadTestStarted() {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            module.emitOnSpeedTestDownloadStarted();
        }
    }

    /**
     * errorCode is not forwarded; the failure event carries no payload.
     */
    @Override
    public void onFetchServerFailed(Integer errorCode) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            module.emitOnSpeedTestFetchServerFailed();
        }
    }

    /**
     * No event is emitted for this stage.
     */
    @Override
    public void onFindingBestServerStarted() {}

    /**
     * Only ping is sent; jitter is dropped.
     */
    @Override
    public void onPingFinished(int ping, int jitter) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putInt("ping", ping);
            module.emitOnSpeedTestPingFinished(map);
        }
    }

    @Override
    public void onPingStarted() {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            module.emitOnSpeedTestPingStarted();
        }
    }

    /**
     * A null message is sent as an empty string, so the JS side always gets a string.
     */
    @Override
    public void onTestFatalError(String message) {
        if (message == null) {
            message = "";
        }
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putString("errorMessage", message);
            module.emitOnSpeedTestError(map);
        }
    }

    /**
     * Emission goes through NativeSpeedTestModule.emitFinished with no module or emitter check here.
     */
    @Override
    public void onTestFinished(SpeedTestResult speedTestResult) {
        NativeSpeedTestModule.emitFinished(speedTestResult);
    }

    /**
     * Interruptions and test starts emit nothing.
     */
    @Override
    public void onTestInterrupted(String message) {}

    @Override
    public void onTestStarted() {}

    @Override
    public void onTestWarning(String message) {
        if (message == null) {
            message = "";
        }
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putString("warningMessage", message);
            module.emitOnSpeedTestWarning(map);
        }
    }

    @Override
    public void onUploadTestFinished(double speedMbs) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putDouble("speedMbs", speedMbs);
            module.emitOnSpeedTestUploadFinished(map);
        }
    }

    @Override
    public void onUploadTestProgress(int progress, double speedMbs, double transferredMb) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            WritableMap map = Arguments.createMap();
            map.putInt("progress", progress);
            map.putDouble("speedMbs", speedMbs);
            map.putDouble("transferredMb", transferredMb);
            module.emitOnSpeedTestUploadProgress(map);
        }
    }

    @Override
    public void onUploadTestStarted() {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            module.emitOnSpeedTestUploadStarted();
        }
    }
}
