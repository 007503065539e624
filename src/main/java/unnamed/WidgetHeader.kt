@file:JvmName("WidgetHeader")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * The games widget's section header: one bold line of [text] at [fontSize], vertically centred in
 * a full-width row [heightDp] dp high. Without a text it shows the compact header's own fallback,
 * "Recent" (GamesSection, arity 0, which uses the same 15 sp).
 *
 * The JVM name is fixed so the Java callers (GamesSection, DefinitionFactory) can pass the
 * TextUnit as its packed long: SectionHeader(String, long, int, Composer, int changed, int defaults).
 */
@Composable
@JvmName("SectionHeader")
fun SectionHeader(text: String = "Recent", fontSize: TextUnit, heightDp: Int) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(heightDp.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = TextStyle(color = WidgetComposablesKt.primaryColor, fontSize = fontSize, fontWeight = FontWeight.Bold),
            maxLines = 1,
        )
    }
}
