/*
 * Shows a movie poster with a play overlay. Both the row and its details button call openDetails.
 * openDetails looks up the bound MovieItem and reaches the activity through the adapter owner's
 * target. Unless the item is a series, it stores the item as JSON in a static field and starts the
 * vertical mini player.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.dispatch.CallbackAdapter;
import com.google.gson.JsonObject;

public final class MovieItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView playView;
    public final ImageView posterView;

    public MovieItemViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        posterView = itemView.findViewById(R.id.image_movie);
        playView = itemView.findViewById(R.id.image_play);
        MaterialButton detailsButton = itemView.findViewById(R.id.button_details);
        itemView.setOnClickListener(new ItemClickListener(this, 0));
        detailsButton.setOnClickListener(new ItemClickListener(this, 1));
    }

    // Opens the mini player with the item's data unless the item is a series
    public void openDetails() {
        int position = getAdapterPosition();
        // NO_POSITION is returned while the holder is being removed or before layout, so a tap at
        // that moment does nothing.
        if (position == RecyclerView.NO_POSITION) return;
        CallbackAdapter callback = (CallbackAdapter) adapter.owner;
        if (callback == null) return;
        MovieItem item = (MovieItem) adapter.items.get(position);
        Context context = (PeliSeriesVertical) callback.target;
        // A null type does not match "SERIE", so it is treated as a movie and opens the player.
        if (!"SERIE".equalsIgnoreCase(item.getType())) {
            JsonObject json = new JsonObject();
            json.addProperty("name", item.getName());
            json.addProperty("descripcion", item.getDescripcion());
            json.addProperty("url", item.getUrl());
            json.addProperty("icono", item.getIcono());
            // The player gets the data only through this static field, not through intent extras,
            // so the field must be set before startActivity.
            WatchProgressUtils.movieJson = json.toString();
            context.startActivity(new Intent(context, MiniPlayerMoviesVertical.class));
        }
    }
}
