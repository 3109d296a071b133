/*
 * Click handler for two Player2 buttons chosen by mode. Mode 0 retries by hiding the back button,
 * showing the progress bar and reloading the WebView, and any other mode toggles fullscreen. The
 * player's fullscreen flag is the shared state that decides which way each toggle goes.
 */
package com.example.myapplication;

import android.content.pm.ActivityInfo;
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
                player.fullscreen = !player.fullscreen;
                if (player.fullscreen) {
                    // These flags hide the status and navigation bars and lay content out as if
                    // they were gone; sticky immersive keeps them hidden after a swipe reveals
                    // them briefly.
                    player.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    // Forces landscape while fullscreen, and leaving fullscreen gives orientation
                    // back to the system.
                    player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    player.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
        }
    }
}
