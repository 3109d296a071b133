package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

/**
 * Holder for a category row of the player's floating panel: a click selects the category and
 * lists its channels, focus marquees the name and previews that category's channels.
 */
public final class FloatingCategoryViewHolder extends RecyclerView.ViewHolder {
    public final FloatingCategoryAdapter adapter;
    public final TextView title;

    public FloatingCategoryViewHolder(FloatingCategoryAdapter owner, View view) {
        super(view);
        this.adapter = owner;
        this.title = view.findViewById(R.id.textFloatingCategory);

        view.setOnClickListener(new DispatchingClickListener(this, 9));
        view.setOnFocusChangeListener(new DispatchingFocusListener(this, 2));
    }
}
