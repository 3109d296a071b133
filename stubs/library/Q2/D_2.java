// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q2;

public class D_2 {
    public void c(Object a) {}
    public W_2 g() { return null; }
}
