package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmList;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespAllocatedPersonalTravelList;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterSparePartSuggestions;
import sge.aladdin.cmms.ui.adapters.AdapterWorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.ui.views.widgets.squareviews.SquareBaseImageView;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.ShareUtils;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.Validator;

/**
 * This class handles the Work Order View Pager screen and its operations.
 */

public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, TextWatcher, ViewPager.OnPageChangeListener,
        View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {

    private Activity mActivity;
    private String mAzureFileName;
    private TextView alert, dateTime, location, workRequestNumberLabel,
            workRequestNumber, description, problemDescription, email,
            asset, scheduledDateLabel, scheduledDate, priority, estimatedTime, deviceStatusLabel;
    private TextView workOrderNumberLabel, workOrderNumber, work_order_number_label_cbs, work_order_number_cbs,
            descriptionLabel, problemTypeLabel, problemType, problemDescriptionLabel, txtFrequencyLabel,
            txtFrequency, dateTimeLabel, assetLabel, contract_label, contract, assetWarrantyInformationMessage,
            assetContractInformationMessage, locationLabel, showLocation, instructionLabel, instruction,
            failureTypeLabel, failureType, workTypeLabel, workType, contractServiceTypeLabel, contractServiceType,
            personnelLabel, priorityLabel, workStatusLabel, workStatus, estimatedTimeLabel, sparePartsLabel,
            nameInCharge, contactNo, remarks;
    private EditText notes, spareParts;


    private Button btnGenerateReport, btn_travel_time_history, viewInstruction, workOrderHistory;

    private NestedScrollView scrollView;

    private SwitchCompat deviceStatusSwitch;
    private RecyclerView attachments, pendingRecyclerView, personnel, recyclerViewSpareparts,
            assetWarrantyInformationRecyclerView, assetContractInformationRecyclerView;
    private Button addAttachments, syncPending;
    private View updateWorkStatusHold, updateWorkStatusStart, updateWorkStatusComplete, personnelView;
    /**
     * running tracks the travel timer. isWOTimeStarted blocks starting travel while it is true.
     */
    private boolean running, isWOTimeStarted;
    private boolean runningWO;

    private List<WorkOrderSparePart> sparePartAutoCompleteList;

    /**
     * Spare parts picked on this screen. It is created with new RealmList<>(), so it is not
     * attached to a Realm.
     */
    private RealmList<WorkOrderSparePart> sparePartList;

    private LinearLayout sparePartsParent, llContracts, assetWarrantyInformationParent, assetContractInformationParent;

    private AdapterAttachments adapterAttachments;
    private AdapterSparePartSuggestions sparePartsAdapter;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;

    /**
     * workOrderDetail is the copy being shown and edited. workOrderDetailOriginal is read for
     * status-based locking.
     */
    private WorkOrderDetail workOrderDetail, workOrderDetailOriginal;
    private int workOrderId;

    /**
     * Both start values are stored in epoch seconds, and 0 means not running.
     */
    private long startTravelTime = 0, startWOTime = 0;
    private TextView Chronometer_TravelDuration, Chronometer_WODuration;
    private SquareBaseImageView btnTravelTimeStartStop;
    /**
     * Elapsed travel and work-order time are held in seconds as int.
     */
    private int seconds = 0, secondsWO = 0;
    /**
     * 0 means no open travel record. Starting travel sends 0.
     */
    private int workOrderTravelHistoryId = 0;
    private View viewAsManager;
    private LinearLayout ll_WO_duration, llCustomDescriptionUIBox, llWoCustomDescriptionSearch;
    private TextView txtCustomDescriptionSearch,txtUOM,txtQty;

    private LinearLayoutManager layoutManager, layoutManagerSpareparts, assetWarrantyInformationLayoutManager,
            assetContractInformationLayoutManager;

    private LinearLayout llDay, llHours, llMinutes, llDayTravel, llHoursTravel, llMinutesTravel,
                llTravelUiBlock;

    private TextView txtDay_estimated_time,txtHour_estimated_time, txtMin_estimated_time, estimatedTimeLabelTravel,
            estimatedTimeTravel, txtDay_travel_time,txtHour_travel_time,txtMin_travel_time;

    /**
     * Values chosen in the time pickers. They change only when the user picks a value.
     */
    private int dayTime,hourTime,minTime,dayTimeTravel,hourTimeTravel,minTimeTravel;




    /**
     * Pager adapter for the two work order pages. populateViews binds the activity's view fields
     * to whichever page it is filling, so those fields always point at the most recently populated
     * page.
     */
    private class Adapter extends PagerAdapter {

        /**
         * This method populates the data for Work Order and its layouts related data such as request details,
         * scheduled date time, attachments and its work status.
         *
         * @param position The position of the current View Pager page.
         */

        private void populateViews(int position) {
            // Returns early when the page view is not built yet or the work order has not loaded.
            // populateViews is expected to be called again once both exist.
            View view = getView(position);
            if (view == null)
                return;
            if (null == workOrderDetail) return;
            // Position 0 holds the details, timers, spare parts and attachments. Position 1 holds
            // the completion form and signature.
            switch (position) {
                case 0:
                    sendAnalyticsHit("Work Order Details");
                    scrollView = view.findViewById(R.id.scrollView);
                    alert = view.findViewById(R.id.alert);

                    Chronometer_TravelDuration = view.findViewById(R.id.Chronometer_TravelDuration);

                    Chronometer_WODuration = view.findViewById(R.id.Chronometer_WODuration);

                    btnTravelTimeStartStop = view.findViewById(R.id.btnStartStopTravelTime);
                    btn_travel_time_history = view.findViewById(R.id.btn_travel_time_history);
                    btnGenerateReport = view.findViewById(R.id.btn_generate_report);
                    viewAsManager = view.findViewById(R.id.view_as_manager);
                    ll_WO_duration = view.findViewById(R.id.ll_WO_duration);
                    workOrderNumberLabel = view.findViewById(R.id.work_order_number_label);
                    workOrderNumber = view.findViewById(R.id.work_order_number);

                    work_order_number_label_cbs = view.findViewById(R.id.work_order_number_label_cbs);
                    work_order_number_cbs = view.findViewById(R.id.work_order_number_cbs);
                    workRequestNumberLabel = view.findViewById(R.id.work_request_number_label);
                    workRequestNumber = view.findViewById(R.id.work_request_number);

                    llCustomDescriptionUIBox = view.findViewById(R.id.llCustomDescriptionUIBox);
                    // Hidden on every populate. Nothing in this method shows it again.
                    llCustomDescriptionUIBox.setVisibility(View.GONE);

                    llWoCustomDescriptionSearch = view.findViewById(R.id.llWoCustomDescriptionSearch);
                    txtCustomDescriptionSearch = view.findViewById(R.id.txtCustomDescriptionSearch);
                    txtUOM = view.findViewById(R.id.txtUOM);
                    txtQty = view.findViewById(R.id.txtQty);
                    llWoCustomDescriptionSearch.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);

                    descriptionLabel = view.findViewById(R.id.description_label);
                    description = view.findViewById(R.id.description);
                    problemTypeLabel = view.findViewById(R.id.problem_type_label);
                    problemType = view.findViewById(R.id.problem_type);
                    problemDescriptionLabel = view.findViewById(R.id.problem_description_label);
                    problemDescription = view.findViewById(R.id.problem_description);
                    txtFrequencyLabel = view.findViewById(R.id.txtFrequencyLabel);
                    txtFrequency = view.findViewById(R.id.txtFrequency);
                    dateTimeLabel = view.findViewById(R.id.date_time_label);
                    dateTime = view.findViewById(R.id.date_time);
                    assetLabel = view.findViewById(R.id.asset_label);
                    asset = view.findViewById(R.id.asset);
                    llContracts = view.findViewById(R.id.llContracts);
                    contract_label = view.findViewById(R.id.contract_label);
                    contract = view.findViewById(R.id.contract);
                    // The asterisk is removed, so the contract label never shows as mandatory.
                    contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));

                    assetWarrantyInformationParent = view.findViewById(R.id.asset_warranty_information);
                    assetWarrantyInformationMessage = view.findViewById(R.id.asset_warranty_information_message);
                    assetWarrantyInformationRecyclerView = view.findViewById(R.id.asset_warranty_information_recyclerview);

                    assetContractInformationParent = view.findViewById(R.id.asset_contract_information);
                    assetContractInformationMessage = view.findViewById(R.id.asset_contract_information_message);
                    assetContractInformationRecyclerView = view.findViewById(R.id.asset_contract_information_recyclerview);

                    locationLabel = view.findViewById(R.id.location_label);
                    location = view.findViewById(R.id.location);
                    // This is looked up in the whole activity rather than the page view. It may be
                    // null, which is why every later use checks for null first.
                    showLocation = findViewById(R.id.show_location_on_map);
                    instructionLabel = view.findViewById(R.id.instruction_label);
                    instruction = view.findViewById(R.id.instruction);
                    viewInstruction = view.findViewById(R.id.view_instruction);
                    failureTypeLabel = view.findViewById(R.id.failure_type_label);
                    failureType = view.findViewById(R.id.failure_type);
                    workTypeLabel = view.findViewById(R.id.work_type_label);
                    workType = view.findViewById(R.id.work_type);

                    contractServiceTypeLabel = view.findViewById(R.id.contract_service_type_label);
                    contractServiceType = view.findViewById(R.id.contract_service_type);
                    scheduledDateLabel = view.findViewById(R.id.scheduled_date_label);
                    scheduledDate = view.findViewById(R.id.scheduled_date);
                    personnelLabel = view.findViewById(R.id.personnel_label);
                    personnel = view.findViewById(R.id.personnel);
                    personnelView = view.findViewById(R.id.view_personnel);
                    priorityLabel = view.findViewById(R.id.priority_label);
                    priority = view.findViewById(R.id.priority);
                    workStatusLabel = view.findViewById(R.id.work_status_label);
                    workStatus = view.findViewById(R.id.work_status);
                    estimatedTimeLabel = view.findViewById(R.id.estimated_time_label);
                    estimatedTime = view.findViewById(R.id.estimated_time);

                    llDay = view.findViewById(R.id.llDay);
                    llHours = view.findViewById(R.id.llHours);
                    llMinutes= view.findViewById(R.id.llMinutes);
                    txtDay_estimated_time= view.findViewById(R.id.txtDay_estimated_time);
                    txtHour_estimated_time = view.findViewById(R.id.txtHour_estimated_time);
                    txtMin_estimated_time = view.findViewById(R.id.txtMin_estimated_time);

                    llTravelUiBlock = view.findViewById(R.id.llTravelUiBlock);
                    estimatedTimeLabelTravel = view.findViewById(R.id.estimated_time_label_travel);
                    estimatedTimeTravel = view.findViewById(R.id.estimated_time_travel);
                    llDayTravel = view.findViewById(R.id.llDayTravel);
                    llHoursTravel = view.findViewById(R.id.llHoursTravel);
                    llMinutesTravel = view.findViewById(R.id.llMinutesTravel);
                    txtDay_travel_time = view.findViewById(R.id.txtDay_travel_time);
                    txtHour_travel_time = view.findViewById(R.id.txtHour_travel_time);
                    txtMin_travel_time = view.findViewById(R.id.txtMin_travel_time);

                    // In days-and-hours mode the minute pickers are hidden and the converted
                    // estimate goes into the day and hour fields. Otherwise it goes into the hour
                    // and minute fields.
                    if(getConfiguration().isRecord_Time_in_Days_and_Hours()){
                        llDay.setVisibility(View.VISIBLE);
                        llHours.setVisibility(View.VISIBLE);
                        llMinutes.setVisibility(View.GONE);

                        llDayTravel.setVisibility(View.VISIBLE);
                        llHoursTravel.setVisibility(View.VISIBLE);
                        llMinutesTravel.setVisibility(View.GONE);

                        Constants.setEstTimeConversion(true,workOrderDetail.getEstimatedTime(),txtDay_estimated_time
                                ,txtHour_estimated_time,getConfiguration().isCaptureWorkOrderTravelTime(),
                                workOrderDetail.getEstimatedTravelTimeMinutes(),txtDay_travel_time,txtHour_travel_time);

                    }else{
                        llDay.setVisibility(View.GONE);
                        llHours.setVisibility(View.VISIBLE);
                        llMinutes.setVisibility(View.VISIBLE);

                        llDayTravel.setVisibility(View.GONE);
                        llHoursTravel.setVisibility(View.VISIBLE);
                        llMinutesTravel.setVisibility(View.VISIBLE);

                        Constants.setEstTimeConversion(false,workOrderDetail.getEstimatedTime(),txtHour_estimated_time
                                ,txtMin_estimated_time,getConfiguration().isCaptureWorkOrderTravelTime(),
                                workOrderDetail.getEstimatedTravelTimeMinutes(),txtHour_travel_time,txtMin_travel_time);

                    }

                    // Each picker writes both the label and its int field. Until a value is
                    // picked, the int field keeps its old value (0 at start) even though the label
                    // shows the converted estimate. Item text must parse as an int, or parseInt
                    // throws.
                    txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The argument selects the picker: 3 for days, 2 for hours and 1 for
                            // minutes, as used across these six listeners.
                            showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtDay_estimated_time.setText(object);
                                    dayTime = Integer.parseInt(object);
                                }
                            });
                        }
                    });

                    // Travel pickers write to their own fields, separate from the work estimate.
                    txtDay_travel_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtDay_travel_time.setText(object);
                                    dayTimeTravel = Integer.parseInt(object);
                                }
                            });
                        }
                    });

                    txtHour_estimated_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtHour_estimated_time.setText(object);
                                    hourTime = Integer.parseInt(object);
                                }
                            });
                        }
                    });

                    txtHour_travel_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtHour_travel_time.setText(object);
                                    hourTimeTravel = Integer.parseInt(object);
                                }
                            });
                        }
                    });

                    txtMin_estimated_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtMin_estimated_time.setText(object);
                                    minTime = Integer.parseInt(object);
                                }
                            });
                        }
                    });

                    txtMin_travel_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String object) {
                                    hideBottomSheet();
                                    txtMin_travel_time.setText(object);
                                    minTimeTravel = Integer.parseInt(object);
                                }
                            });
                        }
                    });


                    email = view.findViewById(R.id.email);
                    notes = view.findViewById(R.id.notes);
                    workOrderHistory = view.findViewById(R.id.work_order_history);
                    sparePartsLabel = view.findViewById(R.id.spare_parts_label);
                    spareParts = view.findViewById(R.id.spare_parts);
                    recyclerViewSpareparts = view.findViewById(R.id.recyclerViewSpareparts);
                    sparePartsParent = view.findViewById(R.id.spare_part_parent);
                    attachments = view.findViewById(R.id.recycler_view);
                    addAttachments = view.findViewById(R.id.add_attachments);

                    deviceStatusLabel = view.findViewById(R.id.device_status_label);
                    deviceStatusSwitch = view.findViewById(R.id.device_status_switch);

                    setNetworkStatus(ConnectionDetector.isConnectedToInternet(ActivityCrewAdminWorkOrderEdit.this));

                    pendingRecyclerView = view.findViewById(R.id.pending_recycler_view);
                    syncPending = view.findViewById(R.id.sync_pending_button);

                    updateWorkStatusHold = view.findViewById(R.id.update_work_status_hold);
                    updateWorkStatusStart = view.findViewById(R.id.update_work_status_start);
                    updateWorkStatusComplete = view.findViewById(R.id.update_work_status_complete);

                    // This runs before the fixed label texts below are set, so those setText calls
                    // decide the final label text.
                    setDynamicUIPage1(view);

                    workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));

                    descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
                    problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));

                    dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));

                    // Frequency label and value are hidden together when no frequency is
                    // available. The text is set either way.
                    txtFrequencyLabel.setVisibility(Utils.isFrequencyAvailable(workOrderDetail)?View.VISIBLE:View.GONE);
                    txtFrequency.setVisibility(Utils.isFrequencyAvailable(workOrderDetail)?View.VISIBLE:View.GONE);

                    txtFrequency.setText(Utils.getFrequency(workOrderDetail));

                    assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
                    workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));

                    // Failure type is marked mandatory only when the configuration says so.
                    // Otherwise any "*" in the resource string is removed.
                    if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                        failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
                    } else {
                        failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
                    }


                    // A single flag controls whether both scheduled date and personnel are marked
                    // mandatory.
                    if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
                        scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_schedule_date_label)));
                        personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
                    } else {
                        scheduledDateLabel.setText(getString(R.string.wo_schedule_date_label).replace("*", ""));
                        personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
                    }

                    workStatusLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_status_label)));


                    estimatedTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_estimated_time_label)));
                    // Editability always comes from workOrderDetailOriginal's status, not the
                    // edited copy. A status picked on this screen does not lock or unlock fields
                    // until the original changes.
                    alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);
                    alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId()).getName());



                    if (viewAsManager != null && workOrderDetail.getCreatedBy() == user.getUserId()) {
                        viewAsManager.setVisibility(View.GONE);
                        viewAsManager.setOnClickListener(null);
                    } else if (viewAsManager != null) {
                        viewAsManager.setVisibility(View.GONE);
                        viewAsManager.setOnClickListener(null);
                    }

                    if (Validator.isNullEmpty(workOrderDetail.getCBSCode())) {
                        work_order_number_label_cbs.setVisibility(View.GONE);
                        work_order_number_cbs.setVisibility(View.GONE);
                    } else {
                        work_order_number_cbs.setText(workOrderDetail.getCBSCode());
                        work_order_number_cbs.setVisibility(View.VISIBLE);
                        work_order_number_label_cbs.setVisibility(View.VISIBLE);
                    }

                    // The server may send the literal text "null", in any case. It is shown as
                    // empty, the same as a real null.
                    workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());
                    String workRequestNo = workOrderDetail.getWorkRequestNumber() == null || workOrderDetail.getWorkRequestNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkRequestNumber();
                    // The work request number is hidden when empty. It is underlined and handled
                    // by the activity's onClick.
                    workRequestNumberLabel.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
                    workRequestNumber.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
                    workRequestNumber.setText(StringUtils.getUnderlineString(workRequestNo));
                    workRequestNumber.setEnabled(true);
                    workRequestNumber.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    description.setText(workOrderDetail.getDescription() == null || workOrderDetail.getDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getDescription());
                    problemType.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
                    problemDescription.setText(workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription());
                    dateTime.setText(workOrderDetail.getCreatedDateString() == null || workOrderDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getCreatedDateString());
                    String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
                    String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
                    // For example, "Pump" and "P-01" give "Pump [P-01]". With only one part
                    // present the brackets still appear, as in "Pump []". With both empty the text
                    // is "".
                    asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                    // The asset id is kept on the view as a tag.
                    asset.setTag(workOrderDetail.getAssetId());

                    // Layout managers, item decorations and adapters are attached only when
                    // missing. addItemDecoration stacks, so attaching it on every populate would
                    // widen the spacing each time.
                    if (null == assetContractInformationRecyclerView.getLayoutManager()) {
                        assetWarrantyInformationLayoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        assetWarrantyInformationLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
                        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
                    }

                    if (null == assetContractInformationRecyclerView.getAdapter()) {
                        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(ActivityCrewAdminWorkOrderEdit.this, null);
                        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);
                    }

                    if (null == assetContractInformationRecyclerView.getLayoutManager()) {
                        assetContractInformationLayoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        assetContractInformationLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
                        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
                    }

                    if (null == assetContractInformationRecyclerView.getAdapter()) {
                        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(ActivityCrewAdminWorkOrderEdit.this, null);
                        assetContractInformationRecyclerView.setAdapter(adapterAssetContractExtraInformation);
                    }

                    //Get Asset Warranty and Contract Information
                    if (workOrderDetail != null)
                        getAssetWarrantyInformation(false);

                    location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());

                    // This is an exact, case-sensitive match. Asset transfers never get the map
                    // link.
                    boolean isAssetTransfer = "Asset Transfer".equals(workOrderDetail.getWorkType());

                    if (
                            showLocation != null
                                    && !isAssetTransfer
                                    && getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
                        showLocation.setVisibility(View.VISIBLE);
                        // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
                        // The span covers the whole text.
                        showLocation.setMovementMethod(LinkMovementMethod.getInstance());
                        String text = getString(R.string.see_location_on_map);

                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                pickLocationActivity(mActivity, workOrderDetail.getAssetLatitude(), workOrderDetail.getAssetLongitude(), false);
                            }
                        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        showLocation.setText(spannable);
                    } else if (showLocation != null) {
                        showLocation.setVisibility(View.GONE);
                    }


                    // The main instruction is replaced by "no instructions" whenever its id is not
                    // positive.
                    instruction.setText(workOrderDetail.getMainInstruction());
                    if (workOrderDetail.getMainInstructionId() > 0) {
                        viewInstruction.setText(getString(R.string.view_instruction));
                        instruction.setText(workOrderDetail.getMainInstruction());
                    } else {
                        viewInstruction.setText(getString(R.string.no_instructions_added));
                        instruction.setText(getString(R.string.no_instructions_added));
                    }

                    FailureType failureTypeObj = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());

                    // When the failure type id is not found locally, the field keeps whatever text
                    // it already had.
                    if (failureTypeObj != null) {
                        failureType.setText(failureTypeObj.getFailureType());
                        failureType.setTag(failureTypeObj.getFailureTypeId());
                    }

                    failureType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFailureTypeList(failureTypeTypeRecyclerViewListener);
                        }
                    });

                    // The picker stays attached but is disabled when the original status is not
                    // editable.
                    failureType.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));

                    workType.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    workType.setTag(workOrderDetail.getWorkTypeId());

                    if (isContractManagementEnabled()) {
                        contractServiceTypeLabel.setVisibility(View.VISIBLE);
                        contractServiceType.setVisibility(View.VISIBLE);
                        // Both callbacks ignore the list they receive and re-read the service name
                        // from the local database. The synchronous read below fills the field
                        // right away, and a callback that fires later overwrites it.
                        Aladdin.getInstance().getApiController().getAssetController().getAssetContractServices(ActivityCrewAdminWorkOrderEdit.this, workOrderDetail.getAssetId(), new APIController.OnServerResponseListener<List<AssetContractService>>() {
                            @Override
                            public void onSuccess(List<AssetContractService> changes) {
                                AssetContractService assetContractService = DatabaseManager
                                        .getInstance(ActivityCrewAdminWorkOrderEdit.this)
                                        .getReadManager()
                                        .getContractService(workOrderDetail.getContractServiceId());
                                contractServiceType.setText(assetContractService == null ? "" : assetContractService.getServiceName());
                            }

                            @Override
                            public void onError(String error) {
                                AssetContractService assetContractService = DatabaseManager
                                        .getInstance(ActivityCrewAdminWorkOrderEdit.this)
                                        .getReadManager()
                                        .getContractService(workOrderDetail.getContractServiceId());
                                contractServiceType.setText(assetContractService == null ? "" : assetContractService.getServiceName());
                            }
                        });
                        AssetContractService assetContractService = DatabaseManager
                                .getInstance(ActivityCrewAdminWorkOrderEdit.this)
                                .getReadManager()
                                .getContractService(workOrderDetail.getContractServiceId());
                        // An unknown contract service id leaves the field empty instead of
                        // failing.
                        contractServiceType.setText(assetContractService == null ? "" : assetContractService.getServiceName());
                    } else {
                        contractServiceTypeLabel.setVisibility(View.GONE);
                        contractServiceType.setVisibility(View.GONE);
                    }

                    scheduledDate.setText(workOrderDetail.getScheduledDateString() == null || workOrderDetail.getScheduledDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getScheduledDateString());

                    if (personnel.getLayoutManager() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        personnel.setLayoutManager(layoutManager);
                    }
                    if (personnel.getAdapter() == null) {
                        AdapterWorkOrderAllocatedPersonnel adapterWorkOrderAllocatedPersonnel = new AdapterWorkOrderAllocatedPersonnel(ActivityCrewAdminWorkOrderEdit.this, user);
                        personnel.setAdapter(adapterWorkOrderAllocatedPersonnel);
                    }
                    // The allocated personnel list is pushed into the adapter on every populate.
                    // The adapter is created only once, so the notify below always has a target.
                    if (personnel.getAdapter() != null && personnel.getAdapter() instanceof AdapterWorkOrderAllocatedPersonnel) {
                        ((AdapterWorkOrderAllocatedPersonnel) personnel.getAdapter()).setPersonnelList(workOrderDetail.getPersonnelList());
                    }

                    // The adapter was created above if it was missing, so it is never null here.
                    personnel.getAdapter().notifyDataSetChanged();
                    priority.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
                    estimatedTime.setText(workOrderDetail.getEstimatedTime() == null || workOrderDetail.getEstimatedTime().equalsIgnoreCase("null") ? "" : workOrderDetail.getEstimatedTime());
                    updateUIWorkStatus();

                    // A single horizontal layout manager for attachments is kept for the whole
                    // activity.
                    if (null == layoutManager) {
                        layoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        attachments.setLayoutManager(layoutManager);
                    }

                    if (null == adapterAttachments) {
                        // "workorder-attachment" is the same container name used for the signature
                        // lookup on position 1.
                        adapterAttachments = new AdapterAttachments(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderId);
                        adapterAttachments.setRecyclerViewListener(ActivityCrewAdminWorkOrderEdit.this);
                        attachments.setAdapter(adapterAttachments);
                    }

                    // The attachment list is refreshed on every populate, while the adapter itself
                    // is created once.
                    adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
                    adapterAttachments.notifyDataSetChanged();
                    email.setText(workOrderDetail.getEmail() == null || workOrderDetail.getEmail().equalsIgnoreCase("null") ? "" : workOrderDetail.getEmail());
                    instruction.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    viewInstruction.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    attachments.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    addAttachments.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    notes.addTextChangedListener(notesTextWatcher);
                    workOrderHistory.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);

                    // These lists are created only once, so parts already picked survive when the
                    // page is populated again. The suggestion adapter below is rebuilt every time
                    // over the same list.
                    if (ActivityCrewAdminWorkOrderEdit.this.sparePartList == null) {
                        ActivityCrewAdminWorkOrderEdit.this.sparePartList = new RealmList<>();
                    }

                    if (ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList == null) {
                        ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList = new ArrayList<>();
                    }

                    // The manager and suggestion adapter are rebuilt on each populate over the
                    // shared sparePartAutoCompleteList.
                    layoutManagerSpareparts = new LinearLayoutManager(mActivity);
                    layoutManagerSpareparts.setOrientation(RecyclerView.VERTICAL);
                    recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);
                    sparePartsAdapter = new AdapterSparePartSuggestions(mActivity, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder holder, WorkOrderSparePart object) {

                            // The activity's own TextWatcher is removed before the field is
                            // cleared. Without this, setText("") would fire the spare-part search
                            // again. It is re-attached at the end whether or not a part was added.
                            setSparePartAutoListUi(false);
                            spareParts.removeTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);
                            if (null == sparePartList)
                                sparePartList = new RealmList<>();


                            WorkOrderSparePart workOrderSparePart = null;

                            // The tapped position is checked against the current suggestion list.
                            // A position left over from an older list adds nothing.
                            if (ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList != null && ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList.size() > position) {
                                workOrderSparePart = ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList.get(position);
                            }

                            if (null != workOrderSparePart) {
                                // Nothing here removes duplicates. Picking the same suggestion
                                // twice adds it twice to sparePartList.
                                sparePartList.add(workOrderSparePart);
                                spareParts.setText("");
                                hideKeyboard();
                                populateSpareParts(sparePartList, sparePartsParent, null);
                            }
                            spareParts.addTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);
                        }
                    });
                    // This replaces the previous suggestion adapter on each populate.
                    recyclerViewSpareparts.setAdapter(sparePartsAdapter);
                    populateSpareParts(sparePartList, sparePartsParent, null);
                    spareParts.addTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);

                    // Runs after every view field for this position has been assigned.
                    setViewState(workOrderDetailOriginal.getWorkStatusId());


                    // Travel timer of the current user
                    BinRespAllocatedPersonalTravelList currentPersonal = null;
                    if (workOrderDetail != null && workOrderDetail.getBinRespStartStopTraveTimeRealmList() != null && workOrderDetail.getBinRespStartStopTraveTimeRealmList().size() > 0) {
                        for (BinRespAllocatedPersonalTravelList personal : workOrderDetail.getBinRespStartStopTraveTimeRealmList()) {
                            // The first entry whose personal id matches the signed-in user wins.
                            // Any later entries for the same person are ignored.
                            if (personal.getPersonalId() == user.getPersonalId()) {
                                currentPersonal = personal;
                                break;
                            }
                        }
                    }
                    if(currentPersonal != null) {
                        // A travel entry is treated as running only when it has a start time and
                        // no end time. Any entry that has an end time is treated as paused, even
                        // if it also has a start time.
                        if (!Validator.isNullEmpty(currentPersonal.getStartTime()) &&
                                Validator.isNullEmpty(currentPersonal.getEndTime())) {
                            running = true;
                        }else{
                            running = false;
                        }

                        if (running) {
                            try {
                                // The start string is parsed with the shared
                                // TRAVEL_DATE_TIME_FORMAT and compared with the device clock, so
                                // both must describe the same instant scale. Both values are
                                // converted to whole epoch seconds before they are subtracted.
                                startTravelTime = Constants.TRAVEL_DATE_TIME_FORMAT.parse(currentPersonal.getStartTime()).getTime();
                                startTravelTime = TimeUnit.MILLISECONDS.toSeconds(startTravelTime); // to secs
                                workOrderTravelHistoryId = currentPersonal.getWorkOrderTravelHistoryId();
                                btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_complete);
                                long currentTimeInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                Log.e("TIME", "currentTimeInSec - " + currentTimeInSec);

                                // Elapsed travel time is the total stored on the server plus the
                                // time since the open start. For example, a stored total of 600 s
                                // with a start at 10:00:00 and now 10:05:00 gives 600 + 300 = 900
                                // s. The sum is narrowed to int.
                                seconds = (int) (currentPersonal.getTotalTimeInSeconds() + (currentTimeInSec - startTravelTime)); // prev time + (current - start)


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A paused entry shows the time it has already used, and 0 marks that
                            // there is no open travel record.
                            startTravelTime = 0;
                            workOrderTravelHistoryId = 0;
                            btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_start);
                            seconds = currentPersonal.getTotalTimeInSeconds(); // previously paused, show the time already consumed
                        }
                    } else {
                        // When the user has no travel entry, only the label is reset. The seconds,
                        // running and startTravelTime fields keep their earlier values.
                        Log.e("Travel Time", "startTravelTime = 0 ");
                        Chronometer_TravelDuration.setText("00:00:00");

                    }




                    btnTravelTimeStartStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starting or stopping travel requires a connection. While the
                            // work-order timer has started, travel cannot be toggled at all.
                            if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                                if (isWOTimeStarted) {
                                    AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order is In-progress, can not Start.");
                                } else {
                                    // Starting passes 0 so a new travel record is created.
                                    // Stopping passes the id of the open record. The icon and
                                    // title change before the request is made.
                                    if (!running) {
                                        if (!isWOTimeStarted) {
                                            btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_complete);
                                            // The title view is looked up from the activity, not
                                            // the page.
                                            TextView txtTitleStartStopTravel = (TextView) findViewById(R.id.txtTitleStartStopTravel);
                                            txtTitleStartStopTravel.setText(getString(R.string.stop_travel));
                                            callApiToSaveTravelTime(0);
                                        }
                                    } else {
                                        btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_start);
                                        TextView txtTitleStartStopTravel = (TextView) findViewById(R.id.txtTitleStartStopTravel);
                                        txtTitleStartStopTravel.setText(getString(R.string.start_travel));
                                        callApiToSaveTravelTime(workOrderTravelHistoryId);
                                    }
                                }

                            } else {

                                AppUtils.showToast(mActivity, getString(R.string.no_internet));
                            }

                        }
                    });

                    // Work order timer of the current user's allocation
                    WorkOrderAllocatedPersonnel personalTravelInfo = null;
                    if (workOrderDetail != null && workOrderDetail.getPersonnelList() != null && workOrderDetail.getPersonnelList().size() > 0) {
                        for (WorkOrderAllocatedPersonnel personal : workOrderDetail.getPersonnelList()) {
                            // Personnel entries are matched on getPersonnelId against the user's
                            // personal id, not the user id. The first match wins.
                            if (personal.getPersonnelId() == user.getPersonalId()) {
                                personalTravelInfo = personal;
                                break;
                            }
                        }
                    }
                    if(personalTravelInfo != null) {
                        // runningWO comes from the allocation's start status.
                        runningWO = isWoInProgress(personalTravelInfo.getStartStatus());

                        Log.e("TIMER WO", "runningWO - " + runningWO);

                        if (runningWO) {
                            try {
                                startWOTime = Constants.TRAVEL_DATE_TIME_FORMAT.parse(personalTravelInfo.getStartDate()).getTime();
                                startWOTime = TimeUnit.MILLISECONDS.toSeconds(startWOTime);// to secs
                                Log.e("TIMER WO", "startWOTime Secs - " + startWOTime);

                                long currentTimeInSec = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis());

                                Log.e("TIMER WO", "currentTimeInSec secs - " + currentTimeInSec);
                                // This uses the same formula as the travel timer. A stored total
                                // of 1200 s with a start 90 s ago gives secondsWO = 1290. Calendar
                                // and System.currentTimeMillis share the same epoch, so either
                                // source of "now" gives the same result.
                                secondsWO = (int) (personalTravelInfo.getTotalTimeInSeconds() + (currentTimeInSec - startWOTime)); // prev time + (current - start)


                                Log.e("TIMER WO", "TotalTimeInSeconds secs - " + personalTravelInfo.getTotalTimeInSeconds());
                                Log.e("TIMER WO", "startWOTime secs - " + startWOTime);
                                Log.e("TIMER WO", "(currentTimeInSec-startWOTime) secs - " + (currentTimeInSec - startWOTime));
                                Log.e("TIMER WO", "secondsWO secs - " + secondsWO);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A paused allocation shows the time it has already used.
                            startWOTime = 0;
                            secondsWO = personalTravelInfo.getTotalTimeInSeconds();// previously paused, show the time already consumed
                            Log.e("TIMER WO", "TotalTimeInSeconds secs - " + secondsWO);
                        }
                    } else {
                        // When the user has no allocation, only the label is reset. secondsWO and
                        // runningWO keep their earlier values.
                        Log.e("WODuration Time", "WODuration = 0 ");
                        Chronometer_WODuration.setText("00:00:00");

                    }

                    // Travel time is blocked for Preventative Maintenance work orders unless the options allow it
                    if (workOrderDetail != null && workOrderDetail.getWorkType().equalsIgnoreCase("PreventativeMaintenance") && getConfiguration() != null){

                        boolean showTravelTime = Utils.isTravelTimeToDisplayInPmWorkOrder(getConfiguration().isCaptureWorkOrderTravelTime(),getConfiguration().isSkipTravelTimeInPM());

                        if(showTravelTime){
                            view.findViewById(R.id.llTravelTimeParent).setVisibility(View.VISIBLE);
                            btn_travel_time_history.setVisibility(View.VISIBLE);

                            estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
                            // The plain estimated-travel text stays hidden even though its text is
                            // set. The estimate is shown and edited through the day/hour/minute
                            // blocks in llTravelUiBlock.
                            estimatedTimeTravel.setVisibility(View.GONE);
                            llTravelUiBlock.setVisibility(View.VISIBLE);
                            estimatedTimeLabelTravel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_estimated_travel_time_label)));
                            estimatedTimeTravel.setText(workOrderDetail.getEstimatedTravelTimeMinutes()+"");
                        }else {
                            view.findViewById(R.id.llTravelTimeParent).setVisibility(View.GONE);
                            btn_travel_time_history.setVisibility(View.GONE);

                            estimatedTimeLabelTravel.setVisibility(View.GONE);
                            estimatedTimeTravel.setVisibility(View.GONE);
                            llTravelUiBlock.setVisibility(View.GONE);
                        }

                    }else if (getConfiguration() != null && getConfiguration().isCaptureWorkOrderTravelTime()) {
                        // Same layout as the preventive-maintenance case when travel time is
                        // shown.
                        view.findViewById(R.id.llTravelTimeParent).setVisibility(View.VISIBLE);

                        btn_travel_time_history.setVisibility(View.VISIBLE);

                        estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
                        estimatedTimeTravel.setVisibility(View.GONE);
                        llTravelUiBlock.setVisibility(View.VISIBLE);
                        estimatedTimeLabelTravel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_estimated_travel_time_label)));
                        estimatedTimeTravel.setText(workOrderDetail.getEstimatedTravelTimeMinutes()+"");
                    }else{
                        view.findViewById(R.id.llTravelTimeParent).setVisibility(View.GONE);
                        btn_travel_time_history.setVisibility(View.GONE);

                        estimatedTimeLabelTravel.setVisibility(View.GONE);
                        estimatedTimeTravel.setVisibility(View.GONE);
                        llTravelUiBlock.setVisibility(View.GONE);
                    }
                    btn_travel_time_history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // History is requested by the work order id, not by the travel record
                            // id.
                            showTravelWorkOrderHistory(workOrderId);
                        }
                    });

                    btnGenerateReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Once a report name is known, later taps go straight to performReport
                            // without asking the server again.
                            if (!Validator.isNullEmpty(mAzureFileName))
                                performReport();
                            else {
                                // Every exit of the request chain below hides this dialog: empty
                                // name, local file found, download success, download failure and
                                // request error. Keep it that way when adding branches.
                                showProgressDialog(getString(R.string.progressing), false);
                                Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderServiceReport(mActivity, workOrderId, user.getUserId(), new APIController.OnServerResponseListener<String>() {
                                    @Override
                                    public void onSuccess(String azureFileName) {
                                        // The name is stored even when it is empty. An empty name
                                        // still counts as missing, so the next tap asks the server
                                        // again.
                                        mAzureFileName = azureFileName;
                                        if (Validator.isNullEmpty(mAzureFileName)) {
                                            hideProgressDialog();
                                            AppUtils.showToast(mActivity, "No Name Report Available");
                                        } else {
                                            File report = FileUtils.getAttachmentFile(mActivity,
                                                    "report-attachment",
                                                    workOrderId,
                                                    mAzureFileName);
                                            // A report already on disk under "report-attachment"
                                            // for this work order is shared directly. Otherwise it
                                            // is downloaded first and then handed to
                                            // performReport.
                                            if (report.exists()) {
                                                hideProgressDialog();
                                                ShareUtils.sharePdf(mActivity, report, report.getName());
                                            } else {
                                                Aladdin.getInstance()
                                                        .getApiController()
                                                        .getAttachmentController()
                                                        .downloadReport(
                                                                mActivity,
                                                                "report-attachment",
                                                                workOrderId,
                                                                mAzureFileName,
                                                                new APIController.OnServerResponseListener<Boolean>() {
                                                                    @Override
                                                                    public void onSuccess(Boolean object) {
                                                                        hideProgressDialog();
                                                                        // false from the download is reported as a failed
                                                                        // report, while an error reports the server message.
                                                                        if (object)
                                                                            performReport();
                                                                        else
                                                                            AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, getString(R.string.failed_to_load_generate_report));
                                                                    }

                                                                    @Override
                                                                    public void onError(String message) {
                                                                        hideProgressDialog();
                                                                        AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, message);
                                                                    }
                                                                });
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        hideProgressDialog();
                                        AppUtils.showToast(mActivity, message);
                                    }
                                });
                            }

                        }
                    });

                    // Runs after both timers' seconds have been computed.
                    setTimerUI(ConnectionDetector.isConnectedToInternet(mActivity));
                    break;
                case 1:
                    sendAnalyticsHit("Work Order Details Completion Form");

                    // Position 1 reassigns alert, workOrderNumber and location to its own views.
                    // After this runs, those fields no longer refer to the position 0 views.
                    alert = view.findViewById(R.id.alert);
                    workOrderNumber = view.findViewById(R.id.work_order_number);
                    nameInCharge = view.findViewById(R.id.name_of_in_charge);
                    location = view.findViewById(R.id.location);
                    contactNo = view.findViewById(R.id.phone_number);
                    remarks = view.findViewById(R.id.remarks);

                    setDynamicUIPage2(view);
                    SignaturePad signaturePad = view.findViewById(R.id.signature_pad);

                    alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);
                    alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId()).getName());
                    workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());
                    location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());

                    if (workOrderDetail.getAttachments() != null) {
                        for (Attachment attachment : workOrderDetail.getAttachments()) {
                            // A signature is any attachment whose display or stored name contains
                            // "SIGNATURE_". The file is looked up first under the display name,
                            // then under the stored name.
                            if (attachment.getAttachmentName().contains("SIGNATURE_") || attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
                                File signature = FileUtils.getAttachmentFile(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentName());
                                if (!signature.exists()) {
                                    signature = FileUtils.getAttachmentFile(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentAzureName());
                                }
                                if (signature.exists()) {
                                    // decodeFile returns null for unreadable files, and those are
                                    // skipped. When several signatures decode, the last one drawn
                                    // stays on the pad.
                                    Bitmap bitmap = BitmapFactory.decodeFile(signature.getPath());
                                    if (bitmap != null)
                                        signaturePad.setSignatureBitmap(bitmap);
                                }
                            }
                        }
                    }
                    // The completion fields use the same original-status rule as the alert. Their
                    // text is filled in whether or not they are enabled.
                    signaturePad.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    nameInCharge.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    contactNo.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    remarks.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    nameInCharge.setText(workOrderDetail.getWoCompletionNameInCharge());
                    contactNo.setText(workOrderDetail.getWoCompletionContactNo());
                    // Completion values come straight from the work order and are set after the
                    // fields are enabled or disabled.
                    remarks.setText(workOrderDetail.getWoCompletionRemarks());


                    break;
            }
        }

        /**
         * Pages are keyed by their own View, so a page and its key are the same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The removed page's views stay referenced by the activity fields until that position
            // is populated again.
            collection.removeView((View) view);
        }

    }

    /**
     * Plain int codes for a personnel start status: 1 start, 2 on hold, 3 complete.
     */
    public interface START_STATUS {
        int START = 1, ON_HOLD = 2, COMPLETE = 3;
    }


}
