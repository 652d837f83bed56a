// Stand-in for Google Maps (play-services-maps, absent off-device): the map behind a
// SupportMapFragment. It keeps the camera (centre and zoom) and the markers, which its view draws
// as plain pins over a grid of meridians and parallels; a tap on a pin shows its title, a tap
// elsewhere goes to the map click listener with the place tapped.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Owner {

    /** Told where the map was tapped, when no marker was. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapCanvas view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    /** The marker whose title shows, or null. */
    Marker selected;
    LatLng center = new LatLng(0, 0);
    float zoom = 2f;
    OnMapClickListener mapClickListener;

    GoogleMap(MapCanvas view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Adds a pin; the options must give a position. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        if (marker.getPosition() == null) throw new IllegalArgumentException("marker position not set");
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Moves the camera; the stand-in moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        center = update.target;
        zoom = Math.max(2f, Math.min(21f, update.zoom));
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        selected = null;
        view.invalidate();
    }

    @Override
    public void markerChanged(Marker marker) {
        view.invalidate();
    }

    @Override
    public void markerRemoved(Marker marker) {
        markers.remove(marker);
        if (selected == marker) selected = null;
        view.invalidate();
    }
}
