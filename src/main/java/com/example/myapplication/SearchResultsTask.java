/*
 * Runs one of three search-screen jobs, chosen by the mode given at construction. Mode 0 moves
 * focus to the first child of keyboardList. Mode 1 fetches and parses the movie and series JSON
 * into the activity's allItems list, then posts a mode-2 task with runOnUiThread. Mode 2, and any
 * other value, shuffles allItems, copies it into the displayed items and resets the result limit
 * to 20 before refreshing the adapter.
 */
package com.example.myapplication;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchResultsTask implements Runnable {
    public final int mode;
    public final SearchActivity activity;
    
    public SearchResultsTask(SearchActivity searchActivity, int runnableIndex) {
        this.mode = runnableIndex;
        this.activity = searchActivity;
    }
    
    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        
        switch (this.mode) {
            case 0:
                // With no children yet there is nothing to focus and the call does nothing.
                if (searchActivity.keyboardList.getChildCount() > 0) {
                    searchActivity.keyboardList.getChildAt(0).requestFocus();
                }
                break;
            case 1:
                String moviesJson = SearchActivity.loadJson(searchActivity.pelisJsonUrl);
                // Items are appended to the shared list as they are parsed, so a failure part-way
                // keeps the ones added before it.
                final ArrayList<SearchResultItem> localAllItems = searchActivity.allItems;
                
                // Cargar Pelis
                if (moviesJson != null) {
                    try {
                        // The movie file is a JSON array of categories; each category's name is
                        // copied into every movie taken from its samples array.
                        JsonArray root = new Gson().fromJson(moviesJson, JsonArray.class);

                        if (root != null) {
                            for (int i = 0; i < root.size(); i++) {
                                JsonObject obj = root.get(i).getAsJsonObject();
                                String categoriaName = "";
                                if (obj.has("name")) {
                                    categoriaName = obj.get("name").getAsString();
                                }

                                if (obj.has("samples")) {
                                    JsonArray samples = obj.getAsJsonArray("samples");
                                    for (int j = 0; j < samples.size(); j++) {
                                        JsonObject peli = samples.get(j).getAsJsonObject();

                                        SearchResultItem item = new SearchResultItem();
                                        item.type = "PELICULA";
                                        // Absent fields are skipped and leave the item's default
                                        // value; the URL goes through resolveUrl with the
                                        // activity's decryptKey before it is stored.
                                        if (peli.has("name")) item.name = peli.get("name").getAsString();
                                        if (peli.has("url")) item.url = SearchActivity.resolveUrl(peli.get("url").getAsString(), searchActivity.decryptKey);
                                        if (peli.has("icono")) item.icon = peli.get("icono").getAsString();
                                        if (peli.has("iconoHorizontal")) {
                                            item.iconHorizontal = peli.get("iconoHorizontal").getAsString();
                                        }
                                        if (peli.has("descripcion")) item.description = peli.get("descripcion").getAsString();

                                        item.category = categoriaName;
                                        localAllItems.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or type error ends movie loading here but does not stop the
                        // series file from loading.
                        Log.e("SearchActivity", "parseMovies: " + e.getMessage());
                    }
                }

                // Carga de series
                String seriesJson = SearchActivity.loadJson(searchActivity.seriesJsonUrl);
                if (seriesJson != null) {
                    try {
                        // The series file is an object whose categorias array holds series, each
                        // with temporadas and their capitulos.
                        JsonObject root = new Gson().fromJson(seriesJson, JsonObject.class);
                        if (root != null && root.has("categorias")) {
                            JsonArray cats = root.getAsJsonArray("categorias");
                            for (int i = 0; i < cats.size(); i++) {
                                JsonObject cat = cats.get(i).getAsJsonObject();
                                if (cat.has("series")) {
                                    JsonArray series = cat.getAsJsonArray("series");
                                    for (int j = 0; j < series.size(); j++) {

                                        JsonObject seriesObj = series.get(j).getAsJsonObject();
                                        if (seriesObj.has("temporadas")) {
                                            // Episode URLs are rewritten in the JSON tree with
                                            // decryptSmart, only when a non-empty decryptKey
                                            // exists, before Gson maps the object to SeriesItem,
                                            // so the mapped series carries the rewritten URLs.
                                            if (searchActivity.decryptKey != null && !searchActivity.decryptKey.isEmpty()) {
                                                JsonArray temp = seriesObj.getAsJsonArray("temporadas");
                                                for (int k = 0; k < temp.size(); k++) {
                                                    JsonObject tempObj = temp.get(k).getAsJsonObject();
                                                    if (tempObj.has("capitulos")) {
                                                        JsonArray caps = tempObj.getAsJsonArray("capitulos");
                                                        for (int m = 0; m < caps.size(); m++) {
                                                            JsonObject capObj = caps.get(m).getAsJsonObject();
                                                            if (capObj.has("url"))
                                                                capObj.addProperty("url", searchActivity.decryptSmart(capObj.get("url").getAsString()));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        SeriesItem s = new Gson().fromJson(seriesObj, SeriesItem.class);
                                        SearchResultItem sci = new SearchResultItem();
                                        sci.type = "SERIE";
                                        sci.name = s.getNombre();
                                        sci.icon = s.getIcono();
                                        sci.iconHorizontal = s.getLogoHorizontal();
                                        sci.series = s;

                                        // A series whose name matches an existing SERIE entry,
                                        // ignoring case, is skipped, so a series listed under two
                                        // categories appears once; movies are not checked this
                                        // way. Each check scans the whole list.
                                        boolean exists = false;
                                        for (SearchResultItem ex : localAllItems) {
                                            if ("SERIE".equalsIgnoreCase(ex.type) && ex.name.equalsIgnoreCase(sci.name)) {
                                                exists = true;
                                                break;
                                            }
                                        }
                                        if (!exists) localAllItems.add(sci);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivity", "parseSeries: " + e.getMessage());
                    }
                }
                // Posted even when both files failed, so the UI is refreshed with whatever was
                // loaded, possibly nothing.
                searchActivity.runOnUiThread(new SearchResultsTask(searchActivity, 2));
                break;

            default:
                ArrayList<SearchResultItem> all = searchActivity.allItems;
                // The shuffle reorders allItems itself, not a copy, before its contents replace
                // the displayed list.
                Collections.shuffle(all);

                searchActivity.items.clear();
                searchActivity.items.addAll(all);
                // Both limits go back to 20 so the list again shows at most 20 results plus the
                // extra cell.
                searchActivity.maxResults = 20;
                SearchResultsAdapter adapter = searchActivity.resultsAdapter;
                adapter.visibleLimit = 20;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
