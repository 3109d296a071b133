// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.tree;

public class SharedNode {
    public Object parent;
    public Object value;
    public SharedNode(app.database.snapshot.ChildKey a, SharedNode b, app.database.utilities.TreeEntry c, int d) {}
    public boolean isEnabled() { return false; }
    public void debug(String a, Throwable b, Object... c) {}
    public SharedNode subTree(app.database.core.Path a) { return null; }
    public void forEachDescendant(app.database.core.TreeVisitor a, boolean b) {}
    public app.database.core.Path getPath() { return null; }
}
