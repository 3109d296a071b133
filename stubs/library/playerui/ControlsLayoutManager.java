// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playerui;

import android.animation.Animator;

public class ControlsLayoutManager {
    public Animator primaryAnimator;
    public Animator secondaryAnimator;
    public void removeHideCallbacks() {}
}
