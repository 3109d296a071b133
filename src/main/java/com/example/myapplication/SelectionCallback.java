/*
 * Callback with one method that receives the selected position.
 */
package com.example.myapplication;

public interface SelectionCallback {
    void onSelected(int position);
}
