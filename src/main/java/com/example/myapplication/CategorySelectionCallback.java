package com.example.myapplication;

/**
 * Marks the listener of the category list; the listeners read its owner through RelayCallback.
 */
public interface CategorySelectionCallback {
}
