// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package u0;

public class p_2 {
    public static Object H;
    public p_2(x0.d_2 a, x0.d_2 b, x0.d_2 c, x0.d_2 d, m_2 e, m_2 f, B0.w_2 g) {}
}
