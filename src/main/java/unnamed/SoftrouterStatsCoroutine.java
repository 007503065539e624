/*
 * Coroutine body that handles one connection-statistics sample. When the sample has an address and
 * port, it fills missing ping and jitter from the previous sample and rebuilds the notification
 * text. It then publishes the sample as JSON to React Native and to a bounded in-memory buffer,
 * posts a ConnectionUpdate on the service event bus, and logs the raw values. create copies the
 * shared session manager and the sample into a fresh instance, and invoke runs it. The manager's
 * retryCount and sampleCount carry the last reported ping and jitter from one sample to the next.
 */
package unnamed;

import android.util.Log;

import com.norrebex.gamebooster.BridgeModule;
import com.norrebex.gamebooster.SoftrouterService;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONException;
import org.json.JSONObject;

public final class SoftrouterStatsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoftrouterSessionManager model;
    public final ConnectionInfo stats;

    public SoftrouterStatsCoroutine(SoftrouterSessionManager model, ConnectionInfo stats, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.stats = stats;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SoftrouterStatsCoroutine(this.model, this.stats, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs a fresh instance from create and returns Unit whatever invokeSuspend returns.
        SoftrouterStatsCoroutine coroutine = (SoftrouterStatsCoroutine) this.create((CoroutineScope) value, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int savedRetryCount = this.model.retryCount;
        // A zero ping counts as no fresh reading, so the last stored ping is reused: ping 0 with
        // retryCount 42 gives 42.
        int ping = stats.ping != 0 ? stats.ping : savedRetryCount;
        int savedSampleCount = this.model.sampleCount;
        // Jitter falls back on the same test of stats.ping, not of stats.jitter. A zero jitter
        // with a nonzero ping is reported as 0, while ping 0 with sampleCount 7 gives jitter 7.
        int jitter = stats.ping != 0 ? stats.jitter : savedSampleCount;
        // Without both a nonzero address and port, nothing is updated and only Unit is returned.
        Boolean first = stats.address != 0 && stats.port != 0;
        if (first) {
            MutableStateFlow<Boolean> stateFlow = this.model.stateHolder.hadSimpleStatistics;
            Boolean newValue = true;
            stateFlow.setValue(newValue);

            // The eventSink callback must return a Number, or the cast throws.
            long secs = ((Number) this.model.eventSink.invoke()).longValue();
            this.model.connectedSince = secs;
            StringBuilder labelBuilder = new StringBuilder();
            labelBuilder.append("Ping ");
            labelBuilder.append(ping);
            labelBuilder.append("ms\nJitter ");
            labelBuilder.append(jitter);
            labelBuilder.append("ms");
            String base = labelBuilder.toString();
            // An fsId of -1 leaves only the ping and jitter text. Otherwise protocol 0 shows as
            // TCP and any other value as UDP: fsId 3, protocol 1, ping 42 and jitter 7 give "UDP
            // FS 3\nPing 42ms\nJitter 7ms".
            if (stats.fsId != -1) {
                String protocol = stats.protocol == 0 ? "TCP" : "UDP";
                this.model.statusSuffix = protocol + " FS " + stats.fsId + "\n" + base;
            } else {
                this.model.statusSuffix = base;
            }

            this.model.showNotification();

            SoftrouterService service = (SoftrouterService) this.model.host;


            int timeStat = stats.sessionTime;

            int fsIdStat = stats.fsId;

            int ipStat = stats.address;

            int portStat = stats.port;

            int protocolStat = stats.protocol;

            int estPingStat = stats.estimatedPing;

            String countryStat = stats.country;

            String cityStat = stats.city;

            long lastFsActivityStat = stats.lastFsActivity;

            Double estPktLossStat = stats.estimatedPacketLoss;

            int estPktLossConfStat = stats.estimatedPacketLossConfidence;

            // Each sample gets a new id from the shared counter, and both JSON payloads carry it.
            long id =  PingStatisticsStorage.idCounter.incrementAndGet();

            try {

                // This payload goes to JavaScript and uses short keys such as time, ip, type and
                // est_ping.
                JSONObject v = new JSONObject();

                v.put("id", id);
                v.put("time", timeStat);
                v.put("fs_id", fsIdStat);
                v.put("ip", ipStat);
                v.put("port", portStat);
                v.put("type", protocolStat);
                v.put("ping", ping);
                v.put("jitter", jitter);
                v.put("est_ping", estPingStat);
                v.put("country", countryStat);
                v.put("city", cityStat);
                v.put("last_fs_activity", lastFsActivityStat);
                // JSONObject.wrap turns a null packet-loss value into JSONObject.NULL, so the key
                // stays present.
                v.put("estimated_packet_loss", JSONObject.wrap(estPktLossStat));
                v.put("estimated_packet_loss_confidence", estPktLossConfStat);

                String jsonString = v.toString();


                // The buffered copy holds the same values under longer names such as session_time,
                // address, protocol and last_rtt.
                JSONObject endpointParams = new JSONObject();

            endpointParams.put("id", id);
            endpointParams.put("session_time", timeStat);
            endpointParams.put("fs_id", fsIdStat);
            endpointParams.put("address", ipStat);
            endpointParams.put("port", portStat);
            endpointParams.put("protocol", protocolStat);
            endpointParams.put("last_rtt", ping);
            endpointParams.put("jitter", jitter);
            endpointParams.put("estimated_ping", estPingStat);
            endpointParams.put("last_fs_activity", lastFsActivityStat);
            endpointParams.put("estimated_packet_loss", JSONObject.wrap(estPktLossStat));
            endpointParams.put("estimated_packet_loss_confidence", estPktLossConfStat);
            endpointParams.put("country", countryStat);
            endpointParams.put("city", cityStat);

            String externalData = endpointParams.toString();

                WritableMap params = Arguments.createMap();

                params.putString("json",jsonString);
                ReactHost reactHost = ReactNativeRuntime.INSTANCE.getReactHost();
                // With no React host or no current context, null is passed as the context.
                BridgeModule.sendEvent(reactHost != null ? reactHost.getCurrentReactContext() : null,"softrouterSimpleStatistic",params);

                if (!StringsKt.isBlank(externalData)) {
                    // The lock keeps the size check and the insert together when samples arrive
                    // concurrently.
                    synchronized (PingStatisticsStorage.lock) {
                        // Keeps only the latest 500 entries.
                        if (PingStatisticsStorage.pings.size() >= 500) {
                            PingStatisticsStorage.pings.removeFirst();
                        }

                        PingStatisticsStorage.pings.addLast(externalData);
                    }
                }
            } catch (JSONException ignored) {

            }

            // A JSONException skips only the event and the buffer write, so this update is still
            // posted and the fallbacks are still stored.
            service.eventBus.updates.post(new ConnectionUpdate(stats, ping, jitter));
            // Stores the reported values, fallbacks included, as the fallbacks for the next
            // sample.
            this.model.retryCount = ping;
            this.model.sampleCount = jitter;
            int rawPing = stats.ping;
            int rawEstPing = stats.estimatedPing;
            int rawJitter = stats.jitter;
            Double rawEstPktLoss = stats.estimatedPacketLoss;
            int rawEstPktLossConf = stats.estimatedPacketLossConfidence;
            // The log shows the sample's own fields before any fallback was applied.
            StringBuilder rawBuilder = new StringBuilder();
            rawBuilder.append("receiveSimpleStatistics raw={ping=");
            rawBuilder.append(rawPing);
            rawBuilder.append(", est_ping=");
            rawBuilder.append(rawEstPing);
            rawBuilder.append(", jitter=");
            rawBuilder.append(rawJitter);
            rawBuilder.append(", estimated_packet_loss=");
            rawBuilder.append(rawEstPktLoss);
            rawBuilder.append(", estimated_packet_loss_confidence=");
            rawBuilder.append(rawEstPktLossConf);
            rawBuilder.append("}");
            String rawSummary = rawBuilder.toString();
            String tag = "Softrouter service";
            Log.d(tag, rawSummary);
        }

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
