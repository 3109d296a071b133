/*
 * Opens the film catalog or the series catalog from SelectionActivity, choosing the landscape or
 * portrait screen of each by the orientation at the moment of the click.
 */
package com.example.myapplication;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    private final int action;
    private final SelectionActivity activity;

    public SelectionClickListener(SelectionActivity selectionActivity, int action) {
        this.action = action;
        this.activity = selectionActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        final SelectionActivity selectionActivity = this.activity;
        // Action 0 opens films, and every other value opens series.
        switch (this.action) {
            case 0:
                // Landscape opens PeliSeriesNetflixActivity, and portrait or any other orientation
                // opens PeliSeriesVertical. Because orientation is read on each click, rotating
                // the device changes which screen opens.
                if (selectionActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    intent = new Intent(selectionActivity, PeliSeriesNetflixActivity.class);
                } else {
                    intent = new Intent(selectionActivity, PeliSeriesVertical.class);
                }
                selectionActivity.startActivity(intent);
                break;
            default:
                // The same check picks Series for landscape and SeriesVertical otherwise.
                if (selectionActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    intent = new Intent(selectionActivity, Series.class);
                } else {
                    intent = new Intent(selectionActivity, SeriesVertical.class);
                }
                selectionActivity.startActivity(intent);
                break;
        }
    }
}
