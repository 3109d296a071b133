package com.example.myapplication;

/**
 * Click on a channel tile.
 */
public interface ChannelCallback {
    void onChannelSelected(ChannelItem channel);
}
