package com.example.myapplication;

/**
 * Listener type of SeriesGridAdapter; it declares no methods.
 */
public interface GridClickListener {
}
