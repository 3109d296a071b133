// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

public class M_2 {
    public void x(boolean a) {}
}
