package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ResultBuffer implements ModuleDataState {
    public volatile ArrayList samples;
    public JSONObject json;

    @Override
    public final boolean hasSamples() {
        // A null list and an empty list both count as no samples.
        return samples != null && !samples.isEmpty();
    }
}
