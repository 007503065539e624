package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Runs one Softrouter VPN session for its [host] service: applies the statistics samples, keeps the
 * notification text and reports to the session state that the session module reads.
 */
public final class SoftrouterSessionManager {
    private static final String TAG = "Softrouter service";

    /** Time between two statistics samples while the session runs. */
    private static final long REPORT_INTERVAL_MS = 1000L;

    private static final String CHANNEL_ID = "softrouter_service";
    private static final int NOTIFICATION_ID = 1002;

    public final ServiceStopper host;
    public final AuthViewModel authViewModel;
    public final NetworkService dispatchers;
    public final SessionService.StatisticsState stateHolder;

    /** The last effective ping, reused when a sample carries none. */
    public int retryCount;

    /** The last effective jitter, reused with retryCount. */
    public int sampleCount;

    /** Wall-clock seconds of the last applied sample (from eventSink). */
    public long connectedSince;

    /** The notification's status text, e.g. "UDP FS 7\nPing 42ms\nJitter 5ms". */
    public String statusSuffix = "";

    /** The wall clock in seconds; each applied sample stamps connectedSince with it. */
    public final Function0<Long> eventSink = () -> System.currentTimeMillis() / 1000L;

    private final CoroutineScope scope;

    public SoftrouterSessionManager(ServiceStopper host, AuthViewModel authViewModel, SessionService sessionService, NetworkService dispatchers) {
        this.host = host;
        this.authViewModel = authViewModel;
        this.dispatchers = dispatchers;
        this.stateHolder = sessionService.statisticsState;
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatchers.getIo()));
    }

    /**
     * START: a new session runs, so it has no statistics yet; JS hears that the VPN started, and the
     * session is monitored until the route client ends it.
     */
    public final void dispatchEvent(SessionCommand command) {
        if (command == SessionCommand.START) {
            stateHolder.hadSimpleStatistics.setValue(false);
            VpnEventEmitter.emitVpnStatus(VpnStatus.STARTED);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> monitorConnection(this, (Continuation<? super Unit>) continuation));
        }
    }

    /** Shows statusSuffix in the service's notification. */
    public final void showNotification() {
        Service service = (Service) host;
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentText(statusSuffix)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(statusSuffix))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build());
    }

    /**
     * Samples the session every REPORT_INTERVAL_MS while the route client runs it; once it has
     * ended, the service stops itself.
     */
    public static Object monitorConnection(SoftrouterSessionManager owner, Continuation<? super Unit> continuation) {
        CoroutineStateMachine frame;
        if (continuation instanceof CoroutineStateMachine && (((CoroutineStateMachine) continuation).resultState & Integer.MIN_VALUE) != 0) {
            frame = (CoroutineStateMachine) continuation;
            frame.resultState -= Integer.MIN_VALUE;
        } else {
            frame = new CoroutineStateMachine(owner, (ContinuationImpl) continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // 0 starts, 1 resumes after a report, 2 after the pause between two reports.
        int label = frame.resultState;
        if (label < 0 || label > 2) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(frame.result);
        while (true) {
            if (label != 1) {
                if (SoftrouterService.isSoftrouterStarted() == 0) {
                    break;
                }
                frame.resultState = 1;
                if (reportStatistics(owner, frame) == suspended) {
                    return suspended;
                }
            }
            frame.resultState = 2;
            if (DelayKt.delay(REPORT_INTERVAL_MS, frame) == suspended) {
                return suspended;
            }
            label = 2;
        }
        Log.d(TAG, "session ended, stopping the service");
        owner.host.stopSelf();
        return Unit.INSTANCE;
    }

    /**
     * Reads the route client's latest sample and applies it (SoftrouterStatsCoroutine); a session
     * without one gives nothing to apply.
     */
    public static Object reportStatistics(SoftrouterSessionManager manager, Continuation<? super Unit> continuation) {
        ResumeContinuation frame;
        if (continuation instanceof ResumeContinuation && (((ResumeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(manager, (ContinuationImpl) continuation);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                ConnectionInfo stats = parseStatistics(Utils.getSimpleStatistics());
                if (stats == null) {
                    return Unit.INSTANCE;
                }
                frame.label = 1;
                if (BuildersKt.withContext(manager.dispatchers.getIo(), new SoftrouterStatsCoroutine(manager, stats, null), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The native sample, a JSON object under the keys of the softrouterSimpleStatistic event; null
     * when there is none or it does not parse.
     */
    private static ConnectionInfo parseStatistics(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            ConnectionInfo info = new ConnectionInfo();
            info.sessionTime = o.optInt("time");
            info.fsId = o.optInt("fs_id", -1);
            info.address = o.optInt("ip");
            info.port = o.optInt("port");
            info.protocol = o.optInt("type");
            info.ping = o.optInt("ping");
            info.jitter = o.optInt("jitter");
            info.estimatedPing = o.optInt("est_ping");
            info.country = o.optString("country", null);
            info.city = o.optString("city", null);
            info.lastFsActivity = o.optLong("last_fs_activity");
            info.estimatedPacketLoss = o.isNull("estimated_packet_loss") ? null : o.getDouble("estimated_packet_loss");
            info.estimatedPacketLossConfidence = o.optInt("estimated_packet_loss_confidence");
            return info;
        } catch (JSONException e) {
            Log.w(TAG, "unreadable statistics sample: " + e.getMessage());
            return null;
        }
    }
}
