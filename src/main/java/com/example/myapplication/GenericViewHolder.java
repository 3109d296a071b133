/*
 * Poster-and-title holder whose card, while focused, grows to 1.1 scale and lifts 4 units over 200
 * ms through FocusBorderListener mode 4.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GenericViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;

    public GenericViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.thumbnailImageView);
        title = itemView.findViewById(R.id.textViewMovieTitle);
        itemView.setOnFocusChangeListener(new FocusBorderListener(4));
    }
}
