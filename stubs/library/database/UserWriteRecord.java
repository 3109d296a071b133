// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class UserWriteRecord {
    public long writeId;
    public Path path;
    public boolean isOverwrite() { return false; }
    public nodes.Node getOverwrite() { return null; }
    public CompoundWrite getMerge() { return null; }
}
