package com.example.myapplication;

/**
 * Long press on a channel tile (the hub's rows, ChannelListActivity's grid).
 */
public interface ChannelLongClickCallback {
    void onChannelLongClicked(ChannelItem channel);
}
