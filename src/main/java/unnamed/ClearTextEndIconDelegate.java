/*
 * Drives a clear-text end icon: it scales and fades the icon in while the attached EditText or the
 * icon has focus and the text is non-empty, and fades it out otherwise. The constructor reads
 * durations and easing from the theme. initAnimators builds one show set and one hide animator
 * from them, and animateEndIcon picks between the two. initAnimators must run before anything
 * reaches animateEndIcon, because both animator fields are null until then.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.norrebex.gamebooster.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

  public final ClickListener clickListener;
  /**
   * The same focus handler is returned for both the EditText and the icon.
   */
  public final FocusChangeHandler focusListener;

  public final int hideDuration;
  public final TimeInterpolator emphasizedInterpolator;
  public final TimeInterpolator linearInterpolator;
  public final int showDuration;
  public AnimatorSet animatorSet;
  public EditText editText;
  public ValueAnimator hideAnimator;

  public ClearTextEndIconDelegate(TextChangeListener layoutManager) {
    super(layoutManager);
    clickListener =
        new ClickListener(this, 1);
    focusListener =
        new FocusChangeHandler(this, 0);
    // Both durations read the same theme attribute; only the fallback differs, 100 for hiding and
    // 150 for showing.
    this.hideDuration =
        ThemeAttrResolver.resolveThemeDuration(layoutManager.getContext(), R.attr.motionDurationShort3, 100);
    this.showDuration =
        ThemeAttrResolver.resolveThemeDuration(layoutManager.getContext(), R.attr.motionDurationShort3, 150);
    this.linearInterpolator =
        ThemeAttrResolver.resolveThemeInterpolator(
            layoutManager.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
    this.emphasizedInterpolator =
        ThemeAttrResolver.resolveThemeInterpolator(
            layoutManager.getContext(),
            R.attr.motionEasingEmphasizedInterpolator,
            Interpolators.EMPHASIZED);
  }

  @Override
  public final void refreshIconState() {
    // While suffix text is set, the refresh does nothing and the icon stays as it is.
    if (endLayout.suffixText != null) {
      return;
    }

    // show clear text button if the text box is currently focused and contains text
    animateEndIcon(shouldShowEndIcon());
  }

  @Override
  public final int getIconContentDescriptionResId() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconDrawableResId() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getEditTextFocusChangeListener() {
    return focusListener;
  }

  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getIconFocusChangeListener() {
    return focusListener;
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    // show clear text button if the text box contains text
    textInputLayout.setEndIconVisible(shouldShowEndIcon());
  }

  @Override
  public final void onVisibilityChanged(boolean hasFocus) {
    // Unlike refreshIconState, this acts only when suffix text is set, and it uses the passed
    // focus flag instead of shouldShowEndIcon.
    if (endLayout.suffixText == null) {
      return;
    }

    // show clear text button if the text box is currently focused and contains text
    animateEndIcon(hasFocus);
  }

  @Override
  public final void initAnimators() {
    // Create the scale animator
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
    scaleAnimator.setInterpolator(emphasizedInterpolator);
    scaleAnimator.setDuration(showDuration);
    scaleAnimator.addUpdateListener(new IconAnimatorUpdateListener(this, 1));

    // Create the alpha animator
    ValueAnimator opacityAnimator = ValueAnimator.ofFloat(0f, 1f);
    opacityAnimator.setInterpolator(linearInterpolator);
    // The fade-in uses hideDuration, so with the fallbacks the fade (100) ends before the scale
    // (150).
    opacityAnimator.setDuration(hideDuration);
    opacityAnimator.addUpdateListener(new IconAnimatorUpdateListener(this, 0));

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleAnimator, opacityAnimator);
    animatorSet.addListener(
        new ToggleAnimatorListener(this, 0));

    hideAnimator = ValueAnimator.ofFloat(1f, 0f);
    hideAnimator.setInterpolator(linearInterpolator);
    hideAnimator.setDuration(hideDuration);
    hideAnimator.addUpdateListener(new IconAnimatorUpdateListener(this, 0));
    hideAnimator.addListener(
        new ToggleAnimatorListener(this, 1));
  }

  @Override
  public final void scheduleEditTextUpdate() {
    if (editText != null) {
      // With no EditText attached, nothing is posted; otherwise the action runs later on the
      // view's UI thread.
      editText.post(
          new DrawPostAction(this, 16));
    }
  }

  public final void animateEndIcon(boolean shouldBeVisible) {
    // Read before any animator starts. If the icon already matches the target, the started
    // animation is ended at once so it snaps to its final values; for example, a show while
    // visible jumps straight to scale 1 and alpha 1.
    boolean alreadyInState = endLayout.isEndIconVisible() == shouldBeVisible;
    // A show request while the show set runs is ignored, so the set is not restarted. A hide
    // request always cancels the show set and restarts hiding.
    if (shouldBeVisible && !animatorSet.isRunning()) {
      hideAnimator.cancel();
      animatorSet.start();
      // Jump to the end if the icon is already shown.
      if (alreadyInState) {
        animatorSet.end();
      }
    } else if (!shouldBeVisible) {
      animatorSet.cancel();
      hideAnimator.start();
      // Jump to the end if the icon is already hidden.
      if (alreadyInState) {
        hideAnimator.end();
      }
    }
  }

  public final boolean shouldShowEndIcon() {
    // Needs an attached EditText, focus on it or on the icon, and at least one character: a
    // focused field holding "a" gives true, and a focused empty one gives false.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }
}
