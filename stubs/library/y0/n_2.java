// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y0;

public class n_2 {
    public n_2(long a) {}
}
