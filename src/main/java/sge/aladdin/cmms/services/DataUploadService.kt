/*
 * Reads a job's intent extras and, by an upload-type code, either updates a work order or creates
 * a work request through the app-wide API controller, whose calls report back through listener
 * callbacks. After a work order update succeeds, its work request is linked to its contract and
 * its spare parts with a positive quantity are saved; after a work request is created, it is
 * linked to the contract passed in the intent. Both paths route the contract link through
 * callApiToSaveWRContract, which acts only when both ids are positive. The existingJobIntent field
 * marks the instance busy while onHandleWork runs.
 */
package sge.aladdin.cmms.services

import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import sge.aladdin.cmms.Aladdin
import sge.aladdin.cmms.constants.Constants
import sge.aladdin.cmms.controller.APIController
import sge.aladdin.cmms.database.entity.realm.User
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail

/**
 * Sends work order updates and new work requests to the server, driven only by the intent's
 * extras. Each instance acts on one intent at a time.
 */
class DataUploadService : JobIntentService() {

    /**
     * Non-null only while onHandleWork is processing an intent; it is set and cleared within that
     * one call.
     */
    private var existingJobIntent: Intent? = null

    override fun onHandleWork(intent: Intent) {
        // The intent claims this instance while it is handled. The field is cleared once the
        // upload has been started, so a later intent is handled in turn.
        if (existingJobIntent == null) {
            existingJobIntent = intent
            // 1: update a work order, 2: create a work request
            when (intent.getIntExtra("extra_upload_background_data", 0)) {
                Constants.BACKGROUND_DATA_WORK_ORDER -> {
                    // Every object extra read here is unwrapped with !! below, so an intent
                    // missing any of them throws NullPointerException before anything is sent.
                    val user: User? = intent.getParcelableExtra("user")
                    val woDetail: WorkOrderDetail? = intent.getParcelableExtra("workOrderDetail")
                    // Absent numeric extras read as 0 and 0.0 and are passed on unchanged.
                    val preInspectionId = intent.getIntExtra("preInspectionWorkOrderId", 0)
                    val spTransId = intent.getDoubleExtra("subContractId", 0.0)
                    val cancelRemarks = intent.getStringExtra("cancelReason")
                    // Deleted file ids and names arrive as two separate lists and are forwarded
                    // separately.
                    val deletedFileIds = intent.getIntegerArrayListExtra("deletedFileIds")
                    val deletedFileNames = intent.getStringArrayListExtra("deletedFileNames")
                    val sparePartList =
                            intent.getParcelableArrayListExtra<WorkOrderSparePart>("sparePartList")
                    uploadWorkOrderData(
                            user!!,
                            woDetail!!,
                            deletedFileIds!!,
                            deletedFileNames!!,
                            spTransId,
                            cancelRemarks!!,
                            sparePartList!!,
                            preInspectionId
                                       )
                }
                Constants.BACKGROUND_DATA_WORK_REQUEST_CREATE -> {
                    // Stays 0 unless the intent carries contractId, and 0 makes
                    // callApiToSaveWRContract skip the contract link.
                    var idContract = 0
                    // intent.extras!! throws if the intent has no extras bundle at all.
                    if (intent.extras!!.containsKey("contractId")) {
                        idContract = intent.getIntExtra("contractId", 0)
                    }
                    val user = intent.getParcelableExtra<User>("user")
                    val workReq =
                            intent.getParcelableExtra<WorkRequestDetail>("workRequestDetail")
                    // The contract link is attempted only from the success callback, once the
                    // server has returned the new work request id.
                    Aladdin.getInstance().apiController.workRequestController
                            .postCreateWorkRequest(this,
                                                   user,
                                                   workReq,
                                                   object :
                                                           APIController.OnServerResponseListener<Int> {
                                                       // idWr is the server id of the newly created work
                                                       // request.
                                                       override fun onSuccess(idWr: Int) {
                                                           callApiToSaveWRContract(idWr, idContract)
                                                       }

                                                       // A failed create leaves the contract unlinked,
                                                       // since callApiToSaveWRContract is reached only from
                                                       // onSuccess.
                                                       override fun onError(error: String) {

                                                       }
                                                   })
                }
            }
            existingJobIntent = null
        } else {
            // An intent arriving while the field is set is logged and dropped here; it is not
            // retried.
            Log.e("onHandleWork", "onHandleWork I'm already busy, refuse to work >:(")
        }
        // Logged for every intent, whether it was handled or refused.
        Log.e("onHandleWork", "onHandleWork end")
    }

    /**
     * Links a work request to a contract on the server and does nothing unless both ids are
     * positive, e.g. idWr 57 with idContract 0 makes no call. Success and failure are only logged.
     */
    private fun callApiToSaveWRContract(idWr: Int, idContract: Int) {
        if (idContract > 0 && idWr > 0) {
            Aladdin.getInstance().apiController.workRequestController.saveWorkRequestContract(
                    this,
                    idWr,
                    idContract,
                    object :
                            APIController.OnServerResponseListener<Boolean> {
                        override fun onSuccess(response: Boolean?) {
                            Log.e("SaveWR", "$response")
                        }

                        override fun onError(error: String?) {
                            Log.e("SaveWR", "$error")
                        }
                    })
        }
    }

    /**
     * Completion name in charge, contact number and remarks are taken from woDetail itself rather
     * than from separate intent extras.
     */
    private fun uploadWorkOrderData(
            user: User,
            woDetail: WorkOrderDetail,
            deletedFileIds: ArrayList<Int>,
            deletedFileNames: ArrayList<String>,
            spTransId: Double,
            cancelRemarks: String,
            sparePartList: ArrayList<WorkOrderSparePart>,
            preInspectionId: Int
                                   ) {
        Aladdin.getInstance().apiController.workOrderController.postUpdateWorkOrder(this,
                                                                                    user,
                                                                                    preInspectionId,
                                                                                    woDetail,
                                                                                    spTransId,
                                                                                    cancelRemarks,
                                                                                    deletedFileIds,
                                                                                    deletedFileNames,
                                                                                    "",
                                                                                    woDetail.woCompletionNameInCharge,
                                                                                    woDetail.woCompletionContactNo,
                                                                                    woDetail.woCompletionRemarks,
                                                                                    object :
                                                                                            APIController.OnServerResponseListener<Int?> {
                                                                                        override fun onSuccess(
                                                                                                woId: Int?
                                                                                                              ) {
                                                                                            // A null id from the server leaves workOrderId as it
                                                                                            // was; otherwise it is overwritten here, and this
                                                                                            // must happen before the spare-part call below,
                                                                                            // which reads woDetail.workOrderId.
                                                                                            woId?.let {
                                                                                                woDetail.workOrderId =
                                                                                                        it
                                                                                            }
                                                                                            // Uses the ids carried on woDetail, so a work order
                                                                                            // whose workRequestId or contractId is 0 or negative
                                                                                            // gets no contract link.
                                                                                            callApiToSaveWRContract(
                                                                                                    woDetail.workRequestId,
                                                                                                    woDetail.contractId
                                                                                                                   )

                                                                                            val paramsSpareParts =
                                                                                                    mutableListOf<WorkOrderSparePart>()
                                                                                            // Keeps parts with any positive estimated or actual
                                                                                            // quantity, e.g. estimated 0 and actual 2 is kept,
                                                                                            // while 0 and 0 is dropped.
                                                                                            sparePartList.forEach {
                                                                                                if ((it.estimatedQuantity > 0 || it.actualQuantity > 0)) {
                                                                                                    paramsSpareParts.add(
                                                                                                            it
                                                                                                                        )
                                                                                                }
                                                                                            }

                                                                                            // No spare-part request is made when the filter
                                                                                            // leaves nothing, which includes an empty
                                                                                            // sparePartList.
                                                                                            if (paramsSpareParts.size > 0) {
                                                                                                // The service is passed as context through
                                                                                                // this@DataUploadService, because a plain this here
                                                                                                // would be the listener object.
                                                                                                Aladdin.getInstance().apiController.workOrderController.saveWorkOrderSpareParts(
                                                                                                        this@DataUploadService,
                                                                                                        woDetail.workOrderId,
                                                                                                        woDetail.assetId,
                                                                                                        paramsSpareParts,
                                                                                                        object :
                                                                                                                APIController.OnServerResponseListener<Boolean> {
                                                                                                            override fun onSuccess(
                                                                                                                    response: Boolean?
                                                                                                                          ) {

                                                                                                            }

                                                                                                            override fun onError(
                                                                                                                    error: String
                                                                                                                          ) {
                                                                                                            }
                                                                                                        })
                                                                                            }
                                                                                        }

                                                                                        // A failed update skips both the contract link and
                                                                                        // the spare-part save.
                                                                                        override fun onError(
                                                                                                error: String
                                                                                                             ) {
                                                                                        }
                                                                                    })
    }
}
