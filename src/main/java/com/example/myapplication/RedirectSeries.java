/*
 * Shows one series' episode list. The title, icon URL and a JSON array of episodes arrive as
 * intent extras. The JSON is parsed with Gson into MovieItem objects, which
 * SeriesEpisodeAdapterVertical displays in a vertical RecyclerView. Selections go through a
 * CallbackAdapter built with this activity and code 23.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.dispatch.CallbackAdapter;

public class RedirectSeries extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView iconView;
    public final ArrayList<MovieItem> movieList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect_series);

        titleView = findViewById(R.id.tvSeriesTitle);
        iconView  = findViewById(R.id.ivSeriesIcon);
        recyclerView  = findViewById(R.id.rv_dtp_episodes);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String seriesTitle         = getIntent().getStringExtra("seriesTitle");
        String seriesIcon          = getIntent().getStringExtra("seriesIcon");
        String seriesEpisodesJson  = getIntent().getStringExtra("seriesEpisodesJson");

        // Each extra is optional: a missing title keeps the layout's text, and a missing icon
        // loads nothing.
        if (!TextUtils.isEmpty(seriesTitle)) {
            titleView.setText(seriesTitle);
        }
        // The icon is loaded only if the layout has that view.
        if (!TextUtils.isEmpty(seriesIcon) && iconView != null) {
            Glide.with(this)
                    .load(seriesIcon)
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .into(iconView);
        }

        // The JSON must be an array of objects matching MovieItem's fields. If parsing throws, the
        // stack trace is printed and the list stays empty.
        if (!TextUtils.isEmpty(seriesEpisodesJson)) {
            try {
                Type type = new TypeToken<ArrayList<MovieItem>>() {}.getType();
                ArrayList<MovieItem> list = new Gson().fromJson(seriesEpisodesJson, type);
                // A JSON null parses to a null list, which is skipped.
                if (list != null) {
                    // Clearing first means the list holds only this intent's episodes.
                    movieList.clear();
                    movieList.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No adapter is set when there are no episodes, so the list simply stays blank.
        if (!movieList.isEmpty()) {
            SeriesEpisodeAdapterVertical adapter = new SeriesEpisodeAdapterVertical(movieList, new CallbackAdapter(this, 23));
            recyclerView.setAdapter(adapter);
        }
    }

}
