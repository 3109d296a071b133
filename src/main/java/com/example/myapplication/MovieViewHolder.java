/*
 * Keeps a movie thumbnail and title and passes this holder, with fixed mode numbers, to shared
 * focus and click dispatchers. The owning MovieListAdapter stays available in a public field.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final MovieListAdapter adapter;
    public final TextView title;
    public final ImageView thumbnail;
    public MovieViewHolder(MovieListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
        title = itemView.findViewById(R.id.title);
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 4));
        itemView.setOnClickListener(new DispatchingClickListener(this, 12));
    }
}
