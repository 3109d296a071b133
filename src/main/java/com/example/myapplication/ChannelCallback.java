package com.example.myapplication;

/**
 * Click on a channel tile. The same role is named ChannelClickListener / FavoriteClickListener /
 * LogoutListener at some call sites; they use this interface.
 */
public interface ChannelCallback {
    void onChannelSelected(ChannelItem channel);
}
