// Stand-in for Google Maps (play-services-maps, absent off-device): a marker's look, here the hue
// of its pin.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
