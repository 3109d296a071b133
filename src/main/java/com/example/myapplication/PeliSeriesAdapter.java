/*
 * A MovieListAdapter for PeliSeries that, when an item gains focus, passes that item's horizontal
 * icon to PeliSeries.onBannerChanged.
 */
package com.example.myapplication;

import app.dispatch.CallbackAdapter;

import java.util.List;

public final class PeliSeriesAdapter extends MovieListAdapter {
    public final PeliSeries series;
    public PeliSeriesAdapter(PeliSeries series, List items, CallbackAdapter callback) {
        super(items, callback);
        this.series = series;
    }
    // Focus change handler
    @Override
    public void onViewFocusChanged(MovieItem item) {
        PeliSeries.onBannerChanged(series, item.getIconoHorizontal());
    }
}
