// Stand-in for Google Maps (Google Play services can't be had here): a tile-less map keeping
// markers, camera, padding and listeners; taps hit markers and open a TextView info window.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, BitmapDescriptor> markers = new LinkedHashMap<>(); // -> icon
    private final int[] padding = new int[4];
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private Marker infoMarker;
    private TextView infoView;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("marker has no position");
        }
        Marker marker = new Marker(this, options.getPosition(), options.getTitle());
        markers.put(marker, options.getIcon());
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers.keySet());
    }

    public void clear() {
        markers.clear();
        hideInfoWindow(infoMarker);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new Projection(camera, metrics.density, width, height, padding.clone());
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves at once; onFinish and the camera-idle listener follow on the main looper. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The camera jumps at once and durationMs is ignored, whereas Google Maps animates the
        // move over that time.
        camera = update.apply(getProjection());
        placeInfoWindow();
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onFinish();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * Google Maps throws SecurityException when the app lacks location permission; this stub
     * accepts the call with no check.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // no location dot without Play services
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        // no buildings to draw
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        placeInfoWindow();
    }

    // The next three are called by Marker, which lives in another package.
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        hideInfoWindow(marker);
    }

    /** One window at a time, only for titled markers on this map; shown again it just moves. */
    public void showInfoWindow(Marker marker) {
        if (marker == infoMarker || marker.getTitle() == null || !markers.containsKey(marker)) {
            placeInfoWindow();
            return;
        }
        hideInfoWindow(infoMarker);
        infoView = new TextView(view.getContext());
        infoView.setText(marker.getTitle());
        infoView.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoMarker = marker;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.addView(infoView, new FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP | Gravity.LEFT));
        placeInfoWindow();
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoMarker) {
            view.removeView(infoView);
            infoMarker = null;
            infoView = null;
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoMarker;
    }

    /** A tap on the map view (taps on the info window go to that child view). */
    void handleTap(float x, float y) {
        Projection projection = getProjection();
        List<Marker> list = getMarkers();
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker marker = list.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            int[] size = iconSize(marker);
            if (x >= p.x - size[0] / 2f && x <= p.x + size[0] / 2f && y >= p.y - size[1] && y <= p.y) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    // By default Google Maps also centres the camera on a clicked marker; this
                    // stub only opens the info window and leaves the camera where it is.
                    showInfoWindow(marker);
                }
                return;
            }
        }
        hideInfoWindow(infoMarker);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** The bitmap's size, or the default pin's 20x34 dp. */
    private int[] iconSize(Marker marker) {
        BitmapDescriptor icon = markers.get(marker);
        if (icon != null && icon.bitmap != null) {
            return new int[] {icon.bitmap.getWidth(), icon.bitmap.getHeight()};
        }
        float density = view.getResources().getDisplayMetrics().density;
        return new int[] {Math.round(20 * density), Math.round(34 * density)};
    }

    private void placeInfoWindow() {
        if (infoView == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoView.measure(unspecified, unspecified);
        Point p = getProjection().toScreenLocation(infoMarker.getPosition());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) infoView.getLayoutParams();
        lp.leftMargin = p.x - infoView.getMeasuredWidth() / 2;
        lp.topMargin = p.y - iconSize(infoMarker)[1] - infoView.getMeasuredHeight();
        infoView.setLayoutParams(lp);
    }
}
