package com.example.myapplication;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RtpTask;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live channel player. It is opened with the 1-based "globalIndex" of a channel of the list the
 * hub published (WatchProgressUtils.sharedStringB, and the categories in sharedStringA), plays it
 * through PlayerFactoryHelper, changes channel by fling and channel keys, shows a floating
 * category and channel panel, plays the streams that its WebView finds on "WEBVIEW2" channels and
 * restarts the channel when the network comes back. The helpers reach it through these statics.
 */
public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity";
    private static final long INFO_TIMEOUT_MS = 4000;
    private static final long STALL_TIMEOUT_MS = 20000;

    private PlayerView playerView;
    private ProgressBar loadingIndicator;
    private View channelPanel;
    private RecyclerView categoryRecycler;
    private View channelInfo;
    private TextView channelInfoName;
    private TextView channelInfoNumber;
    private WebView webView;

    private ExoPlayer player;
    private ChannelItem pendingChannel;
    private MediaItem pendingItem;
    private List<ChannelItem> channels = new ArrayList<>();
    private final List<CategoryItem> categories = new ArrayList<>();
    private FloatingChannelsAdapter channelAdapter;
    private ChannelItem currentChannel;
    private int currentIndex;
    private int selectedCategory;
    private String lastStreamUrl;
    private long lastPositionMs;
    private boolean fullscreen;
    private final Map<String, String> capturedHeaders = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControlsTask = new PlayerActivityRunnable(this, 2);
    private final Runnable stallCheckTask = new PlayerActivityRunnable(this, 7);
    private GestureDetector gestureDetector;
    private NetworkChangeCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        playerView = findViewById(R.id.playerView);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        channelPanel = findViewById(R.id.channelPanel);
        categoryRecycler = findViewById(R.id.recyclerFloatingCategories);
        RecyclerView channelRecycler = findViewById(R.id.recyclerFloatingChannels);
        channelInfo = findViewById(R.id.channelInfo);
        channelInfoName = findViewById(R.id.textChannelInfoName);
        channelInfoNumber = findViewById(R.id.textChannelInfoNumber);
        webView = findViewById(R.id.webViewChannel);

        PlayerCallbacks callbacks = new PlayerCallbacks(this);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoryRecycler.setAdapter(new FloatingCategoryAdapter(categories, callbacks));
        channelAdapter = new FloatingChannelsAdapter(new ArrayList<>(), callbacks);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        channelRecycler.setAdapter(channelAdapter);

        findViewById(R.id.btnPlayPause).setOnClickListener(new PlayerViewClickListener(this, 0));
        findViewById(R.id.btnFullscreen).setOnClickListener(new PlayerViewClickListener(this, 1));
        findViewById(R.id.btnChannels).setOnClickListener(new PlaceholderClickListener(2));

        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        playerView.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));

        WebViewHelper helper = new WebViewHelper(callbacks);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayerWebViewClient(helper, 1));
        webView.setWebChromeClient(new PlayerConsoleClient(helper, 1));

        channels = WatchProgressUtils.parseChannels(WatchProgressUtils.sharedStringB);
        categories.addAll(WatchProgressUtils.parseCategories(WatchProgressUtils.sharedStringA));
        categoryRecycler.getAdapter().notifyDataSetChanged();

        int index = findChannelIndex(this, getIntent().getIntExtra("globalIndex", -1));
        if (index == -1) {
            showMessage(this, "No se encontró en la lista global");
            finish();
            return;
        }

        networkCallback = new NetworkChangeCallback(this, 0);
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);

        setCurrentIndex(this, index);
        setCurrentChannel(this, channels.get(index));
        loadCurrentChannel(this);
        showChannelInfo(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isInputLocked(this)) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideChannelPanel(this);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                moveChannel(this, 1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                moveChannel(this, -1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                showChannelPanel(this);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        handler.removeCallbacksAndMessages(null);
        releasePlayer(this);
        if (webView != null) {
            webView.destroy();
        }
    }

    /** Next (+1) or previous (-1) channel, clamped at the ends of the list. */
    private static void moveChannel(PlayerActivity a, int step) {
        setCurrentIndex(a, Math.max(0, Math.min(a.channels.size() - 1, a.currentIndex + step)));
        setCurrentChannel(a, a.channels.get(a.currentIndex));
        loadCurrentChannel(a);
    }

    private static void showChannelPanel(PlayerActivity a) {
        a.channelPanel.setVisibility(View.VISIBLE);
        loadCategoryChannels(a, a.selectedCategory);
        a.categoryRecycler.requestFocus();
    }

    // ---- playback ----

    /** Starts the current channel: a web page in the WebView, or a stream built off the UI thread. */
    public static void loadCurrentChannel(PlayerActivity a) {
        ChannelItem channel = a.currentChannel;
        if (channel == null) return;
        releasePlayer(a);
        showLoading(a);
        a.lastStreamUrl = null;
        if ("WEBVIEW2".equalsIgnoreCase(channel.getType())) {
            a.capturedHeaders.clear();
            Map<String, String> pageHeaders = channel.getHeadersUrl();
            a.webView.loadUrl(channel.getUrl(), pageHeaders != null ? pageHeaders : new HashMap<>());
            return;
        }
        a.webView.loadUrl("about:blank");
        new Thread(new RtpTask(a, channel, new PlayerActivityRunnable(a, 0), 9)).start();
    }

    /** Runs off the UI thread: builds the media item, then hands over to the UI thread. */
    public static void playChannel(PlayerActivity a, ChannelItem channel, Runnable completion) {
        try {
            MediaItem item = PlayerFactoryHelper.buildMediaItem(channel);
            a.runOnUiThread(() -> {
                a.pendingChannel = channel;
                a.pendingItem = item;
                completion.run();
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "playChannel", e);
            a.runOnUiThread(new PlayerStringRunnable(a, "Error al reproducir", 1));
        }
    }

    /** Builds the player for the pending channel and prepares its media item. */
    public static void startPlayback(PlayerActivity a) {
        if (a.pendingItem == null || a.isDestroyed()) return;
        releasePlayer(a);
        a.player = PlayerFactoryHelper.buildPlayer(a, a.pendingChannel);
        a.player.addListener(new PlayerEventListener(a, 4));
        a.playerView.setPlayer(a.player);
        a.player.setMediaItem(a.pendingItem);
        a.player.prepare();
        a.pendingItem = null;
    }

    public static void playChannelAt(PlayerActivity a, int index) {
        setCurrentChannel(a, a.channels.get(index));
        loadCurrentChannel(a);
    }

    /** Plays a stream that the WebView found, with the request headers it captured. */
    public static void playStream(PlayerActivity a, String url) {
        Gson gson = new Gson();
        ChannelItem stream = gson.fromJson(gson.toJson(a.currentChannel), ChannelItem.class);
        stream.setUrl(url);
        stream.setHeadersM3u8(new HashMap<>(a.capturedHeaders));
        new Thread(new RtpTask(a, stream, new PlayerActivityRunnable(a, 0), 9)).start();
    }

    public static void onM3u8Found(PlayerActivity a, String url) {
        // The page's player asks for the playlist again and again; each URL is played once.
        if (url.equals(a.lastStreamUrl)) return;
        a.lastStreamUrl = url;
        a.handler.post(new PlayerStringRunnable(a, url, 0));
    }

    public static void retryConnection(PlayerActivity a) {
        if (!a.isFinishing()) {
            loadCurrentChannel(a);
        }
    }

    /** Called by the network callback, off the UI thread. */
    public static void onNetworkAvailable(PlayerActivity a) {
        a.runOnUiThread(new PlayerActivityRunnable(a, 1));
    }

    public static void releasePlayer(PlayerActivity a) {
        if (a.player != null) {
            a.player.release();
            a.player = null;
        }
    }

    /** Remembers the playback position that checkStall compares against. */
    public static void updateProgress(PlayerActivity a) {
        a.lastPositionMs = a.player != null ? a.player.getCurrentPosition() : 0;
    }

    /** A channel still buffering at the same position since loading began is restarted. */
    public static void checkStall(PlayerActivity a) {
        if (a.player != null && a.player.getPlaybackState() == Player.STATE_BUFFERING
                && a.player.getCurrentPosition() == a.lastPositionMs) {
            retryConnection(a);
        }
    }

    public static void showLoading(PlayerActivity a) {
        a.loadingIndicator.setVisibility(View.VISIBLE);
        updateProgress(a);
        a.handler.removeCallbacks(a.stallCheckTask);
        a.handler.postDelayed(a.stallCheckTask, STALL_TIMEOUT_MS);
    }

    public static void hideLoading(PlayerActivity a) {
        a.loadingIndicator.setVisibility(View.GONE);
        a.handler.removeCallbacks(a.stallCheckTask);
    }

    // ---- controls and overlays ----

    public static void showControls(PlayerActivity a) {
        a.playerView.showController();
    }

    public static void hideControls(PlayerActivity a) {
        a.playerView.hideController();
        a.channelInfo.setVisibility(View.GONE);
    }

    public static void showChannelInfo(PlayerActivity a) {
        if (a.currentChannel == null) return;
        a.channelInfoName.setText(a.currentChannel.getName());
        a.channelInfoNumber.setText(String.valueOf(a.currentChannel.getGlobalIndex()));
        a.channelInfo.setVisibility(View.VISIBLE);
        a.handler.removeCallbacks(a.hideControlsTask);
        a.handler.postDelayed(a.hideControlsTask, INFO_TIMEOUT_MS);
    }

    public static void onUserTap(PlayerActivity a) {
        showChannelInfo(a);
    }

    public static void onPlayPauseClick(PlayerActivity a, View view) {
        if (a.player == null) return;
        if (a.player.isPlaying()) {
            a.player.pause();
        } else {
            a.player.play();
        }
    }

    public static void onFullscreenClick(PlayerActivity a, View view) {
        a.fullscreen = !a.fullscreen;
        a.getWindow().getDecorView().setSystemUiVisibility(a.fullscreen ? 5894 : 0);
        a.setRequestedOrientation(a.fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The channels button opens the floating panel, or closes it when open. */
    public static void onControlClick(View view) {
        PlayerActivity a = (PlayerActivity) view.getContext();
        if (isInputLocked(a)) {
            hideChannelPanel(a);
        } else {
            showChannelPanel(a);
        }
    }

    public static void showMessage(PlayerActivity a, String text) {
        Toast.makeText(a, text, Toast.LENGTH_SHORT).show();
    }

    // ---- floating panel ----

    public static void setSelectedCategory(PlayerActivity a, int position) {
        a.selectedCategory = position;
    }

    public static void loadCategoryChannels(PlayerActivity a, int position) {
        if (position >= 0 && position < a.categories.size()) {
            a.channelAdapter.updateList(a.categories.get(position).getSamples());
        }
    }

    public static void hideChannelPanel(PlayerActivity a) {
        a.channelPanel.setVisibility(View.GONE);
        a.playerView.requestFocus();
    }

    /** Index in the full channel list of the channel with this global number, or -1. */
    public static int findChannelIndex(PlayerActivity a, int globalIndex) {
        for (int i = 0; i < a.channels.size(); i++) {
            if (a.channels.get(i).getGlobalIndex() == globalIndex) return i;
        }
        return -1;
    }

    // ---- state read by the helpers ----

    /** Gestures and zapping keys are off while the floating panel is open. */
    public static boolean isInputLocked(PlayerActivity a) {
        return a.channelPanel.getVisibility() == View.VISIBLE;
    }

    public static int getCurrentIndex(PlayerActivity a) {
        return a.currentIndex;
    }

    public static void setCurrentIndex(PlayerActivity a, int index) {
        a.currentIndex = index;
    }

    public static List<ChannelItem> getChannels(PlayerActivity a) {
        return a.channels;
    }

    public static void setCurrentChannel(PlayerActivity a, ChannelItem channel) {
        a.currentChannel = channel;
    }

    public static PlayerView getPlayerView(PlayerActivity a) {
        return a.playerView;
    }

    public static ExoPlayer getPlayer(PlayerActivity a) {
        return a.player;
    }

    public static FloatingChannelsAdapter getChannelAdapter(PlayerActivity a) {
        return a.channelAdapter;
    }

    public static Map<String, String> getCapturedHeaders(PlayerActivity a) {
        return a.capturedHeaders;
    }
}
