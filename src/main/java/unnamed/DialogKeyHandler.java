/*
 * Links an alert dialog that shows a menu to that menu. The listHolder, alertDialog and menu
 * fields must be set before any callback arrives. A list click selects the item at that position
 * through the presenter's adapter, which is created lazily. A Menu or Back press is tracked from
 * key down to key up, then closes the menu and dismisses the dialog. Any other key goes to the
 * menu's shortcut handling. Dismissing the dialog tells listHolder to close the menu, and a
 * menu-closed callback dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogKeyHandler implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, FZ0 {
    public iP0 listHolder;
    public P6 alertDialog;
    public R12 menu;

    @Override
    public final boolean x(nZ0 subMenu) {
        return false;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The true flag is passed for every dismissal, however the dialog was closed.
        this.listHolder.c(this.menu, true);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        nZ0 currentMenu = this.menu;
        iP0 presenter = this.listHolder;
        // The adapter is created on the first click and reused afterwards, so the positions it
        // reports come from the same hP0 each time.
        if (presenter.f == null) {
            presenter.f = new hP0(presenter);
        }
        currentMenu.q(presenter.f.getItem(position), null, 0);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        nZ0 currentMenu = this.menu;
        // 82 is KEYCODE_MENU, 4 is KEYCODE_BACK
        if (keyCode == 82 || keyCode == 4) {
            // Only the first down event, with repeat count 0, starts tracking; held-key repeats
            // fall through to the shortcut check.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.alertDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            // The down event is consumed so that the matching up event can be
                            // recognised as tracked.
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                // On an up event that was not canceled, the menu closes only if the dispatcher
                // tracked the same key from its down event.
                Window window2 = this.alertDialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            currentMenu.c(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Keys that are not Menu or Back, and Menu or Back events that were not handled above, are
        // offered to the menu as shortcuts with flags 0.
        return currentMenu.performShortcut(keyCode, keyEvent, 0);
    }

    @Override
    public final void c(nZ0 closedMenu, boolean allMenusAreClosing) {
        // Dismisses when all menus are closing or when this dialog's own menu closed; the null
        // check covers a dialog that was never set.
        if (allMenusAreClosing || closedMenu == this.menu) {
            P6 dialog = this.alertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
