/*
 * Reads the active network's transport and signal strength, maps it to a SignalLevel, and picks at
 * most one notification message from it. It then publishes or cancels notifications through
 * NotificationScheduler, and writes the result into the UiState flow it shares with
 * NetworkRepository. Last, it returns a ConnectionItem styled for that level. The order inside
 * update matters: the previous network type is read from the state before the state is
 * overwritten, so a change of connection can be detected.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.norrebex.gamebooster.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SignalStatusUpdater(
    private val context: Context,
    private val repository: NetworkRepository
) : suspend () -> ConnectionItem {
    /**
     * A stateFlow that is not a MutableStateFlow fails here, when the object is built. Every write
     * below is seen by anyone collecting repository.stateFlow.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = repository.stateFlow as MutableStateFlow<UiState>

    /** The distance collector that NetworkRepository runs every 2 s: one [update]. */
    override suspend fun invoke(): ConnectionItem = update()

    /**
     * The steps run in order: classify the network into SignalInfo, mark the state lost if needed,
     * choose a message, update the scheduler under a lock, store the signal status, then build the
     * returned item.
     */
    suspend fun update(): ConnectionItem {
        val colorGrey = R.color.grey_500

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, netCaps is null and the result is
        // LOST.
        val netCaps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }

        val info = when {
            // The last known type is kept, so a lost connection is still labelled with the
            // transport it had before.
            netCaps == null -> SignalInfo(SignalLevel.LOST, NetworkTypes.lastType, "—")

            netCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                val wm = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager

                // The type is set before the RSSI is read, so even a missing RSSI is reported as
                // Wi-fi.
                NetworkTypes.lastType = "Wi-fi"

                val rssi = wm.connectionInfo?.rssi

                if (rssi == null) {
                    SignalInfo(SignalLevel.LOST, NetworkTypes.lastType, "—")
                } else {
                    // Five buckets give 0..4. For example, bucket 0 or 1 becomes DISTANT, 2
                    // becomes FAR, 3 becomes GOOD and 4 becomes EXCELLENT.
                    val lvl5 = WifiManager.calculateSignalLevel(rssi, 5)
                    val mapped = when (lvl5) {
                        0, 1 -> SignalLevel.DISTANT
                        2 -> SignalLevel.FAR
                        3 -> SignalLevel.GOOD
                        else -> SignalLevel.EXCELLENT
                    }
                    SignalInfo(mapped, NetworkTypes.lastType, "$rssi dBm")
                }
            }

            netCaps.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reading dataNetworkType without phone-state permission throws SecurityException.
                // That case is caught below and reported as LOST with type Unknown.
                try {
                    val type = tm.dataNetworkType
                    // signalStrength exists only from API 28. On older devices this branch always
                    // yields LOST, but still with the current type name.
                    val sigStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        tm.signalStrength else null

                    if (sigStr == null) {
                        val networkTypeName = NetworkTypes.typeName(type)

                        // Unlike the other branches, this path does not update
                        // NetworkTypes.lastType.
                        SignalInfo(SignalLevel.LOST, networkTypeName, "level=0, ASU=0, dBm=0")
                    } else {
                        val level = sigStr.level
                        // Below API 29 the list is empty, so ASU and dBm print as 0, for example
                        // "level=3, ASU=0, dBm=0".
                        val cellSigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            sigStr.cellSignalStrengths else emptyList()
                        val asu = cellSigs.firstOrNull()?.asuLevel
                        val dbm = cellSigs.firstOrNull()?.dbm
                        val networkTypeName = NetworkTypes.typeName(type)
                        val debug = "level=$level, ASU=${asu ?: 0}, dBm=${dbm ?: 0}"

                        NetworkTypes.lastType = networkTypeName

                        // SignalStrength.level runs 0..4 and is bucketed exactly as the Wi-Fi
                        // level is.
                        val mapped = when (level) {
                            0, 1 -> SignalLevel.DISTANT
                            2 -> SignalLevel.FAR
                            3 -> SignalLevel.GOOD
                            else -> SignalLevel.EXCELLENT
                        }
                        SignalInfo(mapped, networkTypeName, debug)
                    }
                } catch (e: SecurityException) {
                    SignalInfo(SignalLevel.LOST, "Unknown", "level=0, ASU=0, dBm=0")
                }
            }

            else -> SignalInfo(SignalLevel.LOST, NetworkTypes.lastType, "—")
        }

        // Only a LOST result swaps the state's connectionItem to the grey dot; other levels leave
        // that field as it was.
        if (info.level == SignalLevel.LOST) {
            val st = state
            st.update { cur ->
                cur.copy(
                    connectionItem = ConnectionItem(
                        icon = R.drawable.ic_dot,
                        iconTint = colorGrey,
                        value = context.getString(R.string.lost),
                        color = colorGrey
                    )
                )
            }
        }

        val net = state.value.connection
        // The percentage falls back to the state's packetLoss and may still be null, which blocks
        // the packet-loss message.
        val warning = NetworkRepository.percentOf(repository, net)
            ?: state.value.packetLoss

        // This is read before the state update further down, so it holds the previous call's type,
        // and a difference means the connection switched.
        val lastType = state.value.signalStatus.networkType
        val lossPct = net.packetLoss
        fun notificationIdRes(): Int? {
            val weak = info.level in listOf(SignalLevel.DISTANT, SignalLevel.FAR)
            val isWifi = info.networkType == "Wi-fi"

            // The first matching branch wins: lost, then weak, then packet loss, then switch. For
            // example, Wi-Fi at FAR gives wifi_weak_signal even after a type change, and Wi-Fi
            // with 60 % loss and a warning of 7 gives wifi_lost_packages.
            return when {
                isWifi && info.level == SignalLevel.LOST -> R.string.wifi_lost
                !isWifi && info.level == SignalLevel.LOST -> R.string.mobile_network_lost
                isWifi && weak -> R.string.wifi_weak_signal
                !isWifi && info.level == SignalLevel.DISTANT -> R.string.mobile_network_distant
                !isWifi && info.level == SignalLevel.FAR -> R.string.mobile_network_no_move

                isWifi && warning != null && lossPct >= 50 && warning >= 5 -> R.string.wifi_lost_packages

                lastType != null && info.networkType != lastType -> R.string.connection_switch
                else -> null
            }
        }

        val chosenId = notificationIdRes()

        val now = System.currentTimeMillis()
        // Holding this monitor keeps the read-and-set of lastMessage and the pending edits of one
        // call together against other callers that lock the same object.
        synchronized(NotificationScheduler) {
            val previous = NotificationScheduler.lastMessage
            NotificationScheduler.lastMessage = chosenId

            // снимаем все ожидающие уведомления, кроме текущего
            for (resId in NotificationScheduler.pending.keys.toList()) {
                // Iterating over a copy of the keys lets entries be removed here. A null choice
                // cancels every pending notification.
                if (chosenId == null || resId != chosenId) {
                    NotificationScheduler.pending.remove(resId)?.let { id ->
                        NotificationScheduler.cancelPending(id, now)
                    }
                }
            }

            fun freshNotificationId(): Long {
                // With now = 5000 and the counter at 1234, the id is 5000234, so up to 1000 ids
                // stay distinct within one millisecond.
                val rnd = NotificationScheduler.idCounter.incrementAndGet() % 1000L
                return now * 1000L + rnd
            }

            if (chosenId != null) {
                // Lost and weak-signal messages also expect an end notification; the others are
                // announced only once.
                val mode = when (chosenId) {
                    R.string.wifi_weak_signal, R.string.mobile_network_distant,
                    R.string.mobile_network_no_move, R.string.wifi_lost, R.string.mobile_network_lost,
                        -> NotificationMode.START_AND_END
                    R.string.connection_limited, R.string.wifi_lost_packages,
                    R.string.connection_switch,
                        -> NotificationMode.START_ONLY
                    else -> NotificationMode.START_ONLY
                }

                // If the string lookup fails, nothing is published, yet lastMessage and the
                // pending cleanup above have already taken effect.
                val text = runCatching { context.getString(chosenId) }.getOrNull()
                if (text != null) {
                    when (mode) {
                        NotificationMode.START_ONLY -> {
                            // lastMessage changes on every call, so a steady condition is
                            // announced once, and announced again after any call that chose a
                            // different message or none.
                            if (previous != chosenId) {
                                val id = freshNotificationId()
                                // без уведомления об окончании
                                NotificationScheduler.publish(
                                    NotificationEvent(id, chosenId, text, now, startTime = null, mode = mode)
                                )
                            }
                        }
                        NotificationMode.START_AND_END -> {
                            // The pending entry keeps the message from being published again while
                            // the condition lasts. The cleanup loop removes it and cancels it once
                            // another message, or none, is chosen.
                            if (!NotificationScheduler.pending.containsKey(chosenId)) {
                                val id = freshNotificationId()
                                // с уведомлением об окончании
                                NotificationScheduler.publish(
                                    NotificationEvent(id, chosenId, text, now, startTime = null, mode = mode)
                                )
                                NotificationScheduler.pending[chosenId] = id
                            }
                        }
                    }
                }
            }
        }

        val stateFlow = state
        // The networkType stored here becomes the lastType compared against on the next call.
        stateFlow.update { cur ->
            cur.copy(
                signalStatus = SignalStatus(
                    level = info.level,
                    networkType = info.networkType,
                    message = if(chosenId != null) context.getString(chosenId) else null
                )
            )
        }

        val networkTypeName = info.networkType

        // The when covers every SignalLevel, so each level gets its own icon, label and colour.
        val style = when (info.level) {
            SignalLevel.LOST -> ConnectionStyle(
                R.drawable.ic_connection_lost,
                R.string.lost,
                colorGrey
            )

            SignalLevel.DISTANT -> ConnectionStyle(
                R.drawable.ic_connection_distant,
                R.string.distant,
                R.color.orange
            )

            SignalLevel.FAR -> ConnectionStyle(
                R.drawable.ic_connection_far,
                R.string.far,
                R.color.yellow
            )

            SignalLevel.GOOD -> ConnectionStyle(R.drawable.ic_connection_good, R.string.good, R.color.green)

            SignalLevel.EXCELLENT -> ConnectionStyle(
                R.drawable.ic_connection_excellent,
                R.string.excellent,
                R.color.green
            )
        }

        val icon = style.icon
        val labelRes = style.label
        val label = context.getString(labelRes)
        val tint = style.color

        // The prefix ends with a space so it can be joined to the following text, and the suffix
        // fills the type name into the distance_of format string.
        return ConnectionItem(
            icon = icon,
            prefix = "$networkTypeName ",
            suffix = context.getString(R.string.distance_of).format(networkTypeName),
            value = label,
            color = tint
        )
    }
}
