// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package M;

import android.view.View;
import java.util.WeakHashMap;

public class Q_2 {
    public static WeakHashMap a;
    public static void j(int a, View b) {}
}
