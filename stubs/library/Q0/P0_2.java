// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class P0_2 {
    public long p;
}
