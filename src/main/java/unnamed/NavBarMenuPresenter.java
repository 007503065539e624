/*
 * Keeps a navigation bar's menu view in step with its menu model, and saves and restores its
 * selection and badges. updateMenuView refreshes the menu items. If every existing button still
 * matches its item, it rebinds them in place; otherwise it rebuilds the whole view.
 * updateSuspended is raised around the refresh and around each bind, so any update reached from
 * inside them returns at once. onSaveInstanceState stores the selected id and the state of each
 * badge. onRestoreInstanceState uses them to check that item again and to add badges only for ids
 * that have none.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

/**
 * Presenter that connects a navigation bar menu with its menu view.
 */
public final class NavBarMenuPresenter implements MenuViewPresenter {
    /**
     * Must be set before the menu callbacks run, because most of them dereference it without a
     * null check.
     */
    public BottomNavMenuView menuView;
    /**
     * While this is true, updateMenuView does nothing.
     */
    public boolean updateSuspended;
    public int presenterId;

    @Override
    public final void initForMenu(Context context, MenuModel menuBuilder) {
        menuView.initialize(menuBuilder);
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }

        // A cleared menu always gets a full rebuild.
        if (cleared) {
            menuView.buildMenuView();
            return;
        }

        NavBarMenuView nav = menuView;
        NavBarMenu navMenu = nav.menu;
        // There is nothing to update until the view has both a menu and buttons.
        if (navMenu == null || nav.buttons == null) {
            return;
        }

        nav.presenter.updateSuspended = true;
        // The flag is raised while items refresh, so any updateMenuView call that comes from
        // refreshItems returns early.
        navMenu.refreshItems();
        nav.presenter.updateSuspended = false;

        if (nav.buttons != null) {
            NavBarMenu currentMenu = nav.menu;
            // Rebinding in place is tried only when there is exactly one button per item;
            // otherwise control falls through to the rebuild at the end.
            if (currentMenu != null && currentMenu.items.size() == nav.buttons.length) {
                int i = 0;
                while (true) {
                    if (i >= nav.buttons.length) {
                        // Every button still fits the kind of its menu item, so the existing views are updated.
                        int oldSelectedItemId = nav.selectedItemId;
                        int size = nav.menu.items.size();
                        for (int j = 0; j < size; j++) {
                            MenuItem item = nav.menu.getItem(j);
                            if (item.isChecked()) {
                                nav.setCheckedItem(item);
                                nav.selectedItemId = item.getItemId();
                                nav.selectedItemPosition = j;
                            }
                        }

                        // The selection transition runs only when the checked item changed; for
                        // example, moving from id 3 to id 5 starts it, but checking id 3 again
                        // does not.
                        if (oldSelectedItemId != nav.selectedItemId) {
                            TransitionGroup transition = nav.selectionTransition;
                            if (transition != null) {
                                Transitions.beginDelayed(nav, transition);
                            }
                        }

                        int labelMode = nav.labelVisibilityMode;
                        int count = nav.getCurrentVisibleContentItemCount();
                        // With label mode -1, items shift only when more than three are visible (4
                        // shift, 3 do not); mode 0 always shifts, and any other mode never does.
                        boolean shifting = labelMode == -1 ? count > 3 : labelMode == 0;
                        for (int j = 0; j < size; j++) {
                            // The flag is raised for each button, so updates reached from
                            // setExpanded or bindItem are dropped.
                            nav.presenter.updateSuspended = true;
                            nav.buttons[j].setExpanded(nav.expanded);
                            if (nav.buttons[j] instanceof TabItemView) {
                                TabItemView tab = (TabItemView) nav.buttons[j];
                                tab.setLabelVisibilityMode(nav.labelVisibilityMode);
                                tab.setItemIconGravity(nav.itemIconGravity);
                                tab.setItemGravity(nav.itemGravity);
                                tab.setShifting(shifting);
                            }
                            if (nav.menu.getItem(j) instanceof MenuItemModel) {
                                nav.buttons[j].bindItem((MenuItemModel) nav.menu.getItem(j));
                            }
                            nav.presenter.updateSuspended = false;
                        }
                        return;
                    }

                    // A divider item needs a divider view, and a mismatch stops the scan and
                    // forces a rebuild.
                    if (nav.menu.getItem(i) instanceof MenuDividerItem && !(nav.buttons[i] instanceof DividerItemView)) {
                        break;
                    }

                    // Other items need a subheader view when they have a submenu and a tab view
                    // when they do not.
                    boolean subMenuMismatch = nav.menu.getItem(i).hasSubMenu() && !(nav.buttons[i] instanceof SubheaderItemView);
                    boolean iconMismatch = !nav.menu.getItem(i).hasSubMenu() && !(nav.buttons[i] instanceof TabItemView);
                    if (!(nav.menu.getItem(i) instanceof MenuDividerItem) && (subMenuMismatch || iconMismatch)) {
                        break;
                    }
                    i++;
                }
            }
        }
        // Reached when the counts differ, the buttons are gone, or any view no longer matches its
        // item.
        nav.buildMenuView();
    }

    /**
     * Submenus and action views are not handled here, so this and the similar callbacks below
     * report false.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenuBuilder) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // no-op.
    }

    @Override
    public final int getId() {
        return presenterId;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        BottomNavigationSavedState state = new BottomNavigationSavedState();
        state.selectedItemId = menuView.getSelectedItemId();
        SparseArray<NavBadge> badgeDrawables = menuView.getBadgeDrawables();
        ParcelableBadgeArray badgeStates = new ParcelableBadgeArray();
        // Badges are saved by id as their saved states, and an id whose badge is null is stored
        // with null.
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int badgeId = badgeDrawables.keyAt(i);
            NavBadge badge = badgeDrawables.valueAt(i);
            badgeStates.put(badgeId, badge != null ? badge.state.savedState : null);
        }
        state.badgeSavedStates = badgeStates;
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof BottomNavigationSavedState) {
            NavBarMenuView nav = menuView;
            BottomNavigationSavedState state = (BottomNavigationSavedState) parcelable;
            int selectedId = state.selectedItemId;
            int size = nav.menu.items.size();
            // Only the first item with the saved id is checked; if no item has that id, the
            // current selection stays.
            for (int i = 0; i < size; i++) {
                MenuItem item = nav.menu.getItem(i);
                if (selectedId == item.getItemId()) {
                    nav.selectedItemId = selectedId;
                    nav.selectedItemPosition = i;
                    nav.setCheckedItem(item);
                    break;
                }
            }
            Context context = menuView.getContext();
            SparseArray savedBadgesParcel = state.badgeSavedStates;
            SparseArray<NavBadge> badgeDrawables
                    = new SparseArray<>(savedBadgesParcel.size());
            // Each saved state becomes a new badge for the same id, and a null state stays null.
            for (int i = 0; i < savedBadgesParcel.size(); i++) {
                int badgeId = savedBadgesParcel.keyAt(i);
                BadgeSavedState badgeState = (BadgeSavedState) savedBadgesParcel.valueAt(i);
                badgeDrawables.put(
                        badgeId, badgeState != null ? new NavBadge(context, badgeState) : null);
            }

            // Restored badges only fill ids that have no badge yet.
            NavBarMenuView view = menuView;
            SparseArray currentBadges = view.badgeDrawables;
            for (int i = 0; i < badgeDrawables.size(); i++) {
                int badgeId = badgeDrawables.keyAt(i);
                if (currentBadges.indexOfKey(badgeId) < 0) {
                    currentBadges.append(badgeId, badgeDrawables.get(badgeId));
                }
            }
            NavItemView[] buttons = view.buttons;
            if (buttons != null) {
                // Only tab views show badges, matched by view id; a tab with no entry in the badge
                // array keeps whatever badge it already has.
                for (int i = 0; i < buttons.length; i++) {
                    NavItemView button = buttons[i];
                    if (button instanceof TabItemView) {
                        TabItemView tab = (TabItemView) button;
                        NavBadge badge = (NavBadge) currentBadges.get(tab.getId());
                        if (badge != null) {
                            tab.setBadge(badge);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }
}
