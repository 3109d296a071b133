/*
 * Marks a portrait series row as pressed when it is clicked. Each click reads the holder's adapter
 * at that moment, so a click listener set on the adapter later is still seen.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SeriesVerticalPressListener implements View.OnClickListener {
    /**
     * The row's holder; its adapter and current position are read at click time, not when the
     * listener is built.
     */
    public final SeriesVerticalViewHolder holder;
    public final int mode;
    public SeriesVerticalPressListener(SeriesVerticalViewHolder holder, int mode) { this.holder = holder; this.mode = mode; }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                SeriesVerticalViewHolder h = holder;
                // The adapter's click listener is read through a static accessor that takes the
                // adapter.
                SeriesListAdapterVertical adapter = h.adapter;
                // Both modes only set the pressed state, and only when the adapter has a click
                // listener and the holder still has a position.
                if (SeriesListAdapterVertical.getClickListener(adapter) != null && h.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Only the view's pressed state changes; this method calls no item callback.
                    v.setPressed(true);
                }
                break;
            }
            default: {
                SeriesVerticalViewHolder h = holder;
                SeriesListAdapterVertical adapter = h.adapter;
                if (SeriesListAdapterVertical.getClickListener(adapter) != null && h.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    v.setPressed(true);
                }
                break;
            }
        }
    }
}
