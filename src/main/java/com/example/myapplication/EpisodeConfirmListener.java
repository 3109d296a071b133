package com.example.myapplication;

import android.content.DialogInterface;

/**
 * Listener de diálogos que delega en EpisodeItemVertical.
 */
public final class EpisodeConfirmListener implements DialogInterface.OnClickListener {


    public void onClick(DialogInterface dialog, int which) {
        EpisodeItemVertical.callDismissDialog(dialog, which);
    }
}
