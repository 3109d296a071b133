// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package S0;

public class t_2 {
    public Q0.D_2 c;
}
