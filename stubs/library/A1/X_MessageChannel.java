// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class X_MessageChannel {
    public boolean q;
    public A.p_2 l;
    public void c(Q2.W_2 a) {}
}
