package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.norrebex.gamebooster.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Feeds the battery and temperature pills from ACTION_BATTERY_CHANGED. One receiver serves both
 * metrics; [registered] tells whether it is registered, so it is registered and unregistered
 * once.
 */
class BatteryReceiver(private val repository: NetworkRepository) : BroadcastReceiver() {
    @JvmField
    var registered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BATTERY_CHANGED) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // The temperature extra is in tenths of a degree Celsius: 365 is 36.5 °C.
        val tenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)

        // A missing level or scale leaves the battery pill as it was.
        val battery = if (level >= 0 && scale > 0) {
            val pct = (level * 100 / scale).coerceIn(0, 100)
            val color = when {
                pct <= 15 -> R.color.orange
                pct <= 30 -> R.color.yellow
                else -> R.color.green
            }
            ConnectionItem(prefix = "BAT ", label = "BAT", value = "$pct%", color = color)
        } else null

        // A missing temperature leaves the temperature pill as it was.
        val temperature = if (tenths != Int.MIN_VALUE) {
            val celsius = tenths / 10f
            val color = when {
                celsius >= 45f -> R.color.orange
                celsius >= 40f -> R.color.yellow
                else -> R.color.green
            }
            ConnectionItem(prefix = "TEMP ", label = "TEMP", value = String.format("%.1f°C", celsius), color = color)
        } else null

        @Suppress("UNCHECKED_CAST")
        (repository.stateFlow as MutableStateFlow<UiState>).update { current ->
            current.copy(
                battery = battery ?: current.battery,
                temperature = temperature ?: current.temperature,
            )
        }
    }
}
