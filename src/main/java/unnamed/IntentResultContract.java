/*
 * Base for contracts that build an Intent from an input and turn an activity's result code and
 * Intent into an output. createFallback returns null unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult createFallback(Context context, Object input) {
        return null;
    }

}
