/*
 * Callback for choosing a season; it receives the newly selected position.
 */
package com.example.myapplication;

public interface OnItemSelectedListener {
    void onSeasonClick(int newPosition);
}
