/*
 * Handles geofence transition broadcasts. After a config-permission check it decodes the event and
 * flags whether the "MainArea" or "BigArea" fence fired, then logs an analytics event and acts on
 * the transition. An EXIT from the main area appends the triggering location to a JSON array of
 * test points in preferences, passes the location to geofenceHelper.addGeofence and starts a
 * forced config run. DWELL starts an unforced run. startTest2 is the shared path that enqueues the
 * one-time ConfigWorker with the location and force flag. Last, the stored big-area centre is
 * compared with the triggering location, and the big fence is registered again when that centre is
 * missing, unreadable or 100 km or more away.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.ConfigWorker;

import java.util.HashMap;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.CommonUtils;
import com.google.gson.Gson;
import unnamed.PreferencesStore;
import unnamed.GeofenceHelper;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Serialises the location through SimpleLocation and Gson, then enqueues ConfigWorker as
     * unique one-time work with IS_FORCE_KEY. LOCATION_KEY is added only when serialisation gave a
     * non-empty string, so a serialisation failure is logged and the work still goes out without a
     * location.
     */
    public static void startTest2(Context context, Location geofenceLocation, boolean isTestPoint) {
        EDebug.l("GeofenceBroadcastReceiver:startTest()");
        Context applicationContext = context.getApplicationContext();

        Gson jsonParser = new Gson();
        String locationJson = null;
        try {
            locationJson = jsonParser.toJson(SimpleLocation.create(geofenceLocation));
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Returns before resetting ConfigWorker.version or enqueueing anything when
        // CommonUtils.isWorkScheduled reports either config tag, so an already scheduled config
        // job is left in place.
        if (CommonUtils.isWorkScheduled(applicationContext, "CONFIG_COMMAND_WORKER")
                || CommonUtils.isWorkScheduled(applicationContext, "CONFIG_COMMAND_WORKER_ONE_TIME")) {
            EDebug.l("! GeofenceBroadcastReceiver::startTest(): ConfigWorker SKIPPED");
            return;
        }

        // The static ConfigWorker.version is reset only on the enqueue path, after the skip check
        // above.
        ConfigWorker.version = 0;

        // Prepare the data
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("IS_FORCE_KEY", isTestPoint);

        Analytics.getInstance().logEvent(applicationContext, AnalyticsEvent.GEOFENCE_REQUEST_START_CONFIG_WORKER,
                "forceStart:" + isTestPoint + "|isLocation:" + (locationJson != null && !locationJson.isEmpty()));

        if (locationJson != null && !locationJson.isEmpty()) {
            dataMap.put("LOCATION_KEY", locationJson);
        }

        final OneTimeWorkRequest.Builder workRequestBuilderOneTime =
                new OneTimeWorkRequest.Builder(ConfigWorker.class);
        workRequestBuilderOneTime.addTag("CONFIG_COMMAND_WORKER_ONE_TIME");

        Data inputData = new Data(dataMap);
        // The returned bytes are discarded; the call only serialises the payload, which throws if
        // the data exceeds WorkManager's size limit.
        Data.toByteArrayInternal(inputData);

        final OneTimeWorkRequest workRequest = workRequestBuilderOneTime.setInputData(inputData).build();

        // Cancelling every job with this tag and then enqueueing under the same unique name with
        // REPLACE leaves only this request, so the latest location and force flag win.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("CONFIG_COMMAND_WORKER_ONE_TIME");
        WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, workRequest);

        EDebug.l("! GeofenceBroadcastReceiver::startTest(): ConfigWorker STARTED");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EDebug.initWritableLogs(context);
        final Context applicationContext = context.getApplicationContext();
        final AppConfig appConfig = AppConfig.buildConfig(applicationContext);
        // When AppConfig says config is not permitted, the broadcast is dropped before the
        // geofencing event is even decoded.
        if (!appConfig.configPermitted) {
            EDebug.l("GeofenceBroadcastReceiver::ProbeConfig - permission denied");
            Log.d("BRADANIA_SDK_LOG", "03 - permission denied!");
            return;
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A geofencing error is logged as its status-code text, and nothing else runs.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(geofencingEvent.getErrorCode());
            EDebug.l("GeofenceBroadcastReceiver::onReceive(): " + errorMessage);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        Location triggeringLocation;
        // A null triggering location, or an exception while reading it, ends handling silently,
        // because every later step needs the coordinates.
        try {
            triggeringLocation = geofencingEvent.getTriggeringLocation();
            if (triggeringLocation == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        final GeofenceHelper geofenceHelper = new GeofenceHelper(applicationContext);

        // Test triggered geofence area id
        boolean isTriggeredActiveGeofence = false;
        boolean isTriggeredBigGeofence = false;
        List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();
        // Request ids are matched case-insensitively and other ids are ignored. One event can set
        // both flags when both fences fired together, and then both blocks below run.
        for (Geofence geofence : geofences) {
            if (geofence.getRequestId() == null) continue;
            if (geofence.getRequestId().equalsIgnoreCase("MainArea")) {
                isTriggeredActiveGeofence = true;
            } else if (geofence.getRequestId().equalsIgnoreCase("BigArea")) {
                isTriggeredBigGeofence = true;
            }
        }

        // The label is used only in the analytics payload; "???" covers any transition code other
        // than the three handled ones.
        String transitionStr;
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            transitionStr = "EXIT";
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
            transitionStr = "DWELL";
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            transitionStr = "ENTER";
        } else {
            transitionStr = "???";
        }
        Analytics.getInstance().logEvent(applicationContext, AnalyticsEvent.GEOFENCE_ON_RECEIVE_EVENT,
                "transition:" + transitionStr
                        + "|isTriggeredActiveGeofence:" + isTriggeredActiveGeofence
                        + "|isTriggeredBigGeofence:" + isTriggeredBigGeofence);

        if (isTriggeredActiveGeofence) {
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: EXIT");
                SimpleLocation sl = SimpleLocation.create(triggeringLocation);
                final PreferencesStore preferencesStore = PreferencesStore.getInstance(applicationContext);
                EDebug.l("PREF:getTestPointsLocationsJson");
                // The saved test points are a JSON array string; with no saved value a new empty
                // array is started.
                String savedLocationsJson = preferencesStore.getStringPref("TEST_POINTS_LOCATIONS_JSON", null);
                JSONArray jsonLocations = null;
                // If the stored string is not valid JSON, jsonLocations stays null and the
                // fallback below saves an empty array, dropping the old points and this one. If
                // only the new point fails to convert, the old points are saved unchanged.
                try {
                    if (savedLocationsJson != null) {
                        jsonLocations = new JSONArray(savedLocationsJson);
                    } else {
                        jsonLocations = new JSONArray();
                    }
                    Gson jsonParser = new Gson();
                    JSONObject loc = new JSONObject(jsonParser.toJson(sl));
                    jsonLocations.put(loc);
                } catch (Exception e) {
                    EDebug.l(e);
                }

                if (jsonLocations == null) {
                    jsonLocations = new JSONArray();
                }
                String locationsJson = jsonLocations.toString();
                EDebug.l("saveTestPoints -> " + locationsJson);
                final PreferencesStore locationsStore = PreferencesStore.getInstance(applicationContext);
                EDebug.l("PREF:setTestPointsLocationsJson: " + locationsJson);
                locationsStore.setStringPref("TEST_POINTS_LOCATIONS_JSON", locationsJson);

                // Order here: the point is stored first, then the geofence helper is given this
                // location, then a forced config run is requested.
                geofenceHelper.addGeofence(triggeringLocation);

                startTest2(applicationContext, triggeringLocation, true);

                //region stats
                if (CommonUtils.isStatsEnabled(applicationContext)) {
                    final PreferencesStore statsStore = PreferencesStore.getInstance(applicationContext);
                    final PreferencesStore countStore = PreferencesStore.getInstance(applicationContext);
                    EDebug.l("PREF:getStatActiveGeofenceEventCount");
                    // The count is read straight from the default shared preferences of
                    // countStore.context and increased by one. A missing value counts as 0, so the
                    // first event stores 1 and a stored 4 becomes 5.
                    int eventCount = PreferenceManager.getDefaultSharedPreferences(countStore.context)
                            .getInt("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", 0) + 1;
                    EDebug.l("PREF:setStatActiveGeofenceEventCount: %d", eventCount);
                    statsStore.setIntPref("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", eventCount);
                }
                //endregion
            }

            // A DWELL in the main area requests an unforced config run and bumps the same counter,
            // but saves no test point.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: DWELL");
                startTest2(applicationContext, triggeringLocation, false);

                //region stats
                if (CommonUtils.isStatsEnabled(applicationContext)) {
                    final PreferencesStore ps = PreferencesStore.getInstance(applicationContext);
                    final PreferencesStore countStore = PreferencesStore.getInstance(applicationContext);
                    EDebug.l("PREF:getStatActiveGeofenceEventCount");
                    int eventCount = PreferenceManager.getDefaultSharedPreferences(countStore.context)
                            .getInt("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", 0) + 1;
                    EDebug.l("PREF:setStatActiveGeofenceEventCount: %d", eventCount);
                    ps.setIntPref("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", eventCount);
                }
                //endregion
            }

            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: ENTER");
            }
        }

        if (isTriggeredBigGeofence) {
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: EXIT");
                // The geofencing client is set on the helper right before registerBigArea; the
                // same pair appears at the final check below.
                geofenceHelper.geofencingClient = LocationServices.getGeofencingClient(geofenceHelper.context);
                geofenceHelper.registerBigArea(triggeringLocation);
            }

            // When the main area also fired, its DWELL was handled above, so this branch skips
            // that case to avoid requesting the config work twice.
            if (!isTriggeredActiveGeofence) {
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    geofenceHelper.addGeofence(triggeringLocation);
                    EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: DWELL");
                    startTest2(applicationContext, triggeringLocation, false);
                }

                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    EDebug.l("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: ENTER");
                }
            }
        }

        // This check runs for every transition that got this far, whatever fences fired. A missing
        // preference, a parse failure or any exception leaves the flag false and forces a new big
        // area.
        boolean isCurrentInsideBigGeofence = false;
        try {
            final PreferencesStore preferencesStore = PreferencesStore.getInstance(applicationContext);
            EDebug.l("PREF:getBigTestAreaLocationsJson");
            String bigGeofenceLocationJson = preferencesStore.getStringPref("TEST_BIG_AREA_LOCATION_JSON", null);
            if (bigGeofenceLocationJson != null) {
                Gson jsonParser = new Gson();
                SimpleLocation sl = jsonParser.fromJson(bigGeofenceLocationJson, SimpleLocation.class);
                Location location = sl.generateLocation();
                float[] results = new float[3];
                Location.distanceBetween(triggeringLocation.getLatitude(),
                        triggeringLocation.getLongitude(), location.getLatitude(),
                        location.getLongitude(), results);
                // distanceBetween puts the distance in metres in results[0]. For example, a point
                // 120 km from the stored centre gives about 120000, which fails this test, so the
                // big area is registered again around the new location.
                if (results[0] < 100000.0F) {
                    isCurrentInsideBigGeofence = true;
                }
            }
        } catch (Exception e) {
            isCurrentInsideBigGeofence = false;
        }
        if (!isCurrentInsideBigGeofence) {
            EDebug.l("GeofenceBroadcastReceiver::onReceive():current location outside the " +
                    "BIG geofence. Register a new big geofence");
            geofenceHelper.geofencingClient = LocationServices.getGeofencingClient(geofenceHelper.context);
            geofenceHelper.registerBigArea(triggeringLocation);
        }
    }
}
