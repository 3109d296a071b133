// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class R0_2 {
    public boolean p() { return false; }
    public P0_2 g(Object a, P0_2 b) { return null; }
}
