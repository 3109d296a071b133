package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a reference to its SearchActivity. As the results list's drawing-order callback it draws
 * the focused (enlarged) result last, so its neighbours do not cover it.
 */
public final class SearchActivityListener implements RecyclerView.ChildDrawingOrderCallback {

    public final SearchActivity activity;

    public SearchActivityListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        View focused = activity.resultsList.getFocusedChild();
        int focusedIndex = focused == null ? -1 : activity.resultsList.indexOfChild(focused);
        if (focusedIndex < 0) return i;
        if (i == childCount - 1) return focusedIndex;
        return i < focusedIndex ? i : i + 1;
    }
}
