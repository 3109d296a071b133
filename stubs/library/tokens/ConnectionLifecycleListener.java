// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package tokens;

public class ConnectionLifecycleListener {
    public ConnectionLifecycleListener(realtime.SyncConnection a) {}
}
