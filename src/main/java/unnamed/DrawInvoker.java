/*
 * Deferred hit-test call built from values captured at construction. On each invoke it looks up
 * the node that follows the captured modifier node for the state's node kind. It then passes that
 * node and the other captured values unchanged to the renderer's hitWithDistance and returns Unit.
 */
package unnamed;

public final class DrawInvoker extends BaseFunction implements Invokable {

    public final CoordinatorNode renderer;
    public final ChainNode modifier;
    public final ProbeHandler state;
    public final long sizeBits;
    public final HitResult brush;
    public final int mode;
    public final boolean clipEnabled;
    public final float alpha;
    public final boolean visible;

    public DrawInvoker(final CoordinatorNode npr, final ChainNode modifier, final ProbeHandler state, final long sizeBits, final HitResult brush, final int mode, final boolean clipEnabled, final float alpha, final boolean visible) {
        super(0);
        this.renderer = npr;
        this.modifier = modifier;
        this.state = state;
        this.sizeBits = sizeBits;
        this.brush = brush;
        this.mode = mode;
        this.clipEnabled = clipEnabled;
        this.alpha = alpha;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // The node lookup runs on every invoke rather than once in the constructor, so it reflects
        // the chain as it stands at call time.
        final ChainNode e = ContextUtils.nextNode(this.modifier, this.state.nodeKind());
        final CoordinatorNode npr = this.renderer;
        final ProbeHandler state = this.state;
        final long sizeBits = this.sizeBits;
        final HitResult brush = this.brush;
        final int mode = this.mode;
        final boolean clipEnabled = this.clipEnabled;
        final float alpha = this.alpha;
        final boolean visible = this.visible;
        npr.hitWithDistance(e, state, sizeBits, brush, mode, clipEnabled, alpha, visible);
        return UnitValue.INSTANCE;
    }

}
