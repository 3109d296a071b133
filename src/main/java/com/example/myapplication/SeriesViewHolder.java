/*
 * Keeps a series thumbnail and title and passes this holder, with fixed mode numbers, to shared
 * focus and click dispatchers. The owning SeriesListAdapter is kept in a public field.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final SeriesListAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;
    public SeriesViewHolder(SeriesListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.episode_thumbnail);
        title = itemView.findViewById(R.id.titleTextView);
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 10));
        itemView.setOnClickListener(new DispatchingClickListener(this, 24));
    }
}
