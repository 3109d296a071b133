/*
 * Callback with one method that receives the newly chosen position.
 */
package com.example.myapplication;

public interface IndexCallback {
    void onPositionSelected(int newPosition);
}
