// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A;

public class p_2 {
    public Object n;
    public p_2(A1.s_2 a, Object b, int c) {}
    public p_2(A1.M_2 a, Q2.W_2 b) {}
    public void z(p_2 a) {}
    public void A(F3.c_2 a) {}
    public void D() {}
    public void F(p_2 a) {}
    public void I(F3.c_2 a) {}
}
