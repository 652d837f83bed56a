package sge.aladdin.cmms.database.manager;

import android.content.Context;

import io.realm.Realm;

/**
 * Entry to the app's Realm: one Realm (the default instance), and the read and write managers that
 * work on it. All of them live as long as the process.
 */
public class DatabaseManager {

    private static DatabaseManager databaseManager;

    private final Realm realm;
    private final DatabaseReadManager readManager;
    private final DatabaseWriteManager writeManager;

    private DatabaseManager(Context context) {
        realm = Realm.getDefaultInstance();
        readManager = DatabaseReadManager.getInstance(context, realm);
        writeManager = DatabaseWriteManager.getInstance(context, realm);
    }

    /**
     * Activities may be passed: only the application context is kept.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (databaseManager == null) {
            databaseManager = new DatabaseManager(context.getApplicationContext());
        }
        return databaseManager;
    }

    public DatabaseReadManager getReadManager() {
        return readManager;
    }

    public DatabaseWriteManager getWriteManager() {
        return writeManager;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Deletes every stored object (logout, or a fresh start of the login). The listener gets true
     * unless the delete failed.
     */
    public void deleteAll(DatabaseListener listener) {
        boolean deleted = true;
        try {
            realm.executeTransaction(realm -> realm.deleteAll());
        } catch (RuntimeException e) {
            e.printStackTrace();
            deleted = false;
        }
        writeManager.databaseSuccess(listener, deleted);
    }

    public interface DatabaseListener {
        void success(boolean status);
    }
}
