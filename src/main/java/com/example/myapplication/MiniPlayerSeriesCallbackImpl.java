/*
 * Bridges the season and episode click callbacks to static handlers on MiniPlayerSeries, passing
 * the clicked position through unchanged. One instance serves both listener interfaces for the
 * same screen.
 */
package com.example.myapplication;

public final class MiniPlayerSeriesCallbackImpl implements OnPositionSelectedListener, OnItemSelectedListener{
    public final MiniPlayerSeries series;

    public MiniPlayerSeriesCallbackImpl(final MiniPlayerSeries series) {
        this.series = series;
    }

    @Override
    public final void onSeasonClick(final int position) {
        MiniPlayerSeries.onSeasonSelected(this.series, position);
    }

    @Override
    public final void onEpisodeClick(final int position) {
        MiniPlayerSeries.onEpisodeItemClick(this.series, position);
    }
}
