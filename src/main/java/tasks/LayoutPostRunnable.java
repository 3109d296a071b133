/*
 * run switches on mode and casts target to the type that step needs. Whoever posts it must pair
 * each mode with a target of the matching class, or the cast throws ClassCastException on the UI
 * thread.
 */
package tasks;

import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.MiniPlayerMovies;
import com.example.myapplication.MiniPlayerSeries;
import com.example.myapplication.Player2;
import com.example.myapplication.PlayerConsoleClient;
import com.example.myapplication.SelectionActivity;

import app.ui.textinput.ClearTextEndIconDelegate;

/**
 * A step posted to the UI thread; mode picks the step and target is the object it acts on. One
 * class for the names tasks.LayoutPostRunnable, app.core.LayoutPostRunnable and
 * runnables.LayoutPostRunnable.
 */
public final class LayoutPostRunnable implements Runnable {
    /**
     * Its type depends on mode: a delegate, a player activity, a console client or a
     * SelectionActivity.
     */
    public final Object target;
    public final int mode;

    public LayoutPostRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            // Shows the clear-text end icon with its animation.
            case 5:
                ((ClearTextEndIconDelegate) target).animateVisibility(true);
                return;
            case 20:
                FullScreenPlayerActivity.exitAppFromCallback((FullScreenPlayerActivity) target);
                return;
            case 22:
                MiniPlayerMovies.onCreateRequestFocus((MiniPlayerMovies) target);
                return;
            case 23:
                MiniPlayerSeries.onEpisodesListFocus((MiniPlayerSeries) target);
                return;
            case 25: {
                // target is the console client, and its owner must be a Player2. Playback restarts
                // with currentUrl as it stands when run executes, not when the step was posted.
                Player2 player = (Player2) ((PlayerConsoleClient) target).owner;
                Player2.startPlayback(player, player.currentUrl);
                return;
            }
            // Any mode other than 5, 20, 22, 23 or 25 lands here. For example, mode 0 focuses
            // SelectionActivity's pelisButton.
            default:
                ((SelectionActivity) target).pelisButton.requestFocus();
                return;
        }
    }
}
