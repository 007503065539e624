package unnamed;

import android.text.style.BackgroundColorSpan;

/**
 * Adds SpanMarker to the platform span; bgColor is an ARGB int.
 */
public final class ColoredBackgroundSpan extends BackgroundColorSpan implements SpanMarker {
   public ColoredBackgroundSpan(int bgColor) {
      super(bgColor);
   }
}
