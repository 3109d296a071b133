/*
 * Binds SeriesItem entries to series_item_layout cards, each with a title and a cropped thumbnail.
 * Holders are created with this adapter, and the static getSeriesList hands out the backing list.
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

import java.util.List;

@Keep
public class SeriesListAdapter extends RecyclerView.Adapter {

    private final List<SeriesItem> seriesList;
    private SeriesClickListener clickListener;

    public SeriesListAdapter(List<SeriesItem> seriesList, SeriesClickListener clickListener) {
        this.seriesList = seriesList;
        this.clickListener = clickListener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers index it with adapter
     * positions and see any later changes.
     */
    public static List getSeriesList(SeriesListAdapter adapter) {
        return adapter.seriesList;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((SeriesViewHolder) viewHolder, position);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item_layout, parent, false);
        return new SeriesViewHolder(this, view);
    }

    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesItem s = seriesList.get(position);
        holder.title.setText(s.getNombre());
        String icono = s.getIcono();
        ImageView iconView = holder.thumbnail;
        // A non-empty icon is loaded with DiskCacheStrategy.ALL, which keeps both the downloaded
        // image and the center-cropped result on disk. A null or empty icon skips the network and
        // fills the thumbnail with dark gray.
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
