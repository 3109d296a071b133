// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y1;

public class X_PeriodCallback {
    public void B(l_2 a) {}
    public void u(l_2 a) {}
}
