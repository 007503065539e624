/*
 * Describes a declared type parameter and its bounds, with a link back to its original
 * declaration.
 */
package unnamed;

import java.util.List;

public interface TypeParameter extends ClassifierRef {
   StorageManager getStorageManager();

   boolean isReified();

   TypeParameter getOriginal();

   int getIndex();

   List getUpperBounds();

   boolean isCaptured();

   Variance getVariance();
}
