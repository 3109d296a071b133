// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package scrollbars;

import android.animation.ValueAnimator;

public class FastScroller {
    public int animationState;
    public ValueAnimator fadeAnimator;
}
