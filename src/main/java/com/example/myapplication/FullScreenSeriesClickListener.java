/*
 * Forwards a click, with the owner and the clicked view, to one of two static handlers of
 * FullScreenPlayerActivitySeries. The mode given at construction picks the handler: 0 runs
 * next-episode and any other value runs the pause overlay.
 */
package com.example.myapplication;

import android.view.View;

public final class FullScreenSeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final FullScreenPlayerActivitySeries owner;

    public FullScreenSeriesClickListener(FullScreenPlayerActivitySeries owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.mode != 0) {
            FullScreenPlayerActivitySeries.handlePauseOverlayClick(this.owner, v);
        } else {
            FullScreenPlayerActivitySeries.handleNextEpisodeClick(this.owner, v);
        }
    }
}
