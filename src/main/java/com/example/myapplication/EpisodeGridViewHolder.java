/*
 * Binds a title and icon from the item layout and sends taps to a ClickDispatcher built with this
 * holder, the given callback and mode 3.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeGridViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public EpisodeGridViewHolder(View itemView, ItemClickCallback callback) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon_thumbnail);
        itemView.setOnClickListener(new ClickDispatcher(this, callback, 3));
    }
}
