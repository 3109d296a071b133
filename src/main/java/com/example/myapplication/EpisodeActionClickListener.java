/*
 * One click listener class serves several buttons. The mode chosen at construction picks which
 * EpisodeItemVertical action runs, and the clicked view is passed through unchanged.
 */
package com.example.myapplication;

import android.view.View;

/**
 * Listener genérico para botones del EpisodeItemVertical.
 * Cada instancia recibe el modo (número) para saber qué acción ejecutar.
 */
public final class EpisodeActionClickListener implements View.OnClickListener {

    public final EpisodeItemVertical vertical;
    public final int mode;

    public EpisodeActionClickListener(EpisodeItemVertical vertical, int mode) {
        this.mode = mode;
        this.vertical = vertical;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: EpisodeItemVertical.callOpenSelection(vertical, view); break;
            case 1: EpisodeItemVertical.callShowAppIconToast(vertical, view); break;
            case 2: EpisodeItemVertical.callOpenFavorites(vertical, view); break;
            case 3: EpisodeItemVertical.callOnAdultClicked(vertical, view); break;
            case 4: EpisodeItemVertical.callOnRefreshClicked(vertical, view); break;
            // Any mode other than 0 to 4, negatives included, falls through to logout.
            default: EpisodeItemVertical.callOnLogoutClicked(vertical, view); break;
        }
    }
}
