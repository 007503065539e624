/*
 * Bundles thirty deferred calls into one Runnable. taskId picks a branch of run, and the three
 * final fields carry that branch's arguments as untyped objects that are cast back on use. Cases
 * 0, 1, 8, 11 and 25 hold their own logic; every other case only forwards the fields to a static
 * helper in stored order. Any id outside 0 to 28 runs the default branch. A field whose type does
 * not fit its branch fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;

import com.selnodex.ui.internal.cache.SingleMediaHandler;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.common.LifecycleState;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.i2$c;
import com.ironsource.jc$a;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

public final class SwitchRunnable2 implements Runnable {
   /**
    * The meaning and type of first, second and third depend on taskId, so the constructor caller
    * must supply the types that case casts to.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Values 0 to 28 each have their own case in run; every other value runs the default branch.
    */
   public final int taskId;

    /**
     * This constructor always builds a case 9 task. The output future goes into first and the
     * input future into second, the reverse of the parameter order, because case 9 reads them back
     * that way.
     */
    public SwitchRunnable2(ListenableFuture future, SettableResultFuture output, FutureTransform transform) {
        this.taskId = 9;
      this.second = future;
      this.first = output;
      this.third = transform;
   }

    public SwitchRunnable2(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
      this.first = first;
      this.second = second;
      this.third = third;
   }

    @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            // Case 0 reports a finished runner. The future's Boolean is the reschedule flag,
            // falling back to true when waiting is interrupted or the future ended with an
            // exception.
            CacheStore store = (CacheStore)this.first;
            Future future = (ListenableFuture)this.second;
            WorkerRunner runner = (WorkerRunner)this.third;
            boolean defaultReschedule = true;

            boolean reschedule;
            try {
               // get blocks this thread until the future completes.
               reschedule = (Boolean)future.get();
            } catch (InterruptedException e) {
               reschedule = defaultReschedule;
            } catch (ExecutionException e) {
               reschedule = defaultReschedule;
            }

            // The lock covers the lookup, the removal and the listener calls together, so other
            // code holding store.lock cannot change the runners in between.
            synchronized(store.lock) {
               ResultEvent event = ViewHelper.toEvent(runner.spec);
               String id = event.id;
               // The entry is removed only if it still maps to this very runner, so a newer runner
               // stored under the same id is kept.
               if (store.findRunner(id) == runner) {
                  store.removeRunner(id);
               }

               AppLogger appLogger = AppLogger.get();
               String tag = CacheStore.TAG;
               String storeName = CacheStore.class.getSimpleName();
               StringBuilder message = new StringBuilder();
               message.append(storeName);
               message.append(" ");
               message.append(id);
               message.append(" executed; reschedule = ");
               message.append(reschedule);
               appLogger.debug(tag, message.toString());

               // Every listener hears the result, even when the entry was not removed, while the
               // lock is still held.
               for(ResultListener resultListener : (ArrayList<ResultListener>)store.listeners) {
                  resultListener.onExecuted(event, reschedule);
               }

               return;
            }
         case 1:
            // Case 1 reads the lifecycle state under the holder's monitor and calls
            // moveToResumed(true) only when it is RESUMED. It then passes the context to each
            // initializer in array order, skipping null entries.
            ReactInstanceHolder manager = (ReactInstanceHolder)this.first;
             ReactContextInitializer[] initializers = (ReactContextInitializer[])this.second;
            BridgeReactContext context = (BridgeReactContext)this.third;
            synchronized(manager) {
               if (manager.lifecycleState == LifecycleState.RESUMED) {
                  manager.moveToResumed(true);
               }
            }

            int count = initializers.length;

            for(int index = 0; index < count; ++index) {
                ReactContextInitializer initializer = initializers[index];
               if (initializer != null) {
                  initializer.initialize(context);
               }
            }

            return;
         case 2:
            // This and the other one-line cases cast the fields to the helper's parameter types
            // and pass them in stored order, adding no logic of their own.
            com.ironsource.S2.L((com.ironsource.S2)this.first, (View)this.second, (FrameLayout.LayoutParams)this.third);
            return;
         case 3:
            SdkProperties.a((IUnityAdsInitializationListener)this.first, (UnityAds.UnityAdsInitializationError)this.second, (String)this.third);
            return;
         case 4:
            SingleMediaHandler.a((SingleMediaHandler)this.first, (Function1)this.second, (Function1)this.third);
            return;
         case 5:
            com.ironsource.Ta.f((EventSink)this.first, (EventRecord)this.second, (com.ironsource.Ta)this.third);
            return;
         case 6:
            UnityAds.a((IUnityAdsShowListener)this.first, (String)this.second, (Throwable)this.third);
            return;
         case 7:
            UnityAds.c((IUnityAdsLoadListener)this.first, (String)this.second, (Throwable)this.third);
            return;
         case 8:
            // Case 8 copies the map into a custom-signals builder by value type. String, Long and
            // Double go in as they are, Integer is widened to long, and null stays an explicit
            // null. A value of any other type, such as Boolean, is skipped without error.
            HashMap signals = (HashMap)this.first;
            FirebaseApp app = (FirebaseApp)this.second;
            TaskCompletionSource completion = (TaskCompletionSource)this.third;

            try {
               CustomSignals.Builder builder = new CustomSignals.Builder();

               for(Map.Entry entry : (Set<Map.Entry>)signals.entrySet()) {
                  Object value = entry.getValue();
                  if (value instanceof String) {
                     builder.put((String)entry.getKey(), (String)value);
                  } else if (value instanceof Long) {
                     builder.put((String)entry.getKey(), (Long)value);
                  } else if (value instanceof Integer) {
                     builder.put((String)entry.getKey(), (long)(Integer)value);
                  } else if (value instanceof Double) {
                     builder.put((String)entry.getKey(), (Double)value);
                  } else if (value == null) {
                     builder.put((String)entry.getKey(), null);
                  }
               }

               // Tasks.await blocks until the update task finishes and throws if it failed. It
               // also rejects calls on the main thread, so this case has to run on a background
               // thread.
               Tasks.await(FirebaseRemoteConfig.getInstance(app).setCustomSignals(builder.build()));
               completion.setResult(null);
               return;
            } catch (Exception e) {
               // Any Exception from building or applying the signals goes to the completion
               // source, so a waiter on its task gets either null or this exception.
               completion.setException(e);
               return;
            }
         case 9:
            // Reads second as the input future and first as the output, matching the field order
            // set by the three-argument constructor.
            Util.c((ListenableFuture)this.second, (SettableResultFuture)this.first, (FutureTransform)this.third);
            return;
         case 10:
            Util.a((SettableResultFuture)this.first, (Runnable)this.second, this.third);
            return;
         case 11:
            ViewHostWrapper host = (ViewHostWrapper)this.first;
            Format format = (Format)this.second;
            DecoderReuseInfo evaluation = (DecoderReuseInfo)this.third;
            // The listener is read from host.listener when the task runs, not when it is created.
            VideoEventListener videoListener = (VideoEventListener)host.listener;
            Util.castNonNull(videoListener);
            videoListener.onVideoInputFormatChanged(format, evaluation);
            return;
         case 12:
            com.applovin.impl.adview.a.n((com.applovin.impl.adview.a)this.first, (String)this.second, (String)this.third);
            return;
         case 13:
            com.applovin.impl.a1.b((com.applovin.impl.a1)this.first, (com.applovin.impl.w0)this.second, (Activity)this.third);
            return;
         case 14:
            com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b)this.first, (com.applovin.impl.sdk.network.d)this.second, (AppLovinPostbackListener)this.third);
            return;
         case 15:
            com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d)this.first, (com.applovin.impl.sdk.ad.b)this.second, (com.applovin.impl.sdk.d.b)this.third);
            return;
         case 16:
            com.applovin.impl.g1.b((com.applovin.impl.g1)this.first, (com.applovin.impl.h1)this.second, (CompletionCallback)this.third);
            return;
         case 17:
            com.applovin.impl.g1.a((com.applovin.impl.g1)this.first, (List)this.second, (CompletionCallback)this.third);
            return;
         case 18:
            com.applovin.impl.mediation.h.q((com.applovin.impl.mediation.h)this.first, (String)this.second, (Runnable)this.third);
            return;
         case 19:
            com.applovin.impl.mediation.h.p((com.applovin.impl.mediation.h)this.first, (com.applovin.impl.c3)this.second, (Runnable)this.third);
            return;
         case 20:
            com.ironsource.ha.b((com.ironsource.Je)this.first, (InitCallback)this.second, (com.ironsource.Je)this.third);
            return;
         case 21:
            com.ironsource.ha.c((InitRequest)this.first, (Context)this.second, (InitCallback)this.third);
            return;
         case 22:
            com.vungle.ads.internal.downloader.i.a((com.vungle.ads.internal.downloader.i)this.first, (com.vungle.ads.internal.downloader.l)this.second, (com.vungle.ads.internal.downloader.e)this.third);
            return;
         case 23:
            com.applovin.impl.i2.b((com.applovin.impl.i2)this.first, (com.applovin.impl.h2)this.second, (List)this.third);
            return;
         case 24:
            i2$c.c((com.ironsource.i2)this.first, (String)this.second, (com.ironsource.i2.d)this.third);
            return;
         case 25:
            // Case 25 writes the helper's result into slot 0 before counting down, so a thread
            // waiting on the latch reads the slot only after it is set. The one-element array acts
            // as an out parameter.
            byte[][] screenshot = (byte[][])this.first;
            Activity activity = (Activity)this.second;
            CountDownLatch latch = (CountDownLatch)this.third;
            io.sentry.react.b logger = io.sentry.react.g.r;
            io.sentry.android.core.T buildInfo = io.sentry.react.g.s;
            io.sentry.android.core.internal.util.e mainThreadChecker = io.sentry.android.core.internal.util.e.a;
            screenshot[0] = io.sentry.config.a.f(io.sentry.config.a.c(activity, logger, buildInfo), logger);
            latch.countDown();
            return;
         case 26:
            jc$a.b((com.ironsource.jc)this.first, (com.ironsource.N2)this.second, (com.ironsource.K2)this.third);
            return;
         case 27:
            com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l)this.first, (com.vungle.ads.internal.model.n3)this.second, (com.vungle.ads.internal.network.o)this.third);
            return;
         case 28:
            com.applovin.impl.k4.f((com.applovin.impl.k4)this.first, (View)this.second, (List)this.third);
            return;
         default:
            // Reached for every taskId outside 0 to 28, including negative ones.
            com.applovin.impl.k4.a((com.applovin.impl.k4)this.first, (String)this.second, (Runnable)this.third);
      }
   }
}
