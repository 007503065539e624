package unnamed;

/**
 * Text being edited, with its selection and an optional composition (the range an input method is
 * still composing). A composition start of -1 means there is none.
 */
public final class EditingBuffer {
    public final TextBuffer text;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditingBuffer(String text, long selection) {
        this.text = new TextBuffer(text);
        this.selectionStart = SelectionRange.min(selection);
        this.selectionEnd = SelectionRange.max(selection);
    }

    /**
     * The composing range, or null when nothing is being composed.
     */
    public SelectionRange composition() {
        if (this.compositionStart == -1) {
            return null;
        }
        return new SelectionRange(TextRanges.pack(this.compositionStart, this.compositionEnd));
    }

    /**
     * Removes the characters from start to end (either order). The selection and the composition
     * move with the text after the removed range; a composition that loses all its characters is
     * dropped.
     */
    public void delete(int start, int end) {
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        this.text.delete(from, to);
        this.selectionStart = shift(this.selectionStart, from, to);
        this.selectionEnd = shift(this.selectionEnd, from, to);
        if (this.compositionStart != -1) {
            int newStart = shift(this.compositionStart, from, to);
            int newEnd = shift(this.compositionEnd, from, to);
            if (newStart == newEnd) {
                this.compositionStart = -1;
                this.compositionEnd = -1;
            } else {
                this.compositionStart = newStart;
                this.compositionEnd = newEnd;
            }
        }
    }

    private static int shift(int offset, int from, int to) {
        if (offset <= from) {
            return offset;
        }
        if (offset >= to) {
            return offset - (to - from);
        }
        return from;
    }
}
