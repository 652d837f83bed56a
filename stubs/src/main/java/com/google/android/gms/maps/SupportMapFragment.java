// Stand-in for Google Maps (play-services-maps, absent off-device): a fragment holding one map.
// getMapAsync hands the map to the callback on the main thread once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private MapCanvas mapView;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapCanvas(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) post(callback);
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        mapView = null;
        super.onDestroyView();
    }

    /**
     * Unlike the real fragment, which requires the main thread here, this stub does not check the
     * calling thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) post(callback);
        else pending.add(callback);
    }

    private void post(final OnMapReadyCallback callback) {
        final MapCanvas view = mapView;
        view.post(() -> callback.onMapReady(view.map));
    }
}
