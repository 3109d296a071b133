/*
 * Bare holder; its constructor leaves both view fields null, so the code creating it must assign
 * them.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyboardKeyViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailImage;
    public TextView titleText;

    public KeyboardKeyViewHolder(View itemView) {
        super(itemView);
    }
}
