/*
 * Lazily builds one process-wide ExoPlayer for movies on the application context, so the player
 * does not keep an activity alive. releaseMoviePlayer frees it and clears the field, so the next
 * getMoviePlayer builds a fresh one.
 */
package com.example.myapplication;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.ExoPlayer;

@Keep
public class ExoPlayerManagerMovies {

    private static ExoPlayer moviePlayer;
    private static Context applicationContext;

    // -------------------------
    // OBTENER PLAYER DE PELÍCULA
    // -------------------------
    public static ExoPlayer getMoviePlayer(Context context) {

        // Guardamos el Application Context
        if (applicationContext == null) {
            // Only the first caller's context is kept; later calls ignore the context they pass.
            applicationContext = context.getApplicationContext();
        }

        // Crear el player si aún no existe
        if (moviePlayer == null) {

            moviePlayer = new ExoPlayer.Builder(applicationContext).build();
        }

        return moviePlayer;
    }

    // -------------------------
    // LIBERAR PLAYER DE PELÍCULA
    // -------------------------
    public static void releaseMoviePlayer() {
        if (moviePlayer != null) {
            moviePlayer.release();
            moviePlayer = null;
        }

    }
}
