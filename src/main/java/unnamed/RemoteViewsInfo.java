/*
 * Value pair of a RemoteViews and a view handle that is compared, hashed and printed by both
 * fields.
 */
package unnamed;

import android.widget.RemoteViews;

public final class RemoteViewsInfo {

    public final RemoteViews remoteViews;

    public final ViewHandle view;

    public RemoteViewsInfo(RemoteViews remoteViews, ViewHandle viewHandle) {
        this.remoteViews = remoteViews;
        this.view = viewHandle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteViewsInfo)) return false;

        RemoteViewsInfo that = (RemoteViewsInfo) other;
        if (!SharedHelpers.objectsEqual(this.remoteViews, that.remoteViews)) return false;
        return SharedHelpers.objectsEqual(this.view, that.view);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination, consistent with equals; both fields must be
        // non-null here.
        return (31 * remoteViews.hashCode()) + view.hashCode();
    }

    @Override
    public String toString() {
        return "RemoteViewsInfo(remoteViews=" + this.remoteViews + ", view=" + this.view + ")";
    }
}
