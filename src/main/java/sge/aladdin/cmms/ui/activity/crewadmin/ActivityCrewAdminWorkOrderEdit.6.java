package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrewAdmin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterPendingCrewWorkStatus;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;

public class ActivityCrewAdminWorkOrderEdit extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, TextWatcher,
        ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {
    private Activity mActivity;

    private WorkOrderDetail workOrderDetail;
    private TextView workOrderNumber, workStatus;
    private TextView nameInCharge, contactNo, remarks;
    private SwitchCompat deviceStatusSwitch;
    private RealmList<String> deletedFileNames;
    private RealmList<Integer> deletedFileIds;
    private RecyclerView personnel;

    private RecyclerView pendingRecyclerView;
    private List<PendingCrewWorkStatus> pendingCrewWorkStatusList;
    private AdapterPendingCrewWorkStatus adapterPendingCrewWorkStatus;
    private Button syncPending;

    private View updateWorkStatusStart, updateWorkStatusHold, updateWorkStatusComplete;
    private boolean isWOTimeStarted;
    private NonSwipeableViewPager viewPager;
    /**
     * Bound to the looper of the thread that creates the activity. requireNonNull throws if that
     * thread has no looper.
     */
    Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    private RealmList<WorkOrderSparePart> sparePartList;
    private int workOrderId;
    OfflineWorkOrderUpdateCrewAdmin offlineWorkOrderUpdateCrewAdmin;
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;

    private void updateWorkOrder(double completionPercentage) {
        // These locals shadow the view fields. A missing view yields an empty string, and the
        // offline record below stores these captured strings rather than the views.
        String nameInCharge = this.nameInCharge == null ? "" : this.nameInCharge.getText().toString();
        String contactNo = this.contactNo == null ? "" : this.contactNo.getText().toString();
        String remarks = this.remarks == null ? "" : this.remarks.getText().toString();
        showProgressDialog(getString(R.string.updating_work_order), false);
        if (ConnectionDetector.isConnectedToInternet(mActivity)) {
            Aladdin.getInstance().getApiController().getWorkOrderController()
                    .postUpdateWorkOrder(this, user, 0, workOrderDetail, completionPercentage, "", deletedFileIds, deletedFileNames, "", nameInCharge, contactNo, remarks, new APIController.OnServerResponseListener<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            // A successful online update supersedes any update queued earlier
                            // while offline for this work order, so that queued record is deleted
                            // before anything else runs.
                            offlineManagerCrewAdmin.deleteOfflineWoCrewAdmin(workOrderId);
                            callApiToSaveWRContract(workOrderDetail.getWorkRequestId(), workOrderDetail.getContractId());
                            List<WorkOrderSparePart> workOrderSparePartList = new ArrayList<>();
                            // Only spare parts with a positive estimated or actual quantity are
                            // sent. For example, quantities (0,0), (2,0) and (0,1) send the last
                            // two. When none qualify, the spare-part call is skipped.
                            for (WorkOrderSparePart workOrderSparePart : sparePartList) {
                                if ((workOrderSparePart.getEstimatedQuantity() > 0) || (workOrderSparePart.getActualQuantity() > 0)) {
                                    workOrderSparePartList.add(workOrderSparePart);
                                }
                            }

                            if (workOrderSparePartList.size() > 0) {
                                Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderSpareParts(ActivityCrewAdminWorkOrderEdit.this, workOrderDetail.getWorkOrderId(), workOrderDetail.getAssetId(), workOrderSparePartList, new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        hideProgressDialog();
                                        // Page index 1 is treated as the completion page. The
                                        // screen closes only when that page is showing and the
                                        // status counts as completed; otherwise the details are
                                        // reloaded in place.
                                        if (viewPager.getCurrentItem() == 1 && isWorkOrderCompleted(workOrderDetail.getWorkStatusId())) {
                                            AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order completed successfully");
                                            finish();
                                        } else {
                                            hideProgressDialog();
                                            loadWorkOrderDetails();
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        hideProgressDialog();
                                        loadWorkOrderDetails();
                                        // A failed spare-part save does not undo the work order
                                        // update that already succeeded. The details still reload,
                                        // and an empty server message falls back to a fixed text.
                                        AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, errorMessage.isEmpty() ? "Couldn't save spare parts to work order" : errorMessage, Toast.LENGTH_LONG);
                                    }
                                });
                            } else {
                                if (viewPager.getCurrentItem() == 1 && isWorkOrderCompleted(workOrderDetail.getWorkStatusId())) {
                                    AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order completed successfully");
                                    finish();
                                } else {
                                    hideProgressDialog();
                                    loadWorkOrderDetails();
                                }
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, errorMessage);
                        }
                    });

        } else {
            hideProgressDialog();
            // No connection: keep the work order locally and queue the update for later sync
            mHandler.postDelayed(() -> {
                Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderDetails(mActivity, workOrderDetail);
                mHandler.postDelayed(() -> {
                    offlineWorkOrderUpdateCrewAdmin.setWorkOrderId(workOrderId);
                    offlineWorkOrderUpdateCrewAdmin.setWoEditable(isWorkOrderEditable(workOrderDetail.getWorkStatusId()));
                    offlineWorkOrderUpdateCrewAdmin.setWorkOrderDetail(workOrderDetail);
                    offlineWorkOrderUpdateCrewAdmin.setContractManagementEnabled(isContractManagementEnabled());
                    offlineWorkOrderUpdateCrewAdmin.setUser(user);
                    offlineWorkOrderUpdateCrewAdmin.setUserId(user.getUserId());
                    offlineWorkOrderUpdateCrewAdmin.setTimeZone(user.getTimeZone());

                    offlineWorkOrderUpdateCrewAdmin.setContractServiceId(workOrderDetail.getContractServiceId());
                    offlineWorkOrderUpdateCrewAdmin.setDeletedFileIds(deletedFileIds);
                    offlineWorkOrderUpdateCrewAdmin.setDeletedFileNames(deletedFileNames);
                    offlineWorkOrderUpdateCrewAdmin.setNameInCharge(nameInCharge);
                    offlineWorkOrderUpdateCrewAdmin.setContactNo(contactNo);
                    offlineWorkOrderUpdateCrewAdmin.setRemarks(remarks);
                    offlineWorkOrderUpdateCrewAdmin.setSparePartList(sparePartList);
                    // This stores the same page-1 rule used online, so a queued update keeps
                    // whether it was made from the completion page.
                    offlineWorkOrderUpdateCrewAdmin.setCompletePage(viewPager.getCurrentItem() == 1);
                    offlineWorkOrderUpdateCrewAdmin.setProblemDesc("");
                    offlineWorkOrderUpdateCrewAdmin.setSignFileName("");

                    offlineManagerCrewAdmin.saveOfflineWorkOrderCrew(offlineWorkOrderUpdateCrewAdmin);
                    finish();
                }, 450);
            }, 450);
        }

    }

    private void updateUIWorkStatus() {
        // This is true only when the switch exists and is unchecked; with no switch the branch
        // below is keyed to the user's own allocation.
        boolean contractExpired = deviceStatusSwitch != null && !deviceStatusSwitch.isChecked();
        if (workOrderDetail != null) {
            Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            if (parameter != null && !parameter.getName().isEmpty()) {
                workStatus.setText(parameter.getName());
                WorkOrderAllocatedPersonnel woPersonnel = null;
                // The current user's allocation is looked up only when the status is editable.
                // Otherwise woPersonnel stays null and all three actions are disabled.
                if (isWorkOrderEditable(parameter.getId()) && workOrderDetail.getPersonnelList() != null) {
                    for (WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel : workOrderDetail.getPersonnelList()) {
                        if (workOrderAllocatedPersonnel.getUserId() == user.getUserId()) {
                            woPersonnel = workOrderAllocatedPersonnel;
                            break;
                        }
                    }
                }

                // In this branch the buttons follow the status name, matched case-insensitively on
                // "progress", instead of the user's start status.
                if (contractExpired) {
                    if (parameter.getName().toLowerCase().contains("progress")) {
                        isWOTimeStarted = true;
                        // Alpha 0.15 marks an action as unavailable, and a null listener makes it
                        // ignore taps. Start is always the opposite of hold and complete.
                        updateWorkStatusStart.setAlpha(0.15f);
                        updateWorkStatusStart.setOnClickListener(null);
                        updateWorkStatusHold.setAlpha(1);
                        updateWorkStatusHold.setOnClickListener(this);
                        updateWorkStatusComplete.setAlpha(1);
                        updateWorkStatusComplete.setOnClickListener(this);
                    } else {
                        isWOTimeStarted = false;
                        updateWorkStatusStart.setAlpha(1);
                        updateWorkStatusStart.setOnClickListener(this);
                        updateWorkStatusHold.setAlpha(0.15f);
                        updateWorkStatusHold.setOnClickListener(null);
                        updateWorkStatusComplete.setAlpha(0.15f);
                        updateWorkStatusComplete.setOnClickListener(null);
                    }
                } else {
                    if (woPersonnel != null) {
                        // A start status of 1 means this user's time is running, so hold and
                        // complete become available and start does not.
                        if (woPersonnel.getStartStatus() == 1) {
                            isWOTimeStarted = true;
                            updateWorkStatusStart.setAlpha(0.15f);
                            updateWorkStatusStart.setOnClickListener(null);
                            updateWorkStatusHold.setAlpha(1);
                            updateWorkStatusHold.setOnClickListener(this);
                            updateWorkStatusComplete.setAlpha(1);
                            updateWorkStatusComplete.setOnClickListener(this);
                        } else {
                            isWOTimeStarted = false;
                            updateWorkStatusStart.setAlpha(1);
                            updateWorkStatusStart.setOnClickListener(this);
                            updateWorkStatusHold.setAlpha(0.15f);
                            updateWorkStatusHold.setOnClickListener(null);
                            updateWorkStatusComplete.setAlpha(0.15f);
                            updateWorkStatusComplete.setOnClickListener(null);
                        }
                    } else {
                        isWOTimeStarted = false;
                        updateWorkStatusStart.setAlpha(0.15f);
                        updateWorkStatusStart.setOnClickListener(null);
                        updateWorkStatusHold.setAlpha(0.15f);
                        updateWorkStatusHold.setOnClickListener(null);
                        updateWorkStatusComplete.setAlpha(0.15f);
                        updateWorkStatusComplete.setOnClickListener(null);
                    }
                }
            } else {
                // An unknown status, or one with a blank name, disables every action and leaves
                // the status text as it was.
                isWOTimeStarted = false;
                updateWorkStatusStart.setAlpha(0.15f);
                updateWorkStatusStart.setOnClickListener(null);
                updateWorkStatusHold.setAlpha(0.15f);
                updateWorkStatusHold.setOnClickListener(null);
                updateWorkStatusComplete.setAlpha(0.15f);
                updateWorkStatusComplete.setOnClickListener(null);
            }
        }

        // When workOrderDetail is null the buttons are left unchanged, but the pending list below
        // is still refreshed.
        if (pendingCrewWorkStatusList == null) {
            pendingCrewWorkStatusList = new ArrayList<>();
        }
        // The same list instance is cleared and refilled, so an adapter already holding it sees
        // the new rows.
        pendingCrewWorkStatusList.clear();
        pendingCrewWorkStatusList.addAll(DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId));
        if (pendingRecyclerView != null) {
            // The layout manager and adapter are created only on the first call; later calls only
            // swap in the data and notify.
            if (pendingRecyclerView.getLayoutManager() == null) {
                LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
                verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                pendingRecyclerView.setLayoutManager(verticalLayoutManager);
            }


            if (adapterPendingCrewWorkStatus == null) {
                adapterPendingCrewWorkStatus = new AdapterPendingCrewWorkStatus(this, pendingCrewWorkStatusList);
                pendingRecyclerView.setAdapter(adapterPendingCrewWorkStatus);
            } else {
                adapterPendingCrewWorkStatus.setPendingCrewWorkStatusList(pendingCrewWorkStatusList);
                adapterPendingCrewWorkStatus.notifyDataSetChanged();
            }
        }
        // The sync button is hidden on every refresh, whether or not pending entries exist.
        if (syncPending != null) {
            syncPending.setVisibility(View.GONE);
        }
    }
}
