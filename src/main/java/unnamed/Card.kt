package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * What the optimization module shows for one installed app: its package, its label and its icon
 * as a PNG data URI.
 */
class Card(
    @JvmField val packageName: String,
    @JvmField val name: String,
    @JvmField val icon: String,
) {
    companion object {
        /**
         * Reads the app's label and icon from the package manager. Returns null when the package is
         * not installed. [flags] are passed on to [PackageManager.getApplicationInfo].
         */
        @JvmStatic
        fun getPackageInfo(context: Context, flags: Int, packageName: String): Card? {
            val pm = context.packageManager
            val applicationInfo = try {
                @Suppress("DEPRECATION")
                pm.getApplicationInfo(packageName, flags)
            } catch (_: PackageManager.NameNotFoundException) {
                return null
            }
            val label = pm.getApplicationLabel(applicationInfo).toString()
            return Card(applicationInfo.packageName, label, encodeIcon(pm.getApplicationIcon(applicationInfo)))
        }

        private fun encodeIcon(drawable: Drawable): String {
            // Drawables without an intrinsic size (colours, shapes) are drawn at 1x1.
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        }
    }
}
