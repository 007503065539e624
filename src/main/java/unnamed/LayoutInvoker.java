/*
 * Function2 that captures the arguments of one layoutContent call and, when invoked with a
 * composer, replays that call with the same stored values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LayoutInvoker implements Function2 {
    public final LayoutModifier2 modifier;
    public final ConnectionItem contentDescriptor;
    public final Alignment alignment;
    public final int contentScale;
    public final float alpha;
    public final String label;
    public final float weight;
    public final boolean enabled;
    public final int flags;
    public final int changedBits;

    public LayoutInvoker(LayoutModifier2 modifier, ConnectionItem contentDescriptor, Alignment alignment, int contentScale, float alpha, String label, float weight, boolean enabled, int flags, int changedBits) {
        this.modifier = modifier;
        this.contentDescriptor = contentDescriptor;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.label = label;
        this.weight = weight;
        this.enabled = enabled;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored flags get bit 1 ORed in before passing through updateChangedFlags, while
        // changedBits goes through untouched; the second invoke argument is ignored.
        LayoutFunctions.layoutContent(this.modifier, this.contentDescriptor, this.alignment, this.contentScale, this.alpha, this.label, this.weight, this.enabled, composer, ComposeUtils.updateChangedFlags(this.flags | 1), this.changedBits);
        // Function2 must return an Object, so Unit is returned and callers get no other result.
        return Unit.INSTANCE;
    }
}
