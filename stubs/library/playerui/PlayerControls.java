// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playerui;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

public class PlayerControls {
    public playback.PlayerHandle player;
    public X_SettingsAdapter settingsAdapter;
    public PopupWindow settingsWindow;
    public View anchorView;
    public RecyclerView.Adapter speedAdapter;
    public RecyclerView.Adapter audioTrackAdapter;
    public static void handleClick(PlayerControls a) {}
    public Resources getResources() { return null; }
    public void showSettingsWindow(RecyclerView.Adapter a, View b) {}
}
