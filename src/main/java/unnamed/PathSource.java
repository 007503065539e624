/*
 * Interface for change listeners that can also supply an Android Path when asked.
 */
package unnamed;

import android.graphics.Path;

public interface PathSource extends ChangeListener {
   Path getPath();
}
