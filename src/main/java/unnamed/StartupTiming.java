/*
 * Two startup timing choices. ENTRIES caches the Kotlin enum entries list built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum StartupTiming {
    IMMEDIATE,
    APP_STARTUP;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
