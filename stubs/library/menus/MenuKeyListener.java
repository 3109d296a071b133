// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package menus;

import android.view.Menu;

public class MenuKeyListener {
    public WindowCallbackWrapper windowCallback;
    public Menu getMenu() { return null; }
}
