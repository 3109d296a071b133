// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package collect;

import java.util.ArrayList;
import java.util.Collection;

public class ImmutableItems extends ArrayList {
    public static ImmutableItems copyOf(Collection a) { return null; }
}
