package unnamed;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.ExGeofence;
import com.bradania.android.sdk.Models.Config.GridExGeofence;
import com.bradania.android.sdk.Models.Config.IgnoreArea;
import com.bradania.android.sdk.Models.Config.Job;
import com.bradania.android.sdk.Models.Config.MaxMobileMBPerApp;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.UserLocation;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * The config request of ConfigWorker (runs on its own thread): gets a fresh location, loads the
 * config and walks its jobs through the ConfigJobHelper, then calls helper.exit2(). This was kind
 * 28 of SwitchRunnable, moved out because that class's other kinds belong to unrelated libraries.
 */
public final class ConfigRequestRunnable implements Runnable {

    public final ConfigWorker configWorker;
    public final ConfigJobHelper helper;

    /**
     * location is not kept; the task requests a fresh one.
     */
    public ConfigRequestRunnable(ConfigWorker configWorker, ConfigJobHelper configJobHelper, Location location) {
        this.configWorker = configWorker;
        this.helper = configJobHelper;
    }

    @Override
    public final void run() {
        ConfigJobHelper helper = this.helper;
        ConfigWorker configWorker = this.configWorker;

        helper.mainContext = configWorker.getApplicationContext().getApplicationContext();
        // retryCount holds the minimum valid accuracy, attemptCount the maximum valid
        // accuracy (500 when unset), and elapsedTime the maximum valid age in ms (60000,
        // one minute, when unset).
        helper.retryCount = PreferencesStore.getInstance(helper.getMainContext()).getMinValidAccuracy();
        helper.attemptCount = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(helper.getMainContext()).context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
        helper.elapsedTime = PreferencesStore.getInstance(helper.getMainContext()).getLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", 60000L);
        if (AppConfig.buildConfig(helper.getMainContext()).isOutdoorDetectionEnabled()) {
            EDebug.l("Outdoor detection: start");
            OutdoorDetectionService.getInstance(helper.getMainContext()).start();
        }

        helper.appPackageName = configWorker.getApplicationContext().getApplicationContext().getPackageName();

        //Get fresh location
        Context applicationContext = configWorker.getApplicationContext();
        LocationFinder locationFinder = LocationFinder.getInstance(applicationContext);
        PreferencesStore preferencesStore = PreferencesStore.getInstance(applicationContext);
        // The location request waits up to 10000 ms (10 s) when no value is stored.
        long timeout = preferencesStore.getLongPref("LOCATION_HELPER_TIMEOUT", 10000);
        helper.lastLocation = locationFinder.requestFreshLocation(helper.retryCount, helper.attemptCount, timeout, helper.elapsedTime);

        //Local config
        Config localConfig = ConfigLoader.getConfig2(helper.getMainContext(), helper.lastLocation);
        // Every exit from this case calls helper.exit2(), here, below and after the job
        // loop.
        if (localConfig == null) {
            EDebug.l("ConfigJobHelper::initProbe(): config == null");
            helper.exit2();
            return;
        }

        //Location optional
        if (helper.lastLocation == null && localConfig.isLocationOptional(configWorker.getApplicationContext().getPackageName())) {
            //1. Try get location from server
            try {
                // Any failure here, including a null body, is caught below and leaves
                // lastLocation null.
                UserLocation location = (UserLocation) HttpClientProvider.getInstance().api.getUserLocation().execute().body();
                Location loc = new Location("IPBased");
                loc.setLatitude(location.lat);
                loc.setLongitude(location.lon);
                loc.setTime(System.currentTimeMillis());
                // Accuracy is in meters, so this fix claims a 10 km radius.
                loc.setAccuracy(10000);
                loc.setAltitude(0);
                loc.setSpeed(0);

                helper.lastLocation = loc;

                // A location from a country that is not allowed is discarded, which ends
                // the run below.
                if (!localConfig.isOptionalLocationAllowedByCountry(location.countryCode)) {
                    helper.lastLocation = null;
                }
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        if (helper.lastLocation == null) {
            EDebug.l("@ ConfigJobHelper::initProbe(): Cancel NO LOCATION");
            helper.exit2();
            return;
        }

        // The shared config is published only once a location is known.
        ConfigJobHelper.sharedConfig = localConfig;

        EDebug.l("ConfigJobHelper::startMainLogic()");
        try {
            // Labelled so the ignore-area check can skip straight to the next job.
            jobLoop:
            for (Map.Entry<String, List<ExGeofence>> entry : ConfigJobHelper.createJobGeofencesMap(ConfigJobHelper.sharedConfig).entrySet()) {
                String key = (String) entry.getKey();
                List geofences = (List) entry.getValue();
                // A job with a null geofence list is skipped; an empty list instead runs
                // the job with no grid.
                if (geofences == null) {
                    continue;
                }

                // Find the job with this id
                Job job = null;
                if (ConfigJobHelper.sharedConfig.getJobs() != null && !ConfigJobHelper.sharedConfig.getJobs().isEmpty()) {
                    for (Job candidate : ConfigJobHelper.sharedConfig.getJobs()) {
                        // The first job whose id matches the key is used.
                        if (candidate.getId().contentEquals(key)) {
                            job = candidate;
                            break;
                        }
                    }
                }
                if (job == null) {
                    EDebug.l("ConfigJobHelper::startMainLogic()::currentJob == null");
                    continue;
                }

                // Skip jobs restricted to other countries
                if (job.getCountries() != null && !job.getCountries().isEmpty()) {
                    String countryCode = LocationUtils.getCountryCode2(helper.mainContext, ConfigJobHelper.lastLocation);
                    boolean countryMatches = false;
                    if (countryCode != null) {
                        for (String country : job.getCountries()) {
                            if (country.equalsIgnoreCase(countryCode)) {
                                countryMatches = true;
                                break;
                            }
                        }
                    }
                    if (!countryMatches) {
                        EDebug.l("ConfigJobHelper::startMainLogic()::Skip job by countryCode:" + countryCode);
                        continue;
                    }
                }

                Double hourlyFrequency = job.hourlyFrequency;
                if (hourlyFrequency != null && hourlyFrequency > 0.0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String id = job.getId();
                    PreferencesStore store = PreferencesStore.getInstance(helper.getMainContext());
                    long sinceLastRun = currentTimeMillis - store.getLongPref("SPROBE_JOB_SUCCESS_LAST_TIME" + id, 0L);
                    EDebug.l("ConfigJobHelper::startMainLogic()::Minutes since last job=" + sinceLastRun / 60000L + ", " + job.getId());
                    // The minimum gap is one hour divided by the frequency: 2 per hour
                    // gives 1800000 ms (30 min). A job that never succeeded reads as time
                    // 0 and always passes.
                    if (sinceLastRun < (long) (3.6E06 / job.hourlyFrequency)) {
                        EDebug.l("ConfigJobHelper::startMainLogic()::Skip job by hour frequency");
                        continue;
                    }
                }

                if (geofences.isEmpty()) {
                    helper.prepareTestForWholeCountry2(key, ConfigJobHelper.sharedConfig);
                    continue;
                }

                // First geofence that contains the current location
                ExGeofence geofence = null;
                // The first geofence in list order that contains the location wins.
                for (Object item : geofences) {
                    ExGeofence candidate = (ExGeofence) item;
                    if (ConfigJobHelper.isLocationInsideGeofence(candidate, ConfigJobHelper.lastLocation)) {
                        geofence = candidate;
                        break;
                    }
                }

                // Outside every geofence this job's grid start point is cleared and the other
                // jobs' points are kept; a null map skips this, and errors are logged without
                // stopping the loop.
                if (geofence == null) {
                    EDebug.l("ConfigJobHelper::startMainLogic():: Our location outside main geofences");
                    PreferencesStore store = PreferencesStore.getInstance(helper.getMainContext());
                    try {
                        Map gridStartLocations = store.getStartLocationPoints();
                        if (gridStartLocations == null) {
                            continue;
                        }
                        gridStartLocations.remove(key);
                        EDebug.l("PREF:clearGridStartLocationPoint");
                        store.setStringPref("SPROBE_GRID_START_LOCATION_POINT_KEY", new Gson().toJson(gridStartLocations));
                    } catch (Throwable e) {
                        PreferencesStore.logError(e);
                    }
                } else {
                    // The start location is saved only once, so the grid stays anchored to
                    // the first fix inside a geofence.
                    if (helper.getGridStartLocation(key) == null) {
                        helper.saveGridStartLocation(key, ConfigJobHelper.lastLocation);
                    }
                    if (job.getIgnoreAreas() != null && !job.getIgnoreAreas().isEmpty()) {
                        for (IgnoreArea area : job.getIgnoreAreas()) {
                            // Each ignore area is checked as a circular geofence; any
                            // match skips the whole job.
                            if (ConfigJobHelper.isLocationInsideGeofence(new ExGeofence("", area.getLatitude(), area.getLongitude(), area.getRadius()), ConfigJobHelper.lastLocation)) {
                                EDebug.l("ConfigJobHelper::startMainLogic():: Our location inside ignore area");
                                continue jobLoop;
                            }
                        }
                    }
                    // Read again after saving; if nothing was stored, the job is skipped.
                    Location startLocation = helper.getGridStartLocation(key);
                    if (startLocation == null) {
                        EDebug.l("ConfigJobHelper::startMainLogic::startLocation == null");
                        continue;
                    }
                    GridExGeofence gridGeofence = ConfigJobHelper.calcGridGeofence(key, startLocation.getLatitude(),
                            startLocation.getLongitude(), ConfigJobHelper.lastLocation.getLatitude(),
                            ConfigJobHelper.lastLocation.getLongitude(), job.getGridSize());
                    if (gridGeofence == null) {
                        EDebug.l("ConfigJobHelper::startMainLogic::newGridGeofence == null");
                        continue;
                    }
                    // Keeps the CPU awake (on Huawei only) for 120000 ms, two minutes, while the
                    // grid tests run.
                    CommonUtils.acquireWakeLock(helper.getMainContext(), 120000L);
                    EDebug.l("ConfigJobHelper::startMainLogic:: New Geofence: " + gridGeofence.toString());

                    // A per-app limit overrides the global mobile data limit
                    Long maxMobileMB = ConfigJobHelper.sharedConfig.getMaxMobileMB();
                    // The first per-app entry for this package with a non-null limit
                    // replaces the global limit; otherwise the global value is kept, even
                    // if it is null.
                    if (ConfigJobHelper.sharedConfig.getMaxMobileMBPerApp() != null
                            && !ConfigJobHelper.sharedConfig.getMaxMobileMBPerApp().isEmpty()) {
                        String packageName = helper.getMainContext().getPackageName();
                        for (MaxMobileMBPerApp app : ConfigJobHelper.sharedConfig.getMaxMobileMBPerApp()) {
                            if (packageName.contentEquals(app.getAppId()) && app.getLimit() != null) {
                                maxMobileMB = app.getLimit();
                                break;
                            }
                        }
                    }
                    helper.prepareGridTest2(job, gridGeofence, maxMobileMB);
                }
            }
        } catch (Throwable e) {
            // Any failure ends the remaining jobs, but exit2 still runs below.
            EDebug.l(e, "MAIN Exception::" + e.getMessage());
        }
        helper.exit2();
    }
}
