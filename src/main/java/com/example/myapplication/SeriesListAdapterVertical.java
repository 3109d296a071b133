/*
 * Binds SeriesItem entries to series_item_layout cards like SeriesListAdapter, but works from its
 * own shuffled and capped copy of the input. The order is fixed at construction, so positions stay
 * stable across rebinds. getSeriesList exposes that copy so position lookups match what is shown.
 * Holders are created with this adapter and can reach the click listener through getClickListener.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class SeriesListAdapterVertical extends RecyclerView.Adapter {

    private final List<SeriesItem> seriesList;
    private final SeriesVerticalClickListener clickListener;

    public SeriesListAdapterVertical(List<SeriesItem> seriesList, SeriesVerticalClickListener clickListener) {
        // Copying first leaves the caller's list in its original order.
        List<SeriesItem> tempList = new ArrayList<>(seriesList);
        Collections.shuffle(tempList); // Barajamos una vez al crear
        // Caps the list at 20000 items: an input of 25000 keeps 20000 random ones. Copying the
        // subList lets the full shuffled list be released.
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
    /**
     * Static accessor for the listener given at construction.
     */
    public static SeriesVerticalClickListener getClickListener(SeriesListAdapterVertical adapter) {
        return adapter.clickListener;
    }
    /**
     * Returns the shuffled, capped list that adapter positions refer to, not the list passed to
     * the constructor.
     */
    public List<SeriesItem> getSeriesList(){
        return this.seriesList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((SeriesVerticalViewHolder) viewHolder, position);
    }

    @Override
    public SeriesVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item_layout, parent, false);
        return new SeriesVerticalViewHolder(this, view);
    }

    public void onBindViewHolder(SeriesVerticalViewHolder holder, int position) {
        SeriesItem series = seriesList.get(position);
        holder.title.setText(series.getNombre());
        String icono = series.getIcono();
        ImageView iconView = holder.thumbnail;
        // Same image rule as SeriesListAdapter: a non-empty icon is loaded through Glide with full
        // disk caching and a center crop, and otherwise the thumbnail gets a dark gray fill.
        if (!TextUtils.isEmpty(icono)) {
            Glide.with(holder.itemView.getContext()).load(icono)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(iconView);
        } else {
            iconView.setImageResource(android.R.color.darker_gray);
        }
    }

    public void onViewFocusChanged(SeriesItem item) {
    }
}
