package com.example.myapplication;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One runnable for several SearchActivity jobs chosen by mode: 0 focuses the first keyboard key, 1
 * loads both catalogs and then posts mode 2, any other value refreshes the result list.
 */
public final class SearchResultsTask implements Runnable {
    public final int mode;
    public final SearchActivity activity;
    
    public SearchResultsTask(SearchActivity searchActivity, int runnableIndex) {
        this.mode = runnableIndex;
        this.activity = searchActivity;
    }
    
    @Override
    public final void run() {
        int index = this.mode;
        SearchActivity searchActivity = this.activity;
        
        switch (index) {
            case 0:
                // With no children there is nothing to focus.
                if (searchActivity.keyboardList.getChildCount() > 0) {
                    searchActivity.keyboardList.getChildAt(0).requestFocus();
                }
                break;
            case 1:
                // A null from loadJson skips only the movie section; series still load.
                String loadJson = SearchActivity.loadJson(searchActivity.pelisJsonUrl);
                final ArrayList<ContentItem> localAllItems = searchActivity.allItems;
                
                // Cargar Pelis
                if (loadJson != null) {
                    try {
                        // The movie root is read as a list of categories, each with an optional
                        // "name" and "samples"; a missing name leaves the category empty.
                        M3.e_2 root = (M3.e_2) new M3.d_2().e(loadJson, M3.e_2.class);

                        if (root != null) {
                            for (int i = 0; i < root.l.size(); i++) {
                                M3.i_2 obj = root.e(i).a();
                                String categoriaName = "";
                                if (obj.l.containsKey("name")) {
                                    categoriaName = obj.j("name").d();
                                }

                                if (obj.l.containsKey("samples")) {
                                    M3.e_2 samples = obj.l("samples");
                                    for (int j = 0; j < samples.l.size(); j++) {
                                        M3.i_2 peli = samples.e(j).a();

                                        ContentItem item = new ContentItem();
                                        item.type = "PELICULA";
                                        // Each field is copied only when its key exists; the URL
                                        // goes through resolveUrl with decryptKey.
                                        if (peli.l.containsKey("name")) item.name = peli.j("name").d();
                                        if (peli.l.containsKey("url")) item.url = SearchActivity.resolveUrl(peli.j("url").d(), searchActivity.decryptKey);
                                        if (peli.l.containsKey("icono")) item.icon = peli.j("icono").d();
                                        if (peli.l.containsKey("iconoHorizontal")) {
                                            item.iconHorizontal = peli.j("iconoHorizontal").d();
                                        }
                                        if (peli.l.containsKey("descripcion")) item.description = peli.j("descripcion").d();

                                        item.category = categoriaName;
                                        localAllItems.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error ends the movie section, but items already added stay in
                        // the list.
                        Log.e("SearchActivity", "parseMovies: " + e.getMessage());
                    }
                }

                // Carga de series
                String loadJson2 = SearchActivity.loadJson(searchActivity.seriesJsonUrl);
                if (loadJson2 != null) {
                    try {
                        M3.i_2 root = (M3.i_2) new M3.d_2().e(loadJson2, M3.i_2.class);
                        // Series JSON is nested as "categorias", then "series", "temporadas" and
                        // "capitulos".
                        if (root != null && root.l.containsKey("categorias")) {
                            M3.e_2 cats = root.l("categorias");
                            for (int i = 0; i < cats.l.size(); i++) {
                                M3.i_2 cat = cats.e(i).a();
                                if (cat.l.containsKey("series")) {
                                    M3.e_2 series = cat.l("series");
                                    for (int j = 0; j < series.l.size(); j++) {

                                        M3.i_2 seriesObj = series.e(j).a();
                                        if (seriesObj.l.containsKey("temporadas")) {
                                            // Episode URLs are rewritten in place with
                                            // decryptSmart only when decryptKey is non-empty;
                                            // otherwise they stay as stored.
                                            if (searchActivity.decryptKey != null && !searchActivity.decryptKey.isEmpty()) {
                                                M3.e_2 temp = seriesObj.l("temporadas");
                                                for (int k = 0; k < temp.l.size(); k++) {
                                                    M3.i_2 tempObj = temp.e(k).a();
                                                    if (tempObj.l.containsKey("capitulos")) {
                                                        M3.e_2 caps = tempObj.l("capitulos");
                                                        for (int m = 0; m < caps.l.size(); m++) {
                                                            M3.i_2 capObj = caps.e(m).a();
                                                            if (capObj.l.containsKey("url"))
                                                                capObj.e("url", searchActivity.decryptSmart(capObj.j("url").d()));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Mapping happens after the rewrite, so SeriesItem
                                        // receives the rewritten episode URLs.
                                        SeriesItem s = (SeriesItem) new M3.d_2().b(seriesObj);
                                        ContentItem sci = new ContentItem();
                                        sci.type = "SERIE";
                                        sci.name = s.getNombre();
                                        sci.icon = s.getIcono();
                                        sci.iconHorizontal = s.getLogoHorizontal();
                                        sci.series = s;

                                        // Series are skipped when a series with the same name,
                                        // ignoring case, is already listed; a movie with that name
                                        // does not block it. The scan is linear for each series.
                                        boolean exists = false;
                                        for (ContentItem ex : localAllItems) {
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
                // The list refresh is posted to the UI thread even when both sources failed.
                searchActivity.runOnUiThread(new SearchResultsTask(searchActivity, 2));
                break;

            default:
                ArrayList<ContentItem> all = searchActivity.allItems;
                // Shuffling changes the order of allItems itself; items then gets the same
                // references.
                Collections.shuffle(all);

                searchActivity.items.clear();
                searchActivity.items.addAll(all);
                // Each refresh resets paging to 20 visible results.
                searchActivity.maxResults = 20;
                SearchResultsAdapter adapter = searchActivity.resultsAdapter;
                adapter.visibleLimit = 20;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
