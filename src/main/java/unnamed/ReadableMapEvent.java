/*
 * Event that carries a React Native ReadableMap of parameters and a Promise alongside the context
 * given to EventBase.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

public final class ReadableMapEvent extends EventBase {

    public final ReadableMap params;
    public final Promise promise;

    public ReadableMapEvent(EventContext context, ReadableMap params, Promise promise) {
        super(context);
        this.params = params;
        this.promise = promise;
    }
}
