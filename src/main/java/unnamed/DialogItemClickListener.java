/*
 * Handles a tap on one entry of a choice dialog. If the tapped entry differs from the owner's
 * current selection, it passes that entry's value to the parent, then closes the dialog.
 */
package unnamed;

import android.view.View;

/**
 * One instance is bound to each dialog row: owner holds the choice list and current selection, and
 * index is the row's position.
 */
public final class DialogItemClickListener implements View.OnClickListener {
    public final bp1 owner;
    public final int index;

    public DialogItemClickListener(final bp1 owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        final bp1 owner = this.owner;
        final lp1 parent = owner.l;
        final int current = owner.k;
        final int index = this.index;
        // Tapping the row that is already selected skips lp1.b, but the dismiss below still runs.
        if (index != current) {
            lp1.b(parent, owner.j[index]);
        }
        parent.k.dismiss();
    }
}
