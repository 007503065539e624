/*
 * Supplies a newly created blank 50 by 50 ARGB_8888 bitmap as the default video poster on each
 * call.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DefaultPosterProvider extends BaseChromeClient {
    public DefaultPosterProvider(EventDispatcher2 webView) {
        super(webView);
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }
}
