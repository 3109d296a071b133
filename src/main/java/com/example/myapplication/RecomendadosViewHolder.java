/*
 * Holds one recommendation card's cover and badge images and keeps a reference to its pager
 * adapter. The play button's listener is set once here at construction, not on each bind. That
 * listener is a DispatchingClickListener given this holder and mode 18.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

import com.google.android.material.button.MaterialButton;

public final class RecomendadosViewHolder extends RecyclerView.ViewHolder {

    public final RecomendadosPagerAdapter pagerAdapter;
    public final ImageView posterImage;
    public final ImageView badgeImage;

    public RecomendadosViewHolder(RecomendadosPagerAdapter recomendadosPagerAdapter, View view) {
        super(view);
        pagerAdapter = recomendadosPagerAdapter;
        posterImage = view.findViewById(R.id.image_cover);
        badgeImage = view.findViewById(R.id.image_badge);
        ((MaterialButton) view.findViewById(R.id.button_play)).setOnClickListener(new DispatchingClickListener(this, 18));
    }
}
