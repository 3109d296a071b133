/*
 * Drives the Player2 activity under Robolectric against the local catalog server started in setUp,
 * and checks how stream URLs found by a web page reach the player. Each test opens the activity
 * with an Intent that carries webUrl and the headers2 JSON. It then plays the page's part by
 * calling the WebView's own client hooks: pageRequests goes through shouldInterceptRequest and
 * pageLogs through onConsoleMessage. The server's request log is cleared before each test, and it
 * shows which headers the player sent with the stream request.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;

import catalogserver.CatalogServer;
import catalogserver.LoggedRequest;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Player2Test {
    private static final String PAGE = "http://127.0.0.1:8089/page.html";
    /**
     * The first test expects both Referer and X-Canal on the stream request, so these are the
     * headers the player must forward, whatever the page request carried.
     */
    private static final String HEADERS2 = "{\"Referer\":\"http://127.0.0.1:8089/page.html\",\"X-Canal\":\"cine\"}";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Without clearing, PlayerTest.waitRequest could match a request with the same path left
        // over from an earlier test.
        CatalogServer.clearRequests();
    }

    private static Player2 open(String webUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player2.class);
        // A null webUrl leaves the extra out entirely, which is what withoutUrlNothingLoads needs,
        // while headers2 is set in every case.
        if (webUrl != null) intent.putExtra("webUrl", webUrl);
        intent.putExtra("headers2", HEADERS2);
        return Robolectric.buildActivity(Player2.class, intent).setup().get();
    }

    /** The page's request for a stream, as the WebView hands it to its client. */
    private static void pageRequests(Player2 a, String url) {
        // The request carries an empty header map, so any Referer or X-Canal seen at the server
        // can only come from HEADERS2.
        shadowOf(a.webView).getWebViewClient().shouldInterceptRequest(a.webView, new TestSupport.FakeRequest(url, Collections.emptyMap()));
    }

    private static void pageLogs(Player2 a, String line) {
        // The message text is what the page would log; the tests prefix the stream URL with "M3U8
        // FOUND: ".
        shadowOf(a.webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(line, PAGE, 1, ConsoleMessage.MessageLevel.LOG));
    }

    @Test
    public void requestedStreamPlaysAsHlsWithHeaders2() {
        Player2 a = open(PAGE);
        assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
        String stream = CatalogServer.url("canales/cine/stream.m3u8");
        pageRequests(a, stream);
        // The player is created after the intercepted request, so both the player and its media
        // item are awaited before being read.
        TestSupport.waitUntil(() -> a.player != null && a.player.getCurrentMediaItem() != null);
        assertEquals(stream, a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.VISIBLE, a.playerView.getVisibility());
        assertEquals(View.GONE, a.webView.getVisibility());
        // The header checks read the request the server logged for this path, so they see what the
        // player really sent.
        LoggedRequest request = PlayerTest.waitRequest("/canales/cine/stream.m3u8");
        assertEquals("cine", request.headers.get("X-Canal").get(0));
        assertEquals(PAGE, request.headers.get("Referer").get(0));
    }

    @Test
    public void streamLoggedByThePageIsPlayed() {
        Player2 a = open(PAGE);
        pageLogs(a, "M3U8 FOUND: " + CatalogServer.url("canales/consola/stream.m3u8?t=1"));
        // The logged path includes the query string "?t=1", so a logged stream gets the HEADERS2
        // headers too.
        assertEquals("cine", PlayerTest.waitRequest("/canales/consola/stream.m3u8?t=1").headers.get("X-Canal").get(0));
    }

    @Test
    public void withoutUrlNothingLoads() {
        Player2 a = open(null);
        assertEquals("URL no proporcionada", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void playerErrorShowsTheMessageAndCloses() {
        // The bytes registered as roto2.m3u8 are not playlist text, so loading the stream makes
        // the player fail.
        CatalogServer.put("roto2.m3u8", "sin lista".getBytes(StandardCharsets.UTF_8));
        Player2 a = open(PAGE);
        pageRequests(a, CatalogServer.url("canales/roto/roto2.m3u8"));
        // The player's own loop runs on the clock, which only moves when the test moves it.
        TestSupport.waitUntil(() -> {
            // Each round moves the main looper clock by 50 ms until the error has made the
            // activity finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return a.isFinishing();
        });
        // Only the prefix is checked, because the rest of the toast comes from the player's error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error del reproductor: "));
    }

    @Test
    public void backButtonReloadsThePage() {
        Player2 a = open(PAGE);
        a.backButton.performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.backButton.getVisibility());
    }
}
