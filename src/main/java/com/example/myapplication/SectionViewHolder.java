/*
 * Holds a section title and a nested RecyclerView; the constructor sets neither, so the creator
 * must assign both.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public SectionViewHolder(View itemView) { super(itemView); }
}
