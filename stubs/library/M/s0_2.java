// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package M;

public class s0_2 {
    public q0_2 a;
    public int d() { return 0; }
}
