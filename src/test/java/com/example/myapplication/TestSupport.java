package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import catalogserver.CatalogServer;
import com.google.firebase.auth.FirebaseAuth;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.Robolectric;

/**
 * Test helpers: the catalog server with Remote Config pointed at it, waiting for background work,
 * a signed-in hub, and the steps that several tests share.
 */
final class TestSupport {
    static final String SETTINGS = new File("stubs/catalog-server/remote-config.properties").getAbsolutePath();

    private TestSupport() {}

    static void startServer() {
        CatalogServer.start();
        System.setProperty("remoteconfig.settings", SETTINGS);
    }

    /**
     * Runs action with System.exit blocked, so that a test checks what comes before the app ends
     * the process; returns the status the app exited with, or null if it did not exit.
     */
    static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new ExitBlocked(status); }
        });
        try {
            action.run();
            return null;
        } catch (Throwable t) {
            while (t != null && !(t instanceof ExitBlocked)) t = t.getCause();
            if (t == null) throw new AssertionError("failed before any exit", t);
            return ((ExitBlocked) t).status;
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static final class ExitBlocked extends SecurityException {
        final int status;

        ExitBlocked(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /** Runs the main looper until cond holds, for up to 10 s of background work. */
    static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met within 10 s");
    }

    /** A hub with a signed-in user, after its auth check (500 ms) and its refused account check. */
    static EpisodeItemVertical signedInHub() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "clave");
        EpisodeItemVertical hub = Robolectric.buildActivity(EpisodeItemVertical.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /** A signed-in hub whose load step has filled the rows from the catalog. */
    static EpisodeItemVertical loadedHub(int rows) {
        EpisodeItemVertical hub = signedInHub();
        shadowOf(hub).clearNextStartedActivities();
        EpisodeItemVertical.callLoadJsonData(hub);
        RecyclerView list = hub.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return hub;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 1920);
    }

    /** The activity that a started, checked to be of the expected class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** AES/ECB/PKCS5 with the key's bytes, Base64: the form of the catalogs' encrypted fields. */
    static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** A request as the WebView hands it to its client. */
    static final class FakeRequest implements android.webkit.WebResourceRequest {
        private final String url;
        private final java.util.Map<String, String> headers;

        FakeRequest(String url, java.util.Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
        @Override public boolean isForMainFrame() { return false; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public java.util.Map<String, String> getRequestHeaders() { return headers; }
    }
}
