/*
 * Base for objects that hold either a display name with a public flag (type 1) or neither (type
 * 0), and toString prints the name only for type 1. compareLevelTo orders two instances by their
 * entries in the shared ORDER level map.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class MenuTarget {
    public final int type;
    public Object displayName;
    public boolean isPublic;

    public MenuTarget() {
        this.type = 0;
    }

    public MenuTarget(String str, boolean z) {
        this.type = 1;
        this.displayName = str;
        this.isPublic = z;
    }

    public Integer compareLevelTo(MenuTarget menuTarget) {
        SharedHelpers.checkParameterNotNull(menuTarget, "visibility");
        LevelMap levelMap = VisibilityLevels.ORDER;
        // Returns 0 for the same instance and the level difference when both have distinct levels,
        // so levels 3 and 1 give 2; it returns null when either is missing from the map or both
        // levels are equal.
        if (this == menuTarget) {
            return 0;
        }
        LevelMap levelMap2 = VisibilityLevels.ORDER;
        Integer num = (Integer) levelMap2.get(this);
        Integer num2 = (Integer) levelMap2.get(menuTarget);
        if (num != null && num2 != null && !num.equals(num2)) {
            return num.intValue() - num2.intValue();
        }
        return null;
    }

    public abstract void close();

    public abstract MenuBuilder getController();

    /**
     * Casts the stored name, which stays null for a type 0 instance unless it is assigned.
     */
    public String getMessage() {
        return (String) this.displayName;
    }

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract View getView();

    public abstract void invalidate();

    public abstract boolean isActive();

    public MenuTarget unwrap() {
        return this;
    }

    public abstract void setCustomView(View view);

    public abstract void setHomeAsUpIndicator(int i);

    public abstract void setTitleRes(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean z);

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return getMessage();
            default:
                return super.toString();
        }
    }
}
