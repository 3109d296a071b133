// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

import java.util.List;

public class SyncTree {
    public X_Persistence persistence;
    public app.database.snapshot.DataNode getCompleteValue(Path a, List b) { return null; }
}
