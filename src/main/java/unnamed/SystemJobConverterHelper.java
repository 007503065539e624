package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobConverterHelper {
    public final ConverterDependency dependency;
    public final ComponentName serviceComponent;
    public static final String tag = LogTags.tagFor("SystemJobInfoConverter");

    public SystemJobConverterHelper(Context context, DefaultConverterDependency defaultDependency) {
        this.dependency = defaultDependency;
        // Built from the application context, so the component names SystemJobService in this
        // application's package.
        Context applicationContext = context.getApplicationContext();
        this.serviceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
