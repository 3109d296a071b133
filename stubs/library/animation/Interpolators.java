// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package animation;

import android.animation.TimeInterpolator;

public class Interpolators {
    public static TimeInterpolator DEFAULT_FADE;
    public static TimeInterpolator DEFAULT_SCALE;
}
