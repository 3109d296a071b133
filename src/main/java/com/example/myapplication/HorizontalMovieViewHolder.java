/*
 * Keeps a horizontal movie thumbnail and hands this holder, with fixed mode numbers, to a shared
 * focus dispatcher and a shared click dispatcher. The owning MovieListAdapterHorizontal is kept in
 * a public field.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

public final class HorizontalMovieViewHolder extends RecyclerView.ViewHolder {
    public final MovieListAdapterHorizontal adapter;
    public final ImageView thumbnail;
    public HorizontalMovieViewHolder(MovieListAdapterHorizontal adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 5));
        itemView.setOnClickListener(new DispatchingClickListener(this, 13));
    }
}
