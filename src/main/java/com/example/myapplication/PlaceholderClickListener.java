/*
 * Sends a click to a static handler picked by mode. Modes 0 and 1 go to the Netflix activity, mode
 * 2 to PlayerActivity, and any other mode does nothing.
 */
package com.example.myapplication;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int mode;
    public PlaceholderClickListener(int mode) { this.mode = mode; }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: PeliSeriesNetflixActivity.onPrimaryViewClick(v); break;
            case 1: PeliSeriesNetflixActivity.onSecondaryViewClick(v); break;
            case 2: PlayerActivity.onControlClick(v); break;
            default: break;
        }
    }
}
