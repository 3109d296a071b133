/*
 * Reads three Remote Config strings once the fetch completes, stores them on the search activity
 * and starts a worker thread. For the vertical screen the worker is this object's run(). It
 * downloads the movie and series catalogs and flattens both into one SearchResultItem list, movies
 * first and series deduplicated by name. It then hands that list to the UI thread, where it
 * replaces the activity's allItems and the current search text is applied again. The activity's
 * URL and key fields are written before the thread starts, because the worker reads them from
 * there.
 */
package callbacks;

import android.app.Activity;
import android.util.Log;

import com.example.myapplication.SearchActivity;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SearchResultItem;
import com.example.myapplication.SearchResultsTask;
import com.example.myapplication.SearchTextWatcher;
import com.example.myapplication.SeriesItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Remote Config fetch done on a search screen: takes the catalog URLs (json_pelis_url,
 * json_series_url) and the key (claveapp), then loads both catalogs on a new thread.
 * kind 15: SearchActivity (SearchResultsTask 1). kind 16: SearchActivityVertical (run() below,
 * then the results follow the search box).
 */
public class RemoteConfigCompleteListener implements OnCompleteListener, Runnable {
    /**
     * Cast to SearchActivity or SearchActivityVertical according to kind, so the two must match.
     */
    public final Activity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final int kind;

    public RemoteConfigCompleteListener(Activity activity, FirebaseRemoteConfig remoteConfig, int kind) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        String pelisUrl = remoteConfig.getString("json_pelis_url");
        String seriesUrl = remoteConfig.getString("json_series_url");
        String key = remoteConfig.getString("claveapp");
        // Any kind other than 15 takes the vertical branch.
        if (kind == 15) {
            SearchActivity search = (SearchActivity) activity;
            search.pelisJsonUrl = pelisUrl;
            search.seriesJsonUrl = seriesUrl;
            search.decryptKey = key;
            new Thread(new SearchResultsTask(search, 1)).start();
        } else {
            SearchActivityVertical search = (SearchActivityVertical) activity;
            search.pelisUrl = pelisUrl;
            search.seriesUrl = seriesUrl;
            search.decryptKey = key;
            // The field writes above happen before Thread.start, so the new thread running run()
            // is guaranteed to see them.
            new Thread(this).start();
        }
    }

    /** Loads SearchActivityVertical's movies and series, as SearchResultsTask does for SearchActivity. */
    @Override
    public void run() {
        SearchActivityVertical search = (SearchActivityVertical) activity;
        // Built only on the worker thread and passed to the UI thread at the end, so allItems is
        // never touched off the UI thread.
        ArrayList<SearchResultItem> found = new ArrayList<>();
        String pelisJson = SearchActivityVertical.loadJson(search.pelisUrl);
        // A null download skips movies; series are still loaded.
        if (pelisJson != null) {
            // One malformed entry ends the loop for this catalog, but the items already added to
            // found are kept.
            try {
                // The movie catalog is a top-level array of categories, each listing its movies
                // under "samples".
                for (JsonElement categoryElement : new Gson().fromJson(pelisJson, JsonArray.class)) {
                    JsonObject category = categoryElement.getAsJsonObject();
                    if (!category.has("samples")) continue;
                    for (JsonElement movieElement : category.getAsJsonArray("samples")) {
                        JsonObject movie = movieElement.getAsJsonObject();
                        SearchResultItem item = new SearchResultItem();
                        item.type = "PELICULA";
                        item.name = text(movie, "name");
                        item.url = SearchActivityVertical.resolveUrl(text(movie, "url"), search.decryptKey);
                        item.icon = text(movie, "icono");
                        item.iconHorizontal = text(movie, "iconoHorizontal");
                        item.description = text(movie, "descripcion");
                        // Movies in an unnamed category get "" rather than null.
                        item.category = category.has("name") ? text(category, "name") : "";
                        found.add(item);
                    }
                }
            } catch (Exception e) {
                Log.e("SearchActivityVertical", "parseMovies: " + e.getMessage());
            }
        }
        String seriesJson = SearchActivityVertical.loadJson(search.seriesUrl);
        // Series still load after a failed movie parse, because that catch sits inside the movie
        // block.
        if (seriesJson != null) {
            try {
                JsonObject root = new Gson().fromJson(seriesJson, JsonObject.class);
                for (JsonElement categoryElement : root.getAsJsonArray("categorias")) {
                    JsonObject category = categoryElement.getAsJsonObject();
                    if (!category.has("series")) continue;
                    for (JsonElement seriesElement : category.getAsJsonArray("series")) {
                        JsonObject seriesObj = seriesElement.getAsJsonObject();
                        // Episode URLs are rewritten in the JSON tree before Gson maps it, so the
                        // SeriesItem already holds the decryptSmart result; with an empty key they
                        // stay as stored.
                        if (seriesObj.has("temporadas") && !search.decryptKey.isEmpty()) {
                            for (JsonElement season : seriesObj.getAsJsonArray("temporadas")) {
                                if (!season.getAsJsonObject().has("capitulos")) continue;
                                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("capitulos")) {
                                    JsonObject ep = episode.getAsJsonObject();
                                    if (ep.has("url")) ep.addProperty("url", search.decryptSmart(text(ep, "url")));
                                }
                            }
                        }
                        SeriesItem series = new Gson().fromJson(seriesObj, SeriesItem.class);
                        SearchResultItem item = new SearchResultItem();
                        item.type = "SERIE";
                        item.name = series.getNombre();
                        item.icon = series.getIcono();
                        item.iconHorizontal = series.getLogoHorizontal();
                        item.series = series;
                        // Drops a series whose name matches, ignoring case, one already listed, so
                        // "Dark" in two categories gives one result, the first. Movies never match
                        // because the type must be "SERIE".
                        boolean exists = false;
                        for (SearchResultItem other : found) {
                            if ("SERIE".equalsIgnoreCase(other.type) && other.name.equalsIgnoreCase(item.name)) exists = true;
                        }
                        if (!exists) found.add(item);
                    }
                }
            } catch (Exception e) {
                Log.e("SearchActivityVertical", "parseSeries: " + e.getMessage());
            }
        }
        // The list swap and the re-filter run together on the UI thread, so the visible results
        // follow whatever the user has already typed in the box.
        search.runOnUiThread(() -> {
            search.allItems.clear();
            search.allItems.addAll(found);
            new SearchTextWatcher(search).afterTextChanged(search.searchBox.getText());
        });
    }

    /**
     * Returns null for a missing key. A nested object or array value throws, and the caller's
     * catch handles it.
     */
    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : null;
    }
}
