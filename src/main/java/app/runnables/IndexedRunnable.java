package app.runnables;

import app.relay.RelayCallback;

import com.example.myapplication.FloatingCategoryAdapter;
import com.example.myapplication.FloatingCategoryViewHolder;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.PlayerActivity;
import com.example.myapplication.PlayerCallbacks;

/**
 * A step posted after a category row takes focus: kind 3 shows the focused category's channels in
 * the player's floating panel, kind 4 selects the focused movie category. One class for the names
 * app.runnables.IndexedRunnable and jobs.PositionRunnable.
 */
public final class IndexedRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public IndexedRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                FloatingCategoryViewHolder holder = (FloatingCategoryViewHolder) target;
                PlayerActivity activity = ((PlayerCallbacks) FloatingCategoryAdapter.getListener(holder.adapter)).activity;
                PlayerActivity.loadCategoryChannels(activity, position);
                return;
            }
            default:
                PeliSeries.onCategorySelected((PeliSeries) ((RelayCallback) target).owner, position);
                return;
        }
    }
}
