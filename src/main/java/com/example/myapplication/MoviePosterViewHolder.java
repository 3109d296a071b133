/*
 * Poster-only holder for MovieAdapter: it hides the title text and attaches focus, key and click
 * listeners that each receive this holder.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

public final class MoviePosterViewHolder extends RecyclerView.ViewHolder
{

    public final ImageView posterImage;
    /**
     * Kept so KeyHandler can reach adapter.activity to open the side menu.
     */
    public final MovieAdapter adapter;

    public MoviePosterViewHolder(MovieAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        posterImage = itemView.findViewById(R.id.title_thumbnail);
        TextView text = itemView.findViewById(R.id.title_text);
        // Layouts without a title_text view are allowed.
        if(text != null){
            text.setVisibility(View.GONE);
        }
        itemView.setOnFocusChangeListener(new FocusChangeDispatcher(this,itemView,1));
        // Mode 3 makes Left on position 0 open the side menu.
        itemView.setOnKeyListener(new KeyHandler(this,3));
        itemView.setOnClickListener(new DispatchingClickListener(this,16));
    }
}
