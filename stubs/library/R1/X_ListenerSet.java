// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R1;

public class X_ListenerSet {
    public void e(int a, Object b) {}
}
