package com.example.myapplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import format.TextFormatter;

import java.util.List;

/**
 * Adapter for the category list. The list is held by reference, so callers must change it in place
 * and then call a notify method.
 */
@Keep
public class MovieCategoryAdapter extends RecyclerView.Adapter {
    private final List<MovieCategoryItem> categoryList;
    private final CategoryListener listener;

    public MovieCategoryAdapter(List<MovieCategoryItem> categoryList, CategoryListener listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder always returns a CategoryViewHolder.
        onBindViewHolder((CategoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.item_movie_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        // Starts at -1 before the holder is bound to any position.
        holder.lastPosition = -1;
        holder.titleView = (TextView) view.findViewById(2131362461);
        return holder;
    }

    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        MovieCategoryItem item = categoryList.get(position);

        CategoryListener callback = this.listener;

        holder.titleView.setText(item.getName());

        // New listeners are set on every bind and replace those from the holder's previous use.
        ClickDispatcher clickedListener = new ClickDispatcher(holder, callback, 0);
        holder.itemView.setOnClickListener(clickedListener);

        holder.itemView.setOnFocusChangeListener(new FocusChangeDispatcher(holder, callback, 0));
    }
}
