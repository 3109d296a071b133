/*
 * Plays one movie full screen with ExoPlayer and shows an info panel over it, filled from the
 * launching intent's extras. onCreate reads the extras, fills the panel, starts playback through
 * initPlayer and then starts a 3-second timer with scheduleHidePanel. While the panel is not
 * visible, the first key press is consumed to show it again and restart the timer. onDestroy
 * cancels pending handler work and releases the player.
 */
package com.example.myapplication;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import app.tasks.TaskRunner;

@Keep
public class FullscreenPlayerActivityNetflix extends AppCompatActivity {

    private PlayerView playerView;
    private ExoPlayer exoPlayer;

    private String movieName, movieUrl, movieIcon, movieIconHorizontal, movieSinopsis, movieGenre;

    private View infoPanel;
    private Handler hideHandler = new Handler();
    /**
     * Posted by scheduleHidePanel 3000 ms after each call; getInfoPanel is public and static, so
     * code outside this class can reach the panel.
     */
    private Runnable hideRunnable = new TaskRunner(this, 10);
    private boolean isInfoVisible = true;

    private ImageView imagePoster;
    private TextView textTitle, textGenre, textSinopsis;
    private Button buttonVer;

    public static View getInfoPanel(FullscreenPlayerActivityNetflix activity) {
        return activity.infoPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Modo inmersivo
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player_netflix);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        playerView = findViewById(R.id.player_view);
        infoPanel = findViewById(R.id.layoutInfoPanel);

        imagePoster = findViewById(R.id.imageCover);
        textTitle = findViewById(R.id.textPanelTitle);
        textGenre = findViewById(R.id.textGenre);
        textSinopsis = findViewById(R.id.textSinopsis);
        buttonVer = findViewById(R.id.buttonWatch);

        movieName = getIntent().getStringExtra("movieName");
        movieUrl = getIntent().getStringExtra("movieUrl");
        movieIcon = getIntent().getStringExtra("movieIcon");
        movieIconHorizontal = getIntent().getStringExtra("movieIconHorizontal");
        movieSinopsis = getIntent().getStringExtra("movieSinopsis");
        movieGenre = getIntent().getStringExtra("movieGenre");

        textTitle.setText(movieName != null ? movieName : "");
        textGenre.setText(movieGenre != null ? movieGenre : "");
        textSinopsis.setText(movieSinopsis != null ? movieSinopsis : "");

        // The poster is loaded only for a non-empty URL; otherwise the view keeps whatever image
        // the layout gives it.
        if (movieIcon !=  null && !movieIcon.isEmpty()){
            Glide.with(this).load(movieIcon).into(imagePoster);
        }

        buttonVer.requestFocus();

        initPlayer();
        scheduleHidePanel();
    }

    private void initPlayer() {
        // The player is created and attached even when no URL was passed, so onDestroy has a
        // player to release; only a non-null URL is prepared and played.
        exoPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);

        if (movieUrl != null) {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(movieUrl));
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.play();
        }
    }

    private void scheduleHidePanel() {
        // Removing the pending runnable first keeps at most one queued, so each call restarts the
        // 3-second countdown instead of adding another.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 3000);
        isInfoVisible = true;
    }

    private void showPanelAgain() {
        infoPanel.setVisibility(View.VISIBLE);
        isInfoVisible = true;
        scheduleHidePanel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the panel is hidden, the key only brings it back and is reported as handled, so it
        // gets no default handling; when the panel is visible, keys pass through and the timer is
        // not restarted.
        if (infoPanel.getVisibility() != View.VISIBLE) {
            showPanelAgain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending callback stops the runnable from firing after the activity is
        // gone; the field is nulled after release so a second release cannot happen.
        hideHandler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
