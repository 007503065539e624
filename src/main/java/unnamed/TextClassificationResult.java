/*
 * Value holder that pairs a text, a packed selection and the platform TextClassification computed
 * for it. equals, hashCode and toString each cover all three fields.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public final class TextClassificationResult {
    public final CharSequence text;
    /**
     * Selection stored as one long. It is compared with DurationValue.isEqualTo and printed with
     * DurationValue.format, not handled as a raw number.
     */
    public final long selection;
    public final TextClassification textClassification;

    public TextClassificationResult(CharSequence charSequence, long j, TextClassification textClassification) {
        this.text = charSequence;
        this.selection = j;
        this.textClassification = textClassification;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult) other;
        return SharedHelpers.objectsEqual(this.text, textClassificationResult.text) && DurationValue.isEqualTo(this.selection, textClassificationResult.selection) && SharedHelpers.objectsEqual(this.textClassification, textClassificationResult.textClassification);
    }

    @Override
    public final int hashCode() {
        // text.hashCode() and textClassification.hashCode() are called directly, so hashCode
        // throws NullPointerException when either field is null.
        int textHash = this.text.hashCode() * 31;
        int defaultValue = DurationValue.DEFAULT;
        // Standard 31-multiplier mixing: the text hash times 31 is combined with the selection,
        // and the classification hash is added last.
        int combined = HashHelpers.combine(textHash, 31, this.selection);
        return this.textClassification.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "TextClassificationResult(text=" + this.text + ", selection=" + DurationValue.format(this.selection) + ", textClassification=" + this.textClassification + ")";
    }
}
