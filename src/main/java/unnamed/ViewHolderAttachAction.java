/*
 * One-argument callback whose variant field selects among three jobs. Variant 0 attaches the view
 * holder to an AndroidComposeView owner by recording it in both holder and layout-node maps,
 * adding it to the views handler and setting accessibility and a delegate. It then makes sure the
 * wrapped view is the holder's child. Variant 1 attaches holder and layout node on placement. Any
 * other variant attaches them too, then compares screen location and layout position against the
 * previous values to decide whether to dispatch window insets again.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ViewHolderAttachAction extends ArityLambda implements Function1 {
    public final int variant;
    public final AndroidViewHolder holder;
    public final LayoutNode layoutNode;

    public ViewHolderAttachAction(AndroidViewHolder holder, LayoutNode layoutNode, int variant) {
        super(1);
        this.variant = variant;
        this.holder = holder;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0: {
                ComposeRoot root = (ComposeRoot) argument;
                AndroidComposeView view;
                // For any other root, only the child check below runs.
                if (root instanceof AndroidComposeView) {
                    view = (AndroidComposeView) root;
                } else {
                    view = null;
                }
                AndroidViewHolder holder = this.holder;
                if (view != null) {
                    Map holderToLayoutNode = view.getAndroidViewsHandler$ui().getHolderToLayoutNode();
                    LayoutNode layoutNode = this.layoutNode;
                    holderToLayoutNode.put(holder, layoutNode);
                    view.getAndroidViewsHandler$ui().addView(holder);
                    view.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(layoutNode, holder);
                    // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
                    holder.setImportantForAccessibility(1);
                    ViewSupport.setDelegate(holder, new AttachListener(view, layoutNode, view));
                }
                // The wrapped view is added only when the holder is not already its parent, so
                // repeated attachment does not add it twice.
                if (holder.getView().getParent() != holder) {
                    holder.addView(holder.getView());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Placeable placeable = (Placeable) argument;
                FutureUtil.attach(this.holder, this.layoutNode);
                return Unit.INSTANCE;
            }
            default: {
                LayoutAnchor coordinates = (LayoutAnchor) argument;
                LayoutNode layoutNode = this.layoutNode;
                AndroidViewHolder holder = this.holder;
                FutureUtil.attach(holder, layoutNode);
                ((AndroidComposeView) holder.owner).G = true;
                // The array is reused, so the old coordinates are copied out before
                // getLocationOnScreen overwrites them, and the check below compares before with
                // after.
                int[] locationOnScreen = holder.locationOnScreen;
                int initialLeft = locationOnScreen[0];
                int initialTop = locationOnScreen[1];
                holder.getView().getLocationOnScreen(locationOnScreen);
                long previousPosition = holder.lastPosition;
                // The new position is stored whether or not insets are dispatched, so the next
                // call compares against it.
                long position = holder.lastPosition = coordinates.getPosition();
                WindowInsetsRequest insetsRequest = holder.insetsRequest;
                // Re-dispatch insets only when the view actually moved
                if (insetsRequest != null && (initialLeft != locationOnScreen[0] || initialTop != locationOnScreen[1] || !IntOffsets.areEqual(previousPosition, position))) {
                    WindowInsets platformInsets = holder.computeInsets(insetsRequest).toPlatform();
                    // Dispatch is skipped when the computed insets have no platform form.
                    if (platformInsets != null) {
                        holder.getView().dispatchApplyWindowInsets(platformInsets);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
