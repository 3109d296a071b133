// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

import java.util.concurrent.Callable;

public class ApplyWriteTask implements Callable {
    public ApplyWriteTask(SyncTree a, boolean b, Path c, app.database.snapshot.DataNode d, long e, app.database.snapshot.DataNode f) {}
    public Object call() { return null; }
}
