/*
 * Renders a source bitmap into a new bitmap with the target's width and height by filling that
 * rectangle with a shader of the bitmap. The target's scale mode first fills the static drawMatrix
 * from the target rect and the source size. That matrix then positions the shader, which tiles
 * with the target's tile mode where the bitmap does not cover the rect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

public final class ShaderTransformation extends PostprocessorBase {
    public final ShaderTarget target;

    public ShaderTransformation(ShaderTarget target) {
        this.target = target;
    }

    @Override
    public final CloseHelper transform(Bitmap bitmap, BitmapPoolBase bitmapFactory) {
        final ShaderTarget target = this.target;
        final Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        ((Sv2) target.scaleMode).K(ShaderTarget.drawMatrix, rect, bitmap.getWidth(), bitmap.getHeight(), 0.0f, 0.0f);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Shader.TileMode tileMode = target.tileMode;
        final BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        // The matrix the scale mode just filled places and scales the bitmap inside the target
        // rect.
        bitmapShader.setLocalMatrix(ShaderTarget.drawMatrix);
        paint.setShader(bitmapShader);
        // The output bitmap comes from the given pool at the target size in ARGB_8888, and the
        // source bitmap's config is not reused.
        final CloseHelper result = bitmapFactory.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            new Canvas((Bitmap) result.get()).drawRect(rect, paint);
            // The caller gets its own clone of the reference, and the finally block closes the
            // local one whether drawing succeeds or throws, so the bitmap lives exactly as long as
            // the returned clone.
            return result.clone();
        } finally {
            result.close();
        }
    }
}
