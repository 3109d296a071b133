package com.example.myapplication;

/**
 * Holder genérico que referencia la PlayerActivity.
 */
public final class PlayerCallbacks implements CardTarget, SelectableItem
{

    public final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity)
    {
        this.activity = activity;
    }
}
