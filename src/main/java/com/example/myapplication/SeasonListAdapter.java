/*
 * Shows a list of seasons, one row per SeasonItem, displaying its name. The selection listener is
 * held privately, and SeasonViewHolder reaches it through the static getListener.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class SeasonListAdapter extends RecyclerView.Adapter<SeasonViewHolder> {
    private final OnItemSelectedListener listener;
    private final List<SeasonItem> seasonList;

    public SeasonListAdapter(List<SeasonItem> list, OnItemSelectedListener onItemSelectedListener) {
        this.seasonList = list;
        this.listener = onItemSelectedListener;
    }

    /**
     * Static accessor, so code outside this class can read the private listener without a getter
     * on each instance.
     */
    public static OnItemSelectedListener getListener(SeasonListAdapter adapter) {
        return adapter.listener;
    }

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.seasonList.size();
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(SeasonViewHolder seasonViewHolder, int position) {
        seasonViewHolder.titleView.setText(this.seasonList.get(position).getNombre());
    }

    @Override // RecyclerView.Adapter
    public SeasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without adding it to the list.
        return new SeasonViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_temporada, viewGroup, false));
    }
}
