/*
 * Binds a list of ChannelItem to focusable cards with a name and a Glide-loaded icon, for both
 * touch and key input. Each bind installs key and click listeners, plus a long-press listener when
 * a callback was given. All three are built with mode 0 and carry the holder, the item and the
 * callback. FavoritesChannelAdapter builds the same listener classes with mode 1.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class ChannelAdapter extends RecyclerView.Adapter {

    private final List<ChannelItem> channelList;
    private final ChannelCallback clickListener;
    private final ChannelLongClickCallback longClickListener;
    private boolean isTvRemoteInput = false;

    public ChannelAdapter(List<ChannelItem> list, ChannelCallback channelCallback) {
        // Passes a null long-press callback, so bind never sets a long-click listener.
        this(list, channelCallback, null);
    }

    public ChannelAdapter(List<ChannelItem> list, ChannelCallback channelCallback, ChannelLongClickCallback longClickCallback) {
        this.channelList = list;
        this.clickListener = channelCallback;
        this.longClickListener = longClickCallback;
    }

    @Override
    public int getItemCount() {
        return this.channelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates SelectableViewHolder.
        onBindViewHolder((SelectableViewHolder) holder, i);
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        SelectableViewHolder holder = new SelectableViewHolder(itemView);
        // Every new holder starts with selected false.
        holder.selected = false;
        holder.titleView = itemView.findViewById(R.id.text_view_channel_name);
        holder.iconView = itemView.findViewById(R.id.image_view_icon);
        return holder;
    }

    public void onBindViewHolder(SelectableViewHolder holder, int i) {
        ChannelItem channelItem = this.channelList.get(i);
        ChannelCallback channelCallback = this.clickListener;
        ChannelLongClickCallback longClickCallback = this.longClickListener;

        String name = channelItem.getName();
        TextView textView = holder.titleView;
        textView.setText(name);

        View view = holder.itemView;
        // The placeholder shows until the icon loads, and centerCrop fills the icon view.
        com.bumptech.glide.Glide.with(view.getContext()).load(channelItem.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).centerCrop().into(holder.iconView);
        // Focusable so D-pad navigation can land on the card and key events reach the key
        // listener.
        view.setFocusable(true);

        view.setOnKeyListener(new KeyPressListener(holder, channelCallback, channelItem, 0));
        view.setOnClickListener(new ClickHandler(holder, channelCallback, channelItem, 0));

        // The callback field is final, so within one adapter either every card gets a long-press
        // listener or none does.
        if (longClickCallback != null) {
            view.setOnLongClickListener(new LongPressListener(holder, longClickCallback, channelItem, 0));
        }
    }
}
