/*
 * Shows a vertical series screen that reads its SeriesItem from the static string
 * WatchProgressUtils.seriesJson rather than from an intent extra. Like the horizontal series
 * screen, it shows seasons in a horizontal list and the chosen season's episodes in a vertical
 * list. Both adapters report through MiniPlayerSeriesVerticalCallbackImpl to static bridge
 * methods. Choosing a season only refills the episode list here, with no scrolling or focus moves.
 * Opening an episode passes the season's full episode list and the chosen index to
 * FullScreenPlayerActivitySeries.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
public class MiniPlayerSeriesVertical extends AppCompatActivity {

    private ImageView imageViewSeriesBackground;
    private RecyclerView recyclerViewSeasons;
    private RecyclerView recyclerViewEpisodes;

    private SeriesItem currentSeries;
    private SeasonListAdapter seasonListAdapter;
    private EpisodesAdapter episodesAdapter;
    
    private ArrayList<SeasonItem> seasonList = new ArrayList<>();
    private ArrayList<EpisodeItem> currentEpisodes = new ArrayList<>();
    
    private String seriesPoster;
    private String seriesTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_series_vertical);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        imageViewSeriesBackground = findViewById(R.id.imageViewSeriesBackground);
        recyclerViewSeasons = findViewById(R.id.recyclerViewSeasons);
        recyclerViewEpisodes = findViewById(R.id.recyclerViewEpisodes);

        // Serie compartida vía WatchProgressUtils
        String seriesJson = WatchProgressUtils.seriesJson;
        // A null or empty shared string leaves currentSeries null, so both lists stay empty.
        if (!TextUtils.isEmpty(seriesJson)) {
            currentSeries = new Gson().fromJson(seriesJson, SeriesItem.class);
        }

        if (currentSeries != null) {
            if (currentSeries.getTemporadas() != null) seasonList.addAll(currentSeries.getTemporadas());
            seriesPoster = currentSeries.getIcono();
            seriesTitle = currentSeries.getNombre();
        }

        // Only the icon is used as the background; without one the image view keeps its layout
        // default.
        if (currentSeries != null && !TextUtils.isEmpty(currentSeries.getIcono())) {
             Glide.with(this).load(currentSeries.getIcono()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewSeriesBackground);
        }

        // Configurar Temporadas (horizontal)
        recyclerViewSeasons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seasonListAdapter = new SeasonListAdapter(seasonList, new MiniPlayerSeriesVerticalCallbackImpl(this));
        recyclerViewSeasons.setAdapter(seasonListAdapter);

        // Episodios (vertical)
        recyclerViewEpisodes.setLayoutManager(new LinearLayoutManager(this));
        episodesAdapter = new EpisodesAdapter(currentEpisodes, new MiniPlayerSeriesVerticalCallbackImpl(this));
        recyclerViewEpisodes.setAdapter(episodesAdapter);

        // The first season is shown at start; with no seasons the episode list stays empty.
        if (!seasonList.isEmpty()) {
            loadEpisodes(0);
        }
    }

    // Métodos invocados por MiniPlayerSeriesVerticalCallbackImpl
    public static void onSeasonSelected(MiniPlayerSeriesVertical activity, int position) { activity.selectSeason(position); }
    public static void onEpisodeItemClick(MiniPlayerSeriesVertical activity, int position) { activity.openEpisode(position); }

    private void selectSeason(int position) {
        loadEpisodes(position);
    }

    private void loadEpisodes(int seasonIndex) {
        // An out-of-range index is ignored and leaves the episodes already shown.
        if (seasonIndex < 0 || seasonIndex >= seasonList.size()) return;
        
        SeasonItem selectedSeason = seasonList.get(seasonIndex);
        // Cleared and refilled in place because the episodes adapter holds this same list
        // instance.
        currentEpisodes.clear();
        if (selectedSeason.getCapitulos() != null) {
            currentEpisodes.addAll(selectedSeason.getCapitulos());
        }
        episodesAdapter.notifyDataSetChanged();
    }

    private void openEpisode(int position) {
        EpisodeItem item = currentEpisodes.get(position);
        // The whole current season is serialized and the position indexes into it, so position 0
        // opens its first episode.
        String episodesJson = new Gson().toJson(currentEpisodes);
        
        Intent intent = new Intent(MiniPlayerSeriesVertical.this, FullScreenPlayerActivitySeries.class);
        intent.putExtra("episodesJson", episodesJson);
        intent.putExtra("currentEpisodeIndex", position);
        intent.putExtra("seriesPoster", seriesPoster);
        intent.putExtra("seriesTitle", seriesTitle);
        startActivity(intent);
    }
}
