/*
 * Function1 callback that wraps the stored InAppMessageData in a WillDismissEvent, serializes its
 * message into a map under the key "message", and passes that map as a JSON object to the
 * enclosing RNOneSignal's emitOnInAppMessageWillDismiss. It returns UnitResult.INSTANCE whether or
 * not serialization succeeds.
 */
package unnamed;

import com.onesignal.rnonesignalandroid.RNOneSignal;
import com.onesignal.rnonesignalandroid.RNOneSignal$b;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;

public final class OneSignalDismissHandler extends BaseFunction implements Function1 {
    public final InAppMessageData source;

    public OneSignalDismissHandler(InAppMessageData inAppMessageData) {
        super(1);
        this.source = inAppMessageData;
    }

    @Override
    public final Object invoke(Object obj) {
        InAppMessageListener event = (InAppMessageListener) obj;
        ParamChecks.checkNotNull(event, "it");
        WillDismissEvent message = new WillDismissEvent(this.source);
        // The event must be an RNOneSignal$b so its outer RNOneSignal can be reached through
        // this$0; any other listener type fails here with ClassCastException.
        RNOneSignal rnOneSignal = ((RNOneSignal$b) event).this$0;
        try {
            // Never runs; lets the checked exception be caught below.
            if (false) {
                throw (JSONException) null;
            }
            HashMap map = new HashMap();
            map.put("message", OneSignalSerializer.serializeMessage(message.message));
            rnOneSignal.emitOnInAppMessageWillDismiss(OneSignalSerializer.toJsonObject(map));
        } catch (JSONException e) {
            // A JSONException is not rethrown; it goes to RNOneSignal.b with the event name, and
            // invoke still returns normally.
            RNOneSignal.b(rnOneSignal, "onInAppMessageWillDismiss", e);
        }
        return UnitResult.INSTANCE;
    }
}
