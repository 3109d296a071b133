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

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Player2 extends f.m_2 {
    public static final int zero = 0;
    public WebView webView;
    public ProgressBar progressBar;
    public ScheduledExecutorService executor;
    public String webUrl;
    public PlayerView playerView;
    public Q0.G_2 player;
    public String currentUrl = null;
    public boolean released = false;
    public Button backButton;
    public Map headers;

    // Switches from the WebView to ExoPlayer and plays the given HLS stream.
    public static void startPlayback(Player2 activity, final String url) {
        if (url == null || url.isEmpty()) {
            Log.e("Player2", "Error: URL del stream inválida");
            activity.runOnUiThread(() -> Toast.makeText(activity, "URL del stream inválida", Toast.LENGTH_SHORT).show());
            return;
        }

        Log.d("Player2", "Inicializando ExoPlayer con URL: " + url);
        activity.webView.setVisibility(View.GONE);
        activity.playerView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);

        if (activity.player != null) {
            activity.player.Y();
            activity.player = null;
        }

        activity.player = new Q0.r_2(activity).a();
        activity.playerView.setPlayer(activity.player);

        Q1.w_2 dataSourceFactory = new Q1.w_2();
        dataSourceFactory.b(activity.headers);
        dataSourceFactory.n = 30000;
        dataSourceFactory.o = 30000;
        dataSourceFactory.p = true;

        y1.m_2 mediaSource = new HlsMediaSource.Factory(dataSourceFactory).b(Q0.g0_2.a(Uri.parse(url)));

        activity.player.u0();
        List mediaSources = Collections.singletonList(mediaSource);
        activity.player.u0();
        activity.player.e0(mediaSources);

        activity.player.g0(false);
        activity.player.X();
        activity.player.g0(true);

        activity.player.w.a(new PlayerEventListener(activity, 3));

        View overlayView = activity.findViewById(R.id.playerOverlay);
        if (overlayView != null) {
            overlayView.setOnClickListener(new PlayerControlListener(activity, 1));
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webUrl = getIntent().getStringExtra("webUrl");
        String headers2Json = getIntent().getStringExtra("headers2");

        if (headers2Json != null) {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            headers = (Map) new M3.d_2().f(headers2Json, type);
        } else {
            headers = new HashMap<>();
        }

        progressBar = findViewById(R.id.progressBar2);
        backButton = findViewById(R.id.backButton);
        playerView = findViewById(R.id.playerView2);
        webView = findViewById(R.id.webView2);

        backButton.setOnClickListener(new PlayerControlListener(this, 0));

        E4.b_2 interceptor = new E4.b_2();
        interceptor.b = 4;

        r4.o_2 clientBuilder = new r4.o_2();
        clientBuilder.c.add(interceptor);

        TimeUnit seconds = TimeUnit.SECONDS;
        clientBuilder.v = s4.b_2.b(seconds);
        clientBuilder.w = s4.b_2.b(seconds);
        clientBuilder.x = s4.b_2.b(seconds);

        new r4.p_2(clientBuilder);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Safari/537.36");

        webView.setWebViewClient(new PlayerWebViewClient(this, 0));
        webView.setWebChromeClient(new PlayerConsoleClient(this, 0));

        executor = Executors.newSingleThreadScheduledExecutor();
        if (webUrl != null && !webUrl.isEmpty()) {
            webView.loadUrl(webUrl);
        } else {
            Toast.makeText(this, "URL no proporcionada", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.g0(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.g0(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        finishAndRemoveTask();
    }

    @Override
    public final void onBackPressed() {
        if (player != null) {
            player.Y();
            player = null;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (player != null) {
                player.o0();
                player.Y();
                player = null;
            }

            if (webView != null) {
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                webView.destroy();
                webView = null;
            }

            if (executor != null) executor.shutdownNow();
            System.gc();

        } catch (Exception e) {
            Log.e("Player2", "Error onDestroy: " + e.getMessage());
        }
    }

}
