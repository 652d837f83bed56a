/*
 * Sends work-order updates, work-request contract links and work-order spare parts to the server
 * through the app's API controllers, and reports each finished request back through one listener.
 * One shared instance holds a single listener field. Only uploadWorkOrderData sets that field. The
 * spare-part and contract methods report to it, so an upload call has to come before them. The
 * spare-part and contract callbacks report that a request finished, not whether it succeeded.
 */
package sge.aladdin.cmms.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.utils.AppUtils;

public class ApiManager {

    /**
     * Created on the first getInstance call and never replaced, so every caller shares this object
     * and the listener field below.
     */
    private static ApiManager apiManager;
    /**
     * Shared by all three request methods and overwritten by each uploadWorkOrderData call. The
     * contract and spare-part callbacks read it when they fire, so they reach whichever listener
     * the most recent upload passed in.
     */
    onWorkOrderApiManagerListener onWorkOrderApiManagerListener;


    public static ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }


    private void setListener(onWorkOrderApiManagerListener onWorkOrderApiManagerListener) {
        this.onWorkOrderApiManagerListener = onWorkOrderApiManagerListener;
    }

    /**
     * This method will call Work Order Update API
     */
    public void uploadWorkOrderData(Context context, User user, WorkOrderDetail workOrderDetail,
                                    ArrayList<Integer> wotimelogidList, ArrayList<String> workDoneIdList, Double woDuration,
                                    String status, int eventType, onWorkOrderApiManagerListener onWorkOrderApiManagerListener) {
        setListener(onWorkOrderApiManagerListener);
        // Completion name, contact number and remarks are read from the passed detail, and an
        // empty string fills one text slot of the request.
        Aladdin.getInstance().getApiController().getWorkOrderController()
                .postUpdateWorkOrder(context, user, eventType,
                        workOrderDetail, woDuration, status, wotimelogidList,
                        workDoneIdList, "", workOrderDetail.getWoCompletionNameInCharge(),
                        workOrderDetail.getWoCompletionContactNo(),
                        workOrderDetail.getWoCompletionRemarks(), new APIController.OnServerResponseListener<Integer>() {
                            @Override
                            public void onSuccess(Integer response) {
                                // A non-null id is written back into the caller's WorkOrderDetail
                                // before the listener hears true, so the caller can read the
                                // server id inside onWoUpdateResponse. A null id counts as failure
                                // and shows a toast.
                                if (response != null) {
                                    workOrderDetail.setWorkOrderId(response);
                                    // These callbacks use the method parameter, which setListener
                                    // has also stored in the field.
                                    onWorkOrderApiManagerListener.onWoUpdateResponse(true);
                                } else {
                                    onWorkOrderApiManagerListener.onWoUpdateResponse(false);
                                    AppUtils.showToast(context, "Null response payload");
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onWorkOrderApiManagerListener.onWoUpdateResponse(false);
                                AppUtils.showToast(context, message);
                            }
                        });
    }

    public void callApiToSaveWRContract(Activity activity, int contractId, int wrId) {
        // Both ids must be positive. For example, contractId 0 sends nothing and calls back at
        // once, so the caller's flow still goes on.
        if (contractId > 0 && wrId > 0) {
            Aladdin.getInstance().getApiController().getWorkRequestController()
                    .saveWorkRequestContract(activity, contractId, wrId,
                            new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    Log.e("SaveWR", "" + response);
                                    // Called on success and on error alike, so the listener learns
                                    // only that the request finished.
                                    onWorkOrderApiManagerListener.onWrContractSaveResponse();
                                }

                                @Override
                                public void onError(String message) {
                                    Log.e("SaveWR", "" + message);
                                    AppUtils.showToast(activity, message);
                                    onWorkOrderApiManagerListener.onWrContractSaveResponse();
                                }
                            });
        } else {
            onWorkOrderApiManagerListener.onWrContractSaveResponse();
        }
    }


    /**
     * This method will call Work Order spare part update API
     */
    public void saveWoSpareParts(Context context, ArrayList<WorkOrderSparePart> workOrderSpareParts, int workOrderId, int copyMoveId) {
        ArrayList<WorkOrderSparePart> list = new ArrayList<>();
        for (WorkOrderSparePart workOrderSparePart : workOrderSpareParts) {
            // Only lines with a positive estimated or actual quantity are sent. Estimated 0 with
            // actual 2 is kept, and 0 with 0 is dropped.
            if (workOrderSparePart.getEstimatedQuantity() > 0 || workOrderSparePart.getActualQuantity() > 0) {
                list.add(workOrderSparePart);
            }
        }
        // If every line was filtered out, no request is made and the listener is called at once.
        if (list.size() > 0) {
            Aladdin.getInstance().getApiController().getWorkOrderController()
                    .saveWorkOrderSpareParts(context, workOrderId, copyMoveId, list, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            // The Boolean result is ignored, and the error path below calls the
                            // same method after its toast.
                            onWorkOrderApiManagerListener.onSaveWoSparePartsResponse();
                        }

                        @Override
                        public void onError(String message) {
                            AppUtils.showToast(context, message);
                            onWorkOrderApiManagerListener.onSaveWoSparePartsResponse();
                        }
                    });
        } else {
            onWorkOrderApiManagerListener.onSaveWoSparePartsResponse();
        }
    }

    /**
     * This interface contains callback methods reporting the outcome of the requests
     */
    public interface onWorkOrderApiManagerListener {
        void onWoUpdateResponse(boolean isSuccess);

        void onSaveWoSparePartsResponse();

        void onWrContractSaveResponse();
    }

}
