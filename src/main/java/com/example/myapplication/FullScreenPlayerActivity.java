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
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.util.Map;

import network.VpnNetworkCallback;
import tasks.LayoutPostRunnable;
import app.tasks.TaskRunner;

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
public class FullScreenPlayerActivity extends AppCompatActivity {

    private ExoPlayer exoPlayer;
    private PlayerView playerViewFull;
    private ImageView imageViewPause;
    private ImageView imageViewCharge;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private PlayerEventListener playerListener;

    // Información de la película
    private String movieTitle;
    private String movieUrl;
    private String movieIcon;
    private String movieIconHorizontal;
    // Entry points for VpnNetworkCallback and LayoutPostRunnable, which cannot see the private methods.
    public static void checkVpnAndExitFromCallback(FullScreenPlayerActivity activity) { activity.checkVpnAndExitFromCallback(); }
    public static void exitAppFromCallback(FullScreenPlayerActivity activity) { activity.exitAppFromCallback(); }
    // Views read by TaskRunner 9 (seek icon) and PlayerEventListener 1 (pause icon, hidden once playing).
    public static ImageView getImageViewCharge(FullScreenPlayerActivity activity) { return activity.imageViewCharge; }
    public static ImageView getImageViewPause(FullScreenPlayerActivity activity) { return activity.imageViewPause; }

    /**
     * Bound to the main looper, so the posted task runs on the UI thread.
     */
    private final Handler chargeHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideChargeRunnable = new TaskRunner(this,9);
    // Constante para desplazamiento de avance/retroceso (en milisegundos)
    private static final long SEEK_STEP_MS = 10_000;

    /**
     * The VPN check runs before super.onCreate, so with a VPN present the process ends before any
     * window, view or player exists. The fullscreen flags are set before setContentView so the
     * first layout pass already has the system bars hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Verificar VPN inmediatamente antes de hacer cualquier cosa
        checkVpnAndExitImmediately();
        
        // Configurar el layout antes de la inicialización
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player);
        
        setupVpnDetection();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Recuperar datos del Intent
        movieTitle = getIntent().getStringExtra("movieTitle");
        movieUrl = getIntent().getStringExtra("movieUrl");
        movieIcon = getIntent().getStringExtra("movieIcon");
        movieIconHorizontal = getIntent().getStringExtra("movieIconHorizontal");

        // Inicializar referencias a las vistas
        initializePlayer();
    }

    /**
     * With no ConnectivityManager nothing is registered and networkCallback stays null, which
     * onDestroy relies on to skip unregistering.
     */
    private void setupVpnDetection() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) return;
        // The default request leaves out VPN networks, which are the ones this callback looks for.
        NetworkRequest request = new NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();
        networkCallback = new VpnNetworkCallback(this, 2);
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    /**
     * Network callbacks are delivered off the main thread, so the follow-up work is posted to the
     * UI thread instead of touching the activity directly.
     */
    private void checkVpnAndExitFromCallback() {
        if (isVpnActive()) {
            runOnUiThread(new LayoutPostRunnable(this,20));
        }
    }

    /**
     * Returns true as soon as any network reports the VPN transport. A network whose capabilities
     * come back null is skipped, for example one that disconnected between the two calls. With no
     * ConnectivityManager the answer is false and playback continues.
     */
    private boolean isVpnActive() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) return false;
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * finishAffinity alone would only close the activities of this task. System.exit(0) then ends
     * the whole process, so nothing after this call runs when a VPN is found.
     */
    private void checkVpnAndExitImmediately() {
        if (isVpnActive()) {
            finishAffinity();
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
        checkVpnAndExitImmediately();
        
        // Siempre volver a modo fullscreen
        hideSystemUI();
        
        // PlayerView ignores setPlayer with the instance it already holds. Clearing it first
        // forces the view to bind to the player again after returning from the background.
        if (playerViewFull != null && exoPlayer != null) {
            playerViewFull.setPlayer(null);
            playerViewFull.setPlayer(exoPlayer);
        }
    }

    /**
     * Only the view is detached; the player object is left as it is.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playerViewFull != null) {
            playerViewFull.setPlayer(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        saveWatchProgress();
        if (playerViewFull != null) {
            playerViewFull.setPlayer(null);
        }
    }

    /**
     * Unregisters before super.onDestroy so the callback cannot reach a destroyed activity. Every
     * registration made in onCreate must be undone here. The player itself is not released by this
     * activity, but its listener and the pending hide of the charge icon go.
     */
    @Override
    public void onDestroy() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        if (exoPlayer != null && playerListener != null) {
            exoPlayer.removeListener(playerListener);
        }
        chargeHandler.removeCallbacks(hideChargeRunnable);
        super.onDestroy();
    }

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    private void initializePlayer() {
        // Referencias a las vistas
        playerViewFull = findViewById(R.id.playerViewFull);
        imageViewPause = findViewById(R.id.imageViewPause);
        imageViewCharge = findViewById(R.id.imageViewCharge);
        
        // Inicializar el reproductor desde ExoPlayerManagerMovies
        exoPlayer = ExoPlayerManagerMovies.getMoviePlayer(this);
        
        // Configurar el reproductor
        playerViewFull.setPlayer(null); // Desvincular cualquier reproductor anterior
        playerViewFull.setPlayer(exoPlayer);
        playerViewFull.setUseController(true);
        playerViewFull.requestFocus();

        // Configurar el MediaItem sólo si no coincide ya el current
        if (!setOrCheckMediaItem()) {
            exoPlayer.prepare();
        }
        
        // Recuperar la última posición y reanudar
        loadLastPositionIfAny();

        // Añadir un listener nuevo; onDestroy lo quita del reproductor compartido
        playerListener = new PlayerEventListener(this,1);
        exoPlayer.addListener(playerListener);
    }

    /**
     * Devuelve true si el MediaItem actual ya coincide con la URL,
     * false si acaba de asignarse.
     */
    private boolean setOrCheckMediaItem() {
        // Si no hay URL, dejamos el reproductor como estaba
        if (movieUrl == null) {
            // A null URL counts as a match, so the caller skips prepare() and the player keeps whatever
            // it already had.
            return true;
        }
        // Obtener MediaItem actual de forma robusta:
        // The current item is read from the timeline only when it is not empty; otherwise currentItem
        // stays null and a new item is always set. The match is an exact string comparison of the
        // URI with movieUrl, so any difference in spelling counts as a different movie.
        Timeline timeline = exoPlayer.getCurrentTimeline();
        MediaItem currentItem = timeline.isEmpty()
                ? null
                : timeline.getWindow(exoPlayer.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).mediaItem;
        if (currentItem != null
                && currentItem.localConfiguration != null
                && currentItem.localConfiguration.uri.toString().equals(movieUrl)) {
            // Ya está preparado con esta URL → no resetear playlist
            return true;
        }
        // Si no coincide, crear y asignar nuevo MediaItem
        MediaItem newItem = MediaItem.fromUri(movieUrl);
        exoPlayer.setMediaItem(newItem);
        return false;
    }

    private void loadLastPositionIfAny() {
        if (movieTitle == null) {
            // Nada que seek, basta con reanudar la reproducción
            exoPlayer.play();
            return;
        }
        Map<String, String> all = WatchProgressUtils.getAllWatchProgress(this);
        String saved = all.get(movieTitle);
        if (saved != null) {
            Map<String, Object> data = new Gson().fromJson(saved, Map.class);
            try {
                // Values go through String and Double so that both "125000" and "125000.0" give
                // 125000. A missing field becomes the string "null", fails to parse and lands in
                // the catch, so no seek is done.
                long pos = (long) Double.parseDouble(String.valueOf(data.get("position")));
                long dur = (long) Double.parseDouble(String.valueOf(data.get("duration")));
                // Seeks only to a position strictly inside the movie. Zero, a negative value or
                // one at or past the stored duration is ignored.
                if (pos > 0 && pos < dur) {
                    exoPlayer.seekTo(pos);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Asegurarnos de que esté listo y empiece a reproducir
        exoPlayer.prepare();
        exoPlayer.play();
    }

    /**
     * Guarda el progreso actual y, si llegó al 95%+, lo borra del SharedPreferences.
     */
    private void saveWatchProgress() {
        if (exoPlayer == null || movieTitle == null) return;
        long current  = exoPlayer.getCurrentPosition();
        long duration = exoPlayer.getDuration();
        // A zero or negative duration gives nothing usable to store, so the previous entry is left
        // untouched.
        if (duration <= 0) return;
        // A finished movie drops its entry instead of saving it. With a duration of 3,600,000 ms,
        // any position above 3,420,000 ms removes the title. The removal writes straight to
        // "WatchProgressPrefs" keyed by movieTitle, so it only clears entries stored under that
        // file name and key.
        if (current > duration * 0.95) {
            getSharedPreferences("WatchProgressPrefs", MODE_PRIVATE)
                    .edit()
                    .remove(movieTitle)
                    .apply();
        } else {
            WatchProgressUtils.saveWatchProgress(
                    this,
                    movieTitle,
                    current,
                    duration,
                    movieUrl,
                    movieIcon,
                    movieIconHorizontal
            );
        }
    }

    /**
     * Botones DPAD para:
     * – DPAD_CENTER / ENTER: Pausa/Reproducir
     * – DPAD_RIGHT: Avanza 10 s
     * – DPAD_LEFT: Retrocede 10 s
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (exoPlayer == null) {
            return super.onKeyDown(keyCode, event);
        }

        // Read once before the switch, so both seek directions step from the same position.
        long currentPos = exoPlayer.getCurrentPosition();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Alternar Play/Pause
                if (exoPlayer.isPlaying()) {
                    exoPlayer.pause();
                    imageViewPause.setVisibility(View.VISIBLE);
                } else {
                    exoPlayer.play();
                    imageViewPause.setVisibility(View.GONE);
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                showAndSpinChargeIcon();
                exoPlayer.seekTo(currentPos + SEEK_STEP_MS);
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                showAndSpinChargeIcon();
                // Rewind is clamped at zero: at 4,000 ms a press seeks to 0, not to -6,000.
                // Forward seeks are not clamped here.
                long newPos = Math.max(currentPos - SEEK_STEP_MS, 0);
                exoPlayer.seekTo(newPos);
                return true;

            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // Kept in step with onBackPressed: progress is saved before the view is detached
                // and the activity finishes.
                saveWatchProgress();
                if (exoPlayer != null) {
                    exoPlayer.pause();
                }
                playerViewFull.setPlayer(null);
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        saveWatchProgress();
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
        playerViewFull.setPlayer(null);
        finish();
    }

    private void showAndSpinChargeIcon() {
        // Removing the pending callback first restarts the 1000 ms delay on every press. Presses
        // at 0, 200 and 400 ms keep the icon up until about 1400 ms. Each turn takes 700 ms and
        // repeats until hideChargeRunnable runs.
        chargeHandler.removeCallbacks(hideChargeRunnable);
        // Mostrar y animar
        imageViewCharge.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageViewCharge.startAnimation(rotateAnimation);
        chargeHandler.postDelayed(hideChargeRunnable, 1000);
    }
}
