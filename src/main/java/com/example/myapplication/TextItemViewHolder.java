/*
 * The holder looks up the label once when it is built and hands row clicks to a shared dispatcher.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

/**
 * Holder of the "MAS" row (item_search_more) that shows more search results.
 */
public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultsAdapter adapter;
    public final TextView label;

    public TextItemViewHolder(SearchResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = itemView.findViewById(R.id.item_more_label);
        // The dispatcher gets this holder and code 19, so the row's click is handled outside this
        // class.
        itemView.setOnClickListener(new DispatchingClickListener(this, 19));
    }
}
