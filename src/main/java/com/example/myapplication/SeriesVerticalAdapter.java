/*
 * Binds series rows through the parent adapter, then sets one ClickDispatcher on each row's view
 * and on all its descendants. A tap on any child view therefore reaches the same listener.
 */
package com.example.myapplication;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SeriesVerticalAdapter extends SeriesListAdapterVertical {
    public final SeriesVertical activity;
    /**
     * Filled from getSeriesList() right after the super constructor returns, before activity is
     * assigned.
     */
    public final List items = getSeriesList();
    public SeriesVerticalAdapter(SeriesVertical vertical, ArrayList items) {
        super(items, new handlers.ModeListener(5));
        this.activity = vertical;
    }
    // Sets the listener on the view and on all of its descendants
    public static void setClickRecursive(View view, ClickDispatcher listener) {
        // setOnClickListener also makes each view clickable, so after this every descendant reacts
        // to taps. The recursion goes as deep as the view tree.
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setClickRecursive(vg.getChildAt(i), listener);
            }
        }
    }
    @Override
    public void onViewFocusChanged(SeriesItem item) {
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Routes the untyped bind to the typed overload; any holder not of
        // SeriesVerticalViewHolder type fails the cast.
        onBindViewHolder((SeriesVerticalViewHolder) viewHolder, position);
    }
    @Override
    public void onBindViewHolder(SeriesVerticalViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // A new dispatcher per bind replaces the one from the holder's previous position, so taps
        // refer to the item bound now.
        ClickDispatcher clickListener = new ClickDispatcher(this, viewHolder, 4);
        setClickRecursive(viewHolder.itemView, clickListener);
    }
}
