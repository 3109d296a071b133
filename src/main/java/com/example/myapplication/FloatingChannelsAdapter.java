/*
 * Shows channels in RecyclerView rows inflated from item_floating_channel, each with its name, its
 * global index as text and an icon loaded by Glide. A null list becomes a new empty list;
 * otherwise the caller's list is used directly, so updateList, which clears and refills it in
 * place, also changes the caller's list. Each holder is given this adapter and reaches the
 * SelectableItem through the static getClickListener.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FloatingChannelsAdapter extends RecyclerView.Adapter {

    private final List<ChannelItem> channelList;
    private final SelectableItem clickListener;

    public FloatingChannelsAdapter(@Nullable List<ChannelItem> channels, SelectableItem listener) {
        this.channelList = channels != null ? channels : new ArrayList<>();
        this.clickListener = listener;
    }

    public static SelectableItem getClickListener(FloatingChannelsAdapter adapter) {
        return adapter.clickListener;
    }

    public void updateList(@Nullable List<ChannelItem> newChannels) {
        channelList.clear();
        if (newChannels != null) {
            channelList.addAll(newChannels);
        }
        // A full refresh is signalled because the whole content may have changed, which rebinds
        // every visible row.
        notifyDataSetChanged();
    }

    // Obtiene el ChannelItem por posición
    public ChannelItem getItem(int position) {
        // Positions outside the list, including RecyclerView.NO_POSITION (-1), give null instead
        // of throwing.
        return position >= 0 && position < channelList.size() ? channelList.get(position) : null;
    }

    @Override
    public FloatingChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_floating_channel, parent, false);
        return new FloatingChannelViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((FloatingChannelViewHolder) holder, position);
    }

    public void onBindViewHolder(FloatingChannelViewHolder holder, int position) {
        ChannelItem item = channelList.get(position);
        // Nombre, número global e icono del canal
        holder.title.setText(item.getName());
        // String.valueOf is needed: passing the int directly would pick setText(int), which reads
        // the number as a string resource id.
        holder.subtitle.setText(String.valueOf(item.getGlobalIndex()));
        // The gallery placeholder shows until Glide finishes loading the icon into the thumbnail.
        Glide.with(holder.itemView.getContext())
                .load(item.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

}
