package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Workers.AlarmReceiver;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each step has its own try, so a failing alarm setup still lets the SDK initialise.
        // Errors are logged.
        try {
            AlarmReceiver.setAlarm2(context);
        } catch (Exception e) {
            Log.e("BootReceiver", "Failed to schedule alarm after boot", e);
        }
        try {
            BradaniaSDK.init(context);
        } catch (Exception e) {
            Log.e("BootReceiver", "Failed to initialise SDK after boot", e);
        }
    }
}
