package unnamed

import android.content.Context

import com.norrebex.gamebooster.turbomodule.widget.NativeWidgetModule

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class WidgetAssetDownloader(private val widgetModule: NativeWidgetModule, private val context: Context, private val manifest: DayLabels) {
    suspend fun run() {
        // Refreshing first lets widgets show existing assets without waiting on the network.
        widgetModule.refreshAllWidgets(context)
        var anyDownloaded = false
        
        manifest.recentGames.forEach { game ->
            if (!game.logoUrl.isBlank()) {
                val targetFile = WidgetAssetFiles.assetFile(context, game.packageName)
                // An existing file is never downloaded again, even if its URL changed.
                if (!targetFile.exists()) {
                    // A failed download is skipped; the widgets keep what they already have
                    runCatching {
                        val connection = URL(game.logoUrl).openConnection() as HttpURLConnection
                        connection.connectTimeout = 15000
                        connection.readTimeout = 15000
                        val inStream = connection.inputStream
                        inStream.use { i ->
                            SentryFileOutputStream.Factory.create(FileOutputStream(targetFile), targetFile).use { outStream ->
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
