/*
 * Handles navigation clicks on the Series screen. Action 0 opens PeliSeriesNetflixActivity, 1
 * opens Series, and any other value opens SearchActivity.
 */
package com.example.myapplication;

import android.content.Intent;
import android.view.View;

public final class SeriesClickListener implements View.OnClickListener {
    public final int action;
    public final Series series;

    public SeriesClickListener(Series series, int action) {
        this.action = action;
        this.series = series;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Series series = this.series;
                series.startActivity(new Intent(series, PeliSeriesNetflixActivity.class));
                return;
            case 1:
                series = this.series;
                // Starts another Series instance on top of the current one with no intent flags,
                // so each such click adds one more screen to the back stack.
                series.startActivity(new Intent(series, Series.class));
                return;
            default:
                series = this.series;
                series.startActivity(new Intent(series, SearchActivity.class));
                return;
        }
    }
}
