/*
 * Forwards channel taps and long presses to static handlers on FavoritesActivity, passing along
 * the activity it was built with; the long-press result is returned unchanged.
 */
package com.example.myapplication;

public final class FavoritesHandler implements ChannelCallback, ChannelLongClickListener {
    public final FavoritesActivity activity;
    
    public FavoritesHandler(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onChannelSelected(ChannelItem channel) {
        FavoritesActivity.onItemClicked(activity, channel);
    }

    @Override
    public boolean onChannelLongClick(ChannelItem channel, int position) {
        return FavoritesActivity.onItemLongClicked(activity, channel, position);
    }
}
