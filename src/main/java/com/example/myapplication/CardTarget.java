package com.example.myapplication;

/**
 * Listener type of FloatingCategoryAdapter; the dispatchers reach the player through
 * PlayerCallbacks.activity, so no method is called through it.
 */
public interface CardTarget {
}
