/*
 * Playback runs in stages. loadCurrentChannel either opens a "WEBVIEW2" page in the WebView, whose
 * found playlist comes back through onM3u8Found and playStream, or starts an RtpTask in mode 9 on
 * a new thread. playChannel builds the media item off the UI thread and stores it in
 * pendingChannel and pendingItem on the UI thread before running its completion, and startPlayback
 * consumes that pending pair. showLoading arms a 20-second stall check that hideLoading cancels.
 * currentIndex and currentChannel hold the zapping position, and the floating panel's visibility
 * doubles as the input lock.
 */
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
 * hub published (WatchProgressUtils.channelsJson, and the categories in categoriesJson), plays it
 * through PlayerFactoryHelper, changes channel by fling and channel keys, shows a floating
 * category and channel panel, plays the streams that its WebView finds on "WEBVIEW2" channels and
 * restarts the channel when the network comes back. The helpers reach it through these statics.
 */
public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity";
    /**
     * How long the channel info overlay stays up after the last showChannelInfo.
     */
    private static final long INFO_TIMEOUT_MS = 4000;
    /**
     * Delay after showLoading before checkStall runs.
     */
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
    /**
     * Handoff from playChannel to startPlayback; pendingItem is cleared once used, so a second
     * startPlayback does nothing.
     */
    private ChannelItem pendingChannel;
    private MediaItem pendingItem;
    private List<ChannelItem> channels = new ArrayList<>();
    /**
     * Final because the category adapter is built on this exact list before it is filled, so it
     * must be changed in place.
     */
    private final List<CategoryItem> categories = new ArrayList<>();
    private FloatingChannelsAdapter channelAdapter;
    private ChannelItem currentChannel;
    /**
     * 0-based position in channels, unlike the 1-based globalIndex.
     */
    private int currentIndex;
    private int selectedCategory;
    /**
     * Cleared on each load, so a reloaded page may replay the same URL.
     */
    private String lastStreamUrl;
    private long lastPositionMs;
    private boolean fullscreen;
    /**
     * A concurrent map, so the helpers' writes through getCapturedHeaders and the copy taken in
     * playStream need no lock.
     */
    private final Map<String, String> capturedHeaders = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once, so removeCallbacks finds the same instance that was posted; a fresh instance
     * each time would leave earlier posts pending.
     */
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
        // Starts empty; loadCategoryChannels fills it when the panel opens.
        channelAdapter = new FloatingChannelsAdapter(new ArrayList<>(), callbacks);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        channelRecycler.setAdapter(channelAdapter);

        findViewById(R.id.btnPlayPause).setOnClickListener(new PlayerViewClickListener(this, 0));
        findViewById(R.id.btnFullscreen).setOnClickListener(new PlayerViewClickListener(this, 1));
        findViewById(R.id.btnChannels).setOnClickListener(new PlaceholderClickListener(2));

        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        // The detector's result tells the view whether the touch was consumed.
        playerView.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));

        WebViewHelper helper = new WebViewHelper(callbacks);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayerWebViewClient(helper, 1));
        webView.setWebChromeClient(new PlayerConsoleClient(helper, 1));

        // Lists come from the statics the hub published and must be filled before findChannelIndex
        // below.
        channels = WatchProgressUtils.parseChannels(WatchProgressUtils.channelsJson);
        categories.addAll(WatchProgressUtils.parseCategories(WatchProgressUtils.categoriesJson));
        categoryRecycler.getAdapter().notifyDataSetChanged();

        // A missing extra gives -1, which matches no channel because numbers start at 1, so the
        // player closes.
        int index = findChannelIndex(this, getIntent().getIntExtra("globalIndex", -1));
        if (index == -1) {
            showMessage(this, "No se encontró en la lista global");
            finish();
            // Returning before the registration leaves networkCallback null, so onDestroy skips
            // unregistering.
            return;
        }

        networkCallback = new NetworkChangeCallback(this, 0);
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);

        // Index and channel are set before loading, because loadCurrentChannel reads
        // currentChannel and does nothing while it is null.
        setCurrentIndex(this, index);
        setCurrentChannel(this, channels.get(index));
        loadCurrentChannel(this);
        showChannelInfo(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the panel is open only Back is taken; other keys go to super, so the panel's
            // lists keep D-pad navigation.
            if (isInputLocked(this)) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideChannelPanel(this);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up goes to the next channel in the list (+1).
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
        // Drops every pending post, including the hide, stall and stream runnables, so none runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        releasePlayer(this);
        if (webView != null) {
            webView.destroy();
        }
    }

    /** Next (+1) or previous (-1) channel, clamped at the ends of the list. */
    private static void moveChannel(PlayerActivity activity, int step) {
        // Clamped: with 10 channels at index 9, +1 gives min(9, 10) = 9. onCreate finishes when
        // the list is empty, so get never sees a list with no entries.
        setCurrentIndex(activity, Math.max(0, Math.min(activity.channels.size() - 1, activity.currentIndex + step)));
        setCurrentChannel(activity, activity.channels.get(activity.currentIndex));
        loadCurrentChannel(activity);
    }

    private static void showChannelPanel(PlayerActivity activity) {
        activity.channelPanel.setVisibility(View.VISIBLE);
        // Refreshes the channel column for the remembered category before focus moves to the
        // category list.
        loadCategoryChannels(activity, activity.selectedCategory);
        activity.categoryRecycler.requestFocus();
    }

    // ---- playback ----

    /** Starts the current channel: a web page in the WebView, or a stream built off the UI thread. */
    public static void loadCurrentChannel(PlayerActivity activity) {
        ChannelItem channel = activity.currentChannel;
        if (channel == null) return;
        // The old player is released first so two streams never play at once; showLoading then
        // re-arms the stall check.
        releasePlayer(activity);
        showLoading(activity);
        activity.lastStreamUrl = null;
        if ("WEBVIEW2".equalsIgnoreCase(channel.getType())) {
            // Headers captured from the previous page are dropped so they aren't sent with this
            // page's stream.
            activity.capturedHeaders.clear();
            Map<String, String> pageHeaders = channel.getHeadersUrl();
            activity.webView.loadUrl(channel.getUrl(), pageHeaders != null ? pageHeaders : new HashMap<>());
            return;
        }
        // Blanking the page stops a previous web channel from reporting more playlists.
        activity.webView.loadUrl("about:blank");
        new Thread(new RtpTask(activity, channel, new PlayerActivityRunnable(activity, 0), 9)).start();
    }

    /** Runs off the UI thread: builds the media item, then hands over to the UI thread. */
    public static void playChannel(PlayerActivity activity, ChannelItem channel, Runnable completion) {
        // Only RuntimeException is caught; the error text is then shown through
        // PlayerStringRunnable mode 1 on the UI thread.
        try {
            MediaItem item = PlayerFactoryHelper.buildMediaItem(channel);
            activity.runOnUiThread(() -> {
                activity.pendingChannel = channel;
                activity.pendingItem = item;
                completion.run();
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "playChannel", e);
            activity.runOnUiThread(new PlayerStringRunnable(activity, "Error al reproducir", 1));
        }
    }

    /** Builds the player for the pending channel and prepares its media item. */
    public static void startPlayback(PlayerActivity activity) {
        // The background build can finish after the activity is gone; a destroyed activity gets no
        // new player.
        if (activity.pendingItem == null || activity.isDestroyed()) return;
        releasePlayer(activity);
        activity.player = PlayerFactoryHelper.buildPlayer(activity, activity.pendingChannel);
        activity.player.addListener(new PlayerEventListener(activity, 4));
        activity.playerView.setPlayer(activity.player);
        activity.player.setMediaItem(activity.pendingItem);
        activity.player.prepare();
        // Cleared so the same item is not prepared twice.
        activity.pendingItem = null;
    }

    /**
     * Changes currentChannel only; currentIndex keeps its previous value.
     */
    public static void playChannelAt(PlayerActivity activity, int index) {
        setCurrentChannel(activity, activity.channels.get(index));
        loadCurrentChannel(activity);
    }

    /** Plays a stream that the WebView found, with the request headers it captured. */
    public static void playStream(PlayerActivity activity, String url) {
        Gson gson = new Gson();
        // The Gson round trip makes a separate object, so the URL and header changes below leave
        // currentChannel with its page URL for later reloads.
        ChannelItem stream = gson.fromJson(gson.toJson(activity.currentChannel), ChannelItem.class);
        stream.setUrl(url);
        // A snapshot, so headers captured later don't change the stream being built.
        stream.setHeadersM3u8(new HashMap<>(activity.capturedHeaders));
        new Thread(new RtpTask(activity, stream, new PlayerActivityRunnable(activity, 0), 9)).start();
    }

    public static void onM3u8Found(PlayerActivity activity, String url) {
        // The page's player asks for the playlist again and again; each URL is played once.
        if (url.equals(activity.lastStreamUrl)) return;
        activity.lastStreamUrl = url;
        // Posted through the main handler, so onDestroy's removeCallbacksAndMessages drops it if
        // the activity closes first.
        activity.handler.post(new PlayerStringRunnable(activity, url, 0));
    }

    public static void retryConnection(PlayerActivity activity) {
        // A finishing activity is not reloaded.
        if (!activity.isFinishing()) {
            loadCurrentChannel(activity);
        }
    }

    /** Called by the network callback, off the UI thread. */
    public static void onNetworkAvailable(PlayerActivity activity) {
        activity.runOnUiThread(new PlayerActivityRunnable(activity, 1));
    }

    public static void releasePlayer(PlayerActivity activity) {
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
    }

    /** Remembers the playback position that checkStall compares against. */
    public static void updateProgress(PlayerActivity activity) {
        // 0 when there is no player, which is the case right after loadCurrentChannel releases it.
        activity.lastPositionMs = activity.player != null ? activity.player.getCurrentPosition() : 0;
    }

    /** A channel still buffering at the same position since loading began is restarted. */
    public static void checkStall(PlayerActivity activity) {
        // Example: a channel loads, lastPositionMs is 0, and 20 s later the player is still
        // buffering at 0, so it reloads; that reload calls showLoading again, so a stuck channel
        // is retried every 20 s.
        if (activity.player != null && activity.player.getPlaybackState() == Player.STATE_BUFFERING
                && activity.player.getCurrentPosition() == activity.lastPositionMs) {
            retryConnection(activity);
        }
    }

    public static void showLoading(PlayerActivity activity) {
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        updateProgress(activity);
        // Removing first keeps at most one stall check pending.
        activity.handler.removeCallbacks(activity.stallCheckTask);
        activity.handler.postDelayed(activity.stallCheckTask, STALL_TIMEOUT_MS);
    }

    public static void hideLoading(PlayerActivity activity) {
        activity.loadingIndicator.setVisibility(View.GONE);
        activity.handler.removeCallbacks(activity.stallCheckTask);
    }

    // ---- controls and overlays ----

    public static void showControls(PlayerActivity activity) {
        activity.playerView.showController();
    }

    public static void hideControls(PlayerActivity activity) {
        activity.playerView.hideController();
        activity.channelInfo.setVisibility(View.GONE);
    }

    public static void showChannelInfo(PlayerActivity activity) {
        if (activity.currentChannel == null) return;
        activity.channelInfoName.setText(activity.currentChannel.getName());
        // Shows the global number, not the list position.
        activity.channelInfoNumber.setText(String.valueOf(activity.currentChannel.getGlobalIndex()));
        activity.channelInfo.setVisibility(View.VISIBLE);
        // Re-posting restarts the 4-second countdown, so each tap keeps the overlay up longer.
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.handler.postDelayed(activity.hideControlsTask, INFO_TIMEOUT_MS);
    }

    public static void onUserTap(PlayerActivity activity) {
        showChannelInfo(activity);
    }

    public static void onPlayPauseClick(PlayerActivity activity, View view) {
        if (activity.player == null) return;
        if (activity.player.isPlaying()) {
            activity.player.pause();
        } else {
            activity.player.play();
        }
    }

    public static void onFullscreenClick(PlayerActivity activity, View view) {
        activity.fullscreen = !activity.fullscreen;
        // Each click flips between immersive full screen locked to landscape and the normal system
        // bars with free orientation.
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.fullscreen
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_VISIBLE);
        activity.setRequestedOrientation(activity.fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The channels button opens the floating panel, or closes it when open. */
    public static void onControlClick(View view) {
        // Assumes the button sits in this activity's own layout.
        PlayerActivity a = (PlayerActivity) view.getContext();
        if (isInputLocked(a)) {
            hideChannelPanel(a);
        } else {
            showChannelPanel(a);
        }
    }

    public static void showMessage(PlayerActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    // ---- floating panel ----

    public static void setSelectedCategory(PlayerActivity activity, int position) {
        // Only stores the choice; the channel column changes through loadCategoryChannels.
        activity.selectedCategory = position;
    }

    public static void loadCategoryChannels(PlayerActivity activity, int position) {
        // Out-of-range positions are ignored, for example 0 while the category list is empty.
        if (position >= 0 && position < activity.categories.size()) {
            activity.channelAdapter.updateList(activity.categories.get(position).getSamples());
        }
    }

    public static void hideChannelPanel(PlayerActivity activity) {
        activity.channelPanel.setVisibility(View.GONE);
        // Moves focus off the panel's lists so it doesn't stay on hidden views.
        activity.playerView.requestFocus();
    }

    /** Index in the full channel list of the channel with this global number, or -1. */
    public static int findChannelIndex(PlayerActivity activity, int globalIndex) {
        // Linear scan; with duplicate numbers the first match wins.
        for (int i = 0; i < activity.channels.size(); i++) {
            if (activity.channels.get(i).getGlobalIndex() == globalIndex) return i;
        }
        return -1;
    }

    // ---- state read by the helpers ----

    /** Gestures and zapping keys are off while the floating panel is open. */
    public static boolean isInputLocked(PlayerActivity activity) {
        // The panel's visibility is the only lock state; there is no separate flag.
        return activity.channelPanel.getVisibility() == View.VISIBLE;
    }

    public static int getCurrentIndex(PlayerActivity activity) {
        return activity.currentIndex;
    }

    public static void setCurrentIndex(PlayerActivity activity, int index) {
        activity.currentIndex = index;
    }

    public static List<ChannelItem> getChannels(PlayerActivity activity) {
        // Returns the live list, not a copy.
        return activity.channels;
    }

    public static void setCurrentChannel(PlayerActivity activity, ChannelItem channel) {
        activity.currentChannel = channel;
    }

    public static PlayerView getPlayerView(PlayerActivity activity) {
        return activity.playerView;
    }

    public static ExoPlayer getPlayer(PlayerActivity activity) {
        return activity.player;
    }

    public static FloatingChannelsAdapter getChannelAdapter(PlayerActivity activity) {
        return activity.channelAdapter;
    }

    public static Map<String, String> getCapturedHeaders(PlayerActivity activity) {
        // Returns the live map; helpers write captured headers straight into it.
        return activity.capturedHeaders;
    }
}
