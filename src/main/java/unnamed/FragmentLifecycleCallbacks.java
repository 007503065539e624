/*
 * Base class for observers of fragment lifecycle events. Each callback receives the fragment
 * manager and the fragment, plus a context, bundle or view where the event carries one, and each
 * defaults to doing nothing. Subclasses override only the events they need and have no super call
 * to make.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentLifecycleCallbacks {
    /**
     * Marked deprecated; overriding it still works, and the default does nothing.
     */
    @Deprecated
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
    }

    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
    }

    public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
    }

    /**
     * outState is the bundle a subclass may write extra state into while the fragment's state is
     * saved.
     */
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle outState) {
    }

    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
    }

    /**
     * Receives the newly created view as v alongside the saved state bundle.
     */
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View v, Bundle savedInstanceState) {
    }

    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
    }
}
