// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R1;

public class u_2 {
    public int f() { return 0; }
}
