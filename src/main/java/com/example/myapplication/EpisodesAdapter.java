/*
 * Binds a list of EpisodeItem to rows inflated from item_episode, each showing "Episodio" plus the
 * number and then the title. Because it extends the raw RecyclerView.Adapter, the framework's
 * onBindViewHolder(ViewHolder, int) casts the holder and passes it to the typed overload. The
 * selection listener is only stored here and handed out through getListener.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class EpisodesAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, not copied, so the caller's later changes appear on the next
     * bind.
     */
    private final List<EpisodeItem> episodeList;
    private final OnPositionSelectedListener listener;

    public EpisodesAdapter(List<EpisodeItem> episodeList, OnPositionSelectedListener listener) {
        this.episodeList = episodeList;
        this.listener = listener;
    }

    public static OnPositionSelectedListener getListener(EpisodesAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EpisodeViewHolder instances.
        onBindViewHolder((EpisodeViewHolder) holder, position);
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(this, view);
    }

    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        EpisodeItem episode = episodeList.get(position);
        // An episode numbered 3 shows as "Episodio 3".
        holder.numberText.setText("Episodio " + episode.getNumero());
        holder.titleText.setText(episode.getTitulo());
    }
}
