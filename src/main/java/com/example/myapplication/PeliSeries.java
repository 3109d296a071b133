/*
 * Home screen for movies and series, with a category list on the left and a six-column grid on the
 * right. onCreate wires both lists and then starts a thread that, on the download path, fetches a
 * JSON array of categories, parses it with Gson and hands the result to the UI thread. There the
 * category list is refilled and the first category is loaded into the grid. Choosing a category
 * shuffles its samples, keeps at most 100 and swaps them into currentMovieList, which the grid
 * adapter reads. Opening an item starts a player activity chosen by its type, and the left and
 * right keys resize the two panels.
 */
package com.example.myapplication;

import callbacks.ListenerDispatcher;
import app.dispatch.CallbackAdapter;
import app.dispatch.TaskDispatcher;
import com.google.gson.Gson;
import app.ui.textinput.DispatchingClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

@Keep
public class PeliSeries extends AppCompatActivity {

    private RecyclerView recyclerViewCategories;
    private RecyclerView recyclerViewMovies;
    private MovieListAdapter movieListAdapter;
    private View panelLeft;
    private View panelRight;
    private ImageView imageViewBackgroundWide;

    private MovieCategoryAdapter categoryAdapter;
    /**
     * Shared with MovieCategoryAdapter by reference; in this class it is only cleared and refilled
     * in place, so the adapter keeps seeing the same list.
     */
    private ArrayList<MovieCategoryItem> categoryList = new ArrayList<>();
    /**
     * The same list object is passed to PeliSeriesAdapter, so a position from the grid indexes
     * exactly the item shown. It is refilled in place and never reassigned.
     */
    private ArrayList<MovieItem> currentMovieList = new ArrayList<>();

    private static final String JSON_URL = "https://raw.githubusercontent.com/example-user/example-repo/refs/heads/main/peliseries.json";
    /**
     * True while the right panel takes the full width; onKeyDown toggles it through
     * setFullRightMode.
     */
    private boolean isFullRight = false;
    /**
     * Index of the category the grid shows; it is set only when loadMoviesFromCategory gets an
     * in-range position.
     */
    private int currentCategoryPosition = 0;

    // Static entry points used by the listener and runnable classes
    public static void onMovieSelected(PeliSeries series, int position) {
        series.openMovie(position);
    }

    public static void onSearchClicked(PeliSeries series, View view) {
        series.openSearch(view);
    }

    public static void onCategoriesParsed(PeliSeries series, ArrayList<MovieCategoryItem> list) {
        series.applyCategories(list);
    }

    public static void focusFirstMovie(PeliSeries series) {
        series.focusFirstMovie();
    }

    public static void loadCategoriesInBackground(PeliSeries series) {
        series.loadJsonFromUrlAndPopulate();
    }

    public static void focusFirstCategory(PeliSeries series) {
        series.focusFirstCategory();
    }

    public static void onCategorySelected(PeliSeries series, int position) {
        series.loadMoviesFromCategory(position);
    }

    public static void onBannerChanged(PeliSeries series, String imageUrl) {
        series.updateBackgroundBanner(imageUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.peliseries_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        panelLeft = findViewById(R.id.panelLeft);
        panelRight = findViewById(R.id.panelRight);
        imageViewBackgroundWide = findViewById(R.id.imageViewBackgroundWide);

        View btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new DispatchingClickListener(this, 15));

        // --- Configuración Panel Izquierdo (Categorías) ---
        recyclerViewCategories = findViewById(R.id.recyclerViewCategories);
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        categoryAdapter = new MovieCategoryAdapter(categoryList, new ListenerDispatcher(this, 14));
        recyclerViewCategories.setAdapter(categoryAdapter);

// --- Configuración Panel Derecho (Películas y Series) ---
        recyclerViewMovies = findViewById(R.id.recyclerViewMovies);
        int columnCount = 6;
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        recyclerViewMovies.setLayoutManager(layoutManager);

        // With clipToPadding off, items can draw into the padding area, so edge cards are not cut
        // off as they scroll through it.
        recyclerViewMovies.setClipToPadding(false);

        // The grid adapter gets the same currentMovieList instance, so a later clear, addAll and
        // notifyDataSetChanged updates it without a new adapter.
        movieListAdapter = new PeliSeriesAdapter(this, currentMovieList, new CallbackAdapter(this, 21));
        recyclerViewMovies.setAdapter(movieListAdapter);

        // Called last, after both adapters exist, because the parsed result is applied to both of
        // them.
        loadMovieCategoriesJson();
    }

    private void openSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void openMovie(int position) {
        // The position must lie within currentMovieList as it stands now, because that is the list
        // the grid displays.
        MovieItem item = currentMovieList.get(position);
        // Calling equalsIgnoreCase on the constant avoids a NullPointerException when type is
        // null. Such items, and any type other than "SERIE" in any letter case, open the movie
        // player with extras; series start MiniPlayerSeries with no extras.
        if ("SERIE".equalsIgnoreCase(item.getType())) {
            startActivity(new Intent(this, MiniPlayerSeries.class));
        } else {
            Intent intent = new Intent(this, MiniPlayerMovies.class);
            intent.putExtra("movieTitle", item.getName());
            intent.putExtra("movieUrl", item.getUrl());
            intent.putExtra("movieIcon", item.getIcono());
            intent.putExtra("movieIconHorizontal", item.getIconoHorizontal());
            intent.putExtra("movieDescription", item.getDescripcion());
            // The whole current list, including each item's nested samples, goes to the player as
            // one JSON string.
            intent.putExtra("categorySamplesJson", new Gson().toJson(currentMovieList));
            startActivity(intent);
        }
    }

    private void loadMovieCategoriesJson() {
        // Starts a separate thread rather than doing the work inline, so onCreate returns without
        // waiting for it.
        Thread thread = new Thread(new PeliSeriesRunnable(this, 0));
        thread.start();
    }

    /**
     * A null result means the download failed; then nothing is parsed and both lists stay as they
     * were.
     */
    private void loadJsonFromUrlAndPopulate() {

        String json = loadJsonFromUrl(JSON_URL);
        if (json != null) {
            parseMovieCategoriesJson(json);
        }
    }

    /**
     * Reads the whole body line by line and adds "\n" after each line, so a non-empty result ends
     * with a newline. On any IOException, including an HTTP error status raised by getInputStream,
     * it prints the trace and returns null.
     */
    private String loadJsonFromUrl(String urlString) {
        HttpURLConnection connection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            InputStream stream = connection.getInputStream();
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on success and on failure, disconnecting and closing the
            // reader. A failure while closing is ignored because the body has already been read or
            // the call has already failed.
            if (connection != null) connection.disconnect();
            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException ignored) {}
        }
        return null;
    }

    private void parseMovieCategoriesJson(String json) {
        try {
            // TypeToken captures ArrayList<MovieCategoryItem> as a full generic type, which a
            // class literal cannot express because of erasure.
            Type type = new TypeToken<ArrayList<MovieCategoryItem>>() {}.getType();
            Gson mapper = new Gson();
            // Gson returns null for empty input, hence the null check below. Malformed JSON throws
            // and is caught, which leaves the screen unchanged.
            ArrayList<MovieCategoryItem> list = mapper.fromJson(json, type);

            if (list != null) {
                // Views may only be touched on the UI thread, so the parsed list is passed on
                // through runOnUiThread.
                runOnUiThread(new TaskDispatcher(this, list, 18));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void focusFirstCategory() {
        // Children exist only after layout; if no rows are laid out yet, nothing receives focus.
        if (recyclerViewCategories.getChildCount() > 0) {
            recyclerViewCategories.getChildAt(0).requestFocus();
        }
    }

    private void applyCategories(ArrayList<MovieCategoryItem> list) {
        // Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged
        // redraws it from the new contents.
        categoryList.clear();
        categoryList.addAll(list);
        categoryAdapter.notifyDataSetChanged();

        // post queues the runnable behind pending layout, so it runs after the refreshed list has
        // laid out its rows.
        recyclerViewCategories.post(new PeliSeriesRunnable(this, 2));

        // An empty category list leaves the grid as it was.
        if (!categoryList.isEmpty()) {
            loadMoviesFromCategory(0);
        }
    }

    private void focusFirstMovie() {
        if (recyclerViewMovies.getChildCount() > 0) {
            recyclerViewMovies.getChildAt(0).requestFocus();
        }
    }

    private void loadMoviesFromCategory(int position) {
        // Positions out of range, such as -1 or one past the end, are ignored and nothing changes.
        if (position >= 0 && position < categoryList.size()) {
            this.currentCategoryPosition = position;
            MovieCategoryItem selectedCategory = categoryList.get(position);
            // The samples are copied before shuffling, so the category's own list keeps its order.
            ArrayList<MovieItem> shuffledList = new ArrayList<>(selectedCategory.getSamples());
            Collections.shuffle(shuffledList);

            // Example: a category with 250 samples shows 100 random ones, and one with 40 shows
            // all 40 in random order. subList is copied so that finalData is not a view over
            // shuffledList.
            final int MAX_ITEMS = 100;
            ArrayList<MovieItem> finalData;
            if (shuffledList.size() > MAX_ITEMS) {
                finalData = new ArrayList<>(shuffledList.subList(0, MAX_ITEMS));
            } else {
                finalData = shuffledList;
            }

            currentMovieList.clear();
            currentMovieList.addAll(finalData);
            movieListAdapter.notifyDataSetChanged();

            // Posted so it runs after the grid has laid out the new items.
            recyclerViewMovies.post(new PeliSeriesRunnable(this, 1));

            if (!currentMovieList.isEmpty()) {
                // The banner comes from the first shown item's horizontal icon, and the list was
                // just shuffled, so the banner can differ on each selection.
                updateBackgroundBanner(currentMovieList.get(0).getIconoHorizontal());
            }
        }
    }

    private void updateBackgroundBanner(String imageUrl) {
        // A null or empty URL sets the background to black instead of leaving the previous image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(imageViewBackgroundWide);
        } else {
            imageViewBackgroundWide.setImageResource(android.R.color.black);
        }
    }

    private void setFullRightMode(boolean activateFullRight) {
        isFullRight = activateFullRight;
        // Width 0 with weights makes LinearLayout split the width by weight. Full-right mode uses
        // 0:10, which gives the left panel no width; normal mode uses 2:8, so the left panel gets
        // a fifth.
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

        if (activateFullRight) {
            paramsLeft.weight = 0f;
            paramsRight.weight = 10f;
        } else {
            paramsLeft.weight = 2f;
            paramsRight.weight = 8f;
        }

        panelLeft.setLayoutParams(paramsLeft);
        panelRight.setLayoutParams(paramsRight);
        panelLeft.requestLayout();
        panelRight.requestLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left restores the split only when full-width mode is on, and right enters it only when
        // it is off; each returns true to consume the key. Every other case falls through to
        // super, so normal focus movement still happens.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isFullRight) {
                    setFullRightMode(false);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!isFullRight) {
                    setFullRightMode(true);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
