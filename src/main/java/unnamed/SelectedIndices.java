package unnamed;

import java.util.ArrayList;

/**
 * The item indices picked in a multi-choice dialog, shared by the dialog's choice and button
 * listeners. The mode argument only selects this holder's use; EDebug's log-file dialog passes 0.
 */
public final class SelectedIndices {
    public final int mode;
    /** Picked indices, in the order they were checked. */
    public final ArrayList<Integer> indices = new ArrayList<>();

    public SelectedIndices(int mode) {
        this.mode = mode;
    }
}
