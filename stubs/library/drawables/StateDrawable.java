// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package drawables;

public class StateDrawable {
    public void applyState(boolean a) {}
    public void invalidateSelf() {}
}
