package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One game of the widget's game row, drawn by WidgetComposablesKt.GameRingIcon. Kinds 0 and 1 are
 * the cell content of the two-column and the three-column row (GamesSection): the game's logo is
 * looked up in the bitmap map by package name. Kind 2 restarts GameRingIcon with the arguments of
 * its last composition.
 */
public final class GameRowContent implements Function2 {
    public final int kind;
    public final GameEntry game;
    public final float size;
    public final Map bitmaps;
    public final Bitmap bitmap;
    public final String source;
    public final int changed;

    public GameRowContent(GameEntry game, float size, Map bitmaps, String source, int kind) {
        this.kind = kind;
        this.game = game;
        this.size = size;
        this.bitmaps = bitmaps;
        this.bitmap = null;
        this.source = source;
        this.changed = 0;
    }

    public GameRowContent(GameEntry game, float size, Bitmap bitmap, String source, int changed) {
        this.kind = 2;
        this.game = game;
        this.size = size;
        this.bitmaps = null;
        this.bitmap = bitmap;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (this.kind == 2) {
            WidgetComposablesKt.GameRingIcon(this.game, this.size, this.bitmap, this.source, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        int changed = (Integer) changedArg;
        // Low two bits equal to 2 allow skipping when the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // A game without a downloaded logo gets null, and GameRingIcon shows its initials.
            Bitmap logo = (Bitmap) this.bitmaps.get(this.game.packageName);
            WidgetComposablesKt.GameRingIcon(this.game, this.size, logo, this.source, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
