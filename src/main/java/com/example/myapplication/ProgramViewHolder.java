/*
 * Keeps a program thumbnail and its owning SeriesRowAdapter. It passes this holder, with fixed
 * mode numbers, to a focus dispatcher, a KeyHandler and a click dispatcher, so focus, key and
 * click events each reach their own handler.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;
import app.ui.textinput.DispatchingFocusListener;
import adapters.SeriesRowAdapter;

public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final SeriesRowAdapter owner;
    public ProgramViewHolder(SeriesRowAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        iconView = itemView.findViewById(R.id.imageViewThumbnail);
        itemView.setOnFocusChangeListener(new DispatchingFocusListener(this, 9));
        itemView.setOnKeyListener(new KeyHandler(this, 6));
        itemView.setOnClickListener(new DispatchingClickListener(this, 23));
    }
}
