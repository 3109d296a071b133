/*
 * Handles focus changes on RecyclerView item views, and the kind picks between two kinds of
 * holder. A category item grows by 8% in 120 ms when focused and shrinks back when it loses focus.
 * It also reports a newly reached position to its selection callback. A poster item switches to a
 * focus background and tells PeliSeriesNetflixActivity which movie and which view gained focus.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.runnables.IndexedRunnable;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener{
    /**
     * 0 selects the category branch; any other value selects the poster branch.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * For kind 0 this must be a CategorySelectionCallback; otherwise it is the View handed to
     * onItemViewFocused.
     */
    public final Object extra;

    public FocusChangeDispatcher(final RecyclerView.ViewHolder holder, final Object extra, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                final MovieCategoryViewHolder viewHolder = (MovieCategoryViewHolder) this.holder;
                viewHolder.getClass();
                if (hasFocus) {
                    view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(120L).start();
                    final int position = viewHolder.getBindingAdapterPosition();
                    // lastPosition stops the same category from being reported twice. Focus on 2,
                    // then away, then back on 2 posts nothing the second time.
                    if (position != viewHolder.lastPosition) {
                        viewHolder.lastPosition = position;
                        // The selection is posted to the view's queue rather than run directly, so
                        // it runs after this focus change has returned.
                        view.post(new IndexedRunnable(position, 4, (CategorySelectionCallback) this.extra));
                    }
                }
                else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                }
                break;
            }
            default: {
                final MoviePosterViewHolder viewHolder = (MoviePosterViewHolder) this.holder;
                viewHolder.getClass();
                // The background switches on every focus change, while the activity callbacks
                // below run only on gaining focus.
                view.setBackgroundResource(hasFocus ? R.drawable.card_focus_background : android.R.color.transparent);
                if (hasFocus) {
                    final int position = viewHolder.getBindingAdapterPosition();
                    // The focused movie is reported only while the holder is bound; the focused
                    // view is reported even when it is not.
                    if (position != RecyclerView.NO_POSITION) {
                        PeliSeriesNetflixActivity.onMovieFocused(viewHolder.adapter.activity, (MovieItem) viewHolder.adapter.items.get(position));
                    }
                    PeliSeriesNetflixActivity.onItemViewFocused(viewHolder.adapter.activity, (View) this.extra);
                    break;
                }
                break;
            }
        }
    }
}
