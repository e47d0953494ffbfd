// Stand-in for Google Maps (Google Play services can't be had here): a marker icon, either a
// bitmap or the default pin tinted with a hue (bitmap is then null).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
