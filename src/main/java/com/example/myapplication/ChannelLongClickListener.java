package com.example.myapplication;

/**
 * Long press on a favorites tile; the result says whether the press was consumed.
 */
public interface ChannelLongClickListener {
    boolean onChannelLongClick(ChannelItem channel, int position);
}
