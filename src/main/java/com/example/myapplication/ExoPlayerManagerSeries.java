package com.example.myapplication;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * One shared series player, created on first request and kept until releaseSeriesPlayer.
 */
@Keep
public class ExoPlayerManagerSeries {

    private static Q0.s_2 seriesPlayer;

    // -------------------------
    // OBTENER PLAYER DE SERIES
    // -------------------------
    public static Q0.s_2 getSeriesPlayer(Context context) {
        if (seriesPlayer == null) {

            // Uses the application context so the static field does not retain an activity.
            seriesPlayer = new Q0.r_2(context.getApplicationContext())
                    .a();
        }
        return seriesPlayer;
    }

    // -------------------------
    // LIBERAR PLAYER DE SERIES
    // -------------------------
    public static void releaseSeriesPlayer() {
        if (seriesPlayer != null) {
            ((Q0.G_2) seriesPlayer).Y();
            seriesPlayer = null;
        }

    }
}
