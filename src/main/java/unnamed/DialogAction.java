/*
 * One-argument function whose behavior is picked by kind against a shared DialogHolder: kind 0
 * shows the dialog, and any other kind handles a dismiss request.
 */
package unnamed;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;

public final class DialogAction extends BaseFunction implements Function1 {
    public final int kind;
    public final DialogHolder dialog;

    public DialogAction(DialogHolder dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0 -> {
                // The cast only checks the argument type; the request itself is not read, and the
                // returned DialogCloser wraps the dialog just shown.
                DialogRequest request = (DialogRequest) p;
                Dialog d = this.dialog;
                d.show();
                return new DialogCloser(d, 1);
            }
            default -> {
                LayoutEvent event = (LayoutEvent) p;

                DialogHolder host = this.dialog;
                // Dismissal goes through the holder's own callback and happens only when its
                // properties allow back-press dismissal.
                if (host.properties.dismissOnBackPress) {
                    host.onDismissRequest.invoke();
                }

                return Ri2.a;
            }

        }

    }
}
