// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f;

import android.view.Window;

public class X_WindowCallbackHolder {
    public Window.Callback l;
}
