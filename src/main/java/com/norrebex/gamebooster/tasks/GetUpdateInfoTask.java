/*
 * Runs as a timer task that asks the Play app update service for this app's update status and
 * settles the promise with a JSON string or an error. run only registers the success and failure
 * listeners and then returns, so whichever listener fires settles the promise later.
 */
package com.norrebex.gamebooster.tasks;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUpdateInfoTask extends TimerTask {
    Promise promise;
    Context context;

    public GetUpdateInfoTask(Context context, Promise promise) {
        this.promise = promise;
        this.context = context;
    }

    public void run() {
        // Without a context no update manager can be created, so the promise is rejected at once.
        if (context == null) {
            promise.reject("Error", "Activity is null");
            return;
        }

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        // Asynchronous query for the app's update status on the store.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Reports whether an update is available and its version code as JSON.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Only UPDATE_AVAILABLE counts as true; any other availability state gives false.
            boolean isUpdateAvailable = (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE);
            int version = appUpdateInfo.availableVersionCode();

            // Resolves to text such as {"isUpdateAvailable":true,"versionCode":42}.
            JSONObject obj = new JSONObject();
            try {
                obj.put("isUpdateAvailable", isUpdateAvailable);
                obj.put("versionCode", version);
            } catch (JSONException e) {
                promise.reject("Error", "Failed to get update info json");
                return;
            }

            promise.resolve(obj.toString());
        });

        appUpdateInfoTask.addOnFailureListener(e -> {
            // The full stack trace is written into a string so it can travel inside the rejection
            // message.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);

            promise.reject("Error", "Failed to check app updates. Exception: " + sw.toString());;
        });
    }
}
