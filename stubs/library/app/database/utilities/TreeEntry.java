// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.utilities;

import java.util.Map;

public class TreeEntry {
    public Map children;
}
