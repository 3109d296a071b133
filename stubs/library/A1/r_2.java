// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import android.net.Uri;
import android.util.SparseArray;

public class r_2 {
    public int y;
    public X_SessionInfoListener l;
    public Uri s;
    public X_UserInfo u;
    public X_AuthInfo x;
    public boolean A;
    public String v;
    public String n;
    public q_2 r;
    public X_MessageChannel t;
    public static SparseArray g(r_2 a) { return null; }
    public static void f(r_2 a, A_2 b) {}
    public static q_2 b(r_2 a) { return null; }
    public static Uri c(r_2 a) { return null; }
}
