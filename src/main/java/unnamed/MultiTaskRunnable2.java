/*
 * Runs deferred work chosen by taskId. run casts target and argument to the types its case needs
 * and then either hands them to a static helper or does the work inline. The inline cases swap a
 * video surface, raise or remove a splash view, set the status-bar icon style, run a callable and
 * route its outcome, evict a cache entry, run a command and then release a guard, write bytes to a
 * descriptor stream, or pass player events to a listener. All three fields are fixed at
 * construction, so every call to run repeats the same job.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.window.SplashScreenView;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;

import com.selnodex.ui.internal.utils.UtilsKt;
import com.selnodex.utils.SelnodexLogLevel;
import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.RewardedOffersAd;
import com.unity3d.ads.RewardedOffersShowListener;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one of several unrelated jobs chosen by taskId, each with its own target and argument
 * types. The SDK's launch job (task id 8) moved to LaunchJobRunnable; id 8 now reaches the
 * default case here.
 */
public final class MultiTaskRunnable2 implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable2(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each id fixes the types of target and argument. A mismatched pair fails with
        // ClassCastException only when run, not when constructed. Ids 8 and 29 and any id
        // outside 0–28 reach the default case.
        switch (taskId) {
            // Cases 0 to 7 pass target and argument unchanged to static helpers on other types;
            // their effect depends entirely on those helpers.
            case 0: {
                RewardedOffersAd.a((RewardedOffersShowListener) target, (RewardedOffersAd) argument);
                break;
            }
            case 1: {
                com.ironsource.S2.N((com.ironsource.S2) target, (Map) argument);
                break;
            }
            case 2: {
                com.ironsource.S2.P((Throwable) target, (com.ironsource.S2) argument);
                break;
            }
            case 3: {
                com.ironsource.S2.Q((com.ironsource.S2) target, (com.ironsource.Sg) argument);
                break;
            }
            case 4: {
                SdkProperties.c((InitializationListener) target, (String) argument);
                break;
            }
            case 5: {
                SdkProperties.b((IUnityAdsInitializationListener) target, (String) argument);
                break;
            }
            case 6: {
                SharedTransitionManager.a((SharedTransitionManager) target, (ViewParent) argument);
                break;
            }
            case 7: {
                SimpleBasePlayer.p((SimpleBasePlayer) target, (ListenableFuture) argument);
                break;
            }
            case 9: {
                // Installs a new Surface built on the given texture and tells every listener about
                // it. Only after that are the previous texture and surface released. Both previous
                // values are null before the first swap, hence the null checks below.
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture surfaceTexture2 = videoSurfaceHolder.texture;
                Surface surface = videoSurfaceHolder.surface;
                Surface surface2 = new Surface(surfaceTexture);
                videoSurfaceHolder.texture = surfaceTexture;
                videoSurfaceHolder.surface = surface2;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during a callback do not change this loop.
                for (VideoSurfaceListener videoSurfaceListener : (CopyOnWriteArrayList<VideoSurfaceListener>) videoSurfaceHolder.listeners) {
                    videoSurfaceListener.onVideoSurfaceCreated(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    break;
                }
                break;
            }
            case 10: {
                SplashScreenViewProvider splashScreenViewProvider = (SplashScreenViewProvider) target;
                SplashScreenFinalListener splashScreenFinalListener = (SplashScreenFinalListener) argument;
                // Fails fast on a null provider or listener before any view is touched.
                SharedHelpers.checkParameterNotNull(splashScreenViewProvider, "$splashScreenViewProvider");
                SharedHelpers.checkParameterNotNull(splashScreenFinalListener, "$finalListener");
                ((ViewHostWrapper) splashScreenViewProvider.impl).getView().bringToFront();
                splashScreenFinalListener.onFinished(splashScreenViewProvider);
                break;
            }
            case 11: {
                SplashScreenViewProvider splashScreenViewProvider2 = (SplashScreenViewProvider) target;
                ViewGroup viewGroup = (ViewGroup) argument;
                // Below API 31 the provider's own wrapper removes the splash and viewGroup goes
                // unused. From API 31 the argument is the platform SplashScreenView, and it
                // removes itself.
                if (Build.VERSION.SDK_INT < 31) {
                    ((ViewHostWrapper) splashScreenViewProvider2.impl).remove();
                }
                else {
                    ((SplashScreenView) viewGroup).remove();
                }
                break;
            }
            case 12: {
                StatusBarController statusBarController = (StatusBarController) target;
                String string = (String) argument;
                WindowHelper windowHelper = statusBarController.getWindowHelper();
                if (windowHelper != null) {
                    // Only the exact string "dark-content" turns light status bars on; any other
                    // value, such as "light-content", turns them off. When no window helper is
                    // available, nothing changes.
                    windowHelper.setLightStatusBars(
                            string.equals("dark-content")
                    );
                    break;
                }
                break;
            }
            case 13: {
                // Cases 13 to 17 again pass their pair unchanged to static helpers on other types.
                com.ironsource.T9.b((DataHolder) target, (com.ironsource.T9) argument);
                break;
            }
            case 14: {
                com.ironsource.T9.c((IronSourceError) target, (com.ironsource.T9) argument);
                break;
            }
            case 15: {
                com.ironsource.Ta.o((ImpressionSource) target, (com.ironsource.Ta) argument);
                break;
            }
            case 16: {
                com.ironsource.Ta.q((com.ironsource.Ta) target, (LevelPlayImpressionDataListener) argument);
                break;
            }
            case 17: {
                com.ironsource.Ta.m((com.ironsource.Ta) target, (AdEventListener) argument);
                break;
            }
            case 18: {
                ((TabsScreen) target).setIcon((Drawable) argument);
                break;
            }
            case 19: {
                Callable callable = (Callable) target;
                ResultCallback resultCallback = (ResultCallback) argument;
                // The callable runs on the current thread. If its result has already completed,
                // the delegate receives it at once; otherwise the delegate is added to the
                // result's listeners. The check and the add both happen while call.lock is held,
                // so no other holder of that lock can act between them.
                ResultDelegate resultDelegate = new ResultDelegate(resultCallback, 0);
                try {
                    Input call = (Input) callable.call();
                    synchronized (call.lock) {
                        boolean completed;
                        synchronized (call.lock) {
                            completed = call.completed;
                        }
                        if (completed) {
                            resultDelegate.deliver(call);
                        }
                        else {
                            call.listeners.add(resultDelegate);
                        }
                    }
                }
                catch (CancellationException ignored) {
                    resultCallback.onCancelled();
                }
                catch (Exception e) {
                    resultCallback.onError(e);
                }
                break;
            }
            case 20: {
                DiskLruCacheWrapper diskLruCacheWrapper = (DiskLruCacheWrapper) target;
                ReferenceEntry referenceEntry = (ReferenceEntry) argument;
                SharedHelpers.checkParameterNotNull(diskLruCacheWrapper, "this$0");
                SharedHelpers.checkParameterNotNull(referenceEntry, "$token");
                ((JsonHolder) diskLruCacheWrapper.holder).evict(referenceEntry, 3);
                break;
            }
            case 21: {
                Runnable runnable = (Runnable) target;
                ReleaseGuard releaseGuard = (ReleaseGuard) argument;
                SharedHelpers.checkParameterNotNull(runnable, "$command");
                SharedHelpers.checkParameterNotNull(releaseGuard, "this$0");
                // The guard is released in finally, so it is released even when the command
                // throws; the exception still leaves run.
                try{
                    runnable.run();
                }
                finally {
                    releaseGuard.release();
                }
                break;
            }
            case 22: {
                UnityAdsImplementation.a((IUnityAdsLoadListener) target, (String) argument);
                break;
            }
            case 23: {
                Util.b((ResultSink) target, (ListenableFuture) argument);
                break;
            }
            case 24: {
                // Writes the whole array and flushes. A failed write is logged and not rethrown.
                // The stream is closed in every case and close failures are ignored. Closing an
                // AutoCloseOutputStream also closes its ParcelFileDescriptor.
                byte[] bytes = (byte[]) target;
                ParcelFileDescriptor.AutoCloseOutputStream outputStream = (ParcelFileDescriptor.AutoCloseOutputStream) argument;
                try{
                    outputStream.write(bytes);
                    outputStream.flush();
                }
                catch (IOException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("JavaScriptEngineUtils", "Writing to outputStream failed", e);
                }
                finally {
                    try {
                        outputStream.close();
                    }
                    catch (IOException ignored) {
                    }
                }
                break;
            }
            case 25: {
                // Cases 22, 23, 25 and 26 likewise pass their pair unchanged to external static
                // helpers.
                UtilsKt.a((SelnodexLogLevel) target, (Invokable) argument);
                break;
            }
            case 26: {
                com.ironsource.Vf.b((com.ironsource.wg) target, (com.ironsource.environment.thread.a) argument);
                break;
            }
            case 27: {
                // Cases 27 and 28 and the default case pass player events to the
                // VideoEventListener stored on the wrapper: a size change, a codec error, or a
                // decoder release with a String argument.
                Util.castNonNull((VideoEventListener) ((ViewHostWrapper) target).listener).onVideoSizeChanged((VideoSize) argument);
                break;
            }
            case 28: {
                Util.castNonNull((VideoEventListener) ((ViewHostWrapper) target).listener).onVideoCodecError((Exception) argument);
                break;
            }
            default: {
                // Reached for ids 8 and 29 and any unlisted id; the argument must be a String.
                Util.castNonNull((VideoEventListener) ((ViewHostWrapper) target).listener).onVideoDecoderReleased((String) argument);
                break;
            }
        }
    }
}
