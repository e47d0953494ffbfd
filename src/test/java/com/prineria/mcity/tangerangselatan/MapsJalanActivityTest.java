/*
 * Robolectric tests of the road map screen: road markers are clustered, cluster taps zoom in, a
 * road tap opens a popup whose buttons start the detail and directions screens, the district menu
 * reloads the roads, and leaving the screen does not stop its pending request from finishing. Each
 * test starts the local test server and opens the activity with category 29 at the city centre.
 * show then waits until the map fragment has handed over its GoogleMap and at least one marker is
 * on it. The tests tell roads from clusters by marker title: untitled markers are treated as
 * clusters.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.SphericalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MapsJalanActivityTest {
    /**
     * CENTRE is the start point passed in the intent; DEWI_SARTIKA is where that road's marker
     * must stand.
     */
    private static final LatLng CENTRE = new LatLng(-6.2886, 106.7180);
    private static final LatLng DEWI_SARTIKA = new LatLng(-6.3121, 106.7432);
    private MapsJalanActivity activity;
    private GoogleMap map;
    private MapView view;

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsJalanActivity.class)
                .putExtra("category", 29).putExtra("lat", CENTRE.latitude).putExtra("lng", CENTRE.longitude);
        show(Robolectric.buildActivity(MapsJalanActivity.class, intent).setup().get());
    }

    /**
     * Resetting map to null keeps the wait from passing on an earlier activity's map; show is
     * called again after recreating the activity.
     */
    private void show(MapsJalanActivity shown) {
        activity = shown;
        map = null;
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        view = (MapView) fragment.getView();
        fragment.getMapAsync(ready -> map = ready);
        TestSupport.idleUntil(() -> map != null && !map.getMarkers().isEmpty());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /**
     * Returns null when no marker has the title, so wait conditions can poll it.
     */
    private Marker marker(String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void roadsAreClusteredAndClusterTapsZoomInUntilSingleRoadsShow() {
        // At the starting zoom every marker is untitled, so only clusters are on the map.
        assertTrue(titles().stream().allMatch(title -> title == null));
        float zoom = map.getCameraPosition().zoom;
        TestSupport.tap(view, map, map.getMarkers().get(0).getPosition());
        // A cluster tap moves the camera to the next whole zoom level, e.g. from 12.4 to
        // floor(13.4) = 13, and leaves the road popup hidden.
        assertEquals((float) Math.floor(zoom + 1), map.getCameraPosition().zoom, 0f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.container_popup).getVisibility());
        // Taps the first untitled marker each time, at most ten times, so the loop ends even if
        // clusters never split.
        for (int i = 0; i < 10 && titles().contains(null); i++) {
            TestSupport.tap(view, map, map.getMarkers().get(titles().indexOf(null)).getPosition());
            TestSupport.idleUntil(() -> !map.getMarkers().isEmpty());
        }
        // the map draws the roads of the last zoom once its clustering in the background is done
        TestSupport.idleUntil(() -> titles().stream().anyMatch(title -> title != null && title.startsWith("Jalan ")));
    }

    /** Zooms in on Jalan Dewi Sartika until it stands apart from its neighbour, taps it, and checks its distance in the popup. */
    private void tapDewiSartika() {
        // At zoom 19 the two Ciputat roads stand apart on screen, so the tap hits Dewi Sartika
        // alone.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEWI_SARTIKA, 19));
        TestSupport.idleUntil(() -> marker("Jalan Dewi Sartika") != null && marker("Jalan RE Martadinata") != null);
        TestSupport.tap(view, map, marker("Jalan Dewi Sartika").getPosition());
        // The expected text is the spherical distance from the centre in metres divided by 1000,
        // formatted to two decimals with the default locale, followed by " km".
        assertEquals(String.format("%.2f", SphericalUtil.computeDistanceBetween(CENTRE, DEWI_SARTIKA) / 1000) + " km",
                text(R.id.info_window_dist));
    }

    @Test
    public void roadTapShowsThePopupAndItsButtonsOpenDetailAndDirections() {
        tapDewiSartika();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_popup).getVisibility());
        assertEquals("Jalan Dewi Sartika", text(R.id.info_window_title));

        activity.findViewById(R.id.info_window_btn_det).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDetailDestinationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Jalan Dewi Sartika", detail.getStringExtra("title"));
        // The road's id is passed as a string extra.
        assertEquals("103", detail.getStringExtra("id"));
        assertEquals(DEWI_SARTIKA.latitude, detail.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(DEWI_SARTIKA.longitude, detail.getDoubleExtra("lng", 0), 1e-9);
        activity.findViewById(R.id.info_window_btn_nav).performClick();
        assertEquals("http://maps.google.com/maps?daddr=-6.3121,106.7432",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Tapping a point about 0.0021 degrees of latitude from the road, with no marker there,
        // must hide the popup again.
        TestSupport.tap(view, map, new LatLng(-6.3100, 106.7432));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.container_popup).getVisibility());
    }

    @Test
    public void districtMenuReloadsItsRoadsAndAnEmptyDistrictClearsTheMap() {
        // The Ciputat item must load exactly its two roads and put the district name in the action
        // bar title.
        shadowOf(activity).clickMenuItem(R.id.ciputat);
        TestSupport.idleUntil(() -> marker("Jalan Dewi Sartika") != null && marker("Jalan RE Martadinata") != null);
        assertEquals(2, map.getMarkers().size());
        assertEquals("Titik Jalan di Ciputat", activity.getSupportActionBar().getTitle());

        // A district without data must show the toast and leave no markers on the map.
        shadowOf(activity).clickMenuItem(R.id.setu);
        TestSupport.idleUntil(() -> "Data jalan kecamatan ini belum tersedia".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void startsWithoutExtrasOnTheCityCentreKeepsItWhenRecreatedAndStopsWhenLeft() throws Exception {
        // The activity is built here without intent extras.
        AppUtils.init(RuntimeEnvironment.getApplication());
        ActivityController<MapsJalanActivity> controller = Robolectric.buildActivity(MapsJalanActivity.class).setup();
        show(controller.get());
        MapsJalanActivity first = activity;
        // After recreation, the first instance's popupHandler must hold no pending popupUpdater;
        // both are private fields, read by reflection.
        show(controller.recreate().get());
        Field handler = MapsJalanActivity.class.getDeclaredField("popupHandler");
        Field updater = MapsJalanActivity.class.getDeclaredField("popupUpdater");
        handler.setAccessible(true);
        updater.setAccessible(true);
        assertFalse(((Handler) handler.get(first)).hasCallbacks((Runnable) updater.get(first)));

        tapDewiSartika();

        // left before a district's roads arrive
        shadowOf(activity).clickMenuItem(R.id.pamulang);
        // The counter for the TouristMap tag must reach 1 after the activity is destroyed, so the
        // Pamulang roads request still finishes once with its screen gone.
        AtomicInteger roads = TestSupport.finished("TouristMap");
        controller.pause().stop().destroy();
        TestSupport.idleUntil(() -> roads.get() == 1);
    }
}
