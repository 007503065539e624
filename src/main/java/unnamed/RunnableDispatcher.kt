/*
 * Bundles many small deferred actions into one Runnable: callers fix an integer kind with a target
 * and an argument, and run() casts both to the types that kind expects and then performs the
 * action. Most kinds forward straight to a static helper of another class. The rest settle a
 * ChainedFuture from a source future, resume activity listeners, run a task and then release its
 * executor, update a worker under a lock, post an audio event, or show a loading-message popup. A
 * target or argument of the wrong type for its kind fails with ClassCastException at the cast.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.selnodex.internal.crossplatform.ui.SelnodexUiActivity
import com.selnodex.internal.crossplatform.ui.SelnodexUiOnboardingActivity
import com.selnodex.internal.crossplatform.ui.CrossplatformUiHelper
import com.selnodex.internal.crossplatform.ui.FlowView
import com.selnodex.react.SelnodexFlowViewManager
import com.selnodex.react.SelnodexOnboardingViewManager
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.cache.CacheCleanupService
import com.selnodex.ui.onboardings.SelnodexOnboardingView
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.reactnative.AppLovinMAXNativeAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.norrebex.gamebooster.R
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.blob.BlobCollector
import com.facebook.react.modules.blob.BlobModule
import com.google.common.util.concurrent.ListenableFuture
import com.unity3d.ads.BannerAd
import com.unity3d.ads.BannerConfiguration
import com.unity3d.ads.LoadListener

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

/**
 * Runs one of several small deferred actions, selected by [kind], on [target] and [argument].
 */
class RunnableDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Shorthand for kind 5: when run, future is settled from the state of source.
     */
    constructor(future: ChainedFuture, source: ListenableFuture<*>, i: Int) : this(5, future, source)

    override fun run() {
        // Any kind outside 0 to 28, including negative values, falls through to the else branch,
        // which expects target to be a RemoveTask.
        when (kind) {
            0 -> com.ironsource.A6.b(target as com.ironsource.A6?, argument as Callback?)
            // Kind 1 passes the sharing argument first and the handler second, the reverse of the
            // order kind 2 uses.
            1 -> {
                val handler = target as ActivityHandler?
                ActivityHandler.U(argument as AdjustThirdPartySharing?, handler)
            }
            2 -> ActivityHandler.g(target as ActivityHandler?, argument as AdjustConfig?)
            3 -> SelnodexFlowViewManager.b(target as FlowView?, argument as SelnodexFlowViewManager?)
            4 -> SelnodexOnboardingViewManager.a(target as SelnodexOnboardingView?, argument as SelnodexOnboardingViewManager?)
            5 -> {
                val future = target as ChainedFuture
                val source = argument as ListenableFuture<*>
                // A cancelled source clears the future's delegate and then cancels the future
                // without interrupting. Otherwise getDone reads the finished source: an
                // ExecutionException is unwrapped so fail receives its cause, and any other
                // throwable goes to fail unchanged. The finally block calls complete(null) on
                // every path, including after cancel or fail.
                try {
                    if (source.isCancelled) {
                        future.delegate = null
                        future.cancel(false)
                    } else {
                        try {
                            FutureHelpers.getDone(source)
                        } catch (e: ExecutionException) {
                            future.fail(e.cause)
                        } catch (e: Throwable) {
                            future.fail(e)
                        }
                    }
                } finally {
                    future.complete(null)
                }
            }
            6 -> (target as ChainedFuture).complete(argument as PendingResult?)
            7 -> MathUtils.applyUpdates(target as SparseHolder?, argument as LongSparseArray<*>?)
            8 -> (target as ActivityResumer).resumeWithActivity(argument as AppCompatActivity?)
            9 -> {
                val holder = target as MultiHolder
                val activity = argument as AppCompatActivity?
                val iterator = (holder.primary as CopyOnWriteArrayList<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as ActivityResumer).resumeWithActivity(activity)
                }
            }
            10 -> {
                val executor = target as ScopedExecutor
                val runnable = argument as Runnable
                // release sits in finally, so the executor is released even when runnable throws,
                // and that exception still propagates out of run().
                try {
                    runnable.run()
                } finally {
                    executor.release()
                }
            }
            11 -> AppLovinAdServiceImpl.e(target as AppLovinAdLoadListener?, argument as com.applovin.impl.sdk.ad.b?)
            12 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, argument as AppLovinAd?)
            13 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity?, argument as Long?)
            14 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity?, argument as com.applovin.impl.r2?)
            15 -> AppLovinMAXNativeAdView.k(target as View?, argument as View?)
            16 -> {
                val store = target as KeyValueStore
                val name = argument as String?
                Util.castNonNull(store.audioSink as AudioListener?).onAudioDecoderReleased(name)
            }
            17 -> BannerAd.Companion.a(target as LoadListener?, argument as BannerConfiguration?)
            18 -> com.ironsource.Bb.b(target as com.ironsource.Bb?, argument as Map<*, *>?)
            19 -> BlobCollector.a(target as ReactApplicationContext?, argument as BlobModule?)
            20 -> com.ironsource.C6.b(target as com.ironsource.C6?, argument as Callback?)
            21 -> CacheCleanupService.b(target as CacheCleanupService?, argument as SelnodexUI.MediaCacheConfiguration?)
            22 -> {
                val activity = target as ComponentActivity
                val dispatcher = argument as BackDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
            }
            23 -> {
                val source = target as PlaybackSource?
                val lifecycle = argument as ProbeLifecycle
                // checkStateNotNull throws IllegalStateException for a null source, so onReady is
                // reached only with a non-null source.
                Assertions.checkStateNotNull(source)
                lifecycle.onReady()
            }
            24 -> {
                val listeners = target as List<*>
                val owner = argument as ListenerOwner
                // Listeners are called in list order, each reading owner.target at its own call; a
                // non-Listener element throws after the earlier listeners have already run.
                for (listener in listeners) {
                    (listener as Listener).onChanged(owner.target)
                }
            }
            25 -> {
                val worker = target as ConstraintTrackingWorker
                val source = argument as ListenableFuture<*>
                // The branch on worker.c and the write to worker.d happen as one step with respect
                // to any other code synchronized on worker.b.
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.set(FailureResult())
                    } else {
                        worker.d.setFuture(source)
                    }
                }
            }
            26 -> CrossplatformUiHelper.c(target as SelnodexUiActivity?, argument as CrossplatformUiHelper?)
            27 -> CrossplatformUiHelper.d(target as SelnodexUiOnboardingActivity?, argument as CrossplatformUiHelper?)
            28 -> {
                val holder = target as ObjectHolder
                val event = argument as Event?
                val store = (holder.value as AudioRendererHost).audioEvents
                val handler = store.handler as Handler?
                if (handler != null) {
                    handler.post(AudioEventTask(store, event, 1))
                }
            }
            else -> {
                val task = target as RemoveTask
                val message = argument as String?
                val popupWindow = task.popupWindow as PopupWindow?
                if (popupWindow == null || !popupWindow.isShowing) {
                    val activity: Activity? = (task.activityProvider as CurrentActivityProvider).currentActivity()
                    if (activity == null) {
                        FrescoLogger.log("ReactNative", "Unable to display loading message because react activity isn't available")
                    } else {
                        try {
                            val rect = Rect()
                            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                            // rect.top is where the window's visible area starts, and it becomes
                            // the popup's y offset so the message is not placed above that area.
                            val top = rect.top
                            val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                            val textView = inflater.inflate(R.layout.dev_loading_view, null) as TextView
                            textView.text = message
                            // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the
                            // message spans the full width at its own height; isTouchable false
                            // keeps the popup from taking touch events.
                            val popupWindow2 = PopupWindow(textView, -1, -2)
                            popupWindow2.isTouchable = false
                            popupWindow2.showAtLocation(activity.window.decorView, 0, 0, top)
                            // Both fields are set only after showAtLocation succeeds, so the next
                            // call sees this popup showing and skips it, while a BadTokenException
                            // leaves the earlier values in place.
                            task.messageView = textView
                            task.popupWindow = popupWindow2
                        } catch (e: WindowManager.BadTokenException) {
                            FrescoLogger.log("ReactNative", "Unable to display loading message because react activity isn't active, message: " + message)
                        }
                    }
                }
            }
        }
    }
}
