/*
 * Handles a tap on a channel row, using a per-holder selected flag that KeyPressListener sets. In
 * mode 0 the holder must be a SelectableViewHolder, and the owner is the ChannelCallback to
 * notify. In any other mode the holder must be a FavoritesChannelViewHolder, and a non-null owner
 * must be a FavoritesHandler whose activity receives the channel.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickHandler implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object owner;
    public final ChannelItem channel;
    public final int mode;
    public ClickHandler(RecyclerView.ViewHolder h, Object o, ChannelItem c, int mode) {
        holder = h; owner = o; channel = c; this.mode = mode; }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                SelectableViewHolder selectable = (SelectableViewHolder) holder;
                // The flag is true only right after KeyPressListener handled enter or d-pad center
                // on this holder, so that press does not also trigger the callback here. The flag
                // is cleared either way, so the next tap goes through.
                if (!selectable.selected) {
                    ChannelCallback callback = (ChannelCallback) owner;
                    if (callback != null) callback.onChannelSelected(channel);
                }
                selectable.selected = false;
                break;
            }
            default: {
                FavoritesChannelViewHolder holder2 = (FavoritesChannelViewHolder) holder;
                if (!holder2.selected) {
                    ChannelCallback listener = (ChannelCallback) owner;
                    if (listener != null) {
                        FavoritesHandler handler2 = (FavoritesHandler) listener;
                        FavoritesActivity.onItemClicked(handler2.activity, channel);
                    }
                }
                holder2.selected = false;
                break;
            }
        }
    }
}
