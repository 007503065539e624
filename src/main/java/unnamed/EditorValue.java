package unnamed;

/**
 * A snapshot of edited text: the text, the packed selection (see TextRanges) and the composing
 * range, or null when nothing is being composed.
 */
public final class EditorValue {
    public final AnnotatedText text;
    public final long selection;
    public final SelectionRange composition;

    public EditorValue(AnnotatedText text, long selection, SelectionRange composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
