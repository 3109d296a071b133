// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package android.support.v4.media.session;

import android.animation.TimeInterpolator;
import android.content.Context;

public class ThemeResolver {
    public static int resolveDuration(Context a, int b, int c) { return 0; }
    public static TimeInterpolator resolveInterpolator(Context a, int b, TimeInterpolator c) { return null; }
}
