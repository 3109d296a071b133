/*
 * Shows a series screen: a SeriesItem decoded from the "seriesJson" extra provides a horizontal
 * list of seasons and, below it, a vertical list of the chosen season's episodes over a background
 * image. Both adapters hold the seasonList and currentEpisodes instances, which are filled in
 * place. Adapter callbacks go through MiniPlayerSeriesCallbackImpl to static bridge methods and on
 * to the private handlers. Choosing a season reloads the episodes, scrolls them to the top and
 * schedules delayed focus moves. Opening an episode hands the whole season's episode list and the
 * chosen index to FullScreenPlayerActivitySeries.
 */
package com.example.myapplication;

import tasks.LayoutPostRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;

@Keep
public class MiniPlayerSeries extends AppCompatActivity {

    private ImageView imageViewSeriesBackground;
    private View viewDarkOverlay;
    private RecyclerView recyclerViewSeasons;
    private RecyclerView recyclerViewEpisodes;

    private SeriesItem currentSeries;
    private SeasonListAdapter seasonListAdapter;
    private EpisodesAdapter episodesAdapter;
    
    private ArrayList<SeasonItem> seasonList = new ArrayList<>();
    private ArrayList<EpisodeItem> currentEpisodes = new ArrayList<>();
    
    private int currentSeasonIndex = 0;
    private String seriesPoster;
    private String seriesTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_series);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        imageViewSeriesBackground = findViewById(R.id.imageViewSeriesBackground);
        viewDarkOverlay = findViewById(R.id.viewDarkOverlay);
        recyclerViewSeasons = findViewById(R.id.recyclerViewSeasons);
        recyclerViewEpisodes = findViewById(R.id.recyclerViewEpisodes);

        String seriesJson = getIntent().getStringExtra("seriesJson");
        // Without the extra, currentSeries stays null, both lists stay empty and the background
        // falls to plain black below.
        if (seriesJson != null) {
            currentSeries = new Gson().fromJson(seriesJson, SeriesItem.class);
        }

        if (currentSeries != null) {
            // A series whose temporadas is null simply shows no seasons.
            if (currentSeries.getTemporadas() != null) seasonList.addAll(currentSeries.getTemporadas());
            seriesPoster = currentSeries.getIcono();
            seriesTitle = currentSeries.getNombre();
        }

                // Usar directamente el objeto currentSeries; si el logoHorizontal está vacío, usar icono como fallback.
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                if (currentSeries != null && !TextUtils.isEmpty(currentSeries.getLogoHorizontal())) {
                    Glide.with(this)
                            .load(currentSeries.getLogoHorizontal())
                            .centerCrop()
                            .diskCacheStrategy(cacheStrategy)
                            .into(imageViewSeriesBackground);
                } else if (currentSeries != null && !TextUtils.isEmpty(currentSeries.getIcono())) {
                    Glide.with(this)
                            .load(currentSeries.getIcono())
                            .centerCrop()
                            .diskCacheStrategy(cacheStrategy)
                            .into(imageViewSeriesBackground);
                } else {
                    imageViewSeriesBackground.setImageResource(android.R.color.black);
                }

        // Temporadas (horizontal)
        recyclerViewSeasons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seasonListAdapter = new SeasonListAdapter(seasonList, new MiniPlayerSeriesCallbackImpl(this));
        recyclerViewSeasons.setAdapter(seasonListAdapter);

        // Episodios (vertical)
        recyclerViewEpisodes.setLayoutManager(new LinearLayoutManager(this));
        episodesAdapter = new EpisodesAdapter(currentEpisodes, new MiniPlayerSeriesCallbackImpl(this));
        recyclerViewEpisodes.setAdapter(episodesAdapter);



        // With no seasons, no episodes are loaded and no focus is scheduled.
        if (!seasonList.isEmpty()) {
            loadEpisodes(0);
            // Forzar focus a la primera temporada con posting robusto
            forceSeasonFocusWithRetry(0);
        }
    }

    // Métodos puente invocados por callbacks y Runnables
    public static void onSeasonSelected(MiniPlayerSeries activity, int position) { activity.selectSeason(position); }
    public static void onEpisodeItemClick(MiniPlayerSeries activity, int position) { activity.openEpisode(position); }
    public static void onEpisodesListFocus(MiniPlayerSeries activity) { activity.focusFirstEpisode(); }
    /**
     * Exposes the seasons list to code outside this class, which cannot read the private field.
     */
    public static RecyclerView getRecyclerViewSeasons(MiniPlayerSeries activity) { return activity.recyclerViewSeasons; }

    private void selectSeason(int position) {
        loadEpisodes(position);
        // Mantener el foco visual en la temporada seleccionada
        forceSeasonFocusWithRetry(position);
    }

    private void forceSeasonFocusWithRetry(int position) {
        // The no-argument Handler uses the looper of the calling thread, and this handler is
        // handed to the runnable together with the position.
        Handler handler = new Handler();
        // Intento después de 300ms
        handler.postDelayed(new FocusRetryRunnable(this, position, handler), 300L);
    }

    private void focusFirstEpisode() {
        // Only acts once at least one episode row has been laid out; an empty season leaves focus
        // where it was.
        if (recyclerViewEpisodes.getChildCount() > 0) {
             recyclerViewEpisodes.getChildAt(0).requestFocus();
        }
    }

    private void loadEpisodes(int seasonIndex) {
        // An out-of-range index is ignored and leaves the previous season's episodes shown.
        if (seasonIndex < 0 || seasonIndex >= seasonList.size()) return;
        currentSeasonIndex = seasonIndex;
        SeasonItem selectedSeason = seasonList.get(seasonIndex);
        
        // Refilled in place because the episodes adapter holds this same list. Example: a season
        // with 8 capitulos yields 8 rows, scrolled back to row 0.
        currentEpisodes.clear();
        if (selectedSeason.getCapitulos() != null) {
            currentEpisodes.addAll(selectedSeason.getCapitulos());
        }
        episodesAdapter.notifyDataSetChanged();
        
        // Scroll to top del recycler de episodios
        recyclerViewEpisodes.scrollToPosition(0);
        
        // Foco en el primer episodio con Runnable posting
        recyclerViewEpisodes.postDelayed(new LayoutPostRunnable(this, 23), 300L);
    }

    private void openEpisode(int position) {
        // Positions outside the current episode list are ignored.
        if (position >= 0 && position < currentEpisodes.size()) {
            
            // Pasamos la lista de episodios de la temporada actual
            String episodesJson = new Gson().toJson(currentEpisodes);
            
            Intent intent = new Intent(MiniPlayerSeries.this, FullScreenPlayerActivitySeries.class);
            intent.putExtra("episodesJson", episodesJson);
            intent.putExtra("currentEpisodeIndex", position);
            intent.putExtra("seriesPoster", seriesPoster);
            intent.putExtra("seriesTitle", seriesTitle);
            startActivity(intent);
        }
    }
}
