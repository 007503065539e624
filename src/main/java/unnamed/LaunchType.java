/*
 * Enumerates three launch causes: a notification click, an app open and an app close.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LaunchType {
   NOTIFICATION_CLICK,
   APP_OPEN,
   APP_CLOSE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
