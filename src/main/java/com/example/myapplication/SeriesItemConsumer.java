/*
 * Applies an action to a Series screen for each value passed to accept, with the kind choosing the
 * action. 1 stores the value as the screen's previousFocus view, and 0 binds a SeriesItem into the
 * screen. Any other value opens MiniPlayerSeries for the item, carried as a Gson JSON string under
 * "seriesJson".
 */
package com.example.myapplication;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.function.Consumer;

public final class SeriesItemConsumer implements Consumer {
    public final int kind;
    public final Series series;

    public SeriesItemConsumer(final Series series, final int kind) {
        this.kind = kind;
        this.series = series;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 1: {
                this.series.previousFocus = (View)o;
                break;
            }
            case 0: {
                final Series series = this.series;
                final SeriesItem seriesItem = (SeriesItem) o;
                series.bindSeriesInfo(seriesItem);
                break;
            }
            default: {
                final Series series = this.series;
                final SeriesItem seriesItem = (SeriesItem) o;
                // A null item is ignored, so no player is started without data.
                if (seriesItem != null) {
                    final Intent intent = new Intent(series, MiniPlayerSeries.class);
                    intent.putExtra("seriesJson", new Gson().toJson(seriesItem));
                    series.startActivity(intent);
                    break;
                }
                break;
            }
        }
    }
}
