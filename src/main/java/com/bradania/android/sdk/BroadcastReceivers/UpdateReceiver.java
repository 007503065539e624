/*
 * Calls BradaniaSDK.init on each broadcast it receives, and logs any exception through EDebug
 * instead of letting it leave the receiver.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.BradaniaSDK;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            EDebug.l("UpdateReceiver:onReceive(): init SDK");
            BradaniaSDK.init(context);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
