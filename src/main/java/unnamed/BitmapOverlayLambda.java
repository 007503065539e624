/*
 * Draws a round game tile for a Glance widget as a composable lambda with two modes, chosen by
 * which constructor was used. The outer mode sizes a box to the tile, paints a background drawable
 * and centres an inner lambda inside it. That inner lambda is built in the other mode with the
 * same bitmap, size and entry. The inner mode shows the bitmap cropped to a circle, or, when the
 * bitmap is null, the first two letters of the entry's name in upper case and the accent colour.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

import com.norrebex.gamebooster.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BitmapOverlayLambda implements Function2 {
    /**
     * A value of 0 selects the inner image or text content, and any other value selects the outer
     * box. Only the order of the constructor's arguments tells the two modes apart.
     */
    public final int variant;
    public final float size;
    public final Bitmap bitmap;
    public final GameEntry entry;

    /**
     * Putting size before the bitmap makes variant 1, the outer box that hosts the inner content.
     */
    public BitmapOverlayLambda(float size, Bitmap bitmap, GameEntry entry) {
        this.variant = 1;
        this.size = size;
        this.bitmap = bitmap;
        this.entry = entry;
    }

    /**
     * Putting the bitmap first makes variant 0, the inner image-or-initials content.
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
                // The low two bits of changed describe the parameters. When they equal 2 and the
                // composer is skipping, nothing is redrawn and the group is skipped.
                boolean dirty = (changed & 3) == 2;
                Composer impl = composer;
                if (!dirty || !impl.getSkipping()) {
                    Bitmap bitmap0 = this.bitmap;
                    float size = this.size;
                    if(bitmap0 != null) {
                        // The two branches use distinct replace-group keys, so Compose can swap
                        // between image and text without mixing their slots.
                        impl.startReplaceGroup(-936287707);
                        ImageProvider bp = ImageKt.ImageProvider(bitmap0);
                        // The radius is half the size, so a square bitmap shows as a circle. For
                        // example, size 48 gives radius 24.
                        // Content scale 0 is crop, so the logo fills the round tile.
                        WidgetLayout.image(bp, WidgetLayout.cornerRadius(WidgetLayout.size(GlanceModifier.Companion, size), size / 2), 0, null, impl, 0);
                        impl.endReplaceGroup();
                    }
                    else {
                        impl.startReplaceGroup(-935962703);
                        GameEntry info = this.entry;
                        // take copes with names shorter than two characters, so "x" gives "X".
                        // Locale.ROOT keeps the case mapping the same whatever the device
                        // language.
                        String abbr = StringsKt.take(info.name, 2).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(abbr, "toUpperCase(...)");
                        ColorProvider color = WidgetComposablesKt.accentColor;
                        // The font size is 34% of the tile size in sp, so size 48 gives about 16.3;
                        // the weight is bold (700).
                        TextStyle style = WidgetLayout.textStyle(color, size * 0.34f, 700);
                        TextKt.Text(abbr, null, style, 0, impl, 0, 10);
                        impl.endReplaceGroup();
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
                Composer impl1 = composer1;
                if (!dirty1 || !impl1.getSkipping()) {
                    float size = this.size;
                    GlanceModifier gm = WidgetLayout.background(WidgetLayout.size(GlanceModifier.Companion, size), ImageKt.ImageProvider(R.drawable.widget_game_bg));
                    // The lambda is remembered under a fixed key, so the same instance survives
                    // recompositions. The bitmap, size and entry pass through to it unchanged.
                    ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(47256317, true, new BitmapOverlayLambda(this.bitmap, size, this.entry), impl1, 54);
                    BoxKt.Box(gm, Alignment.Companion.getCenter(), (Function2) lambda, impl1, 384, 0);
                    return Unit.INSTANCE;
                }
                impl1.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
