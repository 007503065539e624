package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * A task run on an activity's UI thread, chosen by kind. Kind 14: EDebug found no log file to
 * send and tells the user so.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                Toast.makeText(this.activity, "No log files selected", Toast.LENGTH_SHORT).show();
                return;
            default:
                throw new IllegalStateException("ActivityTask: no branch for kind " + this.kind);
        }
    }
}
