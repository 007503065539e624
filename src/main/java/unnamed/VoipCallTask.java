/*
 * Runs a VoIP call test configured from a Bundle. The constructor reads server, SIP and RTP ports,
 * timeouts, attempt count, call duration, payload type and SIP header values, and uses a default
 * for any missing key. executeTask runs the attempts one after another, each on a new thread
 * guarded by a latch and sipTimeoutMs. It reports progress and a VoIPCallTaskResult to the
 * listener. The static helpers send and receive UDP text messages and run one RTP call through
 * VoipCallState, returning its result map or an error entry.
 */
package unnamed;

import android.os.Bundle;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallResult;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.google.gson.FormattingStyle;
import com.google.gson.GsonBuilder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The success counters are not changed in this class; each VoipCallRunnable raises them. executeTask
 * copies their current values into the result.
 */
public final class VoipCallTask {
    public final long sipTimeoutMs;
    public final int callAttemptCount;
    public final String via;
    public final int rtpPort;
    public final long rtpTimeoutMs;
    public final long callDurationMs;
    public final PayloadType payloadType;
    public final String serverAddress;
    public final String to;
    public final int sipPort;
    public final String from;
    public int callSetupSuccessCount = 0;
    public int callCompletionSuccessCount = 0;

    public VoipCallTask(Bundle bundle) {
        // Numeric values arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException out of the constructor.
        String serverValue = bundle.getString("server_address", null);
        serverAddress = serverValue != null ? serverValue : "203.0.113.10";
        String sipValue = bundle.getString("port_sip", null);
        sipPort = sipValue != null ? Integer.parseInt(sipValue) : 50002;
        String rtpValue = bundle.getString("port_rtp", null);
        rtpPort = rtpValue != null ? Integer.parseInt(rtpValue) : 50001;
        String sipTimeoutValue = bundle.getString("sip_timeout_ms", null);
        sipTimeoutMs = sipTimeoutValue != null ? Long.parseLong(sipTimeoutValue) : 10000L;
        String rtpTimeoutValue = bundle.getString("rtp_timeout_ms", null);
        rtpTimeoutMs = rtpTimeoutValue != null ? Long.parseLong(rtpTimeoutValue) : 10000L;
        String countValue = bundle.getString("count");
        callAttemptCount = countValue != null ? Integer.parseInt(countValue) : 3;
        String durationValue = bundle.getString("call_duration_ms");
        callDurationMs = durationValue != null ? Long.parseLong(durationValue) : 2000L;
        String payloadValue = bundle.getString("param_payload_type_value");
        // A missing payload type falls back to SipDefaults.payloadCodecValue before the codec
        // lookup.
        PayloadType payloadType = PayloadType.getByCodecValue(payloadValue != null ? Integer.parseInt(payloadValue) : SipDefaults.payloadCodecValue);
        this.payloadType = payloadType;
        String toValue = bundle.getString("to");
        if (toValue == null) {
            // The same random token serves as display name and SIP user, giving "token
            // <sip:token@home>".
            String rand = SipDefaults.randomToken();
            toValue = BundleMapHelper.concat(rand, " <sip:", rand, "@home>");
        }
        to = toValue;
        String fromValue = bundle.getString("from");
        if (fromValue == null) {
            String rand = SipDefaults.randomToken();
            fromValue = BundleMapHelper.concat(rand, " <sip:", rand, "@home>");
        }
        from = fromValue;
        String viaValue = bundle.getString("via");
        if (viaValue == null) {
            // The default Via header embeds a fresh random host token and the configured SIP port.
            viaValue = "SIP/2.0/UDP random." + SipDefaults.randomToken() + ".domain:" + sipPort;
        }
        via = viaValue;
    }

    /**
     * Attempts run strictly one at a time: the caller waits up to sipTimeoutMs on each latch
     * before starting the next. The listener always receives progress 100 and onResult, even after
     * an exception, with the attempts gathered so far.
     */
    public final VoIPCallTaskResult executeTask(VoipTaskListener listener) {
        long taskSipTimeout = sipTimeoutMs;
        int callAttemptCount = this.callAttemptCount;

        VoIPCallTaskResult voIPCallTaskResult = new VoIPCallTaskResult();
        ArrayList arrayList = new ArrayList();
        try {
            voIPCallTaskResult.setTaskCallAttemptCount(callAttemptCount);
            voIPCallTaskResult.setTaskCallDuration(callDurationMs);
            voIPCallTaskResult.setTaskRtpTimeout(rtpTimeoutMs);
            voIPCallTaskResult.setTaskSipTimeout(taskSipTimeout);
            voIPCallTaskResult.setTaskPayloadType(payloadType);
            listener.onProgress(0);
            for (int i = 0; i < callAttemptCount; i++) {
                VoIPCallResult voIPCallResult = new VoIPCallResult();
                voIPCallResult.setId(i);
                // The runnable receives the latch. If it does not count down within sipTimeoutMs,
                // the attempt is marked TIMEOUT, and its thread is left running.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread(new VoipCallRunnable(this, voIPCallResult, countDownLatch)).start();
                if (!countDownLatch.await(taskSipTimeout, TimeUnit.MILLISECONDS)) {
                    voIPCallResult.setResultState(VoIPCallResult.VoIPCallResultState.TIMEOUT);
                }
                arrayList.add(voIPCallResult);
                // Percent of attempts finished, truncated. With 3 attempts this gives 33, 66, then
                // 100, which is skipped here so that 100 is reported only once after the loop.
                int progress = (int) (((((float) i) + 1.0f) / callAttemptCount) * 100.0f);
                if (progress < 100) {
                    listener.onProgress(progress);
                }
            }
            // Counters are read as they stand after the last wait.
            voIPCallTaskResult.setCallCompletionSuccessCount(this.callCompletionSuccessCount);
            voIPCallTaskResult.setCallSetupSuccessCount(this.callSetupSuccessCount);
            voIPCallTaskResult.setCallResultList(new ArrayList(arrayList));
            listener.onProgress(100);
            listener.onResult(voIPCallTaskResult);
            return voIPCallTaskResult;
        } catch (Exception exception) {
            EDebug.l(exception);
            // Restores the interrupt flag that was cleared when await threw.
            if (exception instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            voIPCallTaskResult.setCallCompletionSuccessCount(this.callCompletionSuccessCount);
            voIPCallTaskResult.setCallSetupSuccessCount(this.callSetupSuccessCount);
            voIPCallTaskResult.setCallResultList(new ArrayList(arrayList));
            listener.onProgress(100);
            listener.onResult(voIPCallTaskResult);
            return voIPCallTaskResult;
        }
    }

    /**
     * Reads one datagram into a 1024-byte buffer, so longer datagrams are cut off. The whole
     * buffer is decoded with the platform charset, and trim removes the unused zero bytes at the
     * end. Any failure, including a socket timeout, returns null.
     */
    public static String receiveMessage(DatagramSocket datagramSocket) {
        try {
            byte[] payload = new byte[1024];
            DatagramPacket datagramPacket = new DatagramPacket(payload, payload.length);
            datagramSocket.receive(datagramPacket);
            return new String(datagramPacket.getData()).trim();
        } catch (Exception exception) {
            EDebug.l(exception);
            return null;
        }
    }

    public static void sendMessage(DatagramSocket datagramSocket, InetAddress inetAddress, int port, String requests) {
        EDebug.l("VoIPCallTask::sendMessage -> " + requests);
        try {
            // Encoded with the platform default charset; send failures are only logged.
            byte[] bytes = requests.getBytes();
            datagramSocket.send(new DatagramPacket(bytes, bytes.length, inetAddress, port));
        } catch (Exception exception) {
            EDebug.l(exception);
        }
    }

    /**
     * Runs one RTP call with the task's RTP port and timeout but the given duration, payload type
     * and server. The map filled by VoipCallState is returned; any exception instead yields a map
     * with a single ERROR entry holding its message.
     */
    public static HashMap runVoipCall(VoipCallTask voipCallTask, long callDurationMs, PayloadType payloadType, String serverAddress) {
        HashMap errors = new HashMap();
        try {
            VoipCallState flagHolder = new VoipCallState();
            flagHolder.flag = false;
            GsonBuilder objectMapperBuilder = new GsonBuilder();
            FormattingStyle objectCaptor = FormattingStyle.PRETTY;
            Objects.requireNonNull(objectCaptor);
            objectMapperBuilder.setFormattingStyle(objectCaptor);
            // VoipCallState gets a pretty-printing Gson instance.
            flagHolder.mapper = objectMapperBuilder.create();
            HashMap map = new HashMap();
            flagHolder.results = map;
            // The server name is resolved here, which can throw before the call starts; runCall
            // also gets a random non-negative int below Integer.MAX_VALUE.
            flagHolder.runCall(InetAddress.getByName(serverAddress), voipCallTask.rtpPort, payloadType, new Random().nextInt(Integer.MAX_VALUE), callDurationMs, voipCallTask.rtpTimeoutMs);
            return map;
        } catch (Exception exception) {
            errors.put("ERROR", exception.getMessage());
            EDebug.l(exception);
            return errors;
        }
    }

}
