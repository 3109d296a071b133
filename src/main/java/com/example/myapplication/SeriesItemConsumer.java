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
                final Series currentFocus = this.series;
                currentFocus.previousFocus = (View)o;
                break;
            }
            case 0: {
                final Series series = this.series;
                final SeriesItem seriesItem = (SeriesItem) o;
                final int zero = Series.zero;
                series.bindSeriesInfo(seriesItem);
                break;
            }
            default: {
                final Series series2 = this.series;
                final SeriesItem seriesItem2 = (SeriesItem) o;
                final int zero2 = Series.zero;
                series2.getClass();
                if (seriesItem2 != null) {
                    final Intent intent = new Intent(series2, MiniPlayerSeries.class);
                    intent.putExtra("seriesJson", new Gson().toJson(seriesItem2));
                    series2.startActivity(intent);
                    break;
                }
                break;
            }
        }
    }
}
