package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder3 extends RecyclerView.ViewHolder {
    public ImageView thumbnailImage;
    public TextView titleText;

    public TitleViewHolder3(View itemView) {
        super(itemView);
    }
}
