package handlers;

import android.content.Intent;

import com.example.myapplication.MiniPlayerMoviesVertical;
import com.example.myapplication.MovieCategoryItem;
import com.example.myapplication.MovieItem;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.SelectionCallback;
import com.example.myapplication.WatchProgressUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A click on a movie of one PeliSeriesVertical category row: the movie is handed to
 * MiniPlayerMoviesVertical through the shared static slot, as the recommended strip does.
 * Series entries open nothing, as there.
 */
public class SampleClickCallback implements SelectionCallback {
    public final PeliSeriesVertical activity;
    public final ArrayList<MovieItem> items;
    public final MovieCategoryItem category;
    public final int kind;

    public SampleClickCallback(PeliSeriesVertical activity, ArrayList<MovieItem> items, MovieCategoryItem category, int kind) {
        this.activity = activity;
        this.items = items;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public void onSelected(int position) {
        MovieItem item = items.get(position);
        if ("SERIE".equalsIgnoreCase(item.getType())) return;
        JsonObject json = new JsonObject();
        json.addProperty("name", item.getName());
        json.addProperty("descripcion", item.getDescripcion());
        json.addProperty("url", item.getUrl());
        json.addProperty("icono", item.getIcono());
        WatchProgressUtils.movieJson = json.toString();
        activity.startActivity(new Intent(activity, MiniPlayerMoviesVertical.class));
    }
}
