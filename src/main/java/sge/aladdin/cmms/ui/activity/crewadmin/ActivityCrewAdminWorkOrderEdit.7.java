package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.ShareUtils;
import sge.aladdin.cmms.utils.StringUtils;

public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, TextWatcher,
        ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {
    /**
     * Refreshed from the work order after a completing status is accepted by the server.
     */
    int customerRatings;
    /**
     * Bound to the Looper of the thread that creates the activity; requireNonNull makes
     * construction fail if that thread has none.
     */
    Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    private int workOrderId;
    private WorkOrderDetail workOrderDetail;
    private TextView workOrderNumber, deviceStatusLabel;
    private Button btnGenerateReport;
    private boolean running, wasRunning, runningWO, wasRunningWO, isWOTimeStarted;
    private LinearLayout  ll_WO_duration;
    private SwitchCompat deviceStatusSwitch;
    private RecyclerView personnel;
    private EditText notes;
    private View updateWorkStatusStart, updateWorkStatusHold, updateWorkStatusComplete;
    private NonSwipeableViewPager viewPager;
    private Activity mActivity;
    private WorkOrderDetail workOrderDetailOriginal;
    private String mAzureFileName;

    /**
     * Sends the new status to the server when the device switch is on, otherwise queues it locally
     * as a PendingCrewWorkStatus. The switch state decides the path, not a fresh connectivity
     * check.
     */
    private void updateCrewWorkStatus(final Parameter param) {
        // A null parameter or an empty name sends nothing, but the work order timer still starts
        // in the else branch.
        if (param != null && !param.getName().isEmpty()) {
            if (deviceStatusSwitch.isChecked()) {
                showProgressDialog(getString(R.string.updating_ws_to) + " " + param.getName(), false);
                Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(this, user.getUserId(), workOrderId, param.getId(), notes != null?notes.getText().toString().trim():"", user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideProgressDialog();
                        notes.setText("");
                        // Only a status whose name contains "complete" (any case) refetches the
                        // full work order; every other status just reloads the screen.
                        if (param.getName().toLowerCase().contains("complete")) {
                            Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewAdminWorkOrderEdit.this, user.getCompanyId(), workOrderId, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    hideProgressDialog();
                                    // Both fields are filled from separate reads of the stored
                                    // details, one kept as the original and one used as the
                                    // working copy.
                                    workOrderDetailOriginal = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);
                                    workOrderDetail = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);
                                    customerRatings = workOrderDetail.getCustomerRating();
                                    // Stays true when the personnel list is null or when every
                                    // other crew member has finished, so an empty crew moves
                                    // straight to the next page.
                                    boolean isAllComplete = true;
                                    if(!"Asset Transfer".equals(workOrderDetail.getWorkType())) {
                                        if(workOrderDetail.getPersonnelList() !=null) {
                                            for (WorkOrderAllocatedPersonnel workerDetails : workOrderDetail.getPersonnelList()) {
                                                // The current user's own entry is skipped; only the
                                                // other crew members are checked.
                                                if (workerDetails.getUserId() != user.getUserId()) {
                                                    if (workerDetails.getStartStatus() != 3) {// start status 3: work completed
                                                        isAllComplete = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        // Asset Transfer work orders never move to page 1 from
                                        // here; they always reload the details instead.
                                        isAllComplete = false;
                                    }
                                    // The work order timer is started before choosing the page, so
                                    // it runs in both outcomes.
                                    isWOTimeStarted = true;
                                    setChronometerWO();
                                    if (isAllComplete)
                                        viewPager.setCurrentItem(1, true);
                                    else
                                        loadWorkOrderDetails();
                                }

                                @Override
                                public void onError(String msg) {
                                    hideProgressDialog();
                                    AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, msg);
                                }
                            });
                        }else{
                            loadWorkOrderDetails();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the screen is reloaded so it shows the stored status rather
                        // than the one that was attempted.
                        hideProgressDialog();
                        loadWorkOrderDetails();
                    }
                });
            } else {
                // The queued entry starts with complete = false; syncPendingData marks it complete
                // once the server accepts it.
                PendingCrewWorkStatus pendingCrewWorkStatus = new PendingCrewWorkStatus();
                pendingCrewWorkStatus.setTimestamp(Calendar.getInstance().getTimeInMillis());
                pendingCrewWorkStatus.setUserId(user.getUserId());
                pendingCrewWorkStatus.setWorkOrderId(workOrderId);
                pendingCrewWorkStatus.setWorkOrderNumber(workOrderDetail.getWorkOrderNumber());
                pendingCrewWorkStatus.setProblemDescription(workOrderDetail.getProblemDescription());
                pendingCrewWorkStatus.setNotes(notes != null?notes.getText().toString().trim():"");
                pendingCrewWorkStatus.setWorkStatusId(param.getId());
                pendingCrewWorkStatus.setWorkStatus(param.getName());
                pendingCrewWorkStatus.setTimeZone(user.getTimeZone());
                pendingCrewWorkStatus.setComplete(false);
                DatabaseManager.getInstance(this).getWriteManager().saveData(pendingCrewWorkStatus, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccessful) {
                        if (isSuccessful) {
                            // The timer starts whether or not the local save worked.
                            isWOTimeStarted = true;
                            setChronometerWO();
                            notes.setText("");
                            workOrderDetail.setWorkStatusId(param.getId());
                            workOrderDetail.setWorkStatus(param.getName());
                            updateUIWorkStatus();
                            AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order status changed locally. Please sync changes when internet connection is available", Toast.LENGTH_LONG);
                        } else {
                            isWOTimeStarted = true;
                            setChronometerWO();
                            AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Unable to update work order status. Please try again.", Toast.LENGTH_LONG);
                        }
                        // Runs after both save outcomes. It writes the chosen status into the
                        // local work order details 450 ms later, then refreshes the work order.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                workOrderDetail.setWorkStatusId(param.getId());
                                workOrderDetail.setWorkStatus(param.getName());
                                Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderDetails(mActivity, workOrderDetail);
                                updateWorkOrder();
                            }
                        }, 450);

                    }
                });
            }
        }else{
            isWOTimeStarted = true;
            setChronometerWO();
        }
    }

    private void setNetworkStatus(boolean isNetWorkAvailable) {
        if (deviceStatusLabel != null) {
            if (deviceStatusSwitch != null) {
                deviceStatusSwitch.setOnCheckedChangeListener(null);// detach listener while the state is set programmatically
                // The switch cannot be tapped directly; its state changes only through this
                // method.
                deviceStatusSwitch.setClickable(false);
                if (isNetWorkAvailable) {
                    deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: ONLINE", "ONLINE", ColorUtils.getColor(this, R.color.colorNetworkOnline)));
                    deviceStatusSwitch.setChecked(true);
                } else {
                    deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: OFFLINE", "OFFLINE", ColorUtils.getColor(this, R.color.colorNetworkOffline)));
                    deviceStatusSwitch.setChecked(false);
                }
                // Reattached only after setChecked, so setting the state here does not call
                // onCheckedChanged again and loop.
                deviceStatusSwitch.setOnCheckedChangeListener(this);
                // The hold button only gets a new background. The start and complete buttons below
                // also swap their icon and text color.
                if (updateWorkStatusHold != null) {
                    if (updateWorkStatusHold instanceof LinearLayout) {
                        for (int i = 0; i < ((LinearLayout) updateWorkStatusHold).getChildCount(); i++)
                        {
                            View child = ((LinearLayout) updateWorkStatusHold).getChildAt(i);
                            if (child instanceof ImageView)
                            {
                                child.setBackgroundResource(isNetWorkAvailable ? R.drawable.sge_crew_work_status_drawable:R.drawable.sge_crew_work_status_offline_drawable);
                            }
                        }
                    }
                }
                if (updateWorkStatusStart != null) {
                    if (updateWorkStatusStart instanceof LinearLayout) {
                        for (int i = 0; i < ((LinearLayout) updateWorkStatusStart).getChildCount(); i++)
                        {
                            View child = ((LinearLayout) updateWorkStatusStart).getChildAt(i);
                            if (child instanceof ImageView)
                            {
                                ((ImageView)child).setImageResource(isNetWorkAvailable ? R.drawable.sge_work_start:R.drawable.sge_work_start_offline);
                                child.setBackgroundResource(isNetWorkAvailable ? R.drawable.sge_crew_work_status_drawable:R.drawable.sge_crew_work_status_offline_drawable);
                            }else if(child instanceof TextView){
                                ((TextView)child).setTextColor(isNetWorkAvailable ? ColorUtils.getColor(this, R.color.colorPrimaryDark):ColorUtils.getColor(this, R.color.colorNetworkOffline));
                            }
                        }
                    }
                }
                if (updateWorkStatusComplete != null) {
                    if (updateWorkStatusComplete instanceof LinearLayout) {
                        for (int i = 0; i < ((LinearLayout) updateWorkStatusComplete).getChildCount(); i++)
                        {
                            View child = ((LinearLayout) updateWorkStatusComplete).getChildAt(i);
                            if (child instanceof ImageView)
                            {
                                ((ImageView)child).setImageResource(isNetWorkAvailable ? R.drawable.sge_work_complete:R.drawable.sge_work_complete_offline);
                                child.setBackgroundResource(isNetWorkAvailable ? R.drawable.sge_crew_work_status_drawable:R.drawable.sge_crew_work_status_offline_drawable);
                            }else if(child instanceof TextView){
                                ((TextView)child).setTextColor(isNetWorkAvailable ? ColorUtils.getColor(this, R.color.colorPrimaryDark):ColorUtils.getColor(this, R.color.colorNetworkOffline));
                            }
                        }
                    }
                }
            }
        }
        // Runs even when the label or switch is missing, so the timer row always follows the
        // network state.
        setTimerUI(isNetWorkAvailable);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch on is accepted only if a connection really exists; otherwise the
        // screen falls back to offline and shows a toast.
        if (compoundButton.getId() == deviceStatusSwitch.getId()) {
            if (!compoundButton.isChecked()) {
                setNetworkStatus(false);
            } else {
                if (ConnectionDetector.isConnectedToInternet(this))
                    setNetworkStatus(true);
                else {
                    setNetworkStatus(false);
                    AppUtils.showToast(this, "No internet connection available");
                }
            }
        }
    }

    /**
     * Sends every queued status for this user and work order in one request. Nothing is sent while
     * the switch is off.
     */
    private void syncPendingData() {
        if (!deviceStatusSwitch.isChecked()) {
            AppUtils.showToast(this, getString(R.string.device_offline_mode_msg), Toast.LENGTH_LONG);
            return;
        }
        final List<PendingCrewWorkStatus> pendingCrewWorkStatusList = DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId);
        showProgressDialog("Syncing Work Order", false);
        Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(this, pendingCrewWorkStatusList, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                // copyFromRealm returns unmanaged copies, which can be changed outside a write
                // transaction and then saved back with the complete flag set.
                List<RealmObject> tempList = new ArrayList<>();
                for (PendingCrewWorkStatus item : pendingCrewWorkStatusList) {
                    PendingCrewWorkStatus pendingCrewWorkStatus = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getRealm().copyFromRealm(item);
                    pendingCrewWorkStatus.setComplete(true);
                    tempList.add(pendingCrewWorkStatus);
                }
                DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getWriteManager().saveData(tempList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccessful) {
                        // The screen is refreshed whatever the save result is.
                        updateUIWorkStatus();
                        loadWorkOrderDetails();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so the connectivity receiver is only
        // registered while the screen is in the foreground.
        if (broadcastReceiver != null)
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Timers that were running before onPause resume; timers that were stopped stay stopped.
        if (wasRunning)
            this.running = true;
        if (wasRunningWO)
            this.runningWO = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        // Each running flag is stored before it is cleared, so onResume can restore it. Both
        // timers stop while the screen is in the background.
        this.wasRunning = this.running;
        this.running = false;
        this.wasRunningWO = this.runningWO;
        this.runningWO = false;
    }

    private void startActivityCrewTransferDetails(AssetTransferDetails assetTransferDetails) {
        Intent intent = new Intent(this, ActivityCrewAdminTransferDetails.class);
        intent.putExtra("extra_transfer_id", assetTransferDetails.getAssetTransferId());
        intent.putExtra("extra_transfer_number", assetTransferDetails.getAssetTransferNo());
        intent.putExtra("extra_from_crew_work_order_edit", true);
        // CLEAR_TOP reuses an existing transfer details screen in the back stack instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 9004 identifies this launch when the result comes back.
        startActivityForResult(intent, 9004);
    }

    /**
     * Shares a report that is already on disk under the attachment folder for this work order and
     * mAzureFileName. This method does not download or create it.
     */
    private void performReport() {
        File pdfFile = FileUtils.getAttachmentFile(mActivity,
                "report-attachment", workOrderId, mAzureFileName);
        if (pdfFile.exists()) {
            ShareUtils.sharePdf(mActivity, pdfFile, pdfFile.getName());
        } else {
            AppUtils.showSnackBarMessage(mActivity,
                    btnGenerateReport, getString(R.string.failed_to_load_generate_report));
        }
    }

    private void setTimerUI(boolean isNetWorkAvailable) {
        if (ll_WO_duration != null) {
            // The duration row is hidden while offline.
            ll_WO_duration.setVisibility(isNetWorkAvailable ? View.VISIBLE : View.GONE);
        }
    }
}
