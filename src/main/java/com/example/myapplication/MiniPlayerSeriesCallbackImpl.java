package com.example.myapplication;

public final class MiniPlayerSeriesCallbackImpl implements OnPositionSelectedListener, OnItemSelectedListener{
    public final MiniPlayerSeries series;

    public MiniPlayerSeriesCallbackImpl(final MiniPlayerSeries series) {
        this.series = series;
    }

    @Override
    public final void onSeasonClick(final int n) {
        MiniPlayerSeries.onSeasonSelected(this.series, n);
    }

    @Override
    public final void onEpisodeClick(final int n) {
        MiniPlayerSeries.onEpisodeItemClick(this.series, n);
    }
}
