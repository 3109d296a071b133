// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

import android.content.Context;

public class d0_2 {
    public S_2 s;
    public Object y;
    public K_2 t;
    public X_Config r;
    public A0_2 A;
    public static void i(Object a) {}
    public static void k(Object a) {}
    public static void j(Object a) {}
    public static d0_2 r(Context a, Object b, Object c) { return null; }
    public boolean g() { return false; }
    public X_Other o() { return null; }
}
