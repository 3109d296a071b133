/*
 * Holds one episode row's number and title views along with the adapter that owns it. The click
 * listener is installed once here at creation, not on every bind, with this holder as its
 * argument.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final EpisodesAdapter adapter;
    public final TextView numberText;
    public final TextView titleText;

    public EpisodeViewHolder(final EpisodesAdapter episodesAdapter, final View itemView) {
        super(itemView);
        adapter = episodesAdapter;
        numberText = itemView.findViewById(R.id.episode_number);
        titleText = itemView.findViewById(R.id.episode_title);
        itemView.setOnClickListener(new DispatchingClickListener(this, 8));
    }
}
