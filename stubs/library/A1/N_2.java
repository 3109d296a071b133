// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import android.net.Uri;

public class N_2 {
    public static Q2.W_2 a(Uri a, String b) throws Q0.v0_2 { return null; }
}
