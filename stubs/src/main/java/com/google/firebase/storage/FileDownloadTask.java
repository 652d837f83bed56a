// Stand-in for Firebase Storage: copies a file out of the local bucket folder on a worker thread,
// reporting progress and the outcome on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileDownloadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    FileDownloadTask(final File from, final File to) {
        // Starts after the caller has chained its listeners.
        main.post(() -> new Thread(() -> copy(from, to), "firebase-storage").start());
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    /**
     * Firebase returns the StorageTask itself here, so more listeners can be chained. This stub
     * returns the plain Task of its completion source.
     */
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return source.getTask().addOnSuccessListener(listener);
    }

    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return source.getTask().addOnFailureListener(listener);
    }

    private void copy(File from, File to) {
        try {
            if (!from.isFile()) throw new FileNotFoundException("Object does not exist at location.");
            long total = from.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final TaskSnapshot snapshot = new TaskSnapshot(done, total);
                    main.post(() -> {
                        for (OnProgressListener<TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
                    });
                }
            }
            final TaskSnapshot result = new TaskSnapshot(done, total);
            main.post(() -> source.setResult(result));
        } catch (final Exception e) {
            // The failure carries the raw exception, such as the FileNotFoundException above or an
            // IOException. Firebase reports a StorageException instead.
            main.post(() -> source.setException(e));
        }
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
