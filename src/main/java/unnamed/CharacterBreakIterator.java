/*
 * Finds grapheme cluster boundaries by delegating to a java.text character BreakIterator built
 * over the sequence.
 */
package unnamed;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends GraphemeClusterSegmentFinder {
    public final BreakIterator breakIterator;

    public CharacterBreakIterator(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The text is copied with toString, so later edits to a mutable sequence are not seen.
        characterInstance.setText(charSequence.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public final int next(int offset) {
        // Returns BreakIterator.DONE (-1) when no boundary follows offset; previous does the same
        // when none precedes it.
        return this.breakIterator.following(offset);
    }

    @Override
    public final int previous(int offset) {
        return this.breakIterator.preceding(offset);
    }
}
