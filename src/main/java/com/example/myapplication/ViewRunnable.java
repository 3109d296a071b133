/*
 * Runnable that moves focus inside a RecyclerView. Mode 0 hands the view to an EpisodeItemVertical
 * helper and mode 1 to a PeliSeriesNetflixActivity helper. Any other mode focuses the first
 * attached child.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final RecyclerView view;
    public ViewRunnable(RecyclerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                EpisodeItemVertical.callRequestFirstChildFocus(view);
                return;
            }
            case 1: {
                PeliSeriesNetflixActivity.focusRecyclerView(view);
                return;
            }
            default: {
                // The child-count check avoids a null child when the list is empty or not yet laid
                // out. getChildAt(0) is the first attached view, not necessarily adapter position
                // 0.
                if (view.getChildCount() > 0) {
                    view.getChildAt(0).requestFocus();
                }
                return;
            }
        }
    }
}
