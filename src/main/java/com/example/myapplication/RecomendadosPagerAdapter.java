/*
 * Supplies ViewPager2 pages for a list of recommended SeriesItem entries. Each page shows a
 * horizontal logo and, when one is set, a small badge icon, both loaded with Glide. Each view
 * holder is built with a reference to this adapter, and the two static getters expose the private
 * list and click listener. The list is kept by reference, so changes to it show only after the
 * adapter is notified.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

@Keep
public class RecomendadosPagerAdapter extends RecyclerView.Adapter<RecomendadosViewHolder> {

    private List<SeriesItem> recomendadosList;
    private ViewPager2 viewPager;
    private RecomendadosClickListener clickListener;

    public RecomendadosPagerAdapter(List<SeriesItem> recomendadosList, ViewPager2 viewPager,
                                    RecomendadosClickListener clickListener) {
        this.recomendadosList = recomendadosList;
        this.viewPager = viewPager;
        this.clickListener = clickListener;
    }

    /**
     * Static accessors for the private fields, taking the adapter instance as an argument.
     */
    public static RecomendadosClickListener getClickListener(RecomendadosPagerAdapter adapter) {
        return adapter.clickListener;
    }

    public static List getRecomendadosList(RecomendadosPagerAdapter adapter) {
        return adapter.recomendadosList;
    }

    @Override
    public RecomendadosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the page view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recomendado_list_item, parent, false);
        return new RecomendadosViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecomendadosViewHolder holder, int position) {
        // position comes from getItemCount, so it always indexes the current list.
        SeriesItem item = recomendadosList.get(position);

        View view = holder.itemView;
        // A dark grey placeholder fills the poster until the logo loads.
        RequestBuilder request =
                Glide.with(view.getContext())
                        .load(item.getLogoHorizontal())
                        .placeholder(android.R.color.darker_gray);
        request.into(holder.posterImage);

        String pngUrl = item.getIconPng();
        ImageView badgeImageView = holder.badgeImage;

        // The badge is loaded only for a non-empty icon URL. Otherwise it is set to GONE, because
        // a recycled holder would keep the visibility and image of the item it showed before.
        if (pngUrl != null && !item.getIconPng().isEmpty()) {
            request = Glide.with(view.getContext())
                    .load(item.getIconPng())
                    .placeholder(android.R.color.darker_gray);
            request.into(badgeImageView);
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
