/*
 * Runnable that calls back into EpisodeItemVertical with a stored key. Mode 0 calls
 * callShowJsonLoadError, and any other mode calls callCheckUpdateFromUrl. Posting it lets the
 * caller choose the thread that work runs on.
 */
package com.example.myapplication;

public final class EpisodeRunnable implements Runnable {
    public final int mode;
    public final EpisodeItemVertical vertical;
    public final String key;
    public EpisodeRunnable(EpisodeItemVertical vertical, String key, int mode) {
        this.mode = mode;
        this.vertical = vertical;
        this.key = key;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                EpisodeItemVertical.callShowJsonLoadError(vertical, key);
                return;
            }
            default: {
                String key = this.key;
                EpisodeItemVertical.callCheckUpdateFromUrl(vertical, key);
                return;
            }
        }
    }
}
