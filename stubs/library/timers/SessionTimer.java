// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package timers;

public class SessionTimer {
    public Object pendingTask;
    public void record(long a, boolean b, boolean c) {}
}
