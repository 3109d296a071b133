/*
 * Lazily builds one process-wide ExoPlayer for series, separate from the movie player, so both can
 * exist at once. Release clears the field so the next call builds a new player from the
 * application context it is given.
 */
package com.example.myapplication;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.ExoPlayer;

@Keep
public class ExoPlayerManagerSeries {

    private static ExoPlayer seriesPlayer;

    // -------------------------
    // OBTENER PLAYER DE SERIES
    // -------------------------
    public static ExoPlayer getSeriesPlayer(Context context) {
        if (seriesPlayer == null) {

            seriesPlayer = new ExoPlayer.Builder(context.getApplicationContext())
                    .build();
        }
        return seriesPlayer;
    }

    // -------------------------
    // LIBERAR PLAYER DE SERIES
    // -------------------------
    public static void releaseSeriesPlayer() {
        if (seriesPlayer != null) {
            seriesPlayer.release();
            seriesPlayer = null;
        }

    }
}
