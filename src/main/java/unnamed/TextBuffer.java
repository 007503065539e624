package unnamed;

/**
 * The mutable text of an editing buffer.
 */
public final class TextBuffer {
    private final StringBuilder chars;

    public TextBuffer(String text) {
        this.chars = new StringBuilder(text);
    }

    public int length() {
        return this.chars.length();
    }

    public void delete(int start, int end) {
        this.chars.delete(start, end);
    }

    @Override
    public String toString() {
        return this.chars.toString();
    }
}
