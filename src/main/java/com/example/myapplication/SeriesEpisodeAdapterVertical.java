package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapterVertical extends h0.z_2 {
    private final ArrayList<MovieItem> episodesList;
    private final ItemClickCallback clickListener;

    public SeriesEpisodeAdapterVertical(ArrayList<MovieItem> episodesList, ItemClickCallback clickListener) {
        this.episodesList = episodesList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return episodesList.size();
    }

    @Override
    public void onBindViewHolder(h0.Z_2 viewHolder, int position) {
        onBindViewHolder((ItemViewHolder3) viewHolder, position);
    }

    @Override
    public ItemViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_grid_item, parent, false);
        return new ItemViewHolder3(view, clickListener);
    }

    public void onBindViewHolder(ItemViewHolder3 holder, int position) {
        MovieItem episode = episodesList.get(position);
        holder.titleView.setText(episode.getName());
        com.bumptech.glide.b_2.e(holder.a.getContext()).n(episode.getIcono()).A(holder.imageView);
    }
}
