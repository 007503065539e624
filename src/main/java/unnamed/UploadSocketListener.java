package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The web socket of an UploadThreadLegacy worker. The server's upload endpoint counts what it
 * receives for the worker's client id and reports the running total on this socket as a decimal
 * text message; that total is the worker's transferred byte count. Other messages are ignored.
 */
public final class UploadSocketListener extends WebSocketListener {
    private final UploadThreadLegacy worker;

    public UploadSocketListener(UploadThreadLegacy worker) {
        this.worker = worker;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The server binds this socket to the upload with the same client id.
        webSocket.send(String.valueOf(this.worker.clientId));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            long received = Long.parseLong(text.trim());
            synchronized (this.worker) {
                this.worker.bytesSent = received;
            }
        } catch (NumberFormatException e) {
            EDebug.l("UploadSocketListener: ignored message " + text);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        EDebug.l(t);
    }
}
