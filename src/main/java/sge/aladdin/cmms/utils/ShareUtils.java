/*
 * Wraps a file in a content Uri from the app's FileProvider and opens the system share chooser for
 * it.
 */
package sge.aladdin.cmms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a stored file with another app through AladdinFileProvider.
 */
public class ShareUtils {

    public static void sharePdf(Activity activity, File file, String title) {
        share(activity, file, "application/pdf", title);
    }

    public static void shareKPI(Context context, File file, String title) {
        share(context, file, "image/jpeg", title);
    }

    private static void share(Context context, File file, String mimeType, String title) {
        // The authority is the package name plus ".provider" and must match the declared provider;
        // FileProvider throws IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // Without this grant, the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity))
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
