package com.example.myapplication;

/**
 * Keeps the FavoritesActivity it serves in both listener roles.
 */
public final class FavoritesHandler implements LogoutListener, FavoritesCallback {
    public final FavoritesActivity activity;
    
    public FavoritesHandler(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }
}
