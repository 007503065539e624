package unnamed

import android.content.Context
import android.os.StatFs

/**
 * Sizes of the internal storage partition, the one that holds the app's files directory. All
 * values are bytes.
 */
object DeviceStorage {
    class StorageInfo(val total: Long, val free: Long, val used: Long)

    /** Bytes the app can still write: StatFs's available bytes, which leave out reserved blocks. */
    fun freeBytes(context: Context): Long = StatFs(context.filesDir.path).availableBytes

    /**
     * Total, free and used bytes from one StatFs snapshot. Used is total minus free, clamped at
     * zero.
     */
    fun storageInfo(context: Context): StorageInfo {
        val statFs = StatFs(context.filesDir.path)
        val total = statFs.totalBytes
        val free = statFs.availableBytes
        return StorageInfo(total, free, (total - free).coerceAtLeast(0L))
    }
}
