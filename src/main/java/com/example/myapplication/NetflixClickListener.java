/*
 * Sends a button click to one of three static handlers on PeliSeriesNetflixActivity. Mode 0 uses
 * the primary handler, mode 1 the secondary, and any other value the tertiary. Each handler gets
 * the activity and the view.
 */
package com.example.myapplication;

import android.view.View;

public final class NetflixClickListener implements View.OnClickListener {
    public final PeliSeriesNetflixActivity activity;
    public final int mode;
    public NetflixClickListener(PeliSeriesNetflixActivity activity, int mode) { this.activity = activity; this.mode = mode; }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: PeliSeriesNetflixActivity.onPrimaryButtonClick(activity, v); break;
            case 1: PeliSeriesNetflixActivity.onSecondaryButtonClick(activity, v); break;
            default: PeliSeriesNetflixActivity.onTertiaryButtonClick(activity, v); break;
        }
    }
}
