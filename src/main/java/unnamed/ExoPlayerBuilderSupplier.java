/*
 * Supplies a value by calling one of four static ExoPlayer.Builder methods on the same
 * FactoryContext. Variants 0, 1 and 2 each pick their own method, and every other variant uses the
 * last one. Each get() call invokes the chosen method again.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public final class ExoPlayerBuilderSupplier implements ValueSupplier {
    public final FactoryContext builder;
    public final int variant;

    public ExoPlayerBuilderSupplier(FactoryContext builder, int variant) {
        this.variant = variant;
        this.builder = builder;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return ExoPlayer.Builder.a(this.builder);
            case 1:
                return ExoPlayer.Builder.f(this.builder);
            case 2:
                return ExoPlayer.Builder.q(this.builder);
            default:
                return ExoPlayer.Builder.n(this.builder);
        }
    }
}
