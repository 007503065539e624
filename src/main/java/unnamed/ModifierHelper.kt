package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings

object ModifierHelper {
    /**
     * Opens the system list of battery optimization exemptions. Throws when no activity handles
     * it; the caller turns that into an error map.
     */
    fun openBatteryOptimizationsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).apply {
            // Required because the activity may be started from the application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
