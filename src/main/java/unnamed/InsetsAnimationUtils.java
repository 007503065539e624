/*
 * Delivers window-insets animation events down a view tree, finding each view's callback in a view
 * tag. Each dispatch method calls the current view's callback first and then recurses into
 * ViewGroup children in index order. A callback whose dispatch mode is 0 keeps the event from that
 * view's descendants. dispatchOnPrepare is the exception: it still records the insets on every
 * callback below and only skips onPrepare there.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.norrebex.gamebooster.R;

import java.util.List;

public final class InsetsAnimationUtils extends InsetsAnimationBase {
   /**
    * Here x equals t cubed, so input 0.512 maps to about 1.0016: the 1.1 control value lets the
    * output pass slightly above 1 before it ends at 1.
    */
   public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0.0F, 1.1F, 0.0F, 1.0F);
   public static final CurveInterpolator DEFAULT_INTERPOLATOR = new CurveInterpolator(0);
   /**
    * A factor of 1.5 makes both curves cubic: at input 0.5 the decelerate curve gives 1 - 0.5^3 =
    * 0.875 and the accelerate curve gives 0.5^3 = 0.125.
    */
   public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5F);
   public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5F);

   public InsetsAnimationUtils(int typeMask, Interpolator interpolator, long durationMillis) {
      super(typeMask, interpolator, durationMillis);
   }

   public static void dispatchOnEnd(View view, InsetsAnimationState animation) {
      InsetsAnimationCallback callback = getCallback(view);
      if (callback != null) {
         callback.onEnd(animation);
         if (callback.getDispatchMode() == 0) {
            return;
         }
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            dispatchOnEnd(group.getChildAt(i), animation);
         }
      }
   }

   /**
    * stopDispatch only suppresses onPrepare, since mDispachedInsets is set on every callback
    * reached. Once the flag is true it stays true for the whole subtree, because a view without a
    * callback, or one reached with the flag already set, passes it on unchanged.
    */
   public static void dispatchOnPrepare(View view, InsetsAnimationState animation, InsetsSnapshot insets, boolean stopDispatch) {
      InsetsAnimationCallback callback = getCallback(view);
      boolean childStopDispatch = stopDispatch;
      if (callback != null) {
         callback.mDispachedInsets = insets;
         if (!stopDispatch) {
            callback.onPrepare(animation);
            childStopDispatch = callback.getDispatchMode() == 0;
         }
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            dispatchOnPrepare(group.getChildAt(i), animation, insets, childStopDispatch);
         }
      }

   }

   public static void dispatchOnProgress(View view, InsetsSnapshot insets, List runningAnimations) {
      InsetsAnimationCallback callback = getCallback(view);
      if (callback != null) {
         // Children receive the insets this callback returns, so each level sees the insets as its
         // ancestors changed them.
         insets = callback.onProgress(insets, runningAnimations);
         if (callback.getDispatchMode() == 0) {
            return;
         }
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            dispatchOnProgress(group.getChildAt(i), insets, runningAnimations);
         }
      }

   }

   public static void dispatchOnStart(View view, InsetsAnimationState animation, InsetsBounds bounds) {
      InsetsAnimationCallback callback = getCallback(view);
      if (callback != null) {
         callback.onStart(animation, bounds);
         if (callback.getDispatchMode() == 0) {
            return;
         }
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            dispatchOnStart(group.getChildAt(i), animation, bounds);
         }
      }

   }

   public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
      // When a tag is stored under tag_on_apply_window_listener, the insets come back as given and
      // the view's own onApplyWindowInsets is not called.
      return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
   }

   public static InsetsAnimationCallback getCallback(View view) {
      // Only a CallbackTag counts; no tag or any other value gives null, and the dispatch methods
      // then just recurse into the children.
      Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
      if (tag instanceof CallbackTag) {
         return ((CallbackTag)tag).callback;
      }

      return null;
   }
}
