/*
 * Bridges the season and episode click callbacks to static handlers on MiniPlayerSeriesVertical,
 * passing the clicked position through unchanged. One instance serves both listener interfaces for
 * the same screen.
 */
package com.example.myapplication;

public final class MiniPlayerSeriesVerticalCallbackImpl implements OnPositionSelectedListener, OnItemSelectedListener{
    public final MiniPlayerSeriesVertical vertical;

    public MiniPlayerSeriesVerticalCallbackImpl(final MiniPlayerSeriesVertical vertical) {
        this.vertical = vertical;
    }

    @Override
    public final void onSeasonClick(final int position) {
        MiniPlayerSeriesVertical.onSeasonSelected(this.vertical, position);
    }

    @Override
    public final void onEpisodeClick(final int position) {
        MiniPlayerSeriesVertical.onEpisodeItemClick(this.vertical, position);
    }
}
