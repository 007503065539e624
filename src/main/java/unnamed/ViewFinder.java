/*
 * Static lookup of a view by the String stored under the view_tag_native_id tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.norrebex.gamebooster.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ViewFinder {
    public static final ArrayList entries = new ArrayList<>();
    public static final HashMap registry = new HashMap<>();

    // Depth-first search for the view whose native id tag equals the given id.
    public static final View findViewByTag(View root, String nativeId) {
        SharedHelpers.checkParameterNotNull(root, "root");
        Object tag = root.getTag(R.id.view_tag_native_id);
        // A tag that is not a String is compared as null.
        if (SharedHelpers.areEqual(tag instanceof String ? (String)tag : null, nativeId)) {
            return root;
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int childCount = group.getChildCount();

            // The root is checked before its children, and each child's whole subtree is searched
            // before the next child. The first match is returned, and null means no view in the
            // tree matched.
            for(int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                SharedHelpers.requireNonNullWithSuffix(child, "getChildAt(...)");
                View found = findViewByTag(child, nativeId);
                if (found != null) {
                    return found;
                }
            }

            return null;
        } else {
            return null;
        }
    }
}
