package sge.aladdin.cmms.utils.chrometabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Opens links in a Custom Tab when a browser on the device offers them, otherwise through the
 * given fallback.
 */
public class CustomTabsHelper {

    private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    /** Lets the browser bind KeepAliveService, which keeps this app's process alive behind the tab. */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getCanonicalName());
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = getCustomTabsPackage(activity);
        if (packageName == null) {
            if (fallback != null)
                fallback.openUri(activity, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /** The first browser that handles the link and offers the Custom Tabs service, or null. */
    private static String getCustomTabsPackage(Context context) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, 0);
        for (ResolveInfo handler : handlers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(handler.activityInfo.packageName);
            if (context.getPackageManager().resolveService(serviceIntent, 0) != null)
                return handler.activityInfo.packageName;
        }
        return null;
    }

    /** Opens the link when no Custom Tabs browser is available. */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
