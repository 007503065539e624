/*
 * Static helpers around android Location. A cache keyed by the connected router's MAC address
 * stores locations in the mlsdata table of AppDatabase: toJson writes the JSON text and
 * jsonToLocation reads it back, so the JSON key names are the contract between them. A stored
 * provider of "IGNORE" marks a router whose reported positions disagreed; getStoredLocation and
 * storeWifiLocation2 both stop at such entries. Other helpers turn coordinates into a city or
 * country code with Geocoder, judge freshness and accuracy, check the location providers and
 * permissions, and obtain the WebView provider factory by reflection.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.AppDatabase_Impl;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class LocationUtils {
    /**
     * Returns the cached location for the current router, or null when there is no router address,
     * no entry, an empty stored string, an IGNORE entry, or any exception.
     */
    public static Location getStoredLocation(Context context) {
        try {
            context = context.getApplicationContext();
            String bssid = CommonUtils.getRouterMacAddress(context);
            if (bssid == null) {
                return null;
            }
            MlsData wifiLocation = AppDatabase
                    .getInstance(context)
                    .getLogDao()
                    .getMlsDataByKey(bssid);
            if (wifiLocation != null) {
                Location location = jsonToLocation(wifiLocation.loc);
                if (location != null) {
                    // The provider is upper-cased before comparing, so "ignore" and "Ignore" also
                    // block the entry.
                    if (location.getProvider().toUpperCase().contentEquals("IGNORE")) {
                        return null;
                    }
                    // The time is stamped as now and elapsedRealtimeNanos is zeroed, so
                    // isRecentAndAccurate takes its wall-clock branch and computes an age of about
                    // 0 ms for this location.
                    location.setTime(System.currentTimeMillis());
                    location.setElapsedRealtimeNanos(0L);
                }
                return location;
            }
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
        return null;
    }

    /**
     * Every key is optional: missing keys keep Location defaults, and the provider falls back to
     * "NONE". Altitude and LocationSeconds, which toJson writes, are not read back.
     */
    public static Location jsonToLocation(String s) {
        if (s != null && !s.isEmpty()) {
            Location location = new Location("NONE");
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("Provider"))
                    location.setProvider(jsonObject.getString("Provider"));
                if (jsonObject.has("Time"))
                    location.setTime(jsonObject.getLong("Time"));
                if (jsonObject.has("Latitude"))
                    location.setLatitude(jsonObject.getDouble("Latitude"));
                if (jsonObject.has("Longitude"))
                    location.setLongitude(jsonObject.getDouble("Longitude"));
                if (jsonObject.has("Accuracy"))
                    location.setAccuracy((float)jsonObject.getDouble("Accuracy"));
                if (jsonObject.has("Speed"))
                    location.setSpeed((float)jsonObject.getDouble("Speed"));
                if (jsonObject.has("SpeedAccMps"))
                    location.setSpeedAccuracyMetersPerSecond((float)jsonObject.getDouble("SpeedAccMps"));
                if (jsonObject.has("ElapsedRealtimeNanos"))
                    location.setElapsedRealtimeNanos(jsonObject.getLong("ElapsedRealtimeNanos"));
            } catch (Exception exception) {
                EDebug.l(exception);
            }
            return location;
        }
        // Null or empty input is the only case that returns null.
        EDebug.l("LocationUtils::convertJson2Location:: jsonStr == null");
        return null;
    }

    /**
     * Uses the first Geocoder result with Locale.US; returns null for a null location, no results,
     * or a caught NullPointerException or IOException. Other exceptions are not caught here.
     */
    public static String getCityName(Context context, Location location) {
        String cityName = null;
        if (location != null)
            try {
                Geocoder geocoder = new Geocoder(context, Locale.US);
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    cityName = addresses.get(0).getLocality();
                    if (cityName != null && !cityName.isEmpty()) {
                        // A non-empty locality is passed through CommonUtils.escapeUnicode; an
                        // empty or null locality is returned as it is.
                        return CommonUtils.escapeUnicode(cityName);
                    }
                    return cityName;
                }
            } catch (NullPointerException nullPointerException) {
                EDebug.l("@ LocationUtils:getCityName: Can't get cityName (Geocoder): " + nullPointerException
                        .getMessage());
            } catch (IOException iOException) {
                EDebug.l("@ LocationUtils:getCityName: Can't get cityName (Geocoder): " + iOException
                        .getMessage());
            }
        return cityName;
    }

    /**
     * Same layout as toJson, except that LocationSeconds comes from the caller instead of
     * LocationFinder. Returns null for a null location.
     */
    public static JSONObject toJsonWithSeconds(Location location, long l) {
        if (location == null)
            return null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Time", location.getTime());
            // Values are passed through CommonUtils.roundDouble with 5 for the coordinates, 2 for
            // accuracy and altitude, and 4 for speed and speed accuracy.
            jsonObject.put("Latitude", CommonUtils.roundDouble(5, location.getLatitude()));
            jsonObject.put("Longitude", CommonUtils.roundDouble(5, location.getLongitude()));
            jsonObject.put("Accuracy", CommonUtils.roundDouble(2, location.getAccuracy()));
            jsonObject.put("Provider", location.getProvider());
            jsonObject.put("Speed", CommonUtils.roundDouble(4, location.getSpeed()));
            // Altitude is written only when present and non-zero, so a reported altitude of
            // exactly 0.0 is left out.
            if (location.hasAltitude() && location.getAltitude() != 0.0D)
                jsonObject.put("Altitude", CommonUtils.roundDouble(2, location.getAltitude()));
            jsonObject.put("ElapsedRealtimeNanos", location.getElapsedRealtimeNanos());
            jsonObject.put("LocationSeconds", l);
            jsonObject.put("SpeedAccMps", CommonUtils.roundDouble(4, location.getSpeedAccuracyMetersPerSecond()));
        } catch (Exception exception) {
            EDebug.l(exception);
        }
        return jsonObject;
    }

    /**
     * Both tests are strict: with thresholds of 50 and 5000, accuracy 20 and age 3000 ms give
     * true, while accuracy 50 gives false.
     */
    public static boolean isRecentAndAccurate(Location location, int accuracyThreshold, long timeThresholdMillis) {
        if (location == null)
            return false;
        long locationAge;
        // When set, the monotonic elapsed-realtime clock is preferred, since it does not move with
        // wall-clock changes; a zero value, as set by getStoredLocation, falls back to getTime().
        if (location.getElapsedRealtimeNanos() != 0L) {
            locationAge = TimeUnit.MILLISECONDS.convert(SystemClock.elapsedRealtimeNanos() - location
                    .getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
        } else {
            locationAge = System.currentTimeMillis() - location.getTime();
        }
        return (location.getAccuracy() < accuracyThreshold && locationAge < timeThresholdMillis);
    }

    /**
     * Prefers the Geocoder country code and falls back to the network country ISO from
     * TelephonyManager, upper-cased. Any Throwable returns whatever value has been found so far.
     */
    public static String getCountryCode2(Context context, Location location) {
        String countryCode = null;
        try {
            // Check if the location is not null
            if (location != null) {
                try {
                    // Debugging: Log the location
                    EDebug.l("LocationUtils::getCountryCode(): Location -> " + location);

                    // Get the Geocoder for the location
                    Geocoder geocoder = new Geocoder(context, Locale.US);
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                    // Check if the addresses list is not null or empty
                    if (addresses != null && !addresses.isEmpty()) {
                        String geocoderCountryCode = addresses.get(0).getCountryCode();

                        // Check if the countryCode is not empty, length <= 2, and not all digits
                        if (!geocoderCountryCode.isEmpty() && geocoderCountryCode.length() <= 2
                                && !TextUtils.isDigitsOnly(geocoderCountryCode)) {
                            countryCode = geocoderCountryCode;
                        }
                        EDebug.l("LocationUtils::getCountryCode(): Geocoder countryCode -> " + countryCode);
                    }
                } catch (NullPointerException e) {
                    // Log any NullPointerException that occurs
                    EDebug.l("@ LocationUtils::getCountryCode(): Can't get countryCode (Geocoder): " + e.getMessage());
                } catch (IOException e) {
                    // Log any IOException that occurs
                    EDebug.l("@ LocationUtils::getCountryCode(): Can't get countryCode (Geocoder): " + e.getMessage());
                }
            }

            // If countryCode is null, fallback to using TelephonyManager
            if (countryCode == null) {
                TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager(context);
                if (telephonyManager != null) {
                    // getNetworkCountryIso can give an empty string, which is returned as ""
                    // rather than null.
                    countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
                }
                // Debugging: Log the countryCode from TelephonyManager
                EDebug.l("LocationUtils::getCountryCode(): TelephonyManager countryCode -> " + countryCode);
            }

            // Return the final countryCode
            return countryCode;
        } catch (Throwable e) {
            EDebug.l(e);
            return countryCode;
        }
    }

    /**
     * Returns null for a null location. LocationSeconds is taken from
     * LocationFinder.getLocationAgeSeconds, and otherwise the output matches toJsonWithSeconds.
     */
    public static JSONObject toJson(Location location) {
        JSONObject jsonObject = new JSONObject();
        if (location == null)
            return null;
        try {
            jsonObject.put("Time", location.getTime());
            jsonObject.put("Latitude", CommonUtils.roundDouble(5, location.getLatitude()));
            jsonObject.put("Longitude", CommonUtils.roundDouble(5, location.getLongitude()));
            jsonObject.put("Accuracy", CommonUtils.roundDouble(2, location.getAccuracy()));
            jsonObject.put("Provider", location.getProvider());
            jsonObject.put("Speed", CommonUtils.roundDouble(4, location.getSpeed()));
            if (location.hasAltitude() && location.getAltitude() != 0.0D)
                jsonObject.put("Altitude", CommonUtils.roundDouble(2, location.getAltitude()));
            jsonObject.put("ElapsedRealtimeNanos", location.getElapsedRealtimeNanos());
            jsonObject.put("LocationSeconds", LocationFinder.getLocationAgeSeconds(location));
            jsonObject.put("SpeedAccMps", CommonUtils.roundDouble(4, location.getSpeedAccuracyMetersPerSecond()));
        } catch (Exception exception) {
            EDebug.l(exception);
        }
        return jsonObject;
    }

    /**
     * Caches a location for the current router only when its accuracy value is at most the
     * configured minimum. A first good fix is stored with the provider suffixed "_DB". A later fix
     * whose rounded coordinates differ from the stored ones replaces the entry with one marked
     * IGNORE, and an entry already marked IGNORE is never overwritten.
     */
    public static void storeWifiLocation2(Context context, Location location) {
        if (location == null || context == null) {
            EDebug.l("@ LocationUtils::storeWifiLocation(): location || context == null");
            return;
        }

        try {
            boolean storeForIgnore = false;
            float minValidAccuracy = PreferencesStore.getInstance(context.getApplicationContext()).getMinValidAccuracy();
            float accuracy = location.getAccuracy();

            // A larger accuracy value means a less precise fix: with a minimum of 50, accuracy 80
            // returns here and accuracy 30 continues.
            if (accuracy > minValidAccuracy) {
                EDebug.l("! LocationUtils::storeWifiLocation(): location accurate not valid");
                return;
            }

            String routerMacAddress = CommonUtils.getRouterMacAddress(context);
            if (routerMacAddress == null) {
                return;
            }

            AppDatabase appDatabase = AppDatabase.getInstance(context);
            MlsData dbWifiLog = appDatabase.getLogDao().getMlsDataByKey(routerMacAddress);

            if (dbWifiLog != null) {
                Location storedLocation = jsonToLocation(dbWifiLog.loc);
                // An empty stored string makes jsonToLocation return null, and that stops the
                // update as well.
                if (storedLocation == null)
                    return;

                if (storedLocation.getProvider().toUpperCase().contentEquals("IGNORE")) {
                    EDebug.l("LocationUtils::storeWifiLocation(): BSSID marked IGNORE");
                    return;
                }

                if (accuracy <= minValidAccuracy) {
                    // Both positions are compared after CommonUtils.roundDouble with 2; a
                    // difference in either coordinate sets storeForIgnore.
                    double storedLat = CommonUtils.roundDouble(2, storedLocation.getLatitude());
                    double storedLon = CommonUtils.roundDouble(2, storedLocation.getLongitude());
                    double newLat = CommonUtils.roundDouble(2, location.getLatitude());
                    double newLon = CommonUtils.roundDouble(2, location.getLongitude());

                    if (storedLat != newLat || storedLon != newLon) {
                        storeForIgnore = true;
                    }
                } else {
                    EDebug.l("! LocationUtils::storeWifiLocation(): accurate location already stored in DB");
                    return;
                }
            }

            // Works on a copy, so rewriting the provider leaves the caller's Location unchanged.
            Location locationToSave = new Location(location);
            if (storeForIgnore) {
                locationToSave.setProvider("IGNORE");
                EDebug.l("! LocationUtils::storeWifiLocation(): MARKED IGNORE");
            } else {
                String provider = locationToSave.getProvider();
                // The suffix is added only when "DB" is absent, so re-storing a cached fix does
                // not stack suffixes: "gps" becomes "gps_DB", and "gps_DB" stays as it is.
                if (!provider.contains("DB")) {
                    locationToSave.setProvider(provider.concat("_DB"));
                }
            }

            MlsData newDbWifiLog = new MlsData();
            newDbWifiLog.key = routerMacAddress;
            // Serialized with toJson so that getStoredLocation can read it back through
            // jsonToLocation.
            newDbWifiLog.loc = toJson(locationToSave).toString();
            MlsData[] entries = {newDbWifiLog};

            // Insert the entry inside a database transaction
            MultiHolder wifiLocationDao = appDatabase.getLogDao();
            // The DAO's primary field is cast to the generated database class; any other type
            // throws ClassCastException, which the outer catch only logs.
            RoomDatabase database = (AppDatabase_Impl) wifiLocationDao.primary;
            database.assertNotSuspendingTransaction();
            // Insert runs in an explicit transaction. If setTransactionSuccessful is not reached,
            // endTransaction in the finally block rolls the insert back. An entry for the same
            // BSSID (the table's key) is replaced.
            database.beginTransaction();
            try {
                for (MlsData entry : entries) {
                    ContentValues values = new ContentValues();
                    values.put("key", entry.key);
                    values.put("loc", entry.loc);
                    database.getOpenHelper().getWritableDatabase().insert("mlsdata", SQLiteDatabase.CONFLICT_REPLACE, values);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            EDebug.l("LocationUtils::storeWifiLocation(): inserted new Location for current BSSID -> " + newDbWifiLog.key + " | Location -> " + newDbWifiLog.loc);

        } catch (Exception e) {
            // Every failure, including the casts and the insert, is logged and swallowed; the
            // caller gets no signal.
            EDebug.l(e);
        }
    }

    /**
     * True if either the GPS or the network provider is enabled. Each query is in its own try, so
     * a failing query, or a null manager, counts as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean z = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (gpsEnabled || networkEnabled) {
            z = true;
        }
        return z;
    }

    /**
     * Requires both fine and coarse location permission; coarse alone gives false.
     */
    public static boolean hasLocationPermission(Context context) {
        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        return fineLocationPermission == PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermission == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Gets the WebView class loader, loads a glue class from it without running its static
     * initializer, and returns the InvocationHandler produced by that class's static
     * createWebViewProviderFactory.
     */
    public static InvocationHandler getWebViewProviderFactoryHandler()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final int SDK_INT = Build.VERSION.SDK_INT;

        ClassLoader classLoader = null;
        // API 28 and later expose the class loader directly. Older versions call WebView's
        // non-public static getFactory by reflection and use the class loader of the returned
        // object, with reflection failures wrapped in RuntimeException.
        if (SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method webViewFactoryMethod;
                webViewFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                webViewFactoryMethod.setAccessible(true);
                Object object = webViewFactoryMethod.invoke(null);
                classLoader = object.getClass().getClassLoader();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }

        Class<?> clazz = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil",
                /* initialize */ false, classLoader);
        Method method = clazz.getDeclaredMethod("createWebViewProviderFactory");

        return (InvocationHandler) method.invoke(null);
    }

}
