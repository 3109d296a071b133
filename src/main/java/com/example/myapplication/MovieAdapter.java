/*
 * RecyclerView adapter that shows one poster per MovieItem in the given list, inflating item_movie
 * rows through the activity and loading images with Glide. The list is held by reference, so its
 * size and contents at bind time are what count.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adaptador para las películas.
 */
public final class MovieAdapter extends RecyclerView.Adapter
{

    public final PeliSeriesNetflixActivity activity;
    /**
     * Raw list whose elements must all be MovieItem, because onBindViewHolder casts them without
     * checking.
     */
    public final ArrayList items;
    public final String title;

    public MovieAdapter(PeliSeriesNetflixActivity activity, ArrayList items, String title)
    {
        super();
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    public int getItemCount()
    {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MoviePosterViewHolder movieHolder = (MoviePosterViewHolder) holder;
        MovieItem item = (MovieItem) items.get(position);
        String imageUrl;
        // Prefers the vertical icon and falls back to the horizontal one when the vertical one is
        // null or empty.
        if(TextUtils.isEmpty(item.getIcono())){
            imageUrl = item.getIconoHorizontal();
        } else {
            imageUrl = item.getIcono();
        }
        // The system gallery icon shows while the image loads.
        Glide.with(movieHolder.itemView.getContext()).load(imageUrl).placeholder(android.R.drawable.ic_menu_gallery).into(movieHolder.posterImage);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_movie, parent, false);
        // The holder receives the adapter as well as the inflated row view.
        return new MoviePosterViewHolder(this, itemView);
    }
}
