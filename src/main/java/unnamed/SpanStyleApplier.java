/*
 * Sets one span over a fixed range of a SpannableStringBuilder. The span's flags carry a priority
 * derived from the tree depth the caller passes in, so shallower spans get higher priority.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class SpanStyleApplier {
  public final int start;
  public final int end;
  public final SpanMarker span;

  public SpanStyleApplier(int start, int end, SpanMarker span) {
    super();
    this.start = start;
    this.end = end;
    this.span = span;
  }

  public final void apply(SpannableStringBuilder builder, int depth) {
    // A negative depth fails here, before the builder is touched.
    if (depth < 0) {
      throw new IllegalStateException("Check failed.");
    }

    int start = this.start;
    // A span at offset 0 uses SPAN_INCLUSIVE_INCLUSIVE (18). Any other start uses
    // SPAN_EXCLUSIVE_INCLUSIVE (34).
    int flags = start == 0 ? 18 : 34;

    // Depth 5 gives priority 250, shifted to 250<<16. Depth 300 gives -45, which logs the warning
    // and is clamped to 0. The mask 16711680 keeps only bits 16-23, and -16711681 clears those
    // bits from the base flags.
    int priority = 255 - depth;
    if (priority < 0) {
      FrescoLogger.warn("SetSpanOperation", "Text tree size exceeded the limit, styling may become unpredictable");
    }

    // The priority goes into bits 16-23 of the span flags
    int spanFlags = Math.max(priority, 0) << 16 & 16711680 | flags & -16711681;
    builder.setSpan(this.span, start, this.end, spanFlags);
  }
}
