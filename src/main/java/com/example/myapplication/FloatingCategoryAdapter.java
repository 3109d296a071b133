/*
 * Binds a list of categories to RecyclerView rows inflated from item_floating_category, each
 * showing only the category name. The raw-typed onBindViewHolder casts every holder to
 * FloatingCategoryViewHolder and forwards to the typed overload. Each holder is given this
 * adapter, and the static getListener exposes the CardTarget for it.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class FloatingCategoryAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes show only
     * after a notify call on this adapter.
     */
    private final List<CategoryItem> categoryList;
    private final CardTarget listener;

    public FloatingCategoryAdapter(List<CategoryItem> categoryList, CardTarget listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    public static CardTarget getListener(FloatingCategoryAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public FloatingCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_floating_category, parent, false);
        return new FloatingCategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((FloatingCategoryViewHolder) holder, position);
    }

    public void onBindViewHolder(FloatingCategoryViewHolder holder, int position) {
        CategoryItem categoryItem = categoryList.get(position);
        holder.title.setText(categoryItem.getName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
