/*
 * Modifier node that draws its content and keeps an attached painter handle sized from a provider.
 * The provider's size, read in the node's measure scope, is added to the lazily derived intrinsic
 * size and drives creating or updating the handle. Each real size change is reported once through
 * onSizeChanged. On attach the node starts observing density and a coroutine fed by a channel that
 * every draw signals; on detach the handle is dismissed and dropped.
 */
package unnamed;

import android.view.View;

public final class PainterViewNode extends ModifierNodeBase implements StateListener, DrawNode, LifecycleAwareListener, ReadObserverNode {
    public MeasureScope density;
    /**
     * Size last reported through onSizeChanged, used to suppress repeated reports of the same
     * size.
     */
    public ServerAdCallback lastSize;
    public long intrinsicSize;
    public PainterFactory painterFactory;
    public SizeCallback onSizeChanged;
    public DerivedStateRecord sizeState;
    public SizeProvider sizeProvider;
    public View view;
    public PainterHandle painterHandle;
    /**
     * Holds the latest coordinator passed to onStateChanged.
     */
    public final SettableFuture drawableState;
    /**
     * Created on attach; each draw offers one signal into it for the coroutine started there.
     */
    public Channel animationJob;

    public PainterViewNode(SizeProvider sizeProvider, SizeCallback onSizeChanged, PainterFactory painterFactory) {
        this.sizeProvider = sizeProvider;
        this.onSizeChanged = onSizeChanged;
        this.painterFactory = painterFactory;
        PoolConfigBundle initialState = PoolConfigBundle.instance;
        this.drawableState = new SettableFuture(null, initialState);
        // Two packed NaN floats mark an unspecified size.
        this.intrinsicSize = 9205357640488583168L;
    }

    @Override
    public final void onStateChanged(NodeCoordinator coordinator) {
        this.drawableState.setValue(coordinator);
    }

    @Override
    public final void observeDensity() {
        ReadObservers.observe(this, new PainterViewNodeLambda(this, 0));
    }

    @Override
    public final void onEvent(ActionSink sink) {
        sink.set(PainterKeys.key, new PainterViewNodeLambda(this, 1));
    }

    @Override
    public final void draw(DrawTarget drawScope) {
        ((NodeDrawTarget) drawScope).drawContent();
        // The signal is offered only after drawContent; before the first attach the channel is
        // null and nothing is sent.
        ChannelSink channel = this.animationJob;
        if (channel != null) {
            channel.offer(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAttach() {
        observeDensity();
        // A fresh channel is created on every attach rather than once in the constructor.
        this.animationJob = ResultKt.newChannel(0, 7, null);
        CoroutineLaunchers.launch(getCoroutineScope(), null, LaunchMode.UNDISPATCHED, new PainterViewNodeJob(this, null), 1);
    }

    @Override
    public final void onDetach() {
        PainterHandle painterHandle = this.painterHandle;
        if (painterHandle != null) {
            ((PainterHandleImpl) painterHandle).dismiss();
        }
        // Clearing the reference makes the next size update create a new handle through
        // attachPainter.
        this.painterHandle = null;
    }

    public final long getIntrinsicSize() {
        // The derived size state is built once and cached; the fallback below returns the
        // unspecified-size value if it is still null.
        if (this.sizeState == null) {
            this.sizeState = FutureUtil.derive(new PainterViewNodeLambda(this, 2));
        }
        DerivedStateRecord derivedState = this.sizeState;
        if (derivedState != null) {
            return ((PackedOffset) derivedState.getValue()).packedValue;
        }
        return 9205357640488583168L;
    }

    public final void attachPainter() {
        // Any previous handle is dismissed before a new one replaces it.
        PainterHandle painterHandle = this.painterHandle;
        if (painterHandle != null) {
            ((PainterHandleImpl) painterHandle).dismiss();
        }
        View view = this.view;
        if (view == null) {
            // View and density are resolved from the node tree only when not already cached, then
            // kept for later calls.
            view = FreqReader.requireView(this);
        }
        this.view = view;
        MeasureScope measureScope = this.density;
        if (measureScope == null) {
            measureScope = Dispatchers.requireNode(this).measureScope;
        }
        this.density = measureScope;
        this.painterHandle = this.painterFactory.create(view, measureScope);
        notifySizeChanged();
    }

    public final void updateIntrinsicSize() {
        MeasureScope measureScope = this.density;
        if (measureScope == null) {
            measureScope = Dispatchers.requireNode(this).measureScope;
            this.density = measureScope;
        }
        long size = ((PackedOffset) this.sizeProvider.invoke(measureScope)).packedValue;
        // Masking clears both sign bits so a negatively signed unspecified value still matches
        // 0x7FC000007FC00000, which equals the unspecified-size constant set in the constructor.
        long maskedSize = size & 0x7FFFFFFF7FFFFFFFL;
        // If either the provided size or the current intrinsic size is unspecified, the node
        // stores the unspecified value and dismisses the handle, but keeps the reference.
        if (maskedSize == 0x7FC000007FC00000L || (0x7FFFFFFF7FFFFFFFL & getIntrinsicSize()) == 0x7FC000007FC00000L) {
            this.intrinsicSize = 0x7FC000007FC00000L;
            PainterHandle painterHandle = this.painterHandle;
            if (painterHandle != null) {
                ((PainterHandleImpl) painterHandle).dismiss();
                return;
            }
            return;
        }
        // Otherwise the provided size is added to the derived intrinsic size; a handle is created
        // on first use, updated with the new size, and the change is reported.
        this.intrinsicSize = PackedOffset.plus(getIntrinsicSize(), size);
        if (this.painterHandle == null) {
            attachPainter();
        }
        PainterHandle painterHandle2 = this.painterHandle;
        if (painterHandle2 != null) {
            painterHandle2.update(this.intrinsicSize, 0x7FC000007FC00000L);
        }
        notifySizeChanged();
    }

    public final void notifySizeChanged() {
        PainterHandle painterHandle = this.painterHandle;
        if (painterHandle != null) {
            MeasureScope measureScope = this.density;
            if (measureScope != null) {
                long size = ((PainterHandleImpl) painterHandle).getSize();
                ServerAdCallback last = this.lastSize;
                // Reports only when the size differs from the last reported one, converted through
                // the density scope; with no handle or density nothing is reported.
                if (last == null || size != last.packedValue) {
                    SizeCallback onSizeChanged = this.onSizeChanged;
                    long size2 = ((PainterHandleImpl) painterHandle).getSize();
                    long density = measureScope.convertSize(FreqReader.toSize(size2));
                    onSizeChanged.invoke(new PackedSize(density));
                    long size3 = ((PainterHandleImpl) painterHandle).getSize();
                    this.lastSize = new ServerAdCallback(size3);
                }
            }
        }
    }
}
