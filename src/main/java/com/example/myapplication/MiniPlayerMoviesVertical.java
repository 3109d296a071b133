/*
 * Shows a vertical movie detail screen with poster, title and synopsis, read from the static JSON
 * string WatchProgressUtils.movieJson instead of from intent extras. The "more info" text and the
 * play button get listeners from MiniPlayerMoviesVerticalClickListener. Center and Enter start
 * ExoPlayerActivity directly through launchPlayer.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class MiniPlayerMoviesVertical extends AppCompatActivity {
    public ImageView imageViewPoster;
    public TextView textViewTitle;
    public TextView textViewSinopsis;
    public TextView textViewMoreInfo;
    public Button btnPlay;
    public boolean synopsisExpanded = false;
    public String movieTitle;
    public String movieUrl;
    public String movieIcon;
    public String movieDescription;

    /**
     * The URL and title go under the keys "videoUrl" and "title", which differ from the movieUrl
     * and movieTitle keys used by the other movie screens.
     */
    public final void launchPlayer() {
        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("videoUrl", this.movieUrl);
        intent.putExtra("title", this.movieTitle);
        intent.putExtra("movieIcon", this.movieIcon);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_movies_vertical);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Datos de la película compartidos vía WatchProgressUtils
        String movieJson = WatchProgressUtils.movieJson;
        // Each field missing from the JSON becomes an empty string, and so does every field when
        // no JSON is shared. The isEmpty checks below then leave the matching view at its layout
        // default.
        if (!TextUtils.isEmpty(movieJson)) {
            JsonObject json = new Gson().fromJson(movieJson, JsonObject.class);
            this.movieTitle = json.has("name") ? json.get("name").getAsString() : "";
            this.movieUrl = json.has("url") ? json.get("url").getAsString() : "";
            this.movieDescription = json.has("descripcion") ? json.get("descripcion").getAsString() : "";
            this.movieIcon = json.has("icono") ? json.get("icono").getAsString() : "";
        } else {
            this.movieTitle = "";
            this.movieUrl = "";
            this.movieDescription = "";
            this.movieIcon = "";
        }
        ScrollView scrollView = findViewById(R.id.scrollViewDetail);
        this.imageViewPoster = findViewById(R.id.imageViewPosterVertical);
        this.textViewTitle = findViewById(R.id.textTitleVertical);
        TextView textView = findViewById(R.id.textExtraVertical);
        this.textViewSinopsis = findViewById(R.id.textSynopsisVertical);
        this.textViewMoreInfo = findViewById(R.id.textMoreInfo);
        this.btnPlay = findViewById(R.id.btnPlayVertical);
        this.textViewMoreInfo.setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 0));
        this.btnPlay.setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 1));
        if (!TextUtils.isEmpty(this.movieIcon)) {
            // No placeholder is set, so until Glide finishes the poster view shows whatever the
            // layout gives it.
            Glide.with(this).load(this.movieIcon).into(this.imageViewPoster);
        }
        if (!TextUtils.isEmpty(this.movieTitle)) {
            this.textViewTitle.setText(this.movieTitle);
        }
        if (!TextUtils.isEmpty(this.movieDescription)) {
            this.textViewSinopsis.setText(this.movieDescription);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Center or Enter launches the player
        // whatever has focus, once per press: the repeats of a held key launch nothing more.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getRepeatCount() == 0) launchPlayer();
            // True is also returned for repeats, so a held key is consumed and never reaches the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
