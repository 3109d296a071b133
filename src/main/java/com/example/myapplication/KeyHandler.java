package com.example.myapplication;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that the screens attach with a mode (1 floating channel row, 3 movie poster,
 * 4 search box, 5 series side menu, 6 series card). On a movie row's first poster, Left opens
 * the landscape movies screen's side menu, as Series.onKeyDown does for its first card; every
 * other key goes on to the view's default handling (D-pad focus moves, text input).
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
        if (mode == 3 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN
                && ((MoviePosterViewHolder) target).getAbsoluteAdapterPosition() == 0) {
            PeliSeriesNetflixActivity.openMenu(((MoviePosterViewHolder) target).adapter.activity, view);
            return true;
        }
        return false;
    }
}
