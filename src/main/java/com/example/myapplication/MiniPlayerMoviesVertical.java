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
    public TextView textViewPlay;
    public Button btnPlay;
    public boolean playerLaunched = false;
    public String movieTitle;
    public String movieUrl;
    public String movieIcon;
    public String movieDescription;
    public static final int DEFAULT_MODE = 0;

    /**
     * Only the URL, title and icon are passed, under the keys videoUrl, title and movieIcon.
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
        setContentView(2131558438);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Datos de la película compartidos vía WatchProgressUtils
        String str = WatchProgressUtils.sharedStringD;
        if (!TextUtils.isEmpty(str)) {
            JsonObject j = new Gson().fromJson(str, JsonObject.class);
            // Each missing key becomes "", so the isEmpty checks below skip that view.
            this.movieTitle = j.has("name") ? j.get("name").getAsString() : "";
            JsonObject members = j;
            this.movieUrl = members.has("url") ? j.get("url").getAsString() : "";
            this.movieDescription = members.has("descripcion") ? j.get("descripcion").getAsString() : "";
            this.movieIcon = members.has("icono") ? j.get("icono").getAsString() : "";
        } else {
            this.movieTitle = "";
            this.movieUrl = "";
            this.movieDescription = "";
            this.movieIcon = "";
        }
        ScrollView scrollView = (ScrollView) findViewById(2131362366);
        this.imageViewPoster = (ImageView) findViewById(2131362133);
        this.textViewTitle = (TextView) findViewById(2131362469);
        TextView textView = (TextView) findViewById(2131362476);
        this.textViewSinopsis = (TextView) findViewById(2131362475);
        this.textViewPlay = (TextView) findViewById(2131362467);
        Button button = (Button) findViewById(2131361909);
        this.btnPlay = button;
        this.textViewPlay.setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 0));
        this.btnPlay.setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 1));
        if (!TextUtils.isEmpty(this.movieIcon)) {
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
