/*
 * Keeps a ViewBounds for animator callbacks but overrides none of the adapter's empty methods.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter
{
    private final ViewBounds mViewBounds;

    public ViewBoundsListener(ViewBounds viewBounds)
    {
        mViewBounds = viewBounds;
    }
}
