@file:JvmName("AppTypography")

package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * The app's typography: four font families loaded from the app's assets and the eight text styles
 * of TypographyStyles built from them. Moved here from SharedHelpers.kt, where these two functions
 * called Compose's classes under renamed names.
 */

fun selectTextStyle(styles: TypographyStyles, m: TypographyToken): TextStyle {
    // The branches follow the declaration order of the enum, so reordering its entries changes
    // which style each one gets. An ordinal outside 0..7 throws NoWhenBranchMatchedException.
    when (m.ordinal) {
        0 -> return styles.headingsText800
        1 -> return styles.headingsText700
        2 -> return styles.headingsText600
        3 -> return styles.headingsText500
        4 -> return styles.paragraphText400
        5 -> return styles.paragraphText300
        6 -> return styles.labelText200
        7 -> return styles.labelText100
    }
    throw NoWhenBranchMatchedException()
}

/**
 * Each font family is remembered in its own slot, keyed on the AssetManager. Slots are read by
 * position, so the order of these rememberedValue calls must stay the same on every composition.
 */
@OptIn(InternalComposeApi::class)
fun loadAppTypography(vb: Composer): TypographyStyles {
    val composer = vb
    val assets = (composer.consume(LocalContext) as Context).assets
    val regularChanged = composer.changed(assets)
    var regularSlot = composer.rememberedValue()
    val empty = Composer.Empty
    if (regularChanged || regularSlot === empty) {
        regularSlot = FontFamily(
            listOf(Font("fonts/Ubuntu-Regular.ttf", assets, FontWeight.Normal))
        )
        composer.updateRememberedValue(regularSlot)
    }
    val BodyFont = regularSlot as FontFamily
    val mediumChanged = composer.changed(assets)
    var mediumSlot = composer.rememberedValue()
    if (mediumChanged || mediumSlot === empty) {
        mediumSlot = FontFamily(
            listOf(Font("fonts/Ubuntu-Medium.ttf", assets, FontWeight.Medium))
        )
        composer.updateRememberedValue(mediumSlot)
    }
    val MediumWeightFont = mediumSlot as FontFamily
    val boldChanged = composer.changed(assets)
    var boldSlot = composer.rememberedValue()
    if (boldChanged || boldSlot === empty) {
        boldSlot = FontFamily(
            listOf(Font("fonts/Ubuntu-Bold.ttf", assets, FontWeight.Bold))
        )
        composer.updateRememberedValue(boldSlot)
    }
    val BoldWeightFont = boldSlot as FontFamily
    val headingsChanged = composer.changed(assets)
    var headingsSlot = composer.rememberedValue()
    if (headingsChanged || headingsSlot === empty) {
        headingsSlot = FontFamily(
            listOf(
                Font("fonts/Organetto-UltraBoldSemiExt.ttf", assets, FontWeight.Normal)
            )
        )
        composer.updateRememberedValue(headingsSlot)
    }
    val HeadingsFont = headingsSlot as FontFamily
    // The non-short-circuit or makes all four changed() calls run every time. Each one consumes a
    // slot, and skipping one would shift every later slot read.
    val fontsChanged = composer.changed(HeadingsFont) or composer.changed(BoldWeightFont) or
        composer.changed(MediumWeightFont) or composer.changed(BodyFont)
    var stylesSlot = composer.rememberedValue()
    // The styles are rebuilt only when one of the four families is a new instance; otherwise the
    // remembered object is returned.
    if (fontsChanged || stylesSlot === empty) {
        val normal = FontWeight.Normal
        val bold = FontWeight.Bold
        val medium = FontWeight.Medium
        val styles = TypographyStyles(
            TextStyle(fontSize = 24.sp, fontWeight = normal, fontFamily = HeadingsFont, letterSpacing = 0.sp, lineHeight = 32.sp),
            TextStyle(fontSize = 32.sp, fontWeight = bold, fontFamily = BoldWeightFont, letterSpacing = 0.sp, lineHeight = 40.sp),
            TextStyle(fontSize = 24.sp, fontWeight = bold, fontFamily = BoldWeightFont, letterSpacing = 0.sp, lineHeight = 32.sp),
            TextStyle(fontSize = 18.sp, fontWeight = bold, fontFamily = BoldWeightFont, letterSpacing = 0.sp, lineHeight = 24.sp),
            TextStyle(fontSize = 16.sp, fontWeight = normal, fontFamily = BodyFont, letterSpacing = 0.sp, lineHeight = 20.sp),
            TextStyle(fontSize = 12.sp, fontWeight = normal, fontFamily = BodyFont, letterSpacing = 0.sp, lineHeight = 16.sp),
            TextStyle(fontSize = 16.sp, fontWeight = medium, fontFamily = MediumWeightFont, letterSpacing = 0.sp, lineHeight = 20.sp),
            TextStyle(fontSize = 14.sp, fontWeight = medium, fontFamily = MediumWeightFont, letterSpacing = 0.sp, lineHeight = 20.sp)
        )
        composer.updateRememberedValue(styles)
        stylesSlot = styles
    }
    return stylesSlot as TypographyStyles
}
