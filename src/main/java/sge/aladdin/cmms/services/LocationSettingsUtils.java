/*
 * Makes sure device location is usable before the app relies on it, and reports the outcome
 * through a status callback. If the GPS provider is already on, it reports true at once. Otherwise
 * it asks the Play services settings client to check a shared location request. A resolvable
 * failure opens the system dialog, whose outcome comes back to the activity under
 * REQUEST_CHECK_GPS_SETTINGS. The shared LocationRequest is also used by the location update
 * service, so both use the same interval and priority.
 */
package sge.aladdin.cmms.services;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSettingsUtils {
    public static final int FASTEST_INTERVAL = 1000;
    public static final int REQUEST_CHECK_GPS_SETTINGS = 1982;
    public static final int PERMISSION_REQUEST_LOCATION = 1345;
    public static final int NORMAL_INTERVAL = 600000; // 10 minutes
    public static final int TRACKING_MINUTE_DURATION = 10; // track after every 10 minutes
    private static final String TAG = "LocationSettingsUtils";
    /**
     * Static and lazily built by getLocationRequest, so every instance and the location update
     * service share one object.
     */
    public static LocationRequest locationRequest;
    /**
     * Built once per instance by getLocationSettingRequestBuilder and reused on later checks.
     */
    public LocationSettingsRequest locationSettingsRequest;
    private SettingsClient settingsClient;
    private onLocationSettingsListener onLocationSettingsListener;
    private Activity context;
    private LocationManager locationManager;

    public LocationSettingsUtils(Activity context, LocationSettingsUtils.onLocationSettingsListener onLocationSettingsListener) {
        this.context = context;
        this.onLocationSettingsListener = onLocationSettingsListener;
        this.settingsClient = LocationServices.getSettingsClient(context);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void checkLocationSettings() {
        // When GPS is already on, the settings client is skipped and the listener hears true at
        // once.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onLocationSettingsListener.status(true);
        } else {
            // Asynchronous: checkLocationSettings returns before either listener below runs.
            settingsClient.checkLocationSettings(getLocationSettingRequestBuilder())
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            if (onLocationSettingsListener != null) {
                                onLocationSettingsListener.status(true);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // On the resolvable path the listener is not called; the outcome arrives
                            // only in the activity's onActivityResult.
                            if (e instanceof ResolvableApiException) {
                                // Location settings are not satisfied, but this can be fixed
                                // by showing the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    ResolvableApiException resolvable = (ResolvableApiException) e;
                                    // The dialog result goes to the passed activity, which must
                                    // recognise this request code to learn whether the user turned
                                    // location on.
                                    resolvable.startResolutionForResult(context,
                                            REQUEST_CHECK_GPS_SETTINGS);
                                } catch (IntentSender.SendIntentException sendEx) {
                                    // Only logged here. The status listener is not called, so the
                                    // caller gets no answer on this path.
                                    Log.e(TAG, "PendingIntent unable to execute request.");
                                }
                            } else {
                                // Not resolvable: logged and toasted, and the listener receives a
                                // false status.
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);

                                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                                if (onLocationSettingsListener != null) {
                                    onLocationSettingsListener.status(false);
                                }
                            }
                        }
                    });
        }
    }

    private LocationSettingsRequest getLocationSettingRequestBuilder() {
        if (locationSettingsRequest == null) {
            LocationSettingsRequest.Builder locationSetting = new LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest());
            // setAlwaysShow(true) asks for the dialog to be shown even when other settings could
            // satisfy the request.
            locationSettingsRequest = locationSetting.setAlwaysShow(true).build();
        }
        return locationSettingsRequest;
    }

    // This method will return LocationRequest object whenever it required via LocationSettingsUtils class
    public static LocationRequest getLocationRequest() {
        // Only the first call builds the request. It uses balanced-power priority, a normal
        // interval of 600000 ms (10 minutes) and a fastest interval of 1000 ms. Later changes to
        // these constants do not affect an object that is already built.
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(NORMAL_INTERVAL);
            locationRequest.setFastestInterval(FASTEST_INTERVAL);
        }
        return locationRequest;
    }

    /**
     * Receives true when location is usable and false when the failure cannot be resolved here.
     */
    public interface onLocationSettingsListener {
        void status(boolean status);
    }

}
