/*
 * Holds a series thumbnail and title. It passes this holder to a focus dispatcher and sets
 * separate press listeners on the row, in mode 0, and on the thumbnail, in mode 1.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingFocusListener;

public final class SeriesVerticalViewHolder extends RecyclerView.ViewHolder {
    public final SeriesListAdapterVertical adapter;
    public final ImageView thumbnail;
    public final TextView title;
    public SeriesVerticalViewHolder(SeriesListAdapterVertical adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.episode_thumbnail);
        title = itemView.findViewById(R.id.titleTextView);
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 11));
        // Under SeriesVerticalAdapter, each bind replaces these two click listeners with its own
        // recursive dispatcher.
        itemView.setOnClickListener(new SeriesVerticalPressListener(this, 0));
        thumbnail.setOnClickListener(new SeriesVerticalPressListener(this, 1));
    }
}
