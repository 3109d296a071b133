// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y1;

public class l_2 {
    public X_PeriodCallback B;
    public int C;
    public s_2[] E;
    public t1.f0_2 D;
}
