/*
 * Shows a movie detail screen with a small preview player without controls, filled from intent
 * extras, and a horizontal row of recommendations parsed from a JSON list of the same category.
 * onCreate binds the views and builds the recommendation adapter before handleIntentData fills its
 * list. It then attaches the shared player from ExoPlayerManagerMovies and wires the full-screen
 * button. Clicks, key presses and callbacks reach the private handlers through static bridge
 * methods that take the activity as their first argument. The goingFullScreen flag links
 * launchFullScreenPlayer, onResume and onStop, so progress is saved when the user leaves but not
 * while the full-screen player has taken over.
 */
package com.example.myapplication;

import tasks.LayoutPostRunnable;
import app.dispatch.CallbackAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Keep
public class MiniPlayerMovies extends AppCompatActivity {

    private ImageView imageViewBackgroundWide;
    private TextView textViewTitle, textViewSinopsis;
    private ImageView imageViewPoster;
    private PlayerView playerView;
    private View clickOverlay; // El overlay invisible
    private Button btnFullScreen;
    // Recomendaciones
    private TextView textViewRecsTitle;
    private RecyclerView recyclerViewRecommendations;
    private RecommendationAdapter recommendationAdapter;
    /**
     * The adapter holds this same list instance, so parseRecommendations refills it in place and
     * notifies instead of assigning a new list.
     */
    private ArrayList<MovieItem> recommendationList = new ArrayList<>();

    private ExoPlayer exoPlayer;

    private String movieTitle;
    private String movieUrl;
    private String movieIcon;
    private String movieIconHorizontal;
    private String movieDescription;
    private boolean goingFullScreen = false;

    /**
     * Bound to the main looper so the delayed focus request runs on the UI thread; onDestroy
     * clears whatever is still pending.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_movies);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        initializeViews();
        // Order matters: the adapter must exist before handleIntentData, whose
        // parseRecommendations calls notifyDataSetChanged on it, and setupPlayer reads movieUrl,
        // which handleIntentData sets.
        setupRecyclerView();
        handleIntentData();
        setupPlayer();
        setupFullScreenButton();

        // Foco inicial en el overlay del reproductor usando Runnable
        focusHandler.postDelayed(new LayoutPostRunnable(this, 22), 300L);
    }

    // Métodos puente invocados por los listeners y Runnables
    public static void onOverlayClick(MiniPlayerMovies activity, View view) { activity.overlayClick(view); }
    /**
     * These are public static so that listener and runnable classes outside this activity can
     * reach its private handlers.
     */
    public static void onFullScreenButtonClick(MiniPlayerMovies activity, View view) { activity.fullScreenButtonClick(view); }
    public static void onRecommendationItemClick(MiniPlayerMovies activity, int position) { activity.handleRecommendationClick(position); }
    public static void onCreateRequestFocus(MiniPlayerMovies activity) { activity.requestOverlayFocus(); }

    private void handleIntentData() {
        // Any extra may be null; title, synopsis and images below are set only for non-empty
        // values, so the layout defaults stay otherwise.
        movieTitle = getIntent().getStringExtra("movieTitle");
        movieUrl = getIntent().getStringExtra("movieUrl");
        movieIcon = getIntent().getStringExtra("movieIcon");
        movieIconHorizontal = getIntent().getStringExtra("movieIconHorizontal");
        movieDescription = getIntent().getStringExtra("movieDescription");
        String categorySamplesJson = getIntent().getStringExtra("categorySamplesJson");

        if(!TextUtils.isEmpty(movieTitle)) textViewTitle.setText("Título: " + movieTitle);
        if(!TextUtils.isEmpty(movieDescription)) textViewSinopsis.setText("Sinopsis: " + movieDescription);

        if(!TextUtils.isEmpty(movieIcon)) Glide.with(this).load(movieIcon).placeholder(android.R.drawable.ic_menu_gallery).into(imageViewPoster);
        if(!TextUtils.isEmpty(movieIconHorizontal)) Glide.with(this).load(movieIconHorizontal).placeholder(android.R.drawable.ic_menu_gallery).into(imageViewBackgroundWide);

        // The current title is passed so that it can be filtered out of its own recommendations.
        parseRecommendations(categorySamplesJson, movieTitle);
    }

    private void setupRecyclerView() {
        recyclerViewRecommendations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendationAdapter = new RecommendationAdapter(recommendationList, new CallbackAdapter(this, 20));
        recyclerViewRecommendations.setAdapter(recommendationAdapter);
    }

    private void initializeViews() {
        imageViewBackgroundWide = findViewById(R.id.imageViewBackgroundWide);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewSinopsis = findViewById(R.id.textViewSinopsis);
        imageViewPoster = findViewById(R.id.imageViewPoster);
        playerView = findViewById(R.id.playerView);
        clickOverlay = findViewById(R.id.clickOverlay);
        btnFullScreen = findViewById(R.id.btnFullScreen);
        textViewRecsTitle = findViewById(R.id.textViewRecsTitle);
        recyclerViewRecommendations = findViewById(R.id.recyclerViewRecommendations);

        // The overlay is optional in the layout, and it is made focusable in touch mode so that
        // requestFocus also works on touch devices.
        if (clickOverlay != null) {
            clickOverlay.setOnClickListener(new MiniPlayerMoviesClickListener(this, 1));
            clickOverlay.setFocusable(true);
            clickOverlay.setFocusableInTouchMode(true);
        }
        
        // Deshabilitar foco en el RecyclerView de recomendaciones
        recyclerViewRecommendations.setFocusable(false);
        recyclerViewRecommendations.setFocusableInTouchMode(false);
    }


    // Click en el overlay del reproductor
    private void overlayClick(View view) {
        launchFullScreenPlayer();
    }

    // Foco en el overlay, ejecutado con retraso desde onCreate
    private void requestOverlayFocus() {
        if (clickOverlay != null) {
            clickOverlay.requestFocus();
        }
    }

    private void fullScreenButtonClick(View view) {
        launchFullScreenPlayer();
    }

    private void launchFullScreenPlayer() {
        // Set before startActivity so that onStop, which runs once the full-screen activity covers
        // this one, skips saveWatchProgress. onResume resets it to false.
        goingFullScreen = true;
        // Desconectar el PlayerView mini
        playerView.setPlayer(null);
        // Only title, URL and both icons go to the full-screen screen; the description and
        // recommendation JSON are not forwarded.
        Intent intent = new Intent(MiniPlayerMovies.this, FullScreenPlayerActivity.class);
        intent.putExtra("movieTitle", movieTitle);
        intent.putExtra("movieUrl", movieUrl);
        intent.putExtra("movieIcon", movieIcon);
        intent.putExtra("movieIconHorizontal", movieIconHorizontal);
        startActivity(intent);
    }



    /**
     * An empty or null JSON string returns early and leaves the current list as it was, and a
     * parse failure is caught and printed with the same result. Example: samples A, B and one item
     * with a null name, while B is showing, leave the list as [A].
     */
    private void parseRecommendations(String categorySamplesJson, String currentMovieName) {
        if (TextUtils.isEmpty(categorySamplesJson)) return;
        try {
            Type type = new TypeToken<ArrayList<MovieItem>>(){}.getType();
            ArrayList<MovieItem> allSamples = new Gson().fromJson(categorySamplesJson, type);
            
            if (allSamples != null) {
                ArrayList<MovieItem> filteredList = new ArrayList<>();
                for (MovieItem item : allSamples) {
                    // This drops the title being shown, so a screen never recommends itself. An
                    // item with a null name is skipped.
                    if (item.getName() != null && !item.getName().equals(currentMovieName)) {
                        filteredList.add(item);
                    }
                }
                // The list is cleared and refilled rather than replaced, because the adapter keeps
                // a reference to this exact instance.
                recommendationList.clear();
                recommendationList.addAll(filteredList);
                recommendationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Opens a new detail screen of this same class for the chosen item and forwards the original
     * category JSON, so the new screen filters out its own title. The shared player is stopped and
     * released first, and finish removes this screen so back does not return to it.
     */
    private void handleRecommendationClick(int position) {
        MovieItem item = recommendationList.get(position);
        
        Intent intent = new Intent(MiniPlayerMovies.this, MiniPlayerMovies.class);
        intent.putExtra("movieTitle", item.getName());
        intent.putExtra("movieUrl", item.getUrl());
        intent.putExtra("movieIcon", item.getIcono());
        intent.putExtra("movieIconHorizontal", item.getIconoHorizontal());
        intent.putExtra("movieDescription", item.getDescripcion());
        intent.putExtra("categorySamplesJson", getIntent().getStringExtra("categorySamplesJson"));
        
        if (exoPlayer != null) {
            exoPlayer.stop();
            ExoPlayerManagerMovies.releaseMoviePlayer();
        }
        
        startActivity(intent);
        finish();
    }

    /**
     * Clearing the view first makes the next setPlayer a real attach even if the view already held
     * this player, since setting the same player again does nothing.
     */
    private void setupPlayer() {
        // Usar el reproductor global de películas
        exoPlayer = ExoPlayerManagerMovies.getMoviePlayer(this);
        // Reasignar el player global al PlayerView
        playerView.setPlayer(null);
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(false); // Vista mini sin controles

        // With an empty URL the player is attached but nothing is loaded, so whatever the shared
        // player already held stays.
        if (!TextUtils.isEmpty(movieUrl)) {
            // Verificar si ya está reproduciendo la misma URL
            MediaItem currentItem = null;
            
        
        // Obtener información actual usando timeline y MediaItem
        Timeline timeline = exoPlayer.getCurrentTimeline();
        // When the timeline is empty, currentItem stays null, which forces a load below.
        if (!timeline.isEmpty()) {
            // Takes the media item of the window currently playing, which is what is compared with
            // movieUrl below.
            int currentIndex = exoPlayer.getCurrentMediaItemIndex();
            currentItem = timeline.getWindow(currentIndex, new Timeline.Window(), 0L).mediaItem;
        }
            
            // Reload only when there is no current item, or when the current item's URI text
            // differs from movieUrl. The same URL keeps the current playback going. A current item
            // whose localConfiguration is null is left untouched.
            if (currentItem == null || 
                (currentItem.localConfiguration != null && !currentItem.localConfiguration.uri.toString().equals(movieUrl))) {
                // Reemplazar si no hay item actual o la URL es diferente
                MediaItem mediaItem = MediaItem.fromUri(movieUrl);
                // Example: the shared player still plays URL X from an earlier screen. If movieUrl
                // is X, nothing here runs and playback continues; if it is Y, Y is set, prepared
                // and played from the start.
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.prepare();
                exoPlayer.play();
            }
        }
    }

    private void setupFullScreenButton() {
        // Botón de pantalla completa
        btnFullScreen.setOnClickListener(new MiniPlayerMoviesClickListener(this, 0));
    }

    @Override public void onResume() {
        super.onResume();
        // Back from full screen, so the next onStop saves progress again.
        goingFullScreen = false;
        // Re-enganchar el PlayerView al player global cuando regresamos
        if (playerView != null && exoPlayer != null) {
            playerView.setPlayer(null);
            playerView.setPlayer(exoPlayer);
        }
        // Focus returns to the overlay on every resume, so a D-pad center press can reopen full
        // screen at once.
        if (clickOverlay != null) clickOverlay.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!goingFullScreen) saveWatchProgress();
        // Desconectar el PlayerView
        if (playerView != null) playerView.setPlayer(null);
    }

    @Override public void onBackPressed() {
        // Progress is saved before the player is stopped, because stopping changes what
        // getCurrentPosition and getDuration report.
        saveWatchProgress();
        if (exoPlayer != null) {
            exoPlayer.stop();
            ExoPlayerManagerMovies.releaseMoviePlayer();
        }
        finish();
    }

    private void saveWatchProgress() {
        // Nothing is saved without a player, a title or a URL, and an unknown or zero duration
        // also skips saving because the percentage test needs a real length.
        if (exoPlayer == null || TextUtils.isEmpty(movieTitle) || TextUtils.isEmpty(movieUrl)) return;
        long pos = exoPlayer.getCurrentPosition();
        long dur = exoPlayer.getDuration();
        if (dur <= 0) return;
        
        // Past 95% the title counts as watched and its entry is removed. Example: with dur 100000
        // ms the limit is 95000, so pos 96000 removes the entry and pos 50000 saves progress.
        if (pos > dur * 0.95) {
            getSharedPreferences("WatchProgressPrefs", MODE_PRIVATE).edit().remove(movieTitle).apply();
        } else {
            WatchProgressUtils.saveWatchProgress(this, movieTitle, pos, dur, movieUrl, movieIcon, movieIconHorizontal);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Remover callbacks del handler
        focusHandler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Center or Enter launches full screen only when the overlay or the button holds focus;
        // every other key or focus case goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (clickOverlay.isFocused()) { launchFullScreenPlayer(); return true; }
            if (btnFullScreen.isFocused()) { launchFullScreenPlayer(); return true; }
        }
        return super.onKeyDown(keyCode, event);
    }
}
