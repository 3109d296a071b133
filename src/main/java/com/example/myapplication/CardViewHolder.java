/*
 * Holds one card row of MultiTypeAdapter. The constructor looks up the image and title views once,
 * adds a click listener to the row and to the image, and adds a focus listener to the row; each
 * listener gets this holder.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingFocusListener;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;

    public CardViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        adapter = multiTypeAdapter;
        ImageView imageView = view.findViewById(R.id.itemCardImage);
        thumbnail = imageView;
        title = view.findViewById(R.id.itemCardTitle);
        view.setOnClickListener(new ViewHolderClickListener(this, 0));
        // The image gets its own listener object with mode 1, so taps on the image go to it rather
        // than to the row's mode-0 listener.
        imageView.setOnClickListener(new ViewHolderClickListener(this, 1));
        view.setOnFocusChangeListener(new DispatchingFocusListener(this, 7));
    }
}
