/*
 * Delivers one attribution result to a list of callbacks when run, with the type code picking how
 * the list is read. Types 0 and 2 treat the list as attribution-read listeners and notify each
 * non-null one. Type 1 and any other value treat it as timeout callbacks: each has its timer
 * cancelled, its listener notified, and then the listener cleared. Both the list and the
 * attribution are stored as passed in, so whoever builds the task must pair the list with a
 * matching type.
 */
package unnamed;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.scheduler.TimerOnce;

import java.util.ArrayList;

public final class AttributionNotifier implements Runnable {
    public final int type;
    /**
     * Raw list whose elements must match the type code; a listener list under type 1, or the
     * reverse, makes the cast in run throw ClassCastException.
     */
    public final ArrayList listeners;
    public final AdjustAttribution attribution;

    public AttributionNotifier(ArrayList arrayList, AdjustAttribution adjustAttribution, int i) {
        this.type = i;
        this.listeners = arrayList;
        this.attribution = adjustAttribution;
    }

    @Override
    public final void run() {
        // One index serves whichever loop runs; each loop reads the size once and then walks the
        // list in order.
        int i = 0;
        switch (this.type) {
            case 0:
                ArrayList arrayList = this.listeners;
                int size = arrayList.size();
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    OnAttributionReadListener onAttributionReadListener = (OnAttributionReadListener) obj;
                    // Null entries are skipped and the loop continues.
                    if (onAttributionReadListener != null) {
                        onAttributionReadListener.onAttributionRead(this.attribution);
                    }
                }
                return;
            case 1:
                ArrayList arrayList2 = this.listeners;
                int size2 = arrayList2.size();
                while (i < size2) {
                    Object obj2 = arrayList2.get(i);
                    i++;
                    AdjustTimeoutCallback adjustTimeoutCallback = (AdjustTimeoutCallback) obj2;
                    if (adjustTimeoutCallback != null) {
                        // The timer is cancelled before the listener is called, so the timeout it
                        // holds no longer fires for this callback.
                        TimerOnce timeoutTimer = adjustTimeoutCallback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        OnAttributionReadListener onAttributionReadListener2 = adjustTimeoutCallback.getOnAttributionReadListener();
                        if (onAttributionReadListener2 != null) {
                            onAttributionReadListener2.onAttributionRead(this.attribution);
                        }
                        // Clearing the listener afterwards means a later delivery to the same
                        // callback finds null at the check above and notifies no one.
                        adjustTimeoutCallback.setOnAttributionReadListener(null);
                    }
                }
                return;
            case 2:
                ArrayList arrayList3 = this.listeners;
                int size3 = arrayList3.size();
                while (i < size3) {
                    Object obj3 = arrayList3.get(i);
                    i++;
                    OnAttributionReadListener onAttributionReadListener3 = (OnAttributionReadListener) obj3;
                    if (onAttributionReadListener3 != null) {
                        onAttributionReadListener3.onAttributionRead(this.attribution);
                    }
                }
                return;
            default:
                // Same steps as type 1, so any unlisted type code behaves like it.
                ArrayList arrayList4 = this.listeners;
                int size4 = arrayList4.size();
                while (i < size4) {
                    Object obj4 = arrayList4.get(i);
                    i++;
                    AdjustTimeoutCallback adjustTimeoutCallback2 = (AdjustTimeoutCallback) obj4;
                    if (adjustTimeoutCallback2 != null) {
                        TimerOnce timeoutTimer2 = adjustTimeoutCallback2.getTimeoutTimer();
                        if (timeoutTimer2 != null) {
                            timeoutTimer2.cancel();
                        }
                        OnAttributionReadListener onAttributionReadListener4 = adjustTimeoutCallback2.getOnAttributionReadListener();
                        if (onAttributionReadListener4 != null) {
                            onAttributionReadListener4.onAttributionRead(this.attribution);
                        }
                        adjustTimeoutCallback2.setOnAttributionReadListener(null);
                    }
                }
                return;
        }
    }
}
