package unnamed

import android.content.Context
import com.norrebex.gamebooster.R

/**
 * Builds the connection-health pill once a second. Each run rates the current ping result (LOST
 * while ping is not shown), keeps the last 5 ratings in NetworkRepository.connectionHistory, and
 * shows the worst of them, so a drop stays visible for 5 s.
 */
class ConnectionHealthCollector(
    private val context: Context,
    private val repository: NetworkRepository,
) : suspend () -> ConnectionItem {
    override suspend fun invoke(): ConnectionItem {
        val state = repository.stateFlow.value as UiState
        val quality = if (state.pingAvailable) {
            TextUtils2.qualityOf(state.connection.ping, state.connection.packetLoss)
        } else {
            ConnectionQuality.LOST
        }

        @Suppress("UNCHECKED_CAST")
        val history = repository.connectionHistory as ArrayDeque<ConnectionQuality>
        val worst = synchronized(history) {
            history.addLast(quality)
            while (history.size > 5) history.removeFirst()
            history.minBy { it.ordinal }
        }

        // Same colours as the ping pill: grey, orange, yellow, then green for the last two.
        val (labelRes, color) = when (worst) {
            ConnectionQuality.LOST -> R.string.lost to R.color.grey_500
            ConnectionQuality.POOR -> R.string.poor to R.color.orange
            ConnectionQuality.FAIR -> R.string.fair to R.color.yellow
            ConnectionQuality.GOOD -> R.string.good to R.color.green
            ConnectionQuality.EXCELLENT -> R.string.excellent to R.color.green
        }
        return ConnectionItem(
            icon = R.drawable.ic_dot,
            iconTint = color,
            value = context.getString(labelRes),
            color = color,
        )
    }
}
