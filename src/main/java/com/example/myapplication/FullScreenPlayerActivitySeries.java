/*
 * Plays a series of episodes full screen from a JSON episode list passed in the Intent, starting
 * at the given index. onCreate checks for a VPN before anything else and registers a network
 * callback; onResume checks again, and any hit calls finishAffinity and then System.exit. The
 * activity builds its own ExoPlayer in setupPlayer, starts the chosen episode, and releases the
 * player in onDestroy. D-pad keys toggle playback or seek 10 seconds, showing a spinning icon that
 * a posted runnable hides one second after the last seek. Moving past the last episode finishes
 * the activity.
 */
package com.example.myapplication;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import network.VpnNetworkCallback;

@Keep
public class FullScreenPlayerActivitySeries extends AppCompatActivity {

    private ExoPlayer exoPlayer;
    private PlayerView playerView;
    private ImageView imageViewPause, imageViewCharge, imageViewPoster;
    private Button buttonNextEpisode;
    private View pauseOverlay;
    private TextView textViewSeriesName;

    /**
     * Starts empty rather than null, so with no episodesJson extra the range checks in playEpisode
     * and playNextEpisode see size 0 and play nothing.
     */
    private ArrayList<EpisodeItem> episodesList = new ArrayList<>();
    /**
     * Index into episodesList; playNextEpisode increments it even when the result is past the end.
     */
    private int currentEpisodeIndex = 0;
    private String seriesPoster , seriesTitle;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Bound to the main looper, so the hide runnable touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks in showAndSpinChargeIcon can cancel the pending hide
     * before posting it again.
     */
    private final Runnable hideChargeRunnable = new SeriesActionRunnable(this,1);

    // Constante para desplazamiento de avance/retroceso (en milisegundos)
    private static final long SEEK_STEP_MS = 10_000;

    // Entry point for VpnNetworkCallback, which cannot see the private method.
    public static void checkVpnAndExitFromCallback(FullScreenPlayerActivitySeries activity) { activity.checkVpnAndExitFromCallback(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Verificar VPN inmediatamente antes de hacer cualquier cosa
        checkVpnAndExitImmediately();
        
        // Set before super.onCreate and setContentView, so the window is already full screen when
        // the layout is first drawn.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The VPN check comes before this call, so on a VPN the process exits before any view is
        // inflated or callback registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player_series);

        setupVpnDetection();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        initializeViews();
        setupPlayer();
    }

    private void setupVpnDetection() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        // Without the service there is no registration, and onDestroy then skips unregistering
        // because networkCallback stays null.
        if (connectivityManager == null) return;
        // The default request leaves out VPN networks, which are the ones this callback looks for.
        NetworkRequest request = new NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();
        networkCallback = new VpnNetworkCallback(this, 3);
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void checkVpnAndExitFromCallback() {
        if (isVpnActive()) {
            // Network callbacks arrive on a ConnectivityManager thread, not the main thread, so
            // the exit is handed to the UI thread.
            runOnUiThread(new SeriesActionRunnable(this,0));
        }
    }

    private boolean isVpnActive() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) return false;
        // One network with VPN transport is enough to return true; a network whose capabilities
        // come back null, for example because it disconnected between the two calls, is skipped.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    private void checkVpnAndExitImmediately() {
        if (isVpnActive()) {
            finishAffinity();
            // finishAffinity only closes the activities; System.exit then ends the whole process.
            System.exit(0);
        }
    }

    private void exitAppFromCallback() {
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a VPN turned on while the app was in the
        // background closes it here.
        checkVpnAndExitImmediately();
        if (exoPlayer != null) {
            // Resumes playback that onPause paused.
            exoPlayer.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (connectivityManager != null && networkCallback != null) {
            // Unregistered before super.onDestroy so a late callback cannot reach a destroyed
            // activity.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            // Nulled after release so onKeyDown and handlePauseOverlayClick, which check for null,
            // stop touching the released player.
            exoPlayer = null;
        }
        // A null token removes every pending message and runnable on this handler, including a
        // queued hide of the charge icon.
        handler.removeCallbacksAndMessages(null);
    }

    private void initializeViews() {
        playerView = findViewById(R.id.playerView);
        pauseOverlay = findViewById(R.id.pauseOverlay);
        imageViewPoster = findViewById(R.id.imageViewPoster);
        textViewSeriesName = findViewById(R.id.textViewSeriesName);
        buttonNextEpisode = findViewById(R.id.buttonNextEpisode);
        imageViewPause = findViewById(R.id.imageViewPause);
        imageViewCharge = findViewById(R.id.imageViewCharge);

        pauseOverlay.setVisibility(View.GONE);
        imageViewPause.setVisibility(View.GONE);
        imageViewCharge.setVisibility(View.GONE);

        // Leer extras de Intent
        String episodesJson = getIntent().getStringExtra("episodesJson");
        // Defaults to 0, the first episode, when the extra is missing.
        currentEpisodeIndex = getIntent().getIntExtra("currentEpisodeIndex", 0);
        seriesPoster = getIntent().getStringExtra("seriesPoster");
        seriesTitle = getIntent().getStringExtra("seriesTitle");

        if (seriesPoster != null) {
            Glide.with(this).load(seriesPoster).into(imageViewPoster);
        }

        if (seriesTitle != null) {
            textViewSeriesName.setText(seriesTitle);
        }

        if (episodesJson != null) {
            // Gson builds the list through the TypeToken so the elements become EpisodeItem
            // objects, not maps.
            episodesList = new Gson()
                    .fromJson(episodesJson, new TypeToken<ArrayList<EpisodeItem>>(){}.getType());
        }

        // Listener para botón “Siguiente”
        buttonNextEpisode.setOnClickListener(new FullScreenSeriesClickListener(this,0));
    }


    private void hideChargeIcon() {
        if (imageViewCharge != null) {
            imageViewCharge.clearAnimation();
            imageViewCharge.setVisibility(View.GONE);
        }
    }

    private void playEpisode(int index) {
        // An empty, null or out-of-range request returns early and leaves currentEpisodeIndex and
        // the player unchanged.
        if (episodesList == null || episodesList.isEmpty()
                || index < 0 || index >= episodesList.size()) {
            return;
        }
        currentEpisodeIndex = index;
        EpisodeItem episode = episodesList.get(index);
        MediaItem mediaItem = MediaItem.fromUri(episode.getUrl());
        // The old episode is stopped and its item removed before the new one is set, then prepare
        // and play start the new episode from its beginning.
        exoPlayer.stop();
        // Vaciar la lista de reproducción actual
        exoPlayer.clearMediaItems();
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.play();
    }

    private void playNextEpisode() {
        // Incremented before the bounds check: with 3 episodes at index 2, the index becomes 3, 3
        // < 3 fails, and the activity finishes.
        currentEpisodeIndex++;
        if (currentEpisodeIndex < episodesList.size()) {
            playEpisode(currentEpisodeIndex);
        } else {
            // Si ya no hay más episodios, cerrar la actividad
            finish();
        }
    }

    private void setupPlayer() {
        // A new player for each activity; this activity owns it and releases it in onDestroy.
        exoPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(true);
        playerView.requestFocus();

        // The listener is added before playEpisode, so it is attached before the first episode is
        // prepared.
        exoPlayer.addListener(new PlayerEventListener(FullScreenPlayerActivitySeries.this,2));
        // If the Intent index is outside the list, nothing is prepared and the player stays idle.
        playEpisode(currentEpisodeIndex);

        // Listener para pulsar sobre el icono de “Pausa”
        imageViewPause.setOnClickListener(new FullScreenSeriesClickListener(this,1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Null before setupPlayer runs and after onDestroy releases the player; keys then go to
        // the default handling.
        if (exoPlayer == null) return super.onKeyDown(keyCode, event);

        long currentPos = exoPlayer.getCurrentPosition();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // DPAD_CENTER → Pausar/Reanudar
                if (exoPlayer.isPlaying()) {
                    exoPlayer.pause();
                } else {
                    exoPlayer.play();
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // D-Pad Derecho → Avanzar el desplazamiento (10 segundos)
                showAndSpinChargeIcon();
                // Forward seek adds 10000 ms to the position read once at the top of the method.
                exoPlayer.seekTo(currentPos + SEEK_STEP_MS);
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // D-Pad Izquierdo → Retroceder el desplazamiento (10 segundos)
                showAndSpinChargeIcon();
                // Clamped at zero: from 5000 ms, 5000 − 10000 = −5000 becomes 0, the start of the
                // episode.
                long newPos = Math.max(currentPos - SEEK_STEP_MS, 0);
                exoPlayer.seekTo(newPos);
                return true;

            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // Finishing leads to onDestroy, which releases the player.
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    // Entry points for the listeners and runnables, which cannot see the private members.
    public static void exitAppFromCallback(FullScreenPlayerActivitySeries activity) { activity.exitAppFromCallback(); }
    /**
     * Static entry points let the listener and runnable classes reach private members of this
     * activity.
     */
    public static void hideChargeIcon(FullScreenPlayerActivitySeries activity) { activity.hideChargeIcon(); }
    public static void handleNextEpisodeClick(FullScreenPlayerActivitySeries activity, View v) { activity.handleNextEpisodeClick(v); }
    public static void handlePauseOverlayClick(FullScreenPlayerActivitySeries activity, View v) { activity.handlePauseOverlayClick(v); }
    public static void onPlaybackEnded(FullScreenPlayerActivitySeries activity) { activity.playNextEpisode(); }
    public static ExoPlayer getPlayer(FullScreenPlayerActivitySeries activity) { return activity.exoPlayer; }
    public static View getPauseOverlay(FullScreenPlayerActivitySeries activity) { return activity.pauseOverlay; }
    public static ImageView getPlayButton(FullScreenPlayerActivitySeries activity) { return activity.imageViewPause; }
    public static PlayerView getPlayerView(FullScreenPlayerActivitySeries activity) { return activity.playerView; }

    private void handleNextEpisodeClick(View v) {
        playNextEpisode();
    }

    private void handlePauseOverlayClick(View v) {
        // Acts only when isPlaying() returns false; otherwise a click leaves the player as it is.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            exoPlayer.play();
        }
    }

    private void showAndSpinChargeIcon() {
        // Each seek cancels the pending hide and posts it again, so the icon stays until one
        // second after the last press: presses at 0 ms and 600 ms hide it at 1600 ms.
        handler.removeCallbacks(hideChargeRunnable);

        imageViewCharge.setVisibility(View.VISIBLE);
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(700);
        // One turn takes 700 ms and repeats without end, so the icon keeps spinning until
        // hideChargeRunnable runs.
        rotate.setRepeatCount(Animation.INFINITE);
        imageViewCharge.startAnimation(rotate);

        handler.postDelayed(hideChargeRunnable, 1000);
    }
}
