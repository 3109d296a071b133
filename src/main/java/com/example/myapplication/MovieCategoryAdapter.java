/*
 * Shows category names in a RecyclerView. Each row is inflated from item_movie_category and its
 * title view is cached on the holder; on bind the name is set and new click and focus dispatchers
 * are attached with the holder and the shared selection callback. The constructor keeps the given
 * list itself, not a copy, so callers change it in place and then call notifyDataSetChanged.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class MovieCategoryAdapter extends RecyclerView.Adapter {
    private final List<MovieCategoryItem> categoryList;
    private final CategorySelectionCallback listener;

    public MovieCategoryAdapter(List<MovieCategoryItem> categoryList, CategorySelectionCallback listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder always returns an MovieCategoryViewHolder.
        onBindViewHolder((MovieCategoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public MovieCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_category, parent, false);
        MovieCategoryViewHolder holder = new MovieCategoryViewHolder(view);
        // lastPosition starts at RecyclerView.NO_POSITION (-1) rather than 0, so it cannot be
        // mistaken for the first row.
        holder.lastPosition = RecyclerView.NO_POSITION;
        holder.titleView = view.findViewById(R.id.textCategoryName);
        return holder;
    }

    public void onBindViewHolder(@NonNull MovieCategoryViewHolder holder, int position) {
        MovieCategoryItem item = categoryList.get(position);

        CategorySelectionCallback callback = this.listener;

        holder.titleView.setText(item.getName());

        ClickDispatcher clickedListener = new ClickDispatcher(holder, callback, 0);
        // The listeners are replaced on every bind, so a recycled holder does not keep the
        // dispatcher built for the item it showed before.
        holder.itemView.setOnClickListener(clickedListener);

        holder.itemView.setOnFocusChangeListener(new FocusChangeDispatcher(holder, callback, 0));
    }
}
