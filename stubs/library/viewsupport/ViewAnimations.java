// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package viewsupport;

import java.util.WeakHashMap;

public class ViewAnimations {
    public static WeakHashMap animatorsByView;
}
