// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package F3;

import java.util.List;

public class c_2 {
    public c_2(int a) {}
    public c_2(Q2.G_2 a) {}
    public c_2(A1.J_2 a, int b) {}
    public c_2(String a, int b, String c) {}
    public void u(List a) {}
    public A1.s_2 y() { return null; }
}
