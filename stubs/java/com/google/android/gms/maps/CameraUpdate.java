// Stand-in for Google Maps (Google Play services can't be had here): a camera change,
// resolved when applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final LatLng target;
    private final float zoom; // NaN keeps the current zoom
    private final LatLngBounds bounds; // when set, fit these instead
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(Projection current) {
        if (bounds == null) {
            return new CameraPosition(target, clamp(Float.isNaN(zoom) ? current.camera.zoom : zoom));
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1; // crosses the 180th meridian
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        int[] pad = current.padding;
        double width = current.width - pad[0] - pad[2] - 2.0 * padding;
        double height = current.height - pad[1] - pad[3] - 2.0 * padding;
        double worldPx = 256.0 * current.density; // world width at zoom 0
        // Largest 2^zoom fitting both spans (an empty span fits any); no room left gives MIN_ZOOM.
        double scale = Math.min(width / ((east - west) * worldPx), height / ((south - north) * worldPx));
        double z = scale > 0 ? Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)) : MIN_ZOOM;
        float fitZoom = (float) z;
        if (fitZoom > z) {
            fitZoom = Math.nextDown(fitZoom); // never round up past the fit
        }
        LatLng centre = Projection.fromWorld((west + east) / 2, (north + south) / 2);
        return new CameraPosition(centre, clamp(fitZoom));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
