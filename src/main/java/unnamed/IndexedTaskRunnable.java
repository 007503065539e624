/*
 * A single Runnable class that carries many unrelated jobs, so one type can be posted to executors
 * or handlers for any of them. The constructor fixes both the code and the target. run casts the
 * target to the type that code expects, so a mismatched pair fails with ClassCastException only
 * when it runs. Any throwable from a branch, checked or not, leaves run unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.FrameMetricsAggregator;

import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Runs one of several tasks on the target object, picked by taskType. The speed-test SDK's task
// types 14 (ICMP ping block), 15 (result upload) and 22 (playback meter) stand in
// MeasurementJobRunnable.
public final class IndexedTaskRunnable implements Runnable {
   /**
    * Chooses the branch in run; it is fixed at construction.
    */
   public final int taskType;
   public final Object target;

   /**
    * Shorthand for code 5. The target is cast to BaseFunction here, so an Invokable that is not a
    * BaseFunction fails at construction rather than in run.
    */
   public IndexedTaskRunnable(Invokable function) {
      this.taskType = 5;
      this.target = (BaseFunction)function;
   }

   /**
    * Shorthand for code 27; the options argument is not kept.
    */
   public IndexedTaskRunnable(io.sentry.android.core.a windowTracker, io.sentry.B0 options) {
      this.taskType = 27;
      this.target = windowTracker;
   }

   public IndexedTaskRunnable(Object target, int taskType) {
      this.taskType = taskType;
      this.target = target;
   }

   @Override
   public final void run() {
      try {
         // Any taskType outside 0 to 28 falls through to the default branch; 14, 15 and 22 moved to
         // MeasurementJobRunnable, so they fall through too.
         switch (this.taskType) {
            // Codes 0 and 1 run the same action.
            case 0:
               ((PendingAction)this.target).invoke();
               return;
            case 1:
               ((PendingAction)this.target).invoke();
               return;
            case 2:
               ((PendingCallback)this.target).invoke();
               return;
            case 3:
               com.ironsource.We.p((com.ironsource.We)this.target);
               return;
            case 4: {
               WebViewActivity webView = (WebViewActivity)this.target;
               // Acts only if the page has not been revealed yet. If options was never set, the
               // lateinit helper reports it, and throw null ends the branch.
               if (!webView.revealed) {
                  WebViewOptions options = webView.options;
                  if (options == null) {
                     SharedHelpers.throwLateinitNotInitialized("options");
                     throw null;
                  }

                  // The error text includes the configured load timeout in milliseconds.
                  webView.finishWithError("WEBVIEW_INITIAL_LOAD_TIMEOUT", StringHelpers.concat(options.loadTimeoutMs, "The page did not load within ", "ms."));
               }

               return;
            }
            case 5: {
               BaseFunction function = (BaseFunction)this.target;
               int flags = Constants.FLAGS;
               ((Invokable)function).invoke();
               return;
            }
            case 6: {
               // Posts a new ScopeTask for the holder onto the holder's scheduler instead of doing
               // the work inline; the cast assumes that scheduler is a SerialTaskQueue.
               FlowHolder holder = (FlowHolder)this.target;
               TaskScheduler scheduler = holder.scheduler;
               ScopeTask task = new ScopeTask(holder, 1);
               ((SerialTaskQueue)scheduler).post(task);
               return;
            }
            case 7:
               com.ironsource.Xe.f((com.ironsource.Oe)this.target);
               return;
            case 8:
               com.ironsource.Xe.c((IronSourceError)this.target);
               return;
            case 9:
               com.ironsource.Xe.d((com.ironsource.lf)this.target);
               return;
            case 10:
               com.applovin.impl.sdk.b.a((com.applovin.impl.sdk.b)this.target);
               return;
            case 11: {
               // Worker loop that runs until the thread is interrupted, about once a second. It
               // refreshes each subscription's state, reports at most one change, copies the
               // refreshed states back and then notifies every listener.
               PassiveMeasurementThread passiveThread = (PassiveMeasurementThread)this.target;
               try {
                  Profiler.getInstance().start();
                  passiveThread.startTimestamp = System.currentTimeMillis();

                  while(!Thread.interrupted()) {
                     // While a save is in progress the loop only polls every 50 ms and skips all
                     // other work.
                     if (passiveThread.saving) {
                        Thread.sleep(50L);
                        continue;
                     }

                     for (PState state : (List<PState>)PassiveMeasurementThread.passiveStates) {
                        HashMap stateBySubscription = PassiveMeasurementThread.stateBySubscription;
                        // The snapshot for each subscription id is created from the current state
                        // the first time that id is seen; later passes refresh that snapshot and
                        // compare it with the list's state.
                        if (!stateBySubscription.containsKey(state.subscriptionId)) {
                           stateBySubscription.put(state.subscriptionId, new PState(state));
                        }

                        PState newState = (PState)stateBySubscription.get(state.subscriptionId);
                        newState.generateNewState(passiveThread.context);
                        DeviceUtils.getInstance();
                        List states = PassiveMeasurementThread.passiveStates;
                        // If the set of subscriptions has changed, the states are reset and a
                        // report is forced whatever isChanged would say.
                        boolean stale = DeviceUtils.hasSubscriptionChanged(states);
                        if (stale) {
                           passiveThread.resetStates();
                        }

                        if (stale || PState.isChanged(passiveThread.context, state, newState)) {
                           passiveThread.passiveTask.report(passiveThread.location, newState);
                           Thread.sleep(50L);
                           passiveThread.onStateReported();
                           // At most one report per pass: break leaves the scan after the first
                           // changed subscription.
                           break;
                        }
                     }

                     // Copies each refreshed snapshot back into the list's state, so the next pass
                     // compares against the latest values; a missing snapshot is logged and
                     // skipped.
                     for (PState state : (List<PState>)PassiveMeasurementThread.passiveStates) {
                        HashMap stateBySubscription = PassiveMeasurementThread.stateBySubscription;
                        if (stateBySubscription.get(state.subscriptionId) == null) {
                           EDebug.l("MainHandlerThread::startWorkerThread():tempPState == null | subId: " + state.subscriptionId);
                           continue;
                        }

                        state.copy((PState)stateBySubscription.get(state.subscriptionId));
                     }

                     for (Listener listener : (ArrayList<Listener>)passiveThread.tasks) {
                        // Each listener receives the location and an array copy of the current
                        // states.
                        listener.start(passiveThread.location, (PState[])PassiveMeasurementThread.passiveStates.toArray(new PState[0]));
                     }

                     Thread.sleep(1000L);
                  }
               } catch (InterruptedException e) {
               } catch (Exception e) {
                  EDebug.l(e);
               }

               // Either way the worker ends here: interruption exits silently, while other
               // exceptions are logged first.
               return;
            }
            case 12:
               com.applovin.impl.sdk.network.b.d((com.applovin.impl.sdk.network.b)this.target);
               return;
            case 13:
               com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c)this.target);
               return;
            case 16:
               ((com.applovin.impl.a)this.target).b();
               return;
            case 17:
               ((com.applovin.impl.e1)this.target).notifyDataSetChanged();
               return;
            case 18:
               ((SharedPreferences.Editor)this.target).commit();
               return;
            case 19: {
               OutdoorDetectionService detector = (OutdoorDetectionService)this.target;
               // API 30 and above use the GNSS status callback; older levels use the legacy GPS
               // status listener.
               if (Build.VERSION.SDK_INT >= 30) {
                  detector.locationManager.registerGnssStatusCallback(detector.gnssStatusCallback);
               } else {
                  detector.locationManager.addGpsStatusListener(detector.gpsStatusListener);
               }

               // GPS updates are requested at most once every 1000 ms and only for moves of at
               // least 1 metre.
               detector.locationManager.requestLocationUpdates("gps", 1000L, 1.0F, detector.locationListener);
               return;
            }
            case 20:
               com.applovin.impl.sdk.g.a((com.applovin.impl.sdk.g)this.target);
               return;
            case 21:
               com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g)this.target);
               return;
            case 23:
               com.applovin.impl.mediation.h.k((com.applovin.impl.mediation.h)this.target);
               return;
            case 24:
               com.applovin.impl.h6.f((com.applovin.impl.h6)this.target);
               return;
            case 25:
               com.ironsource.ha.d((IronSourcePayload)this.target);
               return;
            case 26:
               com.vungle.ads.internal.load.i.i((com.vungle.ads.internal.load.i)this.target);
               return;
            case 27: {
               io.sentry.android.core.a windowTracker = (io.sentry.android.core.a)this.target;
               windowTracker.h = SystemClock.uptimeMillis();
               windowTracker.i.set(false);
               return;
            }
            case 28:
               ((FrameMetricsAggregator)((io.sentry.util.f)((HolderWrapper)this.target).value).a()).b();
               return;
            default:
               ((io.sentry.android.core.i)this.target).j(true);
               return;
         }
      } catch (Throwable thrown) {
         // Catching Throwable and rethrowing through the generic helper lets checked exceptions
         // leave run, which cannot declare them.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is checked at run time. The RuntimeException return
      // type lets the caller write throw, although the method never returns.
      throw (T)thrown;
   }
}
