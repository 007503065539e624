/*
 * Kinds of request failure: invalid app id or SDK version, non-success HTTP status, empty body, or
 * invalid JSON.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCode {
    INVALID_APP_ID,
    INVALID_SDK_VERSION,
    NON_SUCCESS_HTTP,
    EMPTY_BODY,
    INVALID_JSON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
