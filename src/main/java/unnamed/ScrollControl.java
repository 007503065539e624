package unnamed;

import android.view.View;

/**
 * Contract reporting whether scrolling is enabled and whether a given view can scroll.
 */
public interface ScrollControl {
  boolean getScrollEnabled();

  boolean canScroll(View view);
}
