package com.example.myapplication;

import android.view.View;

/**
 * Listener de botones en el reproductor.
 */
public final class PlayerControlListener implements View.OnClickListener {

    public final int mode;
    public final Player2 player;

    public PlayerControlListener(Player2 player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Reintentar la carga
                player.backButton.setVisibility(View.GONE);
                player.progressBar.setVisibility(View.VISIBLE);
                player.webView.reload();
                break;

            default:
                // Botón "Fullscreen"
                player.released = !player.released;
                if (player.released) {
                    player.getWindow().getDecorView().setSystemUiVisibility(5894);
                    player.setRequestedOrientation(0);
                } else {
                    player.getWindow().getDecorView().setSystemUiVisibility(0);
                    player.setRequestedOrientation(-1);
                }
                break;
        }
    }
}
