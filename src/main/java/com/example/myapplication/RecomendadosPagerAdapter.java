package com.example.myapplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import util.TextFormatter;

@Keep
public class RecomendadosPagerAdapter extends h0.z_2<RecomendadosViewHolder> {

    private List<SeriesItem> recomendadosList;
    private ViewPager2 viewPager;
    private Marker clickListener;

    public RecomendadosPagerAdapter(List<SeriesItem> recomendadosList, ViewPager2 viewPager,
                                    Marker clickListener) {
        this.recomendadosList = recomendadosList;
        this.viewPager = viewPager;
        this.clickListener = clickListener;
    }

    public static Marker getClickListener(RecomendadosPagerAdapter adapter) {
        return adapter.clickListener;
    }

    public static List getRecomendadosList(RecomendadosPagerAdapter adapter) {
        return adapter.recomendadosList;
    }

    @Override
    public RecomendadosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.recomendado_list_item, parent, false);
        return new RecomendadosViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecomendadosViewHolder holder, int position) {
        SeriesItem item = recomendadosList.get(position);

        View view = holder.a;
        com.bumptech.glide.k_2 request =
                (com.bumptech.glide.k_2) com.bumptech.glide.b_2.e(view.getContext())
                        .n(item.getLogoHorizontal())
                        .k(android.R.color.darker_gray);
        request.A(holder.posterImage);

        String pngUrl = item.getIconPng();
        ImageView badgeImageView = holder.badgeImage;

        if (pngUrl != null && !item.getIconPng().isEmpty()) {
            request = (com.bumptech.glide.k_2) com.bumptech.glide.b_2.e(view.getContext())
                    .n(item.getIconPng())
                    .k(android.R.color.darker_gray);
            request.A(badgeImageView);
            badgeImageView.setVisibility(View.VISIBLE);
        } else {
            badgeImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return recomendadosList.size();
    }
}
