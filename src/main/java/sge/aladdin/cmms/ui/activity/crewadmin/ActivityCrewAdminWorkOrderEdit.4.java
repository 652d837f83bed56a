package sge.aladdin.cmms.ui.activity.crewadmin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.ActivityWorkRequestView;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterSparePartSuggestions;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * Edit screen for a crew admin's work order. workOrderDetail is the copy being edited, while
 * workOrderDetailOriginal supplies the status that decides which actions are allowed.
 */
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {
    private int workOrderId;
    private EditText notes;
    private LinearLayout llWoCustomDescriptionSearch;
    private TextView txtDay_travel_time;
    private TextView txtHour_travel_time;
    private TextView txtMin_travel_time;
    private TextView estimatedTime;
    private TextView estimatedTimeTravel;
    private WorkOrderDetail workOrderDetail;
    private WorkOrderDetail workOrderDetailOriginal;
    private TextView txtDay_estimated_time;
    private TextView txtHour_estimated_time;
    private TextView txtMin_estimated_time;
    private TextView workOrderNumber;
    private TextView scheduledDate;
    private TextView description;
    private TextView problemDescription;
    private TextView email;
    private TextView instruction;
    private List<WorkOrderSparePart> sparePartAutoCompleteList;
    private AdapterSparePartSuggestions sparePartsAdapter;
    private RecyclerView recyclerViewSpareparts;
    private EditText spareParts;
    private RealmList<String> deletedFileNames;
    private RealmList<Integer> deletedFileIds;
    private AdapterAttachments adapterAttachments;
    private boolean running;
    private boolean runningWO;
    private boolean isWOTimeStarted;
    /**
     * Used as the context inside anonymous callbacks, where this refers to the callback object.
     */
    private Activity mActivity;

    private List<BinRespWoDesc> listWoDesc = new ArrayList<>();

    private void getSpareParts(String query) {
        // Blank or whitespace-only queries send no request.
        if (!query.trim().isEmpty()) {
            // A workOrderId of -1 is sent as 0.
            super.getSpareParts(query, workOrderId == -1 ? 0 : workOrderId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> result) {
                    if (sparePartAutoCompleteList == null) {
                        //noinspection Convert2Diamond
                        sparePartAutoCompleteList = new ArrayList<WorkOrderSparePart>();
                    } else {
                        // The same list instance is reused and cleared, so results replace the
                        // previous query's rather than adding to them.
                        sparePartAutoCompleteList.clear();
                    }
                    sparePartAutoCompleteList.addAll(result);
                    sparePartsAdapter.notifyDataSetChanged();
                    // An empty result hides the suggestion list. Errors are ignored and leave the
                    // previous suggestions showing.
                    if(result.isEmpty())
                    {
                        setSparePartAutoListUi(false);
                    }
                    else{
                        setSparePartAutoListUi(true);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so each change that leaves non-blank text starts a new lookup.
        // Clearing the field hides the suggestions without a request.
        if (!spareParts.getText().toString().trim().isEmpty()) {
            getSpareParts(spareParts.getText().toString().trim());
        } else {
            setSparePartAutoListUi(false);
        }
    }

    private void setSparePartAutoListUi(boolean visibility) {
        recyclerViewSpareparts.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Only notes and spare parts follow the work status. Every other field here is always
     * read-only.
     */
    private void setViewState(int workStatusId) {
        description.setEnabled(false);
        problemDescription.setEnabled(false);
        email.setEnabled(false);
        notes.setEnabled(isWorkOrderEditable(workStatusId));
        spareParts.setEnabled(isWorkOrderEditable(workStatusId));
        estimatedTime.setEnabled(false);
        estimatedTimeTravel.setEnabled(false);

        txtDay_estimated_time.setEnabled(false);
        txtHour_estimated_time.setEnabled(false);
        txtMin_estimated_time.setEnabled(false);

        txtDay_travel_time.setEnabled(false);
        txtHour_travel_time.setEnabled(false);
        txtMin_travel_time.setEnabled(false);
    }

    /**
     * M is zero-based, as Calendar.set expects. Seconds and milliseconds keep the current time's
     * values because only these five fields are set.
     */
    @Override
    public void selectedDateTime(int y, int M, int d, int h, int m) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(y, M, d, h, m);
        // Stored as the date, a literal "T", then the time. The displayed string uses a separate
        // format.
        workOrderDetail.setScheduledDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(currentCal.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(currentCal.getTime()));
        workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(currentCal.getTime()));
        scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(currentCal.getTime()));
    }

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        handleAttachmentItemClick(workOrderDetail, view, attachment, "workorder-attachment", workOrderId, adapterAttachments, deletedFileNames, deletedFileIds);
    }

    /**
     * After a successful update the screen reloads from the local database; the Boolean result
     * itself is not used.
     */
    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();
        getWorkOrderDetailsFromDB();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        // The work order number view anchors the snackbar.
        AppUtils.showSnackBarMessage(this, workOrderNumber, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_status:
                // Editability is judged on the original's status, not the edited copy. A status
                // picked on this screen does not lock or unlock actions until the details are
                // reloaded.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    showWorkOrderStatusList(workStatusRecyclerViewListener, workOrderDetailOriginal.getWorkStatusId());
                }
                break;
            case R.id.work_order_history:
                showWorkOrderHistory(workOrderId);
                break;
            case R.id.work_request_number:
                // Opens the request only when its id is above 0 and its number is non-empty.
                if (workOrderDetail != null && (workOrderDetail.getWorkRequestId() > 0) && (!workOrderDetail.getWorkRequestNumber().isEmpty())) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("extra_work_request_id", workOrderDetail.getWorkRequestId());
                    data.put("extra_work_order_number", workOrderDetail.getWorkRequestNumber());
                    startMyActivity(ActivityWorkRequestView.class, data);
                }
                break;
            case R.id.add_attachments:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    addNewAttachment(this, true);
                }
                break;
            case R.id.view_instruction:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    showMainInstruction(this, workOrderId, workOrderDetail.getMainInstructionId(), workOrderDetail.getWorkOrderSubInstructions(), new MainInstructionListener() {
                        @Override
                        public void selected(MainInstruction mainInstruction, List<WorkOrderSubInstruction> instructions, List<String> deletedInstructionFileNames, List<Integer> deletedInstructionFileIds) {
                            workOrderDetail.setMainInstructionId(mainInstruction.getMainInstructionId());
                            workOrderDetail.setMainInstruction(mainInstruction.getMainInstructionTitle());
                            List<WorkOrderSubInstruction> temp = new ArrayList<>();
                            // keep only the first sub-instruction for each sub-instruction id
                            for (WorkOrderSubInstruction orderSubInstruction : instructions) {
                                boolean isAvailable = true;
                                for (WorkOrderSubInstruction instruction : temp) {
                                    if (instruction.getSubInstructionId() == orderSubInstruction.getSubInstructionId()) {
                                        isAvailable = false;
                                        break;
                                    }
                                }
                                if (isAvailable) {
                                    // Without the supervisor role, the status of each kept
                                    // sub-instruction comes from its remark: a null or empty
                                    // remark gives 0 and any remark gives 1. With the role, the
                                    // status from the dialog is kept.
                                    if (!getConfiguration().isAdd_Supervisor_Role()) {
                                        orderSubInstruction.setStatus(TextUtils.isEmpty(orderSubInstruction.getRemark()) ? 0 : 1);
                                    }
                                    temp.add(orderSubInstruction);
                                }
                            }
                            // Cleared and refilled in place, so the same list object stays
                            // attached to workOrderDetail.
                            workOrderDetail.getWorkOrderSubInstructions().clear();
                            workOrderDetail.getWorkOrderSubInstructions().addAll(temp);
                            // Files deleted in the instruction dialog join the same lists that
                            // handleAttachmentItemClick receives.
                            if (deletedInstructionFileNames != null && deletedInstructionFileNames.size() > 0) {
                                deletedFileNames.addAll(deletedInstructionFileNames);
                            }
                            if (deletedInstructionFileIds != null && deletedInstructionFileIds.size() > 0) {
                                deletedFileIds.addAll(deletedInstructionFileIds);
                            }
                        }
                    }, true);
                }
                break;
            case R.id.sync_pending_button:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    syncPendingData();
                }
                break;
            case R.id.update_work_status_start:
                // running is the travel-time clock. Start, hold and complete are all refused while
                // it runs.
                if (!running) {
                    // Only starting is geofenced. Complete goes straight to the optional QR scan.
                    if (getConfiguration().isEnable_Geo_Fence_To_Validate_Location()) {
                        isWithinValidateRange(new Constants.onValidateGeoFenceRange() {
                            @Override
                            public void isWithinRange() {
                                if (isQRcodeScanAssetEnable())
                                {
                                    Intent intentQrCode=new Intent(mActivity, ActivityQRCode2.class);
                                    HashMap<String,Object> data=new HashMap<>();
                                    data.put("extra_qr_scan_key", "extra_asset_number");
                                    AppUtils.parseIntentExtras(intentQrCode,data);
                                    // Start scans use request code 5463 and complete scans use
                                    // 5464, so the two results can be told apart.
                                    startActivityForResult(intentQrCode,5463);
                                }
                                else {
                                    startWOstatus();
                                }
                            }

                            @Override
                            public void isOutOfRange(int mRadius, float mRealTimeKm) {
                                // Matches the -1 sent when no stored current location exists.
                                if (mRealTimeKm == -1)
                                {
                                    AppUtils.showToast(mActivity,getString(R.string.msg_current_location_not_available));
                                }
                                else {
                                    AppUtils.showToast(mActivity, getString(R.string.msg_geofence_out_of_range_start));
                                }
                            }
                        });
                    } else {
                        if (isQRcodeScanAssetEnable()) {
                            Intent intentQrCode = new Intent(mActivity, ActivityQRCode2.class);
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("extra_qr_scan_key", "extra_asset_number");
                            AppUtils.parseIntentExtras(intentQrCode, data);
                            startActivityForResult(intentQrCode, 5463);
                        } else {
                            startWOstatus();
                        }
                    }

                } else {
                    AppUtils.showToast(this, "Stop travel time to proceed.");
                }
                break;
            case R.id.update_work_status_hold:
                if (!running) {
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                        if (isOnHoldWorkOrderMultiOptionExist()) {
                            showOnHoldWorkOrderStatusList(onHoldWorkStatusRecyclerViewListener);
                        } else {
                            // With no on-hold options, the work-order clock is stopped directly.
                            // Both flags are set before setChronometerWO runs, then the
                            // WORK_ORDER_STATUS parameter with id 4 is sent.
                            runningWO = false;
                            isWOTimeStarted = true;
                            setChronometerWO();
                            updateCrewWorkStatus(DatabaseManager.getInstance(this).getReadManager().getParameterByContainsId("WORK_ORDER_STATUS", 4));
                        }
                    }
                } else {
                    AppUtils.showToast(this, "Stop travel time to proceed.");
                }
                break;
            case R.id.update_work_status_complete:
                if (!running) {
                    // check for qr scan config is present
                    if (isQRcodeScanAssetEnable()) {

                        Intent intentQrCode = new Intent(mActivity, ActivityQRCode2.class);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("extra_qr_scan_key", "extra_asset_number");
                        AppUtils.parseIntentExtras(intentQrCode, data);
                        startActivityForResult(intentQrCode, 5464);
                    } else {
                        completeWOstatus();
                    }
                } else {
                    AppUtils.showToast(this, "Stop travel time to proceed.");
                }
                break;

            case R.id.llWoCustomDescriptionSearch:
                // The description list is fetched only while it is empty. An empty server result
                // leaves it empty, so the next tap fetches again.
                if ((listWoDesc != null) && (!listWoDesc.isEmpty())) {
                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                } else {
                    showProgressDialog(getString(R.string.loading), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController().getWoDescriptionList(
                            this, user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                                @Override
                                public void onSuccess(List<BinRespWoDesc> woDescriptionList) {
                                    hideProgressDialog();
                                    // Cleared first so a repeat fetch does not duplicate entries.
                                    listWoDesc.clear();
                                    listWoDesc.addAll(woDescriptionList);
                                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(mActivity, error);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Runs exactly one of the two callbacks, except when neither fine nor coarse location
     * permission is granted. In that case it returns with no callback, so pressing start does
     * nothing and shows nothing.
     */
    void isWithinValidateRange(Constants.onValidateGeoFenceRange onValidateGeoFenceRange) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        int mRadius = Preferences.getInstance(mActivity).getInt("GEOFENCE_THRESHOLD");
        Log.e("ActivityCrewAdminWorkOr", "thresholdDistance: " + mRadius);
        Location currentLoction = Preferences.getInstance(this).getLocation();
        if (currentLoction != null) {
            Log.e("ActivityCrewAdminWorkOr", "location: " + currentLoction.getLatitude() + " - " + currentLoction.getLongitude());
            // A null or zero latitude or longitude counts as no recorded asset location. The check
            // then passes rather than blocking the start.
            if (workOrderDetail != null && workOrderDetail.getAssetLatitude() != null && workOrderDetail.getAssetLatitude() != 0 && workOrderDetail.getAssetLongitude() != null && workOrderDetail.getAssetLongitude() != 0) {
                Location eventLatLng = new Location("");
                eventLatLng.setLatitude(workOrderDetail.getAssetLatitude());
                eventLatLng.setLongitude(workOrderDetail.getAssetLongitude());

                // distanceTo returns metres, so the GEOFENCE_THRESHOLD value is compared as
                // metres. With a threshold of 200, an asset 150 m away passes and one 250 m away
                // fails.
                float currentRealTimeKmDistance = currentLoction.distanceTo(eventLatLng);
                // A distance exactly equal to the threshold counts as inside.
                if (currentRealTimeKmDistance <= mRadius) {
                    Log.e("ActivityCrewAdminWorkOr", "current-asset-Distance: " + currentRealTimeKmDistance);
                    onValidateGeoFenceRange.isWithinRange();
                } else {
                    onValidateGeoFenceRange.isOutOfRange(mRadius, currentRealTimeKmDistance);
                }

            } else {
                // no asset location to compare against
                onValidateGeoFenceRange.isWithinRange();
            }

        } else {
            // -1 marks a missing current position. A real distance is never negative, so
            // isOutOfRange can tell the two cases apart.
            onValidateGeoFenceRange.isOutOfRange(mRadius, -1);
        }
    }
}
