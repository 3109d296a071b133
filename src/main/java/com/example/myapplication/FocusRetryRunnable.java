/*
 * Moves focus to one season item of a MiniPlayerSeries screen, retrying because the RecyclerView
 * may not have created that position yet. Each run looks up the holder at the index; if found it
 * clears the current focus and focuses its item view. Otherwise it reposts itself on the handler
 * after 300 ms, giving up after 10 misses, roughly 3 seconds.
 */
package com.example.myapplication;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRetryRunnable implements Runnable {
    public final MiniPlayerSeries series;
    public final int index;
    public final Handler handler;
    public int attempts;

    public FocusRetryRunnable(final MiniPlayerSeries series, final int index, final Handler handler) {
        this.series = series;
        this.index = index;
        this.handler = handler;
        this.attempts = 0;
    }

    @Override
    public final void run() {
        if (this.attempts >= 10) {
            return;
        }
        final MiniPlayerSeries series = this.series;
        final RecyclerView.ViewHolder holder = MiniPlayerSeries.getRecyclerViewSeasons(series).findViewHolderForAdapterPosition(index);
        final View view = (holder != null) ? holder.itemView : null;
        if (view != null) {
            final View focus = series.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
            view.requestFocus();
        } else {
            ++this.attempts;
            this.handler.postDelayed(this, 300L);
        }
    }
}
