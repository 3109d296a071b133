// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class SyncTree {
    public X_Persistence persistence;
    public SyncTree(DatabaseContext a, storage.MemoryStore b, RepoListener c) {}
}
