package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.volley.RequestQueue;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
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

    /** A finger tap just above the point, on the map view. */
    static void tap(MapView view, GoogleMap map, LatLng at) {
        Point p = map.getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the requests of one tag that the app's queue finishes from now on: answered, failed or cancelled. */
    static AtomicInteger finished(String tag) throws Exception {
        Field queue = BaseApplication.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        AtomicInteger count = new AtomicInteger();
        ((RequestQueue) queue.get(BaseApplication.getInstance())).addRequestFinishedListener(request -> {
            if (tag.equals(request.getTag())) {
                count.incrementAndGet();
            }
        });
        return count;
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
