package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

    public final class ImageViewHolder extends h0.Z_2 {
        /**
         * Starts as null; the constructor does not look this view up.
         */
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
