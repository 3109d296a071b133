/*
 * Row holder for favorites whose views stay null until the creator assigns them. The key, click
 * and long-press listeners share its selected flag.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoritesChannelViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public boolean selected;
    public TextView titleView;
    public FavoritesChannelViewHolder(View itemView) { super(itemView); }
}
