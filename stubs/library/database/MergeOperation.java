// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

import java.util.concurrent.Callable;

public class MergeOperation implements Callable {
    public MergeOperation(SyncTree a, Path b, CompoundWrite c, long d, CompoundWrite e) {}
    public Object call() { return null; }
}
