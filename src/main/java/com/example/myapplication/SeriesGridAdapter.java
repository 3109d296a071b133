package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SeriesGridAdapter extends h0.z_2 {
    private static final int ANIM_DURATION = 200;
    private static final float FOCUS_SCALE = 1.1F;
    private static final float NORMAL_SCALE = 1.0F;

    private final List<MovieCategoryItem> seriesList;
    private GridClickListener listener;

    public SeriesGridAdapter(List<MovieCategoryItem> seriesList, GridClickListener listener) {
        this.seriesList = seriesList;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(h0.Z_2 viewHolder, int position) {
        onBindViewHolder((GenericViewHolder) viewHolder, position);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_layout, parent, false);
        return new GenericViewHolder(view);
    }

    public void onBindViewHolder(GenericViewHolder holder, int position) {
        MovieCategoryItem category = seriesList.get(position);
        holder.titleView.setText(category.getName());
        View itemView = holder.a;
        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.e(itemView.getContext()).n(category.getIcono())
                .k(android.R.drawable.ic_menu_gallery)).A(holder.iconView);

        itemView.setOnClickListener(new ButtonClickListener(3));
    }
}
