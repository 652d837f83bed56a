/*
 * Downloads an Android build file from Firebase Storage at apps/android/<version>/<app> into a
 * newly created temporary file. downloadUpdateFile builds that path and delegates to downloadFile,
 * which attaches progress, success and failure callbacks to the download task. Results reach the
 * caller only through Listener: progress updates, then the local File or an error message.
 */
package sge.aladdin.cmms.utils.firebase;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;

public class FirebaseStorageUtils {

    private static final String REFERENCE_APPS = "apps";
    private static final String REFERENCE_ANDROID = "android";

    private static StorageReference getRoot() {
        return FirebaseStorage.getInstance().getReference();
    }

    private static StorageReference getApps() {
        return getRoot().child(REFERENCE_APPS);
    }

    private static StorageReference getAndroidApps() {
        return getApps().child(REFERENCE_ANDROID);
    }

    /**
     * version and app are used as raw path segments beneath apps/android.
     */
    private static StorageReference getAndroidApp(String version, String app) {
        return getAndroidApps().child(version).child(app);
    }

    /**
     * The temp file is created in the default temp directory with prefix "aladdin" and suffix
     * "apk", which has no dot, so the name ends in "apk" rather than ".apk". If creating it fails,
     * error is called at once and no download starts. On success the listener receives this same
     * File object.
     */
    private static void downloadFile(final Activity activity, StorageReference app, final Listener listener) {
        try {
            final File localFile = File.createTempFile("aladdin", "apk");
            app.getFile(localFile)
                    .addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Reports bytes so far against the total; the listener computes any
                            // percentage itself.
                            if (listener != null && taskSnapshot != null) {
                                listener.progress(taskSnapshot.getBytesTransferred(), taskSnapshot.getTotalByteCount());
                            }
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            if (listener != null)
                                listener.success(localFile);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            // The message comes from getLocalizedMessage, which may be null.
                            if (listener != null) {
                                listener.error(e.getLocalizedMessage());
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.error(e.getLocalizedMessage());
            }
        }
    }

    public static void downloadUpdateFile(final Activity activity, String version, String app, final Listener listener) {
        downloadFile(activity, getAndroidApp(version, app), listener);
    }

    /**
     * Download callbacks: progress may fire zero or more times, then either success or error once
     * the task finishes.
     */
    public interface Listener {

        void progress(long bytesTransferred, long totalByteCount);

        void success(File localFile);

        void error(String error);
    }
}
