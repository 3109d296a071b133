/*
 * Row holder with a public ImageView field; its constructor only passes the item view to
 * RecyclerView.ViewHolder.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
