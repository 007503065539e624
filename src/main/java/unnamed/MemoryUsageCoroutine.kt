/*
 * Reads system memory and turns it into a RAM ConnectionItem that holds the used share of total
 * RAM as a whole percent, colored by thresholds. MemoryUsageCoroutine wraps that reading as a
 * suspend function with no arguments.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.norrebex.gamebooster.R

fun memoryUsage(context: Context): ConnectionItem {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(memoryInfo)
    // Dividing by 1048576 gives whole megabytes, and the floor of 1 keeps the percentage below
    // from dividing by zero.
    val ramTotalMB = (memoryInfo.totalMem / 1048576L).coerceAtLeast(1L)
    val ramUsedMB = ramTotalMB - memoryInfo.availMem / 1048576L
    // Integer division truncates: 4096 MB total with 1024 MB available gives 3072 MB used and 75%.
    // Clamping keeps odd readings within 0 to 100.
    val usedPct = ((ramUsedMB.coerceAtLeast(0) * 100) / ramTotalMB).toInt()
        .coerceIn(0, 100)

    Debug.getPss()
    val runtime = Runtime.getRuntime()
    runtime.totalMemory()
    runtime.freeMemory()
    runtime.maxMemory()

    // Readings of 75% and above are orange, 50% to 74% are yellow and anything below 50% is green,
    // so the 75% example above is orange.
    val color = when {
        usedPct >= 75 -> R.color.orange
        usedPct >= 50 -> R.color.yellow
        else -> R.color.green
    }

    return ConnectionItem(
        prefix = "RAM ",
        label = "RAM",
        value = "$usedPct%",
        color = color
    )
}

/** The RAM collector that NetworkRepository runs every 2 s: one [memoryUsage] reading. */
class MemoryUsageCoroutine(private val context: Context) : suspend () -> ConnectionItem {
    override suspend fun invoke(): ConnectionItem = memoryUsage(context)
}
