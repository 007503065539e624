/*
 * Dialog dismiss listener whose only action is reading PermissionDialogHelper's shared instance,
 * which initializes that class on first use.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only reads the shared instance
        PermissionDialogHelper instance = PermissionDialogHelper.INSTANCE;
    }

    public DismissListener() {
    }
}
