/*
 * Dialog button listener whose mode picks one of two EpisodeItemVertical handlers, passing on the
 * dialog and the index of the pressed button.
 */
package com.example.myapplication;

import android.content.DialogInterface;

/**
 * Listener para botones de diálogos que realizan acciones sobre EpisodeItemVertical.
 */
public final class EpisodeDialogActionListener implements DialogInterface.OnClickListener {

    public final EpisodeItemVertical vertical;
    public final int mode;

    public EpisodeDialogActionListener(EpisodeItemVertical vertical, int mode) {
        this.mode = mode;
        this.vertical = vertical;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                EpisodeItemVertical.callDismissUpdateDialog(vertical, dialog, which);
                break;
            // Every mode other than 0 confirms logout.
            default:
                EpisodeItemVertical.callOnLogoutConfirmed(vertical, dialog, which);
                break;
        }
    }
}
