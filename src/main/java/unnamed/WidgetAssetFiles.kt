package unnamed

import android.content.Context
import java.io.File

/** Where the widgets' downloaded game logos are stored: one file per package under `filesDir/widget_assets`. */
object WidgetAssetFiles {
    @JvmStatic
    fun assetFile(context: Context, packageName: String): File {
        val dir = File(context.filesDir, "widget_assets")
        dir.mkdirs()
        // Package names hold only letters, digits, '_' and '.', but anything else is replaced so a
        // value from JS can never leave the directory.
        val safeName = packageName.replace(Regex("[^A-Za-z0-9._]"), "_")
        return File(dir, "$safeName.png")
    }
}
