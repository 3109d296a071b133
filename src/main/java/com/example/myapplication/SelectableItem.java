package com.example.myapplication;

/**
 * Listener type of FloatingChannelsAdapter; the dispatchers reach the player through
 * PlayerCallbacks.activity, so no method is called through it.
 */
public interface SelectableItem {
}
