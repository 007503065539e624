/*
 * Listens to activity starts for an AppLifecycleOwner. A start of OneSignal's PermissionsActivity
 * is ignored. Any other start passes this listener to the owner's application service through f
 * and then gives the activity to AppLifecycleOwner.handleActivity.
 */
package unnamed;

import android.app.Activity;

import com.onesignal.core.activities.PermissionsActivity;

public final class PermissionsActivityTracker implements ActivityLifecycleListener {
  public PermissionsActivityTracker(AppLifecycleOwner owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Zy0.q(activity, "activity");
    if (activity instanceof PermissionsActivity) {
      // Returning here skips both calls below, so a permissions screen never triggers
      // handleActivity.
      return;
    }
    AppLifecycleOwner owner = this.owner;
    ((com.onesignal.core.internal.application.impl.a)owner.applicationService).f(this);
    AppLifecycleOwner.handleActivity(owner, activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Stops trigger nothing beyond the Zy0.q call.
    Zy0.q(activity, "activity");
  }

  public final AppLifecycleOwner owner;
}
