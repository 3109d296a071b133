// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package u0;

public class j_2 {
    public j_2(Y1.i_2 a, B0.w_2 b) {}
}
