/*
 * Concrete Android context wrapper that only passes its base context up to the parent class.
 */
package unnamed;

import android.content.Context;

public final class ContextBase extends ContextComponent {

    public ContextBase(Context base) {
        super(base);
    }
}
