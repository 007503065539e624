package unnamed

import android.content.Context

import com.norrebex.gamebooster.turbomodule.widget.NativeWidgetModule

import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class WidgetAssetDownloader(private val widgetModule: NativeWidgetModule, private val context: Context, private val manifest: DayLabels) {
    suspend fun invoke() {
        // Refreshing first lets widgets show existing assets without waiting on the network.
        widgetModule.refreshAllWidgets(context)
        var anyDownloaded = false
        
        manifest.entries.forEach { cfg ->
            if (!StringUtils2.isBlank(cfg.imageUrl)) {
                val targetFile = WidgetAssetFiles.assetFile(context, cfg.id)
                // An existing file is never downloaded again, even if its URL changed.
                if (!targetFile.exists()) {
                    // A failed download is skipped; the widgets keep what they already have
                    runCatching {
                        val connection = URL(cfg.imageUrl).openConnection() as HttpURLConnection
                        connection.connectTimeout = 15000
                        connection.readTimeout = 15000
                        val inStream = connection.inputStream
                        inStream.use { i ->
                            io.sentry.config.a.k(FileOutputStream(targetFile), targetFile).use { outStream ->
                                i.copyTo(outStream, 8192)
                            }
                        }
                        connection.disconnect()
                        // Set only after the copy finishes without throwing.
                        anyDownloaded = true
                    }
                }
            }
        }
        
        // The second refresh happens only when at least one new file was written.
        if (anyDownloaded) {
            widgetModule.refreshAllWidgets(context)
        }
    }
}
