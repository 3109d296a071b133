/*
 * Dialog key listener that hands each key event to EpisodeItemVertical.callIsBackKey, whose
 * boolean result tells the dialog whether the key was consumed.
 */
package com.example.myapplication;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener de teclas para diálogos del EpisodeItemVertical.
 */
public final class EpisodeKeyListener implements DialogInterface.OnKeyListener {


    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return EpisodeItemVertical.callIsBackKey(dialog, keyCode, event);
    }
}
