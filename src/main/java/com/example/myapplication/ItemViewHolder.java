/*
 * Binds nothing itself; it finds the card's views and attaches click and focus dispatchers that
 * receive this holder, through which they reach the adapter.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

/**
 * Holder of one search result card (item_search_result): title, focus indicator and image.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the dispatchers can get from the holder to the adapter.
     */
    public final SearchResultsAdapter adapter;
    public final TextView title;
    public final View divider;
    public final ImageView image;

    public ItemViewHolder(SearchResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.item_result_title);
        divider = itemView.findViewById(R.id.item_result_indicator);
        image = itemView.findViewById(R.id.item_result_image);
        // Mode 20 (click) and mode 6 (focus) pick this holder's branches in the shared
        // dispatchers.
        itemView.setOnClickListener(new DispatchingClickListener(this, 20));
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 6));
    }
}
