/*
 * Edit command that removes up to lengthBeforeCursor characters before the selection start and up
 * to lengthAfterCursor characters after the selection end, clamped to the text bounds. Both
 * lengths are checked to be non-negative when the command is built.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            Preconditions2.checkArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were "
                    + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void applyTo(EditingState editingState) {
        int selectionEnd = editingState.selectionEnd;
        TextBuffer buffer = (TextBuffer) editingState.buffer;
        int lengthAfter = this.lengthAfterCursor;
        int end = selectionEnd + lengthAfter;
        // On overflow, delete up to the end of the text.
        if (((selectionEnd ^ end) & (lengthAfter ^ end)) < 0) {
            end = buffer.length();
        }
        // Example: selectionEnd 5, lengthAfterCursor 10 and buffer length 8 give end 15, which is
        // clamped to 8, so characters 5 to 8 are removed.
        int clampedEnd = Math.min(end, buffer.length());
        // The after-cursor range goes first because it lies past the selection, so removing it
        // does not shift the offsets of the text before it.
        editingState.delete(editingState.selectionEnd, clampedEnd);
        // selectionStart is read only after the first delete, so it reflects the state as it is
        // now.
        int selectionStart = editingState.selectionStart;
        int lengthBefore = this.lengthBeforeCursor;
        int start = selectionStart - lengthBefore;
        // On overflow, delete from the start of the text.
        if (((selectionStart ^ start) & (lengthBefore ^ selectionStart)) < 0) {
            start = 0;
        }
        // Example: selectionStart 3 and lengthBeforeCursor 5 give start -2, which is clamped to 0,
        // so characters 0 to 3 are removed.
        int clampedStart = Math.max(0, start);
        editingState.delete(clampedStart, editingState.selectionStart);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Example: lengths 2 and 3 hash to 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return MessageBuilder2.appendClosing(sb, this.lengthAfterCursor, ')');
    }
}
