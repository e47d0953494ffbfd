// Stand-in for Google Maps (Google Play services can't be had here): Web Mercator between LatLng
// and view pixels, frozen at one camera, view size and padding (so usable off the main thread).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878; // edge of the square world

    final CameraPosition camera;
    final float density;
    final int width;
    final int height;
    final int[] padding; // left, top, right, bottom
    private final double scale; // world width in pixels
    private final double centreX;
    private final double centreY;
    private final double originX; // where the target is drawn: centre of the padded area
    private final double originY;

    Projection(CameraPosition camera, float density, int width, int height, int[] padding) {
        this.camera = camera;
        this.density = density;
        this.width = width;
        this.height = height;
        this.padding = padding;
        scale = 256.0 * Math.pow(2, camera.zoom) * density;
        centreX = worldX(camera.target.longitude);
        centreY = worldY(camera.target.latitude);
        originX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        originY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centreX;
        dx -= Math.floor(dx + 0.5); // the copy of the world nearest the target
        double dy = worldY(location.latitude) - centreY;
        return new Point((int) Math.round(originX + dx * scale), (int) Math.round(originY + dy * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centreX + (point.x - originX) / scale, centreY + (point.y - originY) / scale);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreenLocation(new Point(0, 0));
        LatLng southEast = fromScreenLocation(new Point(width, height));
        boolean allAround = width >= scale;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(southEast.latitude, allAround ? -180 : northWest.longitude),
                new LatLng(northWest.latitude, allAround ? 180 : southEast.longitude)));
    }

    /** Longitude to world x in [0, 1], west to east. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to world y in [0, 1], north to south. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360 - 180);
    }
}
