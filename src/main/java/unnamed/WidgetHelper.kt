package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * The widgets' stored state in prefs `norrebex_widget_prefs`: the data snapshot that
 * `NativeWidgetModule.updateWidgetData` writes under `widget_data`, and, per widget key
 * (`daily_gg_medium`, `optimization_small`, ...), the ids of the placed widgets of that kind.
 */
object WidgetHelper {
    private const val PREFS = "norrebex_widget_prefs"

    /** Records [appWidgetIds] as placed widgets of kind [key]. */
    @JvmStatic
    fun update(context: Context, key: String, appWidgetIds: IntArray) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val ids = prefs.getStringSet(idsKey(key), emptySet())!!.toMutableSet()
        appWidgetIds.forEach { ids.add(it.toString()) }
        prefs.edit().putStringSet(idsKey(key), ids).apply()
    }

    /** Forgets [appWidgetIds] (deleted widgets) for kind [key]. */
    @JvmStatic
    fun clear(context: Context, key: String, appWidgetIds: IntArray) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val ids = prefs.getStringSet(idsKey(key), emptySet())!!.toMutableSet()
        appWidgetIds.forEach { ids.remove(it.toString()) }
        prefs.edit().putStringSet(idsKey(key), ids).apply()
    }

    /** The kinds that have placed widgets, by key, in key order. */
    @JvmStatic
    fun installedKinds(context: Context): List<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).all
            .filter { (k, v) -> k.startsWith(idsKey("")) && (v as? Set<*>)?.isNotEmpty() == true }
            .keys.map { it.removePrefix(idsKey("")) }.sorted()

    /**
     * Reads back the snapshot `updateWidgetData` stored (same keys as its JSON); null when nothing
     * was stored yet or the stored text cannot be parsed.
     */
    @JvmStatic
    fun loadData(context: Context): DayLabels? {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("widget_data", null)
            ?: return null
        return runCatching {
            val obj = JSONObject(json)
            val gamesArr = obj.optJSONArray("recentGames")
            val games = mutableListOf<GameEntry>()
            if (gamesArr != null) {
                for (i in 0 until gamesArr.length()) {
                    val g = gamesArr.getJSONObject(i)
                    games += GameEntry(
                        packageName = g.optString("packageName"),
                        name = g.optString("name"),
                        logoUrl = g.optString("logoUrl"),
                    )
                }
            }
            val stringsObj = obj.optJSONObject("strings")
            val strings = buildMap<String, String> {
                stringsObj?.keys()?.forEach { k -> put(k, stringsObj.getString(k)) }
            }
            DayLabels(
                enabled = obj.optBoolean("enabled", true),
                isLoggedIn = obj.optBoolean("isLoggedIn"),
                recentGames = games,
                dailyGGStreak = obj.optInt("dailyGGStreak"),
                dailyGGMaxStreak = obj.optInt("dailyGGMaxStreak"),
                dailyGGTodayMinutes = obj.optInt("dailyGGTodayMinutes"),
                dailyGGDate = obj.optString("dailyGGDate"),
                dailyGGCompletedDate = obj.optString("dailyGGCompletedDate"),
                strings = strings,
            )
        }.getOrNull()
    }

    private fun idsKey(key: String) = "widget_ids_$key"
}
