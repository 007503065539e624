package unnamed;

import android.util.SparseArray;

/**
 * Keeps views in a SparseArray keyed by int, created with initial capacity 4.
 */
public final class ViewRegistry2 {

  public final SparseArray views = new SparseArray(4);

}
