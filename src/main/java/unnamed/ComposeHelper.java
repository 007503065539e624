/*
 * Attaches composable content to a container view, reusing the container's first
 * AndroidComposeView and the composition wrapper stored in that view's tag. Because of this reuse,
 * repeated calls update one composition rather than stacking new ones.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import com.norrebex.gamebooster.R;

import java.util.Collection;

public abstract class ComposeHelper {
    public static final ViewGroup.LayoutParams WRAP_CONTENT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static final Ev2 setComposeContent(o0 root, DC view, uB function) {
        // compareAndSet lets only the first call that flips Jh0.a from false to true launch the
        // coroutine and register the action, so this setup runs at most once.
        if (Jh0.a.compareAndSet(false, true)) {
            hr channel = sh0.a(1, 6, null);
            rh0.G(XI.b((FG) kb.l.getValue()), null, null, new Ih0(channel, null), 3);
            t7 action = new t7(channel, 22);
            // TW1.i is replaced while holding the TW1.c lock, so concurrent registrations are not
            // lost.
            synchronized (TW1.c) {
                TW1.i = rz.g1((Collection) TW1.i, action);
            }
            TW1.a();
        }
        AndroidComposeView contentView = null;
        // When the first child is not an AndroidComposeView, the existing children stay and a new
        // compose view is appended after them.
        if (root.getChildCount() > 0) {
            View firstChild = root.getChildAt(0);
            if (firstChild instanceof AndroidComposeView) {
                contentView = (AndroidComposeView) firstChild;
            }
        } else {
            root.removeAllViews();
        }
        if (contentView == null) {
            contentView = new AndroidComposeView(root.getContext(), view.j());
            root.addView(contentView.getView(), WRAP_CONTENT_LAYOUT_PARAMS);
        }
        Object scope = contentView.getView().getTag(R.id.wrapped_composition_tag);
        Ev2 compositionWrapper = (scope instanceof Ev2) ? (Ev2) scope : null;
        // The wrapper is created once per compose view and stored under wrapped_composition_tag;
        // later calls find it and only swap the content.
        if (compositionWrapper == null) {
            LayoutNode layoutRoot = contentView.getRoot();
            JC composition = new JC(view, new ui2(layoutRoot));
            compositionWrapper = new Ev2(contentView, composition);
            contentView.getView().setTag(R.id.wrapped_composition_tag, compositionWrapper);
        }

        compositionWrapper.a(function);
        // The coroutine context is reassigned only when it differs from view.j().
        if (!Zy0.k(contentView.getCoroutineContext(), view.j())) {
            contentView.setCoroutineContext(view.j());
        }
        contentView.setFrameEndScheduler$ui(new Iv2(view));
        return compositionWrapper;
    }
}
