// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package collect;

import java.util.ArrayList;

public class ItemList extends ArrayList {
}
