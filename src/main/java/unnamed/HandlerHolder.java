/*
 * Mutable pair of an Android Handler and a token object; both start as null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Object token;
    public Handler handler;
}
