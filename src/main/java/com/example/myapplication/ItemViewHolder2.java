package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public int lastPosition;

    public ItemViewHolder2(final View view) {
        super(view);
    }
}
