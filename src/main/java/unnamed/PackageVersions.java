/*
 * Maps two fully qualified package class names to fixed integers and returns 0 for a null or
 * unlisted name.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class PackageVersions {

    public static final Object versionMap = MapsKt.mapOf(new Pair[]{new Pair("host.exp.exponent.experience.splashscreen.legacy.SplashScreenPackage", 11), new Pair("expo.modules.updates.UpdatesPackage", 10)});

    public static int getVersion(String packageName) {
        Integer _result = packageName != null ? (Integer) ((Map) versionMap).get(packageName) : null;
        // For example, "expo.modules.updates.UpdatesPackage" gives 10 and any other name gives 0.
        return _result != null ? _result.intValue() : 0;
    }
}
