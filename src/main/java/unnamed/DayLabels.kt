package unnamed

/**
 * The widget data snapshot that `NativeWidgetModule.updateWidgetData` builds from JS and stores as
 * JSON in prefs `norrebex_widget_prefs`/`widget_data`: at most 5 recent games, the daily-GG streak
 * values and the widgets' strings.
 */
data class DayLabels(
    @JvmField val enabled: Boolean,
    @JvmField val isLoggedIn: Boolean,
    @JvmField val recentGames: List<GameEntry>,
    @JvmField val dailyGGStreak: Int,
    @JvmField val dailyGGMaxStreak: Int,
    @JvmField val dailyGGTodayMinutes: Int,
    @JvmField val dailyGGDate: String,
    @JvmField val dailyGGCompletedDate: String,
    @JvmField val strings: Map<String, String>,
) {
    /** The days of the week row to light: the current streak, at most the 7 days of the row. */
    fun dayCount(): Int = dailyGGStreak.coerceIn(0, 7)

    /** Whether today's Daily GG is done: the completed date is today's date (`dailyGGDate`). */
    fun isCompleted(): Boolean = dailyGGCompletedDate.isNotEmpty() && dailyGGCompletedDate == dailyGGDate
}
