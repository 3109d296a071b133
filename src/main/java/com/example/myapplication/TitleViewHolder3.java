package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

public final class TitleViewHolder3 extends ItemHolder {
    public ImageView thumbnailImage;
    public TextView titleText;

    public TitleViewHolder3(View itemView) {
        super(itemView);
    }
}
