/*
 * Receives fused location updates, shares each fix with the rest of the app, and posts it to the
 * crew tracking API. While an activity is bound, the service runs in the background. When the last
 * client unbinds, it moves to the foreground with an ongoing notification, and a later bind or
 * rebind removes that notification. The notification's Stop action restarts the service with a
 * flag, and onStartCommand then removes updates and stops. Each fix is saved to preferences and
 * sent as a local broadcast. For crew roles it is posted to the server at most once per ten
 * minutes, and the last successful post time is kept in preferences.
 */
package sge.aladdin.cmms.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import sge.aladdin.cmms.utils.Preferences;

public class LocationUpdateService extends Service {
    public static final String ACTION_BROADCAST = "sge.aladdin.cmms.broadcast";
    public static final String EXTRA_LOCATION = "sge.aladdin.cmms.location";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "sge.aladdin.cmms.started_from_notification";
    private final String TAG = "LocationUpdateService";
    /**
     * Bound clients cast the returned binder to LocalBinder and call getService to reach this
     * instance directly.
     */
    private final IBinder mBinder = new LocalBinder();
    FusedLocationProviderClient fusedLocationProviderClient;
    Location mLocation;
    /**
     * Filled in onCreate from a string resource. The same id names the channel and the
     * notification builder.
     */
    String channelId = "";
    private LocationCallback locationCallback;
    private NotificationManager mNotificationManager;
    private LocationManager locationManager;

    /**
     * Used by startForeground and by notify, so a refresh replaces the ongoing notification rather
     * than adding one.
     */
    private static final int NOTIFICATION_ID = 123454321;

    @Override
    public void onCreate() {
        super.onCreate();
        channelId = getString(R.string.default_notification_channel_id);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Only the last location in each batch is handled, and a null result is ignored.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                if (locationResult == null) {
                    return;
                }
                onNewLocation(locationResult.getLastLocation());
            }
        };

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. Below that, the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set only by the Stop action's PendingIntent. A plain start, such as the one from
        // requestLocationUpdates, leaves the service running.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }
        // Tells the system not to restart the service on its own after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroyed service ");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "in onBind()");
        // A bound activity is showing, so the foreground notification is removed.
        stopForeground(true);
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "in onRebind()");
        stopForeground(true);
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "Last client unbound from service");
        // With no client bound, the service becomes foreground so it can keep receiving updates.
        startForeground(NOTIFICATION_ID, getNotification());
        return true; // Ensures onRebind() is called when a client re-binds.
    }

    /*
     * Builds the ongoing notification shown while the service runs in the foreground.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, LocationUpdateService.class);

        // Marks the intent so onStartCommand can tell the Stop action from other starts.
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        // FLAG_UPDATE_CURRENT makes the PendingIntent carry the latest extras, and FLAG_IMMUTABLE
        // prevents the receiver from changing it.
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent launchActivityIntent = new Intent(this, ActivityLogin.class);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0, launchActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .addAction(R.mipmap.ic_launcher, "Launch", activityPendingIntent)
                .addAction(R.mipmap.ic_launcher, "Stop", servicePendingIntent)
                .setContentText("All time at your service")
                .setContentTitle("Running ALM")
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("All time at your service")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }


        return builder.build();
    }

    /**
     * Returns the {@code location} object as a human readable string.
     *
     * @param location The {@link Location}.
     */
    public static String getLocationText(Location location) {
        // Gives "(lat, lng)", or "Unknown location" for null.
        return location == null ? "Unknown location" :
                "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }

    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Finds this class among the running services and returns true only if it is in the
        // foreground.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes a request for location updates. A {@link SecurityException} is only logged.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");

        // Started as well as bound, so the service outlives unbinding and onUnbind can move it to
        // the foreground.
        startService(new Intent(getApplicationContext(), LocationUpdateService.class));
        try {
            // Callbacks run on the calling thread's looper, so this must be called from a thread
            // that has one, such as the main thread.
            fusedLocationProviderClient.requestLocationUpdates(LocationSettingsUtils.getLocationRequest(),
                    locationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Removes location updates. A {@link SecurityException} is only logged.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            // Stops the started service once updates are removed. This is skipped when a
            // SecurityException is thrown.
            stopSelf();
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    private void onNewLocation(Location location) {
        Log.e(TAG, "New location1: " + location.getLatitude());
        Log.e(TAG, "New location2: " + location.getLongitude());

        mLocation = location;
        // Persists the fix so other parts of the app can read the latest location without binding.
        Preferences.getInstance(this).setLocation(location);

        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        // Local broadcast under ACTION_BROADCAST with the Location in EXTRA_LOCATION, seen only by
        // receivers inside this app.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // Refreshes the ongoing notification only while it is showing.
        if (serviceIsRunningInForeground(this)) {
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }

        // track location
        if ((Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew")
                || Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")
                || Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("supervisor"))
                && validateMinimumTrackDuration()) {
            // Reached only for crew, crew-admin or supervisor roles, compared case-insensitively,
            // and only when validateMinimumTrackDuration allows it. Other roles never post their
            // location.
            Log.e(TAG, "isValidServiceTime: true");
            callTrackLocationApi(location);
        } else {
            Log.e(TAG, "isValidServiceTime: false");
        }
    }

    private boolean validateMinimumTrackDuration() {
        //get current time
        Calendar currentTime = Calendar.getInstance();
        //get current milliseconds time
        currentTime.set(Calendar.SECOND, 0);
        // Both times are cut to whole minutes. The success callback in callTrackLocationApi stores
        // its time the same way, so the two compare cleanly.
        currentTime.set(Calendar.MILLISECOND, 0);
        long milli = currentTime.getTimeInMillis();
        long lastTrackingTime = Preferences.getInstance(this).getLong("trackingDtTime");
        // No stored time (0) or a stored time later than now allows tracking. Otherwise it needs
        // at least ten whole minutes. For example, a last post at 10:00 allows 10:09:59 (cut to
        // 10:09) to give 9 minutes, which is false, and 10:10 gives 10, which is true.
        if (lastTrackingTime != 0 && lastTrackingTime <= milli) {
            long mins = TimeUnit.MILLISECONDS.toMinutes(milli - lastTrackingTime);
            Log.e(TAG, "validateMinimumTrackDuration: mins: " + mins);
            return mins >= LocationSettingsUtils.TRACKING_MINUTE_DURATION;
        }
        return true;
    }

    private boolean isValidServiceTime() {
        //check tracking api calling time
        //no need to track location after 8pm to 7am.
        Calendar startTime = Calendar.getInstance();
        // The window runs from 07:00 to 20:00 today. Both ends are exclusive, so exactly
        // 07:00:00.000 returns false.
        startTime.set(Calendar.HOUR_OF_DAY, 7);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);

        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, 20);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);

        Calendar currentTime = Calendar.getInstance();

        return currentTime.after(startTime) && currentTime.before(endTime);
    }


    public void callTrackLocationApi(Location location) {
        User user = DatabaseManager.getInstance(this).getReadManager().getUser();
        Log.e(TAG, "callTrackingApi");

        // With no stored user, nothing is posted and the last track time stays the same.
        if (user != null) {
            Aladdin.getInstance().getApiController().getUserController()
                    .trackCrew_POST(this, user.getUserId(), user.getPersonalId(),
                            location.getLatitude(), location.getLongitude(),
                            new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    Log.e(TAG, "callTrackingApi - onSuccess: ");
                                    // Only a successful post records the time. After an error
                                    // nothing is stored, so the next fix tries again without
                                    // waiting ten minutes.
                                    Calendar currentTime = Calendar.getInstance();
                                    currentTime.set(Calendar.SECOND, 0);
                                    currentTime.set(Calendar.MILLISECOND, 0);
                                    //save current milli seconds time
                                    Preferences.getInstance(LocationUpdateService.this).savePreferenceLong("trackingDtTime", currentTime.getTimeInMillis());
                                }

                                @Override
                                public void onError(String message) {
                                    Log.e(TAG, "callTrackingApi - onError: " + message);
                                }
                            });
        }
    }

    /**
     * Puts manufacturer, model, humanised RAM, SDK level and release name into a map and returns
     * it as JSON.
     */
    String getDeviceInfo() {
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put("Manufacturer", Build.MANUFACTURER);
        deviceMap.put("Model", Build.MODEL);
        deviceMap.put("Ram", getMemorySizeHumanized());
        deviceMap.put("Version", Build.VERSION.SDK_INT + "");
        deviceMap.put("VersionRelease", ("Android " + Build.VERSION.RELEASE));

        String jsonString = new Gson().toJson(deviceMap);
        Log.e(TAG, "getDeviceInfo: " + jsonString);
        return jsonString;
    }

    public String getMemorySizeHumanized() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        String val = "";

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Uses the largest unit whose value is strictly above 1. For example, 3221225472 bytes
        // gives "3 GB", while exactly 1073741824 bytes gives gb of 1, not above 1, so the result
        // is "1024 MB".
        double kb = (double) memoryInfo.totalMem / 1024.0;
        double mb = (double) memoryInfo.totalMem / 1048576.0;
        double gb = (double) memoryInfo.totalMem / 1073741824.0;
        double tb = (double) memoryInfo.totalMem / 1099511627776.0;

        if (tb > 1) val = decimalFormat.format(tb).concat(" TB");
        else if (gb > 1) val = decimalFormat.format(gb).concat(" GB");
        else if (mb > 1) val = decimalFormat.format(mb).concat(" MB");
        else if (kb > 1) val = decimalFormat.format(kb).concat(" KB");
        else val = decimalFormat.format(memoryInfo.totalMem).concat(" Bytes");

        Log.e(TAG, "getMemorySizeHumanized: " + val);
        return val;
    }

    String getAppInfo() {
        return "AppVersion-2.45.0";
    }


    /*
     * Class used for the client Binder.  Since this service runs in the same process as its
     * clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        /**
         * Gives bound clients in the same process direct access to call requestLocationUpdates and
         * removeLocationUpdates.
         */
        public LocationUpdateService getService() {
            return LocationUpdateService.this;
        }
    }

}
