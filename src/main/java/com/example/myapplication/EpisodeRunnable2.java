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
            case 0: EpisodeItemVertical.callResetBackPress(vertical); break;
            case 1: EpisodeItemVertical.callFocusFirstChannel(vertical); break;
            case 2: EpisodeItemVertical.callRatonmark(vertical); break;
            default: EpisodeItemVertical.callCheckAuthentication(vertical); break;
        }
    }
}
