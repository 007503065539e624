/*
 * Returns a new basic ActivityOptions from makeBasic, with no options set.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class JI {

    public static ActivityOptions a() {
        return ActivityOptions.makeBasic();
    }
}
