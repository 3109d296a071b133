// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R0;

public class g {
    public X_QueueTracker o;
    public a_2 O(t1.y_2 a) { return null; }
    public void R(a_2 a, int b, util.ListenerEvent c) {}
}
