/*
 * Runs one of three jobs for a PassiveMeasurementsService, picked by taskType. Type 0 applies
 * permission and settings gates and copies passive-measurement settings from the loaded Config
 * into the service's static fields. It then broadcasts a PMS_STARTED state and registers a state
 * receiver. It starts an observer thread running type 1, starts or reuses the shared
 * PassiveMeasurementThread and waits for its handler. Last, it starts location updates and a
 * repeating timer. Type 1 wakes once a minute, checks the collection deadline and sends a counter
 * to each registered Messenger client. Any other type sleeps, then hands over a stored location or
 * asks the worker thread for one.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.ArrayList;
import java.util.Timer;

public final class PassiveMeasurementsRunnable implements Runnable {

    /**
     * 0 runs the initialisation, 1 the observer loop, and any other value the delayed location
     * task.
     */
    public final int taskType;
    public final PassiveMeasurementsService service;


    public PassiveMeasurementsRunnable(PassiveMeasurementsService service, int taskType) {
        this.taskType = taskType;
        this.service = service;
    }

    @Override
    public final void run() {
        boolean pingModuleEnabled;
        
        switch (taskType) {
            
            case 0:  // initializes the passive measurement service
                pingModuleEnabled = PassiveMeasurementsService.pingModuleEnabled;
                
                try {
                    // Each gate below calls service.finishService() and returns before any receiver, thread or
                    // timer is created.
                    if (!AppConfig.buildConfig(service.getApplicationContext()).passiveWorkerAllowed) {
                        EDebug.l(
                                "PassiveMeasurementsService::initPMS: PassiveWorker - permission denied");
                        service.finishService();
                        return;
                    }
                    if (AppConfig.buildConfig(service.getApplicationContext()).wifiOnlyTests &&
                            !CommonUtils.isWifiConnected(service.getApplicationContext())) {
                        EDebug.l(
                                "PassiveMeasurementsService::initPMS: - TestsWithWifiConnectionOnly");
                        service.finishService();
                        return;
                    }
                    if (!PreferencesStore.getInstance(service.getApplicationContext())
                            .isBackgroundNetworkEnabled()) {
                        EDebug.l(
                                "PassiveMeasurementsService::initPMS: getSettingsBackgroundNetworkTesting == false");
                        service.finishService();
                        return;
                    }
                    if (!LocationUtils.hasLocationPermission(service.getApplicationContext())) {
                        EDebug.l("@ PassiveMeasurementsService::initPMS() LocationPermission not allowed");
                        service.finishService();
                        return;
                    }
                    // The static fields below change only when the config and both its settings
                    // sections are non-null; otherwise they keep their current values and the
                    // nine-minute defaults further down apply.
                    Config config = ConfigLoader.getConfig2(service.getApplicationContext(), null);
                    if (config != null && config.getSettings() != null &&
                            config.getSettings().getPassiveMeasurement() != null) {
                        // Later used as the Timer period in milliseconds, and the timer is only
                        // scheduled when this is positive.
                        PassiveMeasurementsService.activeLocationIntervalMs = config.getSettings().getPassiveMeasurement()
                                .getActiveLocationTime(service.getApplicationContext());

                        // Deadlines are absolute wall-clock times: now plus the session time in
                        // seconds times 1000, so a session time of 540 gives now + 540000 ms. They
                        // are set only while null, so a repeated start keeps an earlier deadline.
                        if (PassiveMeasurementsService.maxCollectionTimeMobile == null) {
                            PassiveMeasurementsService.maxCollectionTimeMobile =
                                    System.currentTimeMillis() + config.getSettings().getPassiveMeasurement()
                                            .getMaxWorkerSessionTime(service.getApplicationContext()) * 1000L;
                        }
                        if (PassiveMeasurementsService.maxCollectionTimeWifi == null) {
                            PassiveMeasurementsService.maxCollectionTimeWifi =
                                    System.currentTimeMillis() + config.getSettings().getPassiveMeasurement()
                                            .getMaxWorkerSessionTimeInCharging(service.getApplicationContext()) * 1000L;
                        }

                        // Converted from seconds to milliseconds; the default task sleeps for this
                        // long before looking for a location.
                        service.maxValidLocationTimeMs = config.getSettings().getPassiveMeasurement()
                                .getMaxValidLocationTime(service.getApplicationContext()) * 1000L;

                        // Each optional value replaces its static field only when present, so
                        // missing keys keep whatever value the field already had.
                        if (config.getSettings().getPassiveMeasurement().isEnablePingModule != null) {
                            PassiveMeasurementsService.pingModuleEnabled = config.getSettings()
                                    .getPassiveMeasurement().isEnablePingModule;
                        }
                        if (config.getSettings().getPassiveMeasurement().pingCount != null) {
                            PassiveMeasurementsService.pingCount = config.getSettings()
                                    .getPassiveMeasurement().pingCount;
                        }
                        if (config.getSettings().getPassiveMeasurement().pingHost != null) {
                            PassiveMeasurementsService.pingHost = config.getSettings()
                                    .getPassiveMeasurement().pingHost;
                        }
                        if (config.getSettings().getPassiveMeasurement().pingTimeout != null) {
                            // The timeout arrives in seconds, so 5 becomes 5000 ms.
                            PassiveMeasurementsService.pingTimeoutMs = config.getSettings()
                                    .getPassiveMeasurement().pingTimeout * 1000L;
                        }
                        if (config.getSettings().getPassiveMeasurement().isEnableActiveIndoorOutdoorDetection != null) {
                            PassiveMeasurementsService.indoorOutdoorDetectionEnabled = config.getSettings()
                                    .getPassiveMeasurement().isEnableActiveIndoorOutdoorDetection;
                        }
                        if (config.getSettings().getPassiveMeasurement().MLUsageFrequency != null) {
                            PassiveMeasurementsService.mlUsageFrequency = config.getSettings()
                                    .getPassiveMeasurement().MLUsageFrequency;
                        }
                        // Grid size and interval are overwritten whenever the passive-measurement
                        // section exists, unlike the optional values above.
                        PassiveMeasurementsService.gridSize = config.getSettings().getPassiveMeasurement()
                                .getGridSize(service.getApplicationContext());
                        PassiveMeasurementsService.gridIntervalMs=config.getSettings().getPassiveMeasurement()
                                .getGridInterval(service.getApplicationContext());
                    }
                } catch (Exception e) {
                    // Any exception in the gates or the config copy is only logged. Initialisation
                    // then carries on with whatever fields were already set, so a partial update
                    // is possible.
                    EDebug.l(e);
                }

                // Fallback deadline of 9 * 60 * 1000 = 540000 ms from now, used when no config
                // deadline was set.
                if (PassiveMeasurementsService.maxCollectionTimeMobile == null) {
                    PassiveMeasurementsService.maxCollectionTimeMobile =
                            System.currentTimeMillis() + (9 * 60L * 1000L);
                }
                if (PassiveMeasurementsService.maxCollectionTimeWifi == null) {
                    PassiveMeasurementsService.maxCollectionTimeWifi =
                            System.currentTimeMillis() + (9 * 60L * 1000L);
                }

                // Tells listeners in the app that the passive service has started, before any
                // worker or timer exists.
                Bundle bundle = new Bundle();
                bundle.putString("state", "PMS_STARTED");
                CommonUtils.sendStateBroadcast(service.getApplicationContext(), bundle);
                Analytics.getInstance().logEvent(service.getApplicationContext(), AnalyticsEvent.PASSIVE_SERVICE_START, null);


                // Registered as not exported, so it gets these three actions only from this app.
                service.stateReceiver = new StateReceiver(service);
                IntentFilter intentFilter = new IntentFilter();

                intentFilter.addAction("com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION");
                intentFilter.addAction("com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION");
                intentFilter.addAction("com.bradania.android.sdk.LOCATION_REQUIRED_ACTION");

                service.registerReceiver(service.stateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

                service.connectivityReceiver = new ResultEmitter(3);

                // These flags only choose the log lines below; nothing in this block stops the
                // service.
                boolean hasLocationPerm = LocationUtils.hasLocationPermission(service.getApplicationContext());
                boolean isLocationEnabled = LocationUtils.isLocationEnabled(service.getApplicationContext());
                // A stored location is looked up only when live location is unavailable, either
                // because permission is missing or because location is off.
                boolean hasDbLocation = (!hasLocationPerm || !isLocationEnabled) && LocationUtils.getStoredLocation(service.getApplicationContext()) != null;

                if (!hasLocationPerm) {
                    EDebug.l("@ PassiveMeasurementsService: PMServ_disallowed_location_perm");
                }
                if (!isLocationEnabled) {
                    EDebug.l("@ PassiveMeasurementsService: PMServ_location_not_enabled");
                }
                if (hasDbLocation) {
                    EDebug.l("@ PassiveMeasurementsService: PMServ_db_location");
                }
                // Logged when there is neither live location nor a stored fallback.
                if ((!hasLocationPerm || !isLocationEnabled) && !hasDbLocation) {
                    EDebug.l("@ PassiveMeasurementsService: PMServ_none_location");
                }

                // The observer loop (type 1) gets its own thread so its minute-long sleeps do not
                // block this initialisation.
                service.counterThread = new Thread(new PassiveMeasurementsRunnable(service,1));
                service.counterThread.start();

                // The shared worker thread is reused unless it has terminated. A Java thread
                // cannot be started twice, so a terminated one has its tasks stopped and cleared
                // and is then replaced.
                PassiveMeasurementThread serviceThread = PassiveMeasurementThread.instance;
                if (serviceThread == null) {
                    PassiveMeasurementThread.instance = new PassiveMeasurementThread();
                } else if (serviceThread.getState() == Thread.State.TERMINATED) {
                    if (PassiveMeasurementThread.instance.tasks != null &&
                            !PassiveMeasurementThread.instance.tasks.isEmpty()) {
                        // Each queued task of the dead thread is stopped before the list is
                        // cleared, so none of them keeps running after the replacement takes over.
                        for (Listener task : (ArrayList<Listener>) PassiveMeasurementThread.instance.tasks) {
                            task.stop();
                        }
                        PassiveMeasurementThread.instance.tasks.clear();
                    }
                    PassiveMeasurementThread.instance = new PassiveMeasurementThread();
                }
                // The service points at the shared static worker, so every service instance posts
                // to the same thread.
                service.serviceHandler = PassiveMeasurementThread.instance;

                // Set before start() so it is already in place when the thread begins running.
                service.serviceHandler.context = service.getApplicationContext();

                try {
                    // When the reused worker is still alive, start() throws
                    // IllegalThreadStateException. The exception is caught and logged, and the
                    // wait loop below is skipped.
                    service.serviceHandler.start();

                    // waits until the worker thread has created its handler
                    while (service.serviceHandler.handler == null) {
                        // Polls every 10 ms with no upper limit, so this blocks until the worker
                        // has created its handler.
                        Thread.sleep(10);
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }

                // Runs only after the handler wait, so the worker can receive messages by the time
                // updates begin.
                service.startLocationUpdates();

                // Any earlier timer is cancelled first so at most one collection timer runs;
                // errors while cancelling are ignored.
                if (PassiveMeasurementsService.activeLocationIntervalMs != null &&
                        PassiveMeasurementsService.activeLocationIntervalMs > 0L) {
                    try {
                        if (service.collectionTimer != null) {
                            service.collectionTimer.cancel();
                            service.collectionTimer = null;
                        }
                    } catch (Exception e) {
                    }
                    service.collectionTimer = new Timer();
                    // Delay 0 runs the first task at once, then repeats every
                    // activeLocationIntervalMs.
                    service.collectionTimer.schedule(new ServiceTimerTask(service, 0), 0, PassiveMeasurementsService.activeLocationIntervalMs);
                }
                
                return;


            // The observer loop wakes every 60 seconds. It ends when interrupted or when
            // service.checkMaxCollectionTime() returns true, and in that case it calls service.handleTimeout() first.
            case 1: {
                // The service's static list of client Messengers, read live on each pass, so
                // clients added later are also notified.
                ArrayList<Messenger> measurements = PassiveMeasurementsService.measurements;

                while (!Thread.interrupted()) {
                    // service.counter counts iterations and is sent to each client as arg1 of a message
                    // with what 3.
                    service.counter++;
                    EDebug.l("#### ObserverThread: PassiveMeasurementsService:: size: " + measurements.size() + " counter: " + service.counter);

                    // Checked before the first sleep so an already expired deadline ends the loop
                    // at once.
                    if (service.checkMaxCollectionTime()) {
                        service.handleTimeout();
                        break;
                    }

                    try {
                        // An interrupt during this sleep is logged and ends the thread without a
                        // timeout call.
                        Thread.sleep(60000);
                    } catch (Exception e) {
                        EDebug.l(e);
                        return;
                    }

                    try {
                        if (service.checkMaxCollectionTime()) {
                            service.handleTimeout();
                            return;
                        } else if (!service.isLocationStarted) {
                            // service.startLocationUpdates() is called again only while service.isLocationStarted is false.
                            service.startLocationUpdates();
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }

                    // Walks backwards so removing entry j does not shift the entries still to be
                    // visited.
                    for (int j = measurements.size() - 1; j >= 0; --j) {
                        try {
                            Messenger messenger = (Messenger) measurements.get(j);
                            // Message with what 3, arg1 the counter and arg2 0.
                            messenger.send(Message.obtain(null, 3, service.counter, 0));
                        } catch (RemoteException e) {
                            // the client is gone, so it is no longer notified
                            try {
                                measurements.remove(j);
                            } catch (Exception ignored) {
                            }
                        } catch (Exception e) {
                            EDebug.l(e);
                        }
                    }
                }
                return;
            }

            default: // waits for a stored location, otherwise asks the worker thread for one
                pingModuleEnabled = PassiveMeasurementsService.pingModuleEnabled;
                try {
                    // Sleeps service.maxValidLocationTimeMs milliseconds first. An interrupt ends the task quietly.
                    Thread.sleep(service.maxValidLocationTimeMs);

                    // This runs after the sleep, so it picks up a location stored during the wait.
                    Location lastLocation = LocationUtils.getStoredLocation(service.getApplicationContext());
                    // A stored location is handed over only when service.locationListener is set; otherwise the
                    // code falls through to the request.
                    if (lastLocation != null && service.locationListener != null) {
                        service.locationListener.handleLocation(lastLocation);
                        return;
                    }
                    // Requests a location only while locationRequestEnabled is set, by sending what 1
                    // and arg1 1 to the worker thread's handler.
                    if (PassiveMeasurementsService.locationRequestEnabled) {
                        PassiveMeasurementThread workerThread = service.serviceHandler;
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 1;
                        // Uses the handler that case 0 waited for on the shared worker thread.
                        workerThread.handler.sendMessage(message);
                    }

                } catch (InterruptedException e) {
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
        }
    }
}
