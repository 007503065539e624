/*
 * Command that commits one fragment transaction placing a screen in a container, optionally added
 * to the back stack under the screen's key.
 */
package unnamed;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

public final class ScreenTransactionCommand extends ScreenCommand {
    public final ScreenRecord screen;
    public final boolean addToBackStack;
    public final int containerId;

    public ScreenTransactionCommand(ScreenRecord screen, int containerId, boolean addToBackStack) {
        this.screen = screen;
        this.containerId = containerId;
        this.addToBackStack = addToBackStack;
    }

    @Override
    public final void apply(FragmentManager fragmentManager, CommandExecutor executor) {
        // The executor must be non-null, though the transaction is built only from the given
        // fragment manager.
        SharedHelpers.checkParameterNotNull(executor, "executor");
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.p = true;
        if (this.addToBackStack) {
            String screenKey = this.screen.screenView.getScreenKey();
            // Adding to the back stack requires the transaction's h flag; when that flag is
            // cleared, this throws IllegalStateException before anything is committed.
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            // The screen key is stored in field i together with setting g, and only when
            // addToBackStack is true.
            transaction.i = screenKey;
        }
        transaction.c(this.containerId, this.screen, null, 1);
        transaction.l(this.screen);
        transaction.h(true, true);
    }
}
