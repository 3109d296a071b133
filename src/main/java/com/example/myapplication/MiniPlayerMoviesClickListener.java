/*
 * Forwards a click and its view to one of two static handlers on MiniPlayerMovies, chosen by the
 * kind fixed at construction. 0 goes to the full-screen button handler and any other value goes to
 * the overlay handler.
 */
package com.example.myapplication;

import android.view.View;

public final class MiniPlayerMoviesClickListener implements View.OnClickListener{
    public final int kind;
    public final MiniPlayerMovies movies;

    public MiniPlayerMoviesClickListener(final MiniPlayerMovies miniPlayerMovies, final int kind) {
        this.kind = kind;
        this.movies = miniPlayerMovies;
    }

    @Override
    public final void onClick(final View view) {
        final MiniPlayerMovies miniPlayerMovies = this.movies;
        switch (this.kind) {
            case 0: {
                MiniPlayerMovies.onFullScreenButtonClick(miniPlayerMovies, view);
                break;
            }
            default: {
                MiniPlayerMovies.onOverlayClick(miniPlayerMovies, view);
                break;
            }
        }
    }
}
