package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The movie homes, the detail screens and the full-screen players. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    /**
     * The local stream that progress entries and intents use as the movie URL. The seek test
     * treats it as about 2 s long.
     */
    static final String STREAM = "http://127.0.0.1:8089/stream.m3u8";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The player is held statically and reused by every activity that asks for it, so it is
        // released here to stop one test's media and position from leaking into the next.
        ExoPlayerManagerMovies.releaseMoviePlayer();
        // Restores the remote-config settings path, which the catalog-failure test points at a
        // temporary file.
        System.setProperty("remoteconfig.settings", TestSupport.SETTINGS);
    }

    /**
     * Stores every field as a string, the shape the screens expect. For example,
     * saveProgress("Uno", 1500, 1996) stores
     * {"title":"Uno","position":"1500","duration":"1996","url":STREAM}. commit() writes at once,
     * so an activity built on the next line already sees the entry.
     */
    static void saveProgress(String title, long position, long duration) {
        Map<String, String> entry = new HashMap<>();
        entry.put("title", title);
        entry.put("position", String.valueOf(position));
        entry.put("duration", String.valueOf(duration));
        entry.put("url", STREAM);
        RuntimeEnvironment.getApplication().getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE)
                .edit().putString(title, new Gson().toJson(entry)).commit();
    }

    /**
     * Returns null when no entry exists under the title. The full-screen test relies on this to
     * show that finishing a movie removes its progress.
     */
    static Map<String, String> progress(String title) {
        String json = RuntimeEnvironment.getApplication()
                .getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE).getString(title, null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }

    /** Runs the clock, which the player's own loop waits on, until the player plays. */
    static void waitPlaying(Player player) {
        TestSupport.waitUntil(() -> {
            // Each poll advances the main looper by 50 ms, so the player's scheduled work runs
            // until isPlaying turns true or waitUntil gives up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return player.isPlaying();
        });
    }

    /**
     * Waits until the row's RecyclerView has laid out at least one child, because rows are filled
     * after the catalog arrives. Callers can then index children without getting null.
     */
    static RecyclerView laidOut(View row, int id) {
        RecyclerView rv = row.findViewById(id);
        TestSupport.waitUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void landscapeHomeShowsRowsHeroAndOpensScreens() {
        // A saved entry makes the home add a "Continuar Viendo" row ahead of the category rows,
        // which is why six rows are expected and row 0 carries that title.
        saveProgress("Código Rojo", 1000, 100000);
        PeliSeriesNetflixActivity a = Robolectric.buildActivity(PeliSeriesNetflixActivity.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.layout_all_categories);
        TestSupport.waitUntil(() -> rows.getChildCount() == 6);
        assertEquals("Continuar Viendo", ((TextView) rows.getChildAt(0).findViewById(R.id.text_category_title)).getText());

        RecyclerView action = laidOut(rows.getChildAt(2), R.id.recycler_movies);
        View poster = action.getChildAt(0);
        MovieItem movie = (MovieItem) ((MovieAdapter) action.getAdapter()).items.get(0);
        // Calls the focus listener directly so the hero banner takes this movie's description
        // without needing real focus traversal.
        poster.getOnFocusChangeListener().onFocusChange(poster, true);
        assertEquals(movie.getDescripcion(), ((TextView) a.findViewById(R.id.text_hero_sinopsis)).getText().toString());
        poster.performClick();
        // The detail intent carries the title and a JSON sample of the movie's category; "Sombras
        // en la Ciudad" is one of the titles expected in that sample.
        Intent detail = TestSupport.next(a, MiniPlayerMovies.class);
        assertEquals(movie.getName(), detail.getStringExtra("movieTitle"));
        assertTrue(detail.getStringExtra("categorySamplesJson").contains("Sombras en la Ciudad"));

        // A continue-watching card skips the detail screen and opens the full-screen player for
        // the saved title.
        laidOut(rows.getChildAt(0), R.id.recycler_movies).getChildAt(0).performClick();
        assertEquals("Código Rojo", TestSupport.next(a, FullScreenPlayerActivity.class).getStringExtra("movieTitle"));

        poster.requestFocus();
        // DPAD_LEFT on the first poster is consumed and opens the side menu, which shows the
        // option label text.
        assertTrue(poster.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        View menuText = a.findViewById(R.id.layout_menu_opcion_1).findViewById(R.id.text_menu_opcion);
        assertEquals(View.VISIBLE, menuText.getVisibility());
        // Options 2, 3 and 4 of the side menu lead to Series, SearchActivity and PeliSeries in
        // that order.
        a.findViewById(R.id.layout_menu_opcion_2).performClick();
        TestSupport.next(a, Series.class);
        a.findViewById(R.id.layout_menu_opcion_3).performClick();
        TestSupport.next(a, SearchActivity.class);
        a.findViewById(R.id.layout_menu_opcion_4).performClick();
        TestSupport.next(a, PeliSeries.class);
    }

    @Test
    public void landscapeHomeShowsTheMessageWhenTheCatalogFails() throws Exception {
        // Writes a settings file whose json_pelis_url points at a missing path on the local
        // server, so the catalog download fails. tearDown resets the property afterwards.
        File settings = File.createTempFile("remote-config", ".properties");
        try (FileWriter w = new FileWriter(settings)) {
            w.write("json_pelis_url=http://127.0.0.1:8089/no-such-catalog.json\n");
        }
        System.setProperty("remoteconfig.settings", settings.getAbsolutePath());
        Robolectric.buildActivity(PeliSeriesNetflixActivity.class).setup();
        TestSupport.waitUntil(() -> "No se pudo descargar el JSON".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void portraitHomeFillsStripAndRowsAndOpensScreens() {
        saveProgress("Código Rojo", 1000, 100000);
        PeliSeriesVertical a = Robolectric.buildActivity(PeliSeriesVertical.class).setup().get();
        // Five rows are expected because the saved entry adds the continue row.
        TestSupport.waitUntil(() -> a.containerLayout.getChildCount() == 5);
        ViewPager2 pager = a.viewPager;
        assertEquals(4, pager.getAdapter().getItemCount());
        // After 2.1 s of looper time the strip has moved on by exactly one page, from 0 to 1, so
        // it auto-advances once within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pager.getCurrentItem());
        // A strip card bound again to a movie without an overlay icon shows none.
        MultiTypeAdapter strip = (MultiTypeAdapter) pager.getAdapter();
        // Creates a holder outside the pager and binds item 0 first, waiting until its overlay
        // image has loaded so the rebind below has a drawable to clear.
        MovieItemViewHolder card = (MovieItemViewHolder) strip.createViewHolder(pager, 0);
        strip.bindViewHolder(card, 0);
        TestSupport.waitUntil(() -> card.playView.getDrawable() != null);
        ((MovieItem) strip.items.get(1)).setIconpng(null);
        strip.bindViewHolder(card, 1);
        // Rebinding the same holder to item 1, whose icon is now null, must clear item 0's
        // drawable rather than leave it on the recycled card.
        assertNull(card.playView.getDrawable());

        View continueRow = a.containerLayout.getChildAt(0);
        assertEquals("CONTINUAR VIENDO", ((TextView) continueRow.findViewById(R.id.titulo_categoria)).getText());
        View actionRow = a.containerLayout.getChildAt(1);
        assertEquals("Acción", ((TextView) actionRow.findViewById(R.id.titulo_categoria)).getText());
        RecyclerView cards = laidOut(actionRow, R.id.recycler_fila);
        MovieItem first = (MovieItem) ((MultiTypeAdapter) cards.getAdapter()).items.get(0);
        cards.getChildAt(0).performClick();
        TestSupport.next(a, MiniPlayerMoviesVertical.class);
        // A card click stores the movie's JSON in the static WatchProgressUtils.movieJson, which
        // the portrait detail reads instead of intent extras.
        assertTrue(WatchProgressUtils.movieJson.contains(first.getUrl()));

        actionRow.findViewById(R.id.boton_ver_mas).performClick();
        Intent more = TestSupport.next(a, FullCategoryVertical.class);
        assertEquals("Acción", more.getStringExtra("categoryName"));
        // Building the grid from the "ver más" intent shows that categoryName alone selects the
        // four Acción movies.
        FullCategoryVertical grid = Robolectric.buildActivity(FullCategoryVertical.class, more).setup().get();
        assertEquals(4, ((RecyclerView) grid.findViewById(R.id.recyclerViewAllMovies)).getAdapter().getItemCount());

        // The close button on the portrait home opens the portrait search screen.
        a.closeButton.performClick();
        TestSupport.next(a, SearchActivityVertical.class);
    }

    @Test
    public void twoPanelShowsTheSelectedCategoryAndOpensDetailAndSearch() {
        PeliSeries a = Robolectric.buildActivity(PeliSeries.class).setup().get();
        RecyclerView categories = a.findViewById(R.id.recyclerViewCategories);
        RecyclerView movies = a.findViewById(R.id.recyclerViewMovies);
        // Five categories are shown, and the first one lists four items until another category is
        // selected.
        TestSupport.waitUntil(() -> categories.getChildCount() == 5 && movies.getChildCount() == 4);
        categories.getChildAt(3).performClick();
        // The fourth category, Drama, lists three items.
        TestSupport.waitUntil(() -> movies.getChildCount() == 3);
        // Drama holds one series among its movies: a series opens the series detail.
        java.util.List<MovieItem> shown = MovieListAdapter.getMovieList((MovieListAdapter) movies.getAdapter());
        // The series' position in the list is not fixed, so it is found by type; the ternary
        // assumes index 2 if neither 0 nor 1 is a series. For example, if index 0 is a movie and
        // index 1 is a series, serie is 1 and the movie clicked next is (1+1)%3 = 2.
        int serie = "SERIE".equals(shown.get(0).getType()) ? 0 : "SERIE".equals(shown.get(1).getType()) ? 1 : 2;
        movies.getChildAt(serie).performClick();
        TestSupport.next(a, MiniPlayerSeries.class);
        // (serie + 1) % 3 always picks one of the two non-series items, which opens the movie
        // detail.
        movies.getChildAt((serie + 1) % 3).performClick();
        Intent detail = TestSupport.next(a, MiniPlayerMovies.class);
        assertEquals(shown.get((serie + 1) % 3).getName(), detail.getStringExtra("movieTitle"));
        assertTrue(detail.getStringExtra("categorySamplesJson").contains("Cartas a Lucía"));
        a.findViewById(R.id.btnSearch).performClick();
        TestSupport.next(a, SearchActivity.class);
    }

    @Test
    public void detailShowsTheMovieItsRecommendationsAndPlaysIt() {
        // Three movies with distinct URLs stand in for the category sample, so the loaded media
        // and the recommendation count can be told apart.
        ArrayList<MovieItem> row = new ArrayList<>();
        for (String name : new String[] {"Uno", "Dos", "Tres"}) {
            MovieItem m = new MovieItem();
            m.setName(name);
            m.setUrl(STREAM + "?" + name);
            row.add(m);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniPlayerMovies.class)
                .putExtra("movieTitle", "Dos").putExtra("movieUrl", STREAM + "?Dos")
                .putExtra("movieDescription", "Una sinopsis").putExtra("categorySamplesJson", new Gson().toJson(row));
        MiniPlayerMovies a = Robolectric.buildActivity(MiniPlayerMovies.class, intent).setup().get();
        assertEquals("Título: Dos", ((TextView) a.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Sinopsis: Una sinopsis", ((TextView) a.findViewById(R.id.textViewSinopsis)).getText().toString());
        // getMoviePlayer returns the shared player, already loaded with this movie's URL by the
        // detail screen.
        ExoPlayer player = ExoPlayerManagerMovies.getMoviePlayer(a);
        assertEquals(STREAM + "?Dos", player.getCurrentMediaItem().localConfiguration.uri.toString());

        a.findViewById(R.id.btnFullScreen).performClick();
        assertEquals(STREAM + "?Dos", TestSupport.next(a, FullScreenPlayerActivity.class).getStringExtra("movieUrl"));
        RecyclerView recs = laidOut(a.findViewById(android.R.id.content), R.id.recyclerViewRecommendations);
        // The current movie "Dos" is left out of its own recommendations, so 2 of the 3 remain.
        assertEquals(2, recs.getAdapter().getItemCount());
        recs.getChildAt(1).performClick();
        assertEquals("Tres", TestSupport.next(a, MiniPlayerMovies.class).getStringExtra("movieTitle"));
        // Choosing a recommendation starts a new detail for "Tres" and finishes this one, so
        // detail screens do not stack.
        assertTrue(a.isFinishing());
    }

    @Test
    public void portraitDetailShowsTheSharedMovieAndPlaysIt() {
        // The portrait detail takes its movie from this static JSON rather than from its intent.
        WatchProgressUtils.movieJson = "{\"name\":\"Uno\",\"descripcion\":\"Sinopsis uno\",\"url\":\"" + STREAM + "\",\"icono\":\"\"}";
        MiniPlayerMoviesVertical a = Robolectric.buildActivity(MiniPlayerMoviesVertical.class).setup().get();
        assertEquals("Uno", a.textViewTitle.getText().toString());
        assertEquals("Sinopsis uno", a.textViewSinopsis.getText().toString());
        a.textViewMoreInfo.performClick();
        // Tapping the "more info" text toggles its label to "Menos información".
        assertEquals("Menos información", a.textViewMoreInfo.getText().toString());
        a.btnPlay.performClick();
        Intent play = TestSupport.next(a, ExoPlayerActivity.class);
        assertEquals(STREAM, play.getStringExtra("videoUrl"));
        assertEquals("Uno", play.getStringExtra("title"));
    }

    @Test
    public void fullScreenPlayerResumesSeeksAndSavesProgress() {
        // Saved at 1500 of 1996 ms, so the player should resume near the end of the short stream.
        saveProgress("Uno", 1500, 1996);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenPlayerActivity.class)
                .putExtra("movieTitle", "Uno").putExtra("movieUrl", STREAM);
        ActivityController<FullScreenPlayerActivity> first = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup();
        FullScreenPlayerActivity a = first.get();
        ExoPlayer player = ExoPlayerManagerMovies.getMoviePlayer(a);
        assertEquals(STREAM, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getCurrentPosition() >= 1500);
        waitPlaying(player);
        // DPAD_CENTER toggles play-when-ready; the first press pauses and shows the pause icon,
        // the second press resumes.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewPause).getVisibility());
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(player.getPlayWhenReady());

        // Seeking back from about 1.5 s clamps at 0 and briefly shows the charge icon, which the
        // player hides after roughly one second.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, player.getCurrentPosition());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewCharge).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, a.findViewById(R.id.imageViewCharge).getVisibility());
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // 10 s on from about 1.1 s: the 2 s stream caps it at its end.
        assertTrue(player.getCurrentPosition() > 1900);
        // A known position lets the assertion below check exactly what BACK saved.
        player.seekTo(200);

        // BACK finishes the screen and saves the current position as a string.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals("200", progress("Uno").get("position"));
        first.pause().stop().destroy();
        // Marks the destroyed screen's pause icon visible so the check below can tell whether the
        // shared player still drives that old view.
        a.findViewById(R.id.imageViewPause).setVisibility(View.VISIBLE);

        FullScreenPlayerActivity again = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup().get();
        // The new screen reuses the same shared player instance.
        waitPlaying(player);
        // The shared player no longer reaches the destroyed screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewPause).getVisibility());
        // Once playback has reached the end, leaving the screen removes the title's entry instead
        // of saving a position.
        player.seekTo(player.getDuration());
        again.onBackPressed();
        assertNull(progress("Uno"));
    }

    @Test
    public void phoneAndPanelPlayersPlayTheUrlFromItsPosition() {
        // resumePos tells this player where to start, instead of reading saved progress.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("title", "Uno").putExtra("videoUrl", STREAM).putExtra("resumePos", 700L);
        org.robolectric.android.controller.ActivityController<ExoPlayerActivity> exo =
                Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        Player player = ((StyledPlayerView) exo.get().findViewById(R.id.exo_player_view)).getPlayer();
        assertEquals(STREAM, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getCurrentPosition() >= 700);
        // Waits until the duration is known, so the pause below saves a real position.
        TestSupport.waitUntil(() -> player.getDuration() > 0);
        // Pausing saves the current position under the intent's "title", here "Uno".
        exo.pause();
        long position = player.getCurrentPosition();
        exo.stop().destroy();
        assertEquals(String.valueOf(position), progress("Uno").get("position"));

        Intent panel = new Intent(RuntimeEnvironment.getApplication(), FullscreenPlayerActivityNetflix.class)
                .putExtra("movieName", "Uno").putExtra("movieUrl", STREAM).putExtra("movieGenre", "Drama");
        FullscreenPlayerActivityNetflix n = Robolectric.buildActivity(FullscreenPlayerActivityNetflix.class, panel).setup().get();
        assertEquals(STREAM, ((PlayerView) n.findViewById(R.id.player_view)).getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Drama", ((TextView) n.findViewById(R.id.textGenre)).getText().toString());
        // About 3 s after opening, the info panel hides itself; DPAD_DOWN is consumed and brings
        // it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        View info = n.findViewById(R.id.layoutInfoPanel);
        assertEquals(View.GONE, info.getVisibility());
        assertTrue(n.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void playersRefuseToRunOverAVpn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as a VPN transport, which both player screens check when they
        // are created.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("videoUrl", STREAM);
        // Only create() is run, because the screen shows the refusal toast and finishes during
        // onCreate.
        ExoPlayerActivity exo = Robolectric.buildActivity(ExoPlayerActivity.class, intent).create().get();
        assertEquals("Conexión no permitida.", ShadowToast.getTextOfLatestToast());
        assertTrue(exo.isFinishing());

        // FullScreenPlayerActivity closes its task and ends the process.
        ActivityController<FullScreenPlayerActivity> full = Robolectric.buildActivity(FullScreenPlayerActivity.class,
                new Intent().putExtra("videoUrl", STREAM));
        // The exit helper reports status 0, and the activity is still left finishing.
        assertEquals(Integer.valueOf(0), TestSupport.exitStatusOf(full::create));
        assertTrue(full.get().isFinishing());
    }
}
