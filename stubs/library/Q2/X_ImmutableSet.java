// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q2;

import java.util.Iterator;

public class X_ImmutableSet {
    public Iterator q_4() { return null; }
}
