// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playerui;

public class TrackOptionHolder {
    public PlayerControls controls;
}
