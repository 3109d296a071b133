package com.example.myapplication;

/**
 * Runnables simples sin argumentos sobre EpisodeItemVertical.
 */
public final class EpisodeRunnable2 implements Runnable {

    public final int mode;
    public final EpisodeItemVertical vertical;

    public EpisodeRunnable2(EpisodeItemVertical vertical, int mode) {
        this.mode = mode;
        this.vertical = vertical;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: EpisodeItemVertical.resetBackPressed(vertical); break;
            case 1: EpisodeItemVertical.focusFirstChannel(vertical); break;
            case 2: EpisodeItemVertical.exitApp(vertical); break;
            default: EpisodeItemVertical.verifyAuthentication(vertical); break;
        }
    }
}
