/*
 * Runnable that calls one no-argument PlayerActivity action chosen by mode. This lets a single
 * class be posted for start, retry, showing or hiding controls and the loading view, progress
 * updates, stall checks and release.
 */
package com.example.myapplication;

/**
 * Lambda wrapper que ejecuta métodos sin argumentos sobre PlayerActivity.
 */
public final class PlayerActivityRunnable implements Runnable {

    public final PlayerActivity activity;
    public final int mode;

    public PlayerActivityRunnable(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PlayerActivity.startPlayback(activity);
                break;
            case 1:
                PlayerActivity.retryConnection(activity);
                break;
            case 2:
                PlayerActivity.hideControls(activity);
                break;
            case 3:
                PlayerActivity.showControls(activity);
                break;
            case 4:
                PlayerActivity.updateProgress(activity);
                break;
            case 5:
                PlayerActivity.showLoading(activity);
                break;
            case 6:
                PlayerActivity.hideLoading(activity);
                break;
            case 7:
                PlayerActivity.checkStall(activity);
                break;
            // Mode 8 and every value not listed above release the player.
            default:
                PlayerActivity.releasePlayer(activity);
                break;
        }
    }
}
