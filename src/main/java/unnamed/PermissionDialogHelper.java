/*
 * Shows a dialog saying a permission is unavailable and offering to open settings, and passes the
 * user's choice to a DialogCallback. If the activity can no longer show windows, the callback is
 * told the request was declined.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;

import com.norrebex.gamebooster.R;

import java.util.Arrays;

public final class PermissionDialogHelper {
  public static final PermissionDialogHelper INSTANCE = new PermissionDialogHelper();

  private PermissionDialogHelper() {}

  public static void showPermissionUnavailableDialog(Activity activity, String permissionName, String permissionValueLabel, DialogCallback callback) {
    SharedHelpers.checkParameterNotNull(activity, "activity");
    // The one-element array is the varargs for the resource's format string. A null name prints as
    // the text null.
    String title = String.format(activity.getString(R.string.permission_not_available_title), Arrays.copyOf(new Object[]{permissionName}, 1));
    String message = String.format(activity.getString(R.string.permission_not_available_message), Arrays.copyOf(new Object[]{permissionValueLabel}, 1));
    try {
      // Both buttons share the callback through DialogClickListener, told apart by codes 0 and 1.
      // Cancelling goes to DialogCancelListener.
      new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.permission_not_available_open_settings_option, new DialogClickListener(callback, 0)).setNegativeButton(android.R.string.no, new DialogClickListener(callback, 1)).setOnCancelListener(new DialogCancelListener(callback, 0)).setOnDismissListener(new DismissListener()).show();
    } catch (WindowManager.BadTokenException unused) {
      // show() throws BadTokenException when the activity's window token is gone. Calling
      // onDeclined here still gives the caller an answer.
      OneSignalLogger.log(LogLevel.ERROR, "Alert dialog for Android settings was skipped because the activity was unavailable to display it.");
      callback.onDeclined();
    }
  }
}
