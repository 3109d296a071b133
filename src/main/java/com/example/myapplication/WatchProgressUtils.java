/*
 * Static helpers around one private SharedPreferences file that stores watch progress keyed by
 * title, plus Gson parsers that turn JSON text into lists of ChannelItem or CategoryItem. Each
 * progress entry is a JSON object of strings, and getAllWatchProgress returns those raw JSON
 * strings without parsing them. The four public static JSON fields are not read or written by this
 * class.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class WatchProgressUtils {

    private static final String PREFS_NAME = "WatchProgressPrefs";
    public static String categoriesJson;
    public static String channelsJson;
    public static String seriesJson;
    public static String movieJson;

    public static void saveWatchProgress(AppCompatActivity activity, String title,
                                         long positionMs, long durationMs,
                                         String videoUrl, String icono, String iconoHorizontal) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Every value is stored as a string, so a position of 90000 is saved as "90000" and
        // readers must parse it back.
        HashMap data = new HashMap();
        data.put("title", title);
        data.put("position", String.valueOf(positionMs));
        data.put("duration", String.valueOf(durationMs));
        // Nulls become empty strings so every key is present in the stored JSON.
        data.put("url", videoUrl != null ? videoUrl : "");
        data.put("icono", icono != null ? icono : "");
        data.put("iconoHorizontal", iconoHorizontal != null ? iconoHorizontal : "");
        String jsonStr = new Gson().toJson(data);
        // The title is the key, so saving the same title again replaces the earlier entry.
        editor.putString(title, jsonStr);
        // apply() writes asynchronously and reports no failure to the caller.
        editor.apply();
    }

    public static HashMap getAllWatchProgress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();
        HashMap result = new HashMap();

        for (Object entryObj : allEntries.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            String titulo = (String) entry.getKey();
            // The cast assumes every entry in the file is a string, which holds while only
            // saveWatchProgress writes to it.
            String jsonData = (String) entry.getValue();
            result.put(titulo, jsonData);
        }
        return result;
    }


    public static ArrayList parseChannels(String rawResponse) {
        if (!TextUtils.isEmpty(rawResponse)) {
            try {
                Type listType = new TypeToken<ArrayList<ChannelItem>>() {}.getType();
                ArrayList list = (ArrayList) new Gson().fromJson(rawResponse, listType);
                // Gson returns null for input such as "null", and that becomes an empty list.
                return list != null ? list : new ArrayList();
            } catch (Exception e) {
                // Malformed JSON is logged and gives an empty list, so callers never receive null.
                Log.e("UtilsJson", "parseChannels error", e);
                return new ArrayList();
            }
        } else {
            // Null or empty input gives an empty list without calling Gson.
            return new ArrayList();
        }
    }
    public static ArrayList parseCategories(String rawResponse) {
        if (!TextUtils.isEmpty(rawResponse)) {
            try {
                // Same flow as parseChannels, with CategoryItem as the element type.
                Type listType = new TypeToken<ArrayList<CategoryItem>>() {}.getType();
                ArrayList list = (ArrayList) new Gson().fromJson(rawResponse, listType);
                return list != null ? list : new ArrayList();
            } catch (Exception e) {
                Log.e("UtilsJson", "parseCategories error", e);
                return new ArrayList();
            }
        } else {
            return new ArrayList();
        }
    }
}
