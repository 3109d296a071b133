// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package menus;

import android.view.Menu;
import android.view.View;

public class WindowCallbackWrapper {
    public boolean onCreatePanelMenu(int a, Menu b) { return false; }
    public boolean onPreparePanel(int a, View b, Menu c) { return false; }
}
