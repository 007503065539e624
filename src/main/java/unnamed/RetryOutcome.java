/*
 * Three outcome constants. $ENTRIES caches them as Kotlin enum entries in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RetryOutcome {
    SUCCESS,
    RETRYABLE,
    PERMANENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
