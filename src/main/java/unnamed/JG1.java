/*
 * Passes a view id, a nested RemoteViews and flags straight to RemoteViews.addStableView through
 * one shared instance.
 */
package unnamed;

import android.widget.RemoteViews;

public final class JG1 {
    public static final JG1 a = new JG1();

    public final void a(RemoteViews remoteViews, int viewId, RemoteViews nestedView, int flags) {
        remoteViews.addStableView(viewId, nestedView, flags);
    }
}
