package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import citystub.CityPortalServer;
import unnamed.DatabaseHelper;

/** Test helpers: run the main looper until a condition holds, the stand-in server, a fresh database. */
final class TestSupport {

    /** Runs the main looper in 10 ms steps (with real waits for the network) until done holds. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    static void startServer() {
        CityPortalServer.ensureStarted();
    }

    /** The database helper is an app-wide singleton: drop it so that each test opens its own database. */
    static void resetDatabase() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
