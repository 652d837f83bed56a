/*
 * Starts one media scan for all the given paths. It counts the completions until none remain, then
 * calls the listener once.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;

/**
 * Adds the given files to the device's media store (the gallery) and reports once all are scanned.
 */
public class MyMediaScanner {

    /**
     * The number of paths not yet reported by the scanner; it is changed only under the instance
     * lock.
     */
    private int remaining;

    public MyMediaScanner(Context context, List<File> files, final ScanListener listener) {
        String[] paths = new String[files.size()];
        for (int i = 0; i < paths.length; i++)
            paths[i] = files.get(i).getAbsolutePath();
        remaining = paths.length;
        // With no files, the scanner would never call back, so completion is reported at once and
        // synchronously.
        if (remaining == 0) {
            if (listener != null)
                listener.completed();
            return;
        }
        MediaScannerConnection.scanFile(context, paths, null, (path, uri) -> {
            synchronized (MyMediaScanner.this) {
                // The lock keeps concurrent callbacks from losing a decrement. For example, with 3
                // files, completed runs on the third callback only.
                if (--remaining == 0 && listener != null)
                    listener.completed();
            }
        });
    }

    public interface ScanListener {
        void completed();
    }
}
