/*
 * Runs one deferred action on a jU0 view the first time it is attached to a window, then
 * unregisters itself. A detach that comes first also unregisters it, so in that case the action
 * never runs.
 */
package unnamed;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final boolean showOnAttach;
    public final jU0 host;

    public AttachStateListener(jU0 host, boolean showOnAttach) {
        this.showOnAttach = showOnAttach;
        this.host = host;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Zy0.q(view, "v");
        jU0 attachedView = (jU0) view;
        boolean show = this.showOnAttach;
        jU0 target = this.host;
        if (show) {
            // When showOnAttach is false, PLAY_OPTION is added to host.n and host.h.o() runs
            // instead of host.e().
            target.e();
        } else {
            target.n.add(hU0.PLAY_OPTION);
            target.h.o();
        }
        // Removing the listener from the attached view makes the action run at most once per
        // registration.
        attachedView.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Zy0.q(view, "v");
        ((jU0) view).removeOnAttachStateChangeListener(this);
    }
}
