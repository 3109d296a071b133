/*
 * Shows series categories as a list, one item_row_linear row per category with only its name
 * filled in. Each holder is created with a reference to this adapter.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class SeriesCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes the caller makes later show up after a notify
     * call.
     */
    private final List<SeriesCategory> categoryList;
    private MiniPlayerSeriesCallback listener;

    public SeriesCategoryAdapter(List<SeriesCategory> categoryList, MiniPlayerSeriesCallback listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public SeriesCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_linear, parent, false);
        return new SeriesCategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a SeriesCategoryViewHolder for every
        // view type.
        onBindViewHolder((SeriesCategoryViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(SeriesCategoryViewHolder holder, int position) {
        SeriesCategory category = categoryList.get(position);
        holder.titleView.setText(category.getNombre());
    }
}
