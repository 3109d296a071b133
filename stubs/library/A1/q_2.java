// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import android.net.Uri;

public class q_2 {
    public Object n;
    public Object o;
    public int m;
    public q_2(int a, s_2 b, String c) {}
    public void y(Uri a, String b) {}
    public void x() {}
}
