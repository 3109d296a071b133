/*
 * Shows and hides a clear-text end icon with animations, and empties the field when the icon is
 * clicked. Visibility has two drivers: without suffix text it follows isFocusedWithText on each
 * text or focus change, and with suffix text it follows the suffix's visibility. setUp must run
 * before animateVisibility, because both animators are built there. The edit text must be attached
 * before isFocusedWithText can return true. One focus listener is handed out for both the edit
 * text and the icon, so focus on either one is judged together.
 */
package app.ui.textinput;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

/**
 * End icon that clears the text; it is shown while the field has focus and
 * is not empty.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
  /**
   * Null until onEditTextAttached runs; isFocusedWithText and tearDown check for that.
   */
  public EditText editText;

  public ValueAnimator hideAnimator;
  public AnimatorSet showAnimator;

  public final int shortDuration;
  public final int longDuration;
  public final TimeInterpolator fadeInterpolator;
  public final TimeInterpolator scaleInterpolator;

  public final DispatchingClickListener clickListener =
      new DispatchingClickListener(this, 0);

  public final DispatchingFocusListener focusListener =
      new DispatchingFocusListener(this, 0);

  public ClearTextEndIconDelegate(EndIconLayout clearTextLayout) {
    super(clearTextLayout);
    // Both durations read the same attribute and differ only in the last argument, 100 versus 150;
    // longDuration times the scale, and shortDuration times both fades.
    shortDuration =
        android.support.v4.media.session.ThemeResolver.resolveDuration(
            clearTextLayout.getContext(),
            2130969405,
            100);
    longDuration =
        android.support.v4.media.session.ThemeResolver.resolveDuration(
            clearTextLayout.getContext(),
            2130969405,
            150);
    fadeInterpolator =
        android.support.v4.media.session.ThemeResolver.resolveInterpolator(
            clearTextLayout.getContext(),
            2130969414,
            animation.Interpolators.DEFAULT_FADE);
    scaleInterpolator =
        android.support.v4.media.session.ThemeResolver.resolveInterpolator(
            clearTextLayout.getContext(),
            2130969412,
            animation.Interpolators.DEFAULT_SCALE);
  }

  @Override
  public final void onEditTextChanged() {
    // When suffix text is present, onSuffixVisibilityChanged decides visibility instead, so text
    // changes are ignored here.
    if (endLayout.suffixText != null) return;

    animateVisibility(isFocusedWithText());
  }

  @Override
  public final int getContentDescriptionRes() {
    return 2131886133;
  }

  @Override
  public final int getIconRes() {
    return 2131231048;
  }

  @Override
  public final View.OnFocusChangeListener getEditTextFocusListener() {
    return focusListener;
  }

  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getIconFocusListener() {
    return focusListener;
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    // The initial state is set directly, with no animation.
    this.inputLayout.setEndIconVisible(isFocusedWithText());
  }

  @Override
  public final void onSuffixVisibilityChanged(boolean visible) {
    if (endLayout.suffixText == null) return;

    animateVisibility(visible);
  }

  @Override
  public final void setUp() {
    // Showing scales from 0.8 to 1 while fading in; hiding only fades out, with no scale.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
    scaleAnimator.setInterpolator(scaleInterpolator);
    scaleAnimator.setDuration(longDuration);
    scaleAnimator.addUpdateListener(new DispatchingUpdateListener(this, 1));

    ValueAnimator showFade = ValueAnimator.ofFloat(0f, 1f);
    showFade.setInterpolator(fadeInterpolator);
    showFade.setDuration(shortDuration);
    showFade.addUpdateListener(new DispatchingUpdateListener(this, 0));
    showAnimator = new AnimatorSet();
    showAnimator.playTogether(scaleAnimator, showFade);
    showAnimator.addListener(new DispatchingAnimatorListener(this, 0));

    ValueAnimator hideFade = ValueAnimator.ofFloat(1f, 0f);
    hideFade.setInterpolator(fadeInterpolator);
    hideFade.setDuration(shortDuration);
    hideFade.addUpdateListener(new DispatchingUpdateListener(this, 0));
    hideAnimator = hideFade;
    hideAnimator.addListener(new DispatchingAnimatorListener(this, 1));
  }

  @Override
  public final void tearDown() {
    if (editText != null) {
      editText.post(new tasks.LayoutPostRunnable(this, 5));
    }
  }

  // Runs the show or hide animation; jumps to its end when the icon is already in that state.
  public final void animateVisibility(boolean shouldBeVisible) {
    // True when the icon is already in the requested state; the animation is then started and
    // ended at once, so it lands on its final values with no visible transition.
    boolean isVisible = endLayout.isEndIconVisible() == shouldBeVisible;

    // A show that is already running is left alone, but a hide is restarted on each call with
    // false.
    if (shouldBeVisible && !showAnimator.isRunning()) {
      hideAnimator.cancel();
      showAnimator.start();
      if (isVisible) {
        showAnimator.end();
      }
    } else if (!shouldBeVisible) {
      showAnimator.cancel();
      hideAnimator.start();
      if (isVisible) {
        hideAnimator.end();
      }
    }
  }

  public final boolean isFocusedWithText() {
    // Focus on the icon counts too, so moving focus from the field to the icon keeps the icon
    // shown; an empty field or an unattached edit text gives false.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }
}
