/*
 * Lists episodes as plain titles from chapter_item_layout. Each row gets a click listener at bind
 * time.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapter extends RecyclerView.Adapter {

    private ArrayList<MovieItem> episodesList;
    private MiniPlayerSeriesVerticalCallback onEpisodeClickListener;

    public SeriesEpisodeAdapter(ArrayList<MovieItem> episodesList, MiniPlayerSeriesVerticalCallback listener) {
        this.episodesList = episodesList;
    }

    @Override
    public int getItemCount() {
        return episodesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((TitleViewHolder) viewHolder, position);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item_layout, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        // titleView is assigned here after construction, and onBindViewHolder relies on it being
        // set.
        holder.titleView = view.findViewById(R.id.tvChapterTitle);
        return holder;
    }

    public void onBindViewHolder(TitleViewHolder holder, int position) {
        MovieItem episodio = episodesList.get(position);
        holder.titleView.setText(episodio.getName());

        // The lambda captures position at bind time, so if items move without a rebind, a click
        // reports the old position. Each rebind replaces the previous listener.
        holder.itemView.setOnClickListener(view -> onEpisodeClick(position, view));

    }

    private void onEpisodeClick(int position, View view) {
    }
}
