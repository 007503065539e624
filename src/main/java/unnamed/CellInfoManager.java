package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Device details for the SDK's result logs. */
public final class CellInfoManager {
    private CellInfoManager() {
    }

    /**
     * Adds the phone's maker and model ("Manufacturer", "Model"), the two device keys the speed
     * test log does not write itself (the Wi-Fi test log writes them next to Brand and Device).
     */
    public static void getPhoneInfo(Context context, JSONObject json) throws JSONException {
        json.put("Manufacturer", Build.MANUFACTURER);
        json.put("Model", Build.MODEL);
    }
}
