/*
 * Callback for a menu, notified when an item is clicked and when an item's state changes, each
 * time with the owning MenuBuilder.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuEventListener {
    void onMenuItemClicked(MenuBuilder menu, MenuItem item);

    void onMenuStateChanged(MenuBuilder menu, MenuItemImpl item);
}
