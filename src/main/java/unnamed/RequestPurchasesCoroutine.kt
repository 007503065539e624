/*
 * Passes the activity's intent extras to PermissionsActivity.e, but only when f().f is null.
 */
package unnamed

import com.onesignal.core.activities.PermissionsActivity

internal suspend fun PermissionsActivity.requestPurchases() {
    if (f().f == null) {
        val extras = intent.extras

        PermissionsActivity.e(this, extras)
    }
}
