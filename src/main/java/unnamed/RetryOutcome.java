package unnamed;

import kotlin.enums.EnumEntries;

public enum RetryOutcome {
    SUCCESS,
    RETRYABLE,
    PERMANENT;

    /**
     * Built once from values(), in declaration order: SUCCESS, RETRYABLE, PERMANENT.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
