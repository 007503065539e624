package unnamed;

import android.content.Context;
import android.location.Location;

import com.bradania.android.sdk.Models.Config.Command;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.ExGeofence;
import com.bradania.android.sdk.Models.Config.GridExGeofence;
import com.bradania.android.sdk.Models.Config.IgnoreArea;
import com.bradania.android.sdk.Models.Config.Job;
import com.bradania.android.sdk.Models.Config.MaxMobileMBPerApp;
import com.bradania.android.sdk.Models.Config.TestArea;
import com.bradania.android.sdk.Models.GeofenceTestAction;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ConfigJobHelper {

    public static Config sharedConfig = null;
    public static Location lastLocation = null;
    /**
     * These are static and shared by all instances. runGridTest reads lastLocation and
     * sharedConfig and sets useInternalTraffic before the probe and reads it afterwards.
     */
    public static boolean useInternalTraffic = true;

    public long elapsedTime = 0;
    public int attemptCount = 0;
    public int retryCount = 0;

    public Context mainContext;

    public ConfigWorker configWorker;

    public String appPackageName;


    public static GridExGeofence calcGridGeofence(String idJob, double gridStartLat, double gridStartLon, double curLat, double curLon, long gridSize) {
        final double gridSizeInKm = (double) gridSize / 1000.0D;
        final double KmInLatLon = 111.32D;
        final double gridSizeInLatLon = gridSizeInKm / KmInLatLon;
        // A zero gridSize would otherwise divide by zero below. Negative sizes are not caught
        // here.
        if (gridSizeInLatLon == 0) {
            EDebug.l("ConfigJobHelper::calcGridGeofence::gridSizeInLatLon == 0");
            return null;
        }


        // The (int) cast truncates toward zero, so offsets of -0.5 and +0.5 cells both give index
        // 0. With gridSize 1000, a cell is 1/111.32 ≈ 0.008983 degrees, and an offset of 0.0270
        // degrees gives index 3. The same degree size is used for longitude.
        final int gridXIndex = (int) ((curLat - gridStartLat) / gridSizeInLatLon);
        final int gridYIndex = (int) ((curLon - gridStartLon) / gridSizeInLatLon);

        // This "x:y" string is the cell identity that prepareGridTest2 compares against stored
        // actions.
        String gridIndex = gridXIndex + ":" + gridYIndex;

        // This is the start point plus index times cell size: a cell corner, not its midpoint.
        // With start 50.0, size 0.008983 and index 3, it is about 50.02695.
        double gridCenterX = (gridXIndex * gridSizeInLatLon) + gridStartLat;
        double gridCenterY = (gridYIndex * gridSizeInLatLon) + gridStartLon;

        return new GridExGeofence(idJob, gridCenterX, gridCenterY, gridSize, gridIndex);
    }

    /**
     * Each job gets one list, with ids "jobId#index" in test-area order. Null test areas give an
     * empty list. A duplicate job id replaces the earlier list, but both are added to the logged
     * count.
     */
    public static HashMap<String, List<ExGeofence>> createJobGeofencesMap(Config config) {
        HashMap<String, List<ExGeofence>> rez = new HashMap<>();

        int allGeofenceCount = 0;
        for (Job job : config.getJobs()) {
            List<ExGeofence> jobGeofenceList = new ArrayList<>();
            List<TestArea> testAreaList = job.getTestAreas();
            if (testAreaList == null) {
                testAreaList = new ArrayList<>();
            }
            int index = 0;
            for (TestArea testArea : testAreaList) {
                // geofenceId | Job_ID#Area_Index
                ExGeofence exGeofence = new ExGeofence(job.getId() + "#" + index, testArea.getLatitude(), testArea.getLongitude(), testArea.getRadius());
                jobGeofenceList.add(exGeofence);
                EDebug.l("ConfigJobHelper::initMainJobWithTestAreas():: " + exGeofence.toString());
                index += 1;
            }
            rez.put(job.getId(), jobGeofenceList);
            allGeofenceCount += testAreaList.size();
        }
        EDebug.l("ConfigJobHelper::Main Geofences count: " + allGeofenceCount);
        return rez;
    }

    /**
     * Distance is in metres, and the test is strict, so a point exactly on the radius is outside.
     */
    public static boolean isLocationInsideGeofence(ExGeofence geofence, Location ourLocation) {
        float resultWithoutRadius[] = new float[3];
        Location.distanceBetween(geofence.getLat(), geofence.getLon(), ourLocation.getLatitude(), ourLocation.getLongitude(), resultWithoutRadius);
        boolean isLocationInsideGeofenceWithoutRadius = Math.abs(resultWithoutRadius[0]) < geofence.getRadius();
        return isLocationInsideGeofenceWithoutRadius;
    }


    public final Context getMainContext() {
        if (mainContext == null) {
            EDebug.l("@@@@ ConfigJobHelper::mainContext == null");
        }
        return mainContext;
    }

    /**
     * This returns null when there is no stored map, no entry for the job, or a null entry.
     */
    public final Location getGridStartLocation(String idJob) {
        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
        HashMap<String, SimpleLocation> map = pref.getStartLocationPoints();
        if (map != null && map.containsKey(idJob)) {
            SimpleLocation point = map.get(idJob);
            if (point == null) {
                return null;
            }
            return point.generateLocation();
        }
        return null;
    }

    public final void runGridTest(Job currentJob, Command command, GridExGeofence gridGeofence) {

        // -- Skip mobile test
        // Если находимся в wifi, запрещено выполнять тесты через SIM
        if (command.getConnectionType().equalsIgnoreCase("mobile") && CommonUtils.isWifiConnected(getMainContext())) {
            EDebug.l("ConfigJobHelper::makeGridTest()::SKIP MOBILE test with WIFI connection");
            return;
        }

        // Проверка использования интернета.
        // если находимся в wifi, нельзя брать интернет через сим
        if (!CommonUtils.isWifiConnected(getMainContext())) {
            // The ISP check runs only when both limits are set in the shared config. The flag
            // chosen here is still in place after the probe, when its traffic is charged.
            if (sharedConfig.nonAppIspMb != null && sharedConfig.smTrafficMb != null) {
                Context context = getMainContext();
                if (CommonUtils.isWifiConnected(context)) {
                    useInternalTraffic = true;
                } else {
                    Server server = ServerLookup.findBestServer(context, false);
                    // Traffic is charged as external only when a server is found whose Domain is
                    // null. Finding no server counts as internal.
                    useInternalTraffic = !(server != null && server.Domain == null);
                }
                PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
                boolean isTrafficExceeded;
                if (useInternalTraffic) {
                    isTrafficExceeded = (sharedConfig.smTrafficMb < pref.getFloatPref("USED_MB_INTERNAL"));
                } else {
                    isTrafficExceeded = (sharedConfig.nonAppIspMb < pref.getFloatPref("USED_MB_EXTERNAL"));
                }

                if (isTrafficExceeded) {
                    EDebug.l("ConfigJobHelper::makeGridTest()::SKIP ISP traffic limit");
                    return;
                }
            }
        }
        // -- end of Skip mobile test


        // -- А вот непосредственно тест
        String strCommand = command.getCommand();

        // The command must end with '|' before it is embedded. An empty command string throws
        // here.
        if (strCommand.charAt(strCommand.length() - 1) != '|') {
            strCommand += '|';
        }

        ProbeRequest probe = new ProbeRequest();
        System.currentTimeMillis();
        // The resulting line is "PROBE|id=<id><CMD><command>|".
        probe.command = "PROBE|id=" + command.getId() + "<CMD>" + strCommand;
        probe.tag = "logc";
        probe.roamingAllowed = command.isRunInRoaming();
        probe.excludedHours = command.excludedHourRangesHHmm;
        probe.minTrafficMb = command.minTrafficMb;

        String result = ProbeCommands.runCommand(getMainContext(), probe, null);

        // -- Подсчет трафика
        if (!CommonUtils.isWifiConnected(getMainContext())) {
            PreferencesStore pref = PreferencesStore.getInstance(mainContext);
            float usedMB = ProbeCommands.usedMb;
            // usedMb is counted either against internal or external traffic
            if (useInternalTraffic) {
                pref.setFloatPref("USED_MB_INTERNAL", pref.getFloatPref("USED_MB_INTERNAL") + usedMB);
            } else {
                pref.setFloatPref("USED_MB_EXTERNAL", pref.getFloatPref("USED_MB_EXTERNAL") + usedMB);
            }

            float usedMb = ProbeCommands.usedMb;
            PreferencesStore preferencesStore = PreferencesStore.getInstance(getMainContext());
            float totalConsumedInMonthMobileDataSoFar_MB = preferencesStore.getFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY");
            // A negative stored total is reset to 0 before adding, so the sum never starts below
            // zero.
            if (totalConsumedInMonthMobileDataSoFar_MB < 0) {
                preferencesStore.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                totalConsumedInMonthMobileDataSoFar_MB = 0;
            }
            totalConsumedInMonthMobileDataSoFar_MB += usedMb;
            EDebug.l("ConfigJobHelper::makeGridTest(): usedMb -> " + totalConsumedInMonthMobileDataSoFar_MB);
            PreferencesStore.getInstance(getMainContext()).setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", totalConsumedInMonthMobileDataSoFar_MB);
        }
        // On a RETRY result, no action or last location is stored, so the command stays eligible
        // for the next pass. Traffic used so far has already been charged above.
        if (result != null && result.contains("|RETRY")) {
            EDebug.l("ConfigJobHelper::makeGridTest():: RETRY this task -> " + command.getId() + "<CMD>" + strCommand);
            return;
        }

        GeofenceTestAction action = new GeofenceTestAction(gridGeofence.getId(), gridGeofence.getGridIndex(), command.getId(), System.currentTimeMillis());

        try {

            Context context = getMainContext();
            if (context == null) {
                EDebug.l("ConfigJobHelper::checkActionList():context != null");
            } else {
                // The config is reloaded instead of using sharedConfig. Stored actions are kept
                // only for jobs in this config, so entries for any other job are dropped on save.
                Config config = ConfigLoader.getConfig2(context, lastLocation);
                if (config != null && config.getJobs() != null && !config.getJobs().isEmpty()) {
                    HashMap<String, List<GeofenceTestAction>> saveActionListMap = new HashMap<>();
                    Job triggeredJob = null;
                    Map<String, List<GeofenceTestAction>> map = PreferencesStore.getInstance(getMainContext()).getGeofenceActions();
                    // The geofence id passed in from calcGridGeofence is the job id, so this
                    // groups the action under its job.
                    String triggeredJobId = action.getIdJob();
                    for (Job configJob : config.getJobs()) {
                        String idJob = configJob.getId();
                        if (idJob.contentEquals(triggeredJobId)) {
                            triggeredJob = configJob;
                        }
                        if (map != null && !idJob.isEmpty() && map.containsKey(idJob) && map.get(idJob) != null) {
                            saveActionListMap.put(configJob.getId(), map.get(idJob));
                        }
                    }

                    // This keeps an entry for the triggered job even when its id is not in the
                    // reloaded config.
                    if (!saveActionListMap.containsKey(triggeredJobId) || saveActionListMap.get(triggeredJobId) == null) {
                        saveActionListMap.put(triggeredJobId, new ArrayList<>());
                    }

                    // Area intervals are in seconds, scaled to ms. The longest one bounds how much
                    // history is kept: intervals 3600 and 86400 keep 86,400,000 ms. If none is
                    // positive, 5 days (432,000,000 ms) is kept.
                    long maxAreaIntervalInMsForCurJob = 0;
                    if (triggeredJob != null) {
                        for (Command newCommand : triggeredJob.getCommands()) {
                            if (maxAreaIntervalInMsForCurJob < newCommand.getAreaInterval() * 1000L) {
                                maxAreaIntervalInMsForCurJob = newCommand.getAreaInterval() * 1000L;
                            }
                        }
                    }

                    if (maxAreaIntervalInMsForCurJob == 0) {
                        maxAreaIntervalInMsForCurJob = 5 * 24L * 60L * 60L * 1000L; // 5 days
                    }

                    List<GeofenceTestAction> curListToSave = saveActionListMap.get(triggeredJobId);

                    // check actionList
                    List<GeofenceTestAction> curListWithCurAction = new ArrayList<>();
                    for (GeofenceTestAction savedAction : curListToSave) {
                        // Actions at or before the cutoff are dropped. The new action always goes
                        // last, which the newest-first scan in prepareGridTest2 depends on.
                        if (savedAction.getTimestamp() > System.currentTimeMillis() - maxAreaIntervalInMsForCurJob) {
                            curListWithCurAction.add(savedAction);
                        }
                    }
                    curListWithCurAction.add(action);
                    saveActionListMap.put(triggeredJobId, curListWithCurAction);

                    saveGeofenceActions(saveActionListMap);
                } else {
                    EDebug.l("ConfigJobHelper::checkActionList():problem with config");
                }
            }
        } catch (Throwable t) {
            EDebug.l(t);
        }


        // -- Код на сохранение последней локации

        if (sharedConfig == null) {
            return;
        }

        if (lastLocation == null) {
            return;
        }

        String curJobId = currentJob.getId();
        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
        pref.setLongPref("SPROBE_JOB_SUCCESS_LAST_TIME" + curJobId, System.currentTimeMillis());

        pref = PreferencesStore.getInstance(getMainContext());
        HashMap<String, String> lastLocationMap = null;
        try {
            String jsonStr = pref.getStringPref("SPROBE_LAST_TEST_LOCATIONS_KEY", "");
            if (jsonStr.isEmpty()) {
                EDebug.l("PREF:getLastSuccessfulTestJobsLocations:jsonStr.isEmpty()");
            } else {
                EDebug.l("PREF:getLastSuccessfulTestJobsLocations: %s", jsonStr);
                Type strHashMapType = new TypeToken<HashMap<String, String>>() {}.getType();
                lastLocationMap = (HashMap<String, String>) new Gson().fromJson(jsonStr, strHashMapType);
            }
        } catch (Throwable t) {
            PreferencesStore.logError(t);
        }

        // Stored locations are kept only for jobs still in sharedConfig. The current job's entry
        // is then written as "lat|lon", the form prepareGridTest2 splits on '|'.
        if (lastLocationMap == null || lastLocationMap.isEmpty()) {
            HashMap<String, String> mapToSave = new HashMap<>();
            mapToSave.put(currentJob.getId(), lastLocation.getLatitude() + "|" + lastLocation.getLongitude());
            saveLastSuccessfulTestLocations(mapToSave);
        } else {
            HashMap<String, String> mapToSave = new HashMap<>();
            for (Job validJob : sharedConfig.getJobs()) {
                if (lastLocationMap.containsKey(validJob.getId())) {
                    mapToSave.put(validJob.getId(), lastLocationMap.get(validJob.getId()));
                }
            }
            mapToSave.put(currentJob.getId(), lastLocation.getLatitude() + "|" + lastLocation.getLongitude());
            saveLastSuccessfulTestLocations(mapToSave);
        }
    }

    /**
     * Serialization or storage errors are logged, and the previous value stays.
     */
    public final void saveLastSuccessfulTestLocations(HashMap<String, String> stringLocationHashMap) {
        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
        try {
            String jsonStr = new Gson().toJson(stringLocationHashMap);
            EDebug.l("PREF:setLastSuccessfulTestJobsLocations: %s", jsonStr);
            pref.setStringPref("SPROBE_LAST_TEST_LOCATIONS_KEY", jsonStr);
        } catch (Throwable t) {
            PreferencesStore.logError(t);
        }
    }

    /**
     * Wifi state is sampled once for the whole loop. Mobile commands run only off wifi and below
     * the monthly limit. All other commands run only on wifi.
     */
    public final void runJobCommands(Job job, GridExGeofence currentGridGeofence, long mobileTrafficLimitMb) {
        List<Command> commandList = job.getCommands();
        if (commandList == null || commandList.isEmpty()) {
            EDebug.l("ConfigJobHelper::makeGridTest( LIST )::commandList == null || commandList.isEmpty()");
            return;
        }

        boolean isWifiConnected = CommonUtils.isWifiConnected(getMainContext());

        for (Command command : commandList) {
            if (!command.isAllowedByDateRange()) {
                continue;
            }

            if (command.getConnectionType().equalsIgnoreCase("mobile")) {


                // -- Reseting usedMB count every A MONTH
                long timeAMonthAgo = System.currentTimeMillis() - (30L * 24L * 60L * 60L * 1000L);
                long lastMonthlyUpdateTimeForUsedMbMobileConnection = PreferencesStore.getInstance(getMainContext()).getLongPref("SPROBE_LAST_MONTHLY_UPDATE_TIME_USED_MB_MOBILE_CONNECTION_KEY", 0L);
                if (timeAMonthAgo > lastMonthlyUpdateTimeForUsedMbMobileConnection) {
                    PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
                    pref.setLongPref("SPROBE_LAST_MONTHLY_UPDATE_TIME_USED_MB_MOBILE_CONNECTION_KEY", System.currentTimeMillis());
                    pref.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                    pref.setFloatPref("USED_MB_INTERNAL", 0f);
                    pref.setFloatPref("USED_MB_EXTERNAL", 0f);
                }
                // -- End of Reseting usedMB count every A MONTH


                PreferencesStore preferencesStore = PreferencesStore.getInstance(getMainContext());
                float totalConsumedInMonthMobileDataSoFar_MB = preferencesStore.getFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY");
                if (totalConsumedInMonthMobileDataSoFar_MB < 0) {
                    preferencesStore.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                    totalConsumedInMonthMobileDataSoFar_MB = 0;
                }
                EDebug.l("ConfigJobHelper::makeGridTest()::usedMb = " + totalConsumedInMonthMobileDataSoFar_MB);

                // The comparison is strict, so a limit of 0 blocks every mobile command.
                if (totalConsumedInMonthMobileDataSoFar_MB < mobileTrafficLimitMb && !isWifiConnected) {
                    // выполняем тест
                    EDebug.l("ConfigJobHelper::makeGridTest()::START COMMAND -> MOBILE");
                    runGridTest(job, command, currentGridGeofence);
                } else {
                    EDebug.l("ConfigJobHelper::makeGridTest()::SKIP MOBILE test with WIFI connection or based on usedMB limit");
                }
            } else { // wifi
                if (isWifiConnected) {
                    // если есть подключение по wifi, выполняем тест
                    EDebug.l("ConfigJobHelper::makeGridTest()::START COMMAND -> WIFI");
                    runGridTest(job, command, currentGridGeofence);
                } else {
                    EDebug.l("ConfigJobHelper::makeGridTest()::SKIP WIFI test with MOBILE connection");
                }
            }
        }

    }


    /**
     * The job runs only if both the app id and the SDK version checks pass. With no stored actions
     * it runs outright. If there are actions but none in this cell, it runs unless the last
     * successful test was within gridSize metres. If there are actions in this cell, each command
     * is checked against its interval and count limits.
     */
    public final void prepareGridTest2(Job currentJob, GridExGeofence gridGeofence, long mobileTrafficLimitMb2) {

        if (currentJob.getAppIds() == null) {
            EDebug.l("ConfigJobHelper::prepareGridTest()::AppIds list == null");
            return;
        }

        boolean isValidAppId = false;
        for (String appId : currentJob.getAppIds()) {
            boolean isCurrentAppId = (appId != null && appId.contentEquals(appPackageName));

            // A null entry never matches. "<FREE>" matches any app, but only in fallback mode.
            if (isCurrentAppId || (AppConfig.isFallbackMode() && "<FREE>".equals(appId))) {
                isValidAppId = true;
                break;
            }
        }

        // A null or empty version list allows every version. Otherwise the built-in version must
        // equal one entry, ignoring case.
        boolean isValidSdkVersion = (currentJob.getSdkVersions() == null) || currentJob.getSdkVersions().isEmpty();
        if (!isValidSdkVersion) {
            String realSdk = "4.2.299".toUpperCase();
            EDebug.l("ConfigJobHelper::prepareGridTest(): allowed sdkVersions -> " + Arrays.toString(currentJob.getSdkVersions().toArray()) + " | " + realSdk);
            for (String sdkVersion : currentJob.getSdkVersions()) {
                sdkVersion = sdkVersion.toUpperCase();
                if (sdkVersion.contentEquals(realSdk)) {
                    isValidSdkVersion = true;
                    break;
                }
            }
        }


        if (!isValidAppId) {
            EDebug.l("ConfigJobHelper::prepareGridTest()::Test not allowed for this app id");
            return;
        }

        if (!isValidSdkVersion) {
            EDebug.l("ConfigJobHelper::prepareGridTest()::Test not allowed for this sdk version");
            return;
        }

        boolean isConnectedWifi = CommonUtils.isWifiConnected(getMainContext());
        EDebug.l("ConfigJobHelper::prepareGridTest():: isConnectedWifi = " + isConnectedWifi);

        List<GeofenceTestAction> testActionList = null;
        Map<String, List<GeofenceTestAction>> geofenceActionMap = PreferencesStore.getInstance(getMainContext()).getGeofenceActions();
        if (geofenceActionMap != null) {
            testActionList = geofenceActionMap.get(currentJob.getId());
        }

        // Actions already done in the current grid cell
        List<GeofenceTestAction> gridOnlyActionList = new ArrayList<>();
        if (testActionList != null && !testActionList.isEmpty()) {
            for (GeofenceTestAction comAction : testActionList) {
                if (comAction.getGridIndex().contentEquals(gridGeofence.getGridIndex())) {
                    gridOnlyActionList.add(comAction);
                }
            }
        }

        if (testActionList == null || testActionList.isEmpty()) {
            EDebug.l("ConfigJobHelper::prepareGridTest()::START COMMAND:testActionList == null || testActionList.isEmpty()");
            runJobCommands(currentJob, gridGeofence, mobileTrafficLimitMb2);
        } else if (gridOnlyActionList.isEmpty()) {
            PreferencesStore preferencesStore = PreferencesStore.getInstance(getMainContext());
            boolean isLastTestLocationNearEnough = false;
            Double[] lastLatLon = null;
            String idJob = currentJob.getId();
            try {
                String jsonStr = preferencesStore.getStringPref("SPROBE_LAST_TEST_LOCATIONS_KEY", "");
                if (jsonStr.isEmpty()) {
                    EDebug.l("PREF:getLastSuccessfulTestLocationByJob:jsonStr.isEmpty()");
                } else {
                    EDebug.l("PREF:getLastSuccessfulTestLocationByJob: %s", jsonStr);
                    Type strHashMapType = new TypeToken<HashMap<String, String>>() {}.getType();
                    HashMap<String, String> strLatLngHashMap = (HashMap<String, String>) new Gson().fromJson(jsonStr, strHashMapType);
                    if (!strLatLngHashMap.containsKey(idJob) || strLatLngHashMap.get(idJob) == null) {
                        lastLatLon = null;
                    } else {
                        Double[] parsedLatLon = new Double[2];
                        // The separator is quoted because '|' alone is regex alternation and would
                        // split between every character. A missing or unparsable entry is caught
                        // below, leaves lastLatLon null, and the job then runs as if no last
                        // location were known.
                        String[] latLon = strLatLngHashMap.get(idJob).split(Pattern.quote("|"));
                        parsedLatLon[0] = Double.valueOf(latLon[0]);
                        parsedLatLon[1] = Double.valueOf(latLon[1]);
                        lastLatLon = parsedLatLon;
                    }
                }
            } catch (Throwable t) {
                PreferencesStore.logError(t);
            }
            if (lastLatLon != null && lastLocation != null) {
                float distance[] = new float[3];
                Location.distanceBetween(lastLatLon[0], lastLatLon[1], lastLocation.getLatitude(), lastLocation.getLongitude(), distance);
                // Both values are in metres. A failed parse or an unknown lastLocation leaves this
                // false, so the job runs.
                if (distance[0] < currentJob.getGridSize()) {
                    isLastTestLocationNearEnough = true;
                    EDebug.l("ConfigJobHelper::prepareGridTest()::distance between last and current position (" + distance[0] + "m) less than the grid size value (" + currentJob.getGridSize() + "m)");
                }
            }

            if (!isLastTestLocationNearEnough) {
                EDebug.l("ConfigJobHelper::prepareGridTest()::START COMMAND:gridOnlyActionList.isEmpty() -> isDistanceBetweenLocationOk = true");
                runJobCommands(currentJob, gridGeofence, mobileTrafficLimitMb2);
            } else {
                // Run the job again only for commands whose last test is older than the grid interval
                if (currentJob.getCommands() != null && !currentJob.getCommands().isEmpty()) {
                    for (Command curCommand : currentJob.getCommands()) {
                        final long gridIntervalLimit = curCommand.getGridInterval() * 1000L;
                        final long gridDate = System.currentTimeMillis() - gridIntervalLimit;
                        // -1 means this command has never run, which is always older than the
                        // cutoff. With gridInterval 3600, the cutoff is now minus 3,600,000 ms.
                        long lastTestTimestamp = -1L;
                        for (GeofenceTestAction comAction : testActionList) {
                            if (comAction.getIdCommand().contentEquals(curCommand.getId()) && comAction.getTimestamp() > lastTestTimestamp) {
                                lastTestTimestamp = comAction.getTimestamp();
                            }
                        }
                        if (lastTestTimestamp < gridDate) {
                            EDebug.l("ConfigJobHelper::prepareGridTest()::START COMMAND:gridOnlyActionList.isEmpty() -> lastTestTimestamp < gridLimitTime");
                            runJobCommands(currentJob, gridGeofence, mobileTrafficLimitMb2);
                        }
                    }
                }
            }
        } else {
            if (currentJob.getCommands() == null || currentJob.getCommands().isEmpty()) {
                EDebug.l("ConfigJobHelper::prepareGridTest():currentJob.getCommands() == null");
                return;
            }

            for (Command curCommand : currentJob.getCommands()) {
                if (curCommand == null || !curCommand.isAllowedByDateRange()) {
                    continue;
                }
                EDebug.l("ConfigJobHelper::prepareGridTest()::command -> " + curCommand.toString());
                final long areaIntervalLimit = curCommand.getAreaInterval() * 1000L;
                final long gridIntervalLimit = curCommand.getGridInterval() * 1000L;
                final long commandCountLimit = curCommand.getCount();
                long actionCommandCount = 0;
                final long areaDate = System.currentTimeMillis() - areaIntervalLimit;
                final long gridDate = System.currentTimeMillis() - gridIntervalLimit;

                boolean isNeedToSkip = false;
                // The scan goes from newest to oldest, relying on runGridTest appending each new
                // action at the end. Any action for this command inside gridInterval skips it at
                // once. Otherwise the loop counts this command's actions inside areaInterval,
                // counting only those in this grid cell.
                for (int i = gridOnlyActionList.size() - 1; i >= 0; i--) {
                    GeofenceTestAction action = gridOnlyActionList.get(i);
                    if (action.getTimestamp() > gridDate && action.getIdCommand().contentEquals(curCommand.getId())) {
                        isNeedToSkip = true;
                        break;
                    }
                    if (action.getTimestamp() > areaDate && action.getIdCommand().contentEquals(curCommand.getId())) {
                        actionCommandCount += 1;
                    }
                }

                if (isNeedToSkip) {
                    EDebug.l("ConfigJobHelper::prepareGridTest()::SKIP COMMAND: isNeedToSkip == true");
                    continue;
                }
                EDebug.l("ConfigJobHelper::prepareGridTest()::actionCommandCount = " + actionCommandCount);
                // A count limit of 0 always skips the command. With count 3, areaInterval 86400
                // and three runs in this cell during the last day, the command is skipped.
                if (actionCommandCount >= commandCountLimit) {
                    EDebug.l("ConfigJobHelper::prepareGridTest()::SKIP COMMAND:actionCommandCount >= commandCountLimit");
                    continue;
                }

                // This repeats the monthly reset and limit check from runJobCommands, using the
                // wifi state sampled once above.
                if (curCommand.getConnectionType().equalsIgnoreCase("mobile")) {


                    // -- Reseting usedMB count every A MONTH
                    long timeAMonthAgo = System.currentTimeMillis() - (30L * 24L * 60L * 60L * 1000L);
                    long lastMonthlyUpdateTimeForUsedMbMobileConnection = PreferencesStore.getInstance(getMainContext()).getLongPref("SPROBE_LAST_MONTHLY_UPDATE_TIME_USED_MB_MOBILE_CONNECTION_KEY", 0L);
                    if (timeAMonthAgo > lastMonthlyUpdateTimeForUsedMbMobileConnection) {
                        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
                        pref.setLongPref("SPROBE_LAST_MONTHLY_UPDATE_TIME_USED_MB_MOBILE_CONNECTION_KEY", System.currentTimeMillis());
                        pref.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                        pref.setFloatPref("USED_MB_INTERNAL", 0f);
                        pref.setFloatPref("USED_MB_EXTERNAL", 0f);
                    }
                    // -- End of Reseting usedMB count every A MONTH


                    PreferencesStore preferencesStore = PreferencesStore.getInstance(getMainContext());
                    float totalConsumedInMonthMobileDataSoFar_MB = preferencesStore.getFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY");
                    if (totalConsumedInMonthMobileDataSoFar_MB < 0) {
                        preferencesStore.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                        totalConsumedInMonthMobileDataSoFar_MB = 0;
                    }
                    EDebug.l("ConfigJobHelper::prepareGridTest()::usedMb = " + totalConsumedInMonthMobileDataSoFar_MB);

                    if (totalConsumedInMonthMobileDataSoFar_MB < mobileTrafficLimitMb2 && !isConnectedWifi) {
                        // выполняем тест
                        EDebug.l("ConfigJobHelper::prepareGridTest()::START COMMAND -> MOBILE");
                        runGridTest(currentJob, curCommand, gridGeofence);
                    } else {
                        EDebug.l("ConfigJobHelper::prepareGridTest()::SKIP MOBILE test with WIFI connection or based on usedMB limit");
                    }
                } else { // wifi
                    if (isConnectedWifi) {
                        // если есть подключение по wifi, выполняем тест
                        EDebug.l("ConfigJobHelper::prepareGridTest()::START COMMAND -> WIFI");
                        runGridTest(currentJob, curCommand, gridGeofence);
                    } else {
                        EDebug.l("ConfigJobHelper::prepareGridTest()::SKIP WIFI test with MOBILE connection");
                    }
                }
            }
        }
    }

    /**
     * Locations are stored per job id in one JSON map. A null location or a failed conversion
     * leaves the stored map unchanged, and errors are logged, not thrown.
     */
    public final void saveGridStartLocation(String idJob, Location location) {
        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
        try {
            if (location == null) {
                EDebug.l("PREF:setGridStartLocationPoint:config == null");
                return;
            }
            SimpleLocation simpleLocation = SimpleLocation.create(location);
            if (simpleLocation == null) {
                return;
            }
            HashMap<String, SimpleLocation> map = pref.getStartLocationPoints();
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(idJob, simpleLocation);
            String strJson = new Gson().toJson(map);
            EDebug.l("PREF:setGridStartLocationPoint: %s", strJson);
            pref.setStringPref("SPROBE_GRID_START_LOCATION_POINT_KEY", strJson);
        } catch (Throwable t) {
            PreferencesStore.logError(t);
        }
    }

    /**
     * The first job with a matching id is used. If the location falls inside any ignore area, the
     * job is abandoned before a grid origin is saved.
     */
    public final void prepareTestForWholeCountry2(String idJob, Config config) {
        EDebug.l("ConfigJobHelper::prepareTestForWholeCountry()");

        // Текущий job
        Job currentJob = null;
        for (Job tmpJob : config.getJobs()) {
            if (tmpJob.getId().contentEquals(idJob)) {
                currentJob = tmpJob;
                break;
            }
        }

        if (currentJob == null) {
            EDebug.l("ConfigJobHelper::prepareTestForWholeCountry(): currentJob == null");
            return;
        }

        // Проверка вхождение в ignore точки
        if (currentJob.getIgnoreAreas() != null && !currentJob.getIgnoreAreas().isEmpty()) {
            for (IgnoreArea ignoreArea : currentJob.getIgnoreAreas()) {
                ExGeofence areaToCheck = new ExGeofence("", ignoreArea.getLatitude(), ignoreArea.getLongitude(), ignoreArea.getRadius());
                if (isLocationInsideGeofence(areaToCheck, lastLocation)) {
                    EDebug.l("ConfigJobHelper::prepareTestForWholeCountry(): Our location inside ignore area");
                    return;
                }
            }
        }

        // The first location seen for a job becomes its permanent grid origin. All later cells are
        // measured from that point.
        Location currentGridStartLocation = getGridStartLocation(idJob);
        if (currentGridStartLocation == null) {
            saveGridStartLocation(idJob, lastLocation);
            currentGridStartLocation = lastLocation;
        }

        // calculating grid geofence
        GridExGeofence gridGeofence = calcGridGeofence(currentJob.getId(), currentGridStartLocation.getLatitude(), currentGridStartLocation.getLongitude(), lastLocation.getLatitude(), lastLocation.getLongitude(), currentJob.getGridSize());
        if (gridGeofence == null) {
            EDebug.l("ConfigJobHelper::prepareTestForWholeCountry::newGridGeofence == null");
            return;
        }

        long mobileTrafficLimitMb = 0;
        Long mobileTrafficPackageLimitMb = config.getMaxMobileMB();
        // A per-app limit replaces the global maxMobileMB only when its app id equals this package
        // name and the limit is non-null. The first match wins.
        if (config.getMaxMobileMBPerApp() != null && !config.getMaxMobileMBPerApp().isEmpty()) {
            final String mAppPackageName = getMainContext().getPackageName();
            for (MaxMobileMBPerApp appLimit : config.getMaxMobileMBPerApp()) {
                if (mAppPackageName.contentEquals(appLimit.getAppId()) && appLimit.getLimit() != null) {
                    mobileTrafficPackageLimitMb = appLimit.getLimit();
                    break;
                }
            }
        }
        mobileTrafficLimitMb = mobileTrafficPackageLimitMb;

        prepareGridTest2(currentJob, gridGeofence, mobileTrafficLimitMb);
    }

    public final void saveGeofenceActions(HashMap<String, List<GeofenceTestAction>> newMapGeofenceActions) {
        PreferencesStore pref = PreferencesStore.getInstance(getMainContext());
        try {
            // An empty map is not written, so the stored actions stay as they were.
            if (newMapGeofenceActions.isEmpty()) {
                EDebug.l("PREF:setMapGeofenceActions:emptyList");
            } else {
                String strJson = new Gson().toJson(newMapGeofenceActions);
                EDebug.l("PREF:setMapGeofenceActions: %s", strJson);
                pref.setStringPref("SPROBE_GEOFENCE_ACTION_LIST_KEY", strJson);
            }
        } catch (Throwable t) {
            PreferencesStore.logError(t);
        }
    }

    // Stops outdoor detection and marks the config worker's job as finished
    public final void exit2() {
        EDebug.l("!!! -> ConfigJobHelper::exit()");

        if (AppConfig.buildConfig(getMainContext()).isOutdoorEnabled()) {
            EDebug.l("Outdoor detection: stop");
            OutdoorDetectionService indoorOutdoorDetector = OutdoorDetectionService.getInstance(getMainContext());
            // This runs only when outdoor detection is enabled in the build config.
            indoorOutdoorDetector.stop();
        }

        // Success is flagged only when a worker was set.
        if (configWorker != null) {
            EDebug.l("ConfigWorker::Job finished");
            EDebug.l("***************************************");
            configWorker.isSuccess = true;
        }
    }

}
