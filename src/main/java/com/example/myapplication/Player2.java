/*
 * Shows a web page in a WebView and, once a stream URL is passed to startPlayback, hides the
 * WebView and plays that HLS stream with ExoPlayer, sending the request headers from the launching
 * intent. onCreate reads the "webUrl" and "headers2" extras, configures the WebView with
 * PlayerWebViewClient and PlayerConsoleClient, and loads the page. startPlayback reads the
 * headers, views and player from this activity's public fields, so onCreate must have run before
 * it. The player field is shared state: startPlayback replaces it, onPause and onResume toggle it,
 * and onBackPressed and onDestroy release it and set it to null.
 */
package com.example.myapplication;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Player2 extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public ScheduledExecutorService executor;
    public String webUrl;
    public PlayerView playerView;
    public ExoPlayer player;
    public String currentUrl = null;
    public boolean fullscreen = false;
    public Button backButton;
    public Map headers;

    // Switches from the WebView to ExoPlayer and plays the given HLS stream.
    public static void startPlayback(Player2 activity, final String url) {
        // Null or empty URLs are rejected. The toast is posted through runOnUiThread, so this
        // branch also works from a non-UI caller.
        if (url == null || url.isEmpty()) {
            Log.e("Player2", "Error: URL del stream inválida");
            activity.runOnUiThread(() -> Toast.makeText(activity, "URL del stream inválida", Toast.LENGTH_SHORT).show());
            return;
        }

        Log.d("Player2", "Inicializando ExoPlayer con URL: " + url);
        // Swaps the views: the WebView is removed, the player shown, and the spinner and back
        // button hidden.
        activity.webView.setVisibility(View.GONE);
        activity.playerView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);

        // Releases any earlier player first, so repeated calls never leave two players fetching
        // and decoding.
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }

        activity.player = new ExoPlayer.Builder(activity).build();
        activity.playerView.setPlayer(activity.player);

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // The intent's headers go on every HTTP request the HLS source makes, covering playlists
        // and segments alike.
        dataSourceFactory.setDefaultRequestProperties(activity.headers);
        dataSourceFactory.setConnectTimeoutMs(30000);
        dataSourceFactory.setReadTimeoutMs(30000);
        // Redirects between http and https are followed, which the default data source refuses.
        dataSourceFactory.setAllowCrossProtocolRedirects(true);

        // The URL is always treated as HLS, whatever its extension.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));

        activity.player.setMediaSource(mediaSource);

        // With playWhenReady ending as true after prepare, playback starts by itself as soon as
        // enough is buffered.
        activity.player.setPlayWhenReady(false);
        activity.player.prepare();
        activity.player.setPlayWhenReady(true);

        // The listener is added to the newly built player, so each call registers it once on that
        // instance.
        activity.player.addListener(new PlayerEventListener(activity, 3));

        // The overlay view is optional in the layout. Without it, no tap handler is set and
        // playback still proceeds.
        View overlayView = activity.findViewById(R.id.playerOverlay);
        if (overlayView != null) {
            overlayView.setOnClickListener(new PlayerControlListener(activity, 1));
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape hides the system bars. Any other orientation sets SYSTEM_UI_FLAG_VISIBLE,
        // which clears every flag and shows them again.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webUrl = getIntent().getStringExtra("webUrl");
        String headers2Json = getIntent().getStringExtra("headers2");

        // "headers2" must be a JSON object of string pairs, such as {"User-Agent":"x"}. When it is
        // absent, an empty map is used, so the data source never gets a null header map from this
        // path.
        if (headers2Json != null) {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            headers = new Gson().fromJson(headers2Json, type);
        } else {
            headers = new HashMap<>();
        }

        progressBar = findViewById(R.id.progressBar2);
        backButton = findViewById(R.id.backButton);
        playerView = findViewById(R.id.playerView2);
        webView = findViewById(R.id.webView2);

        // The back button uses PlayerControlListener code 0, and the player overlay uses code 1 of
        // the same class.
        backButton.setOnClickListener(new PlayerControlListener(this, 0));

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(interceptor);

        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);

        clientBuilder.build();

        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and database storage are on, and media may start without a user
        // tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages see a desktop Chrome user agent instead of the WebView default.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Safari/537.36");

        // Both clients receive this activity, which gives them access to its public fields and to
        // startPlayback.
        webView.setWebViewClient(new PlayerWebViewClient(this, 0));
        webView.setWebChromeClient(new PlayerConsoleClient(this, 0));

        // The executor is created on every onCreate and shut down in onDestroy.
        executor = Executors.newSingleThreadScheduledExecutor();
        // Without a URL a toast is shown and the activity stays open with an empty WebView.
        if (webUrl != null && !webUrl.isEmpty()) {
            webView.loadUrl(webUrl);
        } else {
            Toast.makeText(this, "URL no proporcionada", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent finishes this instance and starts a fresh one, so the new URL and headers
        // never mix with the old player or page.
        finish();
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing keeps the player prepared, so onResume continues from the same position.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Any move to the background finishes the activity and removes its task from the recent
        // apps list.
        finishAndRemoveTask();
    }

    @Override
    public final void onBackPressed() {
        // The player is released before finish, and the superclass back handling is not invoked.
        if (player != null) {
            player.release();
            player = null;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown errors are caught and logged, so a failing step cannot crash the app during
        // destruction.
        try {
            // The player may already be null here if onBackPressed released it.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            if (webView != null) {
                // The WebView is stopped, its cache, history and form data cleared, then destroyed
                // and its field set to null.
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                webView.destroy();
                webView = null;
            }

            // shutdownNow also interrupts any task still running or scheduled.
            if (executor != null) executor.shutdownNow();
            System.gc();

        } catch (Exception e) {
            Log.e("Player2", "Error onDestroy: " + e.getMessage());
        }
    }

}
