/*
 * Returns a font size as a long for annotated text, given an ordering marker and an input size.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

public interface TextSizeProvider {
    long getFontSize_Ci0_558(OrderingMarker orderingMarker, long fontSize, AnnotatedString text);
}
