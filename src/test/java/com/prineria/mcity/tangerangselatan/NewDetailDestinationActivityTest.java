/*
 * Robolectric tests of the place detail screen, started with a title and coordinates. Its MapView
 * must hold one marker with that title and position, with the camera at zoom 16. Tapping the
 * marker and clicking its window starts a directions view, except when the title is the one used
 * for the user's own location.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewDetailDestinationActivityTest {
    /**
     * A one-element array lets the lambda in open store the map.
     */
    private final GoogleMap[] map = new GoogleMap[1];

    private MapView open(NewDetailDestinationActivity activity) {
        MapView view = activity.findViewById(R.id.map);
        view.getMapAsync(ready -> map[0] = ready);
        // Waits until the map is delivered and exactly one marker is on it.
        TestSupport.idleUntil(() -> map[0] != null && map[0].getMarkers().size() == 1);
        return view;
    }

    private static NewDetailDestinationActivity start(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailDestinationActivity.class)
                .putExtra("title", title).putExtra("lat", -6.3121).putExtra("lng", 106.7432);
        return Robolectric.buildActivity(NewDetailDestinationActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePlaceAndItsInfoWindowOpensDirections() {
        NewDetailDestinationActivity activity = start("Jalan Dewi Sartika");
        MapView view = open(activity);
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Jalan Dewi Sartika", marker.getTitle());
        assertEquals(new LatLng(-6.3121, 106.7432), marker.getPosition());
        assertEquals(16f, map[0].getCameraPosition().zoom, 0f);

        TestSupport.tap(view, map[0], marker.getPosition());
        // After the marker tap, the MapView's first child is clicked as the marker's info window.
        view.getChildAt(0).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=-6.3121,106.7432", directions.getDataString());
    }

    @Test
    public void myLocationOpensNoDirections() {
        NewDetailDestinationActivity activity = start("Lokasi Saya");
        MapView view = open(activity);
        TestSupport.tap(view, map[0], map[0].getMarkers().get(0).getPosition());
        view.getChildAt(0).performClick();
        // Null means the click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
