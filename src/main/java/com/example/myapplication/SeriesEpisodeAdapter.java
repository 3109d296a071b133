package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapter extends h0.z_2 {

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
    public void onBindViewHolder(h0.Z_2 viewHolder, int position) {
        onBindViewHolder((EpisodeViewHolder) viewHolder, position);
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item_layout, parent, false);
        EpisodeViewHolder holder = new EpisodeViewHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.tvChapterTitle);
        return holder;
    }

    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        MovieItem episodio = episodesList.get(position);
        holder.titleView.setText(episodio.getName());

        holder.a.setOnClickListener(view -> onEpisodeClick(position, view));

    }

    private void onEpisodeClick(int i, View view) {
    }
}
