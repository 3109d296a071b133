// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package t1;

public class f0_2 {
    public int l;
    public f0_2(e0_2[] a) {}
    public e0_2 a(int a) { return null; }
}
