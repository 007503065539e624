/*
 * Runnable that carries up to four captured objects and a kind number; run switches on the kind to
 * perform one of several unrelated deferred actions. These are: closing a menu presenter and
 * opening a submenu, invoking a method reflectively with failure reporting, delivering a web view
 * message, starting an insets animation, saving work progress in a database transaction, launching
 * an activity from an intent, or sending a request to a bound service. Each case casts the four
 * fields to the types it expects, so a task must be built with the matching kind and argument
 * order.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.Util;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

public final class ReactionTask implements Runnable {
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object third;

    public ReactionTask(int i, Object first, Object second, Object third, Object fourth, boolean marker) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fills the same fields as the other constructor, but the fourth value comes first and the
     * kind comes last.
     */
    public ReactionTask(Object fourth, Object first, Object second, Object third, int i) {
        this.kind = i;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Logs the call, then starts the activity only when an intent exists; a null intent is skipped
     * without error.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Each kind runs one of the bundled tasks; the four fields hold that task's captured values.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GestureState gestureState = (GestureState) ((GestureListener) this.fourth).state;
                MenuItemImpl menuItemImpl = (MenuItemImpl) this.second;
                MenuPresenterHolder menuPresenterHolder = (MenuPresenterHolder) this.first;
                // The suppressed flag is true only while the presenter closes and is reset right
                // after; nothing is closed when no presenter was captured.
                if (menuPresenterHolder != null) {
                    gestureState.suppressed = true;
                    menuPresenterHolder.presenter.close(false);
                    gestureState.suppressed = false;
                }
                // The item action runs only for an enabled item that has a submenu; otherwise the
                // task ends after the close step.
                if (menuItemImpl.isEnabled() && menuItemImpl.hasSubMenu()) {
                    ((MenuBuilder) this.third).performItemAction(menuItemImpl, null, 4);
                    return;
                }
                return;
            case 1:
                InstallReferrer installReferrer = (InstallReferrer) this.fourth;
                try {
                    // Invokes the captured Method through InstallReferrer.b, with the first field
                    // as the target and the third as the argument array.
                    InstallReferrer.b(installReferrer, this.first, (Method) this.second, (Object[]) this.third);
                    return;
                } catch (Throwable th) {
                    // Any Throwable, including errors, is reported through the failure callback
                    // instead of propagating; a NullPointerException with message x produces
                    // invoke error (x) thrown by (java.lang.NullPointerException).
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = th.getMessage();
                    formatArgs[1] = th.getClass().getCanonicalName();
                    InstallReferrer.a(installReferrer).onFail(Util.formatString("invoke error (%s) thrown by (%s)", formatArgs));
                    return;
                }
            case 2:
                BridgedWebView webView = (BridgedWebView) this.first;
                BridgedWebView host = (BridgedWebView) this.fourth;
                com.reactnativecommunity.webview.a client = host.handler;
                // With no handler on the host, nothing is delivered; otherwise the event is built
                // from the web view and the second string, and the third string becomes its data.
                if (client != null) {
                    WritableMap event = client.a(webView, (String) this.second);
                    event.putString("data", (String) this.third);
                    // A registered message listener takes precedence and receives the event
                    // wrapped with the host's module name; a WebEvent is dispatched to the view
                    // only when no listener is registered.
                    if (host.messageListener != null) {
                        WritableNativeMap writableNativeMap = new WritableNativeMap();
                        writableNativeMap.putMap("nativeEvent", event);
                        writableNativeMap.putString("messagingModuleName", host.moduleName);
                        host.messageListener.onMessage(writableNativeMap);
                        return;
                    }
                    host.dispatchEvent(webView, new WebEvent(EnumEntriesFactory.sourceName(webView), ViewRootLookup.rootOf(webView), event, 8, false));
                    return;
                }
                return;
            case 3:
                // Start callbacks are dispatched before the animator is started.
                InsetsAnimationUtils.dispatchStart((View) this.first, (AnimationStep) this.second, (AnimationParams) this.third);
                ((ValueAnimator) this.fourth).start();
                return;
            case 4:
                ResultCompleter resultCompleter = (ResultCompleter) this.third;
                UUID uuid = (UUID) this.first;
                String workSpecId = uuid.toString();
                WorkLogger workLogger = WorkLogger.get();
                String tag = WorkProgressUpdater.TAG;
                WorkInputData progress = (WorkInputData) this.second;
                workLogger.debug(tag, "Updating progress for " + uuid + " (" + progress + ")");
                WorkProgressUpdater workProgressUpdater = (WorkProgressUpdater) this.fourth;
                WorkDatabase workDatabase = workProgressUpdater.workDatabase;
                WorkDatabase database = workProgressUpdater.workDatabase;
                // The lookup, the insert and completion all run in one transaction, which is ended
                // in the finally block whatever happens.
                workDatabase.beginTransaction();
                try {
                    CacheEntry workSpec = ((WorkSpecDao) database.workSpecDao()).getWorkSpec(workSpecId);
                    // A missing spec throws inside the try, so the catch fails the completer and
                    // the transaction ends without being marked successful.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the spec is RUNNING; in any other state the
                    // update is logged and dropped, but the completer still succeeds.
                    if (workSpec.state == WorkState.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(workSpecId, progress);
                        UrlPolicy workProgressDao = (UrlPolicy) database.workProgressDao();
                        workProgressDao.insert(workProgress);
                    } else {
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    // The completer is completed before the transaction is marked successful; an
                    // exception from either call reaches the catch, which fails the completer.
                    resultCompleter.complete(null);
                    database.setTransactionSuccessful();
                } catch (Throwable th) {
                    WorkLogger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", th);
                    resultCompleter.fail(th);
                } finally {
                    database.endTransaction();
                }
                return;
            case 5:
                String action = (String) this.second;
                String data = (String) this.third;
                // Every activity launched this way uses request code 0.
                startActivityForResultSafely((Activity) this.first, IntentFactory.create(action, data, (Map) this.fourth), 0);
                return;
            // Any kind other than 0 to 5 lands here and treats the fields as a service request.
            default:
                HsdpClient hsdpClient = (HsdpClient) this.first;
                String firstValue = (String) this.second;
                String secondValue = (String) this.third;
                Bundle bundle = (Bundle) this.fourth;
                try {
                    HsdpService hsdpService = (HsdpService) hsdpClient.serviceHolder.service;
                    // When no service is held, the request is dropped without logging.
                    if (hsdpService != null) {
                        String packageName = hsdpClient.context.getPackageName();
                        HsdpServiceCallback hsdpServiceCallback = hsdpClient.sessionInfo;
                        zza hsdpServiceProxy = (HsdpServiceProxy) hsdpService;
                        // The parcel carries the package name, both strings, the bundle and the
                        // callback in that order, and is then sent with code 2.
                        Parcel parcel = hsdpServiceProxy.zza();
                        parcel.writeString(packageName);
                        parcel.writeString(firstValue);
                        parcel.writeString(secondValue);
                        zzc.zzc(parcel, bundle);
                        zzc.zzd(parcel, hsdpServiceCallback);
                        hsdpServiceProxy.zzb(2, parcel);
                        return;
                    }
                    return;
                } catch (DeadObjectException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpClientImpl", "hsdpService is dead", e);
                    return;
                } catch (RemoteException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpClientImpl", "Failed to call hsdpService.show", e);
                    return;
                }
        }
    }
}
