// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

public class ToggleEndIconDelegate {
    public boolean editTextHasFocus;
    public boolean dirty;
    public void toggle() {}
    public void refreshIconState() {}
    public void setChecked(boolean a) {}
}
