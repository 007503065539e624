package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Ignores a failed task: the main-area geofence registration leaves its failure unhandled, and the
 * next config run registers it again.
 */
public final class FailureListenerNoop implements OnFailureListener {

    @Override
    public final void onFailure(Exception exception) {
    }
}
