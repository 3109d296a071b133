// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.tasks;

import java.util.concurrent.ScheduledExecutorService;

public class StreamConnection {
    public X_MetadataStore metadataStore;
    public Object idProvider;
    public ScheduledExecutorService executor;
    public boolean stopRequested;
    public boolean canStart() { return false; }
    public void scheduleRetry() {}
    public void stop() {}
}
