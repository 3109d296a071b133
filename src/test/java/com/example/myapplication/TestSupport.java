package com.example.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import catalogserver.CatalogServer;
import java.io.File;
import java.util.function.BooleanSupplier;

/** Test helpers: the catalog server with Remote Config pointed at it, and waiting for background work. */
final class TestSupport {
    static final String SETTINGS = new File("stubs/catalog-server/remote-config.properties").getAbsolutePath();

    private TestSupport() {}

    static void startServer() {
        CatalogServer.start();
        System.setProperty("remoteconfig.settings", SETTINGS);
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
}
