/*
 * Forwards edits in a text field to the owner's callback, calling beforeChange before each change
 * and afterChange after it, and fetching the callback anew each time.
 */
package unnamed;

import android.text.Editable;

public final class EditorTextWatcher extends BaseTextWatcher {
    public final TextChangeListener owner;

    public EditorTextWatcher(TextChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.getCallback().beforeChange();
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.getCallback().afterChange();
    }
}
