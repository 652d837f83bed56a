/*
 * Writes Realm entities into the app's local database and reports each outcome to an optional
 * listener. Callers share one instance, holding a Realm, through getInstance. Every write method
 * runs its work synchronously inside realm.executeTransaction, using insertOrUpdate for saves and
 * deleteFromRealm, deleteAllFromRealm or delete for removals. Most methods catch
 * IllegalStateException inside the transaction and pass true or false to databaseSuccess, which
 * forwards it to the listener. Because the catch lets execute return normally, any writes made
 * before a failure are still committed.
 */
package sge.aladdin.cmms.database.manager;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrew;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;

public class DatabaseWriteManager {

    /**
     * Holds the single shared instance; it is set on the first getInstance call and never reset,
     * so the context and realm passed on any later call are ignored.
     */
    private static DatabaseWriteManager readManager;

    private Context context;
    /**
     * The Realm that all reads and writes in this class go through; Realm instances are bound to
     * the thread that opened them, so these methods must run on that thread.
     */
    private Realm realm;

    private DatabaseWriteManager(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    /**
     * Creates the instance only when none exists; there is no locking, so the first caller's
     * arguments decide which Realm every later caller writes to.
     */
    public static DatabaseWriteManager getInstance(Context context, Realm realm) {
        if (readManager == null) {
            readManager = new DatabaseWriteManager(context, realm);
        }
        return readManager;
    }

    /**
     * Upserts one object by primary key; the listener gets true after the insert or false on
     * IllegalStateException, while any other exception escapes executeTransaction, cancels the
     * write and skips the listener.
     */
    public void saveData(final RealmObject object, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(object);
                    // The listener is told of success inside the transaction, before
                    // executeTransaction commits, so the flag means the insert call returned and
                    // not that the commit has finished.
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Writes the whole list in one transaction; an empty list writes nothing and still reports
     * true.
     */
    public void saveData(final List<? extends RealmObject> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Saves the single object first, then the list. If the list insert throws
     * IllegalStateException, the catch returns normally, so the object alone is committed while
     * the listener receives false.
     */
    public void saveData(final RealmObject object, final List<RealmObject> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(object);
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }


    /**
     * Writes realmObject first, then each list in argument order, all in one transaction; with no
     * lists given, only the object is saved.
     */
    public void saveData(final DatabaseManager.DatabaseListener listener, final RealmObject realmObject, final List<RealmObject>... objectArray) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(realmObject);
                    // Each list is upserted separately in order, so a failure on the third list
                    // leaves the first two written and committed, as in the methods above.
                    for (List<RealmObject> objects : objectArray)
                        realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }


    /**
     * Upserts any number of lists in one transaction; called with no lists, it writes nothing and
     * reports true.
     */
    public void saveData(final DatabaseManager.DatabaseListener listener, final List<RealmObject>... objectArray) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    for (List<RealmObject> objects : objectArray)
                        realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Typed copy of the list saveData for Location1 rows; the Location2 to Location4 and Category1
     * to Category4 methods below follow the same upsert-then-report pattern and differ only in
     * element type.
     */
    public void saveLocation1Data(final List<Location1> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveLocation2Data(final List<Location2> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveLocation3Data(final List<Location3> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveLocation4Data(final List<Location4> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Same pattern as saveLocation1Data, applied to Category1 rows.
     */
    public void saveCategory1Data(final List<Category1> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveCategory2Data(final List<Category2> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveCategory3Data(final List<Category3> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    public void saveCategory4Data(final List<Category4> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Deletes every Notification whose workNumber is the literal text "Work Number"; no listener
     * is taken, so the caller learns of no outcome.
     */
    public void deleteDummyNot() {

        // The query is built outside the transaction on the same Realm; RealmResults stays live,
        // so the delete inside the transaction acts on the rows that match when it runs.
        final RealmResults<Notification> results = realm.where(Notification.class)
                .equalTo("workNumber", "Work Number")
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // A failure here is only printed; nothing is reported and the empty
                    // transaction still commits.
                    results.deleteAllFromRealm();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Marks the Notification rows whose notificationId matches as read; if none match, the results
     * are empty, nothing changes and the listener still gets true.
     */
    public void markNotificationByIdAsRead(int notificationId, final DatabaseManager.DatabaseListener listener) {

        final RealmResults<Notification> results = realm.where(Notification.class)
                .equalTo("notificationId", notificationId)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Setting a field on a managed object is only allowed inside a write
                    // transaction, which is why this loop sits inside execute rather than next to
                    // the query.
                    for (Notification object : results) {
                        object.setRead(true);
                    }
                    realm.insertOrUpdate(results);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Marks all notifications for a work id as read; several rows can match, and each is updated.
     */
    public void markNotificationAsRead(int workId, final DatabaseManager.DatabaseListener listener) {

        final RealmResults<Notification> results = realm.where(Notification.class)
                .equalTo("workId", workId)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    for (Notification object : results) {
                        object.setRead(true);
                    }
                    realm.insertOrUpdate(results);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Same as the id variant but matches on workNumber; a number with no notifications leaves the
     * table untouched and reports true.
     */
    public void markNotificationAsRead(String workNumber, final DatabaseManager.DatabaseListener listener) {

        final RealmResults<Notification> results = realm.where(Notification.class)
                .equalTo("workNumber", workNumber)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    for (Notification object : results) {
                        object.setRead(true);
                    }
                    realm.insertOrUpdate(results);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Marks notifications matching either key. For example, with workId 5 and workNumber "WO-9", a
     * row with workId 5 and any number, and a row with workNumber "WO-9" and any id, are both
     * marked read.
     */
    public void markNotificationAsRead(int workId, String workNumber, final DatabaseManager.DatabaseListener listener) {


        // The beginGroup/or/endGroup wrapper makes the two equalTo conditions one either-or
        // clause, so each row needs to match only one of them.
        final RealmResults<Notification> results = realm.where(Notification.class)
                .beginGroup()
                .equalTo("workNumber", workNumber)
                .or()
                .equalTo("workId", workId)
                .endGroup()
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    for (Notification object : results) {
                        object.setRead(true);
                    }
                    realm.insertOrUpdate(results);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }

    /**
     * Replaces the stored KPI rows for one key and subCategory pair with the given objects in one
     * transaction. For key "A" and subCategory "B", rows with ("A","B") are removed while
     * ("A","C") rows stay; the new objects are not checked to carry that pair.
     */
    public void saveManagerKPI(final String kpiKey, final String subCategory, final List<RealmObject> objects, final DatabaseManager.DatabaseListener listener) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Deleting first is what drops rows absent from the new list; insertOrUpdate
                    // alone would only overwrite rows whose primary key reappears.
                    realm.where(KPI.class).equalTo("key", kpiKey).equalTo("subCategory", subCategory).findAll().deleteAllFromRealm();
                    realm.insertOrUpdate(objects);
                    databaseSuccess(listener, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });

    }


    /**
     * Removes the first OfflineWorkOrderUpdateCrew row for the work order id; if several rows
     * share that id, only one is deleted per call.
     */
    public void deleteOfflineWoCrewData(final int woId, final DatabaseManager.DatabaseListener listener) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    OfflineWorkOrderUpdateCrew offlineWoCrewData = realm.where(OfflineWorkOrderUpdateCrew.class)
                            .equalTo("workOrderId", woId).findFirst();
                    // A missing row is not an error: the listener still receives true.
                    if (offlineWoCrewData != null)
                        offlineWoCrewData.deleteFromRealm();
                    databaseSuccess(listener, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });
    }


    /**
     * Same lookup and single-row delete as deleteOfflineWoCrewData, applied to the admin variant
     * of the offline crew update.
     */
    public void deleteOfflineWoCrewAdminData(final int woId, final DatabaseManager.DatabaseListener listener) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    OfflineWorkOrderUpdateCrewAdmin offlineWoCrewData = realm.where(OfflineWorkOrderUpdateCrewAdmin.class)
                            .equalTo("workOrderId", woId).findFirst();
                    if (offlineWoCrewData != null)
                        offlineWoCrewData.deleteFromRealm();
                    databaseSuccess(listener, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    databaseSuccess(listener, false);
                }
            }
        });
    }

    /**
     * Deletes one managed object; IllegalStateException is only printed, and no listener is
     * available to report the result.
     */
    public void delete(final RealmObject data) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    data.deleteFromRealm();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * deleteAllFromRealm removes the listed objects themselves from the database, not just their
     * links in this list.
     */
    public void delete(final RealmList data) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    data.deleteAllFromRealm();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes every row currently in the results set; the caller learns of no outcome.
     */
    public void delete(final RealmResults data) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    data.deleteAllFromRealm();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the whole Transfer table. This lambda has no catch, so any exception cancels the
     * transaction and reaches the caller.
     */
    public void deleteTransferCache() {
        realm.executeTransaction(realm -> realm.delete(Transfer.class));
    }

    /**
     * Clears the whole WorkOrder table; errors propagate to the caller as in deleteTransferCache.
     */
    public void deleteWorkOrderListCache() {
        realm.executeTransaction(realm -> realm.delete(WorkOrder.class));
    }

    /**
     * Clears the whole WorkRequest table, with the same error behavior as the two methods above.
     */
    public void deleteWorkRequestListCache() {
        realm.executeTransaction(realm -> realm.delete(WorkRequest.class));
    }

    /**
     * A null listener is allowed and silently skipped, which is why callers may pass null to any
     * save method.
     */
    protected void databaseSuccess(DatabaseManager.DatabaseListener listener, boolean isSuccess) {
        if (listener != null)
            listener.success(isSuccess);
    }

}
