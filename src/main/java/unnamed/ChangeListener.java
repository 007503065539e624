/*
 * Callback contract that receives a list's old and new values when it changes, plus a name for the
 * listener.
 */
package unnamed;

import java.util.List;

public interface ChangeListener {
    void onChanged(List oldValue, List newValue);

    String getName();
}
