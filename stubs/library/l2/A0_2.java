// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

import android.os.Bundle;

public class A0_2 {
    public Object l;
    public void O(long a, Object b, String c, String d) {}
    public void F(String a, String b, Bundle c, long d) {}
    public void D(String a, String b, Bundle c, boolean d, boolean e, long f) {}
}
