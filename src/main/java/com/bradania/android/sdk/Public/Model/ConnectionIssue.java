package com.bradania.android.sdk.Public.Model;

/**
 * The issue type of BradaniaSDK.reportConnectionIssue as it goes into the report's
 * "ConnectionIssue" field.
 */
public final class ConnectionIssue {
    private ConnectionIssue() {
    }

    /**
     * The issue type's text: its decimal code (the SDK defines no names for the codes; the report
     * code checks them as numbers, e.g. 5, 6, 7, 9, 10, 11, 13).
     */
    public static String getString(int issueType) {
        return String.valueOf(issueType);
    }
}
