package com.example.myapplication;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Holds one process-wide movie player, created on first request and kept until releaseMoviePlayer.
 */
@Keep
public class ExoPlayerManagerMovies {

    private static Q0.s_2 moviePlayer;
    private static Context applicationContext;

    // -------------------------
    // OBTENER PLAYER DE PELÍCULA
    // -------------------------
    public static Q0.s_2 getMoviePlayer(Context context) {

        // Guardamos el Application Context
        if (applicationContext == null) {
            // The application context is stored so the static field never retains an activity.
            applicationContext = context.getApplicationContext();
        }

        // Crear el player si aún no existe
        if (moviePlayer == null) {

            // Later calls return this same instance, whatever context they pass.
            moviePlayer = new Q0.r_2(applicationContext)
                    .a();
        }

        return moviePlayer;
    }

    // -------------------------
    // LIBERAR PLAYER DE PELÍCULA
    // -------------------------
    public static void releaseMoviePlayer() {
        if (moviePlayer != null) {
            ((Q0.G_2) moviePlayer).Y();
            moviePlayer = null;
        }

    }
}
