package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Workers.AlarmReceiver;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each step has its own try, so a failing alarm setup still lets the SDK initialise.
        // Errors are dropped silently.
        try {
            AlarmReceiver.setAlarm2(context);
        } catch (Exception e) {
        }
        try {
            BradaniaSDK.init(context);
        } catch (Exception e) {
        }
    }
}
