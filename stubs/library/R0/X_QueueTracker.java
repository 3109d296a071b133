// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R0;

public class X_QueueTracker {
    public Object e;
}
