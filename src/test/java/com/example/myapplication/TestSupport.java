package com.example.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import catalogserver.CatalogServer;
import java.io.File;
import java.security.Permission;
import java.util.function.BooleanSupplier;

/** Test helpers: the catalog server with Remote Config pointed at it, and waiting for background work. */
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
}
