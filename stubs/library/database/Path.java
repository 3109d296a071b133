// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

import java.util.List;

public class Path {
    public List asList() { return null; }
}
