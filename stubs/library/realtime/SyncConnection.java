// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package realtime;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class SyncConnection {
    public ScheduledFuture idleCheck;
    public long lastActivityTime;
    public SyncConnection(common.ConnectionContext a, hosts.HostInfo b, database.Repository c) {}
    public boolean isIdle() { return false; }
    public void refreshIdleTimer() {}
    public void interrupt(String a) {}
    public void initialize() {}
    public void sendPut(String a, List b, Object c, String d, androidx.fragment.app.e_2 e) {}
}
