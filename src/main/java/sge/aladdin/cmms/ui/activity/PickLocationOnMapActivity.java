/*
 * Opens a Google map, optionally pinned at a passed coordinate, and in editable mode lets the user
 * place one pin and send its position back to the caller. The static intent builders put the start
 * coordinate and the editable flag into extras. onCreate reads the flag and requests the map, and
 * onMapReady draws the pin and wires taps. The single marker field is shared by tapping, which
 * creates or moves it, and the Done action, which returns its position.
 */
package sge.aladdin.cmms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;

/**
 * Shows a location on a map. When editable, a tap places or moves the pin and the Done action
 * returns it as a LatLng under REQUEST_LOCATION_EXTRA with RESULT_OK (callers use request code 9002).
 */
public class PickLocationOnMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    /**
     * The same key carries the start coordinate into this activity and the chosen position back
     * out in the result intent.
     */
    public static final String REQUEST_LOCATION_EXTRA = "SGE.ALADDIN.CMMS.UI.ACTIVITY.PICKLOCATIONONMAPACTIVITY.REQUEST_LOCATION_EXTRA";
    private static final String EXTRA_EDITABLE = "extra_editable";

    private GoogleMap map;
    private Marker marker;
    private boolean editable;

    /** No coordinates, or 0,0, open the map without a pin. */
    public static Intent getPickLocationOnMapIntent(Context context, Double latitude, Double longitude, boolean withInitialLocationPin) {
        Intent intent = new Intent(context, PickLocationOnMapActivity.class);
        // The null checks come first so a missing Double is never unboxed. After that, only the
        // pair 0,0 is dropped; for example, 0,5 still gives a pin.
        if (latitude != null && longitude != null && (latitude != 0 || longitude != 0)) {
            intent.putExtra(REQUEST_LOCATION_EXTRA, new LatLng(latitude, longitude));
        }
        // The boolean is stored as the editable flag. Whether a pin appears depends only on the
        // coordinates above.
        intent.putExtra(EXTRA_EDITABLE, withInitialLocationPin);
        return intent;
    }

    public static Intent getPickLocationOnMapIntent(Context context, AssetInformation assetInformation, boolean withInitialLocationPin) {
        return getPickLocationOnMapIntent(context, assetInformation.getLatitude(), assetInformation.getLongitude(), withInitialLocationPin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location_on_map);
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
        setToolbar(findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(editable ? R.string.mark_location_on_map : R.string.see_location_on_map));

        // A fragment already in the layout, or restored by the fragment manager, is reused. Only
        // when none exists is a new one placed in the R.id.map container.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        // The map arrives later in onMapReady, so map and marker stay null until then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Zoom level 15 frames the passed point. Without one, no marker is drawn and the camera
        // keeps the map's default view.
        LatLng location = getIntent().getParcelableExtra(REQUEST_LOCATION_EXTRA);
        if (location != null) {
            marker = map.addMarker(new MarkerOptions().position(location));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        }
        // Taps are wired only in editable mode, so a view-only map never gets a marker beyond the
        // initial one.
        if (editable) {
            map.setOnMapClickListener(this);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // At most one marker exists: the first tap adds it and later taps move it.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save menu appears only in editable mode, so a view-only map offers no way to return
        // a result.
        if (editable) {
            getMenuInflater().inflate(R.menu.menu_reconciliation_assets_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Pressing Done before any pin exists, including before the map is ready, reuses the
            // title string as the hint. With an initial pin and no taps, that initial position is
            // returned.
            if (marker == null) {
                showToast(getString(R.string.mark_location_on_map));
            } else {
                setResult(RESULT_OK, new Intent().putExtra(REQUEST_LOCATION_EXTRA, marker.getPosition()));
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
