// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package i3;

public class f_2 {
    public int a;
    public i_2 b;
}
