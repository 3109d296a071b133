/*
 * Outer list of categories. Each row shows the category name and hosts its own horizontal
 * RecyclerView with a ChannelAdapter over that category's samples. The click and long-click
 * callbacks given here are passed unchanged to every nested adapter, so one pair of handlers
 * serves all rows.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the caller's later edits show only after the adapter is notified.
     */
    private List<CategoryItem> categoryList;
    private final ChannelCallback channelClickListener;
    private final ChannelLongClickCallback channelLongClickListener;

    public CategoryAdapter(List<CategoryItem> list, ChannelCallback channelCallback, ChannelLongClickCallback longClickCallback) {
        this.categoryList = list;
        this.channelClickListener = channelCallback;
        this.channelLongClickListener = longClickCallback;
    }

    @Override
    public int getItemCount() {
        return this.categoryList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // With the raw Adapter type this is the framework's entry point; the cast holds because
        // onCreateViewHolder only creates SectionViewHolder.
        onBindViewHolder((SectionViewHolder) holder, i);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_container, viewGroup, false);
        SectionViewHolder sectionViewHolder = new SectionViewHolder(itemView);
        sectionViewHolder.titleView = itemView.findViewById(R.id.category_title);
        sectionViewHolder.recyclerView = itemView.findViewById(R.id.recycler_view_category_channels);
        return sectionViewHolder;
    }

    public void onBindViewHolder(SectionViewHolder sectionViewHolder, int i) {
        CategoryItem categoryItem = this.categoryList.get(i);
        ChannelCallback channelCallback = this.channelClickListener;
        ChannelLongClickCallback longClickCallback = this.channelLongClickListener;
        String name = categoryItem.getName();
        TextView textView = sectionViewHolder.titleView;
        textView.setText(name);
        RecyclerView recyclerView = sectionViewHolder.recyclerView;
        // A new layout manager and a new ChannelAdapter are made on every bind, so a recycled row
        // starts its horizontal list from scratch. It does not keep the previous category's scroll
        // position.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new ChannelAdapter(categoryItem.getSamples(), channelCallback, longClickCallback));
    }
}
