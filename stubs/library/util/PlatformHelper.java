// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package util;

import android.os.Handler;

public class PlatformHelper {
    public static int apiLevel;
    public static Handler createHandler(Handler.Callback a) { return null; }
}
