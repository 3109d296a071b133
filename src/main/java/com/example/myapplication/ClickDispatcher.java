/*
 * Routes clicks for several screens through one listener class: the kind fixed at construction
 * picks the branch, and first and second carry the objects that branch casts to its own types.
 * Most branches read the clicked item's adapter position from a view holder. They then either pass
 * it to a screen's static handler or start an activity with extras. The default branch instead
 * edits a search activity's query from a pressed key label and refilters its results in place. A
 * kind paired with the wrong objects fails with a ClassCastException only when the view is
 * clicked.
 */
package com.example.myapplication;

import app.dispatch.CallbackAdapter;
import app.relay.RelayCallback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 4 select the numbered branches; every other value, negative ones included,
     * reaches the default search-key branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind ) {
            case 0: {
                final RecyclerView.ViewHolder holder = (MovieCategoryViewHolder) first;
                final CategorySelectionCallback callback = (CategorySelectionCallback) second;
                if (callback != null) {
                    // getBindingAdapterPosition gives the item's index within its own adapter, or
                    // RecyclerView.NO_POSITION (-1) while the holder is not bound.
                    final int position = holder.getBindingAdapterPosition();
                    // The callback is cast to RelayCallback to reach its owner, so this branch
                    // only works when that owner is a PeliSeries.
                    PeliSeries.onCategorySelected((PeliSeries) ((RelayCallback) callback).owner, position);
                } else {
                    // With no callback nothing is dispatched; calling getClass() on the holder
                    // only throws a NullPointerException if the holder itself is null.
                    holder.getClass();
                }
                break;
            }
            case 1: {
                final PeliSeriesVertical activity = (PeliSeriesVertical) first;
                activity.getClass();
                // The activity is both the Intent's context and the one that starts it, so a null
                // activity fails on the getClass() check above before any Intent is built.
                final Intent intent = new Intent(activity, FullCategoryVertical.class);
                final MovieCategoryItem category = (MovieCategoryItem) second;
                intent.putExtra("categoryName", category.getName());
                // The sample list is turned into a JSON string with Gson so it can travel as a
                // plain String extra; FullCategoryVertical has to read it back under the
                // "categorySamplesJson" key.
                intent.putExtra("categorySamplesJson", new Gson().toJson(category.getSamples()));
                activity.startActivity(intent);
                break;
            }
            case 2: {
                final RecyclerView.ViewHolder holder = (ImageViewHolder) first;
                final RecommendationClickListener listener = (RecommendationClickListener) second;
                if (listener != null) {
                    final int position = holder.getBindingAdapterPosition();
                    // The listener is cast to CallbackAdapter and its target must be a
                    // MiniPlayerMovies, whose static handler receives the position.
                    MiniPlayerMovies.onRecommendationItemClick((MiniPlayerMovies) ((CallbackAdapter) listener).target, position);
                } else {
                    holder.getClass();
                }
                break;
            }
            case 3: {
                final int position = ((EpisodeGridViewHolder) first).getBindingAdapterPosition();
                // The activity is reached through the callback's target, and its movieList is
                // indexed by the grid holder's position, so that list has to match the adapter
                // behind the grid item for item.
                final RedirectSeries activity = (RedirectSeries) ((CallbackAdapter) (ItemClickCallback) second).target;
                final MovieItem movieItem = (MovieItem) activity.movieList.get(position);
                final Intent intent = new Intent(activity, ExoPlayerActivity.class);
                // ExoPlayerActivity receives the episode's url under "videoUrl" and its name under
                // "title".
                intent.putExtra("videoUrl", movieItem.getUrl());
                intent.putExtra("title", movieItem.getName());
                activity.startActivity(intent);
                break;
            }
            case 4: {
                final SeriesVerticalAdapter seriesVerticalAdapter = (SeriesVerticalAdapter) first;
                seriesVerticalAdapter.getClass();
                final int position = ((SeriesVerticalViewHolder) second).getBindingAdapterPosition();
                // Clicks on a holder that is no longer bound report NO_POSITION; skipping them
                // keeps items.get from being called with -1.
                if (position != RecyclerView.NO_POSITION) {
                    final SeriesItem series = (SeriesItem) seriesVerticalAdapter.items.get(position);
                    // Forwards to SeriesVertical, which serializes the item and opens
                    // MiniPlayerSeriesVertical.
                    SeriesVertical.navigateToSeriesFromAdapter(seriesVerticalAdapter.activity, series);
                    break;
                }
                break;
            }
            default: {
                // Here first is the search listener and second is the label of the pressed key; a
                // null listener makes the click do nothing.
                final SearchActivityListener searchActivityListener = (SearchActivityListener) first;
                if (searchActivityListener != null) {
                    final SearchActivity activity = searchActivityListener.activity;
                    activity.getClass();
                    final String s = (String) second;
                    s.getClass();
                    String substring = activity.query;
                    // Any other label is appended, "<<" drops the last character when the query is
                    // not empty, " " appends a space and then falls through into the "OK" case's
                    // break, and "OK" leaves the query unchanged. Example: with query "ab", key
                    // "c" gives "abc" and "<<" gives "a".
                    switch (s) {
                        default: {
                            substring = substring + s;
                            activity.query = substring;
                            break;
                        }
                        case "<<": {
                            if (!TextUtils.isEmpty(activity.query)) {
                                substring = activity.query;
                                activity.query = substring.substring(0, substring.length() - 1);
                                break;
                            }
                            break;
                        }
                        case " ": {
                            activity.query += " ";
                        }
                        case "OK": {
                            break;
                        }
                    }
                    // Every key press, "OK" included, refreshes the title and rebuilds the result
                    // list from scratch.
                    activity.titleText.setText("Buscar: " + activity.query);
                    final String query = activity.query;
                    final ArrayList<SearchResultItem> items = activity.items;
                    // The result list is cleared first so matches never pile up across key
                    // presses.
                    items.clear();
                    // An empty query, for example after "<<" removes the last character, shows no
                    // results rather than every item.
                    if (TextUtils.isEmpty(query)) {
                        activity.resultsAdapter.notifyDataSetChanged();
                        break;
                    }
                    // Matching is a case-insensitive substring test against each item's name:
                    // query "bat" matches "The Batman". Both sides are lowercased with the default
                    // locale.
                    final String lowerCase = query.toLowerCase();
                    for (final SearchResultItem item : (ArrayList<SearchResultItem>) activity.allItems) {
                        if (item.name.toLowerCase().contains(lowerCase)) {
                            items.add(item);
                        }
                    }
                    // Every refilter resets the limit to 20 on both the activity and the adapter
                    // before notifying it. Any larger limit set earlier is therefore lost as soon
                    // as the query changes.
                    final int maxResults = 20;
                    activity.maxResults = maxResults;
                    final SearchResultsAdapter resultsAdapter = activity.resultsAdapter;
                    resultsAdapter.visibleLimit = maxResults;
                    resultsAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
        }
    }
}
