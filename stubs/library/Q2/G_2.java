// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q2;

import java.util.ArrayList;

public class G_2 extends ArrayList {
    public static W_2 A() { return null; }
}
