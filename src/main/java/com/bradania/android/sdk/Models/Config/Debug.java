/*
 * Gson model for debug options: a list of debug commands and a unique-ID sending mode. The mode
 * holds one of three string constants and defaults to "gdpr".
 */
package com.bradania.android.sdk.Models.Config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Debug {

    @SerializedName("debugCommands")
    private List<DebugCmd> debugCmds = null;

    /**
     * Gson keeps the GDPR default when the key is absent, because the class has an implicit
     * no-argument constructor. Any other string in the JSON is stored as it is.
     */
    @SerializedName("sendUniqueID")
    private String sendUniqueID = UNIQUE_ID_GDPR_MODE;

    // Constants ------------------------------------------------------------------------------------

    public static final String UNIQUE_ID_NO_MODE = "no";
    public static final String UNIQUE_ID_YES_MODE = "yes";
    public static final String UNIQUE_ID_GDPR_MODE = "gdpr";

    // Getters --------------------------------------------------------------------------------------

    public List<DebugCmd> getDebugCmds() {
        return debugCmds;
    }

    public String getSendUniqueID() {
        return sendUniqueID;
    }

    // Setters --------------------------------------------------------------------------------------

    public void setSendUniqueID(String sendUniqueID) {
        this.sendUniqueID = sendUniqueID;
    }
}
