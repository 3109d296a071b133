package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class SeriesListAdapterVertical extends h0.z_2 {

    private final List<SeriesItem> seriesList;
    private final SeriesVerticalClickListener clickListener;

    public SeriesListAdapterVertical(List<SeriesItem> seriesList, SeriesVerticalClickListener clickListener) {
        List<SeriesItem> tempList = new ArrayList<>(seriesList);
        Collections.shuffle(tempList); // Barajamos una vez al crear
        if (tempList.size() > 20000) {
            this.seriesList = new ArrayList<>(tempList.subList(0, 20000));
        } else {
            this.seriesList = tempList;
        }
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }
    public List<SeriesItem> getSeriesList(){
        return this.seriesList;
    }

    @Override
    public void onBindViewHolder(h0.Z_2 viewHolder, int position) {
        onBindViewHolder((SeriesVerticalViewHolder) viewHolder, position);
    }

    @Override
    public SeriesVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item_layout, parent, false);
        return new SeriesVerticalViewHolder(this, view);
    }

    public void onBindViewHolder(SeriesVerticalViewHolder holder, int position) {
        SeriesItem series = seriesList.get(position);
        holder.titleView.setText(series.getNombre());
        String icono = series.getIcono();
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
