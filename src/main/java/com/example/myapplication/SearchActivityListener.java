package com.example.myapplication;

/**
 * Keeps a reference to its SearchActivity and declares no other members.
 */
public final class SearchActivityListener implements h0.C {

    public final SearchActivity activity;

    public SearchActivityListener(SearchActivity activity) {
        this.activity = activity;
    }
}
