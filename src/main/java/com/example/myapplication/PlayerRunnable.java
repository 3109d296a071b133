/*
 * Runnable posted for a PlayerEventListener whose host must be a Player2. Mode 0 shows the
 * progress bar and mode 1 hides it. Any other mode shows a playback-ended toast, releases the
 * player and finishes the activity.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.Toast;

/**
 * Runnable para mostrar/ocultar barra de progreso y finalizar actividad.
 */
public final class PlayerRunnable implements Runnable {

    public final int mode;
    public final PlayerEventListener holder;

    public PlayerRunnable(PlayerEventListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((Player2) holder.host).progressBar.setVisibility(View.VISIBLE);
                break;

            case 1:
                ((Player2) holder.host).progressBar.setVisibility(View.GONE);
                break;

            default:
                Player2 host = (Player2) holder.host;
                Toast.makeText(host, "Reproducci\u00f3n terminada", Toast.LENGTH_SHORT).show();
                // Releases and clears the reference before finish(), and the null check lets this
                // run even if the player was already released.
                if ((host.player != null)) {
                    host.player.release();
                    host.player = null;
                }
                host.finish();
                break;
        }
    }
}
