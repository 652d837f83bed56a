/*
 * Uploads work order updates that a crew saved while offline, one stored record per pass, by
 * chaining asynchronous server and database calls. syncWorkOrderUpdateCrew takes the first queued
 * record, optionally sends its completion form, and hands it to preUpdateWorkOrder, which resolves
 * a cost. updateWorkOrder then posts the update, links the work request to its contract, saves
 * spare parts and deletes the stored record, and checkOfflineWorkOrderStatus pushes pending crew
 * statuses before calling syncWorkOrderUpdateCrew again. The loop ends when the queue, minus
 * records that failed during this run, is empty; that resets the shared counters and failed ids
 * and fires uploadFinish.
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
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrew;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;

public class OfflineManagerCrew {

    private static final String TAG = "OfflineManager";
    /**
     * Working copy of the queue; it is replaced by a fresh database read at the start of every
     * pass.
     */
    List<OfflineWorkOrderUpdateCrew> listOfflineWorkOrderList = new ArrayList<>();
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * countOffline is the number of the pass in progress, starting at 1, and totalCount is the
     * queue size seen when a shown-progress sync starts; both return to 0 once the queue is empty.
     */
    int countOffline, totalCount;
    /**
     * Work order ids whose update post failed in the current sync; their records stay stored but
     * are filtered out of later passes until the sync ends and this list is cleared.
     */
    List<Integer> failedWorkOrderIds = new ArrayList<>();
    onEventTrigger onEventTrigger;

    public OfflineManagerCrew(Activity activity, OfflineManagerCrew.onEventTrigger onEventTrigger) {
        this.activity = activity;
        countOffline = 0;
        totalCount = 0;
        this.onEventTrigger = onEventTrigger;
    }

    /**
     * Adds a record to the stored queue so the next sync uploads it; the listener only logs, so
     * nothing waits for the write.
     */
    public void saveOfflineWorkOrderCrew(OfflineWorkOrderUpdateCrew bin) {

        DatabaseManager.getInstance(activity).getWriteManager().saveData(bin, new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean isSuccess) {
                Log.e(TAG, "saved offline WOid = " + bin.getWorkOrderId());
            }
        });


    }

    /**
     * Runs one pass of the upload loop; pass true only to start a sync, since that shows the
     * spinner, sets totalCount and fires moveToNextLevel, and the chain re-enters with false. With
     * three stored records the passes show 1/3, 2/3 and 3/3, and a fourth pass finds the queue
     * empty and finishes.
     */
    public void syncWorkOrderUpdateCrew(boolean isShowProgress) {
        // The queue is reloaded from the database on every pass, so the removal below only changes
        // this local copy. The loop advances only because each uploaded record is deleted from
        // storage, and each failed one is skipped, before the next pass.
        listOfflineWorkOrderList = DatabaseManager.getInstance(activity).getReadManager().getWorkOrderListOfflineCrew();
        if (listOfflineWorkOrderList != null) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // checked.
            for (int i = listOfflineWorkOrderList.size() - 1; i >= 0; i--) {
                if (failedWorkOrderIds.contains(listOfflineWorkOrderList.get(i).getWorkOrderDetail().getWorkOrderId()))
                    listOfflineWorkOrderList.remove(i);
            }
        }
        // Incremented before the empty check, so the final empty pass also counts before being
        // reset below.
        countOffline++;
        if (listOfflineWorkOrderList != null && listOfflineWorkOrderList.size() > 0) {
            // When the activity is finishing, no dialog is created and totalCount is not set for
            // this sync.
            if (isShowProgress && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Offline sync has started...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                totalCount = listOfflineWorkOrderList.size();
                onEventTrigger.moveToNextLevel(countOffline, totalCount);
            }
            // Reads the counters when it runs on the UI thread and does nothing while no dialog
            // exists.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null)
                        progressDialog.setMessage("Uploading offline records: " + countOffline + "/" + totalCount);
                }
            });

            // Only the first remaining record is handled per pass; an uploaded record is absent
            // from the next pass's read because it is deleted first.
            OfflineWorkOrderUpdateCrew binOffline = listOfflineWorkOrderList.get(0);
            listOfflineWorkOrderList.remove(0);
            WorkOrderDetail binWoOrigin = binOffline.getWorkOrderDetail();
            // Completion-page records send the completion form first, with a null name, contact or
            // remarks sent as empty text; both outcomes continue to preUpdateWorkOrder, so a
            // failed form does not stop the record.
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
            // Clearing the failed ids lets those records be tried again on the next sync.
            failedWorkOrderIds.clear();
            totalCount = 0;
            if (!activity.isFinishing() && progressDialog != null)
                progressDialog.dismiss();
            onEventTrigger.uploadFinish();
            Log.e(TAG, "syncWorkOrderUpdateCrew: FINISH");
        }
    }

    /**
     * Chooses the cost for updateWorkOrder: the subcontractor service amount from the server when
     * contract management is on and the record's contract service id is positive, otherwise 0.0. A
     * failed lookup also falls back to 0.0 so the record is still posted. The check reads the
     * record's id, but the lookup uses the detail's.
     */
    private void preUpdateWorkOrder(OfflineWorkOrderUpdateCrew binOffline, WorkOrderDetail binWoOrigin) {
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
     * Links the work request to its contract only when both ids are positive, so (0, 5) sends
     * nothing; the result is ignored and the chain does not wait for it.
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
     * Posts the stored detail with the given cost. On success the stored record is deleted
     * whatever the spare parts call returns, and the next step starts only after the delete
     * completes.
     */
    public void updateWorkOrder(double cost, WorkOrderDetail binWoOrigin, OfflineWorkOrderUpdateCrew binOffline) {
        Aladdin.getInstance().getApiController().getWorkOrderController().postUpdateWorkOrder(activity, binOffline.getUser(), 0, binWoOrigin, cost, "", binOffline.getDeletedFileIds(), binOffline.getDeletedFileNames(), "", binOffline.getNameInCharge(), binOffline.getContactNo(), binOffline.getRemarks(), new APIController.OnServerResponseListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                callApiToSaveWRContract(binWoOrigin.getWorkRequestId(), binWoOrigin.getContractId());
                List<WorkOrderSparePart> listSpareParts = new ArrayList<>();
                // Keeps a part with any positive estimated or actual quantity: estimated 0 and
                // actual 2 is sent, both 0 is dropped; with none left, the spare parts call is
                // skipped.
                for (WorkOrderSparePart sp : binOffline.getSparePartList()) {
                    if (sp.getEstimatedQuantity() > 0 || sp.getActualQuantity() > 0) {
                        listSpareParts.add(sp);
                    }
                }

                if (listSpareParts.size() > 0) {
                    Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderSpareParts(activity, binWoOrigin.getWorkOrderId(), binWoOrigin.getAssetId(), listSpareParts, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSuccess) {
                                    Log.e(TAG, "deleted offline WOid = " + binWoOrigin.getWorkOrderId());
                                    checkOfflineWorkOrderStatus(binOffline);
                                }
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // A spare parts failure is not retried; the record is still deleted so
                            // the queue advances.
                            DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSuccess) {
                                    Log.e(TAG, "deleted offline WOid = " + binWoOrigin.getWorkOrderId());
                                    checkOfflineWorkOrderStatus(binOffline);
                                }
                            });
                        }
                    });
                } else {
                    DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewData(binWoOrigin.getWorkOrderId(), new DatabaseManager.DatabaseListener() {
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
                // On failure the offline record stays stored but is skipped for the rest of this
                // sync, and the chain still moves on to the status step.
                failedWorkOrderIds.add(binWoOrigin.getWorkOrderId());
                checkOfflineWorkOrderStatus(binOffline);
            }
        });
    }


    /**
     * For a record marked editable, sends the crew statuses stored for this user and work order;
     * every branch then starts the next pass. On success each status is copied out of Realm,
     * because a managed object can only change inside a write transaction, flagged complete and
     * saved; on failure they stay incomplete.
     */
    private void checkOfflineWorkOrderStatus(OfflineWorkOrderUpdateCrew offlineBin) {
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
     * Deletes one stored record by work order id outside the sync loop, leaving counters and
     * failed ids unchanged.
     */
    public void deleteOfflineWoCrew(int woID) {
        DatabaseManager.getInstance(activity).getWriteManager().deleteOfflineWoCrewData(woID, new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean isSuccess) {
                Log.e(TAG, "saved offline WOid = " + woID);
            }
        });
    }

    /**
     * moveToNextLevel fires once, with count 1 and the queue size, when a sync starts with
     * progress shown; uploadFinish fires when the queue runs dry.
     */
    public interface onEventTrigger {
        public void moveToNextLevel(int count, int total);

        public void uploadFinish();
    }
}
