// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

import android.animation.AnimatorListenerAdapter;

public class DispatchingAnimatorListener extends AnimatorListenerAdapter {
    public DispatchingAnimatorListener(Object a, int b) {}
}
