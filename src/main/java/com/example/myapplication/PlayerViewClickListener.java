/*
 * Click listener for PlayerActivity buttons: mode 0 goes to the play/pause handler and every other
 * mode to the fullscreen handler, each receiving the clicked view.
 */
package com.example.myapplication;

import android.view.View;

/**
 * Listener para los botones del reproductor en PlayerActivity.
 */
public final class PlayerViewClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final int mode;

    public PlayerViewClickListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                PlayerActivity.onPlayPauseClick(activity, view);
                break;
            default:
                PlayerActivity.onFullscreenClick(activity, view);
                break;
        }
    }
}
