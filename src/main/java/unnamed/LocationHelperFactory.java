package unnamed;

import android.content.Context;

/**
 * Makes the location helper the config's locationHelper.type names: "SC_PASSIVE" gives the
 * PassiveLocationHelper (passive fixes, no power of its own); any other type, "SC_MAIN" by
 * default, gives the LocationHelper that asks LocationManager's GPS and network providers.
 */
public final class LocationHelperFactory {
    private LocationHelperFactory() {
    }

    public static PlaybackController3 create(Context context, String type) {
        if ("SC_PASSIVE".equals(type)) {
            return new PassiveLocationHelper(context);
        }
        return new LocationHelper(context);
    }
}
