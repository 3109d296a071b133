/*
 * Covers the series screens against the catalog server: the Series home with its rows and side
 * menu, the SeriesVertical pager and rows, both season and episode pickers,
 * FullScreenPlayerActivitySeries and RedirectSeries. setUp parses series.json into catalog, so
 * screens can be checked against the data they were built from. Tests that need their own JSON
 * call remoteConfig before building the activity. SERIE and ep build a two-season series whose
 * episode URLs point at the server. pickSecondSeasonSecondEpisode serves both pickers, while
 * player, playing, playUntil and key drive the episode player.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import catalogserver.CatalogServer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The series part: both homes, the season and episode pickers, the episode player, RedirectSeries. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Season 1 has three episodes and season 2 has two. Titles are "Capitulo " plus the path, for
     * example "Capitulo t2c2".
     */
    static final String SERIE = "{\"nombre\":\"Serie A\",\"icono\":\"" + CatalogServer.url("poster.png") + "\",\"temporadas\":["
            + "{\"nombre\":\"Temporada 1\",\"capitulos\":[" + ep(1, "t1c1") + "," + ep(2, "t1c2") + "," + ep(3, "t1c3") + "]},"
            + "{\"nombre\":\"Temporada 2\",\"capitulos\":[" + ep(1, "t2c1") + "," + ep(2, "t2c2") + "]}]}";
    SeriesRoot catalog;

    static String ep(int n, String path) {
        // For example, ep(2, "t2c2") gives {"numero":2,"titulo":"Capitulo
        // t2c2","url":"<server>/t2c2/stream.m3u8"}.
        return "{\"numero\":" + n + ",\"titulo\":\"Capitulo " + path + "\",\"url\":\"" + CatalogServer.url(path + "/stream.m3u8") + "\"}";
    }

    @Before
    public void setUp() throws IOException {
        TestSupport.startServer();
        // Parsed on each run so that assertions follow whatever series.json holds.
        catalog = new Gson().fromJson(Files.readString(Path.of("stubs/catalog-server/files/series.json")), SeriesRoot.class);
    }

    /** Points Remote Config at this test's own catalog URL and key. */
    static void remoteConfig(String url, String key) throws IOException {
        // Writes json_series_url and claveapp to a temporary properties file and names that file
        // in the remoteconfig.settings system property. The property is JVM-wide, so it holds
        // until another call replaces it.
        File f = File.createTempFile("series-rc", ".properties");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write("json_series_url=" + url + "\nclaveapp=" + key + "\n");
        }
        System.setProperty("remoteconfig.settings", f.getAbsolutePath());
    }

    static void idle() {
        // Runs every main-looper task that is due without moving the clock, which lets pending
        // layout and adapter work finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seriesHomeFillsRowsShowsFocusedSeriesAndOpensIt() {
        Series a = Robolectric.buildActivity(Series.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.categoriesContainerSeries);
        // Waits for one row per catalog category and for a card to have focus.
        TestSupport.waitUntil(() -> rows.getChildCount() == catalog.getCategorias().size() && a.previousFocus != null);
        assertEquals(catalog.getCategorias().get(1).getNombre(),
                ((TextView) rows.getChildAt(1).findViewById(R.id.tvCategoryTitle)).getText().toString());
        RecyclerView row = rows.getChildAt(1).findViewById(R.id.rvSeries);
        View card = row.getChildAt(0);
        card.requestFocus();
        SeriesItem s = ((adapters.SeriesRowAdapter) row.getAdapter()).items.get(0);
        assertSame(card, a.previousFocus);
        // The header shows the focused series as "year | genre | HD", with its description below.
        assertEquals(s.getAnio() + " | " + s.getGenero() + " | HD", ((TextView) a.findViewById(R.id.tvSectionTitle)).getText().toString());
        assertEquals(s.getDescripcion(), ((TextView) a.findViewById(R.id.tvSectionDescription)).getText().toString());
        // The logo loads asynchronously, so the test waits for the drawable.
        TestSupport.waitUntil(() -> a.logoImage.getDrawable() != null);
        card.performClick();
        // The opened screen gets the series as JSON, and the name and season count must match the
        // focused card.
        SeriesItem opened = new Gson().fromJson(TestSupport.next(a, MiniPlayerSeries.class).getStringExtra("seriesJson"), SeriesItem.class);
        assertEquals(s.getNombre(), opened.getNombre());
        assertEquals(s.getTemporadas().size(), opened.getTemporadas().size());
    }

    @Test
    public void seriesCardIgnoresFocusAndClickWhileItsRowRefreshes() {
        Series a = Robolectric.buildActivity(Series.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.categoriesContainerSeries);
        TestSupport.waitUntil(() -> rows.getChildCount() == catalog.getCategorias().size() && a.previousFocus != null);
        RecyclerView row = rows.getChildAt(1).findViewById(R.id.rvSeries);
        View card = row.getChildAt(0);
        row.getAdapter().notifyDataSetChanged(); // until the row lays out again, its cards have no position
        card.requestFocus();
        card.performClick();
        // Neither the focus nor the click may start an activity while the card has no adapter
        // position.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void seriesFirstCategoryWithoutSeriesStillShowsTheOthers() throws IOException {
        // The first category has no "series" key, yet both rows must be built with Drama second.
        String json = "{\"categorias\":[{\"nombre\":\"Vacia\"},{\"nombre\":\"Drama\",\"series\":[{\"nombre\":\"Uno\"}]}]}";
        CatalogServer.put("series-sin-lista.json", json.getBytes(StandardCharsets.UTF_8));
        remoteConfig(CatalogServer.url("series-sin-lista.json"), "");
        Series a = Robolectric.buildActivity(Series.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.categoriesContainerSeries);
        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("Drama", ((TextView) rows.getChildAt(1).findViewById(R.id.tvCategoryTitle)).getText().toString());
    }

    @Test
    public void seriesMenuOpensOnLeftOfFirstCardAndStartsScreens() {
        Series a = Robolectric.buildActivity(Series.class).setup().get();
        TestSupport.waitUntil(() -> a.previousFocus != null && a.previousFocus.hasFocus());
        shadowOf(a).setCurrentFocus(a.previousFocus); // Robolectric's getCurrentFocus does not follow focus
        // DPAD_LEFT on the first card must expand the menu, move focus to the series button and
        // show the text labels.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(a.menuExpanded);
        assertTrue(a.seriesButton.hasFocus());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menuTextSearch).getVisibility());
        // BACK collapses the menu again, which hides the labels.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, a.findViewById(R.id.menuTextSearch).getVisibility());
        a.moviesButton.performClick();
        TestSupport.next(a, PeliSeriesNetflixActivity.class);
        a.seriesButton.performClick();
        TestSupport.next(a, Series.class);
        a.searchButton.performClick();
        TestSupport.next(a, SearchActivity.class);
    }

    @Test
    public void seriesDecryptsEpisodeUrlsWithTheKeyAndKeepsOthers() throws Exception {
        String key = "clave-de-prueba!";
        // Only the first episode URL is encrypted with the key, so the test can check that one URL
        // is decrypted and the plain "plano" value is kept.
        String secret = TestSupport.encrypt("http://127.0.0.1:8089/cifrado/stream.m3u8", key);
        String json = "{\"categorias\":[{\"nombre\":\"Drama\",\"series\":[{\"nombre\":\"Cifrada\",\"temporadas\":[{\"nombre\":\"T1\",\"capitulos\":["
                + "{\"numero\":1,\"titulo\":\"Uno\",\"url\":\"" + secret + "\"},{\"numero\":2,\"titulo\":\"Dos\",\"url\":\"plano\"}]}]}]}]}";
        CatalogServer.put("series-cifradas.json", json.getBytes(StandardCharsets.UTF_8));
        remoteConfig(CatalogServer.url("series-cifradas.json"), key);
        Series a = Robolectric.buildActivity(Series.class).setup().get();
        TestSupport.waitUntil(() -> a.seriesByName.containsKey("Cifrada"));
        ArrayList<EpisodeItem> eps = ((SeriesItem) a.seriesByName.get("Cifrada")).getTemporadas().get(0).getCapitulos();
        assertEquals("http://127.0.0.1:8089/cifrado/stream.m3u8", eps.get(0).getUrl());
        assertEquals("plano", eps.get(1).getUrl());
    }

    @Test
    public void seriesFailedDownloadShowsError() throws IOException {
        // Nothing is registered under this name, so the download fails and the error toast must
        // appear.
        remoteConfig(CatalogServer.url("no-existe-series.json"), "");
        Robolectric.buildActivity(Series.class).setup();
        TestSupport.waitUntil(() -> "Error al descargar datos.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void verticalPagerSlidesAndPlayOpensPicker() {
        SeriesVertical a = Robolectric.buildActivity(SeriesVertical.class).setup().get();
        ViewPager2 pager = a.findViewById(R.id.viewPagerRecomendados);
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        // The pager holds the series of the first category.
        assertEquals(catalog.getCategorias().get(0).getSeries().size(), pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // Moving the clock 2 s must advance the pager from page 0 to page 1 by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
        // Lets page 1 lay out so that its view holder and play button exist.
        idle();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_play).performClick();
        TestSupport.next(a, MiniPlayerSeriesVertical.class);
        // Play on page 1 must publish series 1 of the recommended list through
        // WatchProgressUtils.seriesJson.
        assertEquals(SeriesVertical.getRecomendadosList(a).get(1).getNombre(),
                new Gson().fromJson(WatchProgressUtils.seriesJson, SeriesItem.class).getNombre());
    }

    @Test
    public void verticalRowsPerOtherCategoryCardAndSearchOpenScreens() {
        SeriesVertical a = Robolectric.buildActivity(SeriesVertical.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.layoutCategoriesContainer);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        idle();
        // The first category feeds the pager, so the rows start at category 1 and there is one row
        // fewer than categories.
        assertEquals(catalog.getCategorias().size() - 1, rows.getChildCount());
        assertEquals(catalog.getCategorias().get(1).getNombre(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.categoryTitle)).getText().toString());
        RecyclerView row = rows.getChildAt(0).findViewById(R.id.categoryRecycler);
        row.getChildAt(0).performClick();
        TestSupport.next(a, MiniPlayerSeriesVertical.class);
        SeriesItem first = ((SeriesVerticalAdapter) row.getAdapter()).getSeriesList().get(0);
        assertEquals(first.getNombre(), new Gson().fromJson(WatchProgressUtils.seriesJson, SeriesItem.class).getNombre());
        a.findViewById(R.id.textViewSearch).performClick();
        TestSupport.next(a, SearchActivityVertical.class);
    }

    @Test
    public void verticalTakesTheDecoratedRecommendedCategoryForThePagerOnly() throws IOException {
        String json = "{\"categorias\":[{\"nombre\":\"\\u26a1Recomendados\\u26a1\",\"series\":[" + SERIE + "]},"
                + "{\"nombre\":\"Drama\",\"series\":[" + SERIE + "]}]}";
        CatalogServer.put("series-decoradas.json", json.getBytes(StandardCharsets.UTF_8));
        remoteConfig(CatalogServer.url("series-decoradas.json"), "");
        SeriesVertical a = Robolectric.buildActivity(SeriesVertical.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.layoutCategoriesContainer);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        // Only Drama becomes a row, while the pager gets the single recommended series.
        assertEquals(1, rows.getChildCount());
        assertEquals(1, SeriesVertical.getRecomendadosList(a).size());
        assertTrue(((ViewPager2) a.findViewById(R.id.viewPagerRecomendados)).getAdapter() != null);
    }

    /** Checks the seasons, the first season's episodes, a season pick and an episode pick on a picker screen. */
    static void pickSecondSeasonSecondEpisode(android.app.Activity a) {
        RecyclerView seasons = a.findViewById(R.id.recyclerViewSeasons);
        RecyclerView episodes = a.findViewById(R.id.recyclerViewEpisodes);
        idle();
        // SERIE has 2 seasons, and the first one's 3 episodes show before any pick.
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals("Temporada 2", ((TextView) seasons.getChildAt(1)).getText().toString());
        seasons.getChildAt(1).performClick();
        idle();
        // After picking season 2, its 2 episodes replace the list.
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertEquals("Capitulo t2c2", ((TextView) episodes.getChildAt(1).findViewById(R.id.episode_title)).getText().toString());
        episodes.getChildAt(1).performClick();
        Intent i = TestSupport.next(a, FullScreenPlayerActivitySeries.class);
        ArrayList<EpisodeItem> sent = new Gson().fromJson(i.getStringExtra("episodesJson"), new TypeToken<ArrayList<EpisodeItem>>() {}.getType());
        // The player gets the whole chosen season, not just the clicked episode: 2 items starting
        // with t2c1, with index 1 pointing at t2c2.
        assertEquals(CatalogServer.url("t2c1/stream.m3u8"), sent.get(0).getUrl());
        assertEquals(2, sent.size());
        assertEquals(1, i.getIntExtra("currentEpisodeIndex", -1));
        assertEquals("Serie A", i.getStringExtra("seriesTitle"));
    }

    @Test
    public void pickerListsSeasonsAndEpisodesAndOpensPlayer() {
        // The first picker reads the series from the Intent, while the vertical one reads
        // WatchProgressUtils.seriesJson.
        Intent in = new Intent().putExtra("seriesJson", SERIE);
        pickSecondSeasonSecondEpisode(Robolectric.buildActivity(MiniPlayerSeries.class, in).setup().get());
    }

    @Test
    public void verticalPickerReadsSharedSeriesAndOpensPlayer() {
        WatchProgressUtils.seriesJson = SERIE;
        pickSecondSeasonSecondEpisode(Robolectric.buildActivity(MiniPlayerSeriesVertical.class).setup().get());
    }

    static FullScreenPlayerActivitySeries player(int index, String... paths) {
        ArrayList<String> eps = new ArrayList<>();
        // Episodes are numbered 1..n in order. eps.toString() joins the JSON objects as "[a, b]",
        // which is a valid JSON array.
        for (String path : paths) eps.add(ep(eps.size() + 1, path));
        Intent in = new Intent().putExtra("episodesJson", eps.toString()).putExtra("currentEpisodeIndex", index)
                .putExtra("seriesTitle", "Serie A");
        return Robolectric.buildActivity(FullScreenPlayerActivitySeries.class, in).setup().get();
    }

    static String playing(FullScreenPlayerActivitySeries a) {
        // Reads the URI of the current media item, so it needs a player that already has an item.
        return FullScreenPlayerActivitySeries.getPlayer(a).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** Runs the app and the player's own threads until cond holds (up to 30 s of playback, 9 s of loading). */
    static void playUntil(BooleanSupplier cond) {
        // Each round moves the looper 100 ms and then sleeps 30 ms of real time for the player's
        // threads. An interrupt ends the loop early, and the final assert fails if cond still does
        // not hold.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { break; }
        }
        assertTrue(cond.getAsBoolean());
    }

    static void key(FullScreenPlayerActivitySeries a, int code) {
        a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void playerPlaysChosenEpisodeThenNextAndClosesAfterLast() {
        FullScreenPlayerActivitySeries a = player(1, "e1", "e2", "e3");
        // Index 1 of e1, e2, e3 starts on e2.
        assertEquals(CatalogServer.url("e2/stream.m3u8"), playing(a));
        assertEquals("Serie A", ((TextView) a.findViewById(R.id.textViewSeriesName)).getText().toString());
        a.findViewById(R.id.buttonNextEpisode).performClick();
        assertEquals(CatalogServer.url("e3/stream.m3u8"), playing(a));
        // The next episode replaces the current item, so the player holds one item at a time.
        assertEquals(1, FullScreenPlayerActivitySeries.getPlayer(a).getMediaItemCount());
        // After the last episode the activity must finish on its own.
        playUntil(a::isFinishing);
    }

    @Test
    public void playerKeysSeekTenSecondsAndTogglePauseWithOverlay() {
        // Two 15 s segments make a 30 s stream, long enough for the 10 s seeks below.
        String list = "#EXTM3U\n#EXT-X-TARGETDURATION:15\n#EXTINF:15.0,\nseg0.ts\n#EXTINF:15.0,\nseg1.ts\n#EXT-X-ENDLIST\n";
        CatalogServer.put("largo/stream.m3u8", list.getBytes(StandardCharsets.UTF_8));
        FullScreenPlayerActivitySeries a = player(0, "largo");
        ExoPlayer p = FullScreenPlayerActivitySeries.getPlayer(a);
        View overlay = a.findViewById(R.id.pauseOverlay);
        View resume = a.findViewById(R.id.imageViewPause);
        playUntil(p::isPlaying);
        // Center pauses and shows the pause overlay with the resume button.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        idle();
        assertTrue(!p.getPlayWhenReady() && overlay.getVisibility() == View.VISIBLE && resume.getVisibility() == View.VISIBLE);
        resume.performClick();
        idle();
        assertTrue(p.isPlaying() && overlay.getVisibility() == View.GONE);
        // Two presses pause and then resume, ending with playWhenReady set.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(p.getPlayWhenReady());
        long start = p.getCurrentPosition();
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Right seeks exactly 10 000 ms and shows the seek indicator.
        assertEquals(start + 10_000, p.getCurrentPosition());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewCharge).getVisibility());
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(start, p.getCurrentPosition());
        // A second left seek would go below zero, and the test expects it to stop at position 0.
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, p.getCurrentPosition());
        // The seek indicator must hide again within 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, a.findViewById(R.id.imageViewCharge).getVisibility());
    }

    @Test
    public void playerWithVpnFinishesBeforeTheProcessEnds() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Marks the active network as a VPN before the player is created.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ActivityController<FullScreenPlayerActivitySeries> c = Robolectric.buildActivity(FullScreenPlayerActivitySeries.class,
                new Intent().putExtra("episodesJson", "[" + ep(1, "e1") + "]"));
        // TestSupport.exitStatusOf must report status 0 from create. The activity must then be
        // finishing with no player built.
        assertEquals(Integer.valueOf(0), TestSupport.exitStatusOf(c::create));
        assertTrue(c.get().isFinishing());
        assertNull(FullScreenPlayerActivitySeries.getPlayer(c.get()));
    }

    @Test
    public void redirectSeriesListsGivenEpisodesAndPlaysOne() {
        // RedirectSeries reads episodes with "name" and "url" keys, unlike the catalog's "titulo".
        String eps = "[{\"name\":\"Uno\",\"url\":\"" + CatalogServer.url("r1/stream.m3u8") + "\"},"
                + "{\"name\":\"Dos\",\"url\":\"" + CatalogServer.url("r2/stream.m3u8") + "\"}]";
        Intent in = new Intent().putExtra("seriesTitle", "Serie R").putExtra("seriesEpisodesJson", eps)
                .putExtra("seriesIcon", CatalogServer.url("poster.png"));
        RedirectSeries a = Robolectric.buildActivity(RedirectSeries.class, in).setup().get();
        idle();
        assertEquals("Serie R", a.titleView.getText().toString());
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        View row = a.recyclerView.getChildAt(1);
        assertEquals("Dos", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent i = TestSupport.next(a, ExoPlayerActivity.class);
        // The clicked row's URL and name are passed on as videoUrl and title.
        assertEquals(CatalogServer.url("r2/stream.m3u8"), i.getStringExtra("videoUrl"));
        assertEquals("Dos", i.getStringExtra("title"));
    }
}
