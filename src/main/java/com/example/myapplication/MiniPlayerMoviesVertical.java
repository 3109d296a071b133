package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class MiniPlayerMoviesVertical extends f.m_2 {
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
            getSupportActionBar().f();
        }
        // Datos de la película compartidos vía ChannelCatalog
        String str = ChannelCatalog.sharedStringD;
        if (!TextUtils.isEmpty(str)) {
            M3.i_2 j = (M3.i_2) new M3.d_2().e(str, M3.i_2.class);
            // Each missing key becomes "", so the isEmpty checks below skip that view.
            this.movieTitle = j.l.containsKey("name") ? j.j("name").d() : "";
            O3.m_2 members = j.l;
            this.movieUrl = members.containsKey("url") ? j.j("url").d() : "";
            this.movieDescription = members.containsKey("descripcion") ? j.j("descripcion").d() : "";
            this.movieIcon = members.containsKey("icono") ? j.j("icono").d() : "";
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
            com.bumptech.glide.b_2.b(this).c(this).n(this.movieIcon).A(this.imageViewPoster);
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
        // 23 and 66 are KEYCODE_DPAD_CENTER and KEYCODE_ENTER; either one launches the player
        // whatever has focus.
        if (keyCode == 23 || keyCode == 66) {
            launchPlayer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
