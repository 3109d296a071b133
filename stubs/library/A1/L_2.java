// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class L_2 {
    public int b;
    public s_2 c;
}
