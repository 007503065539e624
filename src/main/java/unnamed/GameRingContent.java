package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The inside of a game's ring (WidgetComposablesKt.GameRingIcon): the game tile of innerSize,
 * centred by the ring's box, showing the logo or the initials (BitmapOverlayLambda). inset is the
 * gap GameRingIcon already took off innerSize.
 */
public final class GameRingContent implements Function2 {
    public final float size;
    public final float inset;
    public final float innerSize;
    public final Bitmap bitmap;
    public final GameEntry entry;

    public GameRingContent(float size, float inset, float innerSize, Bitmap bitmap, GameEntry entry) {
        this.size = size;
        this.inset = inset;
        this.innerSize = innerSize;
        this.bitmap = bitmap;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The size-first constructor selects the tile variant (background box with the logo
            // or initials inside).
            new BitmapOverlayLambda(this.innerSize, this.bitmap, this.entry).invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
