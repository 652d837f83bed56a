package sge.aladdin.cmms.utils.location

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

class LocationServiceUtils {

    companion object{

        /**
         * Checks is location services on the device enabled
         * @param context
         * @return true if location services enabled otherwise false
        */

      fun isLocationServicesEnabled(context: Context): Boolean {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locationServicesEnabled: Boolean
            // LocationManager.isLocationEnabled exists only from API 28; older releases read the
            // secure LOCATION_MODE setting instead.
            if (Build.VERSION.SDK_INT >= 28) {
                locationServicesEnabled = locationManager.isLocationEnabled
            } else {
                locationServicesEnabled = try {
                    val locationMode: Int =
                        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                    // A mode counts as enabled only if it is one of the three known on-modes; any
                    // other value gives false.
                    locationMode != Settings.Secure.LOCATION_MODE_OFF
                            && (locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY
                            || locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING
                            || locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
                } catch (e: java.lang.Exception) {
                    // If the setting cannot be read, location counts as on only when both the GPS
                    // and network providers are enabled.
                    isGpsSensorsEnabled(locationManager) //fallback to check gps sensors
                }
            }
            return locationServicesEnabled
        }

        /**
         * Check is the gps sensors are enabled
         * @param lm
         * @return true if both gps sensor and network provider are enabled, otherwise false
         */
        private fun isGpsSensorsEnabled(lm: LocationManager): Boolean {

            val gpsProviderEnabled: Boolean = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkProviderEnabled: Boolean = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // GPS alone is not enough; this returns true only when both providers are on.
            return gpsProviderEnabled && networkProviderEnabled
        }
    }


}
