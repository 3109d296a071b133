package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.dispatch.CallbackAdapter;

public class RedirectSeries extends f.m_2 {
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView iconView;
    public final ArrayList<SeriesItem2> episodes = new ArrayList<>();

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

        if (!TextUtils.isEmpty(seriesTitle)) {
            titleView.setText(seriesTitle);
        }
        if (!TextUtils.isEmpty(seriesIcon) && iconView != null) {
            ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.b(this).c(this)
                    .n(seriesIcon)
                    .k(android.R.drawable.ic_menu_gallery))
                    .A(iconView);
        }

        if (!TextUtils.isEmpty(seriesEpisodesJson)) {
            try {
                Type type = new TypeToken<ArrayList<SeriesItem2>>() {}.getType();
                ArrayList<SeriesItem2> list = (ArrayList<SeriesItem2>) new M3.d_2().f(seriesEpisodesJson, type);
                if (list != null) {
                    episodes.clear();
                    episodes.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!episodes.isEmpty()) {
            SeriesEpisodeAdapterVertical adapter = new SeriesEpisodeAdapterVertical(episodes, new CallbackAdapter(this, 23));
            recyclerView.setAdapter(adapter);
        }
    }

}
