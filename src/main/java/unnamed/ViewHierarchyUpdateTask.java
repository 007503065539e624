/*
 * Background task that pushes a JSON view hierarchy to registered views whose ids are in its
 * target set. Mode 0 always serializes the payload, sends it and marks each bridge with state 3,
 * skipping bridges already in state 3. Other modes compare the payload with the last one stored in
 * the ResultHolder, send nothing when the content matches, and otherwise store it, send it and
 * mark state 2. Only bridges whose lastUpdateTime does not exceed this task's timestamp are
 * updated.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class ViewHierarchyUpdateTask extends BaseAsyncTask {

    public final HashSet targetIds;
    public final JSONObject payload;
    public final long timestamp;
    public final int mode;

    public ViewHierarchyUpdateTask(ResultHolder holder, HashSet targetViewIds, JSONObject source, long timestamps, int mode) {
        super(holder);
        this.mode = mode;
        // Copies the ids, so later changes to the caller's set do not affect this task.
        this.targetIds = new HashSet(targetViewIds);
        this.payload = source;
        this.timestamp = timestamps;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                ResultHolder data = this.resultHolder;
                JSONObject old = (JSONObject) data.value;
                JSONObject pushed = this.payload;
                String result;
                // Unchanged content yields null, which onResult treats as empty and does not send.
                // Changed content replaces the stored value before the string is returned.
                if (JsonDiffer.sameContent(pushed, old)) {
                    result = null;
                } else {
                    data.value = pushed;
                    result = pushed.toString();
                }
                return result;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                this.onResult((String) result);
                return;
            default:
                this.onResult((String) result);
                return;
        }
    }

    @Override
    public final void onResult(String result) {
        switch (this.mode) {
            case 0: {
                ViewRegistry registry = ViewRegistry.instance;
                if (registry != null) {
                    for (Object target : Collections.unmodifiableCollection(registry.entries)) {
                        ViewEntry entry = (ViewEntry) target;
                        if (this.targetIds.contains(entry.id)) {
                            NativeBridgeBase bridge = entry.bridge;
                            // Newer bridge updates win: with task timestamp 100 and lastUpdateTime
                            // 120 the bridge is skipped. State 3 prevents the same bridge from
                            // being sent twice in mode 0.
                            if (this.timestamp >= bridge.lastUpdateTime && bridge.state != 3) {
                                bridge.state = 3;
                                UIManagerBridge.instance.callMethod(bridge.getView(), "setNativeViewHierarchy", result, (String) bridge.sessionId);
                            }
                        }
                    }
                }
                // The base class gets the result whether or not any bridge was updated.
                super.onResult(result);
                return;
            }
            default:
                // A null or empty result means nothing changed, so no bridge is touched.
                if (!TextUtils.isEmpty(result)) {
                    ViewRegistry registry = ViewRegistry.instance;
                    if (registry != null) {
                        for (Object target : Collections.unmodifiableCollection(registry.entries)) {
                            ViewEntry entry = (ViewEntry) target;
                            if (this.targetIds.contains(entry.id)) {
                                NativeBridgeBase bridge = entry.bridge;
                                // Unlike mode 0, a bridge is updated whatever its current state,
                                // as long as its lastUpdateTime is not later than this task's
                                // timestamp.
                                if (this.timestamp >= bridge.lastUpdateTime) {
                                    bridge.state = 2;
                                    UIManagerBridge.instance.callMethod(bridge.getView(), "setNativeViewHierarchy", result, (String) bridge.sessionId);
                                }
                            }
                        }
                    }
                }
                super.onResult(result);
                return;
        }
    }
}
