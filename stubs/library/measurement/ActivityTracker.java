// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class ActivityTracker {
    public Object hub;
    public timers.SessionTimer sessionTimer;
    public void checkOnWorkerThread() {}
}
