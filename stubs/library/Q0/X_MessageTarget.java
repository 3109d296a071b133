// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class X_MessageTarget {
    public void c(int a, Object b) throws n_2 {}
}
