/*
 * Builds a new work order from a form, prefilled from an optional work request or pre-inspection
 * work order named in the launching intent, and hands the result to DataUploadService as
 * background work. onCreate binds the views (findViews), colours them (setDynamicUi) and wires
 * listeners and adapters (initViews), then seeds one WorkOrderDetail that every picker callback
 * and onActivityResult writes into. Choosing an asset starts warranty, contract, location and
 * spare-part lookups. The create menu action runs createWorkOrder, which checks fields in a fixed
 * order, may update the work request, resolves a subcontractor service id and, unless
 * isGenerate_ANREI_Work_Order_Reference_No is set, checks the number before enqueueing the upload.
 * A static creating flag blocks repeat submissions, and a timer refreshes the shown date each
 * second while the screen is resumed.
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
import java.util.Iterator;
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
 * The activity registers itself as the click listener for most form fields, as the date/time
 * callback for the schedule picker, as the attachment list listener, and as the image picker
 * callback for single and multiple selections, so all of those events arrive in the methods below.
 */
public class ActivityManagerWorkOrderCreate extends BaseActivity implements View.OnClickListener,
        DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    private NestedScrollView scrollView;
    private TextView workStatus;
    private TextView workOrderNumberLabel;
    private TextView workOrderNumber;
    private TextView workRequestNumberLabel;
    private TextView  workRequestNumber;

    private RadioGroup radioGroupTaskType;
    private RadioButton radioTaskDesc,radioCompensation;

    private LinearLayout llCustomDescriptionUIBox,llWoCustomDescriptionSearch;
    private TextView txtCustomDescriptionSearch,txtUOM,txtQty;

    private TextView problemDescriptionLabel;
    private EditText problemDescription;
    private TextView dateTimeLabel;
    private TextView dateTime;
    private TextView assetLabel;
    private TextView asset;
    private TextView contract_label;
    private TextView contract;
    private LinearLayout llContracts;

    private LinearLayout assetWarrantyInformationParent;
    private TextView assetWarrantyInformationMessage;
    private RecyclerView assetWarrantyInformationRecyclerView;
    private LinearLayoutManager assetWarrantyInformationLayoutManager;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;

    private LinearLayout assetContractInformationParent;
    private TextView assetContractInformationMessage;
    private RecyclerView assetContractInformationRecyclerView;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private LinearLayoutManager assetContractInformationLayoutManager;

    private TextView locationLabel;
    private TextView location;
    private TextView showLocation;

    private TextView scheduledDateLabel;
    private TextView scheduledDate;
    private TextView personnelLabel;
    private TextView personnel;

    private Button addAttachments;

    /**
     * Static, so one value is shared by every instance of this screen. It is set when a submission
     * starts and cleared on each validation failure, server error and dialog dismissal;
     * onOptionsItemSelected ignores the create action while it is true.
     */
    private static boolean creating;
    private Activity activity;
    private EditText spareParts;
    private RecyclerView attachments;
    private RecyclerView recyclerViewSpareparts;
    private LinearLayout sparePartsParent;

    private AdapterAttachments adapterAttachments;
    private LinearLayoutManager layoutManager,layoutManagerSpareparts;
    private AdapterSparePartSuggestions sparePartsAdapter;

    private LinearLayout llDay, llHours, llMinutes,llDayTravel, llHoursTravel, llMinutesTravel,llTravelUiBlock;
    private TextView txtDay_estimated_time, txtHour_estimated_time, txtMin_estimated_time,txtDay_travel_time, txtHour_travel_time, txtMin_travel_time;


    /**
     * Stays 0 because the order does not exist on the server yet. It is the folder key for
     * attachment files, is passed to the spare-part and instruction lookups, and is copied into
     * the new WorkOrderDetail in onCreate and generateWorkOrderNumber.
     */
    private int workOrderId = 0;
    /**
     * -1 means the form was not opened from a pre-inspection order. onCreate copies fields from
     * that order only when the id is above 0, and the value is always forwarded to the upload
     * service.
     */
    private int preInspectionWorkOrderId = -1;
    /**
     * Read from the IS_WO_STATUS_SCHEDULE extra; it only picks the "Scheduled" or "New" status
     * text shown when a work request is attached and no status id is set.
     */
    private boolean is_WO_status_Schedule;
    /**
     * When true, no work order number is requested from the server, the stored number stays empty,
     * and the number-existence check before upload is skipped.
     */
    private boolean isGenerate_ANREI_Work_Order_Reference_No;
    /**
     * Taken from the contract_id extra. When above 0, getAssetContracts selects the contract with
     * this id once the asset's contracts arrive, if that contract is among them.
     */
    private int contractId;
    private WorkOrderDetail workOrderDetail;
    /**
     * sparePartList holds the parts attached to the order and is sent with the upload;
     * sparePartAutoCompleteList is handed to the suggestion adapter at construction and is cleared
     * and refilled in place before each notifyDataSetChanged.
     */
    private List<WorkOrderSparePart> sparePartList,sparePartAutoCompleteList;
    private int assetSubContractorServiceId = 0;
    /**
     * Starts as task description and is changed by the radio group; the custom description list is
     * filtered to entries whose getTypeOfWork equals this value.
     */
    private int taskType=Constants.WORK_TYPE.TASK_DESCRIPTION;


    // Refreshes the displayed date/time every second
    private Timer currentTimer;
    private TimerTask currentTimerTask;

    /**
     * Runs on the Timer's background thread, so it only posts an empty message; the view update
     * itself happens in the handler below.
     */
    private class CurrentTimerTask extends TimerTask {
        @Override
        public void run() {
            currentTimerUpdate.sendEmptyMessage(0);
        }
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler is bound
     * to the main looper and handleMessage may touch views.
     */
    private final Handler currentTimerUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dateTime != null)
                dateTime.setText(Constants.CREATED_DATE_FORMAT.format(Calendar.getInstance().getTime()));
        }
    };

    /**
     * Static lists that this file only reads: createWorkOrder passes them to postUpdateWorkRequest
     * and copies them into new ArrayLists for the upload intent.
     */
    public static List<Integer> deletedFileIds = new ArrayList<>();
    public static List<String> deletedFileNames = new ArrayList<>();


    /**
     * Picking a work request type replaces both the problem type id and the problem description
     * with the type's values, so text typed earlier into the problem description is overwritten.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workRequestTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder holder, WorkRequestType item) {
            hideBottomSheet();
            workOrderDetail.setProblemTypeId(item.getWorkRequestTypeId());
            workOrderDetail.setProblemDescription(item.getWorkRequestTypeProblemDescription());
            problemType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager()
                    .getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            // The text "null", in any letter case, is treated like a missing value and shows an
            // empty field.
            problemDescription.setText(workOrderDetail.getProblemDescription()!= null && !workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? workOrderDetail.getProblemDescription() : "");
        }
    };

    /**
     * Handles a pick from the asset list: stores id, name and number, refreshes the label and tag,
     * then starts warranty/contract, location and spare-part lookups. This path stores only the
     * location text, not the coordinates or the map link that loadAssetLocation sets.
     */
    private AdapterAssets.AssetListener assetListener = new AdapterAssets.AssetListener() {
        @Override
        public void onAssetsSelected(Asset[] assets) {
            hideBottomSheet();
            // Only the first selected asset is used; the array must hold at least one element.
            Asset item = assets[0];
            workOrderDetail.setAssetId(item.getAssetId());
            workOrderDetail.setAssetName(item.getAssetName());
            workOrderDetail.setAssetNumber(item.getAssetNumber());
            String assetName = workOrderDetail.getAssetName();
            String number = workOrderDetail.getAssetNumber();
            if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                assetName = "";
            else
                assetName = workOrderDetail.getAssetName();
            if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                number = "";
            else
                number = workOrderDetail.getAssetNumber();
            // Example: name "Pump" and number "P-01" give "Pump [P-01]"; an empty name with "P-01"
            // gives " [P-01]"; both empty leave the label blank.
            asset.setText((assetName.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", assetName, number));
            // The tag carries the asset id that getAssetWarrantyInformation,
            // selectContractServiceType and the asset check in createWorkOrder read, so it must be
            // set before getAssetWarrantyInformation runs.
            asset.setTag(item.getAssetId());
            getAssetWarrantyInformation();
            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerWorkOrderCreate.this, user.getCompanyId(), Integer.toString(item.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> response) {
                    if (response != null && response.size() > 0) {
                        AssetSimpleDetails details = response.get(0);
                        // Joins up to four location levels with " > " and then strips trailing
                        // separators. Example: "Site A", "Block 2", null, null gives "Site A >
                        // Block 2 >  > ", and the loop cuts it to "Site A > Block 2 " with one
                        // trailing space left; all four null reduce to "". Empty middle levels are
                        // not removed.
                        String location = details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name();
                        location += " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name());
                        location += " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name());
                        location += " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                        while (location.trim().endsWith(">")) {
                            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                        }
                        workOrderDetail.setLocation(location);
                        ActivityManagerWorkOrderCreate.this.location.setText(location);
                    }
                }

                // On failure only the stored location is cleared; the location field keeps
                // whatever text it showed before.
                @Override
                public void onError(String message) {
                    workOrderDetail.setLocation("");
                }
            });
            // Reloads the asset's spare parts, which clears and replaces sparePartList, so parts
            // added by hand before changing the asset are dropped.
            getSpareParts(workOrderDetail.getAssetId());
        }
    };


    /**
     * Stores the picked failure type id, reads its name back from the local database for the
     * label, and sets the tag that createWorkOrder validates.
     */
    private RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> failureTypeTypeRecyclerViewListener = new RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType>() {
        @Override
        public void onItemClick(int position, View view, AdapterFailureType.ViewHolder holder, FailureType item) {
            hideBottomSheet();
            workOrderDetail.setFailureTypeId(item.getFailureTypeId());
            FailureType failureType = DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                    .getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (ActivityManagerWorkOrderCreate.this.failureType != null) {
                ActivityManagerWorkOrderCreate.this.failureType.setText(failureType.getFailureType());
            }
            ActivityManagerWorkOrderCreate.this.failureType.setTag(item.getFailureTypeId());
        }
    };

    /**
     * The clicked view id decides the action: the edit icon opens the work type dialog for this
     * entry, the delete icon asks for confirmation, and any other click selects the type.
     */
    private RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> workOrderTypeRecyclerViewListener = new RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameterEditable.ViewHolder holder, final Parameter item) {
            hideBottomSheet();

            switch (view.getId()) {
                case R.id.parameter_edit:
                    CreateWorkTypeDialog.getInstance(ActivityManagerWorkOrderCreate.this)
                            .showDialog(user.getUserId(), user.getCompanyId(), item.getId(), item.getName());

                    break;

                case R.id.parameter_delete:
                    new AlertDialog.Builder(ActivityManagerWorkOrderCreate.this)
                            .setMessage("Remove \"" + item.getName() + "\" from list of Work Types?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Both outcomes delete the local row and reload the work order
                                    // types from the server; the error path also shows the
                                    // server's message.
                                    Aladdin.getInstance().getApiController().getMiscellaneousController().deleteWorkOrderType(ActivityManagerWorkOrderCreate.this, item.getId(), new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean response) {
                                            DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                                                    .getWriteManager().delete(item);

                                            Aladdin.getInstance().getApiController()
                                                    .getMiscellaneousController()
                                                    .getWorkOrderType(ActivityManagerWorkOrderCreate.this, user.getCompanyId(), null);
                                        }

                                        @Override
                                        public void onError(String message) {
                                            DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                                                    .getWriteManager().delete(item);
                                            AppUtils.showToast(ActivityManagerWorkOrderCreate.this, message);
                                            Aladdin.getInstance().getApiController()
                                                    .getMiscellaneousController()
                                                    .getWorkOrderType(ActivityManagerWorkOrderCreate.this, user.getCompanyId(), null);
                                        }
                                    });

                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling reopens the editable list, passing whether any inspection
                            // work order option is on and whether new types may be created.
                            showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder()
                                            || getConfiguration().isInspectionPreInspectionWorkOrder()
                                            || getConfiguration().isInspectionPostInspectionWorkOrder()
                                    , getConfiguration().isCanCreateWorkOrderTypes(), workOrderTypeRecyclerViewListener);
                        }
                    }).show();
                    break;

                default:
                    // Selecting a type stores its id, shows its name from the WORK_ORDER_TYPE
                    // parameters in the local database, and sets the tag that createWorkOrder
                    // validates.
                    workOrderDetail.setWorkTypeId(item.getId());
                    workType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    workType.setTag(item.getId());
                    break;
            }
        }
    };

    /**
     * The item array carries the candidate personnel list at index 0 and the selected ids at index
     * 1; both are cast without checks, so the adapter must supply those types.
     */
    private RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> personnelRecyclerViewListener = new RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]>() {
        @Override
        public void onItemClick(int position, View view, AdapterPersonnel.ViewHolder holder, Object[] item) {
            hideBottomSheet();
            List<Personnel> personnels = (List<Personnel>) item[0];
            List<Integer> personnelIds = (List<Integer>) item[1];

            // The id and name lists are rebuilt from scratch, in the order of the selected ids; an
            // id with no matching person is skipped.
            workOrderDetail.initPersonnelIds();
            workOrderDetail.initPersonnelNames();
            Iterator<Integer> iterator = personnelIds.iterator();

            while (iterator.hasNext()) {
                int id = iterator.next();
                for (Personnel contract : personnels) {
                    if (contract.getPersonnelId() == id) {
                        workOrderDetail.addPersonnelId(contract.getPersonnelId());
                        workOrderDetail.addPersonnelName(contract.getPersonnelName());
                        break;
                    }
                }
            }


            // Names become bullet lines, e.g. Ann and Bob give "•  Ann\n•  Bob\n", and trim
            // removes the final newline before display.
            String names = "";
            if (workOrderDetail.getPersonnelListNames() != null) {
                for (SimpleString personnelName : workOrderDetail.getPersonnelListNames()) {
                    names += "•  " + personnelName.getString() + "\n";
                }
            }
            personnel.setText(names.trim());

        }
    };

    /**
     * Stores the picked priority id, shows its name from the WORK_ORDER_PRIORITY parameters, and
     * keeps the id in the tag.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder, Parameter item) {
            hideBottomSheet();
            workOrderDetail.setPriorityId(item.getId());
            priority.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
            priority.setTag(item.getId());
        }
    };

    /**
     * Filled by getAssetContracts for the selected asset and shown by the contract drop-down; it
     * is cleared and refilled in place, never replaced.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    /**
     * Picking a contract stores it as assetContractSelected, writes its id into the order and
     * shows its title.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View view, AdapterContract.ViewHolder holder, AssetContract item) {
            hideBottomSheet();
            assetContractSelected=item;
            workOrderDetail.setContractId(item.getContractId());
            contract.setText(item.getTitle());

        }
    };

    private Button viewInstruction;
    private TextView instructionLabel;
    private TextView instruction;

    private TextView failureTypeLabel;
    private TextView failureType;

    private TextView workTypeLabel;
    private TextView workType;
    private ImageView workTypeCreateNew;

    private TextView contractServiceTypeLabel;
    private TextView contractServiceType;

    private Button personnelView;
    private TextView priorityLabel;
    private TextView priority;
    private TextView estimatedTimeLabel,estimatedTimeLabelTravel;
    private EditText estimatedTime;
    private TextView estimatedTimeTravel;

    private TextView descriptionLabel;
    private EditText description;
    private TextView problemTypeLabel;
    private TextView problemType;


    /**
     * Static, so a value survives from an earlier instance of this screen; onCreate loads a
     * request from the database only while this is null. When non-null, createWorkOrder first
     * posts it back to the server.
     */
    public static WorkRequestDetail workRequestDetail;

    private TextView emailLabel;
    private EditText email;
    private TextView sparePartsLabel;

    /**
     * binRespWoDesc holds the chosen custom description; listWoDescTemp caches every description
     * fetched from the server, and listWoDesc is the subset matching taskType that the drop-down
     * shows.
     */
    private BinRespWoDesc binRespWoDesc= null;
    private List<BinRespWoDesc> listWoDescTemp = new ArrayList<>();
    private List<BinRespWoDesc> listWoDesc = new ArrayList<>();

    /**
     * Fills the description, unit and quantity fields, using " - " for missing values, then writes
     * them into the main description through the desc_format string resource.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener = new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
        @Override
        public void onItemClick(int position, View view, AdapterWoDescription.ViewHolder holder, BinRespWoDesc item) {
            hideBottomSheet();
            binRespWoDesc = item;

            txtCustomDescriptionSearch.setText(Validator.isNullEmpty(item.getDescription())?" - " : item.getDescription());
            txtUOM.setText(Validator.isNullEmpty(item.getUom())?" - " : item.getUom());
            txtQty.setText(!Validator.isNullEmpty(item.getQuantity())?item.getQuantity() :" - ");

            description.setText(String.format(getString(R.string.desc_format),
                    txtCustomDescriptionSearch.getText().toString().trim(), txtUOM.getText().toString().trim(), txtQty.getText().toString().trim()));

        }
    };
    private AssetContract assetContractSelected;

    /**
     * Order matters here: the detail must exist before findViews, which reads its estimated times,
     * and the views must be bound before any prefill step below writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_work_order_create);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        activity = this;
        setToolbarTitle(getString(R.string.create_work_order));
        // A fresh detail carries the id 0; every picker and prefill step writes into this object.
        workOrderDetail = new WorkOrderDetail();
        workOrderDetail.setWorkOrderId(workOrderId);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("IS_WO_STATUS_SCHEDULE")) {
                is_WO_status_Schedule = getIntent().getBooleanExtra("IS_WO_STATUS_SCHEDULE", false);
            }
        }

        // -1 means no work request. The request number is read from the extra_work_order_number
        // extra and becomes "" when absent.
        final int workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
        String tempWorkRequestNumber=getIntent().getStringExtra("extra_work_order_number");
        final String requestNumber = tempWorkRequestNumber !=null ? tempWorkRequestNumber :"";
        preInspectionWorkOrderId = getIntent().getIntExtra("extra_pre_inspection_work_order_id", -1);

        // Read once here; it decides whether a number is fetched now and which path
        // createWorkOrder takes later.
        isGenerate_ANREI_Work_Order_Reference_No=getConfiguration().isGenerate_ANREI_Work_Order_Reference_No();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("contract_id")) {
                contractId = extras.getInt("contract_id");
            }
        }

        // initViews creates adapterAttachments, which the work request attachment loop below
        // needs, so these three calls must come before any prefill.
        findViews();

        setDynamicUi();
        initViews();
        // The fetch is asynchronous; until it answers, the number stays unset and createWorkOrder
        // requests it again if the user submits first.
        if (!isGenerate_ANREI_Work_Order_Reference_No)
            generateWorkOrderNumber(false);
        else
            workOrderDetail.setWorkOrderNumber("");

        // Loads from the local database only when no request is held over in the static field; an
        // id of 0 or -1 never loads one.
        if (workRequestId > 0 && workRequestDetail == null) {
            workRequestDetail = DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                    .getReadManager()
                    .getWorkRequestDetails(workRequestId);
        }

        if (workRequestDetail != null) {
            workOrderDetail.setWorkRequestId(workRequestId);
            workOrderDetail.setWorkRequestNumber(requestNumber);
            // A status id above 0 shows its name; otherwise the text depends on the schedule flag.
            if(workOrderDetail.getWorkStatusId() >0){
                workStatus.setText(getWorkOrderStatusName(workOrderDetail.getWorkStatusId()));
            }else{
                workStatus.setText(is_WO_status_Schedule ? "Scheduled" : "New");
            }
            workRequestNumberLabel.setVisibility(View.VISIBLE);
            workRequestNumber.setText(requestNumber);
            // The row is first made visible and then recomputed, so it ends up visible only when
            // the request number is non-empty.
            workRequestNumberLabel.setVisibility(!requestNumber.isEmpty() ? View.VISIBLE : View.GONE);
            workRequestNumber.setVisibility(!requestNumber.isEmpty() ? View.VISIBLE : View.GONE);
            workRequestNumber.setText(requestNumber);
            // The request's work type id becomes the order's problem type, and its label is read
            // from the local work request types.
            workOrderDetail.setProblemTypeId(workRequestDetail.getWorkTypeId());
            workOrderDetail.setProblemDescription(workRequestDetail.getProblemDescription());
            problemType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager()
                    .getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            problemDescription.setText(workOrderDetail.getProblemDescription()!=null && !workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? workOrderDetail.getProblemDescription() : "");
            workOrderDetail.setAssetId(workRequestDetail.getAssetId());
            workOrderDetail.setAssetName(workRequestDetail.getAssetName());
            workOrderDetail.setAssetNumber(workRequestDetail.getAssetNumber());
            String assetName = workOrderDetail.getAssetName();
            String number = workOrderDetail.getAssetNumber();
            if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                assetName = "";
            else
                assetName = workOrderDetail.getAssetName();
            if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                number = "";
            else
                number = workOrderDetail.getAssetNumber();
            asset.setText((assetName.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", assetName, number));
            asset.setTag(workOrderDetail.getAssetId());
            getAssetWarrantyInformation();

            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerWorkOrderCreate.this, user.getCompanyId(), Integer.toString(workOrderDetail.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> response) {
                    if (response != null && response.size() > 0) {
                        AssetSimpleDetails details = response.get(0);
                        String location = details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name();
                        location += " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name());
                        location += " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name());
                        location += " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                        while (location.trim().endsWith(">")) {
                            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                        }
                        workOrderDetail.setLocation(location);
                        ActivityManagerWorkOrderCreate.this.location.setText(location);
                    }
                }

                @Override
                public void onError(String message) {
                    workOrderDetail.setLocation("");
                }
            });
            workOrderDetail.setEmail(workRequestDetail.getEmail());
            email.setText(workOrderDetail.getEmail());
            File file;
            // Each request attachment is looked up in the work request's folder, first by its
            // display name and then by its stored Azure name; only files found on the device are
            // added to this order.
            for (Attachment attachment : workRequestDetail.getAttachments()) {
                file = FileUtils.getAttachmentFile(this, "workrequest-attachment", workRequestId,
                        attachment.getAttachmentName());
                if (!file.exists()) {
                    file = FileUtils.getAttachmentFile(this, "workrequest-attachment", workRequestId,
                            attachment.getAttachmentAzureName());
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

        // The id and trimmed number are stored even when no request details were loaded, and the
        // number row is shown when both are present.
        if (workRequestId > 0)
            workOrderDetail.setWorkRequestId(workRequestId);

        if (!requestNumber.trim().isEmpty()) {
            workOrderDetail.setWorkRequestNumber(requestNumber.trim());
        }

        if (workOrderDetail.getWorkRequestId() > 0 && workOrderDetail.getWorkRequestNumber() != null && !workOrderDetail.getWorkRequestNumber().trim().isEmpty()) {
            workRequestNumberLabel.setVisibility(View.VISIBLE);
            workRequestNumber.setVisibility(View.VISIBLE);
            workRequestNumber.setText(requestNumber);
        }

        // Runs after the work request prefill, so any field a pre-inspection order supplies
        // overwrites the value taken from the request.
        if (preInspectionWorkOrderId > 0) {
            WorkOrderDetail woDetail = DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                    .getReadManager().getWorkOrderDetails(preInspectionWorkOrderId);
            if (woDetail != null) {
                workOrderDetail.setProblemTypeId(woDetail.getProblemTypeId());
                workOrderDetail.setProblemDescription(woDetail.getProblemDescription());
                // Only this path prefills the free-text description; the work request path leaves
                // it empty.
                workOrderDetail.setDescription(woDetail.getDescription());// Description
                description.setText(workOrderDetail.getDescription());
                problemType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager()
                        .getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
                problemDescription.setText(workOrderDetail.getProblemDescription() != null && !workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? workOrderDetail.getProblemDescription() : "");
                workOrderDetail.setAssetId(woDetail.getAssetId());
                workOrderDetail.setAssetName(woDetail.getAssetName());
                workOrderDetail.setAssetNumber(woDetail.getAssetNumber());
                String assetName = workOrderDetail.getAssetName();
                String number = workOrderDetail.getAssetNumber();
                if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                    assetName = "";
                else
                    assetName = workOrderDetail.getAssetName();
                if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                    number = "";
                else
                    number = workOrderDetail.getAssetNumber();
                asset.setText((assetName.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", assetName, number));
                asset.setTag(workOrderDetail.getAssetId());
                getAssetWarrantyInformation();
                Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerWorkOrderCreate.this, user.getCompanyId(), Integer.toString(workOrderDetail.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> response) {
                        if (response != null && response.size() > 0) {
                            AssetSimpleDetails details = response.get(0);
                            String location = details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name();
                            location += " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name());
                            location += " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name());
                            location += " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                            while (location.trim().endsWith(">")) {
                                location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                            }
                            workOrderDetail.setLocation(location);
                            ActivityManagerWorkOrderCreate.this.location.setText(location);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        workOrderDetail.setLocation("");
                    }
                });
                workOrderDetail.setFailureTypeId(woDetail.getFailureTypeId());
                FailureType failureType = DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this)
                        .getReadManager().getFailureType(woDetail.getFailureTypeId());
                // The label and tag are set only when the failure type exists locally; the id is
                // stored in the detail in either case.
                if (failureType != null) {
                    this.failureType.setText(failureType.getFailureType());
                    this.failureType.setTag(failureType.getFailureTypeId());
                }
                workOrderDetail.setPriorityId(woDetail.getPriorityId());
                // Priority is copied by id and its name is read from the WORK_ORDER_PRIORITY
                // parameters.
                priority.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderCreate.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
                priority.setTag(workOrderDetail.getPriorityId());
                workOrderDetail.setEmail(woDetail.getEmail());
                email.setText(workOrderDetail.getEmail());
            }
        }

        sendAnalyticsHit("Work Order Create");
    }

    /**
     * Applies colours from Preferences: label colour to every label and radio button, the
     * edit-text background to each input, the colour at index 1 of getEditTextColor as input text
     * colour, and the button colours to the three buttons.
     */
    private void setDynamicUi(){
        workOrderNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        workRequestNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.txtTypeOfWork_label)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        radioTaskDesc.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        radioCompensation.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.txtCustomDescription_label)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.txtUOM_label)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.txtQty_label)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        descriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        problemTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        dateTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        assetLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        locationLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        instructionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        failureTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        workTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        contract_label.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        contractServiceTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        scheduledDateLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        personnelLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        priorityLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.work_status_label)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        estimatedTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        estimatedTimeLabelTravel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        ((TextView)findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        emailLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));
        sparePartsLabel.setTextColor(Preferences.getInstance(this).getLabelColor(ActivityManagerWorkOrderCreate.this));

        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, workOrderNumber);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, workRequestNumber);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtCustomDescriptionSearch);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtUOM);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtQty);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, description);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, problemType);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, problemDescription);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, dateTime);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, asset);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, location);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, instruction);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, failureType);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, workType);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, contractServiceType);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, contract);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, scheduledDate);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, personnel);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, priority);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, workStatus);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtHour_estimated_time);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtMin_estimated_time);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtHour_travel_time);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, txtMin_travel_time);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, email);
        Constants.setEditTextDrawableBg(ActivityManagerWorkOrderCreate.this, spareParts);

        // The same list element, index 1, is used for every input field's text.
        ArrayList<Integer> colors = Preferences.getInstance(ActivityManagerWorkOrderCreate.this).getEditTextColor(ActivityManagerWorkOrderCreate.this);
        workOrderNumber.setTextColor(colors.get(1));
        workRequestNumber.setTextColor(colors.get(1));
        txtCustomDescriptionSearch.setTextColor(colors.get(1));
        txtUOM.setTextColor(colors.get(1));
        txtQty.setTextColor(colors.get(1));
        description.setTextColor(colors.get(1));
        problemType.setTextColor(colors.get(1));
        problemDescription.setTextColor(colors.get(1));
        dateTime.setTextColor(colors.get(1));
        asset.setTextColor(colors.get(1));
        location.setTextColor(colors.get(1));
        instruction.setTextColor(colors.get(1));
        failureType.setTextColor(colors.get(1));
        workType.setTextColor(colors.get(1));
        contractServiceType.setTextColor(colors.get(1));
        contract.setTextColor(colors.get(1));
        scheduledDate.setTextColor(colors.get(1));
        personnel.setTextColor(colors.get(1));
        priority.setTextColor(colors.get(1));
        workStatus.setTextColor(colors.get(1));
        txtHour_estimated_time.setTextColor(colors.get(1));
        txtHour_travel_time.setTextColor(colors.get(1));
        txtMin_estimated_time.setTextColor(colors.get(1));
        txtMin_travel_time.setTextColor(colors.get(1));
        email.setTextColor(colors.get(1));
        spareParts.setTextColor(colors.get(1));

        viewInstruction.setBackgroundTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getButtonBgColor(ActivityManagerWorkOrderCreate.this)));
        viewInstruction.setTextColor(Preferences.getInstance(this).getButtonTextColor(ActivityManagerWorkOrderCreate.this));

        personnelView.setBackgroundTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getButtonBgColor(ActivityManagerWorkOrderCreate.this)));
        personnelView.setTextColor(Preferences.getInstance(this).getButtonTextColor(ActivityManagerWorkOrderCreate.this));

        addAttachments.setBackgroundTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getButtonBgColor(ActivityManagerWorkOrderCreate.this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(ActivityManagerWorkOrderCreate.this));

        // Only the radio circles are tinted here; their text colour was set above.
        radioTaskDesc.setButtonTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getRadioButtonColor(ActivityManagerWorkOrderCreate.this)));
        radioCompensation.setButtonTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getRadioButtonColor(ActivityManagerWorkOrderCreate.this)));

    }

    /**
     * Binds every view and also sets the visibility of the time and custom description blocks and
     * the time picker listeners; it reads workOrderDetail, so it must run after that object is
     * created.
     */
    private void findViews() {
        scrollView = findViewById(R.id.scrollView);
        workStatus = findViewById(R.id.work_status);
        workOrderNumberLabel = findViewById(R.id.work_order_number_label);
        workOrderNumber = findViewById(R.id.work_order_number);
        workRequestNumberLabel = findViewById(R.id.work_request_number_label);
        workRequestNumber = findViewById(R.id.work_request_number);

        radioGroupTaskType=findViewById(R.id.radioGroupTaskType);
        radioTaskDesc=findViewById(R.id.radioTaskDesc);
        radioCompensation=findViewById(R.id.radioTaskCompensation);

        llCustomDescriptionUIBox=findViewById(R.id.llCustomDescriptionUIBox);
        //Custom Description UI and Logic modifications---Start
        llCustomDescriptionUIBox.setVisibility(getConfiguration().isEnable_WorkOrder_Customization_Description() ? View.VISIBLE : View.GONE);
        llWoCustomDescriptionSearch=findViewById(R.id.llWoCustomDescriptionSearch);
        txtCustomDescriptionSearch=findViewById(R.id.txtCustomDescriptionSearch);
        txtUOM=findViewById(R.id.txtUOM);
        txtQty=findViewById(R.id.txtQty);
        //Custom Description UI and Logic modifications---End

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

        llContracts = (LinearLayout) findViewById(R.id.llContracts);
        contract_label = (TextView) findViewById(R.id.contract_label);
        contract = (TextView) findViewById(R.id.contract);
        assetWarrantyInformationParent = findViewById(R.id.asset_warranty_information);
        assetWarrantyInformationMessage = findViewById(R.id.asset_warranty_information_message);
        assetWarrantyInformationRecyclerView = findViewById(R.id.asset_warranty_information_recyclerview);

        assetContractInformationParent = (LinearLayout) findViewById(R.id.asset_contract_information);
        assetContractInformationMessage = (TextView) findViewById(R.id.asset_contract_information_message);
        assetContractInformationRecyclerView = (RecyclerView) findViewById(R.id.asset_contract_information_recyclerview);

        locationLabel = (TextView) findViewById(R.id.location_label);
        location = (TextView) findViewById(R.id.location);
        showLocation = (TextView) findViewById(R.id.show_location_on_map);

        instructionLabel = (TextView) findViewById(R.id.instruction_label);
        instruction = (TextView) findViewById(R.id.instruction);
        viewInstruction = (Button) findViewById(R.id.view_instruction);
        failureTypeLabel = (TextView) findViewById(R.id.failure_type_label);
        failureType = (TextView) findViewById(R.id.failure_type);

        workTypeLabel = (TextView) findViewById(R.id.work_type_label);
        workType = (TextView) findViewById(R.id.work_type);
        workTypeCreateNew = findViewById(R.id.work_type_create_new);

        contractServiceTypeLabel = (TextView) findViewById(R.id.contract_service_type_label);
        contractServiceType = (TextView) findViewById(R.id.contract_service_type);


        scheduledDateLabel = (TextView) findViewById(R.id.scheduled_date_label);
        scheduledDate = (TextView) findViewById(R.id.scheduled_date);
        personnelLabel = (TextView) findViewById(R.id.personnel_label);
        personnel = (TextView) findViewById(R.id.personnel);
        personnelView = (Button) findViewById(R.id.view_personnel);

        priorityLabel = (TextView) findViewById(R.id.priority_label);
        priority = (TextView) findViewById(R.id.priority);
        estimatedTimeLabel = (TextView) findViewById(R.id.estimated_time_label);
        estimatedTime = (EditText) findViewById(R.id.estimated_time);

        llDay = findViewById(R.id.llDay);
        llHours = findViewById(R.id.llHours);
        llMinutes = findViewById(R.id.llMinutes);

        txtDay_estimated_time = findViewById(R.id.txtDay_estimated_time);
        txtHour_estimated_time = findViewById(R.id.txtHour_estimated_time);
        txtMin_estimated_time = findViewById(R.id.txtMin_estimated_time);

        //travel time
        llTravelUiBlock = findViewById(R.id.llTravelUiBlock);
        estimatedTimeLabelTravel = findViewById(R.id.estimated_time_label_travel);
        estimatedTimeTravel = findViewById(R.id.estimated_time_travel);

        llDayTravel = findViewById(R.id.llDayTravel);
        llHoursTravel = findViewById(R.id.llHoursTravel);
        llMinutesTravel = findViewById(R.id.llMinutesTravel);

        txtDay_travel_time = findViewById(R.id.txtDay_travel_time);
        txtHour_travel_time = findViewById(R.id.txtHour_travel_time);
        txtMin_travel_time = findViewById(R.id.txtMin_travel_time);

        // With the days-and-hours setting the form shows day and hour fields and hides minutes,
        // otherwise hour and minute fields; the stored estimate and travel minutes are passed to
        // setEstTimeConversion together with the two fields of the active mode.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            llDay.setVisibility(View.VISIBLE);
            llHours.setVisibility(View.VISIBLE);
            llMinutes.setVisibility(View.GONE);

            llDayTravel.setVisibility(View.VISIBLE);
            llHoursTravel.setVisibility(View.VISIBLE);
            llMinutesTravel.setVisibility(View.GONE);

            Constants.setEstTimeConversion(true,workOrderDetail.getEstimatedTime(),txtDay_estimated_time,txtHour_estimated_time,getConfiguration().isCaptureWorkOrderTravelTime(),workOrderDetail.getEstimatedTravelTimeMinutes(),txtDay_travel_time,txtHour_travel_time);
        } else {
            llDay.setVisibility(View.GONE);
            llHours.setVisibility(View.VISIBLE);
            llMinutes.setVisibility(View.VISIBLE);

            llDayTravel.setVisibility(View.GONE);
            llHoursTravel.setVisibility(View.VISIBLE);
            llMinutesTravel.setVisibility(View.VISIBLE);

            Constants.setEstTimeConversion(false, workOrderDetail.getEstimatedTime(), txtHour_estimated_time, txtMin_estimated_time,getConfiguration().isCaptureWorkOrderTravelTime(),workOrderDetail.getEstimatedTravelTimeMinutes(),txtHour_travel_time,txtMin_travel_time);
        }
        // Day, hour and minute fields pass 3, 2 and 1 to showEstimatedTimeBlock; the picked string
        // goes straight into the field and is only parsed when the order is submitted.
        txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtDay_estimated_time.setText(item);
                    }
                });
            }
        });

        txtDay_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtDay_travel_time.setText(item);
                    }
                });
            }
        });

        txtHour_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtHour_estimated_time.setText(item);
                    }
                });
            }
        });

        txtHour_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtHour_travel_time.setText(item);
                    }
                });
            }
        });



        txtMin_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtMin_estimated_time.setText(item);
                    }
                });
            }
        });

        txtMin_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtMin_travel_time.setText(item);
                    }
                });
            }
        });
        // Compares the checked button's text with the task_description string: a match selects
        // task description, any other checked button selects compensation. When no button is
        // checked, findViewById returns null, the exception is caught and printed, and taskType
        // keeps its value.
        radioGroupTaskType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try{
                    RadioButton rb = group.findViewById(checkedId);
                    if (rb.isChecked()) {
                        if(rb.getText().toString().trim().equalsIgnoreCase(getString(R.string.task_description)))
                            taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;
                        else
                            taskType = Constants.WORK_TYPE.TASK_COMPENSATION;

                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        emailLabel = (TextView) findViewById(R.id.email_label);
        email = (EditText) findViewById(R.id.email);
        sparePartsLabel = (TextView) findViewById(R.id.spare_parts_label);
        attachments = findViewById(R.id.recycler_view);
        addAttachments = (Button) findViewById(R.id.add_attachments);

        spareParts = findViewById(R.id.spare_parts);
        recyclerViewSpareparts = findViewById(R.id.recyclerViewSpareparts);
        sparePartsParent = findViewById(R.id.spare_part_parent);
    }

    /**
     * Sets mandatory markers on labels according to configuration, routes field clicks to onClick,
     * and builds the warranty, contract, attachment and spare-part lists with their adapters.
     */
    private void initViews() {
        workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));
        descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));
        dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));
        assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
        setContractLabelText(isContractDropDownEnabled());
        workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));
        // The failure type label is marked mandatory only when the configuration demands it,
        // otherwise any asterisk is removed; createWorkOrder applies the same setting.
        if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
            failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
        } else {
            failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
        }

        // Schedule date and personnel labels share one setting, matching the checks
        // createWorkOrder runs for that setting.
        if (!getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            scheduledDateLabel.setText(getString(R.string.wo_schedule_date_label).replace("*", ""));
            personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
        } else {
            scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_schedule_date_label)));
            personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
        }

        // When travel time capture is on only the travel label is shown; the travel text field
        // stays hidden in both branches.
        if (null!=getConfiguration() && getConfiguration().isCaptureWorkOrderTravelTime()) {
            estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
            estimatedTimeTravel.setVisibility(View.GONE);
        }else{
            estimatedTimeLabelTravel.setVisibility(View.GONE);
            estimatedTimeTravel.setVisibility(View.GONE);
        }

        problemType.setOnClickListener(this);
        asset.setOnClickListener(this);
        contract.setOnClickListener(this);

        llWoCustomDescriptionSearch.setOnClickListener(this);

        // The warranty and contract lists start with null data and are filled by the asset
        // lookups.
        assetWarrantyInformationLayoutManager = new LinearLayoutManager(this);
        assetWarrantyInformationLayoutManager.setOrientation(RecyclerView.VERTICAL);
        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(ActivityManagerWorkOrderCreate.this, null);
        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);

        assetContractInformationLayoutManager = new LinearLayoutManager(this);
        assetContractInformationLayoutManager.setOrientation(RecyclerView.VERTICAL);
        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(ActivityManagerWorkOrderCreate.this, null);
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
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        attachments.setLayoutManager(layoutManager);
        // Attachments are stored under the "workorder-attachment" folder keyed by workOrderId, the
        // same key handleAttachmentItemClick and the PDF import use.
        adapterAttachments = new AdapterAttachments(this, "workorder-attachment", workOrderId);
        adapterAttachments.setRecyclerViewListener(this);
        attachments.setAdapter(adapterAttachments);
        adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();

        sparePartList = new ArrayList<>();
        sparePartAutoCompleteList = new ArrayList<>();

        // Each change with non-blank text starts a new server search by that text; clearing the
        // field hides the suggestion list.
        spareParts.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s) {   }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!spareParts.getText().toString().trim().isEmpty()) {
                    getSpareParts(spareParts.getText().toString().trim());
                } else {
                    setSparePartAutoListUi(false);
                }
            }
        });

        layoutManagerSpareparts = new LinearLayoutManager(this);
        layoutManagerSpareparts.setOrientation(RecyclerView.VERTICAL);
        recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);

        sparePartsAdapter = new AdapterSparePartSuggestions(this, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
            @Override
            public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder holder, WorkOrderSparePart item) {

                setSparePartAutoListUi(false);
                if (sparePartList == null)
                    sparePartList = new ArrayList<>();
                WorkOrderSparePart sparePart = null;
                // The part is read from the suggestion list by position, guarded against an
                // out-of-range index. Nothing checks for duplicates, so the same part can be added
                // twice.
                if (sparePartAutoCompleteList != null && sparePartAutoCompleteList.size() > position) {
                    sparePart = sparePartAutoCompleteList.get(position);
                }
                if (sparePart != null) {
                    sparePartList.add(sparePart);
                    spareParts.setText("");
                    hideKeyboard();
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }

            }
        });

        recyclerViewSpareparts.setAdapter(sparePartsAdapter);
    }

    /**
     * Shows or hides the spare-part suggestion list; the list view stays in the layout either way.
     */
    private void setSparePartAutoListUi(boolean status) {
        recyclerViewSpareparts.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void setContractLabelText(boolean contractDropDownEnabled) {
        // The contract label is the contracts_mandatory string with every asterisk removed.
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }

    /**
     * Requires an Integer tag above 0; otherwise the warranty section is hidden and emptied. After
     * the warranty call, success loads contracts only when the contract drop-down is enabled,
     * while an error loads them regardless.
     */
    private void getAssetWarrantyInformation() {
        if (asset.getTag() == null ||
                !(asset.getTag() instanceof Integer) ||
                ((Integer) asset.getTag()) <= 0) {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        } else {
            getAssetWarrantyInformation((Integer) asset.getTag(), assetWarrantyInformationParent, assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation, new APIController.OnServerResponseListener<AssetWarranty>() {
                @Override
                public void onSuccess(AssetWarranty assetWarranty) {
                    if (isContractDropDownEnabled()) {
                        getAssetContracts((Integer) asset.getTag());
                    }
                }

                @Override
                public void onError(String message) {
                    getAssetContracts((Integer) asset.getTag());
                }
            });
        }
    }

    /**
     * Contracts are fetched only when contract management is on and the id is above 0; otherwise,
     * and on error, the contract section and drop-down are hidden.
     */
    private void getAssetContracts(int assetId) {
        if (isContractManagementEnabled() && assetId > 0) {
            getAssetContracts(assetId, new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> response) {
                    // The response is expected to hold both the "AllContracts" and
                    // "ExpiredContracts" keys; a missing key would throw here.
                    if (response.get("AllContracts").size() > 0) {
                        adapterAssetContractExtraInformation.setAssetContractList(response.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();

                        assetContractList.clear();
                        assetContractList.addAll(Objects.requireNonNull(response.get("AllContracts")));

                        llContracts.setVisibility(View.VISIBLE);

                        // Preselects the contract passed in the intent, but only if it is among
                        // this asset's contracts; otherwise the choice is left to the user.
                        if (contractId > 0) {
                            for (AssetContract contract : assetContractList) {
                                if (contract.getContractId().intValue() == contractId) {
                                    workOrderDetail.setContractId(contractId);
                                    assetContractSelected=contract;
                                    ActivityManagerWorkOrderCreate.this.contract.setText(contract.getTitle());
                                    break;
                                }
                            }
                        }
                    } else {
                        llContracts.setVisibility(View.GONE);
                    }

                    if (response.get("ExpiredContracts").size() > 0) {
                        showExpiredContracts(response.get("ExpiredContracts"));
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
     * Needs a selected asset, shown by an Integer tag above 0. The chosen service's name and id
     * are stored, and the id later decides whether createWorkOrder looks up a subcontractor
     * service.
     */
    private void selectContractServiceType() {
        if (asset.getTag() == null ||
                !(asset.getTag() instanceof Integer) ||
                ((Integer) asset.getTag()) <= 0) {
            showToast(getString(R.string.select_asset));
        } else {
            showAssetContractServiceType((Integer) asset.getTag(), new APIController.OnServerResponseListener<AssetContractService>() {
                        @Override
                        public void onSuccess(AssetContractService response) {
                            contractServiceTypeLabel.setVisibility(View.VISIBLE);
                            contractServiceType.setVisibility(View.VISIBLE);
                            contractServiceType.setText(response.getServiceName());
                            workOrderDetail.setContractServiceId(response.getServiceId());
                        }

                        @Override
                        public void onError(String message) {

                        }
                    },
                    new APIController.OnServerResponseListener<Double>() {
                        @Override
                        public void onSuccess(Double response) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
        }
    }


    /**
     * Replaces sparePartList with the asset's parts, or with an empty list on error, and redraws
     * the part rows; ids of 0 or below do nothing.
     */
    private void getSpareParts(int assetId) {
        if (assetId > 0) {
            getSpareParts(workOrderId, assetId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> response) {
                    if (sparePartList == null)
                        sparePartList = new ArrayList<>();
                    else
                        sparePartList.clear();
                    sparePartList.addAll(response);
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }

                @Override
                public void onError(String message) {
                    if (sparePartList == null)
                        sparePartList = new ArrayList<>();
                    else
                        sparePartList.clear();
                    populateSpareParts(sparePartList, sparePartsParent, null);
                }
            });
        }
    }

    /**
     * Searches parts by the typed text, mapping a work order id of -1 to 0; errors are only logged
     * and the suggestion list stays as it was.
     */
    private void getSpareParts(String barcode) {
        if (!barcode.trim().isEmpty()) {
            getSpareParts(barcode, workOrderId == -1 ? 0 : workOrderId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> response) {
                    if (sparePartAutoCompleteList == null)
                        sparePartAutoCompleteList = new ArrayList<>();
                    else
                        sparePartAutoCompleteList.clear();
                    sparePartAutoCompleteList.addAll(response);

                    sparePartsAdapter.notifyDataSetChanged();

                    if (response.isEmpty()) {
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
     * Calendar.set leaves seconds and milliseconds at their current values. The scheduled date is
     * stored twice: as SIMPLE_DATE_FORMAT_EXTENDED plus "T" plus SIMPLE_TIME_FORMAT for the
     * server, and as WORK_ORDER_SCHEDULED_DATE_FORMAT for display.
     */
    @Override
    public void selectedDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minutes) {
        Calendar calender = Calendar.getInstance();
        calender.set(year, month, dayOfMonth, hourOfDay, minutes);
        workOrderDetail.setScheduledDate(
                Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calender.getTime()) + "T" +
                        Constants.SIMPLE_TIME_FORMAT.format(calender.getTime()));
        workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calender.getTime()));
        scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calender.getTime()));
    }

    /**
     * Attachment clicks are passed to the shared handler with the same folder key and id the
     * adapter uses.
     */
    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment item) {
        handleAttachmentItemClick(workOrderDetail, view, item, "workorder-attachment",
                workOrderId, adapterAttachments, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //Custom Description UI and logic modifications---Start
            case R.id.llWoCustomDescriptionSearch:
                // The description list is fetched from the server once and cached; later clicks
                // only refilter the cache by taskType. An empty server response leaves the cache
                // empty, so the next click fetches again.
                if(listWoDescTemp==null || listWoDescTemp.isEmpty()) {
                    showProgressDialog(getString(R.string.loading_list), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController().getWoDescriptionList(ActivityManagerWorkOrderCreate.this,
                            user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                                @Override
                                public void onSuccess(List<BinRespWoDesc> response) {
                                    hideProgressDialog();
                                    listWoDescTemp.clear();
                                    listWoDescTemp.addAll(response);
                                    listWoDesc.clear();
                                    for(BinRespWoDesc binRespWoDesc : listWoDescTemp){
                                        if(binRespWoDesc.getTypeOfWork() == taskType){
                                            listWoDesc.add(binRespWoDesc);
                                        }
                                    }
                                    showCustomDescDropDown(descRecyclerViewListener,listWoDesc);
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showToast(activity, message);
                                }
                            });

                }else{
                    listWoDesc.clear();
                    for(BinRespWoDesc desc : listWoDescTemp){
                        if(desc.getTypeOfWork() == taskType){
                            listWoDesc.add(desc);
                        }
                    }
                    showCustomDescDropDown(descRecyclerViewListener,listWoDesc);
                }
                break;
            case R.id.add_attachments:
                addNewAttachment(ActivityManagerWorkOrderCreate.this, true);
                break;

            case R.id.asset:
                // The asset is picked in ActivityAssetsManager; the result comes back in
                // onActivityResult as JSON under KEY_ASSET.
                Intent intent = new Intent(ActivityManagerWorkOrderCreate.this, ActivityAssetsManager.class);
                intent.putExtra("KEY_FROM_WO", true);
                startActivityForResult(intent, ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                break;

            case R.id.contract:
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;

            case R.id.contract_service_type:
                selectContractServiceType();

                break;

            case R.id.failure_type:
                showFailureTypeList(failureTypeTypeRecyclerViewListener);
                break;

            case R.id.problem_type:
                showWorkRequestTypeList(workRequestTypeRecyclerViewListener);
                break;


            case R.id.work_type:
                // Same list as after a cancelled delete, but this call also passes "Asset
                // Transfer".
                showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder()
                        || getConfiguration().isInspectionPreInspectionWorkOrder()
                        || getConfiguration().isInspectionPostInspectionWorkOrder()
                        , getConfiguration().isCanCreateWorkOrderTypes()
                        ,"Asset Transfer", workOrderTypeRecyclerViewListener);
                break;
            case R.id.work_type_create_new:
                CreateWorkTypeDialog.getInstance(ActivityManagerWorkOrderCreate.this)
                        .showDialog(user.getUserId(), user.getCompanyId(), 0, "");
                break;

            case R.id.scheduled_date:
                showDateTimePicker(true, true, this);
                break;

            case R.id.personnel:
            case R.id.view_personnel:
                // Personnel can only be chosen after a schedule date is shown; otherwise the click
                // is ignored. Current ids are deduplicated before being passed as the
                // preselection.
                if (!scheduledDate.getText().toString().equals("")) {
                    List<Integer> list = new ArrayList<>();
                    if (workOrderDetail.getPersonnelListIds() != null) {
                        for (SimpleInteger i : workOrderDetail.getPersonnelListIds()) {
                            if (!list.contains(i.getValue())) {
                                list.add(i.getValue());
                            }
                        }
                    }
                    showPersonnels(list,
                            workOrderDetail == null ? 0 : workOrderDetail.getWorkOrderId(),
                            workOrderDetail == null ? 0 : workOrderDetail.getAssetId(),
                            workOrderDetail == null ? 0 : workOrderDetail.getContractServiceId(),
                            personnelRecyclerViewListener);
                }
                break;

            case R.id.priority:
                showWorkOrderPriorityList(workPriorityRecyclerViewListener);
                break;

            case R.id.view_instruction:
                // The main instruction id and title are stored even when no sub-instructions are
                // returned; the sub-instruction list and the instruction text change only when
                // sub-instructions are present.
                showMainInstructions(ActivityManagerWorkOrderCreate.this, workOrderId, workOrderDetail.getMainInstructionId(), workOrderDetail.getWorkOrderSubInstructions(), new MainInstructionListener() {
                    @Override
                    public void selected(MainInstruction mainInstruction, List<WorkOrderSubInstruction> subInstructions, List<String> stringList, List<Integer> integers) {
                        workOrderDetail.setMainInstructionId(mainInstruction.getMainInstructionId());
                        workOrderDetail.setMainInstruction(mainInstruction.getMainInstructionTitle());

                        List<WorkOrderSubInstruction> temp = new ArrayList<>();
                        if (subInstructions != null) {
                            for (WorkOrderSubInstruction workOrderSubInstruction : subInstructions) {
                                boolean isNew = true;
                                Iterator<WorkOrderSubInstruction> iterator = temp.iterator();
                                while (iterator.hasNext()) {
                                    // Sub-instructions are deduplicated by id, keeping the first
                                    // occurrence.
                                    if (iterator.next().getSubInstructionId() == workOrderSubInstruction.getSubInstructionId()) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                if (isNew) {
                                    // Without the supervisor role, a sub-instruction's status
                                    // becomes 1 when it has a remark and 0 when not.
                                    if (!getConfiguration().isAdd_Supervisor_Role()) {
                                        workOrderSubInstruction.setStatus(TextUtils.isEmpty(workOrderSubInstruction.getRemark()) ? 0 : 1);
                                    }
                                    temp.add(workOrderSubInstruction);
                                }
                            }

                            workOrderDetail.initWorkOrderSubInstructions();
                            workOrderDetail.getWorkOrderSubInstructions().addAll(temp);
                            instruction.setText(mainInstruction.getMainInstructionTitle());
                        }
                    }
                }, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    /**
     * An image that cannot be compressed gives a null Uri, which shows an error instead of adding
     * an attachment.
     */
    @Override
    public void onSingleImageSelected(Uri compressedImageUri) {
        Uri uri = getCompressedImageUri(compressedImageUri);
        if (uri == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
        } else {
            addNewAttachment(uri, workOrderDetail, adapterAttachments);
        }
    }

    @Override
    public void onMultiImageSelected(List<Uri> images) {
        Uri uri;
        // Stops at the first image that fails; images added before it stay attached and later ones
        // are skipped.
        for (Uri image : images) {
            uri = getCompressedImageUri(image);
            if (uri == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                break;
            } else {
                addNewAttachment(uri, workOrderDetail, adapterAttachments);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four results: a QR scan, a PDF pick (request 1254), an asset pick, and a map
        // location pick; anything else goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // The scan result names, in extra_qr_scan_key, the extra that holds the scanned value;
            // only the asset number key is handled.
            String qrScanKey = data.getStringExtra("extra_qr_scan_key") != null ? data.getStringExtra("extra_qr_scan_key") : "";
            String qrScanValue = data.getStringExtra(qrScanKey) != null ? data.getStringExtra(qrScanKey) : "";

            switch (qrScanKey) {
                case "extra_asset_number":
                    final Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(qrScanValue);
                    if (asset != null) {
                        String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                        String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();
                        final String[] actions = {getString(R.string.create_work_order), getString(R.string.view_details)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle((assetName.isEmpty() && assetNumber.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNumber))
                                .setItems(actions, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                // The scanned asset replaces the previous one, and
                                                // its location, coordinates and spare parts are
                                                // reloaded.
                                                workOrderDetail.setAssetId(asset.getAssetId());
                                                workOrderDetail.setAssetName(asset.getAssetName());
                                                workOrderDetail.setAssetNumber(asset.getAssetNumber());
                                                ActivityManagerWorkOrderCreate.this.asset.setTag(asset.getAssetId());
                                                ActivityManagerWorkOrderCreate.this.asset.setText((assetName.isEmpty() && assetNumber.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNumber));
                                                getAssetWarrantyInformation();
                                                loadAssetLocation(asset.getAssetId());
                                                getSpareParts(workOrderDetail.getAssetId());
                                                break;

                                            case 1:
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("extra_asset_id", asset.getAssetId());
                                                map.put("extra_asset_name", asset.getAssetName());
                                                map.put("extra_asset_number", asset.getAssetNumber());
                                                // Viewing details opens the asset screen and closes
                                                // this form, discarding what was entered.
                                                startMyActivity(ActivityManagerAssetDetails.class, map);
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
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1254) {
            Uri uri = data.getData();
            // The picked PDF is copied into the work order attachment folder under a timestamped
            // ".pdf" name, and that file's Uri is attached.
            uri = Uri.fromFile(new File(FileUtils.getPathUriPdf(this,
                    uri,
                    "workorder-attachment", workOrderId,
                    FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf")));
            addNewAttachment(uri, workOrderDetail, adapterAttachments);
        } else if (Activity.RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            if (null != data) {
                if (null != data.getExtras()) {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("KEY_ASSET")) {
                        // Unlike the bottom-sheet pick, this path loads the location through
                        // loadAssetLocation, which also stores the coordinates and updates the map
                        // link.
                        Asset a = new Gson().fromJson(bundle.getString("KEY_ASSET"), Asset.class);
                        hideBottomSheet();

                        workOrderDetail.setAssetId(a.getAssetId());
                        workOrderDetail.setAssetName(a.getAssetName());
                        workOrderDetail.setAssetNumber(a.getAssetNumber());
                        String assetName = workOrderDetail.getAssetName();
                        String number = workOrderDetail.getAssetNumber();
                        if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                            assetName = "";
                        else
                            assetName = workOrderDetail.getAssetName();
                        if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                            number = "";
                        else
                            number = workOrderDetail.getAssetNumber();
                        ActivityManagerWorkOrderCreate.this.asset.setText((assetName.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", assetName, number));
                        ActivityManagerWorkOrderCreate.this.asset.setTag(a.getAssetId());
                        getAssetWarrantyInformation();
                        loadAssetLocation(a.getAssetId());
                        getSpareParts(workOrderDetail.getAssetId());
                    }
                }
            }
        } else if (requestCode == Constants.PICK_LOCATION_MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the coordinates change; the location text is left as it was.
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
            public void onSuccess(List<AssetSimpleDetails> response) {
                if (response != null && response.size() > 0) {
                    AssetSimpleDetails details = response.get(0);
                    String location = details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name();
                    location += " > " + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name());
                    location += " > " + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name());
                    location += " > " + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                    while (location.trim().endsWith(">")) {
                        location = location.trim().substring(0, location.trim().lastIndexOf(">"));
                    }
                    workOrderDetail.setLocation(location);
                    ActivityManagerWorkOrderCreate.this.location.setText(location);
                    // Coordinates are stored before updateMapLink so a click on the link opens the
                    // map at this asset's position.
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

    private void updateMapLink() {
        // The span covers the whole text, and LinkMovementMethod is needed for a tap on it to
        // reach onClick; the tap opens the location picker with the stored coordinates.
        if (getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
            showLocation.setVisibility(View.VISIBLE);
            showLocation.setMovementMethod(LinkMovementMethod.getInstance());
            String text = getString(R.string.see_location_on_map);
            Spannable spans = Spannable.Factory.getInstance().newSpannable(text);
            spans.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    pickLocationActivity(activity, workOrderDetail.getAssetLatitude(), workOrderDetail.getAssetLongitude(), getConfiguration().isAdd_location_and_coordinates_to_work_order());
                }
            }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showLocation.setText(spans);
        } else {
            showLocation.setVisibility(View.GONE);
        }
    }

    /**
     * On success, stores and shows the number, and with callCreate true it resumes
     * createWorkOrder. An error shows a message and, when callCreate is true, clears the flag.
     */
    private void generateWorkOrderNumber(final boolean callCreate) {
        Aladdin.getInstance().getApiController().getWorkOrderController().generateWorkOrderNumber(this,
                user.getCompanyId(), new APIController.OnServerResponseListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Recreates the detail if it is missing so the number always has an object
                        // to land in.
                        if (workOrderDetail == null) {
                            workOrderDetail = new WorkOrderDetail();
                            workOrderDetail.setWorkOrderId(workOrderId);
                        }
                        workOrderDetail.setWorkOrderNumber(response);
                        if (workOrderNumber != null)
                            workOrderNumber.setText(response);
                        if (callCreate) {
                            createWorkOrder();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (callCreate)
                            creating = false;
                        AppUtils.showSnackBarMessage(ActivityManagerWorkOrderCreate.this, dateTime, message);
                    }
                });
    }

    /**
     * Validates fields in order: number, description, problem description, asset, failure type,
     * schedule and personnel, then work type. Each failure marks the field, clears creating and
     * returns; after that the estimates and dates are stored and the upload chain starts.
     */
    private void createWorkOrder() {
        creating = true;

        // With no work order number yet, because the first fetch failed or has not returned, a new
        // number is requested with callCreate true. That callback calls this method again once the
        // server answers, so the flag stays set until then or until the fetch fails.
        if (!isGenerate_ANREI_Work_Order_Reference_No && (workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().isEmpty())) {
            generateWorkOrderNumber(true);
            return;
        }

        // Blank text after trimming fails; valid text is stored trimmed.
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

        try {
            // A null or non-Integer tag throws on the cast and is caught below with the same error
            // as an unselected asset.
            if ((int) asset.getTag() <= 0 && workOrderDetail.getAssetId() <= 0) {
                asset.setError(getString(R.string.select_asset));
                scrollToView(asset);
                creating = false;
                return;
            } else {
                asset.setError(null);
                workOrderDetail.setAssetId((int) asset.getTag());
            }
        } catch (Exception e) {
            asset.setError(getString(R.string.select_asset));
            scrollToView(asset);
            creating = false;
            return;
        }

        try {
            // When the tag is missing, the exception path fails only if failure type is mandatory;
            // otherwise submission continues with the id already in the detail.
            if ((int) failureType.getTag() <= 0 && workOrderDetail.getFailureTypeId() <= 0 && getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                creating = false;
                return;
            } else {
                failureType.setError(null);
                workOrderDetail.setFailureTypeId((int) failureType.getTag());
            }
        } catch (Exception e) {
            if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                creating = false;
                return;
            }
        }

        // With personnel mandatory, both scheduled date strings must be non-blank and at least one
        // person must be chosen; a null value throws and is reported the same way.
        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            try {
                if (workOrderDetail.getScheduledDate().trim().isEmpty() ||
                        workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                    scheduledDate.setError(getString(R.string.schedule_wo));
                    scrollToView(scheduledDate);
                    creating = false;
                    return;
                }
            } catch (Exception e) {
                scheduledDate.setError(getString(R.string.schedule_wo));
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
            } catch (Exception e) {
                personnel.setError(getString(R.string.wo_add_personnel_label));
                scrollToView(personnel);
                creating = false;
                return;
            }
        }

        // Reached only after the checks pass, so earlier schedule and personnel errors are
        // cleared.
        scheduledDate.setError(null);
        personnel.setError(null);



        try {
            if ((int) workType.getTag() <= 0 && workOrderDetail.getWorkTypeId() <= 0) {
                workType.setError(getString(R.string.select_worktype));
                scrollToView(workType);
                creating = false;
                return;
            } else {
                workType.setError(null);
                workOrderDetail.setWorkTypeId((int) workType.getTag());
            }
        } catch (Exception e) {
            workType.setError(getString(R.string.select_worktype));
            scrollToView(workType);
            creating = false;
            return;
        }
        // The picker texts are parsed with Integer.parseInt, so a field that is empty or not
        // numeric throws NumberFormatException here. Travel time is converted only when travel
        // capture is on.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            workOrderDetail.setEstimatedTime(Constants.saveEstTimeToMinutesConversion(true,
                    Integer.parseInt(txtDay_estimated_time.getText().toString().trim()),
                    Integer.parseInt(txtHour_estimated_time.getText().toString().trim())));
            if(getConfiguration().isCaptureWorkOrderTravelTime())
               workOrderDetail.setEstimatedTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(true,
                        Integer.parseInt(txtDay_travel_time.getText().toString().trim()),
                        Integer.parseInt(txtHour_travel_time.getText().toString().trim())));
        } else {
            workOrderDetail.setEstimatedTime(Constants.saveEstTimeToMinutesConversion(false,
                    Integer.parseInt(txtHour_estimated_time.getText().toString().trim()),
                    Integer.parseInt(txtMin_estimated_time.getText().toString().trim())));
            if(getConfiguration().isCaptureWorkOrderTravelTime())
                workOrderDetail.setEstimatedTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(false,
                        Integer.parseInt(txtHour_travel_time.getText().toString().trim()),
                        Integer.parseInt(txtMin_travel_time.getText().toString().trim())));
        }
        estimatedTime.setError(null);

        workOrderDetail.setDescription(description.getText().toString().trim());
        workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());
        // The created date is the submit time, in the same two formats used for the scheduled
        // date.
        Calendar calender = Calendar.getInstance();
        workOrderDetail.setCreatedDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calender.getTime()) + "T" +
                Constants.SIMPLE_TIME_FORMAT.format(calender.getTime()));
        workOrderDetail.setCreatedDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calender.getTime()));
        workOrderDetail.setEmail(email.getText().toString().trim());

        showProgressDialog(getString(R.string.creating_wo), false);


        // With a work request attached, that request is posted first; the order is created only if
        // the update succeeds, and a failure stops the chain and clears creating.
        if (workRequestDetail != null) {
            Aladdin.getInstance().getApiController().getWorkRequestController().postUpdateWorkRequest(this, user, workRequestDetail, deletedFileIds, deletedFileNames, "",
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            createWorkOrder(workOrderDetail.getContractServiceId());
                        }

                        @Override
                        public void onError(String message) {
                            creating = false;
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityManagerWorkOrderCreate.this, dateTime, "Unable to update work request");
                        }
                    });
        } else {
            createWorkOrder(workOrderDetail.getContractServiceId());
        }
    }

    /**
     * A subcontractor service id is looked up only when contract management is on and a contract
     * service was chosen; a lookup error falls back to 0.0. The id then goes straight to upload or
     * through the number check, depending on isGenerate_ANREI_Work_Order_Reference_No.
     */
    private void createWorkOrder(int contractServiceId) {
        if (isContractManagementEnabled()) {
            if (contractServiceId > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(this, workOrderDetail.getContractServiceId(),
                        new APIController.OnServerResponseListener<Double>() {
                            @Override
                            public void onSuccess(Double response) {
                                if (isGenerate_ANREI_Work_Order_Reference_No)
                                    createWorkOrder(response.doubleValue());
                                else
                                    checkWOnumberExist(response);
                            }

                            @Override
                            public void onError(String message) {
                                if (isGenerate_ANREI_Work_Order_Reference_No)
                                    createWorkOrder(0.0);
                                else
                                    checkWOnumberExist(0.0);
                            }
                        });
            } else {
                if (isGenerate_ANREI_Work_Order_Reference_No)
                    createWorkOrder(0.0);
                else
                    checkWOnumberExist(0.0);
            }
        } else {
            if (isGenerate_ANREI_Work_Order_Reference_No)
                createWorkOrder(0.0);
            else
                checkWOnumberExist(0.0);
        }


    }

    /**
     * Sends the number shown in the form. A true result continues to upload with the given
     * subcontractor id; false or an error clears creating, hides the progress dialog and shows
     * wo_number_is_exist.
     */
    private void checkWOnumberExist(double response) {
        Aladdin.getInstance().getApiController().getWorkOrderController()
                .checkOrderNumberExist(this, workOrderNumber.getText().toString().trim(), user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if(result)
                                    createWorkOrder(response);
                                else {
                                    creating = false;
                                    hideProgressDialog();
                                    AppUtils.showSnackBarMessage(ActivityManagerWorkOrderCreate.this, dateTime, getString(R.string.wo_number_is_exist));
                                }
                            }

                            @Override
                            public void onError(String message) {
                                creating = false;
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(ActivityManagerWorkOrderCreate.this, dateTime, getString(R.string.wo_number_is_exist));
                            }
                        });
    }

    /**
     * Packs the detail, user, ids and lists into an intent and enqueues it with job id 1000. The
     * deleted-file and spare-part lists are put into new ArrayLists for the intent; sparePartList
     * must be non-null, which initViews ensures.
     */
    private void createWorkOrder(double assetSubContractorServiceId) {
        Intent intent = new Intent(this, DataUploadService.class);
        intent.putExtra("user", user);
        intent.putExtra("preInspectionWorkOrderId", preInspectionWorkOrderId);
        intent.putExtra("workOrderDetail", workOrderDetail);
        intent.putExtra("subContractId", assetSubContractorServiceId);
        intent.putExtra("cancelReason", "");
        ArrayList<Integer> deletedFileIds = new ArrayList<>(ActivityManagerWorkOrderCreate.deletedFileIds.size());
        deletedFileIds.addAll(ActivityManagerWorkOrderCreate.deletedFileIds);
        intent.putIntegerArrayListExtra("deletedFileIds", deletedFileIds);
        ArrayList<String> deletedFileNames = new ArrayList<>(ActivityManagerWorkOrderCreate.deletedFileNames.size());
        deletedFileNames.addAll(ActivityManagerWorkOrderCreate.deletedFileNames);
        intent.putStringArrayListExtra("deletedFileNames", deletedFileNames);
        ArrayList<WorkOrderSparePart> spareParts = new ArrayList<>();
        spareParts.addAll(sparePartList);
        intent.putParcelableArrayListExtra("sparePartList", spareParts);
        intent.putExtra("extra_upload_background_data", Constants.BACKGROUND_DATA_WORK_ORDER);
        DataUploadService.enqueueWork(this, DataUploadService.class, 1000, intent);

        // The order is already queued when the dialog appears; OK clears creating and closes the
        // screen. If the dialog cannot be shown, a message is shown and the screen finishes
        // instead.
        try {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.create_work_order))
                    .setMessage(R.string.wo_create_request_posted_to_server)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The flag is set here and again inside createWorkOrder, so a second tap while a
            // submission is in progress is ignored.
            case R.id.action_create:
                if (!creating) {
                    creating = true;
                    createWorkOrder();
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void scrollToView(View view) {
    }

    /**
     * The first update runs at once and then every 1000 ms. A new Timer is created on each start
     * because a cancelled Timer cannot schedule again.
     */
    private void startTimer() {
        currentTimer = new Timer();
        currentTimerTask = new CurrentTimerTask();
        currentTimer.schedule(currentTimerTask, 0, 1000);
    }

    /**
     * Cancels both the timer and its task; the null checks cover a pause before any start.
     */
    private void stopTimer() {
        if (currentTimer != null) {
            currentTimer.purge();
            currentTimer.cancel();
        }
        if (currentTimerTask != null)
            currentTimerTask.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock runs only while the screen is in the foreground, between onResume and onPause.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }
}
