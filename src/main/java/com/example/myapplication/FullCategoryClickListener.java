/*
 * Sends a click to FullCategoryVertical by a mode fixed at construction: mode 0 runs the search
 * handler and any other mode runs the back handler, so one class serves two buttons.
 */
package com.example.myapplication;

import android.view.View;

public final class FullCategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final FullCategoryVertical owner;

    public FullCategoryClickListener(FullCategoryVertical owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.mode != 0) {
            FullCategoryVertical.onBackClicked(this.owner, v);
        } else {
            FullCategoryVertical.onSearchClicked(this.owner, v);
        }
    }
}
