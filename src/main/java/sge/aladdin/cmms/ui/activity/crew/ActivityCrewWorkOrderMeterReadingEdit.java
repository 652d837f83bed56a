/*
 * Android screen for one work order that carries a meter reading: it shows the order's details,
 * lets the signed-in crew member start, hold or complete the work, edit the reading and notes,
 * manage attachments and post the update. On creation it wires the views, starts a server refresh
 * of the details and also renders the copy already in the local database; when the refresh
 * succeeds, the activity's own onSuccess reads the database again and redraws. Status buttons
 * either call the server directly while the device switch is on, or store a PendingCrewWorkStatus
 * row locally that the sync button later sends in one batch. Saving resolves an optional
 * subcontractor service id, refreshes the details, applies the typed meter reading and then posts
 * the update, after which the details are reloaded. A connectivity broadcast receiver, registered
 * in onResume and removed in onPause, keeps the online switch in step with the network.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityWorkRequestView;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterPendingCrewWorkStatus;
import sge.aladdin.cmms.ui.adapters.AdapterWorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * The activity is its own listener for the device status switch, view clicks, taps in the
 * attachment list, image picker results and the Boolean response of the work order detail load
 * started by loadWorkOrderDetails(this).
 */
public class ActivityCrewWorkOrderMeterReadingEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    /**
     * Read from the intent with -1 when absent; used as the key for every database read, server
     * call and attachment folder on this screen.
     */
    private int workOrderId;
    private String workOrderNo;
    private TextView workOrderNumberLabel, workOrderNumber;
    private TextView work_order_number_label_cbs, work_order_number_cbs;
    private TextView workRequestNumberLabel, workRequestNumber;
    private TextView descriptionLabel, description;
    private TextView assetLabel, asset;
    private TextView meterReadingLabel;
    private EditText meterReading;
    private TextView meterReadingUOM;
    private LinearLayout assetWarrantyInformationParent;
    private LinearLayoutManager assetWarrantyInformationLayoutManager;
    private TextView assetWarrantyInformationMessage;
    private RecyclerView assetWarrantyInformationRecyclerView;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private LinearLayout assetContractInformationParent;
    private LinearLayoutManager assetContractInformationLayoutManager;
    private TextView assetContractInformationMessage;
    private RecyclerView assetContractInformationRecyclerView;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private TextView workStatusLabel, workStatus;
    private View personnelView;
    private TextView personnelLabel;
    private RecyclerView personnel;
    private LinearLayoutManager personnelLayoutManager;
    private AdapterWorkOrderAllocatedPersonnel adapterWorkOrderAllocatedPersonnel;
    private TextView scheduledDateLabel, scheduledDate;
    private RecyclerView attachments;
    private LinearLayoutManager layoutManager;
    private AdapterAttachments adapterAttachments;
    private Button addAttachments;
    private View updateWorkStatusHold, updateWorkStatusStart, updateWorkStatusComplete;
    private Button workOrderHistory;
    private TextView locationLabel, location;
    private TextView workTypeLabel, workType;
    private EditText notes;
    private TextView email, emailLabel;
    private TextView alert;
    /**
     * Filled by the same database read as workOrderDetail; the code uses this field for every
     * editability check, the alert text and the options menu, so a status picked locally does not
     * unlock or lock editing until the next reload.
     */
    private WorkOrderDetail workOrderDetailOriginal;
    /**
     * Attachment ids removed by handleAttachmentItemClick; this list and deletedFileNames are
     * passed to postUpdateWorkOrder so the server can drop those files with the update.
     */
    private List<Integer> deletedFileIds;
    private List<String> deletedFileNames;
    /**
     * The record the screen edits: notes, meter reading, status and attachments are written into
     * it and it is the object posted by updateWorkOrder(WorkOrderDetail, double).
     */
    private WorkOrderDetail workOrderDetail;
    private TextView deviceStatusLabel;
    private SwitchCompat deviceStatusSwitch;
    /**
     * Reused list that updateUIWorkStatus clears and refills from the database on every call and
     * hands to the pending adapter; its size decides whether the sync button is shown.
     */
    private List<PendingCrewWorkStatus> pendingCrewWorkStatusList;
    private AdapterPendingCrewWorkStatus adapterPendingCrewWorkStatus;
    private RecyclerView pendingRecyclerView;
    private Button syncPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_work_order_meter_reading_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);

        // Missing extras fall back to -1 for the id and null for the number, and the toolbar then
        // shows a generic title.
        workOrderId = getIntent().getIntExtra("extra_work_order_id", -1);
        workOrderNo = getIntent().getStringExtra("extra_work_order_number");
        setToolbarTitle(workOrderNo == null ? "Work Order Details" : workOrderNo);

        findViews();
        initViews();

        // Both steps run: the server refresh shows a progress dialog and finishes later in
        // onSuccess or onError, while the local read renders cached data at once, so the screen is
        // not blank while the network call is in flight.
        loadWorkOrderDetails(this);
        getWorkOrderDetailsFromDB();

        // Marks any notification for this work order as read as soon as the screen opens, whatever
        // the outcome of the detail loads.
        DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workOrderId, workOrderNo, null);

        sendAnalyticsHit("Work Order Details");
        sendAnalyticsHit("Work Order Details - Meter Reading");
    }

    private void findViews() {
        alert = findViewById(R.id.alert);
        workOrderNumberLabel = findViewById(R.id.work_order_number_label);
        workOrderNumber = findViewById(R.id.work_order_number);
        work_order_number_label_cbs = findViewById(R.id.work_order_number_label_cbs);
        work_order_number_cbs = findViewById(R.id.work_order_number_cbs);
        workRequestNumberLabel = findViewById(R.id.work_request_number_label);
        workRequestNumber = findViewById(R.id.work_request_number);
        descriptionLabel = findViewById(R.id.description_label);
        description = findViewById(R.id.description);
        assetLabel = findViewById(R.id.asset_label);
        asset = findViewById(R.id.asset);
        meterReadingLabel = findViewById(R.id.meter_reading_label);
        meterReading = findViewById(R.id.meter_reading);
        meterReadingUOM = findViewById(R.id.meter_reading_uom);
        assetWarrantyInformationParent = findViewById(R.id.asset_warranty_information);
        assetWarrantyInformationMessage = findViewById(R.id.asset_warranty_information_message);
        assetWarrantyInformationRecyclerView = findViewById(R.id.asset_warranty_information_recyclerview);
        assetContractInformationParent = findViewById(R.id.asset_contract_information);
        assetContractInformationMessage = findViewById(R.id.asset_contract_information_message);
        assetContractInformationRecyclerView = findViewById(R.id.asset_contract_information_recyclerview);
        locationLabel = findViewById(R.id.location_label);
        location = findViewById(R.id.location);
        workTypeLabel = findViewById(R.id.work_type_label);
        workType = findViewById(R.id.work_type);
        scheduledDateLabel = findViewById(R.id.scheduled_date_label);
        scheduledDate = findViewById(R.id.scheduled_date);
        personnelLabel = findViewById(R.id.personnel_label);
        personnel = findViewById(R.id.personnel);
        personnelView = findViewById(R.id.view_personnel);
        workStatusLabel = findViewById(R.id.work_status_label);
        workStatus = findViewById(R.id.work_status);
        email = findViewById(R.id.email);
        notes = findViewById(R.id.notes);
        workOrderHistory = findViewById(R.id.work_order_history);
        attachments = findViewById(R.id.recycler_view);
        addAttachments = findViewById(R.id.add_attachments);
        deviceStatusLabel = findViewById(R.id.device_status_label);
        deviceStatusSwitch = findViewById(R.id.device_status_switch);
        pendingRecyclerView = findViewById(R.id.pending_recycler_view);
        syncPending = findViewById(R.id.sync_pending_button);
        updateWorkStatusHold = findViewById(R.id.update_work_status_hold);
        updateWorkStatusStart = findViewById(R.id.update_work_status_start);
        updateWorkStatusComplete = findViewById(R.id.update_work_status_complete);
    }

    private void initViews() {
        // Created on first use and cleared otherwise, so deletions recorded in an earlier session
        // of the view are never sent with a new update.
        if (deletedFileIds == null) {
            deletedFileIds = new ArrayList<>();
        } else {
            deletedFileIds.clear();
        }

        if (deletedFileNames == null) {
            deletedFileNames = new ArrayList<>();
        } else {
            deletedFileNames.clear();
        }

        workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));
        descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
        assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
        meterReadingLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_meter_label)));
        workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));
        // The configuration decides whether scheduled date and personnel are shown as mandatory;
        // when they are not, any asterisk in the label strings is removed so the label reads as
        // optional.
        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_schedule_date_label)));
            personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
        } else {
            scheduledDateLabel.setText(getString(R.string.wo_schedule_date_label).replace("*", ""));
            personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
        }
        workStatusLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_status_label)));

        assetWarrantyInformationLayoutManager = new LinearLayoutManager(this);
        assetWarrantyInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
        // Adds the same spacing dimension at the start and end edges of each warranty row; the
        // contract list below uses identical spacing.
        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        // Starts with no data; the list is filled by the warranty lookup triggered from updateUI.
        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(this, null);
        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);

        assetContractInformationLayoutManager = new LinearLayoutManager(this);
        assetContractInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(this, null);
        assetContractInformationRecyclerView.setAdapter(adapterAssetContractExtraInformation);

        personnelLayoutManager = new LinearLayoutManager(this);
        personnelLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        personnel.setLayoutManager(personnelLayoutManager);
        // The personnel adapter receives the current user, whose id is also matched in
        // updateUIWorkStatus to find this crew member's allocation.
        adapterWorkOrderAllocatedPersonnel = new AdapterWorkOrderAllocatedPersonnel(this, user);
        personnel.setAdapter(adapterWorkOrderAllocatedPersonnel);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachments.setLayoutManager(layoutManager);
        // The "workorder-attachment" folder name and workOrderId are the same keys used when
        // checking and downloading files in getWorkOrderDetailsFromDB and when handling attachment
        // taps, so all three must stay in step.
        adapterAttachments = new AdapterAttachments(this, "workorder-attachment", workOrderId);
        adapterAttachments.setRecyclerViewListener(this);
        attachments.setAdapter(adapterAttachments);
    }

    /**
     * The caller supplies the listener; every call in this file passes the activity, so the
     * progress dialog shown here is hidden in onSuccess or onError, and onSuccess reloads the
     * local copy.
     */
    private void loadWorkOrderDetails(APIController.OnServerResponseListener<Boolean> onServerResponseListener) {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(this, user.getCompanyId(), workOrderId, onServerResponseListener);
    }

    private void getWorkOrderDetailsFromDB() {
        // The stored record is read twice into two fields; when no record exists both are null,
        // nothing is rendered and the screen waits for the server refresh to store one.
        workOrderDetailOriginal = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);

        if (workOrderDetail != null) {

            // Each attachment whose file is not already in the local work order folder is
            // downloaded in the background; successful downloads need no action and a failed one
            // only shows a snackbar.
            if (workOrderDetail.getAttachments() != null) {
                for (Attachment attachment : workOrderDetail.getAttachments()) {
                    int attachmentId = attachment.getAttachmentId();
                    String fileType = FileUtils.getFileType(attachment.getAttachmentName());
                    String fileNameNew = attachment.getAttachmentAzureName();
                    String downloadUrl = attachment.getAttachmentUrl();
                    if (!FileUtils.attachmentExists(this, "workorder-attachment", workOrderDetail.getWorkOrderId(), fileNameNew)) {
                        Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this, "workorder-attachment", workOrderDetail.getWorkOrderId(), fileNameNew, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                            }

                            @Override
                            public void onError(String error) {
                                AppUtils.showSnackBarMessage(ActivityCrewWorkOrderMeterReadingEdit.this, workOrderNumberLabel, error);
                            }
                        });
                    }
                }
            }

            // Reports to the server that the current user has seen this work order, in the user's
            // time zone; the outcome is ignored either way.
            Aladdin.getInstance().getApiController().getWorkOrderController().updateSeenByDetails(this, user.getUserId(), workOrderDetail.getWorkOrderId(), user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {

                }

                @Override
                public void onError(String error) {

                }
            });

            // Rendering runs only after a record was found, because updateUI reads fields of both
            // stored copies without null checks.
            updateUI();
        }
    }

    private void updateUI() {

        // The alert is visible only when the stored status is not editable, and its text ends with
        // that status name taken from the WORK_ORDER_STATUS parameters.
        alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);
        alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " " + DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId()).getName());

        // The CBS code row is hidden entirely when the code is null or empty, rather than showing
        // an empty value.
        if (!Validator.isNullEmpty(workOrderDetail.getCBSCode())) {
            work_order_number_cbs.setText(workOrderDetail.getCBSCode());
            work_order_number_label_cbs.setVisibility(View.VISIBLE);
            work_order_number_cbs.setVisibility(View.VISIBLE);
        } else {
            work_order_number_label_cbs.setVisibility(View.GONE);
            work_order_number_cbs.setVisibility(View.GONE);
        }

        // Here and below, a null value and the literal text "null" in any letter case are both
        // shown as an empty string.
        workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());
        String workRequestNumberText = workOrderDetail.getWorkRequestNumber() == null || workOrderDetail.getWorkRequestNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkRequestNumber();
        // The work request label and value are hidden together when there is no request number;
        // otherwise the underlined number is clickable and handled by onClick.
        workRequestNumberLabel.setVisibility(workRequestNumberText.isEmpty() ? View.GONE : View.VISIBLE);
        workRequestNumber.setVisibility(workRequestNumberText.isEmpty() ? View.GONE : View.VISIBLE);
        workRequestNumber.setText(StringUtils.getUnderlineString(workRequestNumberText));
        workRequestNumber.setEnabled(true);
        workRequestNumber.setOnClickListener(this);
        description.setText(workOrderDetail.getDescription() == null || workOrderDetail.getDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getDescription());
        String assetNameText = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
        String assetNumberText = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
        // Shown as "name [number]" unless both parts are empty; with name "Pump" and number "P-01"
        // the text is "Pump [P-01]", and with an empty name it is " [P-01]".
        asset.setText(assetNameText.isEmpty() && assetNumberText.isEmpty() ? "" : assetNameText + " [" + assetNumberText + "]");
        // The tag carries the asset id that the warranty and contract lookups read back; only an
        // Integer tag greater than zero triggers those lookups.
        asset.setTag(workOrderDetail.getAssetId());
        // The only call in this file passes false, so the expired-contracts dialog is never
        // requested from this screen.
        getAssetWarrantyInformation(false);
        location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());

        // The meter label, unit and value are filled only when the record has a meter reading
        // object; otherwise the defaults from initViews stay.
        if (workOrderDetail.getWorkOrderDetailMeterReading() != null) {
            meterReadingLabel.setText(StringUtils.getMandatoryLabelledString(workOrderDetail.getWorkOrderDetailMeterReading().getMeterName() + " - " + getString(R.string.wo_meter_label) + "*"));
            meterReadingUOM.setText(workOrderDetail.getWorkOrderDetailMeterReading().getUom());
            try {

                // Double.toString formats the stored number, so a stored reading of 1250 appears
                // in the field as "1250.0".
                if (workOrderDetail.getWorkOrderDetailMeterReading() != null)
                    meterReading.setText(Double.toString(workOrderDetail.getWorkOrderDetailMeterReading().getMeterReading()));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        workType.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
        workType.setTag(workOrderDetail.getWorkTypeId());
        scheduledDate.setText(workOrderDetail.getScheduledDateString() == null || workOrderDetail.getScheduledDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getScheduledDateString());
        // Personnel and attachments are pushed to their adapters from the record each time the
        // screen is rendered, followed by a full refresh of each list.
        adapterWorkOrderAllocatedPersonnel.setPersonnelList(workOrderDetail.getPersonnelList());
        adapterWorkOrderAllocatedPersonnel.notifyDataSetChanged();
        updateUIWorkStatus();
        adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();
        email.setText(workOrderDetail.getEmail() != null && !workOrderDetail.getEmail().equalsIgnoreCase("null") ? workOrderDetail.getEmail() : "");

        // Listeners are attached here rather than in initViews, so the buttons only react once a
        // record has been rendered.
        attachments.setOnClickListener(this);
        addAttachments.setOnClickListener(this);
        notes.addTextChangedListener(notesTextWatcher);
        workOrderHistory.setOnClickListener(this);
        // Sets the switch from the current connection; setNetworkStatus also refreshes the status
        // buttons, which depend on the switch.
        setNetworkStatus(ConnectionDetector.isConnectedToInternet(this));
        // Editability follows the stored status, not any status chosen locally on this screen.
        setViewState(workOrderDetailOriginal.getWorkStatusId());
        // Rebuilds the menu so the update action reflects the record that has now been loaded.
        invalidateOptionsMenu();
    }

    private void getAssetWarrantyInformation(boolean showDialog) {
        // Looks up the warranty only for a positive Integer asset id; whether that lookup succeeds
        // or fails, the contract lookup runs next, so contracts are never skipped because of a
        // warranty error.
        if (asset != null && asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {

            getAssetWarrantyInformation((int) asset.getTag(), assetWarrantyInformationParent, assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation, new APIController.OnServerResponseListener<AssetWarranty>() {
                @Override
                public void onSuccess(AssetWarranty assetWarranty) {
                    getAssetContracts(showDialog);
                }

                @Override
                public void onError(String error) {
                    getAssetContracts(showDialog);
                }
            });

        } else {
            // Without a valid asset the warranty block is hidden and its message and list are
            // cleared, so data from a previous asset cannot stay on screen.
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    private void getAssetContracts(boolean showDialog) {

        // Contracts are fetched only when contract management is enabled and the asset id is a
        // positive Integer; every other case hides the block and clears the list.
        if (isContractManagementEnabled() && asset != null && asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {

            getAssetContracts((int) asset.getTag(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> assetContractListListHashMap) {

                    // The result map is read under the keys "AllContracts" and "ExpiredContracts";
                    // the block is shown only when the map is not empty and the all-contracts list
                    // has at least one entry.
                    if (assetContractListListHashMap.size() > 0 && assetContractListListHashMap.get("AllContracts").size() > 0) {
                        assetContractInformationParent.setVisibility(View.VISIBLE);
                        adapterAssetContractExtraInformation.setAssetContractList(assetContractListListHashMap.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();

                        // The expired contracts dialog needs both the showDialog flag and at least
                        // one expired contract.
                        if (showDialog && assetContractListListHashMap.get("ExpiredContracts").size() > 0) {
                            showExpiredContracts(assetContractListListHashMap.get("ExpiredContracts"));
                        }
                    } else {
                        assetContractInformationParent.setVisibility(View.GONE);
                        adapterAssetContractExtraInformation.setAssetContractList(null);
                    }
                }

                @Override
                public void onError(String error) {
                    // A failed lookup hides the contract block the same way as having no
                    // contracts.
                    assetContractInformationParent.setVisibility(View.GONE);
                    adapterAssetContractExtraInformation.setAssetContractList(null);
                }
            });

        } else {
            assetContractInformationParent.setVisibility(View.GONE);
            adapterAssetContractExtraInformation.setAssetContractList(null);
        }
    }

    /**
     * Description and email are always read-only here; the meter reading and notes can be edited
     * only while the given status counts as editable.
     */
    private void setViewState(int workStatusId) {
        description.setEnabled(false);
        email.setEnabled(false);
        meterReading.setEnabled(isWorkOrderEditable(workStatusId));
        notes.setEnabled(isWorkOrderEditable(workStatusId));
    }

    /**
     * Keeps workOrderDetail's notes equal to the trimmed text after every change, so the posted
     * update carries the latest notes without reading the field at save time.
     */
    private TextWatcher notesTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            workOrderDetail.setNotes(notes.getText().toString().trim());
        }
    };

    /**
     * Handles network change broadcasts while the activity is resumed and moves the online switch
     * to match.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

                // Online only when the reported network info is present and CONNECTED; a missing
                // network info counts as offline.
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    setNetworkStatus(true);
                } else {
                    setNetworkStatus(false);
                }

                // A no-connectivity flag in the broadcast forces offline even if the check above
                // had set online.
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    setNetworkStatus(false);
                }
            }
        }
    };

    /**
     * Handles a pick from the status bottom sheet; only workOrderDetail's status id and the shown
     * status name change, and the stored copy stays as it was.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder viewHolder, Parameter parameter) {
            hideBottomSheet();
            workOrderDetail.setWorkStatusId(parameter.getId());
            workStatus.setText(DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
        }
    };

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder viewHolder, Attachment attachment) {
        // Delegates to the shared handler, which receives the deleted id and name lists so that
        // removals are collected for the next update post.
        handleAttachmentItemClick(workOrderDetail, view, attachment, "workorder-attachment", workOrderId, adapterAttachments, deletedFileNames, deletedFileIds);
    }

    /**
     * Completes a detail load started with the activity as listener: closes the dialog, then reads
     * the freshly stored record and redraws the screen.
     */
    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();
        getWorkOrderDetailsFromDB();
    }

    @Override
    public void onError(String error) {
        // A failed refresh leaves the current rendering in place and only reports the error.
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, workOrderNumber, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_attachments:
                // Adding attachments, changing status and syncing are all gated on the stored
                // status being editable; clicks are ignored otherwise.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) addNewAttachment(this, true);
                break;
            case R.id.work_order_history:
                showWorkOrderHistory(workOrderId);
                break;
            case R.id.work_request_number:
                // Opens the linked work request only when a request id greater than zero and a
                // non-empty request number exist.
                if (workOrderDetail != null && workOrderDetail.getWorkRequestId() > 0 && !workOrderDetail.getWorkRequestNumber().isEmpty()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("extra_work_request_id", workOrderDetail.getWorkRequestId());
                    map.put("extra_work_order_number", workOrderDetail.getWorkRequestNumber());
                    startMyActivity(ActivityWorkRequestView.class, map);
                }
                break;
            case R.id.update_work_status_hold:
                // The hold status is looked up by id with getParameterByContainsId, while start
                // and complete below are looked up by a text fragment of the status name.
                Parameter parameterQO = DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getParameterByContainsId("WORK_ORDER_STATUS", 4);
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) updateCrewWorkStatus(parameterQO);
                break;
            case R.id.update_work_status_start:
                Parameter parameterPR = DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "progress");
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) updateCrewWorkStatus(parameterPR);
                break;
            case R.id.update_work_status_complete:

                // Completing requires a meter reading; an empty field shows an error on the field
                // and no status change is attempted.
                if (meterReading.getText().toString().isEmpty()) {
                    meterReading.setError("Enter meter value to complete work order");
                    return;
                }

                try {
                    // The typed value is parsed into the record before the status call; text such
                    // as "12a" throws, shows the same error and stops the completion.
                    workOrderDetail.getWorkOrderDetailMeterReading().setMeterReading(Double.parseDouble(meterReading.getText().toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    meterReading.setError("Enter meter value to complete work order");
                    return;
                }

                // The completed status is found by the text "complete" in its name; a null result
                // is ignored inside updateCrewWorkStatus.
                Parameter parameterPD = DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete");
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) updateCrewWorkStatus(parameterPD);
                break;
            case R.id.work_status:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    showWorkOrderStatusList(workStatusRecyclerViewListener);
                }
                break;
            case R.id.sync_pending_button:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    syncPendingData();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the shared attachment handler after the platform handling.
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        // An image whose compressed copy cannot be produced is treated as removed or corrupt and
        // is not attached; otherwise the selected uri is added to the record and the list.
        if (getCompressedImageUri(uri) == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(uri, workOrderDetail, adapterAttachments);
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList) {
        // Images are added in order and the loop returns at the first one that fails; with three
        // images where the second fails, the first is attached, an error shows, and the third is
        // never processed.
        for (Uri uri : uriList) {
            if (getCompressedImageUri(uri) == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            addNewAttachment(uri, workOrderDetail, adapterAttachments);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_order_update, menu);
        MenuItem updateMenuItem = menu.findItem(R.id.action_update);
        // The update action is enabled only after a record has loaded and its stored status is
        // editable, and it is hidden whenever it is disabled.
        updateMenuItem.setEnabled(workOrderDetail != null && isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
        updateMenuItem.setVisible(updateMenuItem.isEnabled());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update) {
            // Starts the save chain; the base class still receives the event afterwards.
            updateWorkOrder();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves the subcontractor service id before saving: it is fetched only when contract
     * management is enabled and the record has a contract service id above zero, and a failed
     * fetch falls back to 0 instead of stopping the save.
     */
    private void updateWorkOrder() {

        if (isContractManagementEnabled()) {
            if (workOrderDetail.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(ActivityCrewWorkOrderMeterReadingEdit.this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double subcontractId) {
                        updateWorkOrder(subcontractId);
                    }

                    @Override
                    public void onError(String error) {
                        updateWorkOrder(0);
                    }
                });
            } else {
                updateWorkOrder(0);
            }
        } else {
            updateWorkOrder(0);
        }
    }

    /**
     * Refreshes the details from the server before posting, showing a dialog that stays open until
     * the post completes or the meter value is rejected.
     */
    private void updateWorkOrder(double subcontractId) {

        showProgressDialog(getString(R.string.updating_work_order), false);

        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewWorkOrderMeterReadingEdit.this, user.getCompanyId(), workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // After a successful refresh, the status and status id of workOrderDetail are
                // replaced by those of the record just stored, so this save path posts the
                // server's current status.
                WorkOrderDetail wod = DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getWorkOrderDetails(workOrderId);
                if (wod != null) {
                    workOrderDetail.setWorkStatus(wod.getWorkStatus());
                    workOrderDetail.setWorkStatusId(wod.getWorkStatusId());
                }

                // An unparsable meter value aborts the save here; applyMeterReading has already
                // closed the dialog and marked the field.
                if (!applyMeterReading()) return;

                updateWorkOrder(workOrderDetail, subcontractId);
            }

            // When the refresh fails the save still goes ahead with the local record, after the
            // same meter reading check.
            @Override
            public void onError(String error) {

                if (!applyMeterReading()) return;

                updateWorkOrder(workOrderDetail, subcontractId);
            }
        });
    }

    /**
     * Same subcontractor id resolution as the parameterless overload, used after a crew status
     * change so the chosen status travels with the update.
     */
    private void updateWorkOrder(Parameter parameter) {

        if (isContractManagementEnabled()) {
            if (workOrderDetail.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(ActivityCrewWorkOrderMeterReadingEdit.this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double subcontractId) {
                        updateWorkOrder(parameter, subcontractId);
                    }

                    @Override
                    public void onError(String error) {
                        updateWorkOrder(parameter, 0);
                    }
                });
            } else {
                updateWorkOrder(parameter, 0);
            }
        } else {
            updateWorkOrder(parameter, 0);
        }
    }

    /**
     * Like the other overload, except that after a successful refresh the status comes from the
     * given parameter: its id and its name, or an empty name when the parameter's name is null or
     * empty.
     */
    private void updateWorkOrder(Parameter parameter, double subcontractId) {

        showProgressDialog(getString(R.string.updating_work_order), false);

        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewWorkOrderMeterReadingEdit.this, user.getCompanyId(), workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

                DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getReadManager().getWorkOrderDetails(workOrderId);

                if (parameter != null) {
                    workOrderDetail.setWorkStatus(Validator.isNullEmpty(parameter.getName()) ? "" : parameter.getName());
                    workOrderDetail.setWorkStatusId(parameter.getId());
                }

                // On both the success and the error path the typed meter reading is applied first,
                // and an invalid value stops the post.
                if (!applyMeterReading()) return;

                updateWorkOrder(workOrderDetail, subcontractId);
            }

            @Override
            public void onError(String error) {

                if (!applyMeterReading()) return;

                updateWorkOrder(workOrderDetail, subcontractId);
            }
        });
    }

    /**
     * A blank field leaves the record's reading untouched and allows the save; "1250.5" is stored
     * as 1250.5, while "1,250" throws NumberFormatException, which closes the dialog, flags the
     * field and returns false.
     */
    private boolean applyMeterReading() {
        String value = meterReading.getText().toString().trim();
        if (Validator.isNullEmpty(value)) return true;
        try {
            workOrderDetail.getWorkOrderDetailMeterReading().setMeterReading(Double.parseDouble(value));
            return true;
        } catch (NumberFormatException ex) {
            hideProgressDialog();
            meterReading.setError("Enter a valid meter value");
            return false;
        }
    }

    /**
     * The parameter shadows the field of the same name; it is posted together with the
     * subcontractor id and the collected attachment deletions, with the remaining arguments passed
     * as 0 and empty strings.
     */
    private void updateWorkOrder(WorkOrderDetail workOrderDetail, double subcontractId) {
        Aladdin.getInstance().getApiController().getWorkOrderController().postUpdateWorkOrder(this, user,
                0, workOrderDetail, subcontractId, "", deletedFileIds, deletedFileNames,
                "", "", "", "", new APIController.OnServerResponseListener<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // On success the details are reloaded with the activity as listener, which
                        // redraws the screen from the updated record; notes are cleared on both
                        // paths so they are not sent again.
                        loadWorkOrderDetails(ActivityCrewWorkOrderMeterReadingEdit.this);
                        notes.setText("");
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        notes.setText("");
                        AppUtils.showSnackBarMessage(ActivityCrewWorkOrderMeterReadingEdit.this, workOrderNumber, error);
                    }
                });
    }

    private void updateUIWorkStatus() {
        // The expression reads as (no switch or switch checked) ? false : true, so offline mode
        // holds only when the switch exists and is off.
        boolean isOfflineMode = deviceStatusSwitch == null || deviceStatusSwitch.isChecked() ? false : true;

        if (workOrderDetail != null) {

            Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());

            // Without a matching status parameter, or with an empty name, all three status buttons
            // are dimmed to 0.15 alpha and have no click handler.
            if (parameter == null || parameter.getName().isEmpty()) {
                updateWorkStatusStart.setAlpha(0.15F);
                updateWorkStatusStart.setOnClickListener(null);
                updateWorkStatusHold.setAlpha(0.15F);
                updateWorkStatusHold.setOnClickListener(null);
                updateWorkStatusComplete.setAlpha(0.15F);
                updateWorkStatusComplete.setOnClickListener(null);
            } else {

                workStatus.setText(parameter.getName());
                WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel = null;

                // The current user's allocation is looked for only when the status is editable;
                // otherwise it stays null, which in online mode disables every button.
                if (isWorkOrderEditable(parameter.getId()) && workOrderDetail.getPersonnelList() != null) {

                    for (WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel1 : workOrderDetail.getPersonnelList()) {
                        if (workOrderAllocatedPersonnel1.getUserId() == user.getUserId()) {
                            workOrderAllocatedPersonnel = workOrderAllocatedPersonnel1;
                            break;
                        }
                    }
                }

                // Offline, the choice rests on the status name alone: a status whose name does not
                // contain "progress" enables only start, while one that does enables hold and
                // complete.
                if (isOfflineMode) {
                    if (!parameter.getName().toLowerCase().contains("progress")) {

                        updateWorkStatusStart.setAlpha(1.0F);
                        updateWorkStatusStart.setOnClickListener(this);

                        updateWorkStatusHold.setAlpha(0.15F);
                        updateWorkStatusHold.setOnClickListener(null);

                        updateWorkStatusComplete.setAlpha(0.15F);
                        updateWorkStatusComplete.setOnClickListener(null);
                    } else {

                        updateWorkStatusStart.setAlpha(0.15F);
                        updateWorkStatusStart.setOnClickListener(null);

                        updateWorkStatusHold.setAlpha(1.0F);
                        updateWorkStatusHold.setOnClickListener(this);

                        updateWorkStatusComplete.setAlpha(1.0F);
                        updateWorkStatusComplete.setOnClickListener(this);
                    }
                } else {

                    // Online, the choice rests on this user's own start status in the personnel
                    // list: not in progress enables only start, in progress enables hold and
                    // complete, and a user not in the list gets all three disabled.
                    if (workOrderAllocatedPersonnel != null) {

                        if (workOrderAllocatedPersonnel.getStartStatus() != Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {

                            updateWorkStatusStart.setAlpha(1.0F);
                            updateWorkStatusStart.setOnClickListener(this);

                            updateWorkStatusHold.setAlpha(0.15F);
                            updateWorkStatusHold.setOnClickListener(null);

                            updateWorkStatusComplete.setAlpha(0.15F);
                            updateWorkStatusComplete.setOnClickListener(null);
                        } else {

                            updateWorkStatusStart.setAlpha(0.15F);
                            updateWorkStatusStart.setOnClickListener(null);

                            updateWorkStatusHold.setAlpha(1.0F);
                            updateWorkStatusHold.setOnClickListener(this);

                            updateWorkStatusComplete.setAlpha(1.0F);
                            updateWorkStatusComplete.setOnClickListener(this);
                        }
                    } else {

                        updateWorkStatusStart.setAlpha(0.15F);
                        updateWorkStatusStart.setOnClickListener(null);

                        updateWorkStatusHold.setAlpha(0.15F);
                        updateWorkStatusHold.setOnClickListener(null);

                        updateWorkStatusComplete.setAlpha(0.15F);
                        updateWorkStatusComplete.setOnClickListener(null);
                    }
                }
            }
        }

        // The pending list is refilled from the database on each call, so it reflects rows saved
        // offline and rows changed by a sync.
        if (pendingCrewWorkStatusList == null) pendingCrewWorkStatusList = new ArrayList<>();
        pendingCrewWorkStatusList.clear();
        pendingCrewWorkStatusList.addAll(DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId));

        if (pendingRecyclerView != null) {

            // The layout manager and adapter for pending rows are created only once; later calls
            // just hand the refilled list to the existing adapter.
            if (pendingRecyclerView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                pendingRecyclerView.setLayoutManager(layoutManager);
            }

            if (adapterPendingCrewWorkStatus == null) {
                adapterPendingCrewWorkStatus = new AdapterPendingCrewWorkStatus(this, pendingCrewWorkStatusList);
                pendingRecyclerView.setAdapter(adapterPendingCrewWorkStatus);
            } else {
                adapterPendingCrewWorkStatus.setPendingCrewWorkStatusList(pendingCrewWorkStatusList);
                adapterPendingCrewWorkStatus.notifyDataSetChanged();
            }
        }

        if (syncPending != null) {
            // The sync button is shown only while at least one pending row exists for this user
            // and work order.
            syncPending.setVisibility(pendingCrewWorkStatusList.size() > 0 ? View.VISIBLE : View.GONE);
            syncPending.setOnClickListener(this);
        }

    }

    private void updateCrewWorkStatus(Parameter parameter) {

        // A missing status, or one with an empty name, is ignored with no feedback.
        if (parameter == null || parameter.getName().isEmpty()) return;

        // With the switch on, the crew status goes to the server with the trimmed notes and the
        // user's time zone; a success then runs the full work order update with that status, and a
        // failure only reloads the details.
        if (deviceStatusSwitch.isChecked()) {

            showProgressDialog(getString(R.string.updating_ws_to) + " " + parameter.getName(), false);

            Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(this, user.getUserId(), workOrderId, parameter.getId(), notes != null ? notes.getText().toString().trim() : "", user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    hideProgressDialog();
                    updateWorkOrder(parameter);
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    loadWorkOrderDetails(ActivityCrewWorkOrderMeterReadingEdit.this);
                }
            });
        } else {
            // Offline: keep the status change locally until it can be synced
            PendingCrewWorkStatus pendingCrewWorkStatus = new PendingCrewWorkStatus();
            // The timestamp is the time of the tap in milliseconds.
            pendingCrewWorkStatus.setTimestamp(Calendar.getInstance().getTimeInMillis());
            pendingCrewWorkStatus.setUserId(user.getUserId());
            pendingCrewWorkStatus.setWorkOrderId(workOrderId);
            pendingCrewWorkStatus.setWorkOrderNumber(workOrderDetail.getWorkOrderNumber());
            pendingCrewWorkStatus.setProblemDescription(workOrderDetail.getProblemDescription());
            pendingCrewWorkStatus.setNotes(notes != null ? notes.getText().toString().trim() : "");
            pendingCrewWorkStatus.setWorkStatusId(parameter.getId());
            pendingCrewWorkStatus.setWorkStatus(parameter.getName());
            pendingCrewWorkStatus.setTimeZone(user.getTimeZone());
            // Saved as not complete; syncPendingData sets this flag to true once the server
            // accepts the batch.
            pendingCrewWorkStatus.setComplete(false);

            // A successful save clears the notes and redraws the buttons and pending list, which
            // now shows the new row; a failed save leaves the notes and only shows a toast.
            DatabaseManager.getInstance(this).getWriteManager().saveData(pendingCrewWorkStatus, new DatabaseManager.DatabaseListener() {
                @Override
                public void success(boolean success) {
                    if (success) {
                        notes.setText("");
                        updateUIWorkStatus();
                        AppUtils.showToast(ActivityCrewWorkOrderMeterReadingEdit.this, "Work Order status changed locally. Please sync changes when internet connection is available", Toast.LENGTH_LONG);
                    } else {
                        AppUtils.showToast(ActivityCrewWorkOrderMeterReadingEdit.this, "Unable to update work order status. Please try again.", Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }

    private void setNetworkStatus(boolean connectedToInternet) {
        if (deviceStatusLabel != null && deviceStatusSwitch != null) {
            // The listener is detached while the switch is set from code and reattached
            // afterwards, so this programmatic change does not trigger onCheckedChanged and call
            // back into this method.
            deviceStatusSwitch.setOnCheckedChangeListener(null);

            if (connectedToInternet) {
                deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: ONLINE", "ONLINE", ColorUtils.getColor(this, R.color.colorNetworkOnline)));
                deviceStatusSwitch.setChecked(true);
            } else {
                deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: OFFLINE", "OFFLINE", ColorUtils.getColor(this, R.color.colorNetworkOffline)));
                deviceStatusSwitch.setChecked(false);
            }

            deviceStatusSwitch.setOnCheckedChangeListener(this);

            // For hold only the icon background switches between the online and offline drawables;
            // start and complete below also change their icon and text colour.
            if (updateWorkStatusHold != null && updateWorkStatusHold instanceof LinearLayout) {
                for (int i = 0; i < ((LinearLayout) updateWorkStatusHold).getChildCount(); i++) {
                    View v = ((LinearLayout) updateWorkStatusHold).getChildAt(i);
                    if (v instanceof ImageView) {
                        v.setBackgroundResource(connectedToInternet ? R.drawable.sge_crew_work_status_drawable : R.drawable.sge_crew_work_status_offline_drawable);
                    }
                }
            }

            if (updateWorkStatusStart != null && updateWorkStatusStart instanceof LinearLayout) {
                for (int i = 0; i < ((LinearLayout) updateWorkStatusStart).getChildCount(); i++) {
                    View v = ((LinearLayout) updateWorkStatusStart).getChildAt(i);
                    if (v instanceof ImageView) {
                        ((ImageView) v).setImageResource(connectedToInternet ? R.drawable.sge_work_start : R.drawable.sge_work_start_offline);
                        v.setBackgroundResource(connectedToInternet ? R.drawable.sge_crew_work_status_drawable : R.drawable.sge_crew_work_status_offline_drawable);
                    } else if (v instanceof TextView) {
                        ((TextView) v).setTextColor(connectedToInternet ? ColorUtils.getColor(this, R.color.colorPrimaryDark) : ColorUtils.getColor(this, R.color.colorNetworkOffline));
                    }
                }
            }

            if (updateWorkStatusComplete != null && updateWorkStatusComplete instanceof LinearLayout) {
                for (int i = 0; i < ((LinearLayout) updateWorkStatusComplete).getChildCount(); i++) {
                    View v = ((LinearLayout) updateWorkStatusComplete).getChildAt(i);
                    if (v instanceof ImageView) {
                        ((ImageView) v).setImageResource(connectedToInternet ? R.drawable.sge_work_complete : R.drawable.sge_work_complete_offline);
                        v.setBackgroundResource(connectedToInternet ? R.drawable.sge_crew_work_status_drawable : R.drawable.sge_crew_work_status_offline_drawable);
                    } else if (v instanceof TextView) {
                        ((TextView) v).setTextColor(connectedToInternet ? ColorUtils.getColor(this, R.color.colorPrimaryDark) : ColorUtils.getColor(this, R.color.colorNetworkOffline));
                    }
                }
            }

            // The buttons are recalculated because offline mode changes which buttons
            // updateUIWorkStatus enables.
            updateUIWorkStatus();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == deviceStatusSwitch.getId()) {
            // Turning the switch off always goes offline; turning it on sticks only if a
            // connection really exists, otherwise the switch is set back to off and a toast
            // explains why.
            if (!buttonView.isChecked()) {
                setNetworkStatus(false);
            } else {
                if (ConnectionDetector.isConnectedToInternet(this)) {
                    setNetworkStatus(true);
                } else {
                    setNetworkStatus(false);
                    AppUtils.showToast(this, "No internet connection available");
                }
            }
        }
    }

    private void syncPendingData() {

        // Syncing needs the switch in the online position; otherwise the user is told to connect
        // and switch online, and nothing is sent.
        if (!deviceStatusSwitch.isChecked()) {
            AppUtils.showToast(this, "Device in offline mode. Please make sure to have an internet connection and change device status to online.", Toast.LENGTH_LONG);
            return;
        }

        // A fresh database read into a local list that shadows the field, sent to the server as
        // one batch.
        List<PendingCrewWorkStatus> pendingCrewWorkStatusList = DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId);
        showProgressDialog("Syncing Work Order", false);
        Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(this, pendingCrewWorkStatusList, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                List<RealmObject> pendingCrewWorkStatusListToSave = new ArrayList<>();
                for (PendingCrewWorkStatus pendingCrewWorkStatus : pendingCrewWorkStatusList) {
                    // copyFromRealm gives unmanaged copies, so the completion flag can be set
                    // outside a Realm transaction before the copies are written back with
                    // saveData.
                    PendingCrewWorkStatus pendingCrewWorkStatus1 = DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getRealm().copyFromRealm(pendingCrewWorkStatus);
                    pendingCrewWorkStatus1.setComplete(true);
                    pendingCrewWorkStatusListToSave.add(pendingCrewWorkStatus1);
                }

                // After the write, whatever its result, the buttons and pending list are redrawn
                // and the details are reloaded from the server.
                DatabaseManager.getInstance(ActivityCrewWorkOrderMeterReadingEdit.this).getWriteManager().saveData(pendingCrewWorkStatusListToSave, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        updateUIWorkStatus();
                        loadWorkOrderDetails(ActivityCrewWorkOrderMeterReadingEdit.this);
                    }
                });
            }

            @Override
            public void onError(String error) {
                // On failure the rows stay pending and can be synced again.
                hideProgressDialog();
                AppUtils.showToast(ActivityCrewWorkOrderMeterReadingEdit.this, error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (broadcastReceiver != null) {
            // Registering here and unregistering in onPause limits network updates to the time the
            // screen is in the foreground.
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
