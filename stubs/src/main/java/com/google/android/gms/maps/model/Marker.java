// Stand-in for Google Maps (play-services-maps, absent off-device): a pin on the map. Changes are
// drawn at once; remove() takes it off the map.
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class Marker {

    /** What the map does when a marker changes or goes. */
    public interface Owner {
        void markerChanged(Marker marker);

        void markerRemoved(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private String title;
    private final float hue;

    /** Made by GoogleMap.addMarker. */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.hue = options.icon.hue;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.markerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.markerRemoved(this);
    }

    /** The pin's colour. */
    public int getColor() {
        return Color.HSVToColor(new float[]{hue, 0.9f, 0.9f});
    }
}
