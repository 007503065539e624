package unnamed

import android.app.Activity
import android.content.res.Configuration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The language chosen in the app's JavaScript side and the texts it hands over per language.
 */
object LanguageHelper {
    /** Language data by language id, kept for the life of the process; a later call replaces it. */
    private val languageData = ConcurrentHashMap<String, String>()

    fun setLanguageData(languageId: String, data: String) {
        languageData[languageId] = data
    }

    /**
     * Makes [language] (a BCP 47 tag such as "de" or "pt-BR") the process's default locale and
     * applies it to the activity's resources when there is an activity.
     */
    fun setUserLanguage(activity: Activity?, language: String) {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        if (activity != null) {
            val resources = activity.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
