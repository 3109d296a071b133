// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package common;

public class PopupListView {
    public Object pendingAction;
    public void drawableStateChanged() {}
}
