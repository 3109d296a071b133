// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class Repository {
    public RepoInfo info;
    public DatabaseContext context;
    public realtime.SyncConnection connection;
    public holders.ValueBox infoRoot;
    public androidx.lifecycle.I_2 infoState;
    public support.MultiPurposeComponent eventPipeline;
    public support.MultiPurposeComponent logger;
    public SyncTree infoSyncTree;
    public SyncTree syncTree;
    public Object serverClock;
    public long nextWriteId;
    public void updateInfo(nodes.ChildKey a, Object b) {}
}
