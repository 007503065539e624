package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.PassiveWorker;

/**
 * The connection PassiveWorker binds the passive measurement service with (the service that
 * answers com.bradania.android.sdk.passive.START_SERVICE). Once bound it gives the worker a
 * Messenger to the service and a reply address, marks the worker bound, and sends the service the
 * session's identity as message what == 1: the unique id, the start location JSON (may be null),
 * the customer tag and the customer id, each under the key it is stored or passed under.
 * The worker then keeps the service alive with what == 4 and says goodbye with what == 2.
 * Replies go to a plain main-looper Handler: the tree defines no reply code, so they are dropped.
 * When the service goes away, the worker is marked unbound and its keep-alive loop ends.
 */
public final class PassiveServiceConnection implements ServiceConnection {
    public final PassiveWorker worker;
    public final String uniqueId;
    public final String locationJson;
    public final String customerTag;
    public final String customerId;

    public PassiveServiceConnection(PassiveWorker worker, String uniqueId, String locationJson, String customerTag, String customerId) {
        this.worker = worker;
        this.uniqueId = uniqueId;
        this.locationJson = locationJson;
        this.customerTag = customerTag;
        this.customerId = customerId;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        EDebug.l("PassiveServiceConnection::onServiceConnected: " + name);
        worker.sendMessenger = new Messenger(service);
        worker.replyMessenger = new Messenger(new Handler(Looper.getMainLooper()));
        worker.serviceBound = true;

        Bundle data = new Bundle();
        data.putString("SPROBE_UniqueID", uniqueId);
        data.putString("LOCATION_KEY", locationJson);
        data.putString("SPROBE_CUSTOMER_TAG_KEY", customerTag);
        data.putString("SPROBE_CUSTOMER_ID_KEY", customerId);

        Message message = Message.obtain(null, 1);
        message.setData(data);
        message.replyTo = worker.replyMessenger;
        try {
            worker.sendMessenger.send(message);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        EDebug.l("PassiveServiceConnection::onServiceDisconnected: " + name);
        worker.serviceBound = false;
        worker.sendMessenger = null;
    }
}
