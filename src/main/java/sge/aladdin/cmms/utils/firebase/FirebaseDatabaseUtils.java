/*
 * Reads the published app version record and bumps usage counters in a Firebase Realtime Database
 * under the app_data node. Small path helpers build references from the root downward, to
 * app_data/version_history/current_version and to app_data/Analytics. getCurrentVersionCode reads
 * the version node once and hands an AppVersion to a Listener. addScreenCount builds up to five
 * counter paths for the current month and day, then visits them one after another, increments each
 * in a transaction, and reports one Boolean after the last. The two static date formatters supply
 * the month and day keys used in those paths.
 */
package sge.aladdin.cmms.utils.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import sge.aladdin.cmms.utils.AppVersion;

public class FirebaseDatabaseUtils {

    /**
     * Child keys read from the current_version node; each one is optional and is only copied when
     * present.
     */
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_FILE_DOWNLOAD = "download";

    /**
     * Path segments; analytics counters live under
     * app_data/Analytics/<organization>/<group>/<month>/Android/...
     */
    private static final String REFERENCE_APP_DATA = "app_data";
    private static final String REFERENCE_APP_DATA_ANALYTICS = "Analytics";
    private static final String REFERENCE_APP_DATA_ANALYTICS_PLATFORM = "Android";
    private static final String REFERENCE_APP_DATA_ANALYTICS_ALL_USERS = "All Users";
    private static final String REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT = "Count";
    private static final String REFERENCE_VERSION_HISTORY = "version_history";
    private static final String REFERENCE_CURRENT_VERSION = "current_version";

    /**
     * Month bucket key: three-letter month plus four-digit year. Locale.US keeps the month names
     * English whatever the device locale is, so every device writes to the same keys.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    /**
     * Day key: two-digit day, month and year, used to nest daily counters inside the month bucket.
     */
    private static final SimpleDateFormat dateFormatLong = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    /**
     * Trims the key and turns each character that Realtime Database keys reject ('.', '#', '$',
     * '[', ']') into '-'. For example, " Work Order #3. " becomes "Work Order -3-". A null key
     * throws.
     */
    public static String fixChildKey(String dirtyKey) {
        return dirtyKey.trim().replace(".", "-")
                .replace("#", "-")
                .replace("$", "-")
                .replace("[", "-")
                .replace("]", "-");
    }

    private static DatabaseReference getRoot() {
        return FirebaseDatabase.getInstance().getReference();
    }

    private static DatabaseReference getAppData() {
        return getRoot().child(REFERENCE_APP_DATA);
    }

    private static DatabaseReference getAnalytics() {
        return getAppData().child(REFERENCE_APP_DATA_ANALYTICS);
    }

    /**
     * Per-screen counter path under the current month. Only screen is cleaned with fixChildKey;
     * organization, group and module are used as given.
     */
    private static DatabaseReference getAnalytics(String organization, String group, String module, String screen) {
        return getAnalytics().child(organization).child(group)
                .child(dateFormat.format(Calendar.getInstance().getTime())).child(module).child(fixChildKey(screen)).child("Count");
    }

    private static DatabaseReference getVersionHistory() {
        return getAppData().child(REFERENCE_VERSION_HISTORY);
    }

    private static DatabaseReference getCurrentVersion() {
        return getVersionHistory().child(REFERENCE_CURRENT_VERSION);
    }

    /**
     * Callback for reads. result receives the data, and error receives the database error message
     * when the read is cancelled.
     */
    public interface Listener<T> {

        void result(T t);

        void error(String error);

    }

    /**
     * Reads current_version once, with no lasting listener. A missing key leaves that AppVersion
     * field at its default. versionCode is read as a Long and narrowed with intValue. If a
     * conversion throws, the exception is logged and the partly filled AppVersion is still
     * delivered, so malformed data reaches result rather than error.
     */
    public static void getCurrentVersionCode(final Listener<AppVersion> listener) {
        getCurrentVersion().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                AppVersion appVersion = new AppVersion();

                try {
                    if (dataSnapshot.child(KEY_VERSION_CODE).exists())
                        appVersion.setVersionCode(dataSnapshot.child(KEY_VERSION_CODE).getValue(Long.class).intValue());

                    if (dataSnapshot.child(KEY_VERSION_NAME).exists())
                        appVersion.setVersionName(dataSnapshot.child(KEY_VERSION_NAME).getValue(String.class));

                    if (dataSnapshot.child(KEY_FILE_NAME).exists())
                        appVersion.setFileName(dataSnapshot.child(KEY_FILE_NAME).getValue(String.class));

                    if (dataSnapshot.child(KEY_FILE_DOWNLOAD).exists())
                        appVersion.setDownloadURL(dataSnapshot.child(KEY_FILE_DOWNLOAD).getValue(String.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null)
                    listener.result(appVersion);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (listener != null)
                    listener.error(databaseError.getMessage());
            }
        });
    }

    /**
     * Example with screen "Home" and task "Open": it bumps .../Android/Count (the overall total),
     * .../Android/Home/Count, .../Android/Home/<module>/Count,
     * .../Android/Home/<module>/<day>/Count and .../Android/Home/<module>/<day>/Open/Count.
     * Without a screen, the screen level and its total are dropped and module sits directly under
     * Android. A task adds its level only when it is non-empty.
     */
    public static void addScreenCount(final String organization, final String group, final String module, final String screen, final String task, final Listener<Boolean> listener) {
        // The month and day strings are computed once here and reused, so every counter in one
        // call lands in the same buckets.
        String currentMonth = dateFormat.format(Calendar.getInstance().getTime());
        String currentDay = dateFormatLong.format(Calendar.getInstance().getTime());
        DatabaseReference uploadRef = getAnalytics().child(organization).child(group)
                .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
        DatabaseReference uploadScreenRef;
        DatabaseReference uploadScreenCountRef;
        DatabaseReference uploadScreenDayCountRef;
        // Stays null when there is no task. The chain skips null references, so the slot costs
        // nothing.
        DatabaseReference uploadScreenTaskRef = null;
        if (screen != null && !screen.isEmpty()) {
            uploadScreenRef = getAnalytics().child(organization).child(group)
                    .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(fixChildKey(screen)).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
            uploadScreenCountRef = getAnalytics().child(organization).child(group)
                    .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(fixChildKey(screen)).child(module).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
            uploadScreenDayCountRef = getAnalytics().child(organization).child(group)
                    .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(fixChildKey(screen)).child(module).child(currentDay).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);

            if (task != null && !task.isEmpty())
                uploadScreenTaskRef = getAnalytics().child(organization).child(group)
                        .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(fixChildKey(screen)).child(module).child(currentDay).child(fixChildKey(task)).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
        } else {
            uploadScreenRef = null;
            uploadScreenCountRef = getAnalytics().child(organization).child(group)
                    .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(module).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
            uploadScreenDayCountRef = getAnalytics().child(organization).child(group)
                    .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(module).child(currentDay).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);

            if (task != null && !task.isEmpty())
                uploadScreenTaskRef = getAnalytics().child(organization).child(group)
                        .child(currentMonth).child(REFERENCE_APP_DATA_ANALYTICS_PLATFORM).child(module).child(currentDay).child(fixChildKey(task)).child(REFERENCE_APP_DATA_ANALYTICS_SCREEN_COUNT);
        }

        // The order of the arguments is the order of the updates: the overall total first and the
        // task counter last. Starting with success=true means "no failure yet".
        addScreenCount(listener, 0, true, uploadRef, uploadScreenRef, uploadScreenCountRef, uploadScreenDayCountRef, uploadScreenTaskRef);
    }

    /**
     * Runs as a recursive chain. Each reference is read once, its increment is started, and only
     * then does the chain move to index+1. Example with [A, null, C]: read A, bump A, skip index
     * 1, read C, bump C, and index 3 equals the length, so listener.result(success) runs. A
     * cancelled read sets success to false for the rest of the chain, but the remaining counters
     * are still visited. The Boolean reflects the reads only, not whether the transactions commit.
     */
    private static void addScreenCount(final Listener<Boolean> listener, final int index, final boolean success, final DatabaseReference... databaseReferences) {
        if (index < databaseReferences.length) {
            if (databaseReferences[index] != null)
                databaseReferences[index].addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The snapshot is passed along, but the increment works from the value the
                        // transaction itself sees.
                        setScreenCount(databaseReferences[index], dataSnapshot);
                        addScreenCount(listener, index + 1, success, databaseReferences);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        addScreenCount(listener, index + 1, false, databaseReferences);
                    }
                });
            else
                addScreenCount(listener, index + 1, success, databaseReferences);
        } else {
            if (listener != null)
                listener.result(success);
        }
    }

    /**
     * Increments the node atomically with a transaction. Firebase may run doTransaction again when
     * the server value changed meanwhile. A Double or Long grows by 1, and a numeric String such
     * as "4" is stored as 5.0. A missing value, another type, an unparseable string or any
     * exception stores 1.0. onComplete ignores the outcome.
     */
    private static void setScreenCount(DatabaseReference databaseReference, DataSnapshot dataSnapshot) {
        databaseReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                try {
                    // On the first attempt this can be null even when the server holds a value,
                    // because it reflects local data. The 1.0 written then is replaced when
                    // Firebase retries with the real value.
                    Object current = mutableData.getValue();
                    if (current != null) {
                        if (current instanceof Double)
                            mutableData.setValue((double) current + 1);
                        else if (current instanceof Long)
                            mutableData.setValue((long) current + 1);
                        else if (current instanceof String) {
                            double value;
                            try {
                                value = Double.parseDouble((String) current) + 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                value = 1;
                            }
                            mutableData.setValue(value);
                        } else
                            mutableData.setValue((double) 1);
                    } else
                        mutableData.setValue((double) 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    mutableData.setValue((double) 1);
                }
                // Always commits and never aborts, so each visit counts at least once.
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {
            }
        });
    }
}
