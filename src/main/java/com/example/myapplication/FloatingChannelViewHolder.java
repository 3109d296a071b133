/*
 * Holds one channel row of FloatingChannelsAdapter. The constructor caches the logo, name and
 * category views and attaches click, focus-change and key listeners to the row; each is built with
 * this holder, so it can reach the adapter and the bound position.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

public final class FloatingChannelViewHolder extends RecyclerView.ViewHolder {
    public final FloatingChannelsAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;

    public FloatingChannelViewHolder(FloatingChannelsAdapter owner, View view) {
        super(view);
        this.adapter = owner;
        this.thumbnail = view.findViewById(R.id.imageChannelLogo);
        this.title = view.findViewById(R.id.textChannelName);
        this.subtitle = view.findViewById(R.id.textChannelCategory);

        view.setOnClickListener(new DispatchingClickListener(this, 10));
        view.setOnFocusChangeListener(new DispatchingFocusListener(this, 3));
        // The framework offers key presses to a set OnKeyListener before the view's own key
        // handling; here they go to KeyHandler in mode 1.
        view.setOnKeyListener(new KeyHandler(this, 1));
    }
}
