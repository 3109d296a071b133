/*
 * Holds one category row of a series list. It keeps its adapter and title view, and gives the item
 * view a focus listener and a click listener built with this holder and fixed codes.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;

public final class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {
    public final SeriesCategoryAdapter adapter;
    public final TextView titleView;

    public SeriesCategoryViewHolder(final SeriesCategoryAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // titleView is null when the item layout has no R.id.titleTextView.
        this.titleView = view.findViewById(R.id.titleTextView);
        view.setOnFocusChangeListener(new DispatchingFocusListener(this , 8));
        view.setOnClickListener(new DispatchingClickListener(this,22));
    }
}
