/*
 * Full-screen player for one video URL, with its title shown for 4 seconds and an optional resume
 * position from the Intent. It refuses to start when the active network is a VPN. While resumed it
 * keeps a VpnNetworkCallback registered, added in onResume and removed in onPause, and other
 * classes reach forceCloseWithMessage to end the app. D-pad center or Enter toggles pause and a
 * pause overlay. In onDestroy the position is saved as watch progress, or the saved entry is
 * removed once past 95 % of the duration.
 */
package com.example.myapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import network.VpnNetworkCallback;

@Keep
public class ExoPlayerActivity extends AppCompatActivity {
    private StyledPlayerView playerView;
    private ExoPlayer player;
    private TextView textViewTitle;
    private ImageView imageViewPause;
    /**
     * Created on the thread that builds the activity, so the title-hiding task posted in onCreate
     * runs on the UI thread; onDestroy clears it.
     */
    private final Handler handler = new Handler();
    private String movieTitle;
    private String movieUrl;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * A value of 0 means start from the beginning; anything above 0 is a position in milliseconds
     * to seek to.
     */
    private long resumePos = 0;
    private String movieIcon;
    private String movieIconHorizontal;

    /**
     * The static accessors let other classes reach these private members.
     */
    public static ImageView getImageViewPause(ExoPlayerActivity activity) {
        return activity.imageViewPause;
    }

    public static void forceCloseWithMessage(ExoPlayerActivity activity, String message) {
        activity.forceCloseApp(message);
    }

    public static boolean isVpnActive(ExoPlayerActivity activity, Context context) {
        return activity.isVpnActiveOnStartup(context);
    }

    /**
     * Stops and releases the player before finishing, and sets it to null so onDestroy saves no
     * watch progress for this session.
     */
    private void forceCloseApp(String message) {
        // 1. Liberar el player
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        // 2. Mensaje informativo
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        // 3. Cerrar todas las actividades
        finishAffinity();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Position and duration must be read before release, since a released player cannot be
            // queried.
            long pos = player.getCurrentPosition();
            long dur = player.getDuration();

            player.release();
            player = null;

            if (movieTitle != null && dur > 0) {
                // Example: duration 100000 ms and position 96000 passes 95000, so the entry is
                // removed; at position 50000 progress is saved. An unknown duration such as
                // C.TIME_UNSET is negative, fails dur > 0, and nothing is written.
                if (pos > (dur * 0.95)) {
                    getSharedPreferences("WatchProgressPrefs", MODE_PRIVATE)
                            .edit()
                            .remove(movieTitle)
                            .apply();
                } else {
                    WatchProgressUtils.saveWatchProgress(
                            this,
                            movieTitle,
                            pos,
                            dur,
                            movieUrl,
                            movieIcon,
                            movieIconHorizontal
                    );
                }
            }
        }
        // Removes the pending title-hide task so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only center and Enter are consumed, and only while a player exists; every other key, or
        // any key with no player, goes to the default handling.
        if (player != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (player.isPlaying()) {
                    player.pause();
                    if (imageViewPause != null) imageViewPause.setVisibility(View.VISIBLE);
                } else {
                    player.play();
                    if (imageViewPause != null) imageViewPause.setVisibility(View.GONE);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideSystemUI() {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly.
        // onResume calls this again because the bars can come back after the activity returns.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    private void initializePlayer() {

        // Each activity builds its own player rather than using the shared movie or series
        // managers.
        player = new ExoPlayer.Builder(this).build();

        playerView.setPlayer(player);
        playerView.setUseController(true);

        // Without a URL the player is still prepared, but with no media item.
        if (movieUrl != null) {
            Uri uri = Uri.parse(movieUrl);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
        }

        player.setPlayWhenReady(true);
        player.prepare();

        // The seek comes after prepare and uses milliseconds taken directly from the Intent.
        if (resumePos > 0) player.seekTo(resumePos);

        player.addListener(new PlayerEventListener(this, 0));
    }






    /**
     * Returns true only when the active network has VPN transport; no active network or no
     * capabilities both count as no VPN.
     */
    private boolean isVpnActiveOnStartup(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
        if (caps == null) return false;
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private void setupInstantVpnListener() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the callback is built here; onResume, which follows onCreate, registers it, so it
        // is live from the first resume.
        networkCallback = new VpnNetworkCallback(this, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Validación de VPN al iniciar
        if (isVpnActiveOnStartup(this)) {
            // super.onCreate must run before finishing. The return skips views, player and
            // listener setup, so player and connectivityManager stay null and later lifecycle
            // methods skip their work.
            super.onCreate(savedInstanceState);
            forceCloseApp("Conexión no permitida.");
            return;
        }

        // Fullscreen
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The fullscreen window flags are set before the content view is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exoplayer);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        hideSystemUI();

        // Vistas
        playerView = findViewById(R.id.exo_player_view);
        textViewTitle = findViewById(R.id.textViewTitle);
        imageViewPause = findViewById(R.id.imageViewPause);

        // Datos del Intent
        movieTitle = getIntent().getStringExtra("title");
        movieUrl = getIntent().getStringExtra("videoUrl");
        movieIcon = getIntent().getStringExtra("movieIcon");
        movieIconHorizontal = getIntent().getStringExtra("movieIconHorizontal");
        resumePos = getIntent().getLongExtra("resumePos", 0);

        if (movieTitle != null) {
            textViewTitle.setText(movieTitle);
            // The title hides after 4000 ms.
            handler.postDelayed(() -> textViewTitle.setVisibility(View.GONE), 4000);
        }

        // Inicializar player
        initializePlayer();

        // Listener VPN instantáneo
        setupInstantVpnListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Desregistrar listener VPN instantáneo
        if (connectivityManager != null && networkCallback != null) {
            // Unregistering a callback that is not registered throws IllegalArgumentException,
            // which is ignored here.
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {}
        }

        if (player != null) {
            // Pausing keeps the position; onResume calls play to go on from the same point.
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registrar listener VPN instantáneo
        if (connectivityManager != null && networkCallback != null) {
            // The default network callback tracks changes to the system's default network, so
            // switching to a VPN while resumed is reported.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }

        hideSystemUI();

        if (player != null) {
            player.play();
        }
    }
}
