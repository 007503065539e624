/*
 * Reports whether an intent built from the url, package, action and extras resolves to an activity
 * on the device. It returns false when no application context is available, after logging an
 * error.
 */
package com.unity3d.ads.core.domain

import android.content.pm.PackageManager
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider

internal class AndroidCanOpenIntent(
    private val contextProvider: ApplicationContextProvider,
    private val intentCreation: IntentCreation,
    private val logger: Logger
) : CanOpenIntent {
    override fun invoke(url: String, packageName: String?, action: String?, extras: Map<String, Any>?): Boolean {
        val context = contextProvider.getApplicationContext()

        if (context == null) {
            logger.error("AndroidCanOpenIntent: ApplicationContext not initialized")
            return false
        }

        val intent = intentCreation(url, packageName, action, extras)

        return try {
            // MATCH_DEFAULT_ONLY limits resolution to activities that accept CATEGORY_DEFAULT; any
            // exception thrown by the lookup gives false rather than propagating.
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
        } catch (e: Throwable) {
            false
        }
    }
}
