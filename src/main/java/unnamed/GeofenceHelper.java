package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.bradania.android.sdk.BroadcastReceivers.GeofenceBroadcastReceiver;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;

public final class GeofenceHelper {
    /**
     * 50·√2 ≈ 70.71 m is half the diagonal of a 100 m square, so a circle centred on a grid point
     * of registerMainArea's 100 m grid reaches every corner of the cell that snaps to it.
     */
    public static final float MAIN_AREA_RADIUS;
    public final Context context;
    public GeofencingClient geofencingClient;
    public final Gson json;
    /**
     * Created on first registration and reused after that, so both geofences deliver their
     * transitions to the same receiver intent.
     */
    public PendingIntent pendingIntent = null;

    static {
        MAIN_AREA_RADIUS = (float) (50.0d * Math.sqrt(2.0d));
    }

    public GeofenceHelper(Context context) {
        this.context = context.getApplicationContext();
        this.json = new Gson();
    }

    /**
     * Transition types 7 is ENTER | EXIT | DWELL (1 | 2 | 4); -1 is NEVER_EXPIRE; notifications
     * may be delayed up to 5 s, and DWELL fires after 180000 ms (3 minutes) inside the region.
     */
    public static Geofence buildGeofence(Location location, float f, String str) {
        Geofence.Builder builder = new Geofence.Builder();
        builder.setRequestId(str);
        builder.setCircularRegion(location.getLatitude(), location.getLongitude(), f);
        builder.setNotificationResponsiveness(5000);
        builder.setExpirationDuration(-1L);
        builder.setTransitionTypes(7);
        builder.setLoiteringDelay(180000);
        return builder.build();
    }

    /**
     * Does nothing when no last known location is available; otherwise registers the main area
     * first and the big area only if none is stored.
     */
    public final void requestLocationAndRegister() {
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this.context);
        this.geofencingClient = geofencingClient;
        LocationFinder instance = LocationFinder.getInstance(this.context);
        Location bestLastKnownLocation = instance.getBestLastKnownLocation();
        if (bestLastKnownLocation != null) {
            registerMainArea(bestLastKnownLocation);
            if (loadBigAreaLocation() == null) {
                EDebug.l("GeofenceHelper::requestLocationAndRegisterGeofence: register BIG geofence");
                registerBigArea(bestLastKnownLocation);
            }
        }
    }

    /**
     * A null location falls back to the last known location; a given location registers the big
     * area (if none is stored) before the main area.
     */
    public final void addGeofence(Location location) {
        if (location == null) {
            requestLocationAndRegister();
            return;
        }
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this.context);
        this.geofencingClient = geofencingClient;
        if (loadBigAreaLocation() == null) {
            EDebug.l("GeofenceHelper::addGeofence: register BIG geofence");
            registerBigArea(location);
        }
        registerMainArea(location);
    }

    /**
     * Returns null when the preference is absent; otherwise deserialises the stored SimpleLocation
     * JSON and converts it to a Location, so malformed JSON throws here.
     */
    public final Location loadBigAreaLocation() {
        PreferencesStore instance = PreferencesStore.getInstance(this.context);
        // Throws NullPointerException at once if getInstance returned null.
        instance.getClass();
        EDebug.l("PREF:getBigTestAreaLocationsJson");
        String stringPref = instance.getStringPref("TEST_BIG_AREA_LOCATION_JSON", null);
        if (stringPref == null) {
            EDebug.l("GeofenceHelper::setBigTestAreaLocationsJson == NULL");
            return null;
        }
        return ((SimpleLocation) this.json.fromJson(stringPref, SimpleLocation.class)).generateLocation();
    }

    public final void registerBigArea(Location location) {
        // 0 is PERMISSION_GRANTED; without fine-location permission nothing is registered and no
        // error is reported.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // Needs geofencingClient to have been set by the caller; unlike registerMainArea,
            // exceptions here are not caught.
            GeofencingClient geofencingClient = this.geofencingClient;
            Geofence buildGeofence = buildGeofence(location, 100000.0f, "BigArea");
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.addGeofence(buildGeofence);
            GeofencingRequest build = builder.build();
            if (this.pendingIntent == null) {
                Context context = this.context;
                // FLAG_UPDATE_CURRENT | FLAG_MUTABLE
                this.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), 167772160);
            }
            // Selector 0 marks this as the big-area registration for the shared success listener
            // class; registerMainArea passes 1.
            geofencingClient.addGeofences(build, this.pendingIntent).addOnSuccessListener(new GeofenceSuccessListener(this, location, 0)).addOnFailureListener(new GeofenceFailureListener());
        }
    }

    public final void registerMainArea(Location location) {
        Context context = this.context;
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                return;
            }
            PreferencesStore instance = PreferencesStore.getInstance(context);
            instance.getClass();
            EDebug.l("PREF:getTestFirstLocationsJson");
            String stringPref = instance.getStringPref("TEST_FIRST_LOCATIONS_JSON", null);
            // Without a stored first test location the raw location is used as the centre, with no
            // snapping.
            if (stringPref != null) {
                Location location2 = ((SimpleLocation) this.json.fromJson(stringPref, SimpleLocation.class)).generateLocation();
                // Snap the location to a 100 m grid anchored at the first test location
                double originLatitude = location2.getLatitude();
                double originLongitude = location2.getLongitude();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Offsets in metres from the origin: Δdegrees / 57.2958 gives radians, times the
                // WGS-84 equatorial radius 6378137 m; the east offset is also scaled by cos(origin
                // latitude) for narrowing meridians.
                long[] offsets = {
                        Math.round((latitude - originLatitude) / 57.29577951308232 * 6.378137E06),
                        Math.round((longitude - originLongitude)
                                / (57.29577951308232 / Math.cos(originLatitude * 3.141592653589793 / 180.0)) * 6.378137E06)};
                // Adding 50 to the magnitude and truncating after division rounds each offset to
                // the nearest 100 m, the same for both signs: 149 → 199 → 1 → 100 m, and -149 →
                // -199 → -1 → -100 m, since Java integer division truncates toward zero.
                boolean negativeNorth = offsets[0] < 0L;
                boolean negativeEast = offsets[1] < 0L;
                offsets[0] = Math.abs(offsets[0]) + 50L;
                offsets[1] = Math.abs(offsets[1]) + 50L;
                if (negativeNorth) {
                    offsets[0] *= -1L;
                }
                if (negativeEast) {
                    offsets[1] *= -1L;
                }
                int gridNorth = (int) (offsets[0] / 100L);
                int gridEast = (int) (offsets[1] / 100L);
                double gridLatitude = location2.getLatitude();
                double gridLongitude = location2.getLongitude();
                // Grid indices go back to degrees with the inverse of the conversion above, again
                // using the origin latitude's cosine for longitude.
                double[] snapped = {
                        (long) (gridNorth * 100) * 1.0 / 6.378137E06 * 57.29577951308232 + gridLatitude,
                        (long) (gridEast * 100) * 1.0 / 6.378137E06 * 57.29577951308232
                                / Math.cos(gridLatitude * 3.141592653589793 / 180.0) + gridLongitude};
                // The caller's Location object is changed in place, so it and the success listener
                // both see the snapped centre.
                location.setLatitude(snapped[0]);
                location.setLongitude(snapped[1]);
            }
            GeofencingClient geofencingClient = this.geofencingClient;
            Geofence buildGeofence = buildGeofence(location, MAIN_AREA_RADIUS, "MainArea");
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.addGeofence(buildGeofence);
            GeofencingRequest build = builder.build();
            if (this.pendingIntent == null) {
                // FLAG_UPDATE_CURRENT | FLAG_MUTABLE
                this.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), 167772160);
            }
            // Selector 1 marks the main-area registration for the shared success listener class.
            geofencingClient.addGeofences(build, this.pendingIntent).addOnSuccessListener(new GeofenceSuccessListener(this, location, 1)).addOnFailureListener(new FailureListenerNoop());
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
