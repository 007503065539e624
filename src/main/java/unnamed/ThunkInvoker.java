/*
 * Invokable over a ComposerImpl, chosen by which; any value other than 0 returns the result of
 * composer.resolve().
 */
package unnamed;

public final class ThunkInvoker implements Invokable {
    public final int which;
    public final ComposerImpl composer;

    public ThunkInvoker(ComposerImpl composerImpl, int i) {
        this.which = i;
        this.composer = composerImpl;
    }

    /**
     * Fixes the selector at 0 and keeps only the composer from its arguments.
     */
    public ThunkInvoker(ComposerImpl composerImpl, SavedStateToken savedStateToken) {
        this.which = 0;
        this.composer = composerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                throw null;
            case 1:
                return this.composer.resolve();
            default:
                return this.composer.resolve();
        }
    }
}
