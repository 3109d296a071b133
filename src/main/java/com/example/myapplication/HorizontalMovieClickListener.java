package com.example.myapplication;

/**
 * Click listener type that MovieListAdapterHorizontal takes.
 */
public interface HorizontalMovieClickListener {
}
