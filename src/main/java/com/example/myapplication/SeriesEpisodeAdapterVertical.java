/*
 * Shows episodes as a grid of vertical_grid_item cells, each with a name and an icon loaded by
 * Glide. The click callback is given to each holder when it is created, not on bind.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapterVertical extends RecyclerView.Adapter {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((EpisodeGridViewHolder) viewHolder, position);
    }

    @Override
    public EpisodeGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_grid_item, parent, false);
        // Bind only sets the title and the image, so this is the one place the click callback
        // reaches a holder.
        return new EpisodeGridViewHolder(view, clickListener);
    }

    public void onBindViewHolder(EpisodeGridViewHolder holder, int position) {
        MovieItem episode = episodesList.get(position);
        holder.titleView.setText(episode.getName());
        // Glide cancels any pending load on a recycled icon view before starting this one, so a
        // fast scroll does not leave a stale image.
        Glide.with(holder.itemView.getContext()).load(episode.getIcono()).into(holder.iconView);
    }
}
