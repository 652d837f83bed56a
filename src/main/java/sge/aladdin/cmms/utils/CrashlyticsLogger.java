/*
 * Writes a verbose log line and sets Firebase Analytics default event parameters for the current
 * screen and data. It logs no event itself; the values it sets ride along on events logged later.
 * A null screen or data becomes an empty string, and data is trimmed. A missing or invalid user is
 * recorded under the email "NO EMAIL", so both branches fill the same five keys.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import sge.aladdin.cmms.database.entity.realm.User;

@SuppressWarnings("unused")
public class CrashlyticsLogger {

    /**
     * Keys for the parameter Bundle; each constant's value equals its own name.
     */
    public interface CrashParams {
        String UrlPrefix = "UrlPrefix";
        String UserIdentifier = "UserIdentifier";
        String screen = "screen";
        String email = "email";
        String data = "data";
        String createdDateTime = "createdDateTime";
        String username = "username";
        String clientId = "clientId";
        String userFullName = "userFullName";
    }

    /**
     * Example: a null screen and data "  id=4 " record screen "" and data "id=4".
     */
    public static void logEvent(final Context context, final User user, final @Nullable String screen, final @Nullable String data) {
        String screenName = (screen == null) ? "" : screen;
        String trimmedData = (data == null) ? "" : data.trim();
        // An invalid user object is handled the same as a null one, so getEmail is only read from
        // a valid user.
        if (user != null && user.isValid()) {
            Log.v("LOGGING", (PreferencesMobileConfig.getInstance(context).getUrlPrefix() + " -- " + screenName + " -- " + user.getEmail() + " - " + trimmedData + " - " + TimeManager.getCurrentDateTime()));
            Bundle params = new Bundle();
            params.putString(CrashParams.UrlPrefix, PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            params.putString(CrashParams.screen, screenName);
            params.putString(CrashParams.email, user.getEmail());
            params.putString(CrashParams.data, trimmedData);
            // The time is fetched separately for the log line and for the bundle, so the two
            // timestamps can differ slightly.
            params.putString(CrashParams.createdDateTime, TimeManager.getCurrentDateTime());
            // Each call overwrites the same five keys, so later events carry the values from the
            // most recent call.
            FirebaseAnalytics.getInstance(context).setDefaultEventParameters(params);
        } else {
            Log.v("LOGGING", (PreferencesMobileConfig.getInstance(context).getUrlPrefix() + " -- " + screenName + " -- " + "NO EMAIL" + " - " + trimmedData + " - " + TimeManager.getCurrentDateTime()));
            Bundle params = new Bundle();
            params.putString(CrashParams.UrlPrefix, PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            params.putString(CrashParams.screen, screenName);
            params.putString(CrashParams.email, "NO EMAIL");
            params.putString(CrashParams.data, trimmedData);
            params.putString(CrashParams.createdDateTime, TimeManager.getCurrentDateTime());
            FirebaseAnalytics.getInstance(context).setDefaultEventParameters(params);
        }
    }
}
