/*
 * Holds a channel row's thumbnail and title and sends taps to a shared DispatchingClickListener
 * that is handed this holder and a fixed mode number. The holder keeps its MultiTypeAdapter in a
 * public field.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView title;
    public final ImageView thumbnail;
    public ChannelViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The row still reacts to clicks but cannot take focus itself, so d-pad navigation passes
        // over it.
        itemView.setFocusable(false);
        itemView.setClickable(true);
        thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
        title = itemView.findViewById(R.id.title);
        itemView.setOnClickListener(new DispatchingClickListener(this, 14));
    }
}
