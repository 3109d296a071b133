// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l;

import androidx.appcompat.widget.Toolbar;

public class W0_2 implements o_2 {
    public Toolbar l;
}
