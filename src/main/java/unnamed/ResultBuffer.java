/*
 * Holds cell info and a JSON object; it is ready only when the cell list is non-null and
 * non-empty.
 */
package unnamed;

import com.bradania.android.sdk.Models.Passive.PCellInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ResultBuffer implements ModuleDataState {
    public volatile ArrayList<PCellInfo> cells;
    public JSONObject json;

    @Override
    public final boolean isReady() {
        return cells != null && !cells.isEmpty();
    }
}
