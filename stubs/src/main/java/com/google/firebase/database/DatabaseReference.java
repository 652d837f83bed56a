// Stand-in for Firebase Realtime Database: a path in the in-memory tree; reads answer on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Hands a snapshot of the value now stored here to the listener, once, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value;
        synchronized (database) {
            value = DataSnapshot.copy(get());
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }

    /** Stores the value here, replacing what was below this path; null removes it. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], DataSnapshot.copy(value));
        }
    }

    /** Runs the handler on the value stored here and stores what it leaves, all under the tree's lock. */
    public void runTransaction(final Transaction.Handler handler) {
        final Transaction.Result result;
        final Object value;
        synchronized (database) {
            result = handler.doTransaction(new MutableData(DataSnapshot.copy(get())));
            if (result.data != null) setValue(result.data.value);
            value = DataSnapshot.copy(get());
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, result.data != null, new DataSnapshot(value)));
    }

    private Object get() {
        Object node = database.root;
        if (path.isEmpty()) return node;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }
}
