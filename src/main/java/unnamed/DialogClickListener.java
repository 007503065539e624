/*
 * Dialog button listener that routes a click to one DialogCallback method by kind: 0 calls
 * onPositiveClick, and any other value calls onNegativeClick; the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogCallback callback;
    public DialogClickListener(DialogCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PermissionDialogHelper helper = PermissionDialogHelper.INSTANCE;
                this.callback.onPositiveClick();
                break;
            }
            default: {
                PermissionDialogHelper helper = PermissionDialogHelper.INSTANCE;
                // Only this branch runs the not-null check on the callback before calling it.
                SharedHelpers.checkParameterNotNull(this.callback, "$callback");
                this.callback.onNegativeClick();
            }
        }
    }
}
