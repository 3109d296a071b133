/*
 * Shows MovieCategoryItem entries as a grid of movie_item_layout cards, each with a name and a
 * thumbnail loaded by Glide.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

@Keep
public class SeriesGridAdapter extends RecyclerView.Adapter {
    private static final int ANIM_DURATION = 200;
    private static final float FOCUS_SCALE = 1.1F;
    private static final float NORMAL_SCALE = 1.0F;

    /**
     * Held by reference, so the grid reflects the caller's list as it is at each bind.
     */
    private final List<MovieCategoryItem> seriesList;
    private GridClickListener listener;

    public SeriesGridAdapter(List<MovieCategoryItem> seriesList, GridClickListener listener) {
        this.seriesList = seriesList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((GenericViewHolder) viewHolder, position);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_layout, parent, false);
        return new GenericViewHolder(view);
    }

    public void onBindViewHolder(GenericViewHolder holder, int position) {
        MovieCategoryItem category = seriesList.get(position);
        holder.title.setText(category.getName());
        View itemView = holder.itemView;
        // The gallery placeholder drawable shows while the thumbnail loads, and the request is
        // scoped to the item view's context.
        Glide.with(itemView.getContext()).load(category.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.thumbnail);

        // A new PlaceholderClickListener is set on each bind and replaces the one left from the
        // view's earlier use.
        itemView.setOnClickListener(new PlaceholderClickListener(3));
    }
}
