/*
 * Runs PermissionRequestBlock for the activity through ContextSwitch.runWith, on a dispatcher
 * obtained from the activity.
 */
package unnamed

import com.onesignal.core.activities.PermissionsActivity

class PermissionRequest2(val activity: PermissionsActivity) {
    suspend fun run() {
        val permissionsToRequest = PermissionsActivity.c
        val dispatcher = activity.f().d
        ContextSwitch.runWith(dispatcher, PermissionRequestBlock(activity, null))
    }
}
