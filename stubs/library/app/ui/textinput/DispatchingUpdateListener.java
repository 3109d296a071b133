// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

import android.animation.ValueAnimator;

public class DispatchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public DispatchingUpdateListener(Object a, int b) {}
    public void onAnimationUpdate(ValueAnimator a) {}
}
