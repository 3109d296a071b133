package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SeriesListAdapter extends h0.z_2 {

    private final List<SeriesItem> seriesList;
    private SeriesClickListener clickListener;

    public SeriesListAdapter(List<SeriesItem> seriesList, SeriesClickListener clickListener) {
        this.seriesList = seriesList;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(h0.Z_2 viewHolder, int position) {
        onBindViewHolder((SeriesViewHolder) viewHolder, position);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item_layout, parent, false);
        return new SeriesViewHolder(this, view);
    }

    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesItem s = seriesList.get(position);
        holder.titleView.setText(s.getNombre());
        String icono = s.getIcono();
        ImageView iconView = holder.iconView;
        if (!TextUtils.isEmpty(icono)) {
            ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.e(holder.a.getContext()).n(icono)
                    .d(u0.l_2.b)).e()).A(iconView);
        } else {
            iconView.setImageResource(android.R.color.darker_gray);
        }
    }

    public void onViewFocusChanged(SeriesItem item) {
    }
}
