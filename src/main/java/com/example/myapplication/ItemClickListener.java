/*
 * Sends a click to the holder's openDetails. Both modes run the same action, so the row and its
 * details button behave alike.
 */
package com.example.myapplication;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MovieItemViewHolder holder;
    public final int mode;
    public ItemClickListener(MovieItemViewHolder holder, int mode) { this.holder = holder; this.mode = mode; }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: holder.openDetails(); break;
            default: holder.openDetails(); break;
        }
    }
}
