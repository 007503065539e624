/*
 * Applies rounding described by a ParamsKey to drawables. Type 2 replaces the drawable itself with
 * a Rounding* copy, or for a DelegatingDrawable the innermost held drawable. Type 1 wraps the
 * drawable in an OverlayRoundingDrawable, and wrapWithCustom wraps it in a ScalingDrawable.
 * wrapDrawable picks the replacement by concrete class, and every rounded result receives the
 * key's settings through applyRoundingParams.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public abstract class DrawableWrappingUtils {
    /**
     * Shared placeholder swapped into a holder while its real child is detached and wrapped.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(0);

    public static Drawable wrapDrawable(Drawable drawable, ParamsKey paramsKey, Resources resources) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Paint paint = bitmapDrawable.getPaint();
            // Dereferences the key so a null key throws before the new drawable is built.
            paramsKey.getClass();
            // The rounded copy reuses the original's bitmap and paint.
            RoundingBitmapDrawable roundedBitmapDrawable = new RoundingBitmapDrawable(resources, bitmap, paint);
            applyRoundingParams(roundedBitmapDrawable, paramsKey);
            return roundedBitmapDrawable;
        }
        if (drawable instanceof NinePatchDrawable) {
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;
            SharedHelpers.checkParameterNotNull(ninePatchDrawable, "ninePatchDrawable");
            RoundingNinePatchDrawable roundedNinePatchDrawable = new RoundingNinePatchDrawable(ninePatchDrawable);
            applyRoundingParams(roundedNinePatchDrawable, paramsKey);
            return roundedNinePatchDrawable;
        }
        if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();
            RoundingColorDrawable roundedColorDrawable = new RoundingColorDrawable(color);
            applyRoundingParams(roundedColorDrawable, paramsKey);
            return roundedColorDrawable;
        }
        // Unsupported drawable types are logged and returned unchanged, so the caller gets the
        // input un-rounded.
        FrescoLogger.warn("WrappingUtils", "Don't know how to round that drawable: %s", drawable);
        return drawable;
    }

    /**
     * Pushes the key's values through setVolumes and its enabled flag through setMuted,
     * interleaved with the no-argument callbacks in this fixed order.
     */
    public static void applyRoundingParams(StateCallbacks stateCallbacks, ParamsKey paramsKey) {
        // A null key throws here before any callback runs.
        paramsKey.getClass();
        stateCallbacks.onFinish();
        stateCallbacks.setVolumes(paramsKey.values);
        stateCallbacks.onStart();
        stateCallbacks.onStop();
        stateCallbacks.onRelease();
        stateCallbacks.setMuted(paramsKey.enabled);
        stateCallbacks.onReset();
    }

    public static Drawable wrapIfRoundable(Drawable drawable, ParamsKey paramsKey, Resources resources) {
        try {
            // Paired with the call in finally, so the tracing calls bracket every return path.
            Assertions2.isTracing();
            // A null drawable or key, or any type other than 2, returns the input unchanged.
            if (drawable != null && paramsKey != null && paramsKey.type == 2) {
                if (drawable instanceof DelegatingDrawable) {
                    // Walk down to the innermost holder and round what it holds
                    DrawableHolder parent = (DelegatingDrawable) drawable;
                    // Stops at a holder that holds itself or holds a non-holder; for example,
                    // delegating to holder B to bitmap stops at B.
                    while (true) {
                        Drawable child = parent.getHeldDrawable();
                        if (child == parent || !(child instanceof DrawableHolder)) {
                            break;
                        }
                        parent = (DrawableHolder) child;
                    }
                    // The inner swap detaches the current child and leaves the placeholder, then
                    // the wrapped child is swapped back in. The outer drawable is returned, so the
                    // caller's reference stays the same object.
                    parent.swapDrawable(wrapDrawable(parent.swapDrawable(TRANSPARENT_DRAWABLE), paramsKey, resources));
                    return drawable;
                }
                return wrapDrawable(drawable, paramsKey, resources);
            }
            return drawable;
        } finally {
            Assertions2.isTracing();
        }
    }

    public static Drawable wrapWithOverlay(Drawable drawable, ParamsKey paramsKey) {
        OverlayRoundingDrawable bitmapMaskDrawable;
        try {
            Assertions2.isTracing();
            // Only type 1 gets the overlay; anything else passes through.
            if (drawable == null || paramsKey == null || paramsKey.type != 1) {
                return drawable;
            }
            bitmapMaskDrawable = new OverlayRoundingDrawable(drawable);
            applyRoundingParams(bitmapMaskDrawable, paramsKey);
            // The overlay color comes from the key's size field, and invalidateSelf redraws with
            // it.
            bitmapMaskDrawable.overlayColor = paramsKey.size;
            bitmapMaskDrawable.invalidateSelf();
            return bitmapMaskDrawable;
        } finally {
            Assertions2.isTracing();
        }
    }

    public static Drawable wrapWithCustom(Drawable drawable, ScaleMode scaleMode) {
        Assertions2.isTracing();
        // A null drawable or scale mode returns the input unwrapped.
        if (drawable == null || scaleMode == null) {
            Assertions2.isTracing();
            return drawable;
        }
        ScalingDrawable translate = new ScalingDrawable(drawable, scaleMode);
        Assertions2.isTracing();
        return translate;
    }
}
