/*
 * Kind 0 calls ExoPlayer.Builder.t with the stored context, and every other kind, negatives
 * included, calls ExoPlayer.Builder.i; nothing is cached, so each get() makes a new call.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Supplies one of two player components, selected by {@code kind}.
 */
public final class PlayerBuilderSupplier implements ObjectSupplier {
    public final int kind;
    public final PlayerContext context;

    public PlayerBuilderSupplier(PlayerContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.t(context);
            default:
                return ExoPlayer.Builder.i(context);
        }

    }
}
