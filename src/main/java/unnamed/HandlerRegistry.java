/*
 * Tracks view handlers by id, records which view tag each one is attached to, and keeps a reverse
 * index from each tag to its attached handlers. Registering with addHandler does not attach a
 * handler. updateHandler detaches a handler, sets its new state and reattaches it under a tag, and
 * removeHandler detaches a handler before forgetting it. All public methods synchronize on the
 * registry, and each per-tag list is also locked on its own while it changes, because
 * getHandlersForView returns that same list object.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;

public final class HandlerRegistry {
    /**
     * Handler id to handler; holds every registered handler, whether attached or not.
     */
    public final SparseArray handlers = new SparseArray();
    /**
     * Handler id to the Integer view tag it is attached to; no entry means detached.
     */
    public final SparseArray handlerRoots = new SparseArray();
    /**
     * View tag to an ArrayList of the handlers attached to it; lists that become empty are removed
     * rather than kept.
     */
    public final SparseArray rootHandlers = new SparseArray();

    public final synchronized boolean updateHandler(int handlerId, int viewTag, int state) {
        ViewHandler viewHandler = (ViewHandler) this.handlers.get(handlerId);
        if (viewHandler == null) {
            return false;
        }
        // Detaching first is required, because attachHandler throws if the handler still has a tag
        // recorded.
        detachHandler(viewHandler);
        viewHandler.state = state;
        attachHandler(viewTag, viewHandler);
        return true;
    }

    public final synchronized void detachHandler(ViewHandler viewHandler) {
        Integer num = (Integer) this.handlerRoots.get(viewHandler.handlerId);
        if (num != null) {
            this.handlerRoots.remove(viewHandler.handlerId);
            Object obj = this.rootHandlers.get(num.intValue());
            if (obj != null) {
                synchronized (obj) {
                    ((ArrayList) obj).remove(viewHandler);
                }
                // Dropping the empty list makes getHandlersForView return null, not an empty list,
                // for that tag.
                if (((ArrayList) obj).size() == 0) {
                    this.rootHandlers.remove(num.intValue());
                }
            }
        }
        // Only handlers with a dispatcher get the follow-up ModeRunnable(1, ...), which is handed
        // to the UI thread.
        if (viewHandler.dispatcher != null) {
            UiThreadUtil.runOnUiThread(new ModeRunnable(1, viewHandler));
        }
    }

    public final synchronized void removeHandler(int handlerId) {
        ViewHandler viewHandler = (ViewHandler) this.handlers.get(handlerId);
        if (viewHandler != null) {
            detachHandler(viewHandler);
            this.handlers.remove(handlerId);
        }
    }

    public final synchronized ViewHandler getHandler(int handlerId) {
        return (ViewHandler) this.handlers.get(handlerId);
    }

    /**
     * Looks up by the view's id and returns null when no handler is attached there.
     */
    public final synchronized ArrayList getHandlersForView(View view) {
        ArrayList arrayList;
        int id = view.getId();
        synchronized (this) {
            arrayList = (ArrayList) this.rootHandlers.get(id);
        }
        return arrayList;
    }

    public final synchronized void addHandler(ViewHandler viewHandler) {
        this.handlers.put(viewHandler.handlerId, viewHandler);
    }

    public final synchronized void attachHandler(int viewTag, ViewHandler viewHandler) {
        if (((Integer) this.handlerRoots.get(viewHandler.handlerId)) != null) {
            throw new IllegalStateException(("Handler " + viewHandler + " already attached").toString());
        }
        this.handlerRoots.put(viewHandler.handlerId, Integer.valueOf(viewTag));
        Object obj = this.rootHandlers.get(viewTag);
        if (obj == null) {
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(viewHandler);
            this.rootHandlers.put(viewTag, arrayList);
            return;
        }
        synchronized (obj) {
            ((ArrayList) obj).add(viewHandler);
        }
    }
}
