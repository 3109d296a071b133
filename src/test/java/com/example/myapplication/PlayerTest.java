/*
 * Exercises PlayerActivity against the catalog server: choosing a channel by its 1-based global
 * index, DRM settings, zapping by keys and flings, the floating channel panel, WebView channels
 * and network reconnects. publish writes the channel and category lists to the static
 * WatchProgressUtils.channelsJson and categoriesJson fields that the activity reads, so it has to
 * run before open. It also fills the channels field, which waitPlaying uses to look up the
 * expected URL. open takes the global index, and waitPlaying takes the 0-based list position one
 * lower. waitRequest reads the server's request log, which setUp clears, and Player2Test uses it
 * as well.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import catalogserver.CatalogServer;
import catalogserver.LoggedRequest;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The flattened channel list in publish order: position i holds the channel whose global index
     * is i + 1.
     */
    private List<ChannelItem> channels;

    @Before
    public void setUp() {
        TestSupport.startServer();
        CatalogServer.clearRequests();
    }

    /** Publishes tv.json plus extra channels (JSON objects) as the hub does: numbered 1..N. */
    private void publish(String... extraChannels) throws Exception {
        // The path is relative to the working directory in which the tests run.
        String json = new String(Files.readAllBytes(Paths.get("stubs/catalog-server/files/tv.json")), StandardCharsets.UTF_8);
        if (extraChannels.length > 0) {
            // Splices a "Pruebas" category in front of the last ']' of the top-level array, so
            // tv.json must end with that bracket. The tests treat tv.json as holding 11 channels,
            // so the first extra channel gets global index 12, which is why several tests call
            // open(12).
            json = json.substring(0, json.lastIndexOf(']')) + ",{\"name\":\"Pruebas\",\"samples\":["
                    + String.join(",", extraChannels) + "]}]";
        }
        ArrayList<CategoryItem> categories = new Gson().fromJson(json, new TypeToken<ArrayList<CategoryItem>>() {}.getType());
        channels = new ArrayList<>();
        for (CategoryItem category : categories) {
            for (ChannelItem channel : category.getSamples()) {
                // Numbering runs across all categories and starts at 1, matching the globalIndex
                // extra that open sends.
                channel.setGlobalIndex(channels.size() + 1);
                channels.add(channel);
            }
        }
        // These fields are static and shared between tests, so every test that relies on them
        // calls publish first.
        WatchProgressUtils.channelsJson = new Gson().toJson(channels);
        WatchProgressUtils.categoriesJson = new Gson().toJson(categories);
    }

    private static PlayerActivity open(int globalIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("globalIndex", globalIndex);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static MediaItem playing(PlayerActivity a) {
        // Returns null while the player does not exist yet instead of throwing, so waitUntil can
        // keep polling.
        return PlayerActivity.getPlayer(a) == null ? null : PlayerActivity.getPlayer(a).getCurrentMediaItem();
    }

    private void waitPlaying(PlayerActivity a, int index) {
        String url = channels.get(index).getUrl();
        // index is the 0-based list position. For example, open(3) plays channels.get(2), and its
        // URL must match exactly.
        TestSupport.waitUntil(() -> playing(a) != null && playing(a).localConfiguration.uri.toString().equals(url));
        // Also checks that the activity's own current index uses the same 0-based numbering.
        assertEquals(index, PlayerActivity.getCurrentIndex(a));
    }

    static LoggedRequest waitRequest(String path) {
        // A one-element array lets the lambda store its result, since lambdas can only capture
        // effectively final locals. If several requests share the path, the loop keeps the last
        // one.
        LoggedRequest[] found = new LoggedRequest[1];
        TestSupport.waitUntil(() -> {
            for (LoggedRequest r : CatalogServer.requests()) {
                if (r.path.equals(path)) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void playsTheChannelOfGlobalIndexWithItsHeaders() throws Exception {
        publish();
        PlayerActivity a = open(3);
        waitPlaying(a, 2);
        LoggedRequest request = waitRequest("/canales/noticias-del-mundo/stream.m3u8");
        // Catalog channels must carry this User-Agent and the server root as Referer.
        assertEquals("ReproductorTV/1.0", request.headers.get("User-Agent").get(0));
        assertEquals("http://127.0.0.1:8089/", request.headers.get("Referer").get(0));
    }

    @Test
    public void drmChannelsGetTheirDrmConfigurationAndErrorsShowTheMessage() throws Exception {
        CatalogServer.put("roto.m3u8", "sin lista".getBytes(StandardCharsets.UTF_8));
        // Appends a channel whose playlist is the invalid roto.m3u8. It becomes global index 12.
        publish("{\"name\":\"Roto\",\"url\":\"" + CatalogServer.url("canales/roto/roto.m3u8") + "\"}");
        // Global indexes 4 and 5 are the tv.json channels that the assertions show use ClearKey
        // and Widevine.
        PlayerActivity clearKey = open(4);
        waitPlaying(clearKey, 3);
        assertEquals(C.CLEARKEY_UUID, playing(clearKey).localConfiguration.drmConfiguration.scheme);
        assertEquals("http://127.0.0.1:8089/licencias/clearkey",
                playing(clearKey).localConfiguration.drmConfiguration.licenseUri.toString());
        PlayerActivity widevine = open(5);
        waitPlaying(widevine, 4);
        assertEquals(C.WIDEVINE_UUID, playing(widevine).localConfiguration.drmConfiguration.scheme);

        // Global index 12 is the "Roto" channel added above.
        PlayerActivity broken = open(12);
        waitRequest("/canales/roto/roto.m3u8");
        // The player's own loop runs on the clock, which only moves when the test moves it.
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return PlayerActivity.getPlayer(broken).getPlayerError() != null;
        });
        assertEquals("Error al reproducir", ShadowToast.getTextOfLatestToast());
        // After an error the loading indicator must be hidden as well as the toast shown.
        assertEquals(View.GONE, broken.findViewById(R.id.loadingIndicator).getVisibility());
    }

    private static void fling(View view, float fromY, float toY) {
        // All three events share down time t and come 0, 20 and 40 ms after it with x fixed at 10.
        // For example, fling(view, 300, 40) emits y = 300, 170, 40, an upward swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void flingAndChannelKeysZapClampedAtTheEndsAndTapsToggleTheControls() throws Exception {
        publish();
        PlayerActivity a = open(11);
        waitPlaying(a, 10);
        // Index 10 is the last channel, so CHANNEL_UP leaves it in place, CHANNEL_DOWN goes to 9,
        // and the upward fling goes forward to 10 again.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        waitPlaying(a, 10);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        waitPlaying(a, 9);
        fling(PlayerActivity.getPlayerView(a), 300, 40);
        waitPlaying(a, 10);

        PlayerActivity first = open(1);
        waitPlaying(first, 0);
        // A downward fling on the first channel is clamped at index 0.
        fling(PlayerActivity.getPlayerView(first), 40, 300);
        waitPlaying(first, 0);
        fling(PlayerActivity.getPlayerView(first), 300, 40);
        waitPlaying(first, 1);

        // With no travel the gesture is a tap, and each tap toggles the controls.
        PlayerView view = PlayerActivity.getPlayerView(first);
        boolean shown = view.isControllerVisible();
        // With fromY equal to toY, the three events report no movement.
        fling(view, 100, 100);
        assertEquals(!shown, view.isControllerVisible());
        fling(view, 100, 100);
        assertEquals(shown, view.isControllerVisible());
    }

    private static RecyclerView.ViewHolder row(PlayerActivity a, int recyclerId, int position) {
        RecyclerView recycler = a.findViewById(recyclerId);
        // The recycler may not have laid out this position yet, so the helper waits for its view
        // holder.
        TestSupport.waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void floatingPanelListsACategoryAndPlaysTheChosenChannel() throws Exception {
        // The extra "Sin numero" channel gets global index 12 in the fifth category, "Pruebas".
        publish("{\"name\":\"Sin numero\",\"url\":\"" + CatalogServer.url("stream.m3u8") + "\"}");
        // The global list drops the extra channel while categoriesJson keeps it, so the panel
        // shows a channel that cannot be found in the global list.
        WatchProgressUtils.channelsJson = new Gson().toJson(channels.subList(0, 11));
        PlayerActivity a = open(1);
        a.findViewById(R.id.btnChannels).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.channelPanel).getVisibility());

        row(a, R.id.recyclerFloatingCategories, 1).itemView.performClick();
        // Category 1 lists 3 channels. Its third row is global list index 5, so the panel maps a
        // row to its global position and not to its place in the category.
        assertEquals(3, PlayerActivity.getChannelAdapter(a).getItemCount());
        assertEquals("Fútbol Total", PlayerActivity.getChannelAdapter(a).getItem(0).getName());
        row(a, R.id.recyclerFloatingChannels, 2).itemView.performClick();
        waitPlaying(a, 5);
        assertEquals(View.GONE, a.findViewById(R.id.channelPanel).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.channelInfo).getVisibility());
        assertEquals("Tenis y Más", ((android.widget.TextView) a.findViewById(R.id.textChannelInfoName)).getText().toString());

        a.findViewById(R.id.btnChannels).performClick();
        // Category row 4 is "Pruebas" and its row 0 is "Sin numero", which is missing from the
        // trimmed global list. The test expects a toast and no change from index 5.
        row(a, R.id.recyclerFloatingCategories, 4).itemView.performClick();
        row(a, R.id.recyclerFloatingChannels, 0).itemView.performClick();
        assertEquals("No se encontró en la lista global", ShadowToast.getTextOfLatestToast());
        assertEquals(5, PlayerActivity.getCurrentIndex(a));
    }

    @Test
    public void panelOfThePlayerOpenedFromFavoritesAfterAHubLoadPlaysTheChosenChannel() {
        EpisodeItemVertical hub = TestSupport.loadedHub(4);
        // Reads back the list that the hub load left in channelsJson, so waitPlaying's URL lookup
        // matches what the player sees.
        channels = WatchProgressUtils.parseChannels(WatchProgressUtils.channelsJson);
        FavoritesManager.addFavorite(hub, channels.get(4));
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView grid = favorites.findViewById(R.id.recycler_view_favorites);
        TestSupport.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Builds the player from the exact Intent the favorites screen started, so the panel is
        // tested along that path.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, shadowOf(favorites).getNextStartedActivity()).setup().get();
        waitPlaying(a, 4);

        a.findViewById(R.id.btnChannels).performClick();
        row(a, R.id.recyclerFloatingCategories, 0).itemView.performClick();
        row(a, R.id.recyclerFloatingChannels, 1).itemView.performClick();
        waitPlaying(a, 1);
    }

    @Test
    public void webViewChannelPlaysTheFoundStreamWithTheCapturedHeaders() throws Exception {
        String page = CatalogServer.url("canales/web/page.html");
        String stream = CatalogServer.url("canales/web/stream.m3u8");
        // A WEBVIEW2 channel at global index 12. Its headersUrl map must go with the page load.
        publish("{\"name\":\"Web\",\"type\":\"WEBVIEW2\",\"url\":\"" + page + "\",\"headersUrl\":{\"Referer\":\"http://127.0.0.1:8089/\"}}");
        PlayerActivity a = open(12);
        WebView webView = a.findViewById(R.id.webViewChannel);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:8089/", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));

        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("User-Agent", "PaginaWeb/2.0");
        headers.put("X-Token", "abc");
        // The page's own request headers are captured here. The console message then reports the
        // stream, and the player must send these captured headers rather than catalog defaults.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new TestSupport.FakeRequest(stream, headers));
        shadowOf(webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("M3U8 FOUND: " + stream, page, 1, ConsoleMessage.MessageLevel.LOG));
        TestSupport.waitUntil(() -> playing(a) != null && playing(a).localConfiguration.uri.toString().equals(stream));
        LoggedRequest request = waitRequest("/canales/web/stream.m3u8");
        assertEquals("PaginaWeb/2.0", request.headers.get("User-Agent").get(0));
        assertEquals("abc", request.headers.get("X-Token").get(0));
        // Zapping away from a WebView channel must blank the WebView.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void networkComingBackRestartsTheCurrentChannel() throws Exception {
        publish();
        PlayerActivity a = open(1);
        waitRequest("/canales/noticias-24/stream.m3u8");
        // Kept only to compare by identity after the reconnect.
        Object before = PlayerActivity.getPlayer(a);
        // Cleared so that the next waitRequest only matches a request made after the network comes
        // back.
        CatalogServer.clearRequests();
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Each callback the activity registered gets a loss followed by a return of the same
            // network.
            callback.onLost(ShadowNetwork.newInstance(1));
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        waitRequest("/canales/noticias-24/stream.m3u8");
        // A restart means a new player object, not the same one resumed.
        TestSupport.waitUntil(() -> PlayerActivity.getPlayer(a) != null && PlayerActivity.getPlayer(a) != before);
    }
}
