/*
 * Abstract RecyclerView adapter that shows MovieItem entries as landscape cards, with images
 * loaded by Glide and the placeholder as a fallback. Subclasses must implement onViewFocusChanged,
 * which takes both the item and its position. The list is kept by reference and exposed through a
 * static getter, so callers that change it must notify the adapter.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

@Keep
public abstract class MovieListAdapterHorizontal extends RecyclerView.Adapter {
    private List<MovieItem> movieList;
    private HorizontalMovieClickListener clickListener;

    public MovieListAdapterHorizontal(List<MovieItem> movieList, HorizontalMovieClickListener clickListener) {
        this.movieList = movieList;

    }

    public static List<MovieItem> getMovieList(MovieListAdapterHorizontal horizontal) {
        return horizontal.movieList;
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((HorizontalMovieViewHolder) holder, position);
    }

    /**
     * Subclasses supply this; unlike the hook in MovieListAdapter, it also receives the position.
     */
    public abstract void onViewFocusChanged(MovieItem item, int position);

    @NonNull
    @Override
    public HorizontalMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_landscape, parent, false);
        return new HorizontalMovieViewHolder(this, view);
    }

    public void onBindViewHolder(@NonNull HorizontalMovieViewHolder holder, int position) {
        MovieItem item = movieList.get(position);

        // Prefer the vertical icon, fall back to the horizontal one
        String imageUrl = item.getIcono() != null && !item.getIcono().isEmpty() ? item.getIcono() : item.getIconoHorizontal();
        // Uses the same icon choice as MovieListAdapter, with an explicit null-or-empty check. No
        // disk cache strategy or crop is set, so Glide's defaults apply, and no title is bound
        // here.
        Glide.with(holder.itemView.getContext()).load(imageUrl)
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.thumbnail);

    }


}
