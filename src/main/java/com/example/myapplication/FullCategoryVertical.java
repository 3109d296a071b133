package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;


import java.lang.reflect.Type;
import java.util.ArrayList;

@Keep
public class FullCategoryVertical extends AppCompatActivity {

    private ImageView imageViewLogo, imageViewSearchIcon, imageViewBack;
    private TextView textViewCategoryTitle;
    private RecyclerView recyclerViewAllMovies;
    private String categoryName;
    private ArrayList<MovieItem> fullItemList = new ArrayList<>();

    // Entry points for FullCategoryClickListener and CallbackAdapter (kind 19).
    public static void onSearchClicked(FullCategoryVertical activity, View v) { activity.openSearch(v); }
    public static void onBackClicked(FullCategoryVertical activity, View v) { activity.closeScreen(v); }
    public static void onMovieClicked(FullCategoryVertical activity, int position) { activity.openMovieDetails(position); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Carga tu layout
        setContentView(R.layout.activity_full_category_vertical);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Recupera el nombre de la categoría
        categoryName = getIntent().getStringExtra("categoryName");

        // Recupera la lista completa de ítems desde el Intent
        String fullItemsJson = getIntent().getStringExtra("categorySamplesJson");
        // Without this extra the list stays empty and the grid shows nothing. A missing
        // categoryName leaves the title blank.
        if (fullItemsJson != null) {
            parseCategoryItems(fullItemsJson);
        }

        // Inicializa vistas
        initializeViews();

        // Coloca el nombre de la categoría en el título superior
        textViewCategoryTitle.setText(categoryName);

        // Configura el GridRecyclerView con la lista completa
        setupRecycler();
    }


    /**
     * Inicializa vistas y configura listeners para "Buscar" y "X".
     */
    private void initializeViews() {
        // These lookups must run before onCreate sets the title and configures the recycler, which
        // use these fields.
        imageViewLogo = findViewById(R.id.imageViewLogo);
        imageViewSearchIcon = findViewById(R.id.imageViewSearchIcon);
        imageViewBack = findViewById(R.id.imageViewBack);
        textViewCategoryTitle = findViewById(R.id.textViewCategoryTitle);
        recyclerViewAllMovies = findViewById(R.id.recyclerViewAllMovies);

        // Click en lupa
        imageViewSearchIcon.setOnClickListener(v -> {
            openSearch(v);  // Llamamos al método openSearch
        });

        // Click en "X"
        imageViewBack.setOnClickListener(v -> {
            closeScreen(v); // Llamamos al método closeScreen
        });
    }

    /**
     * Lanza SearchActivityVertical.
     */
    private void openSearch(View v) {
        Intent intent = new Intent(this, SearchActivityVertical.class);
        startActivity(intent);
    }

    /**
     * Cierra esta pantalla y vuelve a la anterior.
     */
    private void closeScreen(View v) {
        finish();
    }

    /**
     * Al hacer clic en un MovieItem del adapter, se abre MiniPlayerMoviesVertical
     * pasándole todos los datos (url, icono, etc.).
     */
    private void openMovieDetails(int position) {
        // position comes from the adapter and indexes fullItemList directly, so the adapter must
        // be built on this same list.
        MovieItem movie = fullItemList.get(position);

        // Solo los ítems que no son series abren el reproductor
        if (!"SERIE".equalsIgnoreCase(movie.getType())) {
            // equalsIgnoreCase is called on the constant, so a null type counts as non-series and
            // opens the player. Series items do nothing on click.
            Intent intent = new Intent(this, MiniPlayerMoviesVertical.class);
            intent.putExtra("movieTitle", movie.getName());
            intent.putExtra("movieUrl", movie.getUrl());
            intent.putExtra("movieIcon", movie.getIcono());
            intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
            intent.putExtra("movieDescription", movie.getDescripcion());
            // The category sent is this screen's name from its intent, not a field of the movie.
            intent.putExtra("movieCategory", categoryName);
            // MiniPlayerMoviesVertical reads the movie from the shared static slot.
            JsonObject movieJson = new JsonObject();
            movieJson.addProperty("name", movie.getName());
            movieJson.addProperty("descripcion", movie.getDescripcion());
            movieJson.addProperty("url", movie.getUrl());
            movieJson.addProperty("icono", movie.getIcono());
            WatchProgressUtils.movieJson = movieJson.toString();
            startActivity(intent);
        }
    }

    /**
     * Convierte la cadena JSON en la lista MovieItem.
     */
    private void parseCategoryItems(String json) {
        Gson jsonMapper = new Gson();
        Type type = new TypeToken<ArrayList<MovieItem>>() {}.getType();

        // A null parse result leaves the current list untouched.
        ArrayList<MovieItem> list = (ArrayList<MovieItem>) jsonMapper.fromJson(json, type);
        if (list != null) {
            // Clearing and refilling keeps the same list object that the adapter later holds.
            fullItemList.clear();
            fullItemList.addAll(list);
        }
    }

    /**
     * Configura GridLayoutManager con 3 columnas y el adaptador.
     */
    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerViewAllMovies.setLayoutManager(layoutManager);

        // Reutilizamos MovieListAdapter, pasándole la lista y el listener de clic
        MovieListAdapter adapter = new MovieListAdapter(fullItemList, this::openMovieDetails);
        // The adapter holds fullItemList itself, so the click positions passed to openMovieDetails
        // match its indices.
        recyclerViewAllMovies.setAdapter(adapter);
    }

}
