/*
 * Keeps the user's favorite channels as one JSON array string in private SharedPreferences,
 * written and read with Gson. Every public method reads the whole list again through
 * getAllFavorites, and add and remove write the whole list back through saveList, so no list is
 * cached in memory between calls. Two channels count as the same favorite when both name and URL
 * are equal, and no other field takes part in that match.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Keep
public class FavoritesManager {
    private static final String PREF_NAME = "FavoritesPrefs";
    private static final String KEY_FAVORITES = "favorites_list";

    public static void addFavorite(Context context, ChannelItem channel) {
        // Obtiene tu lista actual de favoritos
        List<ChannelItem> favorites = getAllFavorites(context);
        // Because only name and URL are compared, a channel whose other fields differ from a
        // stored one is still a duplicate and is not added, so the stored copy keeps its old
        // fields.
        boolean exists = false;

        // Recorre la lista para ver si ya existe el canal, comparando nombre y URL
        for (ChannelItem existingChannel : favorites) {
            if (existingChannel.getName().equals(channel.getName()) &&
                    existingChannel.getUrl().equals(channel.getUrl())) {
                exists = true;
                break;
            }
        }

        // When a match was found nothing is written at all.
        if (!exists) {
            favorites.add(channel);
            saveList(context, favorites);
        }
    }

    public static List<ChannelItem> getAllFavorites(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as the empty default, which returns a new empty list without calling
        // Gson.
        String json = prefs.getString(KEY_FAVORITES, "");

        if (json.isEmpty()) {
            return new ArrayList<>();
        }

        Gson mapper = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChannelItem objects for each entry.
        Type type = new TypeToken<ArrayList<ChannelItem>>() {}.getType();

        ArrayList<ChannelItem> list = mapper.fromJson(json, type);

        // Gson returns null for JSON such as the literal null; returning an empty list spares
        // every caller a null check.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static boolean isFavorite(Context context, ChannelItem channel) {
        List<ChannelItem> favorites = getAllFavorites(context);
        for (ChannelItem favChannel : favorites) {
            if (favChannel.getName().equals(channel.getName()) && favChannel.getUrl().equals(channel.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public static void removeFavorite(Context context, ChannelItem channel) {
        List<ChannelItem> favorites = getAllFavorites(context);
        for (int i = 0; i < favorites.size(); i++) {
            ChannelItem favChannel = favorites.get(i);
            if (favChannel.getName().equals(channel.getName()) && favChannel.getUrl().equals(channel.getUrl())) {
                // Only the first match is removed, and the break stops the loop right after the
                // removal shifts the remaining indexes.
                favorites.remove(i);
                break;
            }
        }
        // The list is saved even when nothing matched, which rewrites the same content.
        saveList(context, favorites);
    }

    private static void saveList(Context context, List<ChannelItem> favorites) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson mapper = new Gson();
        String jsonString = mapper.toJson(favorites);

        editor.putString(KEY_FAVORITES, jsonString);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getAllFavorites already sees the change.
        editor.apply();
    }
}
