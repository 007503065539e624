/*
 * Gathers what a system job converter needs: a clock and a component name that points at
 * WorkManager's SystemJobService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.SystemClock;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobConverterHelper {
    public final Clock dependency;
    public final ComponentName serviceComponent;
    /**
     * Log tag with WorkManager's prefix, shared by all instances.
     */
    public static final String tag = Logger.tagWithPrefix("SystemJobInfoConverter");

    public SystemJobConverterHelper(Context context, SystemClock defaultDependency) {
        this.dependency = defaultDependency;
        // The application context is used so the component name does not keep a passed Activity
        // alive.
        Context applicationContext = context.getApplicationContext();
        this.serviceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
