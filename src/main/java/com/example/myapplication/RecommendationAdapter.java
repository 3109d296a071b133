/*
 * Binds a list of MovieItem recommendations to image cards in a RecyclerView, loading each item's
 * icon with Glide. The focus listener is attached once, when a card view is created. The click
 * listener is set again on every bind as a ClickDispatcher that wraps the holder and the
 * RecommendationClickListener given to the constructor. The list is kept by reference and its size
 * drives getItemCount.
 */
package com.example.myapplication;

import android.view.LayoutInflater;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

@Keep
public class RecommendationAdapter extends RecyclerView.Adapter<com.example.myapplication.ImageViewHolder> {

    private static final float FOCUS_SCALE = 1.1f;
    private static final float NORMAL_SCALE = 1.0f;
    private static final float FOCUS_TRANSLATION_Z = 5f;
    private static final float NORMAL_TRANSLATION_Z = 0f;
    private static final int ANIM_DURATION = 150;

    private java.util.List<com.example.myapplication.MovieItem> recList;
    private com.example.myapplication.RecommendationClickListener listener;

    public RecommendationAdapter(java.util.List<com.example.myapplication.MovieItem> recList,
                                 com.example.myapplication.RecommendationClickListener listener) {
        this.recList = recList;
        this.listener = listener;
    }

    @Override
    public com.example.myapplication.ImageViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The cardImage view is looked up once here and stored in the holder, so binding avoids
        // repeated findViewById calls.
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_recomendados, parent, false);
        com.example.myapplication.ImageViewHolder viewHolder = new com.example.myapplication.ImageViewHolder(view);
        android.widget.ImageView cardImage = view.findViewById(R.id.cardImage);
        viewHolder.imageView = cardImage;

        // Created with the view rather than on bind, so one FocusBorderListener stays with the
        // card for every item it later shows.
        view.setOnFocusChangeListener(new com.example.myapplication.FocusBorderListener(1));

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(com.example.myapplication.ImageViewHolder holder, int position) {
        com.example.myapplication.MovieItem movie = recList.get(position);
        android.widget.ImageView imageView = holder.imageView;

        android.view.View view = holder.itemView;
        // The gallery icon shows while the image loads.
        Glide.with(view.getContext())
                .load(movie.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(imageView);
        // The dispatcher is handed the holder rather than the movie, and it is replaced on each
        // bind, so a recycled card never keeps an old item's handler.
        view.setOnClickListener(new com.example.myapplication.ClickDispatcher(holder, listener, 2));

    }

    @Override
    public int getItemCount() {
        return recList.size();
    }

}
