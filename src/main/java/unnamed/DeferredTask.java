/*
 * Runnable that uses a fixed taskId to pick one of many unrelated actions on the stored target.
 * The target is stored as a plain Object, and each case casts it to the type it expects. A target
 * of the wrong type therefore fails with ClassCastException when run, not when constructed. Ids 0
 * to 28 select named cases, and any other id, including a negative one, falls to the default,
 * which treats the target as a RequestSession. Most cases make one call and return; case 16 and
 * the default carry more logic.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.selnodex.internal.crossplatform.ui.FlowView;
import com.selnodex.internal.utils.LifecycleManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.debug.DevMenuModule;
import com.facebook.react.modules.debug.DevSettingsModule;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.google.firebase.installations.FirebaseInstallations;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;
import java.util.zip.ZipInputStream;

public final class DeferredTask implements Runnable {
   public final Object target;
   public final int taskId;

   public DeferredTask(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      int i = this.taskId;
      Object obj = this.target;
      switch(i) {
         case 0:
            ListDispatcher.dispatch(4, (ArrayList) obj);
            return;
         case 1:
            androidx.fragment.app.g controller = (androidx.fragment.app.g) obj;
            // The log line depends on the result of x.M(2), but completion of the operations
            // happens either way.
            if (androidx.fragment.app.x.M(2)) {
               Log.v("FragmentManager", "Transition for all operations has completed");
            }
            // Calls complete on the operation of each OperationInfo in the controller's
            // collection, passing the controller itself as the argument.
            Iterator it = controller.c.iterator();
            while (it.hasNext()) {
               ((OperationInfo) it.next()).operation.complete(controller);
            }
            return;
         case 2:
            ((DeferredUpdater) obj).update(false);
            return;
         case 3:
            DevLoadingModule.b((DevLoadingModule) obj);
            return;
         case 4:
            DevMenuModule.a((DevMenuModule) obj);
            return;
         case 5:
            DevSettingsModule.a((DevSettingsModule) obj);
            return;
         case 6:
            DeviceEventManagerModule.a((ReactHostCallback) obj);
            return;
         case 7:
            ((PendingFlag) obj).pending = false;
            return;
         case 8:
            DropdownController dropdown = (DropdownController) obj;
            // The popup state is read once and used for both the callback and the stored field, so
            // the two agree. The callback runs before popupShowing is updated, so during the
            // callback the field still holds the previous state.
            boolean showing = dropdown.textView.isPopupShowing();
            dropdown.onPopupVisibilityChanged(showing);
            dropdown.popupShowing = showing;
            return;
         case 9:
            View overlay = (OverlayView) obj;
            // A null overlay, or one whose parent is not a ViewGroup, is left as it is; only a
            // ViewGroup parent has the view removed.
            if (overlay != null) {
                ViewGroup viewGroup = null;
                ViewParent parent = overlay.getParent();
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(overlay);
                    return;
                }
                return;
            }
            return;
         case 10:
            TimerManager timerManager = (TimerManager) obj;
            // The assertion fails when this runs off the UI thread, before the cancelled flag is
            // set.
            UiThreadUtil.assertOnUiThread();
            timerManager.frameCallback.cancelled = true;
            return;
         case 11:
            FrameCallbackPoster poster = (FrameCallbackPoster) obj;
            // posted stops the same frame callback from being posted twice: the first run sets it
            // and posts, and later runs do nothing while it stays true.
            if (!poster.posted) {
                poster.posted = true;
                PendingState pendingState = PendingState.instance;
                if (pendingState == null) {
                    throw new IllegalStateException("ReactChoreographer needs to be initialized.");
                }
                // Posts the owning TimerManager's frameCallback under TIMERS_EVENTS on the shared
                // instance checked above.
                pendingState.post(EventType2.TIMERS_EVENTS, ((TimerManager) poster.owner).frameCallback);
                return;
            }
            return;
         case 12:
            // Same as case 11, except that the owner is cast to FrameScheduler instead of
            // TimerManager.
            FrameCallbackPoster poster2 = (FrameCallbackPoster) obj;
            if (!poster2.posted) {
                poster2.posted = true;
                PendingState pendingState2 = PendingState.instance;
                if (pendingState2 == null) {
                    throw new IllegalStateException("ReactChoreographer needs to be initialized.");
                }
                pendingState2.post(EventType2.TIMERS_EVENTS, ((FrameScheduler) poster2.owner).frameCallback);
                return;
            }
            return;
         case 13:
            FirebaseInstallations.d((FirebaseInstallations) obj);
            return;
         case 14:
            ((LayoutNodeSnapshot) obj).refresh();
            return;
         case 15:
            FlowView.a((FlowView) obj);
            return;
         case 16:
            FontMetadataLoader loader = (FontMetadataLoader) obj;
            // Returns without fetching when no callback is registered at this check; the fetch
            // itself then runs outside the lock.
            synchronized (loader.lock) {
               if (loader.callback == null) {
                  return;
               }
            }
            try {
               FontInfo font = loader.fetchFont();
               int resultCode = font.resultCode;
               if (resultCode == 2) {
                  // Only waits until the lock is free.
                  synchronized (loader.lock) {
                  }
               }
               // Any code other than 0 ends in the catch below. For example, code 2 first waits on
               // the lock and then throws here, so onFailure receives the RuntimeException.
               if (resultCode != 0) {
                  throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
               }
               CryptoResult cryptoResult;
               try {
                  // The outer section opened here is closed by the outermost finally of this
                  // block, so it also closes when building the typeface or reading the metadata
                  // throws.
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  Context context = loader.context;
                  FontInfo[] fonts = new FontInfo[]{font};
                  RuntimeHelpers.beginSection("TypefaceCompat.createFromFontInfo");
                  Typeface typeface;
                  try {
                     typeface = TypefaceFactory.instance.createFromFonts(context, fonts, 0);
                  } finally {
                     Trace.endSection();
                  }
                  MappedByteBuffer buffer = ContextUtils.mapFile(loader.context, font.uri);
                  // If either the mapped buffer or the typeface is null, no result is built, and
                  // the failure path reports "Unable to open file.".
                  if (buffer == null || typeface == null) {
                     throw new RuntimeException("Unable to open file.");
                  }
                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create");
                     cryptoResult = new CryptoResult(typeface, TextUtils2.readMetadata(buffer));
                  } finally {
                     Trace.endSection();
                  }
               } finally {
                  Trace.endSection();
               }
               // The callback is read again under the lock instead of reusing the early check, so
               // if it is null by now, delivery is skipped.
               synchronized (loader.lock) {
                  AppUtils2 appUtils2 = loader.callback;
                  if (appUtils2 != null) {
                     appUtils2.onResult(cryptoResult);
                  }
               }
               // cleanUp runs after success and after failure alike.
               loader.cleanUp();
               return;
            } catch (Throwable th) {
               synchronized (loader.lock) {
                  AppUtils2 appUtils22 = loader.callback;
                  if (appUtils22 != null) {
                     appUtils22.onFailure(th);
                  }
               }
               loader.cleanUp();
               return;
            }
         case 17:
            Iterator it2 = ((androidx.fragment.app.x) obj).n.iterator();
            while (it2.hasNext()) {
               ((ListenerEntry) it2.next()).getClass();
            }
            return;
         case 18:
            ((ObjectHolder) obj).prepareTrackGroups();
            return;
         case 19:
            ((PendingWork) obj).execute();
            return;
         case 20:
            com.ironsource.Ib.e((Class) obj);
            return;
         case 21:
            com.ironsource.Ib.f((com.ironsource.mb) obj);
            return;
         case 22:
            ((ScheduledAction) obj).perform();
            return;
         case 23:
            ((Callback) obj).invoke(true);
            return;
         case 24:
            LevelPlayNativeAd.c((LevelPlayNativeAd) obj);
            return;
         case 25:
            LifecycleManager.a((LifecycleManager) obj);
            return;
         case 26:
            ((VisibilityController) obj).update(false);
            return;
         case 27:
            StreamUtils.closeQuietly((InputStream) obj);
            return;
         case 28:
            StreamUtils.closeQuietly((ZipInputStream) obj);
            return;
         default:
            // If the client is null, nothing happens and the semaphore is not touched. Otherwise
            // the send waits for a permit, so concurrent sends are limited to the semaphore's
            // permits.
            RequestSession session = (RequestSession) obj;
            Semaphore semaphore = session.semaphore;
            RequestClient client = session.client;
            if (client != null) {
                boolean acquired = false;
                try {
                    semaphore.acquire();
                    acquired = true;
                    client.send(session.source.current());
                } catch (InterruptedException ignored) {
                } finally {
                    if (acquired) {
                        semaphore.release();
                    }
                }
            }
            return;
      }
   }
}
