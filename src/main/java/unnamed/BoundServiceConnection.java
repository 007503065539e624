/*
 * Final connection type that hands its handler and component name unchanged to
 * ServiceConnectionBase.
 */
package unnamed;

import android.content.ComponentName;

public final class BoundServiceConnection extends ServiceConnectionBase {
    public BoundServiceConnection(ServiceHandler handler, ComponentName name) {
        super(handler, name);
    }
}
