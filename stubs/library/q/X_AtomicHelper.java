// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q;

public class X_AtomicHelper {
    public boolean f(h_2 a, Object b, Object c) { return false; }
}
