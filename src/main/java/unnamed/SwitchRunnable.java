package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.View;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.LicenseData;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeeplinkResolvedListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.PurchaseVerificationResponseData;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.SdkClickResponseData;
import com.adjust.sdk.SessionResponseData;
import com.adjust.sdk.ThirdPartySharingResponseData;
import com.adjust.sdk.TrackingState;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.ExGeofence;
import com.bradania.android.sdk.Models.Config.GridExGeofence;
import com.bradania.android.sdk.Models.Config.IgnoreArea;
import com.bradania.android.sdk.Models.Config.Job;
import com.bradania.android.sdk.Models.Config.MaxMobileMBPerApp;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.UserLocation;
import com.bradania.android.sdk.Workers.ConfigWorker;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Runs one of several unrelated tasks chosen by kind; arg1 and arg2 mean something different for
 * each kind, and every case casts them without checking.
 */
public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Stores the same fields as the other constructor; flag is not kept.
     */
    public SwitchRunnable(Object arg2, boolean flag, Object arg1, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    public SwitchRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Always builds a kind 28 task; location is not kept.
     */
    public SwitchRunnable(ConfigWorker configWorker, ConfigJobHelper configJobHelper, Location location) {
        this.kind = 28;
        this.arg2 = configWorker;
        this.arg1 = configJobHelper;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultCallback callback = (ResultCallback)this.arg2;
                ListenableFuture future = (ListenableFuture)this.arg1;
                // A future that exposes its failure directly is reported without calling getDone.
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture)future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureValues.getDone(future);
                }
                catch (Throwable cause) {
                    // getDone may throw ExecutionException without declaring it
                    if (cause instanceof ExecutionException) {
                        // The callback receives the underlying cause, not the ExecutionException
                        // wrapper.
                        callback.onFailure(cause.getCause());
                    } else {
                        callback.onFailure(cause);
                    }
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 1: {
                ((ConsumerDispatcher)this.arg1).dispatch((BaseConsumer)this.arg2);
                return;
            }
            case 2: {
                final OverflowPopup overflowPopup = (OverflowPopup)this.arg1;
                final ActionMenuPresenter instance = (ActionMenuPresenter)this.arg2;
                // The menu event goes out first, whether or not the popup can be shown.
                final MenuBuilder mMenu = instance.menu;
                if (mMenu != null) {
                    final EventSink eventSink = mMenu.eventSink;
                    if (eventSink != null) {
                        eventSink.handle(mMenu);
                    }
                }
                final View view = (View)instance.menuView;
                // A view with no window token is not attached to a window, so the popup is not
                // shown.
                if (view != null && view.getWindowToken() != null) {
                    if (!overflowPopup.isShowing()) {
                        if (overflowPopup.anchorView != null) {
                            // The popup is shown only when it has an anchor view; otherwise
                            // overflowMenuPopup stays unchanged.
                            overflowPopup.show(0, 0, false, false);
                            instance.overflowMenuPopup = overflowPopup;
                        }
                    } else {
                        instance.overflowMenuPopup = overflowPopup;
                    }
                }
                // Cleared on every path so a later open request can be posted again.
                instance.postedOpenRunnable = null;
                return;
            }
            case 3: {
                // Cases 3 to 8, 13 and 14 pass arg2 as the handler and arg1 as the response data.
                ActivityHandler.n0((ActivityHandler)this.arg2, (SdkClickResponseData)this.arg1);
                return;
            }
            case 4: {
                ActivityHandler.o0((ActivityHandler)this.arg2, (SessionResponseData)this.arg1);
                return;
            }
            case 5: {
                ActivityHandler.j0((ActivityHandler)this.arg2, (AttributionResponseData)this.arg1);
                return;
            }
            case 6: {
                ActivityHandler.m0((ActivityHandler)this.arg2, (PurchaseVerificationResponseData)this.arg1);
                return;
            }
            case 7: {
                ActivityHandler.p0((ActivityHandler)this.arg2, (ThirdPartySharingResponseData)this.arg1);
                return;
            }
            case 8: {
                ActivityHandler.q0((ActivityHandler)this.arg2, (ResponseData)this.arg1);
                return;
            }
            case 9: {
                ((OnThirdPartySharingSettingsReadListener)this.arg1).onThirdPartySharingSettingsRead(ActivityHandler.f0((ActivityHandler)this.arg2));
                return;
            }
            case 10: {
                ((OnDeeplinkResolvedListener)this.arg1).onDeeplinkResolved(((SdkClickResponseData)this.arg2).resolvedDeeplink);
                return;
            }
            case 11: {
                ((PurchaseVerificationResponseData)this.arg1).activityPackage.getPurchaseVerificationCallback().onVerificationFinished((AdjustPurchaseVerificationResult)this.arg2);
                return;
            }
            case 12: {
                ((OnDeeplinkResolvedListener)this.arg1).onDeeplinkResolved((String)this.arg2);
                return;
            }
            case 13: {
                ActivityHandler.s0((ActivityHandler)this.arg2, (LicenseData)this.arg1);
                return;
            }
            case 14: {
                ActivityHandler.l0((ActivityHandler)this.arg2, (EventResponseData)this.arg1);
                return;
            }
            case 15: {
                ((RecreationCallbacks)this.arg1).token = this.arg2;
                return;
            }
            case 16: {
                ((Application)this.arg1).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.arg2);
                return;
            }
            case 17: {
                try {
                    final Method stopWithReason = ActivityRecreator.performStopWithReason;
                    final Object token = this.arg2;
                    final Object receiver = this.arg1;
                    // Uses the variant that takes a reason when it exists, and falls back to the
                    // one without it.
                    if (stopWithReason != null) {
                        stopWithReason.invoke(receiver, token, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(receiver, token, false);
                    }
                }
                catch (final RuntimeException e) {
                    // Only a plain RuntimeException reporting "Unable to stop" is propagated
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                }
                catch (final Throwable t2) {
                    // Any other failure stops here and does not propagate.
                    io.sentry.android.core.SentryLogcatAdapter.e("ActivityRecreator", "Exception while invoking performStopActivity", t2);
                }
                return;
            }
            case 18: {
                ((OnThirdPartySharingSettingsReadListener)((ListenerHolder)this.arg2).listener).onThirdPartySharingSettingsRead((AdjustThirdPartySharingResult)this.arg1);
                return;
            }
            case 19: {
                ((OnAdidReadListener)((ListenerHolder)this.arg2).listener).onAdidRead((String)this.arg1);
                return;
            }
            case 20: {
                ((OnAttributionReadListener)((ListenerHolder)this.arg2).listener).onAttributionRead((AdjustAttribution)this.arg1);
                return;
            }
            case 21: {
                ((AsyncTaskExecutor)((SignalStrengthHolder)this.arg2).executor).onPostExecute(this.arg1);
                return;
            }
            case 22: {
                final AttributionHandler attributionHandler = (AttributionHandler)this.arg2;
                // If the handler lookup yields null, the response is dropped without a call.
                final IActivityHandler activityHandler = (IActivityHandler)AttributionHandler.a(attributionHandler).get();
                if (activityHandler != null) {
                    AttributionHandler.e(attributionHandler, activityHandler, (SessionResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 23: {
                final AttributionHandler attributionHandler2 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler2 = (IActivityHandler)AttributionHandler.a(attributionHandler2).get();
                if (activityHandler2 != null) {
                    AttributionHandler.d(attributionHandler2, activityHandler2, (SdkClickResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 24: {
                final AttributionHandler attributionHandler3 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler3 = (IActivityHandler)AttributionHandler.a(attributionHandler3).get();
                if (activityHandler3 != null) {
                    AttributionHandler.c(attributionHandler3, activityHandler3, (AttributionResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 25: {
                final AttributionHandler attributionHandler4 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler4 = (IActivityHandler)AttributionHandler.a(attributionHandler4).get();
                if (activityHandler4 != null) {
                    final ResponseData responseData = (ResponseData)this.arg1;
                    // An opt-out response takes precedence over any attribution data it carries.
                    if (responseData.trackingState == TrackingState.OPTED_OUT) {
                        activityHandler4.gotOptOutResponse();
                        return;
                    }
                    // Only attribution responses are forwarded; other response types are ignored.
                    if (responseData instanceof AttributionResponseData) {
                        AttributionHandler.c(attributionHandler4, activityHandler4, (AttributionResponseData)responseData);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 26: {
                final FingerprintController controller = ((FingerprintCallback) this.arg2).controller;
                // Created on first use so the result always has somewhere to be posted.
                if (controller.resultData == null) {
                    controller.resultData = new AuthResultData();
                }
                controller.resultData.postValue((AuthResult)this.arg1);
                return;
            }
            case 27: {
                final TcpTestCallback mCallback = (TcpTestCallback)this.arg1;
                final Typeface typeface = (Typeface)this.arg2;
                final AppUtils3 appUtils3 = (AppUtils3)mCallback.target;
                // With no target the typeface is dropped.
                if (appUtils3 != null) {
                    appUtils3.setTypeface(typeface);
                    return;
                }
                return;
            }
            case 28: {
                ConfigJobHelper helper = (ConfigJobHelper)this.arg1;
                ConfigWorker configWorker = (ConfigWorker)this.arg2;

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
                    for (Map.Entry entry : (Set<Map.Entry>) ConfigJobHelper.createJobGeofencesMap(ConfigJobHelper.sharedConfig).entrySet()) {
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
                            String countryCode = CountryResolver.getCountryCode(helper.mainContext, ConfigJobHelper.lastLocation);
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

                        // Outside every geofence the stored grid start point is cleared; a null
                        // map skips this, and errors are logged without stopping the loop.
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
                                store.setStringPref("SPROBE_GRID_START_LOCATION_POINT_KEY", "");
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
                            // 120000 ms is two minutes.
                            GeofenceMonitor.schedule(helper.getMainContext(), 120000L);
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
                return;
            }
            default: {
                // Any kind not handled above schedules arg1 as a WorkSpec on arg2's scheduler.
                WorkLogger logger = WorkLogger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.arg1;
                logger.debug(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkScheduler) this.arg2).scheduler.schedule(workSpec);
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                // Only kind 0 describes its callback; every other kind uses the default text.
                final DescriptionBuilder builder = new DescriptionBuilder(SwitchRunnable.class.getSimpleName(), 21);
                final ResultCallback callback = (ResultCallback) this.arg2;
                final DescriptionEntry entry = new DescriptionEntry();
                ((DescriptionEntry)builder.tail).next = entry;
                builder.tail = entry;
                entry.value = callback;
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
