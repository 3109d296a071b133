// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f0;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public static Handler a(Looper a) { return null; }
}
