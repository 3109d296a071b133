/*
 * A minimal view holder: the constructor leaves titleView null, so whoever uses it has to assign
 * it first.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleViewHolder(final View view) {
        super(view);
    }
}
