/*
 * Binds a list of MovieItem to landscape cards in a RecyclerView. It loads each image with Glide
 * and sets the title when the holder has a title view. The list and the IndexCallback are kept as
 * given, and the static getters let code outside the class read them. onViewFocusChanged is an
 * empty hook that subclasses may override.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

@Keep
public class MovieListAdapter extends RecyclerView.Adapter {
    private final List<MovieItem> movieList;
    private final IndexCallback clickListener;

    public MovieListAdapter(List<MovieItem> movieList, IndexCallback clickListener) {
        this.movieList = movieList;
        this.clickListener = clickListener;
    }

    public static IndexCallback getClickListener(MovieListAdapter adapter) {
        return adapter.clickListener;
    }

    public static List<MovieItem> getMovieList(MovieListAdapter adapter) {
        return adapter.movieList;
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The framework calls this generic overload; the cast holds only because
        // onCreateViewHolder returns a MovieViewHolder.
        onBindViewHolder((MovieViewHolder) holder, position);
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_landscape, parent, false);
        return new MovieViewHolder(this, view);
    }

    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        MovieItem item = movieList.get(position);

        // Prefer the vertical icon, fall back to the horizontal one
        String imageUrl = !TextUtils.isEmpty(item.getIcono()) ? item.getIcono() : item.getIconoHorizontal();
        // TextUtils.isEmpty treats null and "" alike: an item with icono null and iconoHorizontal
        // "h.jpg" loads h.jpg. Glide caches both the source and the transformed image on disk,
        // keeps the memory cache on, and dontAnimate shows the image without a transition.
        Glide.with(holder.itemView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .dontAnimate()
                .centerCrop()
                .into(holder.thumbnail);
        TextView titleView = holder.title;
        // The title is checked before use, so a holder without a title view still shows its image.
        if (titleView != null) {
            titleView.setText(item.getName());
        }
    }

    // Hook for subclasses; does nothing by default
    public void onViewFocusChanged(MovieItem item){

    }




}
