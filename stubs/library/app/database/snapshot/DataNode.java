// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.snapshot;

public class DataNode {
    public Object getValue(boolean a) { return null; }
}
