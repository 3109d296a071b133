// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class I_2 {
    public void b(String a) {}
    public void c(Object a, String b) {}
    public void d(Object a, Object b, String c) {}
    public void e(String a, Object b, Object c, Object d) {}
}
