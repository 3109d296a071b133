/*
 * Handles key presses on a channel row. On key-down of enter or d-pad center it sets the holder's
 * selected flag and notifies the owner. Mode 0 expects a SelectableViewHolder with a
 * ChannelCallback owner. Other modes use the favorites activity instead. The flag tells
 * ClickHandler and LongPressListener that the press was already handled.
 */
package com.example.myapplication;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Handles the confirm keys (enter / d-pad center) on a channel row
public final class KeyPressListener implements View.OnKeyListener {
    public final RecyclerView.ViewHolder holder;
    public final Object owner;
    public final ChannelItem channel;
    public final int mode;
    public KeyPressListener(RecyclerView.ViewHolder h, Object o, ChannelItem c, int mode) {
        holder = h; owner = o; channel = c; this.mode = mode; }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                SelectableViewHolder selectable = (SelectableViewHolder) holder;
                // Any other key or action, including the matching key-up, breaks out and returns
                // false, so the view's default key handling runs.
                if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) break;
                // Set before notifying, so a click that follows on this holder skips its callback
                // and a long press is declined.
                selectable.selected = true;
                ChannelCallback callback = (ChannelCallback) owner;
                if (callback != null) callback.onChannelSelected(channel);
                return true;
            }
            default: {
                // In this mode the holder must be a FavoritesChannelViewHolder and the owner a
                // FavoritesHandler.
                FavoritesChannelViewHolder holder2 = (FavoritesChannelViewHolder) holder;
                // Applies the same filter as mode 0: only key-down of enter or d-pad center goes
                // on.
                if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) break;
                holder2.selected = true;
                ChannelCallback listener = (ChannelCallback) owner;
                if (listener != null) {
                    FavoritesHandler handler2 = (FavoritesHandler) listener;
                    FavoritesActivity.onItemClicked(handler2.activity, channel);
                }
                return true;
            }
        }
        return false;
    }
}
