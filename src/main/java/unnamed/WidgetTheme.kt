package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.norrebex.gamebooster.R

/**
 * The home-screen widgets' shared look: the card that holds the games row, the text styles of
 * their labels, the states drawn instead of the games (disabled, empty) and the Daily GG widget's
 * streak and day cells. Java callers (WidgetComposablesKt, GamesSection, EmptyStateContent,
 * HolderContentLambda, WeekContent, ConfigKey) reach the composables as statics.
 */
object WidgetTheme {

    /** The games card's surface: full width on the card colour, padded 8 dp inside. */
    @JvmField
    val shape: GlanceModifier = GlanceModifier.fillMaxWidth().background(ColorProvider(R.color.widget_card)).padding(8.dp)

    /** [modifier] with the card's rounded corners (16 dp). */
    @JvmStatic
    fun roundedCorners(modifier: GlanceModifier): GlanceModifier = modifier.cornerRadius(16.dp)

    /**
     * [base] aligned by Glance's raw [textAlign] value (1 left, 2 right, 3 center, 4 start, 5 end):
     * the game labels are centred under their icons (3), the "GG Days" label starts the row (4).
     */
    @JvmStatic
    fun style(base: TextStyle, textAlign: Int): TextStyle =
        base.copy(
            textAlign = when (textAlign) {
                1 -> TextAlign.Left
                2 -> TextAlign.Right
                3 -> TextAlign.Center
                5 -> TextAlign.End
                else -> TextAlign.Start
            },
        )

    /**
     * The card row of the games section (GamesSection): [content] in a row on [modifier]; the raw
     * [verticalAlignment] is 0 top, 1 center (the default), 2 bottom.
     */
    @JvmStatic
    @Composable
    fun CardContainer(modifier: GlanceModifier, verticalAlignment: Int = 1, content: @Composable RowScope.() -> Unit) {
        Row(
            modifier = modifier,
            verticalAlignment = when (verticalAlignment) {
                0 -> Alignment.Top
                2 -> Alignment.Bottom
                else -> Alignment.CenterVertically
            },
            content = content,
        )
    }

    /**
     * Drawn while JS has turned the widgets off (`enabled` false in the stored data): the disabled
     * screen (HolderScreen) with the title and message of [DisabledMessage].
     */
    @JvmStatic
    @Composable
    fun DisabledState(strings: StringMapHolder) {
        HolderScreen.content(strings)
    }

    /** The disabled state's centred title and message, `disabledTitle`/`disabledMessage` from the strings map. */
    @JvmStatic
    @Composable
    fun DisabledMessage(strings: StringMapHolder) {
        Message(strings.values["disabledTitle"] ?: "Widget turned off", strings.values["disabledMessage"] ?: "Turn the widget on in the app to see it here.")
    }

    /**
     * The empty state's text under its image (EmptyStateContent): `emptyTitle` and `emptyMessage`
     * from the strings map, shown while nobody is logged in or no game was optimized yet.
     */
    @JvmStatic
    @Composable
    fun EmptyMessage(strings: StringMapHolder) {
        Message(strings.values["emptyTitle"] ?: "No games yet", strings.values["emptyMessage"] ?: "Open the app and optimize a game to see it here.")
    }

    /**
     * The Daily GG streak (WeekContent): the current streak in days, large, and today's minutes
     * (`dailyGGTodayMinutes`), with the strings map's `days`/`minutesToday` words.
     */
    @JvmStatic
    @Composable
    fun Streak(data: DayLabels) {
        Text(
            text = data.dailyGGStreak.toString(),
            style = TextStyle(color = WidgetComposablesKt.accentColor, fontSize = 28.sp, fontWeight = FontWeight.Bold),
            maxLines = 1,
        )
        Spacer(GlanceModifier.width(6.dp))
        Text(
            text = (data.strings["days"] ?: "days") + " \u00b7 " + data.dailyGGTodayMinutes + " " + (data.strings["minutesToday"] ?: "min today"),
            style = TextStyle(color = WidgetComposablesKt.primaryColor, fontSize = 12.sp),
            maxLines = 1,
        )
    }

    /**
     * One day of the week row (ConfigKey): its [letter] in a 20 dp circle, filled with the accent
     * colour for a streak day ([state] 1) and bold for today once completed ([state] 2).
     */
    @JvmStatic
    @Composable
    fun DayCell(letter: String, state: Int) {
        Box(
            modifier = GlanceModifier.size(20.dp).cornerRadius(10.dp)
                .background(if (state > 0) WidgetComposablesKt.accentColor else ColorProvider(R.color.widget_card)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = letter,
                style = TextStyle(
                    color = WidgetComposablesKt.primaryColor,
                    fontSize = 11.sp,
                    fontWeight = if (state == 2) FontWeight.Bold else FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun Message(title: String, message: String) {
        Text(
            text = title,
            style = TextStyle(color = WidgetComposablesKt.primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            maxLines = 1,
        )
        Spacer(GlanceModifier.height(4.dp))
        Text(
            text = message,
            style = TextStyle(color = WidgetComposablesKt.primaryColor, fontSize = 12.sp, textAlign = TextAlign.Center),
            maxLines = 2,
        )
    }
}
