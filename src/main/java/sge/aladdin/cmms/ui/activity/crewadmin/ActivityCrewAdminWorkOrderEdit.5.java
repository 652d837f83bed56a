package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmList;

import java.io.File;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrewAdmin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;

/**
 * Edit screen for a single work order. Page 0 of the view pager edits the work order details and
 * page 1 is the completion form. A result is either sent to the server or, without a connection,
 * queued through the offline manager.
 */
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    private Activity mActivity;

    private NonSwipeableViewPager viewPager;

    private int workOrderId;
    private WorkOrderDetail workOrderDetail, workOrderDetailOriginal;
    private Adapter adapter;

    private Parameter parameterOriginal;


    private TextView contactNo, remarks, nameInCharge;

    private AdapterAttachments adapterAttachments;

    private RealmList<WorkOrderSparePart> sparePartList;
    private RealmList<String> deletedFileNames;
    private RealmList<Integer> deletedFileIds;

    private boolean isWOTimeStarted;
    private boolean runningWO;

    private Constants constants;
    int customerRatings;
    OfflineWorkOrderUpdateCrewAdmin offlineWorkOrderUpdateCrewAdmin;
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;


    /**
     * Moves an editable work order toward completion. If the work order is not editable, nothing
     * changes.
     */
    private void completeWOstatus() {
        if (!isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
            return;

        if (workOrderDetailOriginal != null) {
            // The status of the original detail is kept so the previous status can be referred to
            // after the change.
            parameterOriginal = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId());
        }
        AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();
        // Only an Asset Transfer work order whose transfer is still pending goes to the transfer
        // screen. Every other work order moves straight to a status whose name contains
        // "complete".
        if ("Asset Transfer".equals(workOrderDetail.getWorkType()) && assetTransferDetails != null && isTransferPending(assetTransferDetails.getStatusId())) {
            // Both branches clear the running flag and mark the time as started before refreshing
            // the chronometer.
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();

            // a pending asset transfer has to be finished before the work order can be completed
            Intent intent = new Intent(this, ActivityCrewTransferDetails.class);
            intent.putExtra("extra_transfer_id", assetTransferDetails.getAssetTransferId());
            intent.putExtra("extra_transfer_number", assetTransferDetails.getAssetTransferNo());
            intent.putExtra("extra_from_crew_work_order_edit", true);
            intent.putExtra("extra_from_crew_work_order_complete", true);
            // The transfer screen's result comes back with request code 9004. The two extras tell
            // it that the call came from completing this work order.
            startActivityForResult(intent, 9004);
        } else {
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();
            updateCrewWorkStatus(DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete"));
        }
    }

    /**
     * Marks an editable work order as running and moves it to the status whose name contains
     * "progress".
     */
    private void startWOstatus() {
        if (!isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
            return;

        if (workOrderDetailOriginal != null) {
            parameterOriginal = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId());
        }
        runningWO = true;
        isWOTimeStarted = false;
        setChronometerWO();

        updateCrewWorkStatus(DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "progress"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results that belong to attachment picking are passed to the shared attachment
        // handler.
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);

    }

    /**
     * adding the selected image as an attachment
     *
     * @param imageUri selected image file
     */
    @Override
    public void onSingleImageSelected(Uri imageUri) {
        // The compressed URI serves only as a check that the file is still readable. The original
        // URI is the one attached.
        if (getCompressedImageUri(imageUri) == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(imageUri, workOrderDetail, adapterAttachments);
    }

    @Override
    public void onMultiImageSelected(List<Uri> list) {
        // The first unreadable image stops the loop. Images added before it stay, and the ones
        // after it are not added.
        for (Uri imageUri : list) {
            if (getCompressedImageUri(imageUri) == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            addNewAttachment(imageUri, workOrderDetail, adapterAttachments);
        }
    }


    /***************************************************************************************************************************************************************************************/
    // TODO: --------------------------------------------Overridden Methods--------------------------------------------
    /***************************************************************************************************************************************************************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_order_update, menu);
        MenuItem item = menu.findItem(R.id.action_update);
        // The update action is enabled only once the detail is loaded and the original status
        // allows editing. A disabled action is also hidden.
        item.setEnabled(workOrderDetail != null && isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
        item.setVisible(item.isEnabled());

        return super.onCreateOptionsMenu(menu);
    }


    //TODO:called when update is called;
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_update) {
            offlineWorkOrderUpdateCrewAdmin.setWorkOrderId(workOrderId);
            offlineWorkOrderUpdateCrewAdmin.setWorkOrderDetail(workOrderDetail);
            // The editable flag here comes from the current detail, while the menu item is enabled
            // based on the original detail's status.
            offlineWorkOrderUpdateCrewAdmin.setWoEditable(isWorkOrderEditable(workOrderDetail.getWorkStatusId()));

            // On page 0 the signature and problem description are blank and the completion page is
            // unused. Only the regular work order update is sent.
            if (viewPager.getCurrentItem() == 0) {
                offlineWorkOrderUpdateCrewAdmin.setCompletePage(false);
                offlineWorkOrderUpdateCrewAdmin.setProblemDesc("");
                offlineWorkOrderUpdateCrewAdmin.setSignFileName("");
                updateWorkOrder();
            } else {
                //TODO:onComplete;

                File file = null;
                SignaturePad signaturePad;
                EditText nameInCharge, contactNo, remarks;
                // Page 1's view can be null when that page has not been created. Each field then
                // stays null and falls back to "" below.
                View v = adapter.getView(1);
                signaturePad = v == null ? null : (SignaturePad) v.findViewById(R.id.signature_pad);
                nameInCharge = v == null ? null : (EditText) v.findViewById(R.id.name_of_in_charge);
                contactNo = v == null ? null : (EditText) v.findViewById(R.id.phone_number);
                remarks = v == null ? null : (EditText) v.findViewById(R.id.remarks);
                // The signature is saved only when the pad view exists. Whether the file is null
                // decides which submit branch runs below.
                if (signaturePad != null)
                    file = saveSignature(signaturePad, "workorder-attachment", workOrderDetail.getWorkOrderId());

                offlineWorkOrderUpdateCrewAdmin.setContractManagementEnabled(isContractManagementEnabled());
                offlineWorkOrderUpdateCrewAdmin.setUser(user);
                offlineWorkOrderUpdateCrewAdmin.setUserId(user.getUserId());
                offlineWorkOrderUpdateCrewAdmin.setTimeZone(user.getTimeZone());
                offlineWorkOrderUpdateCrewAdmin.setContractServiceId(workOrderDetail.getContractServiceId());
                offlineWorkOrderUpdateCrewAdmin.setDeletedFileIds(deletedFileIds);
                offlineWorkOrderUpdateCrewAdmin.setDeletedFileNames(deletedFileNames);
                // The person-in-charge, contact and remarks values here come from the activity's
                // own TextView fields. The name comes from the page-1 EditText local that shadows
                // the field of the same name. When a source view is absent, the value becomes "".
                offlineWorkOrderUpdateCrewAdmin.setNameInCharge(this.nameInCharge == null ? "" : this.nameInCharge.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setName(nameInCharge == null ? "" : nameInCharge.getText().toString().trim());
                offlineWorkOrderUpdateCrewAdmin.setContactNo(this.contactNo == null ? "" : this.contactNo.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setRemarks(this.remarks == null ? "" : this.remarks.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setSparePartList(sparePartList);


                offlineWorkOrderUpdateCrewAdmin.setCompletePage(true);
                offlineWorkOrderUpdateCrewAdmin.setProblemDesc(workOrderDetail.getProblemDescription());
                offlineWorkOrderUpdateCrewAdmin.setSignFileName(file == null ? "" : file.getName());

                if (file != null) {
                    // The signature file is added as an attachment first. The detail is then set
                    // on the offline record again so that record carries the new attachment.
                    addNewAttachment(file, workOrderDetail, null);
                    offlineWorkOrderUpdateCrewAdmin.setWorkOrderDetail(workOrderDetail);


                    //TODO:internet;
                    if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                        // Any queued offline copy of this work order is dropped before the online
                        // save, so a later offline sync does not submit it a second time.
                        offlineManagerCrewAdmin.deleteOfflineWoCrewAdmin(workOrderId);

                        Aladdin.getInstance().getApiController().getWorkOrderController().saveCompletionForm(this, user.getUserId(), workOrderId,
                                nameInCharge == null ? "" : nameInCharge.getText().toString().trim(),
                                contactNo == null ? "" : contactNo.getText().toString().trim(),
                                workOrderDetail.getProblemDescription(),
                                file.getName(),
                                remarks == null ? "" : remarks.getText().toString().trim(),
                                user.getTimeZone(),
                                new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        // Once the completion form is saved, the rating dialog is
                                        // shown. Whether a rating is submitted and saved, fails to
                                        // save, or is skipped, the same updateWorkOrder()
                                        // follow-up runs.
                                        constants.setOverallExperience(ActivityCrewAdminWorkOrderEdit.this, customerRatings, new Constants.onRatingDialogClickListner() {
                                            @Override
                                            public void onSubmit(int rating) {
                                                Log.e("RATING", rating + "");
                                                Aladdin.getInstance().getApiController().getWorkOrderController().SaveWorkOrderCustomerRating(ActivityCrewAdminWorkOrderEdit.this, workOrderId, rating, new APIController.OnServerResponseListener<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean aBoolean) {
                                                        updateWorkOrder();
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        updateWorkOrder();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSkip() {
                                                Log.e("RATING", "SKIP");
                                                updateWorkOrder();

                                            }
                                        });


                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // Even if the completion form fails to save, the regular
                                        // work order update still runs.
                                        updateWorkOrder();
                                    }
                                });
                    } else {
                        // Without a connection, the whole update, signature file name included, is
                        // stored for later sync and the screen closes at once.
                        offlineManagerCrewAdmin.saveOfflineWorkOrderCrew(offlineWorkOrderUpdateCrewAdmin);
                        finish();
                    }


                } else {
                    //TODO:internet;

                    if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                        offlineManagerCrewAdmin.deleteOfflineWoCrewAdmin(workOrderId);

                        Aladdin.getInstance().getApiController().getWorkOrderController().saveCompletionForm(this, user.getUserId(), workOrderId,
                                nameInCharge == null ? "" : nameInCharge.getText().toString().trim(),
                                contactNo == null ? "" : contactNo.getText().toString().trim(),
                                workOrderDetail.getProblemDescription(),
                                "",
                                remarks == null ? "" : remarks.getText().toString().trim(),
                                user.getTimeZone(),
                                new APIController.OnServerResponseListener<Boolean>() {

                                    @Override
                                    public void onSuccess(Boolean aBoolean) {


                                        // This is the branch without a signature. Here each rating
                                        // outcome reloads the details and closes the screen only
                                        // when the status is completed.
                                        constants.setOverallExperience(ActivityCrewAdminWorkOrderEdit.this, customerRatings, new Constants.onRatingDialogClickListner() {
                                            @Override
                                            public void onSubmit(int rating) {
                                                Log.e("RATING", rating + "");
                                                Aladdin.getInstance().getApiController().getWorkOrderController().SaveWorkOrderCustomerRating(ActivityCrewAdminWorkOrderEdit.this, workOrderId, rating, new APIController.OnServerResponseListener<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean aBoolean) {
                                                        loadWorkOrderDetails();
                                                        if (isWorkOrderCompleted(workOrderDetail.getWorkStatusId())) {
                                                            AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order completed successfully");
                                                            ActivityCrewAdminWorkOrderEdit.this.finish();
                                                        } else
                                                            loadWorkOrderDetails();

                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        loadWorkOrderDetails();
                                                        if (isWorkOrderCompleted(workOrderDetail.getWorkStatusId())) {
                                                            AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order completed successfully");
                                                            ActivityCrewAdminWorkOrderEdit.this.finish();
                                                        } else
                                                            loadWorkOrderDetails();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSkip() {
                                                Log.e("RATING", "SKIP");
                                                loadWorkOrderDetails();
                                                if (isWorkOrderCompleted(workOrderDetail.getWorkStatusId())) {
                                                    AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order completed successfully");
                                                    ActivityCrewAdminWorkOrderEdit.this.finish();
                                                } else
                                                    loadWorkOrderDetails();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // Without a signature, a failed completion form only
                                        // reloads the details, and no work order update is sent.
                                        loadWorkOrderDetails();
                                    }
                                });
                    } else {
                        offlineManagerCrewAdmin.saveOfflineWorkOrderCrew(offlineWorkOrderUpdateCrewAdmin);
                        finish();
                    }

                }

            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Links a contract service to a work request only when both ids are positive. The server
     * response is ignored either way.
     */
    private void callApiToSaveWRContract(int workRequestId, int contractServiceId) {
        if (contractServiceId > 0) {
            if (workRequestId > 0) {

                Aladdin.getInstance().getApiController().getWorkRequestController().saveWorkRequestContract(this, workRequestId, contractServiceId, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
            }
        }
    }


    /**
     * With contract management enabled and a positive contract service id, the subcontractor
     * service amount is fetched first. A failed fetch, or either condition not holding, sends the
     * update with an amount of 0.
     */
    private void updateWorkOrder() {

        if (isContractManagementEnabled()) {
            if (workOrderDetail.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double amount) {
                        updateWorkOrder(amount);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        updateWorkOrder(0);
                    }
                });
            } else
                updateWorkOrder(0);

        } else
            updateWorkOrder(0);
    }

}
