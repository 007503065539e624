/*
 * Declares one setter per pager view property, each taking the target View and the new value. Page
 * numbers, the offscreen limit and the margin are ints; scroll and overdrag switches are booleans;
 * keyboard dismiss, layout direction, orientation and overscroll modes are strings.
 */
package unnamed;

import android.view.View;

public abstract interface ViewPagerManagerInterface extends ViewManagerDelegate2 {
   public abstract void setInitialPage(final View view, final int value);

   public abstract void setKeyboardDismissMode(final View view, final String value);

   public abstract void setLayoutDirection(final View view, final String value);

   public abstract void setOffscreenPageLimit(final View view, final int value);

   public abstract void setOrientation(final View view, final String value);

   public abstract void setOverScrollMode(final View view, final String value);

   public abstract void setOverdrag(final View view, final boolean value);

   public abstract void setPage(final View view, final int value);

   public abstract void setPageMargin(final View view, final int value);

   public abstract void setPageWithoutAnimation(final View view, final int value);

   public abstract void setScrollEnabled(final View view, final boolean value);

   public abstract void setScrollEnabledImperatively(final View view, final boolean value);
}
