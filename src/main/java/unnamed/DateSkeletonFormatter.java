/*
 * Formats Long date values for a locale through skeleton patterns, sharing one cache map across
 * calls; all instances compare equal and share one fixed hash.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class DateSkeletonFormatter {
    public final LinkedHashMap cache = new LinkedHashMap();

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DateSkeletonFormatter)) {
            return false;
        }
        ((DateSkeletonFormatter) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 436998964;
    }

    public final String formatDate(Long l, Locale locale, boolean z) {
        if (l == null) {
            return null;
        }
        // A null date returns null; the flag picks the long skeleton with weekday and full month,
        // otherwise the short one.
        return DateFormatting.formatWithSkeleton(l, z ? "yMMMMEEEEd" : "yMMMd", locale, this.cache);
    }
}
