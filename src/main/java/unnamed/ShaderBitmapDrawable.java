/*
 * Draws a bitmap by filling the inherited path with a BitmapShader paint, so the image takes the
 * path's shape instead of being drawn as a rectangle. draw rebuilds the shader only when the
 * bitmap differs from the one last seen through bitmapRef, applies shaderMatrix while shaderDirty
 * is set, and clips to clipBounds. updateClipBounds fills clipBounds by mapping sourceBounds
 * through shaderMatrix. When the drawable is not enabled or there is no bitmap, drawing goes to
 * the wrapped BitmapDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ShaderBitmapDrawable extends WrapperDrawable {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public final Bitmap bitmap;
    public final Paint paint = new Paint();
    public WeakReference bitmapRef;
    public RectF clipBounds = null;

    public ShaderBitmapDrawable(Resources resources, Bitmap bitmap, Paint paint) {
        super(new BitmapDrawable(
                resources,
                bitmap
        ));
        Paint boundsPaint = new Paint(1);
        this.bitmap = bitmap;
        if (paint != null) {
            this.paint.set(paint);
        }
        // Setting flags to 1 leaves only Paint.ANTI_ALIAS_FLAG, replacing any flags copied from
        // the given paint.
        this.paint.setFlags(1);
        boundsPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onStateReset() {
    }

    @Override
    public final void setAlpha(int i) {
        super.setAlpha(i);
        Paint paint = this.paint;
        // Only a real change of alpha updates the paint and requests a redraw, so repeated equal
        // values cause no invalidation.
        if (i != paint.getAlpha()) {
            paint.setAlpha(i);
            super.setAlpha(i);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void updateClipBounds() {
        super.updateClipBounds();
        if (this.clipBounds == null) {
            // The rectangle is created once and reused by later calls, which overwrite it through
            // mapRect.
            this.clipBounds = new RectF();
        }
        this.shaderMatrix.mapRect(
                this.clipBounds,
                this.sourceBounds
        );
    }

    @Override
    public final void draw(Canvas canvas) {
        TraceHelper.isTracing();
        if (!(this.enabled && this.bitmap != null)) {
            super.draw(canvas);
            TraceHelper.isTracing();
            return;
        }
        updateClipBounds();
        computePath();
        Reference reference = this.bitmapRef;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        // Comparing against a WeakReference detects a new bitmap without keeping the old one
        // alive. A rebuilt shader is marked dirty so that its matrix gets set below.
        if (reference == null || reference.get() != bitmap) {
            this.bitmapRef = new WeakReference<>(bitmap);
            if (bitmap != null) {
                // With CLAMP, any part of the path that lies outside the bitmap repeats the
                // bitmap's edge pixels.
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
                shaderDirty = true;
            }
        }
        // shaderDirty stays set while the paint has no shader, so the matrix is applied as soon as
        // a shader exists.
        if (shaderDirty) {
            Shader shader = paint.getShader();
            if (shader != null) {
                shader.setLocalMatrix(shaderMatrix);
                shaderDirty = false;
            }
        }
        paint.setFilterBitmap(filterEnabled);
        // Each save is paired with restoreToCount, so drawMatrix and the clip do not carry over
        // into later drawing on the same canvas.
        int save = canvas.save();
        canvas.concat(drawMatrix);
        RectF rectF = this.clipBounds;
        Path path = this.path;
        if (rectF != null) {
            int save2 = canvas.save();
            canvas.clipRect(this.clipBounds);
            canvas.drawPath(path, paint);
            canvas.restoreToCount(save2);
        }
        else {
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
        TraceHelper.isTracing();
    }
}
