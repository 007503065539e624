package com.bradania.android.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Models.Config.Command;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.LaunchJob;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.INetworkTypeCallback;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestListener;
import com.bradania.android.sdk.Public.SpeedTestOptions;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.YouTubeTestListener;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.PreferencesStore;
import unnamed.SdkRuntime;
import unnamed.ReportIssueTask;
import unnamed.SdkTaskRunnable;
import unnamed.AnalyticsEvent;
import unnamed.ModuleRefHolder;
import unnamed.Analytics;
import unnamed.LaunchJobRunnable;
import unnamed.CommonUtils;
import unnamed.LocationFinder;
import unnamed.GdprChecker;
import unnamed.LocationUtils;
import unnamed.AppConfig;
import unnamed.ForegroundModeWorker;
import unnamed.BestServerTask;
import unnamed.BestServerListener;
import unnamed.ResultEmitter;
import unnamed.ModuleRunnable;
import unnamed.SpeedTestRunner2;
import unnamed.WifiSpeedTester;
import unnamed.SpeedTestTask;
import unnamed.ContextHolder2;
import unnamed.ProbeRequest;
import unnamed.ConfigLoader;
import unnamed.ProbeCommands;

/**
 * This is the public entry point. Every method is static, and most of them store settings or hand
 * the work to background threads.
 */
public final class BradaniaSDK {

    /**
     * This is the message thrown by the SpeedTest start overloads in fallback mode.
     */
    private static final String notSupportedInFreeVersionMessage = "Not supported in free version. Use startTest(context) method or purchase license key";

    /**
     * Check or request permissions to run Bradania SDK
     * Method have to be called on Activity or Fragment where App ask user for permissions
     *
     * @param activity where it is call, used to ask permissions if needed
     */
    public static void askPermissions(Activity activity) {
        if (activity == null) return;
        // Background location is requested on its own, and only once coarse and fine are both
        // granted. So on Q and later a full grant takes two calls to this method. Older versions
        // never ask for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // All three requests share the same request code, so a results handler cannot tell
                // the two Q-and-later requests apart by code alone.
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 9876);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_BACKGROUND_LOCATION }, 9876);
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 9876);
            }
        }
    }

    /**
     * Checks whether coarse and fine location permissions are granted
     *
     * @param context application context
     * @return true, if both location permissions are granted
     */
    public static Boolean hasRequiredPermissions(Context context) {
        // Background location is not part of this check, so true does not mean background access
        // was granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Initialize Bradania SDK.
     *
     * @param context application context
     */
    public static final void init(Context context) {
        if (context == null) return;
        // The application context is used so the threads started below do not keep an Activity
        // alive.
        context = context.getApplicationContext();
        ResultEmitter emitter = SdkRuntime.resultEmitter;
        new Thread(new SdkTaskRunnable(context, 8)).start();

        // The launch counter only grows when background testing is on and a last known location
        // exists. It starts from 0 if never stored, so the first such call writes 1.
        if (PreferencesStore.getInstance(context).isBackgroundNetworkEnabled()) {
            Location lastLocation = LocationFinder.getInstance(context).getBestLastKnownLocation();
            if (lastLocation != null) {
                PreferencesStore preferencesStore = PreferencesStore.getInstance(context);
                preferencesStore.setIntPref("key_launch_count",
                        PreferenceManager.getDefaultSharedPreferences(preferencesStore.context).getInt("key_launch_count", 0) + 1);
                new Thread(new LaunchJobRunnable(context, lastLocation)).start();
            }
        }
    }

    /**
     * Initialize the Bradania SDK with license key
     * It stores the license key and then calls init(context)
     * @param licenseKey license key
     * @param context application context
     */
    public static final void init(Context context, String licenseKey) {
        // commit() writes synchronously, so the key is on disk before init(context) starts its
        // threads.
        PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).edit().putString("key_license_key", licenseKey).commit();

        init(context);
    }

    /**
     * Set customer tag stored in shared preferences
     * @param context application context
     * @param customerTag any text
     */
    public static void setCustomerTag(Context context, String customerTag) {
        if (context == null) return;
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setCustomerTag: %s", customerTag);
        preferencesStore.setStringPref("SPROBE_CUSTOMER_TAG_KEY", customerTag);
    }

    /**
     * Returns customer tag stored in preferences
     * @param context application context
     * @return stored text
     */
    public static String getCustomerTag(Context context) {
        if (context == null) return null;
        return PreferencesStore.getInstance(context.getApplicationContext()).getCustomerTag();
    }

    /**
     * Set MsisDN stored in SharedPreferences for further use.
     *
     * @param context   Application context.
     * @param MsisDN        MsisDN of current user.
     */
    public static final void setMSISDN(Context context, String MsisDN) {
        // There is no null guard here. A null context throws NullPointerException, unlike
        // setCustomerTag.
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setMSISDN: %s", MsisDN);
        preferencesStore.setStringPref("SPROBE_MSISDN_KEY", MsisDN);
    }

    /**
     * Returns current MsisDN
     *
     * @param context   Application context.
     */
    public static final String getMSISDN(Context context) {
        return PreferencesStore.getInstance(context.getApplicationContext()).getMsisdn();
    }

    /**
     * Returns current user id
     *
     * @param context   Application context.
     */
    public static final String getUserId(Context context) {
        return PreferencesStore.getInstance(context.getApplicationContext()).getUserIdString();
    }

    /**
     * Set user id stored in SharedPreferences for further use.
     *
     * @param context   Application context.
     * @param UserID        UserID of current user.
     */
    public static final void setUserId(Context context, String UserID) {
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setUserId: %s", UserID);
        preferencesStore.setStringPref("SPROBE_USERID_STRING_KEY", UserID);
    }

    /**
     * Set customer ID.
     *
     * @param context       Application context.
     * @param customerID    Customer id.
     */
    public static void setCustomerID(Context context, String customerID) {
        if (context == null) return;
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setCustomerID: %s", customerID);
        preferencesStore.setStringPref("SPROBE_CUSTOMER_ID_KEY", customerID);
    }

    /**
     * Returns customerID
     *
     * @param context       Application context.
     */
    public static String getCustomerID(Context context) {
        if (context == null) return null;
        return PreferencesStore.getInstance(context.getApplicationContext()).getCustomerId();
    }

    /**
     * Stores whether GDPR applies to the current user
     *
     * @param context   Application context.
     * @param isGDPR    true, if GDPR applies
     */
    public static final void isGDPR(Context context, boolean isGDPR) {
        Boolean gdprState = GdprChecker.cachedResult;
        if (context == null) return;
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setGDPR: %b", Boolean.valueOf(isGDPR));
        preferencesStore.setBooleanPref("SPROBE_IS_GDPR", isGDPR);
    }

    /**
     * Checks, if backgroundNetwork testing enabled
     * @param context   Application context.
     * @return true, if backgroundNetwork testing enabled
     */
    public static boolean isBackgroundNetworkTesting(Context context) {
        return PreferencesStore.getInstance(context.getApplicationContext()).isBackgroundNetworkEnabled();
    }

    /**
     * Enables or disables background network testing. Disabling is unavailable in the free version.
     *
     * @param context                   Application context.
     * @param backgroundNetworkTesting  if parameter is true - background data will be measured
     */
    public static void setBackgroundNetworkTesting(Context context, boolean backgroundNetworkTesting) {
        if (context == null) return;
        AppConfig.buildConfig(context);
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setSettingsBackgroundNetworkTesting: %b", Boolean.valueOf(backgroundNetworkTesting));
        // In fallback mode only enabling is accepted. A request to disable is logged and dropped,
        // and the stored value stays as it was.
        if (AppConfig.isFallbackMode() && !backgroundNetworkTesting) {
            Log.e("BRADANIA_SDK_LOG", "Unavailable for free user");
            return;
        }
        preferencesStore.setBooleanPref("SPROBE_BACKGROUND_NETWORK_TESTS_KEY", backgroundNetworkTesting);
    }

    /**
     * Checks if sharing location enabled
     *
     * @param context                   Application context.
     * @return true, if user want to share their location
     */
    public static boolean isShareLocation(Context context) {
        // This defaults to true when the value has never been set.
        boolean shareLocation = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context.getApplicationContext()).context)
                .getBoolean("SPROBE_SETTINGS_SHARE_LOCATION_KEY", true);
        EDebug.l("PREF:getSettingsUseLocation: %b", shareLocation);
        return shareLocation;
    }

    /**
     * If parameter is true - the location of the user will be shared
     *
     * @param context   Application context.
     * @param isShare   if parameter is true - the location of the user will be shared
     */
    public static void setShareLocation(Context context, boolean isShare) {
        if (context == null) return;
        PreferencesStore preferencesStore = PreferencesStore.getInstance(context.getApplicationContext());
        EDebug.l("PREF:setSettingsShareLocation: %b", Boolean.valueOf(isShare));
        preferencesStore.setBooleanPref("SPROBE_SETTINGS_SHARE_LOCATION_KEY", isShare);
    }

    /**
     * Get UniqueID (automatically generated for the user)
     *
     * @param context   Application context.
     * @return unique id
     */
    public static String getUniqueId(Context context) {
        return PreferencesStore.getInstance(context.getApplicationContext()).getUniqueId();
    }

    /**
     * Set url where results are sent
     *
     * @param context   Application context.
     * @param urlString url results are sent to
     */
    public static void setSendResultsURL(Context context, String urlString) {
        // In fallback mode the URL is ignored without any log or error.
        if (AppConfig.isFallbackMode()) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).edit().putString("key_send_results_url", urlString).commit();
    }

    /**
     * Set custom client name
     *
     * @param context       Application context.
     * @param clientName    Custom client name.
     */
    public static void setClientName(Context context, String clientName) {
        PreferencesStore.getInstance(context.getApplicationContext()).setStringPref("key_client_name", clientName);
    }


    /**
     * Set enabled or disabled sending results to custom server
     *
     * @param context   Application context.
     * @param disabled  value stored under the disable sending results key.
     */
    public static void setSendResultsToServerEnabled(Context context, boolean disabled) {
        if (AppConfig.isFallbackMode()) {
            return;
        }
        // The argument is stored unchanged under the disable key, so passing true stores a value
        // of true for that key.
        PreferencesStore.getInstance(context.getApplicationContext()).setBooleanPref("key_disable_send_results", disabled);
    }

    /**
     * Set enabled or disabled saving passive measurements results
     *
     * @param context   Application context.
     * @param disabled  value stored under the disable passive measurements key.
     */
    public static void setPassiveMeasurementsEnabled(Context context, boolean disabled) {
        if (AppConfig.isFallbackMode()) {
            return;
        }
        // The argument is stored unchanged under the disable key, so passing true stores a value
        // of true for that key.
        PreferencesStore.getInstance(context.getApplicationContext()).setBooleanPref("key_disable_passive_measurements", disabled);
    }

    /**
     * Set auth token
     *
     * @param context   Application context.
     * @param authToken  Auth token, stored with a "Bearer " prefix unless it is blank.
     */
    public static void setAuthToken(Context context, String authToken) {
        if (AppConfig.isFallbackMode()) {
            return;
        }
        Context prefsContext = PreferencesStore.getInstance(context).context;
        // A null token throws NullPointerException here. The scan goes by code point, so a
        // surrogate pair advances two chars.
        int length = authToken.length();
        int codePoint;
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = authToken.codePointAt(i);
            // At the first non-whitespace code point the whole token is stored with "Bearer " in
            // front, leading spaces included. For example, "abc" is stored as "Bearer abc".
            if (!Character.isWhitespace(codePoint)) {
                PreferenceManager.getDefaultSharedPreferences(prefsContext).edit()
                        .putString("key_auth_token", "Bearer ".concat(authToken)).commit();
                return;
            }
        }
        // Only reached when the token is empty or all whitespace. Such a token is stored unchanged
        // and without the prefix.
        PreferenceManager.getDefaultSharedPreferences(prefsContext).edit().putString("key_auth_token", authToken).commit();
    }

    /**
     * Set Bradania SDK license key
     * @param context   Application context.
     * @param licenseKey provided by Bradania
     */
    public static void setLicenseKey(Context context, String licenseKey) {
        // The key is committed before it is checked, so a key that fails the check below is still
        // stored.
        PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).edit().putString("key_license_key", licenseKey).commit();

        // The expected key is the SHA-256 hex of "android.bradania." plus the package name, so
        // "com.example.app" hashes "android.bradania.com.example.app". The comparison ignores
        // case.
        String packageToCheck = "android.bradania." + context.getApplicationContext().getPackageName();
        String hash = CommonUtils.sha256Hex(packageToCheck);
        // A mismatch only reports through S.h. It does not throw or clear the stored key.
        if (!hash.equalsIgnoreCase(licenseKey)) {
            SentryLogcatAdapter.e("Bradania","Invalid license key");
        }
    }

    /**
     * Starts YouTube test
     *
     * @param context   Application context.
     * @param listener  YouTube test listener.
     */
    public static void startYoutubeTest(Context context, YouTubeTestListener listener) {
        ResultEmitter emitter = SdkRuntime.resultEmitter;
        EDebug.l("BaseProbe:startYoutubeTest()");
        // A null context is reported through the listener before the listener null check. So a
        // null context requires a non-null listener.
        if (context == null) {
            listener.onError("Context is null.");
            return;
        }
        // When the test is not permitted, the call returns without notifying the listener.
        if (!AppConfig.buildConfig(context).youtubeTestPermitted) {
            EDebug.l("StartYoutubeTest - permission denied");
            Log.d("BRADANIA_SDK_LOG", "08 - permission denied!");
            return;
        }
        if (listener == null) {
            return;
        }
        Thread previousTest = SdkRuntime.youtubeThread;
        // Only a terminated previous thread allows a new test. A thread that is new, running,
        // waiting or blocked makes this call fail through onError.
        if (previousTest != null && previousTest.getState() != Thread.State.TERMINATED) {
            listener.onError("The previous task is not completed. Closing... Please, wait and start the new test later.");
            return;
        }
        (SdkRuntime.youtubeThread = new Thread(new ModuleRunnable(context, false, listener, 25))).start();
    }

    ////////////////////////////////////// WifiSpeedTest //////////////////////////////////////
    /**
     * Wifi SpeedTest Module.
     */
    public static final class WifiSpeedTest {

        /**
         * Starts WiFi SpeedTest with default timeout
         */
        public static void startTest(Context activity) {
            if (activity == null)
                return;

            // Null timeout and null abnormal speed are passed on as unset values.
            ModuleRefHolder.start(activity.getApplicationContext(),null, null);
        }

        /**
         * Starts WiFi SpeedTest with custom timeout
         *
         * @param timeout   timeout of test process
         */
        public static void startTest(Context activity, final int timeout) {
            if (activity == null)
                return;

            ModuleRefHolder.start(activity.getApplicationContext(),timeout, null);
        }

        /**
         * Starts WiFi SpeedTest with custom abnormal speed
         *
         * @param abnormalSpeed   abnormal speed
         */
        public static void startTest(Context activity, final double abnormalSpeed) {
            if (activity == null) {
                return;
            }
            // With only an abnormal speed given, the timeout is fixed at 60.
            ModuleRefHolder.start(activity.getApplicationContext(),60, abnormalSpeed);
        }

        /**
         * Starts WiFi SpeedTest with custom timeout and abnormal speed
         *
         * @param timeout   timeout of test process
         * @param abnormalSpeed   abnormal speed
         */
        public static void startTest(Context activity, final int timeout, final double abnormalSpeed) {
            if (activity == null) {
                return;
            }
            ModuleRefHolder.start(activity.getApplicationContext(),timeout, abnormalSpeed);
        }

        /**
         * Interrupts performed SpeedTest
         */
        public static void interruptTest() {
            WifiSpeedTester test = ModuleRefHolder.wifiTester;
            if (test != null) {
                EDebug.l("!!! WifiSpeedTest::stopTest()");
                // Only a flag is set. A running test stops when it next checks the flag, and
                // nothing happens if no test exists.
                test.cancelled = true;
            }
        }

        /**
         * Adds a listener for the test progress events
         */
        public static void setOnWifiSpeedTestListener(WifiSpeedTestListener listener) {
            // The listener is kept for tests started later and also attached to a test already
            // running.
            ModuleRefHolder.wifiListener = listener;
            WifiSpeedTester test = ModuleRefHolder.wifiTester;
            if (test != null) {
                test.listener = listener;
            }
        }
    }


    ///////////////////////////////////////// SpeedTest /////////////////////////////////////////
    /**
     * SpeedTest Module.
     */
    public static final class SpeedTest {

        /**
         * Starts SpeedTest with default options
         *
         * @param context application context
         */
        public static void startTest(Context context) {
            // This is the only start overload with no fallback check, so it also works in the free
            // version.
            SpeedTestRunner2.start(context.getApplicationContext(), null, new SpeedTestOptions());
        }
        
        /**
         * Starts speed test using parameters fom SpeedTestOptions object
         *
         * @param context application context
         * @param options with speed test options
         */
        public static void startTest(Context context, SpeedTestOptions options) {
            if (AppConfig.isFallbackMode()) {
                // In fallback mode every overload except startTest(context) throws
                // RuntimeException instead of starting.
                throw new RuntimeException(notSupportedInFreeVersionMessage);
            }
            // This delegates with a null server. The target overload repeats the fallback check.
            startTest(context, null, options);
        }


        /**
         * Start SpeedTest using server object with default parameters
         *
         * @param context   application context
         * @param server    server chosen by calling "getBestServer" or parsed from custom url
         */
        public static void startTest(Context context, Server server) {
            if (AppConfig.isFallbackMode()) {
                throw new RuntimeException(notSupportedInFreeVersionMessage);
            }
            // Options are passed as null here, while startTest(context) passes a fresh default
            // SpeedTestOptions.
            SpeedTestRunner2.start(context.getApplicationContext(), server, null);
        }

        /**
         * Start SpeedTest using server object with parameters fom SpeedTestOptions object
         *
         * @param context application context
         * @param server server chosen by calling "getBestServer" or parsed from custom url
         * @param options with speed test options
         */
        public static void startTest(Context context, Server server, SpeedTestOptions options) {
            if (AppConfig.isFallbackMode()) {
                throw new RuntimeException(notSupportedInFreeVersionMessage);
            }
            SpeedTestRunner2.start(context.getApplicationContext(), server, options);
        }

        /**
         * Start SpeedTest using custom server ID
         *
         * @param context   application context
         * @param host  custom server address
         * @param id    custom server id
         */
        public static void startTest(Context context, String host, String id) {
            if (AppConfig.isFallbackMode()) {
                throw new RuntimeException(notSupportedInFreeVersionMessage);
            }
            SpeedTestRunner2.startWithAddress(context.getApplicationContext(), host, id, null);
        }

        /**
         * Start SpeedTest using custom server ID
         *
         * @param context application context
         * @param host  custom server address
         * @param id    custom server id
         * @param options with speed test options
         */
        public static void startTest(Context context, String host, String id, SpeedTestOptions options) {
            if (AppConfig.isFallbackMode()) {
                throw new RuntimeException(notSupportedInFreeVersionMessage);
            }
            SpeedTestRunner2.startWithAddress(context.getApplicationContext(), host, id, options);
        }

        /**
         * Gets the best server for SpeedTest
         */
        public static void getBestServer(Context context, SpeedTestListener.GetBestServer listener) {
            // A null listener or a denied permission ends the call silently, with no callback.
            if (listener == null) {
                return;
            }
            if (!AppConfig.buildConfig(context).bestServerPermitted) {
                EDebug.l("SpeedTest - permission denied");
                Log.d("BRADANIA_SDK_LOG", "04 - permission denied!");
                return;
            }
            SpeedTestResult tr = SpeedTestTask.lastResult;
            Looper looper = Looper.getMainLooper();
            BestServerListener hnd = new BestServerListener(looper, listener);
            new Thread(new BestServerTask(18, context, hnd)).start();
        }

        /**
         * Interrupts performed SpeedTest
         */
        public static void interruptTest() {
            SpeedTestTask test = SpeedTestRunner2.speedTestTask;
            if (test != null) {
                EDebug.l("!!! SpeedTest::stopTest()");
                // This only sets a request flag. The task stops on its own next check, and the
                // call does nothing when no test exists.
                test.stopRequested = true;
            }
        }

        /**
         * Adds a listener for the test progress events
         */
        public static void setOnSpeedTestListener(SpeedTestListener listener) {
            // The listener is kept for later tests and also attached to a task already running.
            SpeedTestRunner2.listener = listener;
            SpeedTestTask test = SpeedTestRunner2.speedTestTask;
            if (test != null) {
                test.speedTestListener = listener;
            }
        }
    }


    /////////////////////////////////////////// VoIP (PING) With Packet Loss ///////////////////////////////////////////
    /**
     * VoIP Test Module Using VoIP UDP test with packet loss measurement
     */
    public static final class VoIPTest {

        /**
         * Starts VoIP UDP test with packet loss measurement using default host, timing and payload type
         */
        public static void startTest(Context context, IVoIPTestListener listener) {
            // The defaults are timeout 2000, count 3, interval 10000 and payload G723_2.
            SdkRuntime.startVoIPTest(context, defaultHost(), 2000L, 3, 10000L, PayloadType.G723_2, listener);
        }

        /**
         * Starts VoIP UDP test with packet loss measurement using default host and payload type
         */
        public static void startTest(Context context, long timeout, int count, long interval, IVoIPTestListener listener) {
            SdkRuntime.startVoIPTest(context, defaultHost(), timeout, count, interval, PayloadType.G723_2, listener);
        }

        // The VoIP server 203.0.113.10, or the host the system property "bradania.sdk.voipHost"
        // names (for example a local replacement on loopback).
        private static String defaultHost() {
            return System.getProperty("bradania.sdk.voipHost", "203.0.113.10");
        }

        /**
         * Starts VoIP UDP test with packet loss measurement
         */
        public static void startTest(Context context, String host, long timeout, int count, long interval, PayloadType payloadType, IVoIPTestListener listener) {
            SdkRuntime.startVoIPTest(context, host, timeout, count, interval, payloadType, listener);
        }
    }

    /**
     * Probe Module. Starts background workers and foreground mode.
     */
    public static final class Probe {

        /**
         * Run passive worker once
         *
         * @param context application context
         */
        public static void startPassiveWorkerOnce(Context context) {
            if (context == null) return;
            context = context.getApplicationContext();
            ResultEmitter emitter = SdkRuntime.resultEmitter;
            try {
                // Only the passive worker checks a permission. The config and backup workers
                // enqueue unconditionally.
                if (!AppConfig.buildConfig(context).passiveWorkerPermitted) {
                    EDebug.l("BaseProbe::initPassiveWorker: PassiveWorker - permission denied");
                    Log.d("BRADANIA_SDK_LOG", "06 - permission denied!");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("IS_FORCE_KEY", Boolean.TRUE);
                Data inputData = new Data(map);
                Data.toByteArrayInternal(inputData);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PassiveWorker.class);
                builder.addTag("PASSIVE_WORKER_ONE_TIME");
                OneTimeWorkRequest request = builder.setInputData(inputData).build();
                // The earlier one-time run under this name is cancelled first, so the new forced
                // request replaces it. The tag and the unique name are the same string.
                WorkManager.getInstance(context).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
                WorkManager.getInstance(context).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }
      
        /**
         * Run config worker once
         *
         * @param context application context
         */
        public static void startConfigWorkerOnce(Context context) {
            if (context == null) return;
            context = context.getApplicationContext();
            ResultEmitter emitter = SdkRuntime.resultEmitter;
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("IS_FORCE_KEY", Boolean.TRUE);
                Data inputData = new Data(map);
                Data.toByteArrayInternal(inputData);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ConfigWorker.class).setInputData(inputData);
                builder.addTag("CONFIG_COMMAND_WORKER_ONE_TIME");
                OneTimeWorkRequest request = builder.build();
                // The earlier one-time run under this name is cancelled first, so the new forced
                // request replaces it.
                WorkManager.getInstance(context).cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");
                WorkManager.getInstance(context).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
            } catch (Exception e) {
                EDebug.l("### BASE:startJobManually() MAIN CRASH ### -> " + e.getMessage());
            }
        }

        /**
         * Run backup worker once
         *
         * @param context application context
         */
        public static void startBackupWorkerOnce(Context context) {
            if (context == null) return;
            context = context.getApplicationContext();
            ResultEmitter emitter = SdkRuntime.resultEmitter;
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("IS_FORCE_KEY", Boolean.TRUE);
                Data inputData = new Data(map);
                Data.toByteArrayInternal(inputData);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BackupWorker.class);
                builder.addTag("BackupWorker_ONE_TIME");
                OneTimeWorkRequest request = builder.setInputData(inputData).build();
                // The earlier one-time run under this name is cancelled first, so the new forced
                // request replaces it.
                WorkManager.getInstance(context).cancelUniqueWork("BackupWorker_ONE_TIME");
                WorkManager.getInstance(context).enqueueUniqueWork("BackupWorker_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
                // This is logged only when the enqueue succeeded. Failures go to the catch below.
                Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 07 successfully initialized");
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        /**
         * Start Foreground mode
         *
         * @param context application context
         */
        public static void startForegroundMode(Context context) {
            if (context == null) return;
            context = context.getApplicationContext();
            ResultEmitter emitter = SdkRuntime.resultEmitter;
            ContextHolder2 holder = ContextHolder2.getInstance();
            EDebug.l("ForegroundModeHelper::start()");
            // Stop any previous foreground thread before starting a new one
            EDebug.l("ForegroundModeHelper::stop()");
            Thread previous = (Thread) holder.thread;
            if (previous != null) {
                // interrupt() only requests a stop. The old thread may still run briefly next to
                // the new one.
                previous.interrupt();
            }
            Thread thread = new Thread(new ForegroundModeWorker(context));
            // The new thread is stored before it starts, so an immediate stopForegroundMode() can
            // reach it.
            holder.thread = thread;
            thread.start();
        }

        /**
         * Stop Foreground mode
         */
        public static void stopForegroundMode() {
            ResultEmitter emitter = SdkRuntime.resultEmitter;
            ContextHolder2 holder = ContextHolder2.getInstance();
            EDebug.l("ForegroundModeHelper::stop()");
            // The stored thread is not cleared, so a later start interrupts this same thread
            // again, which has no further effect.
            Thread previous = (Thread) holder.thread;
            if (previous != null) {
                previous.interrupt();
            }
        }

    }

    /**
     * Gets the current network id and network name.
     *
     * @param context   Application context.
     * @param listener  Current network id Listener.
     */
    public static final void getCurrentNetwork(Context context, INetworkTypeCallback listener) {
        // Null context or null listener returns without any callback.
        if (context == null) return;
        if (listener == null) return;
        ResultEmitter emitter = SdkRuntime.resultEmitter;
        new Thread(new ModuleRunnable(context, false, listener, 26)).start();
    }

    /**
     * Reports a problem with a test result which was received or expected to be received.
     *
     * @param context   Application context
     * @param issueType  Issue type
     * @param contact  Contact information
     * @param issueDescription  Issue Description
     * @param listener provide feedback - success or error
     */
    public static void reportConnectionIssue(Context context, int issueType, String contact, String issueDescription, IReportConnectionIssue listener) {
        ResultEmitter emitter = SdkRuntime.resultEmitter;
        // The start event is tracked on the calling thread, before the report thread exists.
        Analytics.getInstance().track(context, AnalyticsEvent.REPORT_CONN_ISSUE_START, null);
        PreferencesStore preferencesStore = new PreferencesStore(context, 4);
        new Thread(new ReportIssueTask(preferencesStore, listener, issueType, null, contact, issueDescription)).start();
    }

    /**
     * This is the same as the overload above but forwards customTestData, which that overload
     * passes as null.
     */
    public static void reportConnectionIssue(Context context, int issueType, String contact, String issueDescription, HashMap<String, Object> customTestData, IReportConnectionIssue listener) {
        ResultEmitter emitter = SdkRuntime.resultEmitter;
        Analytics.getInstance().track(context, AnalyticsEvent.REPORT_CONN_ISSUE_START, null);
        PreferencesStore preferencesStore = new PreferencesStore(context, 4);
        new Thread(new ReportIssueTask(preferencesStore, listener, issueType, customTestData, contact, issueDescription)).start();
    }


    /**
     * Manually run Launch job
     * @param context application context
     * @param location current location
     */
    public static void runLaunchJob(Context context, Location location) {
        executeLaunchJob(context, location);
    }

    // Runs the launch job commands from the config if frequency and country conditions match
    private static void executeLaunchJob(Context context, Location location) {
        // A null config, a null launch job or an empty command list means nothing runs.
        Config config = ConfigLoader.getConfig2(context, location);
        if (config != null) {
            LaunchJob launchJob = config.getLaunchJob(context);
            if (launchJob != null && !launchJob.commands.isEmpty()) {
                String launchMode = launchJob.launchMode;
                Double launchFrequency = launchJob.launchFrequency;
                // A frequency below 1.0 runs the job only on every Nth launch, where N is (int)(1
                // / frequency). For 0.25, N is 4 and the job runs at launch counts 0, 4, 8 and so
                // on. For 0.3, N is 3, since 3.33 truncates. A null frequency, or one of 1.0 or
                // more, runs the job on every call.
                if (launchFrequency != null && launchFrequency < 1.0) {
                    // A frequency of 0 gives Infinity, which the cast turns into
                    // Integer.MAX_VALUE, so in practice only a launch count of 0 passes.
                    int every = (int) (1.0 / launchFrequency);
                    // The counter read here is the one init(context) increments, so the frequency
                    // gate only advances when init runs with background testing enabled and a
                    // known location.
                    if (PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).getInt("key_launch_count", 0)
                            % every > 0) {
                        return;
                    }
                }
                List<String> countries = launchJob.countries;
                // A null or empty country list means any country. Otherwise the country must be
                // resolved and must match one entry case-insensitively, or the job is skipped.
                if (countries != null && !countries.isEmpty()) {
                    String country = LocationUtils.getCountryCode2(context, location);
                    if (country == null) {
                        return;
                    }
                    Iterator<String> iterator = launchJob.countries.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    } while (!iterator.next().equalsIgnoreCase(country));
                }
                // "all" (any case) runs every command in list order. Any other mode, including
                // null, runs one command picked uniformly at random.
                if (launchMode != null && launchMode.equalsIgnoreCase("all")) {
                    for (Command command : launchJob.commands) {
                        executeCommand(context, command);
                    }
                } else {
                    executeCommand(context, launchJob.commands.get(new Random().nextInt(launchJob.commands.size())));
                }
            }
        }
    }

    // Skips commands meant for the other connection type, otherwise sends the command as a probe request
    private static void executeCommand(Context context, Command command) {
        // A command marked "mobile" is skipped while on Wi-Fi, and one marked "wifi" is skipped
        // otherwise. A null or any other connection type runs on either network.
        if (command.getConnectionType() != null && (CommonUtils.isWifiConnected(context)
                ? command.getConnectionType().equalsIgnoreCase("mobile")
                : command.getConnectionType().equalsIgnoreCase("wifi"))) {
            return;
        }
        String commandText = command.getCommand();
        // Ensures the text ends with '|', so "a|b" becomes "a|b|" and "a|b|" stays as is. The
        // command text must be non-empty, because charAt(-1) throws
        // StringIndexOutOfBoundsException.
        String terminated = commandText.charAt(commandText.length() - 1) != '|' ? commandText.concat("|") : commandText;
        ProbeRequest request = new ProbeRequest();
        System.currentTimeMillis();
        // With id 7 and command "X" the message is "PROBE|id=7|type=LaunchTest<CMD>X|".
        request.command = "PROBE|id=" + command.getId() + "|type=LaunchTest<CMD>" + terminated;
        request.tag = "logc";
        request.forced = false;
        ProbeCommands.send(context, request, null);
    }
}
