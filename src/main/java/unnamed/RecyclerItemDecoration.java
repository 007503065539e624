/*
 * Provides RecyclerView draw and attach hooks that do nothing by default, so subclasses override
 * only what they need.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
   public void onDraw(Canvas c, RecyclerView parent) {
   }

   public void onAttachedToRecyclerView(RecyclerView parent) {
   }
}
