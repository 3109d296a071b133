// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package M;

public class q0_2 {
    public boolean m() { return false; }
}
