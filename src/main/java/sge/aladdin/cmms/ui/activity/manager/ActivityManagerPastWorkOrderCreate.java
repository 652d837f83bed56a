/*
 * Records a work order for work that has already been done, then queues it with DataUploadService.
 * The form gathers description, problem, asset, failure type, work type, executed date, personnel,
 * times, spare parts and attachments into one shared WorkOrderDetail. It can be prefilled from a
 * work request, held in the static workRequestDetail, and then from a pre-inspection work order;
 * the pre-inspection data is applied last. Bottom-sheet listeners, pickers and server callbacks
 * write into workOrderDetail and mirror the value into a view, often as a view tag that
 * createWorkOrder() reads back. Saving runs createWorkOrder() through validation, an optional work
 * request update, a contract service lookup and a number check before createWorkOrder(double)
 * queues the upload.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.SimpleInteger;
import sge.aladdin.cmms.database.entity.realm.SimpleString;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.services.DataUploadService;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterFailureType;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterParameterEditable;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.adapters.AdapterSparePartSuggestions;
import sge.aladdin.cmms.ui.adapters.AdapterWoDescription;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.dialog.CreateWorkTypeDialog;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * Activity that is its own click listener, date-time receiver, attachment row listener and image
 * picker receiver, so those callbacks arrive in this instance and update workOrderDetail. Helpers
 * it calls but does not declare, such as hideBottomSheet(), getConfiguration(), user and the
 * attachment methods, are inherited from BaseActivity.
 */
public class ActivityManagerPastWorkOrderCreate extends BaseActivity implements View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    private NestedScrollView scrollView;
    private TextView workOrderNumberLabel, workOrderNumber;
    private TextView workRequestNumberLabel, workRequestNumber;
    private RadioGroup radioGroupTaskType;
    private RadioButton radioTaskDesc;
    private RadioButton radioCompensation;
    private LinearLayout llCustomDescriptionUIBox, llWoCustomDescriptionSearch;
    private TextView txtCustomDescriptionSearch, txtUOM;
    private TextView txtQty, descriptionLabel;
    private EditText description;
    private TextView workStatus, workStatusLabel;
    private TextView problemTypeLabel;
    private TextView problemType;
    private TextView problemDescriptionLabel;
    private EditText problemDescription;
    private TextView dateTimeLabel;
    private TextView dateTime;
    private TextView assetLabel, contract, contract_label;
    private TextView asset;
    private LinearLayout llContracts;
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
    private TextView locationLabel;
    private TextView location;
    private TextView showLocation;
    private TextView instructionLabel;
    private TextView instruction;
    private Button viewInstruction;
    private TextView failureTypeLabel;
    private TextView failureType;
    private TextView workTypeLabel;
    private TextView workType;
    private ImageView workTypeCreateNew;
    private TextView contractServiceTypeLabel;
    private TextView contractServiceType;
    private TextView scheduledDateLabel;
    private TextView scheduledDate;
    private TextView personnelLabel;
    private TextView personnel;
    private Button personnelView;
    private TextView priorityLabel;
    private TextView priority;
    private TextView estimatedTimeLabel, estimatedTimeLabelTravel;
    private EditText estimatedTime, estimatedTimeTravel;
    private EditText spareParts;
    private LinearLayout sparePartsParent;
    private LinearLayout llDay, llDayTravel;
    private LinearLayout llHours, llHoursTravel;
    private LinearLayout llMinutes, llMinutesTravel;
    private TextView txtDay_estimated_time, txtDay_travel_time;
    private TextView txtHour_estimated_time, txtHour_travel_time;
    private TextView txtMin_estimated_time, txtMin_travel_time;
    private LinearLayout llTravelUiBlock;
    private TextView emailLabel;
    private EditText email;
    private TextView sparePartsLabel;
    private RecyclerView attachments;
    private LinearLayoutManager layoutManager, layoutManagerSpareparts;
    private AdapterAttachments adapterAttachments;
    private Button addAttachments;
    private Activity mContext;
    private RecyclerView recyclerViewSpareparts;
    private AdapterSparePartSuggestions sparePartsAdapter;
    /**
     * Blocks a second save while one is pending. Being static, it is shared by every instance of
     * this screen. The create menu action sets it, and the handled failure paths of the save chain
     * set it back to false, as does the OK button of the final dialog.
     */
    private static boolean creating;
    /**
     * Id of the order being built. It starts at 0 and is not reassigned in this class; it is used
     * as the attachment folder id, the spare part lookup id and the instruction lookup id.
     */
    private int workOrderId = 0;
    /**
     * -1 means no pre-inspection order, matching the intent default read in onCreate. Only a value
     * above 0 triggers the prefill, but the value is always forwarded to the upload service as an
     * extra.
     */
    private int preInspectionWorkOrderId = -1;
    private int assetSubContractorServiceId = 0;
    private WorkOrderDetail workOrderDetail;
    /**
     * Work request this order is created from. Being public and static, it outlives the activity
     * instance and can be assigned from outside. onCreate loads it from the database only when it
     * is still null and a positive id was passed; when present, the save posts an update of it
     * before the order is created.
     */
    public static WorkRequestDetail workRequestDetail;
    /**
     * Static lists of removed attachment ids and names. They are sent with the work request update
     * and copied into new ArrayLists for the upload intent.
     */
    public static List<Integer> deletedFileIds = new ArrayList<>();
    public static List<String> deletedFileNames = new ArrayList<>();
    /**
     * Read once from configuration in onCreate. When true, no number is fetched, the number starts
     * as an empty string, and the save skips both the number fetch and checkWOnumberExist(),
     * queueing the order directly.
     */
    private boolean isGenerate_ANREI_Work_Order_Reference_No;

    /**
     * Problem type pick: stores the type id and the type's default problem description, then reads
     * the type again from the local database for its display name. A description that is null or
     * the literal text "null" in any case shows as an empty field, which createWorkOrder() rejects
     * until the user types one.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workRequestTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder holder, WorkRequestType workRequestType) {
            hideBottomSheet();
            workOrderDetail.setProblemTypeId(workRequestType.getWorkRequestTypeId());
            workOrderDetail.setProblemDescription(workRequestType.getWorkRequestTypeProblemDescription());
            problemType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            problemDescription.setText((workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription()));
        }
    };
    /**
     * Handles an asset pick from the bottom sheet. Only the first element of the array is used.
     * The asset view's tag must hold the id, because getAssetWarrantyInformation() and
     * createWorkOrder() read the asset id from that tag rather than from workOrderDetail.
     */
    private AdapterAssets.AssetListener assetListener = new AdapterAssets.AssetListener() {
        @Override
        public void onAssetsSelected(Asset[] assets) {
            hideBottomSheet();
            Asset selectedAsset = assets[0];
            workOrderDetail.setAssetId(selectedAsset.getAssetId());
            workOrderDetail.setAssetName(selectedAsset.getAssetName());
            workOrderDetail.setAssetNumber(selectedAsset.getAssetNumber());
            // A missing or literal "null" name and number become empty. The view shows "name
            // [number]" unless both are empty, so name Pump with number P-01 shows "Pump [P-01]"
            // and name Pump with no number shows "Pump []".
            String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
            String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            asset.setTag(selectedAsset.getAssetId());
            getAssetWarrantyInformation();
            // The location arrives asynchronously, so the field may fill after the spare parts
            // request below has been sent. Only the first returned record is used. Unlike
            // loadAssetLocation(), this path stores no coordinates and does not refresh the map
            // link.
            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerPastWorkOrderCreate.this, user.getCompanyId(), Integer.toString(selectedAsset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> assetSimpleDetailsList) {
                    if (assetSimpleDetailsList != null && assetSimpleDetailsList.size() > 0) {
                        AssetSimpleDetails details = assetSimpleDetailsList.get(0);
                        // Joins four location levels with " > ", treating null as empty. Example:
                        // Plant, Block A, null, null gives "Plant > Block A >  > "; the loop below
                        // cuts at the last ">" twice and leaves "Plant > Block A " with one
                        // trailing space. Empty middle levels stay, so Plant, null, Room 3, null
                        // ends as "Plant >  > Room 3 ". Four null levels end as an empty string.
                        String location = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) +
                                " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) +
                                " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) +
                                " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                        // Drop trailing separators left by empty location levels
                        while (location.trim().endsWith(">")) {
                            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                        }

                        workOrderDetail.setLocation(location);
                        ActivityManagerPastWorkOrderCreate.this.location.setText(location);
                    }
                }

                @Override
                public void onError(String message) {
                    // On failure the stored location is cleared, but the location view keeps
                    // whatever text it showed before.
                    workOrderDetail.setLocation("");
                }
            });

            // Replaces the spare part list with the parts returned for the new asset, so parts
            // chosen for a previous asset are dropped.
            getSpareParts(workOrderDetail.getAssetId());
        }
    };
    /**
     * Stores the picked id, then reads the display name from the local database by that id. The
     * tag set last is what createWorkOrder() checks when the failure type is mandatory.
     */
    private RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> failureTypeTypeRecyclerViewListener = new RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType>() {
        @Override
        public void onItemClick(int position, View view, AdapterFailureType.ViewHolder holder, FailureType failureType) {
            hideBottomSheet();
            workOrderDetail.setFailureTypeId(failureType.getFailureTypeId());
            FailureType failureType1 = DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (ActivityManagerPastWorkOrderCreate.this.failureType != null) {
                ActivityManagerPastWorkOrderCreate.this.failureType.setText(failureType1.getFailureType());
            }
            ActivityManagerPastWorkOrderCreate.this.failureType.setTag(failureType.getFailureTypeId());
        }
    };
    /**
     * One listener serves three taps on a work type row, told apart by the tapped view's id: the
     * edit icon opens CreateWorkTypeDialog with the type's id and name, the delete icon asks for
     * confirmation, and any other view selects the type. The sheet is hidden first in every case.
     */
    private RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> workOrderTypeRecyclerViewListener = new RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameterEditable.ViewHolder holder, Parameter workOrderT) {
            hideBottomSheet();

            switch (view.getId()) {
                case R.id.parameter_edit:
                    CreateWorkTypeDialog.getInstance(ActivityManagerPastWorkOrderCreate.this).showDialog(user.getUserId(), user.getCompanyId(), workOrderT.getId(), workOrderT.getName());
                    break;

                case R.id.parameter_delete:

                    new AlertDialog.Builder(ActivityManagerPastWorkOrderCreate.this)
                            .setMessage("Remove \"" + workOrderT.getName() + "\" from list of Work Types?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    // The local row is deleted whether the server call succeeds or
                                    // fails, and in both cases the work type list is fetched again
                                    // from the server; on failure the server message is also shown
                                    // as a toast.
                                    Aladdin.getInstance().getApiController().getMiscellaneousController().deleteWorkOrderType(ActivityManagerPastWorkOrderCreate.this, workOrderT.getId(), new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean response) {
                                            DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getWriteManager().delete(workOrderT);
                                            Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerPastWorkOrderCreate.this, user.getCompanyId(), null);
                                        }

                                        @Override
                                        public void onError(String message) {
                                            DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getWriteManager().delete(workOrderT);
                                            AppUtils.showToast(ActivityManagerPastWorkOrderCreate.this, message);
                                            Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerPastWorkOrderCreate.this, user.getCompanyId(), null);
                                        }
                                    });
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel reopens the work type list, with inspection filtering on when
                            // any of the three inspection modes is configured.
                            showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder(), getConfiguration().isCanCreateWorkOrderTypes(), workOrderTypeRecyclerViewListener);
                        }
                    }).show();
                    break;

                default:
                    // Selecting stores the id and shows the name read from the WORK_ORDER_TYPE
                    // parameters in the local database; the tag set here is what createWorkOrder()
                    // validates.
                    workOrderDetail.setWorkTypeId(workOrderT.getId());
                    ActivityManagerPastWorkOrderCreate.this.workType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    ActivityManagerPastWorkOrderCreate.this.workType.setTag(workOrderT.getId());
                    break;

            }
        }
    };
    /**
     * The sheet returns an Object array: index 0 holds the Personnel records and index 1 the
     * chosen ids. The selection replaces the previous one, since both id and name lists are
     * reinitialised, then filled in the order of the chosen ids. An id with no matching record is
     * skipped, and an id listed twice is added twice.
     */
    private RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> personnelRecyclerViewListener = new RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]>() {
        @Override
        public void onItemClick(int position, View view, AdapterPersonnel.ViewHolder holder, Object[] item) {
            hideBottomSheet();
            List<Personnel> personnels = (List<Personnel>) item[0];
            List<Integer> personnelIds = (List<Integer>) item[1];
            workOrderDetail.initPersonnelIds();
            workOrderDetail.initPersonnelNames();
            for (int personnelId : personnelIds) {
                for (Personnel personnel : personnels) {
                    if (personnel.getPersonnelId() == personnelId) {
                        workOrderDetail.addPersonnelId(personnel.getPersonnelId());
                        workOrderDetail.addPersonnelName(personnel.getPersonnelName());
                        break;
                    }
                }
            }

            // Builds one line per stored name, each starting with a bullet and two spaces and
            // ending in a newline; trim() then drops the final newline, so two names give two
            // lines with no blank line after them.
            String persons = "";
            if (workOrderDetail.getPersonnelListNames() != null) {
                for (SimpleString name : workOrderDetail.getPersonnelListNames()) {
                    persons += "\u2022 " + " " + name.getString() + "\n";
                }
            }
            personnel.setText(persons.trim());
        }
    };
    /**
     * Stores the priority id, shows its name from the WORK_ORDER_PRIORITY parameters and keeps the
     * id in the view tag.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder, Parameter parameter) {
            hideBottomSheet();
            workOrderDetail.setPriorityId(parameter.getId());
            priority.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
            priority.setTag(parameter.getId());
        }
    };
    /**
     * Contract id from the intent extra "contract_id", 0 when absent. When the asset's contract
     * list arrives, a contract with this id is preselected.
     */
    private int contractId;
    /**
     * Active contracts of the current asset, refilled in place by getAssetContracts() and offered
     * by the contract drop-down.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    private AssetContract assetContractSelected;
    /**
     * Keeps the chosen contract object and writes its id into workOrderDetail; the view shows the
     * contract title.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View view, AdapterContract.ViewHolder holder, AssetContract contactData) {
            hideBottomSheet();
            assetContractSelected = contactData;
            workOrderDetail.setContractId(assetContractSelected.getContractId());
            contract.setText(assetContractSelected.getTitle());
        }
    };
    /**
     * sparePartList holds the parts attached to this order and is sent with the upload.
     * sparePartAutoCompleteList holds the current search suggestions and is the list the
     * suggestion adapter was built on, so it is cleared and refilled in place.
     */
    private List<WorkOrderSparePart> sparePartList, sparePartAutoCompleteList;
    private BinRespWoDesc binRespWoDesc = null;
    /**
     * listWoDescTemp caches every description entry fetched from the server; listWoDesc is the
     * subset whose type of work equals taskType, rebuilt each time the drop-down opens.
     */
    private List<BinRespWoDesc> listWoDescTemp = new ArrayList<>();
    private List<BinRespWoDesc> listWoDesc = new ArrayList<>();
    /**
     * Fills the description, unit and quantity fields from the picked entry, showing " - " for a
     * missing value, then overwrites the order description with R.string.desc_format applied to
     * the three trimmed texts. Trimming turns a placeholder into "-", so a missing unit appears as
     * "-" inside the description.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener = new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
        @Override
        public void onItemClick(int position, View view, AdapterWoDescription.ViewHolder holder, BinRespWoDesc contactData) {
            hideBottomSheet();
            binRespWoDesc = contactData;
            txtCustomDescriptionSearch.setText(Validator.isNullEmpty(binRespWoDesc.getDescription()) ? " - " : binRespWoDesc.getDescription());
            txtUOM.setText(Validator.isNullEmpty(binRespWoDesc.getUom()) ? " - " : binRespWoDesc.getUom());
            txtQty.setText(!Validator.isNullEmpty(binRespWoDesc.getQuantity()) ? binRespWoDesc.getQuantity() : " - ");
            description.setText(String.format(getString(R.string.desc_format), txtCustomDescriptionSearch.getText().toString().trim(), txtUOM.getText().toString().trim(), txtQty.getText().toString().trim()));

        }
    };
    /**
     * Timer and task are recreated on every resume, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer currentTimer;
    private TimerTask currentTimerTask;
    /**
     * The Timer thread must not touch views, so it only sends an empty message. This Handler,
     * created without a Looper argument on the thread that builds the activity, handles it there
     * and sets the date-time field to the current moment each second.
     */
    private final Handler currentTimerUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dateTime != null) {
                dateTime.setText(Constants.CREATED_DATE_FORMAT.format(Calendar.getInstance().getTime()));
            }
        }
    };

    /**
     * Builds the form in a fixed order: a fresh WorkOrderDetail first, because findViews() reads
     * its times; then views, listeners and colours; then the number; then the work request prefill
     * and finally the pre-inspection prefill, so the latter wins where both set a field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_work_order_create);
        mContext = this;
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.past_wo));

        workOrderDetail = new WorkOrderDetail();
        workOrderDetail.setWorkOrderId(workOrderId);
        // Missing extras fall back to -1 for ids and an empty string for the number, so later
        // checks only need a test for above 0 and isEmpty().
        int workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
        String wrNumber = getIntent().getStringExtra("extra_work_order_number");
        if (wrNumber == null) {
            wrNumber = "";
        }
        preInspectionWorkOrderId = getIntent().getIntExtra("extra_pre_inspection_work_order_id", -1);
        isGenerate_ANREI_Work_Order_Reference_No = getConfiguration().isGenerate_ANREI_Work_Order_Reference_No();
        // getInt is only called when the key exists, leaving contractId at 0 otherwise.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("contract_id")) {
            contractId = getIntent().getExtras().getInt("contract_id");
        }

        findViews();
        initViews();
        setDynamicUi();
        // Without the reference number flag a number is requested from the server at once and
        // shown when it arrives; with it the number stays empty.
        if (!isGenerate_ANREI_Work_Order_Reference_No) {
            generateWorkOrderNumber(false);
        } else {
            workOrderDetail.setWorkOrderNumber("");
        }

        // A work request already held in the static field is used as it is; the database is read
        // only when the field is empty and a positive id was passed.
        if (workRequestId > 0 && workRequestDetail == null) {
            workRequestDetail = DatabaseManager.getInstance(this).getReadManager().getWorkRequestDetails(workRequestId);
        }

        if (workRequestDetail != null) {
            workOrderDetail.setWorkRequestId(workRequestId);
            workOrderDetail.setWorkRequestNumber(wrNumber);
            workRequestNumberLabel.setVisibility(View.VISIBLE);
            workRequestNumber.setText(wrNumber);
            // An empty number hides both the label and the value even though a request is linked.
            workRequestNumberLabel.setVisibility(wrNumber.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setVisibility(wrNumber.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setText(wrNumber);

            // The request's work type id becomes the order's problem type, and its problem
            // description is copied over, shown as empty when null or the literal "null".
            workOrderDetail.setProblemTypeId(workRequestDetail.getWorkTypeId());
            workOrderDetail.setProblemDescription(workRequestDetail.getProblemDescription());
            problemType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            problemDescription.setText((workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription()));

            // Asset data from the request is shown the same way as after a manual pick, and the
            // tag is set before getAssetWarrantyInformation(), which reads the id from it.
            workOrderDetail.setAssetId(workRequestDetail.getAssetId());
            workOrderDetail.setAssetName(workRequestDetail.getAssetName());
            workOrderDetail.setAssetNumber(workRequestDetail.getAssetNumber());
            String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
            String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            asset.setTag(workOrderDetail.getAssetId());
            getAssetWarrantyInformation();

            // Same location lookup and trimming as in assetListener; only the location text is
            // filled, not the coordinates.
            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), Integer.toString(workOrderDetail.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> assetSimpleDetailsList) {
                    if (assetSimpleDetailsList != null && assetSimpleDetailsList.size() > 0) {
                        AssetSimpleDetails details = assetSimpleDetailsList.get(0);
                        String location = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) +
                                " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) +
                                " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) +
                                " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                        // Drop trailing separators left by empty location levels
                        while (location.trim().endsWith(">")) {
                            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                        }

                        workOrderDetail.setLocation(location);
                        ActivityManagerPastWorkOrderCreate.this.location.setText(location);
                    }
                }

                @Override
                public void onError(String message) {
                    workOrderDetail.setLocation("");
                }
            });
            // The request's email is copied as the order's contact email and shown for editing;
            // the save reads it back from the field.
            workOrderDetail.setEmail(workRequestDetail.getEmail());
            email.setText(workOrderDetail.getEmail());

            // Each request attachment is looked up in the request's local attachment folder, first
            // under getAttachmentName() and then under getAttachmentAzureName(). Only a file found
            // on disk is added to this order; one missing under both names is skipped without a
            // message.
            for (Attachment attachment : workRequestDetail.getAttachments()) {
                File file = FileUtils.getAttachmentFile(this, "workrequest-attachment", workRequestId, attachment.getAttachmentName());
                if (!file.exists()) {
                    file = FileUtils.getAttachmentFile(this, "workrequest-attachment", workRequestId, attachment.getAttachmentAzureName());
                }
                if (file.exists()) {
                    addNewAttachment(attachment, file.getAbsolutePath(), workOrderDetail, adapterAttachments);
                }
            }

        } else {
            workRequestNumberLabel.setVisibility(View.GONE);
            workRequestNumber.setVisibility(View.GONE);
            workRequestNumber.setText("");
        }
        // These run whether or not a request record was found, so an id or number from the intent
        // is still stored on the order. The number row becomes visible only when both a positive
        // id and a non-blank number are present.
        if (workRequestId > 0) {
            workOrderDetail.setWorkRequestId(workRequestId);
        }
        if (!wrNumber.trim().isEmpty()) {
            workOrderDetail.setWorkRequestNumber(wrNumber.trim());
        }
        if (workOrderDetail.getWorkRequestId() > 0 && workOrderDetail.getWorkRequestNumber() != null && !workOrderDetail.getWorkRequestNumber().trim().isEmpty()) {
            workRequestNumberLabel.setVisibility(View.VISIBLE);
            workRequestNumber.setVisibility(View.VISIBLE);
            workRequestNumber.setText(wrNumber);
        }
        // Copies problem, description, asset, failure type, priority and email from the
        // pre-inspection order stored locally. Values set here replace those taken from the work
        // request; nothing is copied when the record is missing.
        if (preInspectionWorkOrderId > 0) {
            WorkOrderDetail preInspectionWoDetails = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(preInspectionWorkOrderId);
            if (preInspectionWoDetails != null) {
                workOrderDetail.setProblemTypeId(preInspectionWoDetails.getProblemTypeId());
                workOrderDetail.setProblemDescription(preInspectionWoDetails.getProblemDescription());
                workOrderDetail.setDescription(preInspectionWoDetails.getDescription());
                description.setText(workOrderDetail.getDescription());
                problemType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderCreate.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
                problemDescription.setText((workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription()));
                workOrderDetail.setAssetId(preInspectionWoDetails.getAssetId());
                workOrderDetail.setAssetName(preInspectionWoDetails.getAssetName());
                workOrderDetail.setAssetNumber(preInspectionWoDetails.getAssetNumber());
                String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
                String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
                asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                asset.setTag(workOrderDetail.getAssetId());
                getAssetWarrantyInformation();

                // Same location lookup and trimming as in assetListener, for the pre-inspection
                // asset.
                Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), Integer.toString(workOrderDetail.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> assetSimpleDetailsList) {
                        if (assetSimpleDetailsList != null && assetSimpleDetailsList.size() > 0) {
                            AssetSimpleDetails details = assetSimpleDetailsList.get(0);
                            String location = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) +
                                    " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) +
                                    " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) +
                                    " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                            // Drop trailing separators left by empty location levels
                            while (location.trim().endsWith(">")) {
                                location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                            }

                            workOrderDetail.setLocation(location);
                            ActivityManagerPastWorkOrderCreate.this.location.setText(location);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        workOrderDetail.setLocation("");
                    }
                });
                // The failure type id is stored even when the local lookup finds no record; the
                // view text and tag change only when a record exists.
                workOrderDetail.setFailureTypeId(preInspectionWoDetails.getFailureTypeId());
                FailureType failureType1 = DatabaseManager.getInstance(this).getReadManager().getFailureType(preInspectionWoDetails.getFailureTypeId());
                if (failureType1 != null) {
                    failureType.setText(failureType1.getFailureType());
                    failureType.setTag(failureType1.getFailureTypeId());
                }
                // Priority id is copied and its name read from the WORK_ORDER_PRIORITY parameters;
                // the tag mirrors the id as after a manual pick.
                workOrderDetail.setPriorityId(preInspectionWoDetails.getPriorityId());
                priority.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
                priority.setTag(workOrderDetail.getPriorityId());
                workOrderDetail.setEmail(preInspectionWoDetails.getEmail());
                email.setText(workOrderDetail.getEmail());
            }
        }
        sendAnalyticsHit("Work Order Create");
    }

    /**
     * Applies colours from Preferences: the label colour to each label, a shared background and
     * text colour to each input, and tints to buttons and radio buttons. It must run after
     * findViews(), since it uses the fields that method fills and also looks some labels up by id.
     */
    private void setDynamicUi() {
        workOrderNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workRequestNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtTypeOfWork_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        radioTaskDesc.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        radioCompensation.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtCustomDescription_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtUOM_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtQty_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        descriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        problemTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        dateTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        assetLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        locationLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        instructionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        failureTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        contract_label.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        contractServiceTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        scheduledDateLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        personnelLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        priorityLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.work_status_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabelTravel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        emailLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        sparePartsLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));


        Constants.setEditTextDrawableBg(this, workOrderNumber);
        Constants.setEditTextDrawableBg(this, workRequestNumber);
        Constants.setEditTextDrawableBg(this, txtCustomDescriptionSearch);
        Constants.setEditTextDrawableBg(this, txtUOM);
        Constants.setEditTextDrawableBg(this, txtQty);
        Constants.setEditTextDrawableBg(this, description);
        Constants.setEditTextDrawableBg(this, problemType);
        Constants.setEditTextDrawableBg(this, problemDescription);
        Constants.setEditTextDrawableBg(this, dateTime);
        Constants.setEditTextDrawableBg(this, asset);
        Constants.setEditTextDrawableBg(this, location);
        Constants.setEditTextDrawableBg(this, instruction);
        Constants.setEditTextDrawableBg(this, failureType);
        Constants.setEditTextDrawableBg(this, workType);
        Constants.setEditTextDrawableBg(this, contractServiceType);
        Constants.setEditTextDrawableBg(this, contract);
        Constants.setEditTextDrawableBg(this, scheduledDate);
        Constants.setEditTextDrawableBg(this, personnel);
        Constants.setEditTextDrawableBg(this, priority);
        Constants.setEditTextDrawableBg(this, workStatus);
        Constants.setEditTextDrawableBg(this, txtHour_estimated_time);
        Constants.setEditTextDrawableBg(this, txtMin_estimated_time);
        Constants.setEditTextDrawableBg(this, txtHour_travel_time);
        Constants.setEditTextDrawableBg(this, txtMin_travel_time);
        Constants.setEditTextDrawableBg(this, email);
        Constants.setEditTextDrawableBg(this, spareParts);

        // Index 1 holds the edit text's text color
        ArrayList<Integer> color = Preferences.getInstance(this).getEditTextColor(this);
        workOrderNumber.setTextColor(color.get(1));
        workRequestNumber.setTextColor(color.get(1));
        txtCustomDescriptionSearch.setTextColor(color.get(1));
        txtUOM.setTextColor(color.get(1));
        txtQty.setTextColor(color.get(1));
        description.setTextColor(color.get(1));
        problemType.setTextColor(color.get(1));
        problemDescription.setTextColor(color.get(1));
        dateTime.setTextColor(color.get(1));
        asset.setTextColor(color.get(1));
        location.setTextColor(color.get(1));
        instruction.setTextColor(color.get(1));
        failureType.setTextColor(color.get(1));
        workType.setTextColor(color.get(1));
        contractServiceType.setTextColor(color.get(1));
        contract.setTextColor(color.get(1));
        scheduledDate.setTextColor(color.get(1));
        personnel.setTextColor(color.get(1));
        priority.setTextColor(color.get(1));
        workStatus.setTextColor(color.get(1));
        txtHour_estimated_time.setTextColor(color.get(1));
        txtHour_travel_time.setTextColor(color.get(1));
        txtMin_estimated_time.setTextColor(color.get(1));
        txtMin_travel_time.setTextColor(color.get(1));
        email.setTextColor(color.get(1));
        spareParts.setTextColor(color.get(1));

        viewInstruction.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        viewInstruction.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        personnelView.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        personnelView.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        radioTaskDesc.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this)));
        radioCompensation.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this)));
    }

    /**
     * Binds the views and sets what depends only on configuration: the status row is hidden, the
     * custom description box follows its setting, and the time fields are arranged in one of two
     * unit layouts. Must run after workOrderDetail exists, because the initial time display is
     * computed from it.
     */
    private void findViews() {
        scrollView = findViewById(R.id.scrollView);
        workStatus = findViewById(R.id.work_status);
        workStatus.setVisibility(View.GONE);
        workStatusLabel = findViewById(R.id.work_status_label);
        workStatusLabel.setVisibility(View.GONE);
        workOrderNumberLabel = findViewById(R.id.work_order_number_label);
        workOrderNumber = findViewById(R.id.work_order_number);
        workRequestNumberLabel = findViewById(R.id.work_request_number_label);
        workRequestNumber = findViewById(R.id.work_request_number);
        radioGroupTaskType = findViewById(R.id.radioGroupTaskType);
        radioTaskDesc = findViewById(R.id.radioTaskDesc);
        radioCompensation = findViewById(R.id.radioTaskCompensation);
        llCustomDescriptionUIBox = findViewById(R.id.llCustomDescriptionUIBox);
        llCustomDescriptionUIBox.setVisibility(getConfiguration().isEnable_WorkOrder_Customization_Description() ? View.VISIBLE : View.GONE);
        llWoCustomDescriptionSearch = findViewById(R.id.llWoCustomDescriptionSearch);
        txtCustomDescriptionSearch = findViewById(R.id.txtCustomDescriptionSearch);
        txtUOM = findViewById(R.id.txtUOM);
        txtQty = findViewById(R.id.txtQty);
        descriptionLabel = findViewById(R.id.description_label);
        description = findViewById(R.id.description);
        problemTypeLabel = findViewById(R.id.problem_type_label);
        problemType = findViewById(R.id.problem_type);
        problemDescriptionLabel = findViewById(R.id.problem_description_label);
        problemDescription = findViewById(R.id.problem_description);
        dateTimeLabel = findViewById(R.id.date_time_label);
        dateTime = findViewById(R.id.date_time);
        assetLabel = findViewById(R.id.asset_label);
        asset = findViewById(R.id.asset);
        llContracts = findViewById(R.id.llContracts);
        contract_label = findViewById(R.id.contract_label);
        contract = findViewById(R.id.contract);
        assetWarrantyInformationParent = findViewById(R.id.asset_warranty_information);
        assetWarrantyInformationMessage = findViewById(R.id.asset_warranty_information_message);
        assetWarrantyInformationRecyclerView = findViewById(R.id.asset_warranty_information_recyclerview);
        assetContractInformationParent = findViewById(R.id.asset_contract_information);
        assetContractInformationMessage = findViewById(R.id.asset_contract_information_message);
        assetContractInformationRecyclerView = findViewById(R.id.asset_contract_information_recyclerview);
        locationLabel = findViewById(R.id.location_label);
        location = findViewById(R.id.location);
        showLocation = findViewById(R.id.show_location_on_map);
        instructionLabel = findViewById(R.id.instruction_label);
        instruction = findViewById(R.id.instruction);
        viewInstruction = findViewById(R.id.view_instruction);
        failureTypeLabel = findViewById(R.id.failure_type_label);
        failureType = findViewById(R.id.failure_type);
        workTypeLabel = findViewById(R.id.work_type_label);
        workType = findViewById(R.id.work_type);
        workTypeCreateNew = findViewById(R.id.work_type_create_new);
        contractServiceTypeLabel = findViewById(R.id.contract_service_type_label);
        contractServiceType = findViewById(R.id.contract_service_type);
        scheduledDateLabel = findViewById(R.id.scheduled_date_label);
        scheduledDate = findViewById(R.id.scheduled_date);
        personnelLabel = findViewById(R.id.personnel_label);
        personnel = findViewById(R.id.personnel);
        personnelView = findViewById(R.id.view_personnel);
        priorityLabel = findViewById(R.id.priority_label);
        priority = findViewById(R.id.priority);
        estimatedTimeLabel = findViewById(R.id.estimated_time_label);
        estimatedTime = findViewById(R.id.estimated_time);
        llDay = findViewById(R.id.llDay);
        llHours = findViewById(R.id.llHours);
        llMinutes = findViewById(R.id.llMinutes);
        txtDay_estimated_time = findViewById(R.id.txtDay_estimated_time);
        txtHour_estimated_time = findViewById(R.id.txtHour_estimated_time);
        txtMin_estimated_time = findViewById(R.id.txtMin_estimated_time);
        llTravelUiBlock = findViewById(R.id.llTravelUiBlock);
        estimatedTimeLabelTravel = findViewById(R.id.estimated_time_label_travel);
        estimatedTimeTravel = findViewById(R.id.estimated_time_travel);
        llDayTravel = findViewById(R.id.llDayTravel);
        llHoursTravel = findViewById(R.id.llHoursTravel);
        llMinutesTravel = findViewById(R.id.llMinutesTravel);
        txtDay_travel_time = findViewById(R.id.txtDay_travel_time);
        txtHour_travel_time = findViewById(R.id.txtHour_travel_time);
        txtMin_travel_time = findViewById(R.id.txtMin_travel_time);

        estimatedTimeLabelTravel.setText(getString(R.string.wo_actual_travel_time_label));

        // With days and hours recording, the day and hour fields show and minutes hide; otherwise
        // hours and minutes show and days hide. The same choice goes to
        // Constants.setEstTimeConversion so the initial values land in the matching pair of
        // fields, and createWorkOrder() parses that same pair back.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            llDay.setVisibility(View.VISIBLE);
            llHours.setVisibility(View.VISIBLE);
            llMinutes.setVisibility(View.GONE);

            llDayTravel.setVisibility(View.VISIBLE);
            llHoursTravel.setVisibility(View.VISIBLE);
            llMinutesTravel.setVisibility(View.GONE);

            Constants.setEstTimeConversion(true, workOrderDetail.getEstimatedTime(), txtDay_estimated_time, txtHour_estimated_time, getConfiguration().isCaptureWorkOrderTravelTime(),
                    workOrderDetail.getEstimatedTravelTimeMinutes(), txtDay_travel_time, txtHour_travel_time);
        } else {
            llDay.setVisibility(View.GONE);
            llHours.setVisibility(View.VISIBLE);
            llMinutes.setVisibility(View.VISIBLE);

            llDayTravel.setVisibility(View.GONE);
            llHoursTravel.setVisibility(View.VISIBLE);
            llMinutesTravel.setVisibility(View.VISIBLE);

            Constants.setEstTimeConversion(false, workOrderDetail.getEstimatedTime(), txtHour_estimated_time, txtMin_estimated_time, getConfiguration().isCaptureWorkOrderTravelTime(),
                    workOrderDetail.getEstimatedTravelTimeMinutes(), txtHour_travel_time, txtMin_travel_time);
        }

        // Each time field opens the number sheet with a unit code, 3 for the day fields, 2 for the
        // hour fields and 1 for the minute fields, and writes the picked string straight into the
        // field. createWorkOrder() later parses these texts with Integer.parseInt.
        txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtDay_estimated_time.setText(numbers);
                    }
                });
            }
        });
        txtDay_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtDay_travel_time.setText(numbers);
                    }
                });
            }
        });
        txtHour_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtHour_estimated_time.setText(numbers);
                    }
                });
            }
        });
        txtHour_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtHour_travel_time.setText(numbers);
                    }
                });
            }
        });

        txtMin_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtMin_estimated_time.setText(numbers);
                    }
                });
            }
        });

        txtMin_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String numbers) {
                        hideBottomSheet();
                        txtMin_travel_time.setText(numbers);
                    }
                });
            }
        });

        radioGroupTaskType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // RadioGroup reports -1 when the check is cleared. findViewById then returns
                    // null, and the catch absorbs the resulting exception, leaving taskType
                    // unchanged.
                    RadioButton radioButton = group.findViewById(checkedId);
                    if (radioButton.isChecked()) {
                        // The choice compares the button text with R.string.task_description,
                        // ignoring case and outer spaces; any other checked button counts as
                        // compensation.
                        if (radioButton.getText().toString().trim().equalsIgnoreCase(getString(R.string.task_description))) {
                            taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;
                        } else {
                            taskType = Constants.WORK_TYPE.TASK_COMPENSATION;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        emailLabel = findViewById(R.id.email_label);
        email = findViewById(R.id.email);

        sparePartsLabel = findViewById(R.id.spare_parts_label);
        attachments = findViewById(R.id.recycler_view);
        addAttachments = findViewById(R.id.add_attachments);

        spareParts = findViewById(R.id.spare_parts);
        sparePartsParent = findViewById(R.id.spare_part_parent);
        recyclerViewSpareparts = findViewById(R.id.recyclerViewSpareparts);
    }

    /**
     * Sets mandatory markers on labels, routes clicks to this activity and builds the adapters for
     * the warranty, contract, attachment and spare part lists. It creates adapterAttachments, so
     * it must run before onCreate adds prefilled attachments.
     */
    private void initViews() {
        workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));
        descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));
        dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));
        assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
        setContractLabelText(isContractDropDownEnabled());
        workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));
        // Optional labels are made by removing every "*" from the string resource; mandatory ones
        // go through StringUtils.getMandatoryLabelledString.
        if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
            failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
        } else {
            failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
        }
        // Executed date and personnel labels are marked together; createWorkOrder() requires
        // personnel only under this same setting.
        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_executed_date_label)));
            personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
        } else {
            scheduledDateLabel.setText(getString(R.string.wo_executed_date_label).replace("*", ""));
            personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
        }

        // With travel capture on, only the travel label is shown and travel time is entered
        // through the travel day, hour and minute fields; the plain travel edit text stays hidden
        // either way.
        if (getConfiguration() != null && getConfiguration().isCaptureWorkOrderTravelTime()) {
            estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
            estimatedTimeTravel.setVisibility(View.GONE);
        } else {
            estimatedTimeLabelTravel.setVisibility(View.GONE);
            estimatedTimeTravel.setVisibility(View.GONE);
        }
        scheduledDate.setHint(getString(R.string.click_to_select_executed_date));
        problemType.setOnClickListener(this);
        asset.setOnClickListener(this);
        contract.setOnClickListener(this);
        llWoCustomDescriptionSearch.setOnClickListener(this);
        assetWarrantyInformationLayoutManager = new LinearLayoutManager(this);
        assetWarrantyInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)), 0, 0, ((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat))));
        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(this, null);
        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);
        assetContractInformationLayoutManager = new LinearLayoutManager(this);
        assetContractInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)), 0, 0, ((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat))));
        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(this, null);
        assetContractInformationRecyclerView.setAdapter(adapterAssetContractExtraInformation);
        instruction.setOnClickListener(this);
        viewInstruction.setOnClickListener(this);
        failureType.setOnClickListener(this);
        workType.setOnClickListener(this);

        workTypeCreateNew.setVisibility(getConfiguration().isCanCreateWorkOrderTypes() ? View.VISIBLE : View.GONE);
        workTypeCreateNew.setOnClickListener(this);

        if (isContractManagementEnabled()) {
            contractServiceTypeLabel.setVisibility(View.VISIBLE);
            contractServiceType.setVisibility(View.VISIBLE);
        } else {
            contractServiceTypeLabel.setVisibility(View.GONE);
            contractServiceType.setVisibility(View.GONE);
        }
        contractServiceType.setOnClickListener(this);
        scheduledDate.setOnClickListener(this);
        personnel.setOnClickListener(this);
        personnelView.setOnClickListener(this);
        priority.setOnClickListener(this);
        attachments.setOnClickListener(this);
        addAttachments.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachments.setLayoutManager(layoutManager);

        // Attachments live under the "workorder-attachment" folder for workOrderId, which is 0
        // here; the adapter starts from the new order's attachment list.
        adapterAttachments = new AdapterAttachments(this, "workorder-attachment", workOrderId);
        adapterAttachments.setRecyclerViewListener(this);
        attachments.setAdapter(adapterAttachments);
        adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();

        sparePartList = new ArrayList<>();
        sparePartAutoCompleteList = new ArrayList<>();
        // Each text change with non-blank text sends a new search; blank text only hides the
        // suggestions. Each response replaces the suggestion list, so it shows whichever response
        // was handled last.
        spareParts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!spareParts.getText().toString().trim().isEmpty()) {
                    getSpareParts(spareParts.getText().toString().trim());
                } else {
                    setSparePartAutoListUi(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutManagerSpareparts = new LinearLayoutManager(this);
        layoutManagerSpareparts.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);

        // A tapped suggestion is taken from sparePartAutoCompleteList by position and appended to
        // sparePartList; picking the same part twice adds it twice. Clearing the search text
        // afterwards fires the watcher with blank text, which just hides the list.
        sparePartsAdapter = new AdapterSparePartSuggestions(this, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
            @Override
            public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder holder, WorkOrderSparePart contactData) {
                setSparePartAutoListUi(false);
                if (sparePartList == null) {
                    sparePartList = new ArrayList<>();
                }
                WorkOrderSparePart selectedSparePart = null;
                if (sparePartAutoCompleteList != null && sparePartAutoCompleteList.size() > position) {
                    selectedSparePart = sparePartAutoCompleteList.get(position);
                }
                if (selectedSparePart != null) {
                    sparePartList.add(selectedSparePart);
                    spareParts.setText("");
                    hideKeyboard();
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }
            }
        });

        recyclerViewSpareparts.setAdapter(sparePartsAdapter);
    }

    private void setSparePartAutoListUi(boolean isVisible) {
        recyclerViewSpareparts.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setContractLabelText(boolean isContractDropDownEnabled) {
        if (isContractDropDownEnabled) {
            contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
        } else {
            contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
        }
    }

    /**
     * Reads the asset id from the asset view's tag, so callers set the tag first. With a positive
     * id it loads warranty details into the warranty panel and then, whether that call succeeds or
     * fails, loads contracts when the contract drop-down is enabled. Without a valid id it hides
     * the panel and empties its list.
     */
    private void getAssetWarrantyInformation() {
        if (asset.getTag() != null && asset.getTag() instanceof Integer && (Integer) asset.getTag() > 0) {
            getAssetWarrantyInformation((Integer) asset.getTag(), assetWarrantyInformationParent, assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation, new APIController.OnServerResponseListener<AssetWarranty>() {
                @Override
                public void onSuccess(AssetWarranty assetWarranty) {
                    if (isContractDropDownEnabled()) {
                        getAssetContracts((Integer) asset.getTag());
                    }
                }

                @Override
                public void onError(String message) {
                    if (isContractDropDownEnabled()) {
                        getAssetContracts((Integer) asset.getTag());
                    }
                }
            });
        } else {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    /**
     * Needs contract management enabled and a positive asset id; otherwise, and on a server error,
     * the contract panel and drop-down are hidden and the adapter's list is cleared. The response
     * map is read under the keys "AllContracts" and "ExpiredContracts".
     */
    private void getAssetContracts(int assetId) {
        if (isContractManagementEnabled() && assetId > 0) {
            getAssetContracts(assetId, new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> map) {

                    if (map.get("AllContracts").size() > 0) {
                        adapterAssetContractExtraInformation.setAssetContractList(map.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();
                        // assetContractList is refilled in place so the drop-down opened later
                        // offers the new contracts.
                        assetContractList.clear();
                        assetContractList.addAll(Objects.requireNonNull(map.get("AllContracts")));
                        llContracts.setVisibility(View.VISIBLE);

                        // A contract id from the intent is preselected only when it appears among
                        // this asset's contracts; otherwise the contract field is left as it was.
                        if (contractId > 0) {
                            for (AssetContract assetContract : assetContractList) {
                                if (assetContract.getContractId() == contractId) {
                                    workOrderDetail.setContractId(contractId);
                                    assetContractSelected = assetContract;
                                    contract.setText(assetContractSelected.getTitle());
                                    break;
                                }
                            }
                        }

                    } else {
                        llContracts.setVisibility(View.GONE);
                    }

                    // Expired contracts are shown separately and never enter assetContractList, so
                    // they cannot be picked in the drop-down.
                    if (map.get("ExpiredContracts").size() > 0) {
                        showExpiredContracts(map.get("ExpiredContracts"));
                    }
                }

                @Override
                public void onError(String message) {
                    assetContractInformationParent.setVisibility(View.GONE);
                    adapterAssetContractExtraInformation.setAssetContractList(null);
                    llContracts.setVisibility(View.GONE);
                }
            });
        } else {
            assetContractInformationParent.setVisibility(View.GONE);
            adapterAssetContractExtraInformation.setAssetContractList(null);
            llContracts.setVisibility(View.GONE);
        }
    }

    /**
     * Requires an asset in the tag, otherwise asks the user to pick one. The chosen service's id
     * becomes workOrderDetail's contract service id, which later decides whether
     * createWorkOrder(int) asks the server for a sub-contractor value; the amount callback is left
     * empty here.
     */
    private void selectContractServiceType() {
        if (asset.getTag() != null && asset.getTag() instanceof Integer && (Integer) asset.getTag() > 0) {
            showAssetContractServiceType((Integer) asset.getTag(), new APIController.OnServerResponseListener<AssetContractService>() {
                @Override
                public void onSuccess(AssetContractService assetContractService) {
                    // A picked service also makes the service row visible, even when contract
                    // management was off in initViews().
                    contractServiceTypeLabel.setVisibility(View.VISIBLE);
                    contractServiceType.setVisibility(View.VISIBLE);

                    contractServiceType.setText(assetContractService.getServiceName());
                    workOrderDetail.setContractServiceId(assetContractService.getServiceId());
                }

                @Override
                public void onError(String message) {

                }
            }, new APIController.OnServerResponseListener<Double>() {
                @Override
                public void onSuccess(Double amount) {

                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            showToast(getString(R.string.select_asset));
        }
    }

    /**
     * Loads the parts returned for this order and asset and replaces sparePartList with them; on
     * error the list is emptied, so the panel shows no parts rather than those of an earlier
     * asset. An id of 0 or below does nothing, leaving the list as it was.
     */
    private void getSpareParts(int assetId) {
        if (assetId > 0) {
            super.getSpareParts(workOrderId, assetId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> workOrderSparePARTList) {
                    if (sparePartList == null) {
                        sparePartList = new ArrayList<>();
                    } else {
                        sparePartList.clear();
                    }
                    sparePartList.addAll(workOrderSparePARTList);
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }

                @Override
                public void onError(String message) {
                    if (sparePartList == null) {
                        sparePartList = new ArrayList<>();
                    } else {
                        sparePartList.clear();
                    }
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }
            });
        }
    }

    /**
     * Searches parts by text. An order id of -1 is sent as 0; here the id starts at 0. Errors are
     * only logged, so the previous suggestions stay in place.
     */
    private void getSpareParts(String query) {
        if (!query.trim().isEmpty()) {
            super.getSpareParts(query, workOrderId == -1 ? 0 : workOrderId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> list) {
                    if (sparePartAutoCompleteList == null) {
                        sparePartAutoCompleteList = new ArrayList<>();
                    } else {
                        sparePartAutoCompleteList.clear();
                    }
                    sparePartAutoCompleteList.addAll(list);
                    sparePartsAdapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        setSparePartAutoListUi(false);
                    } else {
                        setSparePartAutoListUi(true);
                    }

                }

                @Override
                public void onError(String message) {
                    Log.e("onError: ", message);
                }
            });
        }
    }

    /**
     * Current task type from the radio group, TASK_DESCRIPTION by default; the custom description
     * list is filtered on it each time the drop-down opens.
     */
    private int taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;

    /**
     * Accepts only a moment before now. Calendar.set with five fields keeps the current seconds
     * and milliseconds, so at 14:30:20 picking 14:30 today gives 14:30:20, slightly earlier than
     * the second Calendar.getInstance(), and is accepted, while 14:31 is rejected. The stored date
     * is the date format, "T", then the time format. A rejected pick clears the field text but
     * leaves any earlier stored date in workOrderDetail.
     */
    @Override
    public void selectedDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);

        if (calendar.before(Calendar.getInstance())) {
            workOrderDetail.setScheduledDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(calendar.getTime()));
            workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
            scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
        } else {
            scheduledDate.setText("");
            AppUtils.showSnackBarMessage(mContext, scheduledDate, "Invalid past date & time.");
        }
    }

    /**
     * Attachment row taps go to the inherited handler with this order's folder name, id and
     * adapter.
     */
    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        handleAttachmentItemClick(workOrderDetail, view, attachment, "workorder-attachment", workOrderId, adapterAttachments, null, null);
    }

    /**
     * Click dispatch for the views wired in initViews(), chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llWoCustomDescriptionSearch:
                // After the first load, the cached list is refiltered by taskType on each
                // open, so switching the radio needs no new request.
                if (listWoDescTemp != null && !listWoDescTemp.isEmpty()) {
                    listWoDesc.clear();
                    for (BinRespWoDesc binRespWoDesc : listWoDescTemp) {
                        if (binRespWoDesc.getTypeOfWork() == taskType) {
                            listWoDesc.add(binRespWoDesc);
                        }
                    }

                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                } else {
                    // The first open loads all entries, caches them and filters by taskType. A
                    // failure shows the server message and leaves the cache empty, so the next
                    // open requests the list again.
                    showProgressDialog(getString(R.string.loading_list), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController()
                            .getWoDescriptionList(ActivityManagerPastWorkOrderCreate.this, user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                                @Override
                                public void onSuccess(List<BinRespWoDesc> listWoDescription) {
                                    hideProgressDialog();
                                    listWoDescTemp.clear();
                                    listWoDescTemp.addAll(listWoDescription);
                                    listWoDesc.clear();
                                    for (BinRespWoDesc binRespWoDesc : listWoDescTemp) {
                                        if (binRespWoDesc.getTypeOfWork() == taskType) {
                                            listWoDesc.add(binRespWoDesc);
                                        }
                                    }
                                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showToast(mContext, message);
                                }
                            });
                }
                break;
            case R.id.problem_type:
                showWorkRequestTypeList(true, workRequestTypeRecyclerViewListener);
                break;
            // Assets are picked in ActivityAssetsManager; the chosen asset comes back to
            // onActivityResult as JSON under "KEY_ASSET".
            case R.id.asset:
                Intent intent = new Intent(this, ActivityAssetsManager.class);
                intent.putExtra("KEY_FROM_WO", true);
                startActivityForResult(intent, ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                break;
            case R.id.contract:
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;
            case R.id.failure_type:
                showFailureTypeList(failureTypeTypeRecyclerViewListener);
                break;
            case R.id.work_type:
                showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder(), getConfiguration().isCanCreateWorkOrderTypes(), "Asset Transfer", workOrderTypeRecyclerViewListener);
                break;
            case R.id.work_type_create_new:
                // An id of 0 and an empty name open the dialog for a new work type, while the edit
                // icon in the list passes the existing id and name.
                CreateWorkTypeDialog.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(), 0, "");
                break;
            case R.id.contract_service_type:
                selectContractServiceType();
                break;
            case R.id.scheduled_date:
                // Constants.isPastWorkOrder is a static flag set before the picker opens; the
                // picked moment arrives in selectedDateTime().
                Constants.isPastWorkOrder = true;
                showDateTimePicker(true, true, this);
                break;
            case R.id.personnel:
            case R.id.view_personnel:
                // The personnel list opens only once an executed date is shown; without one the
                // tap is ignored. Ids already on the order are passed with duplicates removed,
                // together with the order, asset and contract service ids.
                if (scheduledDate.getText().toString().equals("")) {
                    return;
                }
                List<Integer> containedPersonnelIds = new ArrayList<>();
                if (workOrderDetail.getPersonnelListIds() != null) {
                    for (SimpleInteger personnelId : workOrderDetail.getPersonnelListIds()) {
                        if (!containedPersonnelIds.contains(personnelId.getValue())) {
                            containedPersonnelIds.add(personnelId.getValue());
                        }
                    }
                }
                showPersonnels(containedPersonnelIds, workOrderDetail == null ? 0 : workOrderDetail.getWorkOrderId(), workOrderDetail == null ? 0 : workOrderDetail.getAssetId(), workOrderDetail == null ? 0 : workOrderDetail.getContractServiceId(), personnelRecyclerViewListener);
                break;
            case R.id.priority:
                showWorkOrderPriorityList(workPriorityRecyclerViewListener);
                break;
            case R.id.add_attachments:
                addNewAttachment(this, true);
                break;
            case R.id.view_instruction:
                // The callback stores the main instruction id and title, then replaces the
                // sub-instructions with the returned ones, keeping the first of any that share a
                // sub-instruction id. Unless the supervisor role is configured, each kept item's
                // status becomes 1 when it has a remark and 0 otherwise. When the returned list is
                // null, the sub-instructions and field text stay unchanged.
                showMainInstructions(this, workOrderId, workOrderDetail.getMainInstructionId(), workOrderDetail.getWorkOrderSubInstructions(), new MainInstructionListener() {
                    @Override
                    public void selected(MainInstruction mainInstruction, List<WorkOrderSubInstruction> workOrderSubInstructions, List<String> mainInstructionListAttachments, List<Integer> mainInstructionListMedias) {
                        workOrderDetail.setMainInstructionId(mainInstruction.getMainInstructionId());
                        workOrderDetail.setMainInstruction(mainInstruction.getMainInstructionTitle());
                        List<WorkOrderSubInstruction> workOrderSubInstructionList = new ArrayList<>();
                        if (workOrderSubInstructions != null) {

                            for (WorkOrderSubInstruction workOrderSubInstruction : workOrderSubInstructions) {
                                boolean isContain = true;
                                for (WorkOrderSubInstruction workOrderSubInstruction1 : workOrderSubInstructionList) {
                                    if (workOrderSubInstruction1.getSubInstructionId() == workOrderSubInstruction.getSubInstructionId()) {
                                        isContain = false;
                                        break;
                                    }
                                }

                                if (isContain) {
                                    if (!getConfiguration().isAdd_Supervisor_Role()) {
                                        workOrderSubInstruction.setStatus(!TextUtils.isEmpty(workOrderSubInstruction.getRemark()) ? 1 : 0);
                                    }

                                    workOrderSubInstructionList.add(workOrderSubInstruction);
                                }
                            }
                            workOrderDetail.initWorkOrderSubInstructions();
                            workOrderDetail.getWorkOrderSubInstructions().addAll(workOrderSubInstructionList);
                            instruction.setText(mainInstruction.getMainInstructionTitle());
                        }
                    }
                }, true);
                break;
        }
    }

    /**
     * Permission answers are forwarded to the inherited attachment handler so a pending attachment
     * action can go on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    /**
     * The picked image is compressed first; a null result means the file is gone or unreadable,
     * and a message is shown instead of adding it.
     */
    @Override
    public void onSingleImageSelected(Uri uri) {
        Uri compressedImageUri = getCompressedImageUri(uri);
        if (compressedImageUri == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(compressedImageUri, workOrderDetail, adapterAttachments);
    }

    /**
     * Images are added one at a time; the first one that fails to compress ends the loop, so
     * images before it stay attached and those after it are not added.
     */
    @Override
    public void onMultiImageSelected(List<Uri> list) {
        for (Uri uri : list) {
            Uri compressedImageUri = getCompressedImageUri(uri);
            if (compressedImageUri == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            addNewAttachment(compressedImageUri, workOrderDetail, adapterAttachments);
        }
    }

    /**
     * Handles four results: a QR scan, a picked PDF under request code 1254, an asset from
     * ActivityAssetsManager and a location from the map screen. Anything else, including cancelled
     * results, goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // The scan result names its own key: "extra_qr_scan_key" holds the name of the extra
            // that carries the scanned text. Only "extra_asset_number" is acted on; other types
            // are ignored.
            String type = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String tag = data.getStringExtra(type) == null ? "" : data.getStringExtra(type);
            switch (type) {
                case "extra_asset_number":
                    // The scanned number is looked up in the local database; the dialog then
                    // offers to use the asset on this order or open its details.
                    final Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(tag);
                    if (asset != null) {
                        final String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                        final String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();
                        final String[] ACTION_NAME_ARRAY = new String[]{getString(R.string.create_work_order), getString(R.string.view_details)};
                        new AlertDialog.Builder(this).setTitle((assetName.isEmpty() && assetNumber.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNumber)).setItems(ACTION_NAME_ARRAY, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // The scanned asset replaces the previous one, and its
                                        // location, coordinates and spare parts are reloaded.
                                        workOrderDetail.setAssetId(asset.getAssetId());
                                        workOrderDetail.setAssetName(asset.getAssetName());
                                        workOrderDetail.setAssetNumber(asset.getAssetNumber());
                                        ActivityManagerPastWorkOrderCreate.this.asset.setTag(asset.getAssetId());
                                        ActivityManagerPastWorkOrderCreate.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                                        getAssetWarrantyInformation();
                                        loadAssetLocation(asset.getAssetId());
                                        getSpareParts(workOrderDetail.getAssetId());
                                        break;

                                    // Opening the details screen also finishes this form, dropping
                                    // whatever was entered.
                                    case 1:
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("extra_asset_id", asset.getAssetId());
                                        params.put("extra_asset_name", asset.getAssetName());
                                        params.put("extra_asset_number", asset.getAssetNumber());
                                        startMyActivity(ActivityManagerAssetDetails.class, params);
                                        finish();
                                        break;
                                }
                            }
                        }).show();
                    } else {
                        AppUtils.showSnackBarMessage(this, workOrderNumber, getString(R.string.asset_not_found));
                    }
                    break;
            }
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            // The chosen document is copied into this order's attachment folder under a timestamp
            // name ending in ".pdf", and the copy's file URI is attached.
            Uri inputUri = data.getData();
            String pdfName = FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf";
            String pathUri = FileUtils.getPathUriPdf(this, inputUri, "workorder-attachment", workOrderId, pdfName);
            File file = new File(pathUri);
            Uri download_uri_uri = Uri.fromFile(file);
            addNewAttachment(download_uri_uri, workOrderDetail, adapterAttachments);
        } else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            // The asset arrives as a JSON string and is parsed with Gson. Unlike assetListener,
            // this path goes through loadAssetLocation(), which also stores coordinates and
            // refreshes the map link.
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                String assetA = data.getExtras().getString("KEY_ASSET");
                Asset asset = new Gson().fromJson(assetA, Asset.class);
                hideBottomSheet();
                workOrderDetail.setAssetId(asset.getAssetId());
                workOrderDetail.setAssetName(asset.getAssetName());
                workOrderDetail.setAssetNumber(asset.getAssetNumber());
                String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
                String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
                this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                this.asset.setTag(asset.getAssetId());
                getAssetWarrantyInformation();
                loadAssetLocation(asset.getAssetId());

                getSpareParts(workOrderDetail.getAssetId());
            }
        } else if (requestCode == Constants.PICK_LOCATION_MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the coordinates change after a map pick; the location text stays as it was.
            LatLng latLng = data.getParcelableExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.PICKLOCATIONONMAPACTIVITY.REQUEST_LOCATION_EXTRA");
            workOrderDetail.setAssetLatitude(latLng.latitude);
            workOrderDetail.setAssetLongitude(latLng.longitude);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Loads the picked or scanned asset's location into the form, with its coordinates and map link. */
    private void loadAssetLocation(int assetId) {
        Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), Integer.toString(assetId), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
            @Override
            public void onSuccess(List<AssetSimpleDetails> assetSimpleDetailsList) {
                if (assetSimpleDetailsList != null && assetSimpleDetailsList.size() > 0) {
                    AssetSimpleDetails details = assetSimpleDetailsList.get(0);
                    // Same path building as in assetListener.
                    String location = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) +
                            " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) +
                            " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) +
                            " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                    // Drop trailing separators left by empty location levels
                    while (location.trim().endsWith(">")) {
                        location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                    }

                    workOrderDetail.setLocation(location);
                    ActivityManagerPastWorkOrderCreate.this.location.setText(location);
                    // The link reads the coordinates from workOrderDetail when tapped, so a later
                    // map pick is used on the next tap.
                    workOrderDetail.setAssetLatitude(details.getLatitude());
                    workOrderDetail.setAssetLongitude(details.getLongitude());
                    updateMapLink();
                }
            }

            @Override
            public void onError(String message) {
                workOrderDetail.setLocation("");
            }
        });
    }

    /**
     * Shows the map link only when location and coordinates are enabled in configuration. The
     * clickable span covers the whole text, and LinkMovementMethod is needed for the span to
     * receive taps. A tap opens the location picker at the current coordinates.
     */
    private void updateMapLink() {
        if (getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
            showLocation.setVisibility(View.VISIBLE);
            showLocation.setMovementMethod(LinkMovementMethod.getInstance());
            String locationClickText = getString(R.string.see_location_on_map);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(locationClickText);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    pickLocationActivity(mContext, workOrderDetail.getAssetLatitude(), workOrderDetail.getAssetLongitude(), getConfiguration().isAdd_location_and_coordinates_to_work_order());
                }
            }, 0, locationClickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showLocation.setText(spannable);
        } else {
            showLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the next work order number. With shouldCreateWorkOrder true, success re-enters
     * createWorkOrder() to finish saving and failure releases creating; with false it only fills
     * the number field. The null check recreates workOrderDetail if none exists when the answer
     * arrives.
     */
    private void generateWorkOrderNumber(boolean shouldCreateWorkOrder) {
        Aladdin.getInstance().getApiController().getWorkOrderController().generateWorkOrderNumber(this, user.getCompanyId(), new APIController.OnServerResponseListener<String>() {
            @Override
            public void onSuccess(String workOrderNo) {
                if (workOrderDetail == null) {
                    workOrderDetail = new WorkOrderDetail();
                    workOrderDetail.setWorkOrderId(workOrderId);
                }
                workOrderDetail.setWorkOrderNumber(workOrderNo);
                if (workOrderNumber != null) {
                    workOrderNumber.setText(workOrderNo);
                }
                if (shouldCreateWorkOrder) {
                    createWorkOrder();
                }
            }

            @Override
            public void onError(String message) {
                if (shouldCreateWorkOrder)
                    creating = false;
                AppUtils.showSnackBarMessage(ActivityManagerPastWorkOrderCreate.this, dateTime, message);
            }
        });
    }

    /**
     * Validates the form top to bottom and stops at the first problem, marking that field and
     * setting creating back to false. Checks run in this order: number, description, problem
     * description, asset, failure type, executed date, personnel when mandatory, work type. The
     * order is flagged as past with status id 3 before any check. Then times, texts, created date
     * and email are copied in, a progress dialog opens, and a linked work request is updated
     * first.
     */
    private void createWorkOrder() {
        creating = true;
        workOrderDetail.setPastWorkOrder(true);
        workOrderDetail.setWorkStatusId(3);

        // With no number yet, this fetches one and returns at once. generateWorkOrderNumber(true)
        // calls createWorkOrder() again on success, which runs all the validation from the top. If
        // the fetch fails, only a snackbar is shown and nothing retries. The flag stays set until
        // the fetch answers.
        if (!isGenerate_ANREI_Work_Order_Reference_No && (workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().isEmpty())) {
            generateWorkOrderNumber(true);
            return;
        }

        if (description.getText().toString().trim().isEmpty()) {
            description.setError(getString(R.string.enter_description));
            scrollToView(description);
            creating = false;
            return;
        } else {
            description.setError(null);
            workOrderDetail.setDescription(description.getText().toString().trim());
        }

        if (problemDescription.getText().toString().trim().isEmpty()) {
            problemDescription.setError(getString(R.string.enter_problem_desc));
            scrollToView(problemDescription);
            creating = false;
            return;
        } else {
            problemDescription.setError(null);
            workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());
        }

        // A missing tag makes the cast or unboxing throw; the catch treats that as no asset. The
        // id saved to the order is the tag value.
        try {
            if ((Integer) asset.getTag() > 0 || workOrderDetail.getAssetId() > 0) {
                asset.setError(null);
                workOrderDetail.setAssetId((Integer) asset.getTag());
            } else {
                asset.setError(getString(R.string.select_asset));
                scrollToView(asset);
                creating = false;
                return;
            }
        } catch (Exception e1) {
            asset.setError(getString(R.string.select_asset));
            scrollToView(asset);
            creating = false;
            return;
        }

        // When the failure type is optional the condition passes with no pick. A null tag makes
        // the unboxing throw; the catch returns only when the type is mandatory, so an optional
        // form continues with the stored failure type id unchanged.
        try {
            if ((Integer) failureType.getTag() > 0 || workOrderDetail.getFailureTypeId() > 0 || !getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(null);
                workOrderDetail.setFailureTypeId((Integer) failureType.getTag());
            } else {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                creating = false;
                return;
            }
        } catch (Exception e1) {
            if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                creating = false;
                return;
            }
        }
        // Both stored forms of the executed date are needed, whatever the personnel setting; a
        // null string throws on trim() and is caught as missing.
        try {
            if (workOrderDetail.getScheduledDate().trim().isEmpty() || workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                scheduledDate.setError(getString(R.string.executed_wo));
                scrollToView(scheduledDate);
                creating = false;
                return;
            }
        } catch (Exception e1) {
            scheduledDate.setError(getString(R.string.executed_wo));
            scrollToView(scheduledDate);
            creating = false;
            return;
        }
        // Under the personnel setting the date check runs again and at least one personnel id must
        // be stored.
        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            try {
                if (workOrderDetail.getScheduledDate().trim().isEmpty() || workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                    scheduledDate.setError(getString(R.string.executed_wo));
                    scrollToView(scheduledDate);
                    creating = false;
                    return;
                }
            } catch (Exception e1) {
                scheduledDate.setError(getString(R.string.executed_wo));
                scrollToView(scheduledDate);
                creating = false;
                return;
            }
            try {
                if (workOrderDetail.getPersonnelListIds() == null || workOrderDetail.getPersonnelListIds().size() == 0) {
                    personnel.setError(getString(R.string.wo_add_personnel_label));
                    scrollToView(personnel);
                    creating = false;
                    return;
                }
            } catch (Exception e1) {
                personnel.setError(getString(R.string.wo_add_personnel_label));
                scrollToView(personnel);
                creating = false;
                return;
            }
        }
        // Both field errors are cleared only after the checks pass, removing marks left by an
        // earlier failed attempt.
        scheduledDate.setError(null);
        personnel.setError(null);

        // Same tag handling as the asset check: a missing tag counts as no work type, and the
        // saved id is the tag value.
        try {
            if ((Integer) workType.getTag() > 0 || workOrderDetail.getWorkTypeId() > 0) {
                workType.setError(null);
                workOrderDetail.setWorkTypeId((Integer) workType.getTag());
            } else {
                workType.setError(getString(R.string.select_worktype));
                scrollToView(workType);
                creating = false;
                return;
            }
        } catch (Exception e1) {
            workType.setError(getString(R.string.select_worktype));
            scrollToView(workType);
            creating = false;
            return;
        }

        // Actual times are parsed from the same unit pair chosen in findViews() and converted to
        // minutes by Constants helpers; travel time is stored only when its capture is on.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            workOrderDetail.setActualTime(Constants.saveEstTimeToMinutesConversion(true, Integer.parseInt(txtDay_estimated_time.getText().toString().trim()), Integer.parseInt(txtHour_estimated_time.getText().toString().trim())));
            if (getConfiguration().isCaptureWorkOrderTravelTime()) {
                workOrderDetail.setActualTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(true, Integer.parseInt(txtDay_travel_time.getText().toString().trim()), Integer.parseInt(txtHour_travel_time.getText().toString().trim())));
            }
        } else {
            workOrderDetail.setActualTime(Constants.saveEstTimeToMinutesConversion(false, Integer.parseInt(txtHour_estimated_time.getText().toString().trim()), Integer.parseInt(txtMin_estimated_time.getText().toString().trim())));
            if (getConfiguration().isCaptureWorkOrderTravelTime()) {
                workOrderDetail.setActualTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(false, Integer.parseInt(txtHour_travel_time.getText().toString().trim()), Integer.parseInt(txtMin_travel_time.getText().toString().trim())));
            }
        }
        estimatedTime.setError(null);
        workOrderDetail.setDescription(description.getText().toString().trim());
        workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());

        // The created date is the moment of saving, in the same two formats used for the executed
        // date.
        Calendar calendar = Calendar.getInstance();
        workOrderDetail.setCreatedDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(calendar.getTime()));
        workOrderDetail.setCreatedDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
        workOrderDetail.setEmail(email.getText().toString().trim());

        showProgressDialog(getString(R.string.creating_wo), false);
        // A linked work request is posted first, with the deleted file lists; order creation goes
        // on only after it succeeds. On failure the save stops, the progress dialog closes and
        // creating is released.
        if (workRequestDetail != null) {
            Aladdin.getInstance().getApiController().getWorkRequestController().postUpdateWorkRequest(this, user, workRequestDetail, deletedFileIds, deletedFileNames, "", new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    createWorkOrder(workOrderDetail.getContractServiceId());
                }

                @Override
                public void onError(String message) {
                    creating = false;
                    hideProgressDialog();
                    AppUtils.showSnackBarMessage(ActivityManagerPastWorkOrderCreate.this, dateTime, "Unable to update work request");
                }
            });
        } else {
            createWorkOrder(workOrderDetail.getContractServiceId());
        }
    }

    /**
     * Chooses the next step from two settings. With contract management on and a positive contract
     * service id, it first asks the server for a value for that service and uses 0.0 if the call
     * fails. With isGenerate_ANREI_Work_Order_Reference_No the order is queued directly; otherwise
     * the number is checked first. Example: management on, service 7, flag off, server answers
     * 150.0, so checkWOnumberExist(150.0) runs.
     */
    private void createWorkOrder(int serviceMachineContractId) {

        if (isContractManagementEnabled()) {
            if (serviceMachineContractId > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double amount) {
                        if (isGenerate_ANREI_Work_Order_Reference_No) {
                            createWorkOrder(amount.doubleValue());
                        } else {
                            checkWOnumberExist(amount);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isGenerate_ANREI_Work_Order_Reference_No) {
                            createWorkOrder(0.0);
                        } else {
                            checkWOnumberExist(0.0);
                        }
                    }
                });
            } else if (isGenerate_ANREI_Work_Order_Reference_No) {
                createWorkOrder(0.0);
            } else {
                checkWOnumberExist(0.0);
            }
        } else if (isGenerate_ANREI_Work_Order_Reference_No) {
            createWorkOrder(0.0);
        } else {
            checkWOnumberExist(0.0);
        }
    }

    /**
     * Sends the number shown in the field, not the one stored in workOrderDetail. The order is
     * queued only when the server answers true; false and errors both show the number-exists
     * message, close the progress dialog and release creating.
     */
    private void checkWOnumberExist(final double serviceMachineContractId) {
        Aladdin.getInstance().getApiController().getWorkOrderController().checkOrderNumberExist(this, workOrderNumber.getText().toString().trim(), user.getCompanyId(),
                new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        if (response) {
                            createWorkOrder(serviceMachineContractId);
                        } else {
                            creating = false;
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityManagerPastWorkOrderCreate.this, dateTime, getString(R.string.wo_number_is_exist));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        creating = false;
                        hideProgressDialog();
                        AppUtils.showSnackBarMessage(ActivityManagerPastWorkOrderCreate.this, dateTime, getString(R.string.wo_number_is_exist));
                    }
                });
    }

    /**
     * Hands the whole order to DataUploadService as intent extras and leaves the upload to it; the
     * activity does not wait for a server answer. The value from the contract service lookup
     * travels as "subContractId".
     */
    private void createWorkOrder(double serviceMachineContractId) {

        Intent intent = new Intent(this, DataUploadService.class);
        intent.putExtra("user", user);
        intent.putExtra("preInspectionWorkOrderId", preInspectionWorkOrderId);
        intent.putExtra("workOrderDetail", workOrderDetail);
        intent.putExtra("subContractId", serviceMachineContractId);
        intent.putExtra("cancelReason", "");
        // The static lists are copied into new ArrayLists because the extras methods take
        // ArrayList while the fields are typed as List.
        ArrayList<Integer> fileIds = new ArrayList<>(deletedFileIds.size());
        fileIds.addAll(deletedFileIds);
        intent.putIntegerArrayListExtra("deletedFileIds", fileIds);
        ArrayList<String> fileNames = new ArrayList<>(deletedFileNames.size());
        fileNames.addAll(deletedFileNames);
        intent.putStringArrayListExtra("deletedFileNames", fileNames);
        // Each part's estimated quantity is overwritten with its actual quantity before queueing;
        // the part objects in sparePartList are changed themselves.
        for (int i = 0; i < sparePartList.size(); i++) {
            sparePartList.get(i).setEstimatedQuantity(sparePartList.get(i).getActualQuantity());
        }
        intent.putParcelableArrayListExtra("sparePartList", new ArrayList<>(sparePartList));
        intent.putExtra("extra_upload_background_data", Constants.BACKGROUND_DATA_WORK_ORDER);

        DataUploadService.enqueueWork(this, DataUploadService.class, 1000, intent);

        // The confirmation dialog is not cancelable, so only its OK button releases creating and
        // closes the form. If the dialog cannot be shown, creating is released and the screen
        // finishes through showMessageAndFinish().
        try {
            new AlertDialog.Builder(this).setTitle(getString(R.string.create_work_order)).setMessage(getString(R.string.wo_create_request_posted_to_server)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    creating = false;
                    hideProgressDialog();
                    dialog.dismiss();
                    finish();
                }
            }).setCancelable(false).show();
        } catch (Exception e) {
            creating = false;
            showMessageAndFinish(getResources().getString(R.string.msg_work_order_posted_to_server));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_order_create, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The create action starts a save only when none is pending; the flag is set here and again at
     * the top of createWorkOrder().
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_create:
                if (!creating) {
                    creating = true;
                    createWorkOrder();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Schedules the first tick at once and then one every 1000 ms.
     */
    private void startTimer() {
        currentTimer = new Timer();
        currentTimerTask = new CurrentTimerTask();
        currentTimer.schedule((CurrentTimerTask) currentTimerTask, 0L, 1000L);
    }

    /**
     * purge() and cancel() stop the timer thread, and the task is cancelled too; onResume builds
     * new ones.
     */
    private void stopTimer() {
        if (currentTimer != null) {
            currentTimer.purge();
            currentTimer.cancel();
        }
        if (currentTimerTask != null) {
            currentTimerTask.cancel();
        }
    }

    /**
     * Runs on the Timer thread and only posts a message, leaving the view update to
     * currentTimerUpdate.
     */
    private class CurrentTimerTask extends TimerTask {
        @Override
        public void run() {
            currentTimerUpdate.sendEmptyMessage(0);
        }
    }

    /**
     * The clock runs only while the screen is in the foreground, started here and stopped in
     * onPause().
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    private void scrollToView(View view) {
    }
}
