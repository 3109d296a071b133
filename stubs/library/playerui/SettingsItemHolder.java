// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playerui;

public class SettingsItemHolder {
    public PlayerControls controls;
    public int adapterPosition() { return 0; }
}
