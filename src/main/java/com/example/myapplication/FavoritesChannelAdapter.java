/*
 * Backs a list of favorite channels. Each card shows a name and icon and is wired to the click,
 * key and optional long-press callbacks given at construction. The listeners are rebuilt on every
 * bind, so each one refers to the item now at that position.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Same row binding as ChannelAdapter, for the favorites grid: it uses the item_channel2 layout,
 * FavoritesChannelViewHolder, and ChannelCallback and ChannelLongClickListener callbacks, and builds
 * its listeners with mode 1.
 */
@Keep
public class FavoritesChannelAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount follows its current size.
     */
    private final List<ChannelItem> channelList;
    private final ChannelCallback clickListener;
    /**
     * Typed as ChannelLongClickListener, not the ChannelLongClickCallback type that ChannelAdapter
     * takes.
     */
    private final ChannelLongClickListener longClickListener;

    public FavoritesChannelAdapter(List<ChannelItem> list, ChannelCallback channelClickListener) {
        // Passes a null long-press callback, so bind never sets a long-click listener.
        this(list, channelClickListener, null);
    }

    public FavoritesChannelAdapter(List<ChannelItem> list, ChannelCallback channelClickListener, ChannelLongClickListener channelLongClickListener) {
        this.channelList = list;
        this.clickListener = channelClickListener;
        this.longClickListener = channelLongClickListener;
    }

    @Override
    public int getItemCount() {
        return this.channelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates FavoritesChannelViewHolder.
        onBindViewHolder((FavoritesChannelViewHolder) holder, i);
    }

    @Override
    public FavoritesChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel2, viewGroup, false);
        FavoritesChannelViewHolder titleViewHolder2 = new FavoritesChannelViewHolder(itemView);
        // Every new holder starts with selected false.
        titleViewHolder2.selected = false;
        titleViewHolder2.titleView = itemView.findViewById(R.id.text_view_channel_name);
        titleViewHolder2.iconView = itemView.findViewById(R.id.image_view_icon);
        return titleViewHolder2;
    }

    public void onBindViewHolder(FavoritesChannelViewHolder titleViewHolder2, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        ChannelCallback channelClickListener = this.clickListener;
        ChannelLongClickListener channelLongClickListener = this.longClickListener;

        String name = channelItem.getName();
        TextView textView = titleViewHolder2.titleView;
        textView.setText(name);

        View view = titleViewHolder2.itemView;
        // Glide is started from the item view's context, so the load follows that context's
        // lifecycle; the placeholder shows until the icon arrives.
        com.bumptech.glide.Glide.with(view.getContext()).load(channelItem.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).centerCrop().into(titleViewHolder2.iconView);
        // Focusable so D-pad navigation can reach the card and key events reach the key listener.
        view.setFocusable(true);

        // These are the same listener classes ChannelAdapter uses, built here with mode 1 instead
        // of 0.
        view.setOnKeyListener(new KeyPressListener(titleViewHolder2, channelClickListener, channelItem, 1));
        view.setOnClickListener(new ClickHandler(titleViewHolder2, channelClickListener, channelItem, 1));

        // The callback field is final, so within one adapter either every card gets a long-press
        // listener or none does.
        if (channelLongClickListener != null) {
            view.setOnLongClickListener(new LongPressListener(titleViewHolder2, channelLongClickListener, channelItem, 1));
        }
    }
}
