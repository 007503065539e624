/*
 * Passes the React context and capacity straight to ReactContextComponent, adding nothing.
 */
package unnamed;

import com.facebook.react.bridge.ReactContext;

public final class ReactViewWrapper extends ReactContextComponent {
    public ReactViewWrapper(ReactContext context, int capacity) {
        super(context, capacity);
    }
}
