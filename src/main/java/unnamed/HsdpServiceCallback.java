/*
 * Receives incoming calls and turns their status bundles into callbacks, in one of two roles fixed
 * at construction: a prewarm role (mode 0) that reports to a PrewarmListener, and a client role
 * (mode 1) that reports per-package state changes to the HsdpServiceClient. In both roles, call
 * code 1 carries a status bundle and code 2 queues a ServiceManagerTask on the client's service
 * manager, while any other code returns false. A missing status key falls back to 1 and is logged
 * as a warning rather than rejected.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zzb;
import com.google.android.gms.internal.playcore_hsdp.zzc;

public final class HsdpServiceCallback extends zzb {
   /**
    * A value of 0 selects the prewarm branch in zza; every other value, including the 1 set by the
    * client constructor, takes the default branch.
    */
   public final int mode;
   /**
    * Holds either the HsdpServiceClient itself or a PrewarmListener, and zza casts it according to
    * mode.
    */
   public final Object listener;
   public final HsdpServiceClient service;

   public HsdpServiceCallback(HsdpServiceClient client) {
      super("com.google.android.play.core.hsdp.protocol.IHsdpServiceListener");
      this.mode = 1;
      this.listener = client;
      this.service = client;
   }

   public HsdpServiceCallback(HsdpServiceClient client, PrewarmListener prewarmListener) {
      super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");
      this.mode = 0;
      this.listener = prewarmListener;
      this.service = client;
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
      switch (this.mode) {
         case 0: {
            boolean handled = true;
            if (code != 1) {
               if (code != 2) {
                  handled = false;
               } else {
                  Bundle bundle = (Bundle)zzc.zza(data, Bundle.CREATOR);
                  zzc.zzb(data);
                  HsdpServiceManager manager = this.service.serviceManager;
                  manager.getClass();
                  manager.execute(new ServiceManagerTask(manager, 0));
               }
            } else {
               BaseBundle bundle = (Bundle)zzc.zza(data, Bundle.CREATOR);
               zzc.zzb(data);
               PrewarmListener prewarmListener = (PrewarmListener)this.listener;
               // With no status key the default 1 is used, so a missing code ends in onError with
               // errorCode 1 after the warning below.
               int statusCode = bundle.getInt("hsdpPrewarmStatusCode", 1);
               if (!bundle.containsKey("hsdpPrewarmStatusCode")) {
                  io.sentry.android.core.SentryLogcatAdapter.w("HsdpClientImpl", "HsdpServicePrewarmListener.onStateChange: cannot find status code");
               }
               if (Log.isLoggable("HsdpClientImpl", 3)) {
                  Log.d("HsdpClientImpl", "HsdpServicePrewarmListener.onStateChange: " + statusCode);
               }
               String errorMessage = bundle.getString("errorMessage", "");
               // Status 2 gives no callback, and 6 reports completion with an empty bundle. Any
               // other value, for example 3, reaches onError with errorCode 3 and the message,
               // which defaults to an empty string.
               if (statusCode != 2) {
                  if (statusCode != 6) {
                     Bundle error = new Bundle();
                     error.putInt("errorCode", statusCode);
                     error.putString("errorMessage", errorMessage);
                     prewarmListener.onError(error);
                  } else {
                     prewarmListener.onCompleted(new Bundle());
                  }
               }
            }
            return handled;
         }
         default: {
            boolean handled = true;
            if (code != 1) {
               if (code != 2) {
                  handled = false;
               } else {
                  Bundle bundle = (Bundle)zzc.zza(data, Bundle.CREATOR);
                  zzc.zzb(data);
                  HsdpServiceManager manager = this.service.serviceManager;
                  manager.getClass();
                  manager.execute(new ServiceManagerTask(manager, 0));
               }
            } else {
               BaseBundle bundle = (Bundle)zzc.zza(data, Bundle.CREATOR);
               zzc.zzb(data);
               HsdpServiceClient client = (HsdpServiceClient)this.listener;
               // The key differs from the one in the prewarm branch. A missing one defaults to 1,
               // which below becomes state 4 with the fallback message "HSDP service unknown
               // status".
               int statusCode = bundle.getInt("hsdpStatusCode", 1);
               if (!bundle.containsKey("hsdpStatusCode")) {
                  io.sentry.android.core.SentryLogcatAdapter.w("HsdpClientImpl", "HsdpServiceListener.onStateChange: cannot find status code");
               }
               String targetPackage = bundle.getString("targetPackage", "");
               if (Log.isLoggable("HsdpClientImpl", 4)) {
                  Log.i("HsdpClientImpl", "HsdpServiceListener.onStateChange: " + statusCode + " for target package: " + targetPackage);
               }
               // Without a target package no state change can be addressed, so the call is logged
               // and dropped while still returning handled.
               if (targetPackage.isEmpty()) {
                  io.sentry.android.core.SentryLogcatAdapter.e("HsdpClientImpl", "HsdpServiceListener.onStateChange: cannot find target package");
               } else {
                  // Status codes map to client states. Codes 1, 6 and 8 give state 4 with a
                  // StatusErrorAction carrying each code's own default message. Code 3 gives state
                  // 2 and code 4 gives state 3, both with no action. Code 5 gives state 4 and code
                  // 7 gives state 5, each with a StatusAction (variants 0 and 1). Code 2 is
                  // ignored, and unknown codes only log a warning.
                  switch (statusCode) {
                     case 1: {
                        String errorMessage = bundle.getString("errorMessage", "HSDP service unknown status");
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 4, new StatusErrorAction(this, targetPackage, statusCode, errorMessage, 0));
                        break;
                     }
                     case 2:
                        break;
                     case 3:
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 2, null);
                        break;
                     case 4:
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 3, null);
                        break;
                     case 5:
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 4, new StatusAction(this, targetPackage, 0));
                        break;
                     case 6: {
                        String errorMessage = bundle.getString("errorMessage", "HSDP service error");
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 4, new StatusErrorAction(this, targetPackage, statusCode, errorMessage, 0));
                        break;
                     }
                     case 7:
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 5, new StatusAction(this, targetPackage, 1));
                        break;
                     case 8: {
                        String errorMessage = bundle.getString("errorMessage", "HSDP service cancelled");
                        HsdpServiceClient.notifyStateChange(client, targetPackage, 4, new StatusErrorAction(this, targetPackage, statusCode, errorMessage, 0));
                        break;
                     }
                     default: {
                        io.sentry.android.core.SentryLogcatAdapter.w("HsdpClientImpl", "Ignoring HSDP service unsupported status code: " + statusCode + " for target package: " + targetPackage);
                        break;
                     }
                  }
               }
            }
            return handled;
         }
      }
   }
}
