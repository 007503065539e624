package unnamed;

import android.view.MenuItem;

/**
 * Receives item clicks and per-item state changes from a MenuBuilder.
 */
public interface MenuEventListener {
    void onMenuItemClicked(MenuBuilder menu, MenuItem item);

    void onMenuStateChanged(MenuBuilder menu, MenuItemImpl item);
}
