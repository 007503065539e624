package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradania.android.sdk.Public.SpeedTestListener;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;

/**
 * Delivers a test's stage messages to its listener on the looper given (the main looper).
 * Mode 7: SpeedTestTask stages to its SpeedTestListener. Mode 6: WifiSpeedTester messages to its
 * WifiSpeedTestListener. The listener is read at delivery time, so one set while a test runs gets
 * the remaining messages; without a listener the messages are dropped.
 * Mode 3: PassiveMeasurementsService's Messenger (the main looper): a client's what == 1 adds its
 * reply Messenger to the service's measurements (the observer loop sends them what == 3), what == 2
 * removes it, and the keep-alive what == 4 needs no answer.
 */
public final class MessageHandler extends Handler {
    public final Object owner;
    public final int mode;

    public MessageHandler(Object owner, Looper looper, int mode) {
        super(looper);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 3:
                handlePassiveClient(msg);
                return;
            case 6:
                handleWifiSpeedTest(((WifiSpeedTester) this.owner).listener, msg);
                return;
            case 7:
                handleSpeedTest(((SpeedTestTask) this.owner).speedTestListener, msg);
                return;
            default:
                throw new IllegalStateException("MessageHandler: no branch for mode " + this.mode);
        }
    }

    private static void handlePassiveClient(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.replyTo != null && !PassiveMeasurementsService.measurements.contains(msg.replyTo)) {
                    PassiveMeasurementsService.measurements.add(msg.replyTo);
                }
                break;
            case 2:
                PassiveMeasurementsService.measurements.remove(msg.replyTo);
                break;
            default:
                break;
        }
    }

    /**
     * Stage codes: 1 started, 13 finding the server, 2/3 ping start/finish (Integer[]{ping,
     * jitter}), 4/10/5 download start/progress (Double[]{percent, Mbps, MB})/finish (Mbps), 6/11/7
     * the same for upload, 8 finished (the result), 9 interrupted, 15 warning, 12/16/17 no usable
     * server (the code is passed on).
     */
    private static void handleSpeedTest(SpeedTestListener listener, Message msg) {
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                listener.onTestStarted();
                break;
            case 13:
                listener.onFindingBestServerStarted();
                break;
            case 2:
                listener.onPingStarted();
                break;
            case 3: {
                Integer[] ping = (Integer[]) msg.obj;
                listener.onPingFinished(ping[0], ping[1]);
                break;
            }
            case 4:
                listener.onDownloadTestStarted();
                break;
            case 10: {
                Double[] progress = (Double[]) msg.obj;
                listener.onDownloadTestProgress(progress[0].intValue(), progress[1], progress[2]);
                break;
            }
            case 5:
                listener.onDownloadTestFinished(((Number) msg.obj).doubleValue());
                break;
            case 6:
                listener.onUploadTestStarted();
                break;
            case 11: {
                Double[] progress = (Double[]) msg.obj;
                listener.onUploadTestProgress(progress[0].intValue(), progress[1], progress[2]);
                break;
            }
            case 7:
                listener.onUploadTestFinished(((Number) msg.obj).doubleValue());
                break;
            case 8:
                listener.onTestFinished((SpeedTestResult) msg.obj);
                break;
            case 9:
                listener.onTestInterrupted(String.valueOf(msg.obj));
                break;
            case 15:
                listener.onTestWarning(String.valueOf(msg.obj));
                break;
            case 12:
            case 16:
            case 17:
                listener.onFetchServerFailed(msg.what);
                break;
            default:
                break;
        }
    }

    /**
     * Codes: 1 started, 6 router ping started, 7 router ping finished (ms), 2 progress
     * (Double[]{percent, Mbps, MB}), 3 finished (the result), 4 cancelled, 5 failed, 8 warning.
     */
    private static void handleWifiSpeedTest(WifiSpeedTestListener listener, Message msg) {
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                listener.onTestStarted();
                break;
            case 6:
                listener.onPingStarted();
                break;
            case 7:
                listener.onPingFinished(((Number) msg.obj).intValue());
                break;
            case 2: {
                Double[] progress = (Double[]) msg.obj;
                listener.onTestProgress(progress[0].intValue(), progress[1], progress[2]);
                break;
            }
            case 3:
                listener.onTestFinished((WifiSpeedTestResult) msg.obj);
                break;
            case 4:
                listener.onTestInterrupted((WifiSpeedTestError) msg.obj);
                break;
            case 5:
                listener.onTestFatalError((WifiSpeedTestError) msg.obj);
                break;
            case 8:
                listener.onTestWarning((WifiSpeedTestError) msg.obj);
                break;
            default:
                break;
        }
    }
}
