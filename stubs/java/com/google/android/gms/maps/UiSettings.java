// Stand-in for Google Maps (Google Play services can't be had here): UI switches, only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls;
    private boolean mapToolbar;
    private boolean zoomGestures;
    private boolean compass;
    private boolean myLocationButton;
    private boolean rotateGestures;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
