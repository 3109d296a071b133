/*
 * Runnable carrying a string for PlayerActivity: mode 0 plays it as a stream address, and any
 * other mode shows it as a message.
 */
package com.example.myapplication;

/**
 * Lambda wrapper que ejecuta métodos con un String sobre PlayerActivity.
 */
public final class PlayerStringRunnable implements Runnable {

    public final PlayerActivity activity;
    public final String value;
    public final int mode;

    public PlayerStringRunnable(PlayerActivity activity, String value, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PlayerActivity.playStream(activity, value);
                break;
            default:
                PlayerActivity.showMessage(activity, value);
                break;
        }
    }
}
