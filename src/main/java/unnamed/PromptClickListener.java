/*
 * Dialog click handler that starts a SaveItemsCoroutine with the owner, callback and prompt list
 * it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

public final class PromptClickListener implements DialogInterface.OnClickListener {
    public final Refresher owner;
    public final PromptCallback callback;
    public final List prompts;

    public PromptClickListener(Refresher owner, PromptCallback callback, List prompts) {
        this.owner = owner;
        this.callback = callback;
        this.prompts = prompts;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        List list = this.prompts;
        SharedHelpers.checkParameterNotNull(list, "$prompts");
        // The dialog and the button index are not used, so every click launches the same save with
        // the captured list.
        EnumEntriesFactory.launch(new SaveItemsCoroutine(this.owner, this.callback, list, null), true);
    }
}
