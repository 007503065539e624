package unnamed;

/**
 * Mutable holder; fields stay zero or null until a caller sets them.
 */
public final class RectBounds {
   public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
   public int left;
   public int top;
   public int right;
   public int bottom;
}
