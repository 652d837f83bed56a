/*
 * Drains the queue of crew admin work order updates stored offline, sending one record per pass
 * through a chain of asynchronous calls. syncWorkOrderUpdateCrew picks the first record not marked
 * failed, may submit its completion form, and passes it to preUpdateWorkOrder to work out a cost;
 * updateWorkOrder posts the work order, saves the contract link and spare parts and removes the
 * stored record; checkOfflineWorkOrderStatus sends pending crew statuses and re-enters
 * syncWorkOrderUpdateCrew. The pass counter, total, failed ids and progress dialog are instance
 * fields kept across passes and reset only when a pass finds nothing left to send.
 */
package sge.aladdin.cmms.database.manager.offline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;

public class OfflineManagerCrewAdmin {

    private static final String TAG = "OfflineManager";
    /**
     * Rebuilt from the database on every pass; changes to it do not persist between passes.
     */
    List<OfflineWorkOrderUpdateCrewAdmin> listOfflineWorkOrderList = new ArrayList<>();
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * countOffline counts passes from 1 and resets to 0 at the end; totalCount is set once, from
     * the queue size, when a sync begins with progress shown.
     */
    int countOffline, totalCount;
    /**
     * Ids of work orders whose update post failed during this sync; their records are kept in
     * storage but skipped until the sync finishes and the list is cleared.
     */
    List<Integer> failedWorkOrderIds = new ArrayList<>();
    onEventTrigger onEventTrigger;

    public OfflineManagerCrewAdmin(Activity activity, OfflineManagerCrewAdmin.onEventTrigger onEventTrigger) {
        this.activity = activity;
        countOffline = 0;
        totalCount = 0;
        this.onEventTrigger = onEventTrigger;
    }

    /**
     * Queues a crew admin record for the next sync; completion of the write is only logged.
     */
    public void saveOfflineWorkOrderCrew(OfflineWorkOrderUpdateCrewAdmin bin) {

        DatabaseManager.getInstance(activity).getWriteManager().saveData(bin, new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean isSuccess) {
                Log.e(TAG, "saved offline WOid = " + bin.getWorkOrderId());
            }
        });


    }

    /**
     * One pass of the upload loop. Calling with true starts a sync with a non-cancelable spinner
     * and a moveToNextLevel call; every later pass is started by the chain with false. For two
     * stored records the message reads 1/2, then 2/2, and the third pass finds the queue empty and
     * reports uploadFinish.
     */
    public void syncWorkOrderUpdateCrew(boolean isShowProgress) {
        // Each pass reads the crew admin queue fresh from the database, so removing from this list
        // has no lasting effect. Progress depends on deleteOfflineWoCrewAdminData removing the
        // uploaded record, and on a failed record being skipped.
        listOfflineWorkOrderList = DatabaseManager.getInstance(activity).getReadManager().getWorkOrderListOfflineCrewAdmin();
        if (listOfflineWorkOrderList != null) {
            // Iterates from the end so that each removal leaves the unvisited indices in place.
            for (int i = listOfflineWorkOrderList.size() - 1; i >= 0; i--) {
                if (failedWorkOrderIds.contains(listOfflineWorkOrderList.get(i).getWorkOrderDetail().getWorkOrderId()))
                    listOfflineWorkOrderList.remove(i);
            }
        }
        // Counted even on the final pass that finds nothing, which is then reset to 0.
        countOffline++;
        if (listOfflineWorkOrderList != null && listOfflineWorkOrderList.size() > 0) {
            // No dialog or total is set up when the activity is finishing or progress was not
            // requested.
            if (isShowProgress && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Offline sync has started...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                totalCount = listOfflineWorkOrderList.size();
                onEventTrigger.moveToNextLevel(countOffline, totalCount);
            }
            // The message reflects the counters at the time the UI thread runs it and is skipped
            // if no dialog exists.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null)
                        progressDialog.setMessage("Uploading offline records: " + countOffline + "/" + totalCount);
                }
            });

            // Only the head of the queue is processed per pass; the next read no longer contains
            // it once it has been deleted.
            OfflineWorkOrderUpdateCrewAdmin binOffline = listOfflineWorkOrderList.get(0);
            listOfflineWorkOrderList.remove(0);
            WorkOrderDetail binWoOrigin = binOffline.getWorkOrderDetail();
            // Records from the completion page first submit the completion form, replacing a null
            // name, contact or remarks with empty text; success and error both continue the same
            // way.
            if (binOffline.isCompletePage()) {
                Aladdin.getInstance().getApiController().getWorkOrderController().saveCompletionForm(activity, binOffline.getUserId(), binOffline.getWorkOrderId(), binOffline.getName() == null ? "" : binOffline.getName(), binOffline.getContactNo() == null ? "" : binOffline.getContactNo(), binOffline.getProblemDesc(),
                        binOffline.getSignFileName(), binOffline.getRemarks() != null ? binOffline.getRemarks() : "", binOffline.getUser().getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                preUpdateWorkOrder(binOffline, binWoOrigin);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                preUpdateWorkOrder(binOffline, binWoOrigin);
                            }
                        });
            } else {
                preUpdateWorkOrder(binOffline, binWoOrigin);
            }

        } else {
            // set count to initial
            countOffline = 0;
            // Emptying the failed list means those records are attempted again on the next sync.
            failedWorkOrderIds.clear();
            totalCount = 0;
            if (!activity.isFinishing() && progressDialog != null)
                progressDialog.dismiss();
            onEventTrigger.uploadFinish();
            Log.e(TAG, "syncWorkOrderUpdateCrew: FINISH");
        }
    }

    /**
     * Picks the cost for updateWorkOrder: the server's subcontractor service amount when contract
     * management is enabled and the record's contract service id is above 0, else 0.0. An error on
     * the lookup also gives 0.0, so the update is still sent; note the lookup passes the detail's
     * id, not the record's.
     */
    private void preUpdateWorkOrder(OfflineWorkOrderUpdateCrewAdmin binOffline, WorkOrderDetail binWoOrigin) {
        if (binOffline.isContractManagementEnabled()) {
            if (binOffline.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(activity, binWoOrigin.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double result) {
                        updateWorkOrder(result, binWoOrigin, binOffline);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        updateWorkOrder(0.0, binWoOrigin, binOffline);
                    }
                });
            } else {
                updateWorkOrder(0.0, binWoOrigin, binOffline);
            }
        } else {
            updateWorkOrder(0.0, binWoOrigin, binOffline);
        }
    }

    /**
     * Sends the work request and contract pair only when both ids are positive, e.g. (7, 0) is
     * skipped; the outcome is discarded and nothing waits for it.
     */
    private void callApiToSaveWRContract(int workRequestId, int contractId) {
        // save WR Contract
        if (contractId>0 && workRequestId>0) {
            Aladdin.getInstance().getApiController().getWorkRequestController().saveWorkRequestContract(activity, workRequestId, contractId, new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {

                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        }
    }

    /**
     * Posts the work order detail with the given cost. After success the stored record is deleted
     * whether the spare parts call succeeds or fails, and the status step begins once the delete
     * has finished.
     */
    public void updateWorkOrder(double cost, WorkOrderDetail binWoOrigin, OfflineWorkOrderUpdateCrewAdmin binOffline) {
        Aladdin.getInstance().getApiController().getWorkOrderController().postUpdateWorkOrder(activity, binOffline.getUser(), 0, binWoOrigin, cost, "", binOffline.getDeletedFileIds(), binOffline.getDeletedFileNames(), "", binOffline.getNameInCharge(), binOffline.getContactNo(), binOffline.getRemarks(), new APIController.OnServerResponseListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                callApiToSaveWRContract(binWoOrigin.getWorkRequestId(), binWoOrigin.getContractId());

                List<WorkOrderSparePart> listSpareParts = new ArrayList<>();
                // A part is sent if either quantity is positive, so estimated 3 with actual 0 is
                // kept and 0 with 0 is dropped; an empty result skips the spare parts call.
                for (WorkOrderSparePart sp : binOffline.getSparePartList()) {
                    if (sp.getEstimatedQuantity() > 0 || sp.getActualQuantity() > 0) {
                        listSpareParts.add(sp);
                    }
                }

                if (listSpareParts.size() > 0) {
                    Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderSpareParts(activity, binWoOrigin.getWorkOrderId(), binWoOrigin.getAssetId(), listSpareParts, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewAdminData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSuccess) {
                                    Log.e(TAG, "deleted offline WOid = " + binWoOrigin.getWorkOrderId());
                                    checkOfflineWorkOrderStatus(binOffline);
                                }
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // Failed spare parts are not retried; deleting the record anyway lets
                            // the queue move on.
                            DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewAdminData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSuccess) {
                                    Log.e(TAG, "deleted offline WOid = " + binWoOrigin.getWorkOrderId());
                                    checkOfflineWorkOrderStatus(binOffline);
                                }
                            });
                        }
                    });
                } else {
                    DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewAdminData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean isSuccess) {
                            Log.e(TAG, "deleted offline WOid = " + binWoOrigin.getWorkOrderId());
                            checkOfflineWorkOrderStatus(binOffline);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                // If the update fails, the offline record is kept but skipped for the rest of this
                // sync, and the chain continues to the status step.
                failedWorkOrderIds.add(binWoOrigin.getWorkOrderId());
                checkOfflineWorkOrderStatus(binOffline);
            }
        });
    }


    /**
     * If the record is editable, sends the crew statuses stored for its user and work order; all
     * branches then run the next pass. After success each status is copied out of Realm, since a
     * managed object may only be modified inside a write transaction, marked complete and written
     * back; a failed send leaves them unchanged.
     */
    private void checkOfflineWorkOrderStatus(OfflineWorkOrderUpdateCrewAdmin offlineBin) {
        if (offlineBin.isWoEditable()) {
            List<PendingCrewWorkStatus> pendingCrewWorkStatusList = DatabaseManager.getInstance(activity).getReadManager().getPendingCrewWorkStatus(offlineBin.getUser().getUserId(), offlineBin.getWorkOrderId());
            Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(activity, pendingCrewWorkStatusList, new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    List<RealmObject> realmObjectListCompleted = new ArrayList<>();
                    for (PendingCrewWorkStatus status : pendingCrewWorkStatusList) {
                        PendingCrewWorkStatus readStatus = DatabaseManager.getInstance(activity).getRealm().copyFromRealm(status);
                        readStatus.setComplete(true);
                        realmObjectListCompleted.add(readStatus);
                    }
                    DatabaseManager.getInstance(activity).getWriteManager().saveData(realmObjectListCompleted, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean isSuccess) {
                            syncWorkOrderUpdateCrew(false);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    syncWorkOrderUpdateCrew(false);
                }
            });
        } else {
            syncWorkOrderUpdateCrew(false);
        }
    }


    /**
     * Removes one stored crew admin record by work order id without touching the sync counters or
     * failed ids.
     */
    public void deleteOfflineWoCrewAdmin(int woID) {
        DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewAdminData(woID, new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean isSuccess) {
                Log.e(TAG, "saved offline WOid = " + woID);
            }
        });
    }

    /**
     * moveToNextLevel is called once, with count 1 and the queue size, when a sync starts with
     * progress shown; uploadFinish is called when no records remain.
     */
    public interface onEventTrigger {
        public void moveToNextLevel(int count, int total);

        public void uploadFinish();
    }
}
