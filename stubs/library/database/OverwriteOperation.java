// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

import java.util.concurrent.Callable;

public class OverwriteOperation implements Callable {
    public OverwriteOperation(SyncTree a, boolean b, Path c, nodes.Node d, long e, nodes.Node f) {}
    public Object call() { return null; }
}
