// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

public class Path {
    public String wireFormat() { return null; }
}
