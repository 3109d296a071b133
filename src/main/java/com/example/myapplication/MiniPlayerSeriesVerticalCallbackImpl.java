package com.example.myapplication;

public final class MiniPlayerSeriesVerticalCallbackImpl implements OnPositionSelectedListener, OnItemSelectedListener{
    public final MiniPlayerSeriesVertical vertical;

    public MiniPlayerSeriesVerticalCallbackImpl(final MiniPlayerSeriesVertical vertical) {
        this.vertical = vertical;
    }

    @Override
    public final void onSeasonClick(final int n) {
        MiniPlayerSeriesVertical.onSeasonSelected(this.vertical, n);
    }

    @Override
    public final void onEpisodeClick(final int n) {
        MiniPlayerSeriesVertical.onEpisodeItemClick(this.vertical, n);
    }
}
