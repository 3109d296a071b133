// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package v0;

public class f_2 {
    public Object d(int a, Class b) { return null; }
    public void h(Object a) {}
}
