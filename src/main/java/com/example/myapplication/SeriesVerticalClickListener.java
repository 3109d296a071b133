package com.example.myapplication;

/**
 * Click listener type of SeriesListAdapterVertical; it declares no methods.
 */
public interface SeriesVerticalClickListener {
}
