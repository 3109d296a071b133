package com.example.myapplication;

/**
 * The hub's steps without arguments that it posts with a delay: mode 0 ends the double-back
 * window, 1 focuses the first channel, 2 exits the app and any other checks the sign-in.
 */
public final class EpisodeDelayedRunnable implements Runnable {

    public final int mode;
    public final EpisodeItemVertical vertical;

    public EpisodeDelayedRunnable(EpisodeItemVertical vertical, int mode) {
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
