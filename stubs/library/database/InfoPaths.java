// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class InfoPaths {
    public static nodes.ChildKey CONNECTED;
    public static nodes.ChildKey AUTHENTICATED;
}
