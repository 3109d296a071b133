/*
 * Robolectric tests that drive the activities against a local CatalogServer and a Remote Config
 * settings file named by the remoteconfig.settings property. setUp starts the server, clears its
 * request log, signs out and empties the shared WatchProgressUtils JSON slots, so no test sees
 * another test's catalog. tearDown restores the settings path that settings() and the adult PIN
 * test change. The helpers lay out nested lists, wait for toasts, count requests by path and parse
 * the channels the hub published.
 */
package com.example.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import catalogserver.CatalogServer;
import catalogserver.LoggedRequest;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, the hub and its screens, and the hub's account check. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Before
    public void setUp() {
        // Clearing the log right after the start makes the counts from requests() cover this test
        // only.
        TestSupport.startServer();
        CatalogServer.clearRequests();
        // Every test starts signed out; tests that need a user sign in again.
        FirebaseAuth.getInstance().signOut();
        WatchProgressUtils.categoriesJson = null;
        // The hub publishes its parsed catalog here. With it null, published() and
        // ChannelListActivity see only what this test loads, as the missing-data check depends on.
        WatchProgressUtils.channelsJson = null;
    }

    @After
    public void tearDown() {
        // Resets the path after each test so the next one reads the shared settings file again.
        System.setProperty("remoteconfig.settings", TestSupport.SETTINGS);
    }

    // --- helpers -------------------------------------------------------------------------------

    private static View tile(EpisodeItemVertical hub, int row, int index) {
        RecyclerView rows = hub.findViewById(R.id.recyclerView);
        // Only the outer list is laid out here; the inner channel holders are looked up after that
        // same pass.
        TestSupport.layout(rows);
        // row and index are adapter positions: tile(hub, 1, 1) is the second tile of the second
        // row.
        RecyclerView channels = ((SectionViewHolder) rows.findViewHolderForAdapterPosition(row)).recyclerView;
        return channels.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void waitToast(String text) {
        // Polls until the latest toast matches, for toasts raised after background loads; a
        // matching toast already showing passes at once.
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static long requests(String path) {
        // Paths are compared exactly, so /tv.json and /paneltv/tv.json are counted apart.
        return CatalogServer.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** Points Remote Config at a copy of the settings file with the given values changed. */
    private static void settings(String... keyValues) throws Exception {
        Properties p = new Properties();
        p.load(Files.newInputStream(Paths.get(TestSupport.SETTINGS)));
        // Arguments are read in key/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) p.setProperty(keyValues[i], keyValues[i + 1]);
        // A temporary copy keeps the shared file unchanged; it is deleted when the JVM exits.
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
        }
        System.setProperty("remoteconfig.settings", file.getAbsolutePath());
    }

    private static List<ChannelItem> published() {
        // Gson returns null when nothing was published, since channelsJson is then null.
        return new Gson().fromJson(WatchProgressUtils.channelsJson, new TypeToken<List<ChannelItem>>() {}.getType());
    }

    // --- sign-in and the hub's checks ----------------------------------------------------------

    @Test
    public void signInRefusesEmptyFieldsThenSignsInAndTheRefusedDeviceRegistrationKeepsTheForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the launcher entry is the login screen before driving its form.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        EditText email = login.findViewById(R.id.editTextEmail);
        EditText password = login.findViewById(R.id.editTextPassword);
        View button = login.findViewById(R.id.buttonLogin);

        // Only the email is filled, so the empty-field check must refuse before any sign-in
        // happens.
        email.setText("ana@example.com");
        button.performClick();
        assertEquals("Ingrese correo y contraseña.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        password.setText("clave");
        button.performClick();
        // Signed in; the device registration is refused by the database stand-in: no hub.
        waitToast("No se pudo registrar el dispositivo.");
        // Sign-in itself succeeded, although the registration after it did not.
        assertEquals("ana@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // No started activity means the form stays and the hub never opens.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noSignedInUserShowsTheMessageBeforeTheExit() {
        // Built with no user, since setUp signed out.
        EpisodeItemVertical hub = Robolectric.buildActivity(EpisodeItemVertical.class).setup().get();
        assertEquals("Sesión cerrada. Se cerrará la app.", ShadowToast.getTextOfLatestToast());
        // The second message is delayed; advancing the main looper 500 ms releases it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("No se encontró sesión iniciada. Se cerrará la app.", ShadowToast.getTextOfLatestToast());
        // The hub never set up its rows list on this path.
        assertNull(hub.findViewById(R.id.recyclerView));
        // 2 s later: finishAffinity, then System.exit(0), which the test blocks.
        assertEquals(Integer.valueOf(0), TestSupport.exitStatusOf(() -> shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void signedInUserWhoseRecordIsRefusedGoesBackToLogin() {
        // A user is signed in, but the account record check refuses them.
        EpisodeItemVertical hub = TestSupport.signedInHub();
        assertNotNull(hub.findViewById(R.id.recyclerView));
        assertEquals("Error al validar.", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // These flags clear the task, so back cannot return to the hub.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(hub.isFinishing());
    }

    // --- channel rows --------------------------------------------------------------------------

    @Test
    public void loadStepFillsOneRowPerCategoryFromRemoteConfigAndRefreshReloads() {
        EpisodeItemVertical hub = TestSupport.loadedHub(4);
        // json3_url comes from the Remote Config settings file.
        assertEquals(1, requests("/tv.json"));
        List<ChannelItem> channels = published();
        // 11 channels in all; the last one's globalIndex is 11.
        assertEquals(11, channels.size());
        assertEquals(11, channels.get(10).getGlobalIndex());
        assertEquals("Fútbol Total", channels.get(3).getName());

        RecyclerView rows = hub.findViewById(R.id.recyclerView);
        RecyclerView.Adapter before = rows.getAdapter();
        hub.findViewById(R.id.imageViewRefresh).performClick();
        TestSupport.waitUntil(() -> rows.getAdapter() != before);
        assertEquals(2, requests("/tv.json"));
    }

    @Test
    public void failedCatalogFallsBackToTheDefaultUrl() throws Exception {
        // The configured file does not exist, so the hub falls back to the default path and its
        // toast names the failed URL.
        settings("json3_url", CatalogServer.url("no-existe.json"));
        TestSupport.loadedHub(4);
        assertEquals(1, requests("/paneltv/tv.json"));
        assertTrue(ShadowToast.showedToast("Error al cargar datos JSON desde: " + CatalogServer.url("no-existe.json")));
    }

    @Test
    public void claveappDecryptsTheChannelFieldsTwice() throws Exception {
        String key = "0123456789abcdef";
        // Both fields are encrypted twice with the same claveapp key; the hub must decrypt each
        // one twice to get the plain values asserted below.
        String url = TestSupport.encrypt(TestSupport.encrypt(CatalogServer.url("cifrado/stream.m3u8"), key), key);
        String referer = TestSupport.encrypt(TestSupport.encrypt("http://127.0.0.1:8089/", key), key);
        CatalogServer.put("tv-cifrado.json", ("[{\"name\":\"Cifrados\",\"samples\":[{\"name\":\"Uno\",\"url\":\"" + url
                + "\",\"headers\":{\"Referer\":\"" + referer + "\"}}]}]").getBytes(StandardCharsets.UTF_8));
        // The file is removed in finally so other tests never load it.
        try {
            settings("json3_url", CatalogServer.url("tv-cifrado.json"), "claveapp", key);
            TestSupport.loadedHub(1);
            ChannelItem channel = published().get(0);
            assertEquals(CatalogServer.url("cifrado/stream.m3u8"), channel.getUrl());
            assertEquals("http://127.0.0.1:8089/", channel.getHeaders().get("Referer"));
        } finally {
            CatalogServer.remove("tv-cifrado.json");
        }
    }

    // --- channels, favorites, adult section ----------------------------------------------------

    @Test
    public void channelOpensPlayerActivityOrPlayer2() {
        EpisodeItemVertical hub = TestSupport.loadedHub(4);
        // Row 1, tile 1 is a stream channel with globalIndex 5 and opens PlayerActivity.
        tile(hub, 1, 1).performClick();
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(5, player.getIntExtra("globalIndex", 0));

        // Row 2, tile 0 is a web page: it opens Player2 with the page URL and its Referer header
        // passed as JSON in headers2.
        tile(hub, 2, 0).performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(Player2.class.getName(), web.getComponent().getClassName());
        assertEquals(CatalogServer.url("page.html"), web.getStringExtra("webUrl"));
        assertTrue(web.getStringExtra("headers2").contains("\"Referer\":\"http://127.0.0.1:8089/page.html\""));
        // Opening Player2 also kills the app's own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void longPressAddsAFavoriteThatTheFavoritesScreenOpensAndRemoves() {
        EpisodeItemVertical hub = TestSupport.loadedHub(4);
        // true means the long click was consumed.
        assertTrue(tile(hub, 1, 1).performLongClick());
        assertEquals("Canal 'Deporte Plus' agregado a favoritos", ShadowToast.getTextOfLatestToast());

        // A separate screen reads the stored favorites, so the one added from the hub must have
        // been saved.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView grid = favorites.findViewById(R.id.recycler_view_favorites);
        TestSupport.layout(grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        Intent player = shadowOf(favorites).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The favorite keeps the channel's globalIndex 5.
        assertEquals(5, player.getIntExtra("globalIndex", 0));

        // A long press asks for confirmation; the positive button confirms, and idling runs the
        // removal.
        item.performLongClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("'Deporte Plus' quitado de favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getItemCount());
        // The stored list is empty too, not just the adapter.
        assertTrue(FavoritesManager.getAllFavorites(favorites).isEmpty());

        // A new favorites screen with nothing stored shows the empty message.
        Robolectric.buildActivity(FavoritesActivity.class).setup();
        assertEquals("No tienes canales favoritos.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adultPinOpensTheGridWhoseTileOpensTheHlsPlayer() throws Exception {
        EpisodeItemVertical hub = TestSupport.signedInHub();
        shadowOf(hub).clearNextStartedActivities();
        // With no clave_adultos set, no PIN opens the section; the settings file sets 1234.
        String[] pins = {"", "1234", "0000", "1234"};
        for (int i = 0; i < pins.length; i++) {
            String pin = pins[i];
            // i < 2 gives the first two attempts no settings file, so even 1234 fails. In the last
            // two, 0000 fails and only the final 1234 opens the grid, hence one started activity
            // below.
            System.setProperty("remoteconfig.settings", i < 2 ? "" : TestSupport.SETTINGS);
            hub.findViewById(R.id.imageViewAdultos).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(pin);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the dialog's result run before the next attempt opens a new dialog.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Contraseña incorrecta"));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(AdultosActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(hub).getNextStartedActivity());

        AdultosActivity adultos = Robolectric.buildActivity(AdultosActivity.class, next).setup().get();
        RecyclerView grid = adultos.findViewById(R.id.recycler_view_adults);
        // The adult catalog loads in the background; the adapter exists only once it arrives.
        TestSupport.waitUntil(() -> grid.getAdapter() != null);
        assertEquals(5, grid.getAdapter().getItemCount());
        TestSupport.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(adultos).getNextStartedActivity();
        assertEquals(AdultPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(CatalogServer.url("adultos/nocturno/stream.m3u8"), play.getStringExtra("channelUrl"));

        AdultPlayerActivity player = Robolectric.buildActivity(AdultPlayerActivity.class, play).setup().get();
        PlayerView view = player.findViewById(R.id.player_view);
        // The player was prepared with exactly the URL of the tapped tile.
        assertEquals(play.getStringExtra("channelUrl"),
                view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        // The same intent with a non-.m3u8 URL is refused: a toast, and no player is attached to
        // the view.
        play.putExtra("channelUrl", CatalogServer.url("page.html"));
        AdultPlayerActivity refused = Robolectric.buildActivity(AdultPlayerActivity.class, play).setup().get();
        assertEquals("URL no es HLS (.m3u8)", ShadowToast.getTextOfLatestToast());
        assertNull(((PlayerView) refused.findViewById(R.id.player_view)).getPlayer());
    }

    @Test
    public void emptyOrFailedAdultCatalogSaysSo() throws Exception {
        // An empty array loads without error but yields the no-channels message.
        CatalogServer.put("adultos.json", "[]".getBytes(StandardCharsets.UTF_8));
        try {
            Robolectric.buildActivity(AdultosActivity.class).setup();
            waitToast("No se encontraron canales en el JSON de adultos");
        } finally {
            CatalogServer.remove("adultos.json");
        }
        // The fixed https URL fails when its server is not trusted.
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        // A socket factory with no trust managers cannot validate the server, so the fetch fails;
        // finally restores the default for later tests.
        SSLContext none = SSLContext.getInstance("TLS");
        none.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(none.getSocketFactory());
        try {
            Robolectric.buildActivity(AdultosActivity.class).setup();
            waitToast("Error cargando JSON de adultos.");
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    // --- update, logout, selection, back -------------------------------------------------------

    @Test
    public void mandatoryUpdateBlocksTheHubAndInstallsTheDownloadedApk() throws Exception {
        // mandatory true should block the hub until the update is installed.
        CatalogServer.put("update.json", ("{\"versionName\":\"2.0\",\"apkUrl\":\"" + CatalogServer.url("app.apk")
                + "\",\"mandatory\":true}").getBytes(StandardCharsets.UTF_8));
        try {
            EpisodeItemVertical hub = TestSupport.signedInHub();
            shadowOf(hub).clearNextStartedActivities();
            // The update check runs in the background, so the dialog appears later.
            TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Actualización Requerida", shadowOf(dialog).getTitle().toString());

            // With the dialog up, the favorites button starts nothing.
            hub.findViewById(R.id.imageViewFavorites).performClick();
            assertNull(shadowOf(hub).getNextStartedActivity());
            // Back on the dialog only shows a toast and leaves the dialog open.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("La actualización es obligatoria.", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());

            // Allowing package installs lets the install path go on to the install intent.
            shadowOf(hub.getPackageManager()).setCanRequestPackageInstalls(true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The APK downloads in the background before the install screen starts.
            TestSupport.waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
            Intent install = shadowOf(hub).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is shared through the app's own provider authority rather than a file path.
            assertEquals("com.example.myapplication.provider", install.getData().getAuthority());
            File apk = new File(hub.getExternalFilesDir(null), "player/player.apk");
            // The saved file must match the served APK byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/catalog-server/files/app.apk")), Files.readAllBytes(apk.toPath()));
        } finally {
            CatalogServer.remove("update.json");
        }
    }

    @Test
    public void logoutSignsOutAndOpensLogin() {
        EpisodeItemVertical hub = TestSupport.signedInHub();
        shadowOf(hub).clearNextStartedActivities();
        // The power button asks for confirmation; the positive button signs out and opens login.
        hub.findViewById(R.id.imageViewPower).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cerrar sesión", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionOpensTheHomeForTheOrientation() {
        // Each row holds a qualifier, the movies screen and the series screen. An empty qualifier
        // keeps the defaults, and +land adds landscape on the second pass.
        String[][] expected = {
                {"", PeliSeriesVertical.class.getName(), SeriesVertical.class.getName()},
                {"+land", PeliSeriesNetflixActivity.class.getName(), Series.class.getName()}};
        for (String[] row : expected) {
            if (!row[0].isEmpty()) RuntimeEnvironment.setQualifiers(row[0]);
            SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
            selection.findViewById(R.id.movies_menu).performClick();
            assertEquals(row[1], shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
            selection.findViewById(R.id.series_menu).performClick();
            assertEquals(row[2], shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheHub() {
        // Signed in so the hub stays open and handles back presses.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "clave");
        EpisodeItemVertical hub = Robolectric.buildActivity(EpisodeItemVertical.class).setup().get();
        // The first press only shows a toast; a second press inside the window finishes the hub.
        hub.onBackPressed();
        assertEquals("Presione nuevamente para salir.", ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
        // Two seconds after the first press it no longer counts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Counts as a first press again, so it only shows the toast.
        hub.onBackPressed();
        assertEquals("Presione nuevamente para salir.", ShadowToast.getTextOfLatestToast());
    }

    // --- ChannelListActivity -------------------------------------------------------------------

    @Test
    public void channelListShowsTheCategoryOpensAndAddsFavorites() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class)
                .putExtra("categoryName", "Deportes");
        Robolectric.buildActivity(ChannelListActivity.class, intent).setup();
        // channelsJson is still null from setUp, so the list refuses to show.
        assertEquals("Faltan datos de canales", ShadowToast.getTextOfLatestToast());

        // Loading the hub publishes the channels that the list then reads.
        TestSupport.loadedHub(4);
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerViewChannels);
        TestSupport.layout(grid);
        // Deportes holds 3 channels. Position 1 is Deporte Plus with globalIndex 5, the same
        // channel as the hub's row 1, tile 1.
        assertEquals(3, grid.getAdapter().getItemCount());
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        tile.performClick();
        assertEquals(5, shadowOf(list).getNextStartedActivity().getIntExtra("globalIndex", 0));
        tile.performLongClick();
        assertEquals("Canal agregado a favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals("Deporte Plus", FavoritesManager.getAllFavorites(list).get(0).getName());
    }
}
