/*
 * Handles two kinds of click on a MiniPlayerMoviesVertical screen, chosen by kind. 0 toggles the
 * synopsis between five lines and full length, and any other value launches the player.
 */
package com.example.myapplication;

import android.view.View;

public final class MiniPlayerMoviesVerticalClickListener implements View.OnClickListener {
    public final int kind;
    public final MiniPlayerMoviesVertical vertical;

    public MiniPlayerMoviesVerticalClickListener(final MiniPlayerMoviesVertical miniPlayerMoviesVertical, final int kind) {
        this.kind = kind;
        this.vertical = miniPlayerMoviesVertical;
    }

    @Override
    public final void onClick(final View view) {
        final MiniPlayerMoviesVertical miniPlayerMoviesVertical = this.vertical;
        switch (this.kind) {
            case 0: {
                // The current state decides the change. When expanded, the synopsis collapses to 5
                // lines and offers "Más información"; otherwise it shows every line and offers
                // "Menos información".
                if (miniPlayerMoviesVertical.synopsisExpanded) {
                    miniPlayerMoviesVertical.textViewSinopsis.setMaxLines(5);
                    miniPlayerMoviesVertical.textViewMoreInfo.setText("Más información");
                } else {
                    miniPlayerMoviesVertical.textViewSinopsis.setMaxLines(Integer.MAX_VALUE);
                    miniPlayerMoviesVertical.textViewMoreInfo.setText("Menos información");
                }
                // XOR with true flips the flag after the views change, so the next click takes the
                // other branch.
                miniPlayerMoviesVertical.synopsisExpanded ^= true;
                break;
            }
            default: {
                miniPlayerMoviesVertical.launchPlayer();
                break;
            }
        }
    }
}
