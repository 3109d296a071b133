/*
 * Turns a view's focus change into a visual effect chosen by mode. Modes 1, 4 and any value above
 * 4 animate scale, and modes 1 and 4 also animate elevation. Mode 2 copies focus into the selected
 * state. Mode 3 swaps the background, and mode 0 defers to the Netflix activity.
 */
package com.example.myapplication;

import android.view.View;

// Focus listener whose effect (animation, selection or background) depends on mode
public final class FocusBorderListener implements View.OnFocusChangeListener {
    public final int mode;
    public FocusBorderListener(int mode) { this.mode = mode; }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: PeliSeriesNetflixActivity.onViewFocusChange(v, hasFocus); break;
            case 1: // scale 1.1f / 1.0f, translationZ 5f / 0f
                if (hasFocus) {
                    v.animate().setDuration(150L).scaleX(1.1f).scaleY(1.1f).translationZ(5.0f).start();
                } else {
                    v.animate().setDuration(150L).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).start();
                }
                break;
            // Lets state-list drawables that react to selection follow focus as well.
            case 2: v.setSelected(hasFocus); break;
            case 3: {
                // Focused views get the bordered drawable; unfocused ones go back to a transparent
                // background.
                int borderRes = hasFocus ? R.drawable.generic_search_btn : android.R.color.transparent;
                v.setBackgroundResource(borderRes);
                break;
            }
            case 4:
                if (hasFocus) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).translationZ(4.0f).setDuration(200L).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(200L).start();
                }
                break;
            // Used by the keyboard keys with mode 5. Scale is animated around the view's center,
            // so a 100 px key grows by 5 px on each side, with no lift.
            default:
                if (hasFocus) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100L).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                }
                break;
        }
    }
}
