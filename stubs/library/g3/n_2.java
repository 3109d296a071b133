// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package g3;

import java.util.Map;

public class n_2 {
    public i3.X_LogWrapper x;
    public String p;
    public String r;
    public boolean a() { return false; }
    public void j(boolean a) {}
    public void i(boolean a) {}
    public void m(String a, boolean b, Map c, Object d) {}
}
