/*
 * Rebuilds the activity's shown results from its full list on every edit, then refreshes the
 * adapter once. The activity owns both lists and the adapter; the watcher only rewrites items.
 */
package com.example.myapplication;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Filters SearchActivityVertical's results by the typed text: names that contain it, ignoring
 * case. An empty box shows no results.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Shared with the activity: items, allItems and resultsAdapter are read and changed directly
     * through it.
     */
    public final SearchActivityVertical activity;

    public SearchTextWatcher(SearchActivityVertical activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed and lower-cased once so each name is compared the same way: "  Ana " becomes
        // "ana".
        String query = s.toString().trim().toLowerCase();
        // Cleared first so results never pile up across keystrokes; an empty query leaves the list
        // empty.
        activity.items.clear();
        if (!TextUtils.isEmpty(query)) {
            for (Object o : activity.allItems) {
                // allItems is an untyped list, so any element that is not a SearchResultItem
                // throws ClassCastException here.
                SearchResultItem item = (SearchResultItem) o;
                // Items with a null name are skipped rather than failing the filter.
                if (item.name != null && item.name.toLowerCase().contains(query)) {
                    activity.items.add(item);
                }
            }
        }
        activity.resultsAdapter.notifyDataSetChanged();
    }
}
