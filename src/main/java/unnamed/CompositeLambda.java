/*
 * One Function1 whose behaviour is picked by kind, and which reads its three captured objects in a
 * different role for each kind. The kinds cover: lifecycle observer setup and disposal, drawing a
 * hosted view into a canvas, drag-and-drop hit testing, setting layer alpha, scale and transform
 * origin, mapping a transition phase to a size, a focus-search predicate, and advancing a bounded
 * value before launching an update task. The captured objects are final, so an instance answers
 * the same way on every invoke. A caller that pairs a kind with objects of the wrong types gets a
 * ClassCastException from the casts.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class CompositeLambda extends BaseFunction implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Fixes kind to 6, the focus-search predicate. The function argument must really be a
     * BaseFunction, or the cast throws.
     */
    public CompositeLambda(ObserverNode node, FocusRootState rootState, Function1 function) {
        super(1);
        this.kind = 6;
        this.first = node;
        this.second = rootState;
        this.third = (BaseFunction) function;
    }

    /**
     * General constructor: the caller picks kind, and first, second and third must match the types
     * that kind casts them to in invoke.
     */
    public CompositeLambda(Object o, Object o1, Object o2, int kind) {
        super(1);
        this.kind = kind;
        this.first = o;
        this.second = o1;
        this.third = o2;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                DialogRequest lifecycle$Event = (DialogRequest) o;
                // The forwarder wraps the second object as its callback and is registered on the
                // first object's lifecycle. The returned DisposeAction receives the third object,
                // the owner and that same forwarder. The incoming event is only cast, never read.
                LifecycleEventForwarder function11 = new LifecycleEventForwarder((Function1) this.second, 0);
                EventArg lifecycleOwner = (EventArg) this.first;
                lifecycleOwner.getLifecycle().addEventObserver(function11);
                return new DisposeAction((Invokable) this.third, lifecycleOwner, function11, 0);
            case 1:
                DrawingScope scope = (DrawingScope) o;
                HostedViewHolder composeViewHolder = (HostedViewContainer) this.first;
                LayoutNode layoutNode = (LayoutNode) this.second;
                HostedViewContainer child = (HostedViewContainer) this.third;
                LayerCanvas canvas = scope.drawTarget().canvas();
                // 8 is View.GONE. A gone view is skipped entirely and isDrawing is left untouched.
                if (composeViewHolder.getView().getVisibility() != 8) {
                    composeViewHolder.isDrawing = true;
                    ComposeRoot composeScene = layoutNode.o;
                    AndroidComposeView owner = null;
                    if (composeScene instanceof AndroidComposeView) {
                        owner = (AndroidComposeView) composeScene;
                    }
                    // Without an AndroidComposeView owner nothing is drawn, but isDrawing is still
                    // set and then cleared.
                    if (owner != null) {
                        Canvas nativeCanvas = CanvasConversions.toNativeCanvas(canvas);
                        owner.getAndroidViewsHandler$ui().getClass();
                        child.draw(nativeCanvas);
                    }
                    composeViewHolder.isDrawing = false;
                }
                return UnitResult.VALUE;
            case 2:
                DialogRequest event = (DialogRequest) o;
                EventBucket eventBucket = (EventBucket) this.first;
                CleanupHandler handler = (CleanupHandler) this.third;
                // Kind 2 ignores the event and only packages the three captured objects into a
                // DisposeAction in mode 1.
                return new DisposeAction(eventBucket, this.second, handler, 1);
            case 3:
                TraversalNode dragEvent = (TraversalNode) o;
                DropTargetNode dropTarget = (DropTargetNode) dragEvent;
                // The drop target must be registered with the owner's drag-and-drop manager and
                // must contain the position derived from the third object. The first node that
                // matches is written into the first object's value, and traversal stops there.
                if (((DragAndDropRegistry) NodeOwnerLookup.requireOwner((DropTargetNode) this.second).getDragAndDropManager()).registeredNodes.contains(dropTarget)
                        && AppUtils3.containsPosition(dropTarget, CoroutineLaunchers.positionOf((DynamicHandler) this.third))) {
                    ((StringRef) this.first).value = dragEvent;
                    return TraversalDecision.CancelTraversal;
                }
                return TraversalDecision.ContinueTraversal;
            case 4:
                LayerPropertyScope node = (LayerPropertyScope) o;
                FutureResult scaleY = (FutureResult) this.second;
                FutureResult scaleX = (FutureResult) this.first;
                NodeCoordinatorKeys nodeCoordinatorKeys = (NodeCoordinatorKeys) node;
                // Alpha comes from the first result and both scales from the second. A missing
                // result leaves the property at 1.0f; for example, a null second result gives
                // scale 1.0 on both axes.
                nodeCoordinatorKeys.setAlpha(scaleX != null ? ((Number) scaleX.getValue()).floatValue() : 1.0f);
                nodeCoordinatorKeys.setScaleX(scaleY != null ? ((Number) scaleY.getValue()).floatValue() : 1.0f);
                nodeCoordinatorKeys.setScaleY(scaleY != null ? ((Number) scaleY.getValue()).floatValue() : 1.0f);
                FutureResult translationX = (FutureResult) this.third;
                // A missing third result falls back to PackedSize.DEFAULT_VALUE for the transform
                // origin.
                nodeCoordinatorKeys.setTransformOrigin(translationX != null ? ((PackedSize) translationX.getValue()).packedValue : PackedSize.DEFAULT_VALUE);
                return UnitResult.VALUE;
            case 5:
                TransitionPhase state = (TransitionPhase) o;
                TransitionSpecHolder layoutService = (TransitionSpecHolder) this.third;
                int status = state.ordinal();
                PackedSize currentSize = null;
                // Phases 0 and 2 leave currentSize null, so the result is
                // PackedSize.DEFAULT_VALUE. Phase 1 copies the packed value of the first object,
                // and also falls back to the default when that object is null. Any other ordinal
                // throws NoWhenBranchMatchedException.
                switch (status) {
                    case 0:
                    case 2:
                        SpecValue spec = layoutService.spec;
                        break;
                    case 1:
                        currentSize = (PackedSize) this.first;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return new PackedSize(currentSize != null ? currentSize.packedValue : PackedSize.DEFAULT_VALUE);
            case 6:
                ObserverNode node2 = (ObserverNode) o;
                // Reaching the starting node itself yields false. Reaching the root is treated as
                // an error. Every other node is decided by the wrapped function.
                if (SharedHelpers.objectsEqual(node2, (ObserverNode) this.first)) {
                    return false;
                }
                if (SharedHelpers.objectsEqual(node2, ((FocusRootState) this.second).rootNode)) {
                    throw new IllegalStateException("Focus search landed at the root.");
                }
                boolean found = (Boolean) ((Function1) this.third).invoke(node2);
                return found;
            default:
                BoundedValueState tab = (BoundedValueState) this.first;
                long currentTab = tab.currentValue();
                ValueUpdate switchTabAction = (ValueUpdate) this.second;
                // The value only moves when the current one compares below the target, so an equal
                // or higher value is kept.
                if (PackedLongMath.compare(currentTab, switchTabAction.target) < 0) {
                    long targetTab = switchTabAction.target;
                    AtomicReference atomicRef = tab.valueRef;
                    ValueReplacer replacer = new ValueReplacer(targetTab);
                    // Atomically replaces the stored value, recomputing it if another writer got in first.
                    retry:
                    while (true) {
                        Object currentStackMe = atomicRef.get();
                        Object updated = replacer.invoke(currentStackMe);
                        // If compareAndSet fails while the reference still holds the value read,
                        // the swap is retried with the same update. Once the reference changes,
                        // control leaves this loop and the outer loop reads again and recomputes.
                        do {
                            if (atomicRef.compareAndSet(currentStackMe, updated)) {
                                break retry;
                            }
                        } while (atomicRef.get() == currentStackMe);
                    }
                }
                // The update task is launched whether or not the value was replaced.
                CoroutineLaunchers.launchTask(tab, null, null, new UpdateTask((UpdateListener) this.third, null), 3);
                return UnitResult.VALUE;
        }
    }
}
