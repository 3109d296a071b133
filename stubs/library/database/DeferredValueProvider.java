// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class DeferredValueProvider {
    public DeferredValueProvider(SyncTree a, Path b) {}
}
