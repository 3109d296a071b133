/*
 * Handles long presses on channel rows. It declines with false while the holder's selected flag
 * from a key press is still set. Mode 0 passes the channel to a ChannelLongClickCallback owner.
 * Other modes ask FavoritesActivity, giving the holder's current adapter position, and return its
 * answer.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object owner;
    public final ChannelItem channel;
    public final int mode;
    public LongPressListener(RecyclerView.ViewHolder h, Object o, ChannelItem c, int mode) {
        holder = h; owner = o; channel = c; this.mode = mode; }
    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0: {
                if (((SelectableViewHolder) holder).selected) return false;
                ChannelItem channelItem = channel;
                ((ChannelLongClickCallback) owner).onChannelLongClicked(channelItem);
                // Returning true consumes the long press, so no click is fired after it.
                return true;
            }
            default: {
                FavoritesChannelViewHolder holder2 = (FavoritesChannelViewHolder) holder;
                if (holder2.selected) return false;
                // The position is read at press time, so it reflects moves in the list made since
                // binding.
                int position = holder2.getAdapterPosition();
                return FavoritesActivity.onItemLongClicked(((FavoritesHandler) owner).activity, channel, position);
            }
        }
    }
}
