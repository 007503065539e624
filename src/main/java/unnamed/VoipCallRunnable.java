package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.VoIPCallResult;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * One call attempt of a VoipCallTask, on its own thread: SIP INVITE to serverAddress:sipPort
 * (over UDP, lines ended by "\n" as SipUtils.parseResponse reads them), ACK on "200 OK", the RTP
 * call (VoipCallTask.runVoipCall), then BYE. A call answered with 200 OK counts as set up; one
 * whose RTP echoes came back and whose BYE was answered with 200 OK counts as completed. The
 * latch is released when the attempt ends, however it ends.
 */
public final class VoipCallRunnable implements Runnable {
    public final VoipCallTask task;
    /**
     * This attempt's entry in the task result. VoIPCallResult holds only the attempt's id and the
     * TIMEOUT state that executeTask sets, so nothing else is written into it here.
     */
    public final VoIPCallResult result;
    public final CountDownLatch latch;

    public VoipCallRunnable(VoipCallTask task, VoIPCallResult result, CountDownLatch latch) {
        this.task = task;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void run() {
        VoipCallTask task = this.task;
        DatagramSocket socket = null;
        try {
            InetAddress server = InetAddress.getByName(task.serverAddress);
            socket = new DatagramSocket();
            socket.setSoTimeout((int) Math.max(1L, task.sipTimeoutMs));
            String callId = SipDefaults.randomToken() + "@" + SipDefaults.randomToken();
            String fromTag = SipDefaults.randomToken();
            String requestUri = "sip:" + task.serverAddress + ":" + task.sipPort;
            String sdp = "v=0\n"
                    + "o=- " + System.currentTimeMillis() + " 1 IN IP4 " + task.serverAddress + "\n"
                    + "s=-\n"
                    + "c=IN IP4 " + task.serverAddress + "\n"
                    + "t=0 0\n"
                    + "m=audio " + task.rtpPort + " RTP/AVP " + task.payloadType.getValue() + "\n";
            String invite = "INVITE " + requestUri + " SIP/2.0\n"
                    + "Via: " + task.via + ";branch=z9hG4bK" + SipDefaults.randomToken() + "\n"
                    + "From: " + task.from + ";tag=" + fromTag + "\n"
                    + "To: " + task.to + "\n"
                    + "Call-ID: " + callId + "\n"
                    + "CSeq: 1 INVITE\n"
                    + "Content-Type: application/sdp\n"
                    + "Content-Length: " + sdp.length() + "\n"
                    + "\n"
                    + sdp;
            VoipCallTask.sendMessage(socket, server, task.sipPort, invite);

            // 100 Trying and 180 Ringing may come first; anything else, or no reply within the
            // SIP timeout, ends the attempt.
            kx2 reply = waitForOk(socket);
            if (reply == null) {
                EDebug.l("VoIPCallTask::call -> no 200 OK for INVITE");
                return;
            }
            synchronized (task) {
                task.callSetupSuccessCount++;
            }
            // The To header of the answer carries the callee's tag, which ACK and BYE repeat.
            String to = (String) ((HashMap) reply.b).get("TO");
            if (to == null) {
                to = task.to;
            }
            String dialog = "From: " + task.from + ";tag=" + fromTag + "\n"
                    + "To: " + to + "\n"
                    + "Call-ID: " + callId + "\n";
            VoipCallTask.sendMessage(socket, server, task.sipPort, "ACK " + requestUri + " SIP/2.0\n"
                    + "Via: " + task.via + ";branch=z9hG4bK" + SipDefaults.randomToken() + "\n"
                    + dialog
                    + "CSeq: 1 ACK\n"
                    + "Content-Length: 0\n\n");

            HashMap media = VoipCallTask.runVoipCall(task, task.callDurationMs, task.payloadType, task.serverAddress);
            boolean mediaOk = !media.containsKey("ERROR")
                    && !Boolean.TRUE.equals(media.get("rtpTimeout"))
                    && media.get("packetsReceived") instanceof Integer
                    && (Integer) media.get("packetsReceived") > 0;

            VoipCallTask.sendMessage(socket, server, task.sipPort, "BYE " + requestUri + " SIP/2.0\n"
                    + "Via: " + task.via + ";branch=z9hG4bK" + SipDefaults.randomToken() + "\n"
                    + dialog
                    + "CSeq: 2 BYE\n"
                    + "Content-Length: 0\n\n");
            boolean byeOk = waitForOk(socket) != null;
            if (mediaOk && byeOk) {
                synchronized (task) {
                    task.callCompletionSuccessCount++;
                }
            } else {
                EDebug.l("VoIPCallTask::call -> not completed, media " + media + ", BYE answered " + byeOk);
            }
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (socket != null) {
                socket.close();
            }
            this.latch.countDown();
        }
    }

    /** Reads replies until a 200 OK; null on a timeout or a reply SipUtils does not accept. */
    private static kx2 waitForOk(DatagramSocket socket) {
        while (true) {
            kx2 reply = SipUtils.parseResponse(VoipCallTask.receiveMessage(socket));
            if (reply == null) {
                return null;
            }
            if (reply.state == 3) {
                return reply;
            }
        }
    }
}
