package com.example.myapplication;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Listener de diálogos que delega en EpisodeItemVertical según el modo.
 */
public final class EpisodeDialogClickListener implements DialogInterface.OnClickListener {

    public final EpisodeItemVertical vertical;
    public final int mode;
    public final Object payload; // String or EditText depending on the mode

    public EpisodeDialogClickListener(EpisodeItemVertical vertical, Object payload, int mode) {
        this.mode = mode;
        this.vertical = vertical;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // payload is a String
                EpisodeItemVertical.callOnUpdateConfirmed(vertical, (String)payload, dialog, which);
                break;
            default:
                // payload is an EditText
                EditText passwordField = (EditText)payload;
                EpisodeItemVertical.callCheckAdultPassword(vertical, passwordField, dialog, which);
                break;
        }
    }
}
