// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

import java.util.Map;

public class CompoundWrite {
    public Map toValueMap() { return null; }
}
