/*
 * Gson model of one debug command, targeted by package name and by unique ID. Two checks decide
 * whether it applies. The app check needs the app to be listed explicitly, while the unique-ID
 * check passes when no IDs are listed.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.PreferencesStore;

public class DebugCmd {

    @SerializedName("appIds")
    private List<String> appIds = null;
    @SerializedName("uniqueIds")
    private List<String> uniqueIds = null;

    // Getters --------------------------------------------------------------------------------------

    public List<String> getAppIds() {
        return appIds;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    // Logic functions ------------------------------------------------------------------------------

    public boolean allowForAppId(Context context) {
        if (getAppIds() == null || getAppIds().isEmpty()) return false;

        String currentPackageName = context.getApplicationContext().getPackageName();
        for (String packageName : getAppIds()) {
            if (packageName != null && packageName.contentEquals(currentPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the opposite default from allowForAppId: a null or empty list accepts every device. A
     * non-empty list requires the ID stored in PreferencesStore to match one entry exactly.
     */
    public boolean allowForUniqueId(Context context) {
        if (getUniqueIds() == null || getUniqueIds().isEmpty()) return true;

        String currentUniqueId = PreferencesStore.getInstance(context).getUniqueId();
        for (String uniqueId : getUniqueIds()) {
            if (uniqueId != null && uniqueId.contentEquals(currentUniqueId)) {
                return true;
            }
        }
        return false;
    }

    // toString -------------------------------------------------------------------------------------

    @Override
    public String toString() {
        // Wraps each list in a one-element array, so the output shows the list inside extra
        // brackets, for example "[[a, b]]" or "[null]".
        return "DebugCmd{" +
                "appIds=" + Arrays.toString(new List[]{appIds}) +
                ", uniqueIds=" + Arrays.toString(new List[]{uniqueIds}) +
                '}';
    }
}
