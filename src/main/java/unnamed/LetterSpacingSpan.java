/*
 * Text span that applies a fixed letter spacing to the paint both when drawing and when measuring,
 * so the measured text and the drawn text use the same spacing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan implements SpanMarker {

    /**
     * NaN means unset: both update methods then leave the paint's existing letter spacing as it
     * is.
     */
    public final float letterSpacing;
    public LetterSpacingSpan(float f) {
        super();
        this.letterSpacing = f;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        SharedHelpers.checkParameterNotNull(textPaint, "paint");
        final float letterSpacing = this.letterSpacing;
        if (!Float.isNaN(letterSpacing)) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        SharedHelpers.checkParameterNotNull(textPaint, "paint");
        final float letterSpacing = this.letterSpacing;
        if (!Float.isNaN(letterSpacing)) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
