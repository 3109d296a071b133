/*
 * Holds the season label view for one row of SeasonListAdapter and keeps a reference to that
 * adapter.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.textinput.DispatchingClickListener;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final SeasonListAdapter adapter;

    public SeasonViewHolder(SeasonListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.txt_label_season);

        // The click handler is attached once, at construction, as a DispatchingClickListener built
        // with this holder and code 21.
        view.setOnClickListener(new DispatchingClickListener(this, 21));
    }

}
