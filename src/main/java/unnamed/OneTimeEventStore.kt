package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The once-keys of analytics events that were already delivered, one Boolean preference per key.
 * Readers and writers hold [LOCK] so that a key is checked and claimed in one step.
 */
class OneTimeEventStore(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("event_dispatch_once_keys", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val LOCK = Any()
    }
}
