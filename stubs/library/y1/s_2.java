// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y1;

public class s_2 {
    public t1.f0_2 T;
    public void b() {}
}
