/*
 * Plain holder; titleView and lastPosition stay unset until the code creating or binding it fills
 * them.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public int lastPosition;

    public MovieCategoryViewHolder(final View view) {
        super(view);
    }
}
