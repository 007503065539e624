package unnamed;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A parsed Content-Range header (see DeviceUtils.parseContentRange): the first and last byte
 * positions; last is Integer.MAX_VALUE when the range runs to the end of the resource.
 */
public final class ContentRange {
    /**
     * Splits a header such as "bytes 0-99/200" into unit, first, last and total.
     */
    public static final Lazy<Pattern> splitPattern = LazyKt.lazy(() -> Pattern.compile("[ \\-/]"));

    public final int first;
    public final int last;

    public ContentRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
