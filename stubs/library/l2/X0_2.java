// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class X0_2 {
    public Object l;
    public void x() {}
    public void B() {}
}
