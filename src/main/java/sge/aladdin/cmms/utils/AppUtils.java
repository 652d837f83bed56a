/*
 * Static helpers for user feedback, logout, activity restart, intent building and opening web
 * links. The class keeps no state: each method stands alone, using ColorUtils for theme colors and
 * the DatabaseManager and preference singletons for logout. Every snackbar helper gives the bar
 * the same dark background and dismisses it when tapped. Only the showSnackBarMessage variants
 * call show(); the createSnackBar variants return a bar the caller must show.
 */
package sge.aladdin.cmms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.HashMap;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.utils.chrometabs.CustomTabsHelper;
import sge.aladdin.cmms.utils.chrometabs.WebViewFallback;

public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int length) {
        Toast.makeText(context, message, length).show();
    }

    public static Snackbar createSnackBar(Context context, final View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // ColorUtils.getColor returns -1 when the resource lookup fails, and -1 read as ARGB is
        // opaque white.
        snackbar.getView().setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryDarkText));
        // A tap anywhere on the bar dismisses it, not only on an action button.
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        return snackbar;
    }

    public static Snackbar createSnackBar(Context context, final View view, String message, int length) {
        final Snackbar snackbar = Snackbar.make(view, message, length);
        snackbar.getView().setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryDarkText));
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        return snackbar;
    }

    /**
     * Shows the bar at once and still returns it, so the caller can add an action or dismiss it
     * early.
     */
    public static Snackbar showSnackBarMessage(Context context, final View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryDarkText));
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showSnackBarMessage(Context context, final View view, String message, int length) {
         Snackbar snackbar = Snackbar.make(view, message, length);
        snackbar.getView().setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryDarkText));
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
        return snackbar;
    }

    /**
     * Preferences are cleared only when deleteAll reports success. The listener hears the result
     * in both cases, and a null listener is allowed.
     */
    public static void logOutUser(final Context context, final Listeners listeners) {
        DatabaseManager.getInstance(context).deleteAll(new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean result) {
                if (result) {
                    // The mobile-config store is reset field by field, while the general
                    // preferences are wiped in one call.
                    PreferencesMobileConfig.getInstance(context).setAppLogoUrl("");
                    PreferencesMobileConfig.getInstance(context).setLoginBgColor("");
                    Preferences.getInstance(context).clearAllPreferences();
                }
                if (listeners != null)
                    listeners.logOut(result);
            }
        });
    }

    /**
     * Relaunches the current activity with the intent that started it, so its original extras
     * carry over. The extra "abnormal_shutdown" lets the new instance tell it was restarted. The
     * no-animation flag and overridePendingTransition(0, 0) keep the finish-then-start swap from
     * showing a transition.
     */
    public static void handleOutOfMemory(Activity activity) {
        AppUtils.showToast(activity, "Something went wrong", Toast.LENGTH_LONG);
        Intent intent = activity.getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("abnormal_shutdown", true);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }

    /**
     * Copies each map entry into the intent using the putExtra overload that matches the value's
     * runtime type; for example {"id": 5} goes in as an int extra. Null values and values of any
     * unlisted type match no branch and are skipped.
     */
    public static void parseIntentExtras(Intent intent, HashMap<String, Object> intentExtras) {
        for (String key : intentExtras.keySet()) {
            Object object = intentExtras.get(key);
            // Branch order matters. String is tested before CharSequence, so strings go in as
            // String extras. Parcelable is tested before Serializable, so a value implementing
            // both goes in as a Parcelable. Intent has no Integer[] overload, so that branch
            // resolves to putExtra(String, Serializable).
            if (object instanceof Boolean)
                intent.putExtra(key, ((Boolean) object).booleanValue());
            else if (object instanceof Byte)
                intent.putExtra(key, ((Byte) object).byteValue());
            else if (object instanceof Character)
                intent.putExtra(key, ((Character) object).charValue());
            else if (object instanceof Short)
                intent.putExtra(key, ((Short) object).shortValue());
            else if (object instanceof Integer)
                intent.putExtra(key, ((Integer) object).intValue());
            else if (object instanceof Long)
                intent.putExtra(key, ((Long) object).longValue());
            else if (object instanceof Float)
                intent.putExtra(key, ((Float) object).floatValue());
            else if (object instanceof Double)
                intent.putExtra(key, ((Double) object).doubleValue());
            else if (object instanceof String)
                intent.putExtra(key, (String) object);
            else if (object instanceof CharSequence)
                intent.putExtra(key, (CharSequence) object);
            else if (object instanceof int[])
                intent.putExtra(key, (int[]) object);
            else if (object instanceof Integer[])
                intent.putExtra(key, (Integer[]) object);
            else if (object instanceof String[])
                intent.putExtra(key, (String[]) object);
            else if (object instanceof Parcelable)
                intent.putExtra(key, (Parcelable) object);
            else if (object instanceof Parcelable[])
                intent.putExtra(key, (Parcelable[]) object);
            else if (object instanceof Serializable)
                intent.putExtra(key, (Serializable) object);
        }
    }

    /**
     * Builds a custom tab with the primary color on its toolbar and the page title shown. It adds
     * the helper's keep-alive extra to the tab's intent before opening, and passes a
     * WebViewFallback to the helper for the open call.
     */
    public static void openLink(Activity activity, String title, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent
                .Builder()
                .setToolbarColor(ColorUtils.getColor(activity, R.color.colorPrimary))
                .setShowTitle(true)
                .build();
        CustomTabsHelper.addKeepAliveExtra(activity, customTabsIntent.intent);
        CustomTabsHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), new WebViewFallback());

    }
}
