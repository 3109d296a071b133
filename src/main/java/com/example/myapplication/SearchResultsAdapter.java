/*
 * Shows search results in a RecyclerView, capped at visibleLimit entries plus one extra "more"
 * cell when the list is longer. getItemCount and getItemViewType apply the same cap rule, and
 * onCreateViewHolder and onBindViewHolder choose the holder and binding by that view type.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public final SearchActivity activity;
    public SearchActivityListener listener;
    public int visibleLimit = 20;
    
    public final ArrayList items;
    public final SearchActivityListener clickListener;

    public SearchResultsAdapter(SearchActivity searchActivity, ArrayList movieList, SearchActivityListener listener) {
        this.activity = searchActivity;
        this.items = movieList;
        this.clickListener = listener;
    }

    @Override
    public final int getItemCount() {
        // With 35 items and a limit of 20 the count is 21: positions 0 to 19 are results and
        // position 20 is the extra cell; with 20 or fewer items every item is shown and no extra
        // cell exists.
        return (this.items.size() > this.visibleLimit) ? (this.visibleLimit + 1) : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return (this.items.size() > this.visibleLimit && position == this.visibleLimit) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((TextItemViewHolder) holder).label.setText("MAS");
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Items are stored untyped and cast here, so the list must hold only SearchResultItem
            // objects.
            SearchResultItem item = (SearchResultItem) this.items.get(position);

            itemHolder.title.setText(item.name);
            // Selection is cleared on each bind because a recycled holder can keep the state from
            // the position it showed before.
            itemHolder.title.setSelected(false);
            itemHolder.divider.setSelected(false);
            
            Context context = itemHolder.itemView.getContext();
            Glide.with(context).load(item.icon).placeholder(android.R.drawable.ic_menu_gallery).into(itemHolder.image);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_more, parent, false);
            return new TextItemViewHolder(this, v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            return new ItemViewHolder(this, v);
        }
    }
}
