package app.compat;

import android.view.WindowInsetsController;

/**
 * Immersive mode on API 30+: hidden system bars come back for a moment on a swipe.
 */
public final class InsetsControllerHelper {
    private InsetsControllerHelper() {}

    public static void configureBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
