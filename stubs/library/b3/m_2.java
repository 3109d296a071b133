// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package b3;

import java.util.Set;

public class m_2 {
    public Set a;
    public Set b;
}
