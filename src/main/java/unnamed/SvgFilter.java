/*
 * Produces a bitmap the same size as the input, in ARGB_8888, with the bitmap SvgFilterBase.k
 * returns for maskKey drawn on it. The offset comes from the width and height lengths after
 * mapping through the SVG view's transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.facebook.react.bridge.ReactContext;

import java.util.HashMap;

public final class SvgFilter extends SvgFilterBase {
    public SvgLength heightLength;
    public String maskKey;
    public SvgLength widthLength;

    public SvgFilter(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public final Bitmap applyFilter(HashMap map, Bitmap bitmap) {
        Bitmap source = SvgFilterBase.k(map, bitmap, this.maskKey);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        SvgLength width = this.widthLength;
        // A missing length gives an offset of 0 on that axis.
        float dx = width != null ? (float) relativeOnWidth(width) : 0.0f;
        SvgLength height = this.heightLength;
        float dy = height != null ? (float) relativeOnHeight(height) : 0.0f;
        RectF rectF = new RectF(0.0f, 0.0f, dx, dy);
        getSvgView().getCtm().mapRect(rectF);
        // A negative mapped edge is used as the offset; otherwise the mapped size is.
        float x = rectF.left;
        // Example: width 10 under a scale of 2 maps to left 0 and right 20, so x is 20. Under a
        // scale of -2, left is -20, so x is -20.
        if (!(x < 0.0f)) {
            x = rectF.width();
        }
        float f = rectF.top;
        canvas.drawBitmap(source, x, f < 0.0f ? f : rectF.height(), null);
        return result;
    }
}
