package unnamed;

import android.graphics.Bitmap;

import com.norrebex.gamebooster.R;

import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * One class holds two composable bodies chosen by variant. Variant 1 draws the background box, and
 * variant 0 draws the bitmap or the initials inside it.
 */
public final class BitmapOverlayLambda implements Function2 {
    public final int variant;
    public final float size;
    public final Bitmap bitmap;
    public final GameEntry entry;

    public BitmapOverlayLambda(float size, Bitmap bitmap, GameEntry entry) {
        this.variant = 1;
        this.size = size;
        this.bitmap = bitmap;
        this.entry = entry;
    }

    /**
     * Putting the Bitmap first selects variant 0. Swapping the first two arguments picks the other
     * constructor.
     */
    public BitmapOverlayLambda(Bitmap bitmap, float size, GameEntry entry) {
        this.variant = 0;
        this.bitmap = bitmap;
        this.size = size;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // A value of 2 in the low two bits of changed lets the call be skipped. Whenever
                // the body does not run, skipToGroupEnd must be called.
                boolean dirty = (changed & 3) == 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.needsUpdate(changed & 1, !dirty)) {
                    Bitmap bitmap0 = this.bitmap;
                    float size = this.size;
                    if(bitmap0 != null) {
                        // Each branch opens and closes its own group key, so switching between
                        // bitmap and initials replaces the content rather than reusing it.
                        impl.startReplaceableGroup(-936287707);
                        BitmapImageProvider bp = new BitmapImageProvider(bitmap0);
                        // The radius is half the size, so a square bitmap shows as a circle. For
                        // example, size 48 gives radius 24.
                        CoroutineExceptionsKt.Image(bp, CornerModifiers.cornerRadius(ContextUtils.toDp(size), size / 2), 0, null, impl, 48, 16);
                        impl.endReplaceableGroup(false);
                    }
                    else {
                        impl.startReplaceableGroup(-935962703);
                        GameEntry info = this.entry;
                        // Takes the first two characters of the name and upper-cases them with
                        // Locale.ROOT, so the device locale cannot change the letters. For
                        // example, "steam" becomes "ST".
                        String abbr = StringUtils2.firstChars(2, info.name).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(abbr, "toUpperCase(...)");
                        ColorProvider color = WidgetComposablesKt.accentColor;
                        // The font size is 34% of the tile size, so size 48 gives about 16.3.
                        long fontSize = StringResources.sizeOf(size * 0.34f, 4294967296L);
                        LongWrapper wrappedSize = new LongWrapper(fontSize);
                        FontWeight weight = new FontWeight(700);
                        Closeables.Text(abbr, null, new TextStyle(color, wrappedSize, weight, null, 120), 0, impl, 0, 10);
                        impl.endReplaceableGroup(false);
                    }
                    return Unit.INSTANCE;
                }
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer1 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                boolean dirty1 = (changed & 3) == 2;
                ComposerImpl impl1 = (ComposerImpl) composer1;
                if (impl1.needsUpdate(changed & 1, !dirty1)) {
                    float size = this.size;
                    GlanceModifier gm = ModifierUtils.background(ContextUtils.toDp(size), new DrawableResource(R.drawable.widget_game_bg));
                    // Built with the bitmap-first constructor, so the box content runs variant 0.
                    ComposableLambda lambda = ComposableLambdas.composableLambda(47256317, new BitmapOverlayLambda(this.bitmap, size, this.entry), impl1);
                    CoroutineExceptionsKt.Box(gm, ConfigStore2.defaultConfig, lambda, impl1, 384, 0);
                    return Unit.INSTANCE;
                }
                impl1.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
