/*
 * Plain channel row holder whose views stay null until assigned. Its selected flag is set by
 * KeyPressListener and read by the click and long-press listeners.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public boolean selected;
    public TextView titleView;
    public SelectableViewHolder(View itemView) { super(itemView); }
}
