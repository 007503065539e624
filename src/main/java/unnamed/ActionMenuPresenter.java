/*
 * Decides which menu items appear as action buttons in an action bar view, builds or reuses their
 * views, and manages the overflow button and the sub-menu and overflow popups. initForMenu must
 * run first: it stores the menu and context and derives maxActionItems and availableWidth from the
 * screen configuration. flagActionItems uses those limits to mark items as action buttons.
 * updateMenuView then syncs the children of menuView with the items whose flags have bit 32 set,
 * and adds or removes the overflow button. Sub-menus open as popups anchored to their bar item,
 * and the open sub-menu's id survives state save and restore.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.norrebex.gamebooster.R;

import java.util.ArrayList;

public final class ActionMenuPresenter implements MenuPresenter {
	public Context presenterContext;
	public MenuBuilder menu;
	public final LayoutInflater inflater;
	public MenuPresenterCallback callback;
	public OverflowPopup overflowMenuPopup;
	/**
	 * showOverflowMenu sets this and refuses to post another open while it is non-null;
	 * dismissPopups removes it from the view's queue and clears it.
	 */
	public SwitchRunnable postedOpenRunnable;
	public final int menuLayoutId;
	public final int itemLayoutId;
	/**
	 * Scratch map from group id to whether that group currently has items placed as action
	 * buttons; flagActionItems clears it on every run.
	 */
	public final SparseBooleanArray groupVisibility;
	public PopupCallback popupCallback;
	public final Holder holder;
	public final Context appContext;
	public MenuView menuView;
	/**
	 * Item id of the last sub-menu opened; it is saved in onSaveInstanceState and reopened on
	 * restore only when greater than zero.
	 */
	public int openSubMenuId;
	public int menuId;
	/**
	 * Set by initForMenu to a value from 2 to 5, depending on screen size.
	 */
	public int maxActionItems;
	public int maxWidth;
	public OverflowPopup subMenuPopup;
	public Drawable overflowIcon;
	public boolean reserveOverflowSet;
	public OverflowMenuButton overflowButton;
	/**
	 * maxWidth minus the measured overflow button width when overflow is reserved; flagActionItems
	 * starts its width budget here.
	 */
	public int availableWidth;
	public boolean reserveOverflow;
	public boolean exclusiveItems;
	/**
	 * Marks a pending overflowIcon that is applied once when initForMenu creates the button, then
	 * cleared.
	 */
	public boolean overflowIconSet;

	public ActionMenuPresenter(Context context) {
		this.appContext = context;
		this.inflater = LayoutInflater.from(context);
		this.menuLayoutId = R.layout.abc_action_menu_layout;
		this.itemLayoutId = R.layout.abc_action_menu_item_layout;
		this.groupVisibility = new SparseBooleanArray();
		this.holder = new Holder(this, 2);
	}

	/**
	 * Returns the item's own action view unless it is null or the item requires an action view.
	 * Otherwise it reuses actionItemView when it is an ExpandableHost, or inflates itemLayoutId,
	 * and binds the item, the menu view as invoker and the shared popupCallback. The cast at the
	 * next step requires the inflated layout to produce an ActionMenuItemView.
	 */
	public final View getItemView(MenuItemImpl menuItem, View actionItemView, ViewGroup parent) {
		View view = menuItem.getActionView();
		if (view == null || menuItem.isActionViewRequired()) {
			boolean isItemView = actionItemView instanceof ExpandableHost;
			ExpandableHost itemView;
			if (isItemView) {
				itemView = (ExpandableHost) actionItemView;
			} else {
				itemView = (ExpandableHost) inflater.inflate(itemLayoutId, parent, false);
			}
			itemView.setItemData(menuItem);
			ActionMenuView menuView = (ActionMenuView) this.menuView;
			ActionMenuItemView itemView2 = (ActionMenuItemView) itemView;
			itemView2.setItemInvoker(menuView);
			// A single PopupCallback is created lazily and shared by every item view.
			if (popupCallback == null) {
				popupCallback = new PopupCallback(this);
			}
			itemView2.setPopupCallback(popupCallback);
			view = (View) itemView;
		}
		// 8 and 0 are View.GONE and View.VISIBLE, so hidden items take no space.
		view.setVisibility(menuItem.hidden ? 8 : 0);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ActionMenuLayoutParams) {
			return view;
		}
		view.setLayoutParams(ActionMenuView.k(layoutParams));
		return view;
	}

	@Override
	public final void setCallback(MenuPresenterCallback callback) {
		throw null;
	}

	/**
	 * Runs in two passes. The first counts items that are required (showAsFlags bit 2) and
	 * requested (bit 1), and notes plain items. The second places items in list order against a
	 * slot count and a pixel budget.
	 */
	@Override
	public final boolean flagActionItems() {
		ArrayList<MenuItemImpl> visibleItems;
		int itemCount;
		MenuBuilder menu2 = this.menu;
		if (menu2 != null) {
			visibleItems = menu2.getVisibleItems();
			itemCount = visibleItems.size();
		} else {
			itemCount = 0;
			visibleItems = null;
		}
		// Example: with maxActions 4, reserveOverflow on, one required item, two requested and one
		// plain item, a slot goes to overflow, so actionSlots is 4 - 1 - 1 = 2.
		int maxActions = this.maxActionItems;
		int widthLimit = this.availableWidth;
		// Mode 0 is MeasureSpec.UNSPECIFIED, so each item measures at its natural width.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		ViewGroup menuView = (ViewGroup) this.menuView;
		boolean hasNonActionItems = false;
		int requiredItems = 0;
		int requestedItems = 0;
		for (int i = 0; i < itemCount; i++) {
			MenuItemImpl menuItem = visibleItems.get(i);
			int showAsAction = menuItem.showAsFlags;
			if ((showAsAction & 2) == 2) {
				requiredItems++;
			} else if ((showAsAction & 1) == 1) {
				requestedItems++;
			} else {
				hasNonActionItems = true;
			}
			// With exclusiveItems, any hidden item drops the slot limit to zero, leaving only
			// required items and members of groups already placed.
			if (exclusiveItems && menuItem.hidden) {
				maxActions = 0;
			}
		}
		// One slot is kept for the overflow button when there is anything to overflow
		int actionSlots = (reserveOverflow && (hasNonActionItems || requestedItems + requiredItems > maxActions) ? maxActions - 1 : maxActions) - requiredItems;
		SparseBooleanArray seenGroups = groupVisibility;
		seenGroups.clear();
		// Width of the first item measured; one item may overshoot the remaining budget by less
		// than this amount.
		int cellSize = 0;
		for (int i = 0; i < itemCount; i++) {
			MenuItemImpl menuItem = visibleItems.get(i);
			int showAsAction = menuItem.showAsFlags;
			boolean isRequired = (showAsAction & 2) == 2;
			int groupId = menuItem.groupId;
			if (isRequired) {
				// Required items are always placed, even when this drives widthLimit negative, and
				// they mark their group as placed.
				View itemView = getItemView(menuItem, null, menuView);
				itemView.measure(measureSpec, measureSpec);
				int measuredWidth = itemView.getMeasuredWidth();
				widthLimit -= measuredWidth;
				if (cellSize == 0) {
					cellSize = measuredWidth;
				}
				if (groupId != 0) {
					seenGroups.put(groupId, true);
				}
				menuItem.setIsActionButton(true);
			} else if ((showAsAction & 1) == 1) {
				boolean inGroup = seenGroups.get(groupId);
				boolean flag;
				// A requested item whose group is already placed may join without a free slot, but
				// never once widthLimit has reached zero.
				if ((actionSlots <= 0 && !inGroup) || widthLimit <= 0) {
					flag = false;
				} else {
					flag = true;
				}
				if (flag) {
					View itemView = getItemView(menuItem, null, menuView);
					itemView.measure(measureSpec, measureSpec);
					int measuredWidth = itemView.getMeasuredWidth();
					widthLimit -= measuredWidth;
					if (cellSize == 0) {
						cellSize = measuredWidth;
					}
					// Example: with 100 px left and a 120 px item, widthLimit becomes -20, and -20
					// + 120 > 0 keeps the item (here cellSize is 120 if this was the first item
					// measured).
					flag &= widthLimit + cellSize > 0;
				}
				if (flag && groupId != 0) {
					seenGroups.put(groupId, true);
				} else if (inGroup) {
					// The group no longer fits: release the items of this group already placed
					seenGroups.put(groupId, false);
					// Each released group item that was an action button (bit 32) gives its slot
					// back before it is demoted.
					for (int j = 0; j < i; j++) {
						MenuItemImpl groupItem = visibleItems.get(j);
						if (groupItem.groupId == groupId) {
							if ((groupItem.flags & 32) == 32) {
								actionSlots++;
							}
							groupItem.setIsActionButton(false);
						}
					}
				}
				// Group joins can push actionSlots below zero, which then blocks later items from
				// other groups.
				if (flag) {
					actionSlots--;
				}
				menuItem.setIsActionButton(flag);
			} else {
				menuItem.setIsActionButton(false);
			}
		}
		return true;
	}

	@Override
	public final boolean expandItemActionView(MenuItemImpl menuItem) {
		return false;
	}

	/**
	 * Walks up parentMenu links to the sub-menu whose item sits directly in this menu, then finds
	 * the bar child bound to that item to anchor the popup. It returns false when the sub-menu has
	 * no visible items or no bar child shows that item.
	 */
	@Override
	public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
		if (!subMenuBuilder.hasVisibleItems()) {
			return false;
		}
		SubMenuBuilder topSubMenu = subMenuBuilder;
		while (true) {
			MenuBuilder parentMenu = topSubMenu.parentMenu;
			if (parentMenu == this.menu) {
				break;
			}
			topSubMenu = (SubMenuBuilder) parentMenu;
		}
		MenuItemImpl item = topSubMenu.item;
		ViewGroup group2 = (ViewGroup) this.menuView;
		View view = null;
		if (group2 != null) {
			int childCount = group2.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = group2.getChildAt(i);
				if (child instanceof ExpandableHost && ((ExpandableHost) child).getItemData() == item) {
					view = child;
					break;
				}
			}
		}
		if (view == null) {
			return false;
		}
		// Records the selected sub-menu's own item id, not the top-level one, because restore
		// looks this id up.
		openSubMenuId = subMenuBuilder.item.id;
		int itemCount = subMenuBuilder.menuItems.size();
		// Icons are forced on for the whole popup as soon as one visible item has an icon.
		boolean forceShowIcon = false;
		for (int i = 0; i < itemCount; i++) {
			MenuItem item2 = subMenuBuilder.getItem(i);
			if (item2.isVisible() && item2.getIcon() != null) {
				forceShowIcon = true;
				break;
			}
		}
		OverflowPopup popup = new OverflowPopup(this, presenterContext, subMenuBuilder, view);
		this.subMenuPopup = popup;
		popup.forceShowIcon = forceShowIcon;
		MenuPopup helper = popup.popup;
		if (helper != null) {
			helper.setForceShowIcon(forceShowIcon);
		}
		MenuPopupHelper popupHelper = this.subMenuPopup;
		if (!popupHelper.isShowing()) {
			if (popupHelper.anchorView == null) {
				throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
			}
			popupHelper.show(0, 0, false, false);
		}
		MenuPresenterCallback callback = this.callback;
		if (callback != null) {
			callback.onOpenSubMenu(subMenuBuilder);
		}
		return true;
	}

	@Override
	public final boolean collapseItemActionView(MenuItemImpl menuItem) {
		return false;
	}

	@Override
	public final void onRestoreInstanceState(Parcelable parcelable) {
		// Restoring goes through onSubMenuSelected, which repeats the anchor search and opens
		// nothing if the anchor is no longer in the bar. The found item must carry a
		// SubMenuBuilder.
		if (parcelable instanceof SavedState) {
			int i = ((SavedState) parcelable).openSubMenuId;
			if (i > 0) {
				MenuItem menuItem = menu.findItem(i);
				if (menuItem != null) {
					onSubMenuSelected((SubMenuBuilder) menuItem.getSubMenu());
				}
			}
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState();
		savedState.openSubMenuId = openSubMenuId;
		return savedState;
	}

	@Override
	public final int getId() {
		return menuId;
	}

	@Override
	public final void updateMenuView(boolean cleared) {
		ViewGroup menuGroup = (ViewGroup) this.menuView;
		ArrayList<MenuItemImpl> overflowCandidates = null;
		boolean hasOverflow = false;
		if (menuGroup != null) {
			MenuBuilder menu2 = this.menu;
			int childIndex;
			if (menu2 != null) {
				menu2.refreshItems();
				ArrayList<MenuItemImpl> arrayList = this.menu.getVisibleItems();
				int size = arrayList.size();
				childIndex = 0;
				for (int i = 0; i < size; i++) {
					MenuItemImpl menuItem = arrayList.get(i);
					if ((menuItem.flags & 32) == 32) {
						View oldItemView = menuGroup.getChildAt(childIndex);
						MenuItemImpl oldItemData = oldItemView instanceof ExpandableHost ? ((ExpandableHost) oldItemView).getItemData() : null;
						View itemView2 = getItemView(menuItem, oldItemView, menuGroup);
						// When a recycled view now shows a different item, its pressed state and
						// drawable animations are reset so nothing carries over from the previous
						// item.
						if (menuItem != oldItemData) {
							itemView2.setPressed(false);
							itemView2.jumpDrawablesToCurrentState();
						}
						// A view from elsewhere is detached from its old parent before insertion,
						// since a view can have only one parent.
						if (itemView2 != oldItemView) {
							ViewGroup parent = (ViewGroup) itemView2.getParent();
							if (parent != null) {
								parent.removeView(itemView2);
							}
							((ViewGroup) this.menuView).addView(itemView2, childIndex);
						}
						childIndex++;
					}
				}
			} else {
				childIndex = 0;
			}
			// Remove leftover item views, keeping the overflow button
			while (childIndex < menuGroup.getChildCount()) {
				// Example: children [A, B, overflow] with only A still an action item leaves
				// childIndex at 1, so B is removed and the overflow button is skipped.
				if (menuGroup.getChildAt(childIndex) == this.overflowButton) {
					childIndex++;
					continue;
				}
				menuGroup.removeViewAt(childIndex);
			}
		}
		((View) this.menuView).requestLayout();
		MenuBuilder menu3 = this.menu;
		if (menu3 != null) {
			menu3.refreshItems();
			ArrayList<MenuItemImpl> arrayList2 = menu3.items;
			int size = arrayList2.size();
			for (int j = 0; j < size; j++) {
				ItemActionProvider actionProvider = arrayList2.get(j).actionProvider;
			}
		}
		MenuBuilder menu4 = this.menu;
		if (menu4 != null) {
			menu4.refreshItems();
			overflowCandidates = menu4.visibleItems;
		}
		// An overflow button is needed only when overflow is reserved and there is a visible item:
		// a single item counts only if not hidden, and two or more always count.
		if (this.reserveOverflow && overflowCandidates != null) {
			int size = overflowCandidates.size();
			if (size == 1) {
				hasOverflow = !overflowCandidates.get(0).hidden;
			} else if (size > 0) {
				hasOverflow = true;
			}
		}
		if (hasOverflow) {
			// The button is created lazily and added to menuView only if it is not already a
			// child, with its layout params marked as the overflow button.
			if (this.overflowButton == null) {
				this.overflowButton = new OverflowMenuButton(this, appContext);
			}
			ViewGroup parent2 = (ViewGroup) this.overflowButton.getParent();
			if (parent2 != this.menuView) {
				if (parent2 != null) {
					parent2.removeView(this.overflowButton);
				}
				ActionMenuView menuView2 = (ActionMenuView) this.menuView;
				OverflowMenuButton button = this.overflowButton;
				ActionMenuLayoutParams layoutParams = ActionMenuView.j();
				layoutParams.isOverflowButton = true;
				menuView2.addView(button, layoutParams);
			}
		} else {
			// The button is removed only when menuView is its parent.
			View overflowButton0 = this.overflowButton;
			if (overflowButton0 != null) {
				ViewParent oldParent2 = overflowButton0.getParent();
				MenuView currentMenuView = this.menuView;
				if (oldParent2 == currentMenuView) {
					((ViewGroup) currentMenuView).removeView(this.overflowButton);
				}
			}
		}
		((ActionMenuView) this.menuView).setOverflowReserved(this.reserveOverflow);
	}

	@Override
	public final void initForMenu(Context context, MenuBuilder menuBuilder) {
		// Stores the context and menu, forces reserveOverflow on unless it was set explicitly, and
		// derives the item limit and width budget from the display.
		this.presenterContext = context;
		LayoutInflater.from(context);
		this.menu = menuBuilder;
		Resources resources = context.getResources();
		if (!reserveOverflowSet) {
			this.reserveOverflow = true;
		}
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		int i2 = 2;
		// Example: a 1080 px wide display gives maxWidth 540; a 126 px overflow button then leaves
		// availableWidth 414.
		this.maxWidth = widthPixels / 2;
		Configuration configuration = context.getResources().getConfiguration();
		int i10 = configuration.screenWidthDp;
		int i11 = configuration.screenHeightDp;
		// Number of action items allowed for the current screen size
		if (configuration.smallestScreenWidthDp <= 600 && i10 <= 600 && (i10 <= 960 || i11 <= 720) && (i10 <= 720 || i11 <= 960)) {
			// Example: a 360x640 dp portrait phone passes the outer test and this one, then gets 3
			// because its width is at least 360; at 320 dp wide it stays 2. A 540 dp wide portrait
			// screen gets 4. A 640x360 landscape phone fails the outer test and gets 5.
			if (i10 < 500 && (i10 <= 640 || i11 <= 480) && (i10 <= 480 || i11 <= 640)) {
				if (i10 >= 360) {
					i2 = 3;
				}
			} else {
				i2 = 4;
			}
		} else {
			i2 = 5;
		}
		this.maxActionItems = i2;
		int width = this.maxWidth;
		if (reserveOverflow) {
			if (overflowButton == null) {
				OverflowMenuButton actionMenuItemView = new OverflowMenuButton(this, appContext);
				overflowButton = actionMenuItemView;
				if (overflowIconSet) {
					actionMenuItemView.setImageDrawable(overflowIcon);
					overflowIcon = null;
					overflowIconSet = false;
				}
				// Measured unspecified so its natural width can be reserved from the budget.
				int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
				overflowButton.measure(measureSpec, measureSpec);
			}
			width -= overflowButton.getMeasuredWidth();
		} else {
			overflowButton = null;
		}
		this.availableWidth = width;
		float f = resources.getDisplayMetrics().density;
	}

	/**
	 * While an open is still queued, it removes that runnable and returns true without touching
	 * the popup. Otherwise it dismisses the overflow popup if it is showing. It returns true
	 * whenever an overflow popup object exists, even if hidden, and false if there is nothing.
	 */
	public final boolean dismissPopups() {
		SwitchRunnable runnable = postedOpenRunnable;
		if (runnable != null) {
			MenuView menuView = this.menuView;
			if (menuView != null) {
				((View) menuView).removeCallbacks(runnable);
				postedOpenRunnable = null;
				return true;
			}
		}
		MenuPopupHelper menuPopupHelper = overflowMenuPopup;
		if (menuPopupHelper != null) {
			if (menuPopupHelper.isShowing()) {
				menuPopupHelper.popup.dismiss();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onCloseMenu(MenuBuilder menuBuilder, boolean closeAllMenus) {
		dismissPopups();
		MenuPopupHelper subMenuPopup = this.subMenuPopup;
		if (subMenuPopup != null && subMenuPopup.isShowing()) {
			subMenuPopup.popup.dismiss();
		}
		MenuPresenterCallback callback = this.callback;
		if (callback != null) {
			callback.onCloseMenu(menuBuilder, closeAllMenus);
		}
	}

	public final boolean isOverflowMenuShowing() {
		MenuPopupHelper menuPopupHelper = overflowMenuPopup;
		return menuPopupHelper != null && menuPopupHelper.isShowing();
	}

	/**
	 * Needs reserved overflow, no overflow popup showing, a menu and menu view, no pending open
	 * and at least one visible item. The popup is built now, anchored to overflowButton, but is
	 * shown later by the runnable posted to the menu view. It returns true once that runnable is
	 * posted.
	 */
	public final boolean showOverflowMenu() {
		if (reserveOverflow && !isOverflowMenuShowing()) {
			MenuBuilder menuBuilder2 = menu;
			if (menuBuilder2 != null && menuView != null && postedOpenRunnable == null) {
				menuBuilder2.refreshItems();
				if (!menuBuilder2.visibleItems.isEmpty()) {
					OverflowPopup overflowPopup = new OverflowPopup(this, presenterContext, this.menu, overflowButton);
					SwitchRunnable outer2 = new SwitchRunnable(this, false, overflowPopup, 2);
					postedOpenRunnable = outer2;
					((View) menuView).post(outer2);
					return true;
				}
			}
		}
		return false;
	}
}
