package com.example.myapplication;

/**
 * Receives the position of a clicked search result.
 */
public interface ResultClickListener {
    void onItemClick(int position);
}
