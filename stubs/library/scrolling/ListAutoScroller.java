// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package scrolling;

import android.view.View;
import android.widget.ListView;

public class ListAutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollRamp ramp;
    public View targetView;
    public ListView listView;
    public boolean shouldAnimate() { return false; }
}
