/*
 * Looks up a row's title, subtitle, two icons and edit-query button once, so later binding reuses
 * the views without searching the hierarchy again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrebex.gamebooster.R;

public final class ListItemViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView secondaryIconView;
    public final ImageView editQueryView;

    public ListItemViewHolder(View rootView) {
        // findViewById returns null for an id absent from the layout, so any of these fields may
        // be null.
        this.titleView = (TextView) rootView.findViewById(android.R.id.text1);
        this.subtitleView = (TextView) rootView.findViewById(android.R.id.text2);
        this.iconView = (ImageView) rootView.findViewById(android.R.id.icon1);
        this.secondaryIconView = (ImageView) rootView.findViewById(android.R.id.icon2);
        this.editQueryView = (ImageView) rootView.findViewById(R.id.edit_query);
    }
}
