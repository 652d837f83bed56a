/*
 * Changes where the inherited screen stores its offline work by overriding two hooks. Saving
 * converts the crew admin update into a crew update and hands it to OfflineManagerCrew. Deleting
 * removes the queued entry by work order id. The manager is built in onCreate before the parent's
 * setup runs, and it is the only state this subclass adds.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.os.Bundle;
import android.util.Log;

import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrew;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;

/**
 * The crew's twin of the crew admin's work order screen (same extras: extra_work_order_id,
 * extra_work_order_number). It runs that screen as it is, but its offline updates go to the crew's
 * queue (OfflineWorkOrderUpdateCrew through OfflineManagerCrew), which ActivityCrew syncs when the
 * connection returns.
 */
public class ActivityCrewWorkOrderEdit extends ActivityCrewAdminWorkOrderEdit {

    private static final String TAG = "ActivityCrewWorkOrderEd";
    private OfflineManagerCrew offlineManagerCrew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the queue's writes are used here; ActivityCrew runs the sync.
        offlineManagerCrew = new OfflineManagerCrew(this, new OfflineManagerCrew.onEventTrigger() {
            @Override
            public void moveToNextLevel(int count, int total) {
                // The callbacks only log the progress count and total; this screen reacts to
                // neither.
                Log.e(TAG, "moveToNextLevel: " + count + "/" + total);
            }

            @Override
            public void uploadFinish() {
                Log.e(TAG, "uploadFinish: ");
            }
        });
        // super.onCreate runs after the manager exists, so any save or delete the parent starts
        // during its setup finds offlineManagerCrew already set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveOfflineWorkOrder(OfflineWorkOrderUpdateCrewAdmin update) {
        // Copies each value the crew update takes from the admin update, one setter at a time. A
        // new field on the admin update is lost here unless a matching line is added.
        OfflineWorkOrderUpdateCrew crewUpdate = new OfflineWorkOrderUpdateCrew();
        crewUpdate.setWorkOrderId(update.getWorkOrderId());
        crewUpdate.setCompletePage(update.isCompletePage());
        crewUpdate.setUserId(update.getUserId());
        crewUpdate.setUser(update.getUser());
        crewUpdate.setTimeZone(update.getTimeZone());
        crewUpdate.setWorkOrderDetail(update.getWorkOrderDetail());
        crewUpdate.setWoEditable(update.isWoEditable());
        crewUpdate.setContractManagementEnabled(update.isContractManagementEnabled());
        crewUpdate.setContractServiceId(update.getContractServiceId());
        crewUpdate.setName(update.getName());
        crewUpdate.setNameInCharge(update.getNameInCharge());
        crewUpdate.setContactNo(update.getContactNo());
        crewUpdate.setRemarks(update.getRemarks());
        crewUpdate.setProblemDesc(update.getProblemDesc());
        crewUpdate.setSignFileName(update.getSignFileName());
        crewUpdate.setSparePartList(update.getSparePartList());
        crewUpdate.setDeletedFileIds(update.getDeletedFileIds());
        crewUpdate.setDeletedFileNames(update.getDeletedFileNames());
        // super is not called, so the parent's own saving does not run and only the crew queue
        // receives the update.
        offlineManagerCrew.saveOfflineWorkOrderCrew(crewUpdate);
    }

    @Override
    protected void deleteOfflineWorkOrder(int workOrderId) {
        // This also skips super, so only the crew queue loses the entry for this work order id.
        offlineManagerCrew.deleteOfflineWoCrew(workOrderId);
    }
}
