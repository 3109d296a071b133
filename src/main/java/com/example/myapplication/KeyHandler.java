package com.example.myapplication;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that the screens attach with a mode (1 floating channel row, 3 movie poster,
 * 4 search box, 5 series side menu, 6 series card). The code names no key action for these
 * modes, so the key goes on to the view's default handling (D-pad focus moves, text input).
 */
public final class KeyHandler implements View.OnKeyListener {
    public final Object target;
    public final int mode;

    public KeyHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
