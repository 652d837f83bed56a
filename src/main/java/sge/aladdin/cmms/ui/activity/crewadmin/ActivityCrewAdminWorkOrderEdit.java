/*
 * Shows one work order to a crew admin inside a ViewPager whose tabs cannot be tapped, and lets
 * the admin start, hold or complete their own share of the work, track travel and work durations,
 * edit notes, spare parts and attachments, and fill in a completion form. onCreate either forwards
 * editable orders to ActivityManagerWorkOrderEdit and finishes, or downloads the order and reads
 * it back from the local database into workOrderDetail, which is edited, and
 * workOrderDetailOriginal, whose status gates the edit controls. The inner Adapter binds each
 * page's views into the activity's fields through populateViews. Status buttons pass an optional
 * geofence check and optional QR scans before updateCrewWorkStatus, which calls the server while
 * the device switch is on and otherwise stores a PendingCrewWorkStatus and queues an offline
 * update. Two one-second loops on timerHandler advance the travel and work counters only while
 * running and runningWO are set.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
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
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.controller.TransferController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrewAdmin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterFailureType;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterPendingCrewWorkStatus;
import sge.aladdin.cmms.ui.adapters.AdapterSparePartSuggestions;
import sge.aladdin.cmms.ui.adapters.AdapterWoDescription;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonClickableTabLayout;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.ui.views.widgets.squareviews.SquareBaseImageView;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Validator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import androidx.appcompat.widget.Toolbar;
import java.util.HashMap;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.utils.Preferences;
import android.net.Uri;
import java.io.File;
import java.util.Calendar;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.utils.FileUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import androidx.core.app.ActivityCompat;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.ActivityWorkRequestView;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import android.view.Menu;
import android.view.MenuItem;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.ConnectionDetector;
import android.widget.Toast;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import android.content.IntentFilter;
import android.widget.ImageView;
import io.realm.RealmObject;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.ShareUtils;
import sge.aladdin.cmms.utils.StringUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import sge.aladdin.cmms.database.entity.realm.BinRespStartStopTraveTime;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import java.text.ParseException;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.BinRespAllocatedPersonalTravelList;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterWorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.Utils;

/**
 * Crew admin's work order screen with one or two tabbed pages. When the intent marks the order
 * editable, it hands off to the manager edit screen instead of loading anything.
 *
 * This screen shows a work order to a crew admin across tabs that only code can switch. Editable
 * work orders are forwarded to ActivityManagerWorkOrderEdit.
 *
 * Edit screen for a crew admin's work order. workOrderDetail is the copy being edited, while
 * workOrderDetailOriginal supplies the status that decides which actions are allowed.
 *
 * Edit screen for a single work order. Page 0 of the view pager edits the work order details and
 * page 1 is the completion form. A result is either sent to the server or, without a connection,
 * queued through the offline manager.
 *
 * This class handles the Work Order View Pager screen and its operations.
 */
@SuppressWarnings("ConstantConditions")
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {


    /**
     * View fields are bound by Adapter.populateViews, not in onCreate, so they stay null until a
     * page has been instantiated with data loaded. Some of them (workOrderNumber, location, alert)
     * are bound on both pages, and whichever page was populated last decides which view they refer
     * to.
     */
    private TextView workOrderNumberLabel, priorityLabel, workTypeLabel, estimatedTimeLabel, dateTimeLabel, scheduledDateLabel, locationLabel, failureTypeLabel, workRequestNumberLabel, descriptionLabel, contractServiceTypeLabel, contract_label, work_order_number_label_cbs,txtCustomDescriptionSearch,txtUOM,txtQty,txtFrequency,emailLabel,txtFrequencyLabel;
    private TextView nameInCharge, workStatusLabel, personnelLabel, deviceStatusLabel,instructionLabel, problemDescriptionLabel, problemTypeLabel, sparePartsLabel, estimatedTimeLabelTravel, Chronometer_TravelDuration, Chronometer_WODuration;
    private TextView asset,description,problemDescription,workOrderNumber, workRequestNumber, workStatus, remarks, priority, workType, estimatedTime,estimatedTimeTravel, dateTime, scheduledDate, location,showLocation, alert, failureType, contactNo, instruction,email,problemType;
    private TextView assetLabel, contract, contractServiceType, work_order_number_cbs, assetContractInformationMessage, assetWarrantyInformationMessage;
    /**
     * spareParts is the search box that drives the suggestion list through afterTextChanged; notes
     * is mirrored into workOrderDetail by notesTextWatcher and also sent as the note of a crew
     * status change.
     */
    private EditText spareParts,notes;
    private LinearLayout llContracts,ll_WO_duration,llHours,llMinutes,llDay,llHoursTravel,llMinutesTravel,llDayTravel,llCustomDescriptionUIBox,llTravelUiBlock,
            sparePartsParent, llWoCustomDescriptionSearch, assetContractInformationParent, assetWarrantyInformationParent;
    /**
     * NonSwipeableViewPager holds the work order page at position 0 and, when titles has two
     * entries, the completion form at position 1; only code moves between them, for example after
     * every crew member has completed.
     */
    private NonSwipeableViewPager viewPager;
    /**
     * personnel, attachments and the two asset information lists get their layout managers and
     * adapters once in populateViews and only have their data replaced on later passes.
     */
    private RecyclerView personnel, attachments,recyclerViewSpareparts,pendingRecyclerView, assetContractInformationRecyclerView, assetWarrantyInformationRecyclerView;
    /**
     * btnTravelTimeStartStop toggles between starting and stopping travel; its icon switches
     * between the start and complete drawables to show which call the next tap will make.
     */
    private SquareBaseImageView btnTravelTimeStartStop;
    /**
     * These day, hour and minute values are filled from the number pickers attached to the
     * estimated and travel time fields in populateViews.
     */
    private int dayTime,dayTimeTravel;
    private int hourTime,hourTimeTravel;
    private int minTime,minTimeTravel;
    /**
     * btnGenerateReport fetches or reuses the service report file and shares it;
     * btn_travel_time_history opens the travel history list for this work order.
     */
    private Button addAttachments,btnGenerateReport,btn_travel_time_history;
    private TextView txtHour_travel_time, txtMin_travel_time, txtDay_travel_time,txtHour_estimated_time, txtMin_estimated_time, txtDay_estimated_time;
    private Button syncPending, viewInstruction,workOrderHistory;
    private LinearLayoutManager layoutManager,layoutManagerSpareparts,assetWarrantyInformationLayoutManager,assetContractInformationLayoutManager;
    /**
     * The three crew status buttons are enabled or dimmed by updateUIWorkStatus: a dimmed button
     * has alpha 0.15 and no click listener, an active one has alpha 1 and this activity as its
     * listener.
     */
    private View updateWorkStatusStart,updateWorkStatusHold,updateWorkStatusComplete;
    /**
     * isWoEditable comes from the launch intent; when true, the screen passes the same extras on
     * to the manager edit screen and finishes without loading data.
     */
    private boolean isWoEditable;

    /**
     * titles decides the page count; the Adapter sizes its views array from it, so it has to be
     * assigned before initViews creates the Adapter.
     */
    String[] titles;
    private NonClickableTabLayout tabLayout;

    /**
     * TAG is declared here, while the log calls below pass the same text as a literal.
     */
    private final static String TAG = "ActivityCrewAdminWorkOr";
    /**
     * Both objects are read with the same work order id in getWorkOrderDetailsFromDB and again
     * after a completed status update. Edit permission is always checked against
     * workOrderDetailOriginal's status, so changing workOrderDetail's status locally does not lock
     * or unlock controls until the data is read again.
     */
    private WorkOrderDetail workOrderDetail, workOrderDetailOriginal;
    /**
     * parameterOriginal is only assigned in startWOstatus and completeWOstatus; updateUI opens the
     * transfer screen only when it is non-null, so that redirect needs one of those actions to
     * have run first.
     */
    private Parameter parameterOriginal;
    private AdapterAttachments adapterAttachments;
    /**
     * workOrderId defaults to -1 when the extra is missing; getSpareParts maps -1 to 0 before
     * calling the server.
     */
    private int workOrderId;
    /**
     * sparePartList is the list of parts sent with an update. It is refilled from the server in
     * getWorkOrderDetailsFromDB, emptied when that request fails, and grows when a suggestion is
     * tapped.
     */
    private RealmList<WorkOrderSparePart> sparePartList;
    /**
     * The suggestion list is handed to AdapterSparePartSuggestions by reference, so getSpareParts
     * clears and refills this same list instead of replacing it and then notifies the adapter.
     */
    private List<WorkOrderSparePart> sparePartAutoCompleteList;
    private AdapterSparePartSuggestions sparePartsAdapter;
    /**
     * mActivity is this activity, kept for use inside anonymous listeners and callbacks.
     */
    private Activity mActivity;
    /**
     * viewAsManager is bound on page 0 and hidden there, with its click listener removed.
     */
    private View viewAsManager;
    /**
     * scrollView is the page 0 scroll container used by scrollToView; it stays null until page 0
     * has been populated.
     */
    private NestedScrollView scrollView;
    /**
     * pendingCrewWorkStatusList holds crew status changes saved while offline for this user and
     * work order; updateUIWorkStatus reloads it from the database and syncPendingData sends it.
     */
    private List<PendingCrewWorkStatus> pendingCrewWorkStatusList;
    private AdapterPendingCrewWorkStatus adapterPendingCrewWorkStatus;
    private Adapter adapter;
    /**
     * running is true while the travel timer counts; runTimer adds one second per tick only while
     * it is set.
     */
    private boolean running;
    /**
     * wasRunning keeps the travel timer state across onPause and onResume, because onPause clears
     * running so no seconds are counted while the screen is paused.
     */
    private boolean wasRunning;
    /**
     * runningWO is the work order timer's equivalent of running, read by runTimerForWO on each
     * tick.
     */
    private boolean runningWO;
    /**
     * wasRunningWO keeps runningWO across a pause in the same way as wasRunning.
     */
    private boolean wasRunningWO;
    /**
     * isWOTimeStarted blocks starting travel time while set; the hold and complete paths set it,
     * startWOstatus clears it, and updateUIWorkStatus sets it from the current status.
     */
    private boolean isWOTimeStarted;
    private long timeWhenStoppedTravelTime = 0, timeWhenStoppedWoTime = 0;
    /**
     * workOrderTravelHistoryId identifies the open travel record; callApiToSaveTravelTime sends it
     * to stop that record, and 0 means start a new one.
     */
    private int workOrderTravelHistoryId = 0;
    /**
     * startTravelTime and startWOTime are epoch times in seconds, not milliseconds, because the
     * elapsed-time arithmetic in populateViews subtracts them from the current time in seconds.
     */
    private long startTravelTime = 0, startWOTime = 0;
    /**
     * mHandler is bound to the looper of the thread that constructs the activity and is used for
     * the 450 ms delayed offline saves; Objects.requireNonNull throws if that thread has no
     * looper.
     */
    Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * timerHandler runs both one-second timer loops on the main looper; onDestroy removes all of
     * its callbacks, which ends those loops.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * binRespWoDesc holds the last description picked from the custom description list.
     */
    private BinRespWoDesc binRespWoDesc = null;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    /**
     * assetContractSelected is the contract whose id matches the work order's contract id, found
     * in getAssetContracts.
     */
    private AssetContract assetContractSelected;
    /**
     * constants is an instance of Constants used to show the overall experience (rating) dialog
     * after a completion form is saved.
     */
    private Constants constants;
    // Offline
    OfflineWorkOrderUpdateCrewAdmin offlineWorkOrderUpdateCrewAdmin;
    /**
     * offlineWorkOrderUpdateCrewAdmin is the single update record filled in before an update and
     * queued through offlineManagerCrewAdmin when there is no connection.
     */
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;

    /**
     * Listener for the initial server download of the work order, used by onCreate and by
     * onActivityResult. The server call stores the order locally, so onSuccess reads it back from
     * the database rather than from the callback's Boolean.
     */
    private final APIController.OnServerResponseListener<Boolean> LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean success) {

            // This local read shadows the field and is used only for the rating and the transfer
            // check; the fields are filled later by getWorkOrderDetailsFromDB.
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);

            // The stored rating is shown again in the rating dialog after a completion form is
            // saved.
            customerRatings = workOrderDetail.getCustomerRating();

            AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();

            // Asset transfer work orders need their transfer details loaded before the details are shown
            if ("Asset Transfer".equalsIgnoreCase(workOrderDetail.getWorkType()) && assetTransferDetails != null) {

                // The transfer details are fetched before the database is read again, so the
                // transfer status checked in updateUI reflects the server.
                TransferController controller = Aladdin.getInstance().getApiController().getTransferController();
                controller.getTransferDetails(ActivityCrewAdminWorkOrderEdit.this, user.getCompanyId(), assetTransferDetails.getAssetTransferId(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // The progress dialog opened by loadWorkOrderDetails is closed only here
                        // or in the error branches, so every path of this listener has to hide it.
                        hideProgressDialog();
                        getWorkOrderDetailsFromDB();
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, error);
                    }
                });
            } else {
                // Orders that are not asset transfers, or have no transfer details, are read from
                // the database straight away.
                hideProgressDialog();
                getWorkOrderDetailsFromDB();
            }

        }

        @Override
        public void onError(String error) {
            // On failure nothing is read again and the error is shown in a snackbar anchored on
            // workOrderNumber; the data already on screen stays as it was.
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, error);
        }
    };
    /**
     * mAzureFileName caches the service report name after the first successful request, so later
     * taps on the report button share the local file without asking the server again.
     */
    private String mAzureFileName;
    /**
     * deletedFileIds and deletedFileNames collect attachments and instruction files removed during
     * this session; initViews creates or clears them, and they are sent with every update and
     * queued offline record.
     */
    private RealmList<Integer> deletedFileIds;
    private RealmList<String> deletedFileNames;
    /**
     * customerRatings is refreshed whenever the order is read again and passed to
     * setOverallExperience as the starting rating.
     */
    int customerRatings;
    /**
     * personnelView is bound on page 0 alongside the personnel list.
     */
    private View personnelView;
    /**
     * deviceStatusSwitch reflects online or offline mode; setNetworkStatus sets it from code, and
     * updateCrewWorkStatus and syncPendingData read it to choose between the server and local
     * storage.
     */
    private SwitchCompat deviceStatusSwitch;

    /**
     * Copies the notes field into workOrderDetail after every edit, so the text is sent with the
     * next update even if the user never leaves the field.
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
            // Trimming here means the stored notes lose leading and trailing spaces while the
            // field keeps them.
            workOrderDetail.setNotes(notes.getText().toString().trim());
        }
    };
    /**
     * Registered in onResume for CONNECTIVITY_ACTION and removed in onPause. It turns each
     * broadcast into a call to setNetworkStatus, which updates the switch, the status buttons and
     * the timer area.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras changes nothing.
            if (intent.getExtras() != null) {
                // A network reported as CONNECTED switches to online mode; any other state, or no
                // network info at all, switches to offline mode.
                NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    setNetworkStatus(true);
                } else {
                    setNetworkStatus(false);
                }
                // The no-connectivity flag is checked last so it wins: if the network info says
                // CONNECTED but EXTRA_NO_CONNECTIVITY is true, the final state is offline.
                if (intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    setNetworkStatus(false);
                }
            }
        }
    };

    /**
     * Handles a pick from the work status list that onClick opens only when the original status is
     * editable. The chosen id goes on workOrderDetail alone and is sent with the next update.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterParameter.ViewHolder holder, final Parameter selectedStatus) {
            hideBottomSheet();
            workOrderDetail.setWorkStatusId(selectedStatus.getId());
            // The status name is looked up from the WORK_ORDER_STATUS parameters by id and shown
            // in the status field.
            Parameter parameter = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            workStatus.setText(parameter.getName());
        }
    };
    private List<AssetContract> assetContractList = new ArrayList<>();

    /**
     * listWoDesc caches the custom description options after the first download, so later taps
     * show the list without a server call.
     */
    private List<BinRespWoDesc> listWoDesc=new ArrayList<>();
    /**
     * Handles a pick from the custom description list: the description, unit and quantity fields
     * show the pick, with " - " for any empty part, and the combined text becomes the work order's
     * description.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener = new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterWoDescription.ViewHolder holder, final BinRespWoDesc desc) {
            hideBottomSheet();
            binRespWoDesc = desc;
            // An empty description or unit is shown as " - " so the field is never blank.
            txtCustomDescriptionSearch.setText(Validator.isNullEmpty(desc.getDescription()) ? " - " : desc.getDescription());
            txtUOM.setText(Validator.isNullEmpty(desc.getUom()) ? " - " : desc.getUom());
            // The quantity uses the same " - " placeholder, written with the condition inverted.
            txtQty.setText(!Validator.isNullEmpty(desc.getQuantity()) ? desc.getQuantity() : " - ");
            // The combined description is built from the three text views rather than from desc,
            // so placeholders end up in it: an empty unit makes the unit slot read "-" after
            // trimming.
            description.setText(String.format(getString(R.string.desc_format), txtCustomDescriptionSearch.getText().toString().trim(), txtUOM.getText().toString().trim(), txtQty.getText().toString().trim()));
            // The formatted description is stored on workOrderDetail so the next update sends it.
            workOrderDetail.setDescription(description.getText().toString().trim());
        }
    };


    /**
     * workOrderNo comes from the launch intent; it is used as the toolbar title and forwarded to
     * the manager screen.
     */
    private String workOrderNo;
    /**
     * Handles the choice of a specific on-hold status. The work order counter stops before the
     * status is sent, and isWOTimeStarted is set so travel time stays blocked.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> onHoldWorkStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterParameter.ViewHolder holder, final Parameter workStatus) {
            hideBottomSheet();
            // runningWO is cleared here so runTimerForWO stops adding seconds from the next tick
            // on.
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();
            updateCrewWorkStatus(workStatus);
        }
    };


    /**
     * Handles a pick from the failure type list: the id is stored on workOrderDetail, the name is
     * read back from the database for display, and the id is also kept as the view's tag.
     */
    private RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> failureTypeTypeRecyclerViewListener = new RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType>() {
        @Override
        public void onItemClick(int position, View view, AdapterFailureType.ViewHolder holder, FailureType failureTypeModel) {
            hideBottomSheet();
            workOrderDetail.setFailureTypeId(failureTypeModel.getFailureTypeId());
            FailureType failureTypeModel1 = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (failureType != null) {
                failureType.setText(failureTypeModel1.getFailureType());
            }
            failureType.setTag(failureTypeModel.getFailureTypeId());
        }
    };
    /**
     * seconds is the travel duration shown by runTimer. populateViews seeds it from the server
     * total plus any open interval, and each tick adds one while running is true.
     */
    private int seconds = 0;
    /**
     * secondsWO is the work order duration shown by runTimerForWO, seeded and advanced in the same
     * way with runningWO.
     */
    private int secondsWO = 0;
    /**
     * Builds the screen in a fixed order: read the intent extras, choose the page titles, build
     * the pager, then either forward to the manager screen or load the data and start both timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_work_order_edit);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        // mActivity is set before any callback that uses it can run.
        mActivity = this;
        constants = new Constants();
        // The offline manager's callbacks only write log lines here; the actual offline queueing
        // is done through saveOfflineWorkOrder and deleteOfflineWorkOrder.
        offlineManagerCrewAdmin = new OfflineManagerCrewAdmin(this, new OfflineManagerCrewAdmin.onEventTrigger() {
            @Override
            public void uploadFinish() {
                Log.e("ActivityCrewAdminWorkOr", "uploadFinish: ");
            }

            @Override
            public void moveToNextLevel(int latestLevel, int syncSize) {
                // Integer division in the log: latestLevel 3 with syncSize 4 logs 0.
                Log.e("ActivityCrewAdminWorkOr", "moveToNextLevel: " + (latestLevel / syncSize));

            }
        });
        offlineWorkOrderUpdateCrewAdmin = new OfflineWorkOrderUpdateCrewAdmin();
        // A missing work order id gives -1, which is passed to the server as is everywhere except
        // the spare part search.
        workOrderId = getIntent().getIntExtra("extra_work_order_id", -1);
        workOrderNo = getIntent().getStringExtra("extra_work_order_number");
        // When the editable extra is absent the screen stays in crew admin view mode.
        isWoEditable = getIntent().getBooleanExtra("extra_work_order_editable", false);
        Log.e("WO",""+isWoEditable);
        // Without a work order number the toolbar shows the generic work order details title.
        setToolbarTitle(workOrderNo != null ? workOrderNo : getString(R.string.work_order_details));
        // When the completion form configuration flag is set, only the work order page exists;
        // otherwise the completion form is added as page 1. With one page, the Adapter's
        // getView(1) returns null and the completion branch of the update menu reads no fields.
        if (getConfiguration().isShow_Completion_Form())
            titles = new String[]{
                    getString(R.string.work_order)
            };
        else
            titles = new String[]{
                    getString(R.string.work_order),
                    getString(R.string.dialog_completion_form_completion_form)
            };
        // findViews must run before initViews and setDynamicUI, since both use tabLayout and
        // viewPager.
        findViews();
        initViews();
        setDynamicUI();

        // In the editable case the new screen receives the same three extras and this one finishes
        // at once, so no data is loaded and no timer is started.
        if(isWoEditable){
            //we should navigate to manager workOrder Edit
            HashMap<String, Object> map = new HashMap<>();
            map.put("extra_work_order_id", workOrderId);
            map.put("extra_work_order_number", workOrderNo);
            map.put("extra_work_order_editable", isWoEditable);
            startMyActivity(ActivityManagerWorkOrderEdit.class, map);
            finish();
        }else {
            // The server download and the immediate database read run together: cached data
            // appears at once, and the listener reads the database again when the download
            // finishes.
            loadWorkOrderDetails(LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER);
            getWorkOrderDetailsFromDB();
            // Opening the work order marks its notification as read, matched by id and number.
            DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workOrderId, workOrderNo, null);
            // Each timer loop is started only once, here; the loops keep reposting themselves
            // until onDestroy clears timerHandler.
            runTimer();
            runTimerForWO();
        }
    }

    /**
     * Applies the preference colours to the tab strip; it only needs tabLayout, so it can run
     * before any page exists.
     */
    private void setDynamicUI() {
        tabLayout.setBackgroundColor(Preferences.getInstance(mActivity).getToolBarBgColor(mActivity));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(mActivity).getTabTextColor(mActivity)));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(mActivity).getTabIndicatorColor(mActivity));

    }

    /**
     * Applies the preference label colour, field backgrounds, field text colour and button tint to
     * page 0. Every field it touches must already be bound, so populateViews calls it after all
     * lookups for that page.
     */
    private void setDynamicUIPage1(View v) {
        workOrderNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workRequestNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtCustomDescription_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtUOM_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtQty_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        work_order_number_label_cbs.setTextColor(Preferences.getInstance(this).getLabelColor(this));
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
        ((TextView) v.findViewById(R.id.work_status_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabelTravel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtEmailLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtSparePartsLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtFrequencyLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtNotes_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtWoOrderTitle)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtWorkOrderDurationLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtWorkOrderTravelDurationLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        deviceStatusLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));


        Constants.setEditTextDrawableBg(this, workOrderNumber);
        Constants.setEditTextDrawableBg(this, workRequestNumber);
        Constants.setEditTextDrawableBg(this, work_order_number_cbs);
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
        Constants.setEditTextDrawableBg(this, txtFrequency);
        Constants.setEditTextDrawableBg(this, notes);

        // Field text uses entry 1 of the preference colour list, so that list must hold at least
        // two entries or get(1) throws.
        ArrayList<Integer> colorList = Preferences.getInstance(this).getEditTextColor(this);
        workOrderNumber.setTextColor(colorList.get(1));
        workRequestNumber.setTextColor(colorList.get(1));
        txtCustomDescriptionSearch.setTextColor(colorList.get(1));
        txtUOM.setTextColor(colorList.get(1));
        txtQty.setTextColor(colorList.get(1));
        work_order_number_cbs.setTextColor(colorList.get(1));
        description.setTextColor(colorList.get(1));
        problemType.setTextColor(colorList.get(1));
        problemDescription.setTextColor(colorList.get(1));
        dateTime.setTextColor(colorList.get(1));
        asset.setTextColor(colorList.get(1));
        location.setTextColor(colorList.get(1));
        instruction.setTextColor(colorList.get(1));
        failureType.setTextColor(colorList.get(1));
        workType.setTextColor(colorList.get(1));
        contractServiceType.setTextColor(colorList.get(1));
        contract.setTextColor(colorList.get(1));
        scheduledDate.setTextColor(colorList.get(1));
        priority.setTextColor(colorList.get(1));
        workStatus.setTextColor(colorList.get(1));
        txtHour_estimated_time.setTextColor(colorList.get(1));
        txtHour_travel_time.setTextColor(colorList.get(1));
        txtMin_estimated_time.setTextColor(colorList.get(1));
        txtMin_travel_time.setTextColor(colorList.get(1));
        email.setTextColor(colorList.get(1));
        spareParts.setTextColor(colorList.get(1));
        txtFrequency.setTextColor(colorList.get(1));
        notes.setTextColor(colorList.get(1));


        // The four action buttons get the preference button background as a tint and the
        // preference button text colour.
        viewInstruction.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        viewInstruction.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        workOrderHistory.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        workOrderHistory.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        btnGenerateReport.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        btnGenerateReport.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));


    }

    /**
     * Styles the completion form page the same way as page 0; populateViews calls it after binding
     * workOrderNumber, nameInCharge, location, contactNo and remarks to that page's views.
     */
    private void setDynamicUIPage2(View v) {
        ((TextView) v.findViewById(R.id.txtWorkOrderNumberLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtNameOfInCharge)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtLocationLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtContactNumberLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) v.findViewById(R.id.txtRemarksLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));

        Constants.setEditTextDrawableBg(this, workOrderNumber);
        Constants.setEditTextDrawableBg(this, nameInCharge);
        Constants.setEditTextDrawableBg(this, location);
        Constants.setEditTextDrawableBg(this, contactNo);
        Constants.setEditTextDrawableBg(this, remarks);

        ArrayList<Integer> colorList = Preferences.getInstance(this).getEditTextColor(this);
        workOrderNumber.setTextColor(colorList.get(1));
        nameInCharge.setTextColor(colorList.get(1));
        location.setTextColor(colorList.get(1));
        contactNo.setTextColor(colorList.get(1));
        remarks.setTextColor(colorList.get(1));

    }

    // Downloads the main and sub instructions only when none are stored offline yet
    private void downloadMainAndSubInstructionsLocally() {
        // Checks the local sub-instructions of the work order's main instruction. If any exist
        // nothing is downloaded; otherwise the main instructions are fetched and then, only if
        // that succeeds, the sub-instructions. The progress dialog closes whichever step ends the
        // chain.
        List<SubInstruction> subInstructions = DatabaseManager.getInstance(mActivity).getReadManager()
                .getSubInstruction(workOrderDetail.getMainInstructionId());
        if (subInstructions != null && subInstructions.size() > 0) {
            Log.e("ActivityCrewAdminWorkOr", "mainInstruction has offline data");
        } else {
            Log.e("ActivityCrewAdminWorkOr", "Go for download mainInstructions");
            showProgressDialog();
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The sub-instruction request runs only after the main instruction list has
                    // been stored.
                    Aladdin.getInstance().getApiController().getInstructionsController().getSubInstructions(mActivity, workOrderDetail.getMainInstructionId(), new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            AppUtils.showToast(mActivity, error);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    // A failure at either step ends the chain with a toast; nothing retries it.
                    AppUtils.showToast(mActivity, error);
                }
            });
        }
    }


    /**
     * Results from the transfer screen, a document picker, and the two QR scans come back here;
     * any other request goes to BaseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A transfer screen that returned the crew update flag triggers a reload whatever its
        // result code, so the screen shows the status after the transfer.
        if (requestCode == Constants.WORK_ORDER_CREW_UPDATE_CODE &&
                null != data && data.getBooleanExtra("extra_from_crew_work_order_update", false)) {

            loadWorkOrderDetails(LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER);

        } else if (RESULT_OK == resultCode && requestCode == Constants.WORK_ORDER_CREW_UPDATE_CODE) {
            // Without that flag, a successful transfer result closes this screen too and passes
            // RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            // For request code 1254 the returned uri is copied to a .pdf file under the work order
            // attachment folder, named with a timestamp, and added as a new attachment. This
            // branch expects data to be non-null.
            Uri uri = data.getData();
            String src = FileUtils.getPathUriPdf(this, uri, "workorder-attachment", workOrderDetail.getWorkOrderId(),
                    FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf");
            Uri attachmentImageUri = Uri.fromFile(new File(src));
            addNewAttachment(attachmentImageUri, workOrderDetail, adapterAttachments);
        } else if (resultCode == RESULT_OK
                && requestCode == Constants.QR_SCAN_REQUEST_CODE_START_WO) {
            // The QR screen returns the name of the extra that holds the scanned value under
            // extra_qr_scan_key; this screen launches it with "extra_asset_number", so that is
            // where the scanned text is read from.
            String value = "";
            if (data.getStringExtra("extra_qr_scan_key") == null) {
                value = "";
            } else {
                value = data.getStringExtra("extra_qr_scan_key");
            }
            String contents = "";
            if (data.getStringExtra(value) == null) {
                contents = "";
            } else {
                contents = data.getStringExtra(value);
            }
            // The scan must match the work order's asset number, ignoring case: asset "AB-12"
            // accepts a scan of "ab-12". A mismatch, or an order with no asset number, shows the
            // asset-not-found message instead of starting.
            if (workOrderDetail != null && !Validator.isNullEmpty(workOrderDetail.getAssetNumber()) && workOrderDetail.getAssetNumber().equalsIgnoreCase(contents)) {
                startWOstatus();
            } else {
                AppUtils.showSnackBarMessage(this, tabLayout, getString(R.string.asset_for_wo_not_found));
            }
        } else if (resultCode == RESULT_OK
                && requestCode == Constants.QR_SCAN_REQUEST_CODE_COMPLETE_WO) {

            // The completion scan is read in the same way as the start scan.
            String value = "";
            if (data.getStringExtra("extra_qr_scan_key") == null) {
                value = "";
            } else {
                value = data.getStringExtra("extra_qr_scan_key");
            }
            String contents = "";
            if (data.getStringExtra(value) == null) {
                contents = "";
            } else {
                contents = data.getStringExtra(value);
            }
            // A matching scan leads to completeWOstatus, which may still divert to the transfer
            // screen for a pending asset transfer.
            if (workOrderDetail != null && !Validator.isNullEmpty(workOrderDetail.getAssetNumber()) && workOrderDetail.getAssetNumber().equalsIgnoreCase(contents)) {
                completeWOstatus();
            } else {
                AppUtils.showSnackBarMessage(this, tabLayout, getString(R.string.asset_for_wo_not_found));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * findViews only binds the tab strip and pager; page views are bound later by populateViews.
     */
    private void findViews() {
        tabLayout = (NonClickableTabLayout) findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Resets the deleted-file lists, creating them on the first call and clearing them otherwise,
     * then links the pager, its Adapter and the tab strip. Tabs are disabled and unclickable, so
     * pages change only through setCurrentItem.
     */
    private void initViews() {
        if (null == deletedFileIds)
            deletedFileIds = new RealmList<>();
        else
            deletedFileIds.clear();

        if (null == deletedFileNames)
            deletedFileNames = new RealmList<>();
        else
            deletedFileNames.clear();

        // The Adapter sizes its views array from titles when it is constructed, so titles must be
        // set before this line.
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // setupWithViewPager with autoRefresh true keeps the tabs in step with the Adapter's count
        // and titles.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.setEnabled(false);
        tabLayout.setClickable(false);

    }

    /**
     * Each page selection fills the new page from workOrderDetail again and rebuilds the menu,
     * since the update item depends on the loaded data and its status.
     */
    @Override
    public void onPageSelected(int position) {
        adapter.populateViews(position);
        invalidateOptionsMenu();
    }

    /*
     * Load work order details
     */

    private void loadWorkOrderDetails() {
        // Uses the activity as the listener, so success goes to onSuccess, which reads the
        // database again, and failure to onError.
        loadWorkOrderDetails(this);
    }

    /**
     * Shows a non-cancelable progress dialog; the listener passed in is responsible for hiding it
     * on both success and failure.
     */
    private void loadWorkOrderDetails(APIController.OnServerResponseListener<Boolean> listener) {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance().getApiController()
                .getWorkOrderController().getWorkOrderDetails(this,
                user.getCompanyId(), workOrderId, listener);
    }

    /**
     * Reads the work order twice with the same id: workOrderDetailOriginal keeps the status used
     * for edit checks, and workOrderDetail receives the user's edits.
     */
    private void getWorkOrderDetailsFromDB() {
        workOrderDetailOriginal = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        // The editable case forwards to the manager screen, matching the branch in onCreate.
        if (isWoEditable) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("extra_work_order_id", workOrderId);
            extras.put("extra_work_order_number", workOrderNo);
            extras.put("extra_work_order_editable", isWoEditable);
            startMyActivity(ActivityManagerWorkOrderEdit.class, extras);
            finish();
        } else {
            // With no stored order, none of the downloads below start; updateUI then only rebuilds
            // the menu.
            if (workOrderDetail != null) {
                customerRatings = workOrderDetail.getCustomerRating();
                if (workOrderDetail.getAttachments() != null) {
                    // Each attachment not yet on the device is downloaded by its stored name; a
                    // success is silent and a failure shows a snackbar, one per failed file.
                    for (Attachment attachment : workOrderDetail.getAttachments()) {
                        attachment.getAttachmentId();
                        FileUtils.getFileType(attachment.getAttachmentName());
                        String attachmentAzureName = attachment.getAttachmentAzureName();
                        attachment.getAttachmentUrl();

                        // The existence check uses the stored attachment name, the same name the
                        // download is requested with.
                        boolean fileExists = FileUtils.attachmentExists(this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachmentAzureName);
                        if (!fileExists) {
                            Aladdin.getInstance().getApiController()
                                    .getAttachmentController().downloadAttachment(this, "workorder-attachment",
                                    workOrderDetail.getWorkOrderId(), attachmentAzureName, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onError(String message) {
                                            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, viewPager, message);
                                        }

                                        @Override
                                        public void onSuccess(Boolean resObj) {

                                        }
                                    });
                        }
                    }
                }
                // The spare part request sends "Scheduled" when the order has a scheduled date and
                // the literal text "null" when it has none.
                Aladdin.getInstance().getApiController()
                        .getWorkOrderController().getWorkOrderSpareParts(this, workOrderDetail.getWorkOrderId(),
                        workOrderDetail.getAssetId(), (workOrderDetail.getScheduledDate() == null || workOrderDetail.getScheduledDate().isEmpty()) ? "null" : "Scheduled", new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                            @Override
                            public void onSuccess(List<WorkOrderSparePart> resObj) {
                                // A successful response replaces the list's contents; a failure
                                // leaves it empty. Either way updateUI refills the page, so the
                                // part list shown always matches sparePartList afterwards.
                                if (null == sparePartList)
                                    sparePartList = new RealmList<>();
                                else sparePartList.clear();
                                sparePartList.addAll(resObj);
                                updateUI();
                            }

                            @Override
                            public void onError(String message) {
                                if (null == sparePartList)
                                    sparePartList = new RealmList<>();
                                else sparePartList.clear();
                                updateUI();
                            }
                        });


                // Records that this user has seen the work order; both outcomes are ignored.
                Aladdin.getInstance().getApiController()
                        .getWorkOrderController().updateSeenByDetails(this, user.getUserId(),
                        workOrderDetail.getWorkOrderId(), user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean resObj) {
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });
                // Instructions are fetched here so the instruction dialog can open from local
                // data.
                downloadMainAndSubInstructionsLocally();
            }
            // updateUI runs once right away and again when the spare part request returns.
            updateUI();
        }
        if (workOrderDetailOriginal != null) {
            workOrderDetailOriginal.getCreatedBy();
            user.getUserId();

        }
    }

    /**
     * Refills the current page from workOrderDetail, locks the tabs for asset transfers, and may
     * redirect to the transfer screen. The redirect needs an asset transfer order,
     * parameterOriginal set by a start or complete action, a transfer whose status type is
     * Pending, and a work status named InProgress or Completed, compared ignoring case.
     */
    private void updateUI() {
        if (workOrderDetail != null && adapter != null) {
            this.adapter.populateViews(viewPager.getCurrentItem());
            if ("Asset Transfer".equals(workOrderDetail.getWorkType())) {
                // Asset transfer orders lock the tab layout on top of the disabled tabs set up in
                // initViews.
                tabLayout.disableTabLayoutClickable();
            }
            AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();
            Parameter parameterWO = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            if ("Asset Transfer".equals(workOrderDetail.getWorkType()) && this.parameterOriginal != null &&
                    assetTransferDetails != null && "Pending".equalsIgnoreCase(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(assetTransferDetails.getStatusId()).getType())
                    && (("InProgress".equalsIgnoreCase(parameterWO.getName())) || "Completed".equalsIgnoreCase(parameterWO.getName()))
            ) {
                // For example, an asset transfer order whose start was just sent as InProgress
                // while its transfer is still Pending opens the transfer screen, whose result
                // onActivityResult handles.
                startActivityCrewTransferDetails(assetTransferDetails);
            }
        }
        // The menu is rebuilt even when nothing was populated, so the update item matches the
        // current data.
        invalidateOptionsMenu();
    }

    /**
     * The asset's id is kept as the asset field's tag by populateViews; when it is a positive
     * integer, warranty information is loaded and, if the contract drop-down is enabled, contracts
     * are loaded after it whether the warranty call succeeded or failed.
     */
    private void getAssetWarrantyInformation(boolean showDialog) {
        if (null != asset && null != asset.getTag() && asset.getTag() instanceof Integer &&
                (int) asset.getTag() > 0) {
            getAssetWarrantyInformation((int) asset.getTag(), assetWarrantyInformationParent,
                    assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation,
                    new APIController.OnServerResponseListener<AssetWarranty>() {
                        @Override
                        public void onSuccess(AssetWarranty resObj) {
                            if (isContractDropDownEnabled()) {
                                getAssetContracts(showDialog);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isContractDropDownEnabled()) {
                                getAssetContracts(showDialog);
                            }
                        }
                    });
        } else {
            // Without an asset, the warranty section is hidden and its adapter emptied.
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    /**
     * Loads the asset's contracts when contract management is on and the asset tag holds a
     * positive id. The response maps "AllContracts" to every contract and "ExpiredContracts" to
     * the expired ones.
     */
    private void getAssetContracts(boolean showDialog) {
        if (isContractManagementEnabled() && null != asset && null != asset.getTag() &&
                asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {

            getAssetContracts((int) asset.getTag(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> assetDocuments) {
                    // Contracts are shown only when the map is non-empty and its "AllContracts"
                    // list has entries; otherwise the contract area is hidden.
                    if (assetDocuments.size() > 0 && assetDocuments.get("AllContracts").size() > 0) {
                        adapterAssetContractExtraInformation.setAssetContractList(assetDocuments.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();
                        // assetContractList is cleared and refilled in place from the same list
                        // the adapter shows.
                        assetContractList.clear();
                        assetContractList.addAll(Objects.requireNonNull(assetDocuments.get("AllContracts")));
                        llContracts.setVisibility(View.VISIBLE);
                        // The loop ends at the first contract whose id matches the work
                        // order's contract id. That contract becomes the selection and its title
                        // is shown.
                        if (workOrderDetail.getContractId() > 0) {
                            for (AssetContract assetContract : assetContractList) {
                                if (assetContract.getContractId().intValue() == workOrderDetail.getContractId()) {
                                    assetContractSelected = assetContract;
                                    contract.setText(assetContract.getTitle());
                                    break;
                                }
                            }
                        }
                        // The expired-contract dialog appears only when showDialog is true;
                        // populateViews passes false, so that path does not show it.
                        if (showDialog && assetDocuments.get("ExpiredContracts").size() > 0) {
                            showExpiredContracts(assetDocuments.get("ExpiredContracts"));
                        }
                    } else {
                        llContracts.setVisibility(View.GONE);
                        assetContractInformationParent.setVisibility(View.GONE);
                        adapterAssetContractExtraInformation.setAssetContractList(null);
                    }
                }

                @Override
                public void onError(String message) {
                    // Any failure hides the contract row and the contract information and empties
                    // their adapter.
                    llContracts.setVisibility(View.GONE);
                    assetContractInformationParent.setVisibility(View.GONE);
                    adapterAssetContractExtraInformation.setAssetContractList(null);
                }
            });
        } else {
            llContracts.setVisibility(View.GONE);
            assetContractInformationParent.setVisibility(View.GONE);
            adapterAssetContractExtraInformation.setAssetContractList(null);
        }
    }

    /**
     * Scrolls the page 0 scroll view towards a view; it does nothing before page 0 has been
     * populated.
     */
    private void scrollToView(final View view) {
        if (null != scrollView) {
            // Smooth scrolling is turned on here if needed, so smoothScrollTo animates.
            if (!scrollView.isSmoothScrollingEnabled()) {
                scrollView.setSmoothScrollingEnabled(true);
            }
            // This is an absolute scroll. For example, a view with top 800 and measured height 120
            // scrolls the content to 680 px.
            scrollView.smoothScrollTo(0, (view.getTop() - view.getMeasuredHeight()));
        }
    }

    /**
     * Searches spare parts for a non-blank query. Results replace the suggestion list in place,
     * and the suggestion list is shown only when there are results; errors are ignored, so the
     * previous suggestions stay.
     */
    private void getSpareParts(String query) {
        if (!query.trim().isEmpty()) {
            // A work order id of -1, meaning no id in the intent, is sent as 0.
            super.getSpareParts(query, workOrderId == -1 ? 0 : workOrderId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> result) {
                    if (sparePartAutoCompleteList == null) {
                        //noinspection Convert2Diamond
                        sparePartAutoCompleteList = new ArrayList<WorkOrderSparePart>();
                    } else {
                        sparePartAutoCompleteList.clear();
                    }
                    sparePartAutoCompleteList.addAll(result);
                    sparePartsAdapter.notifyDataSetChanged();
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

    /**
     * The activity watches the spare parts box: each edit with non-blank text starts a search, and
     * an empty box hides the suggestions.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!spareParts.getText().toString().trim().isEmpty()) {
            getSpareParts(spareParts.getText().toString().trim());
        } else {
            setSparePartAutoListUi(false);
        }
    }

    /**
     * Shows or hides the spare part suggestion list.
     */
    private void setSparePartAutoListUi(boolean visibility) {
        recyclerViewSpareparts.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Description, problem description, email and all estimated and travel time fields are always
     * disabled here; only notes and the spare parts box follow the editable state of the original
     * status.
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

    @Override
    public void selectedDateTime(int y, int M, int d, int h, int m) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(y, M, d, h, m);
        // The stored value joins the extended date format and the time format with a literal "T";
        // the display string and the field use the scheduled date format.
        workOrderDetail.setScheduledDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(currentCal.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(currentCal.getTime()));
        workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(currentCal.getTime()));
        scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(currentCal.getTime()));
    }

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        handleAttachmentItemClick(workOrderDetail, view, attachment, "workorder-attachment", workOrderId, adapterAttachments, deletedFileNames, deletedFileIds);
    }

    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();
        getWorkOrderDetailsFromDB();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, workOrderNumber, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_status:
                // The status list is built from the original status, not from a status picked
                // earlier in this session.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    showWorkOrderStatusList(workStatusRecyclerViewListener, workOrderDetailOriginal.getWorkStatusId());
                }
                break;
            case R.id.work_order_history:
                showWorkOrderHistory(workOrderId);
                break;
            case R.id.work_request_number:
                // A work request opens only when its id is positive and its number is non-empty.
                if (workOrderDetail != null && (workOrderDetail.getWorkRequestId() > 0) && (!workOrderDetail.getWorkRequestNumber().isEmpty())) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("extra_work_request_id", workOrderDetail.getWorkRequestId());
                    data.put("extra_work_order_number", workOrderDetail.getWorkRequestNumber());
                    startMyActivity(ActivityWorkRequestView.class, data);
                }
                break;
            case R.id.add_attachments:
                // Attachments can be added only while the original status is editable.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    addNewAttachment(this, true);
                }
                break;
            case R.id.view_instruction:
                // The instruction dialog returns the chosen main instruction and its
                // sub-instructions; only the first sub-instruction for each id is kept.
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
                                    // Without the supervisor role, each kept sub-instruction's
                                    // status becomes 1 when it has a remark and 0 when it does
                                    // not: a remark of "checked" gives 1, an empty one gives 0.
                                    if (!getConfiguration().isAdd_Supervisor_Role()) {
                                        orderSubInstruction.setStatus(TextUtils.isEmpty(orderSubInstruction.getRemark()) ? 0 : 1);
                                    }
                                    temp.add(orderSubInstruction);
                                }
                            }
                            // The work order's sub-instruction list is cleared and refilled in
                            // place, so the object the dialog was opened with receives the new
                            // list.
                            workOrderDetail.getWorkOrderSubInstructions().clear();
                            workOrderDetail.getWorkOrderSubInstructions().addAll(temp);
                            // Files deleted inside the instruction dialog are added to this
                            // screen's deleted lists so the next update removes them too.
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
                // Pending offline statuses can be synced only while the original status is
                // editable; syncPendingData then also needs the device switch to be online.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    syncPendingData();
                }
                break;
            case R.id.update_work_status_start:
                // Starting work is refused while travel time is running. With geofencing on, the
                // range check comes first, then the QR scan if enabled; otherwise the QR scan or
                // startWOstatus runs directly.
                if (!running) {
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
                                    startActivityForResult(intentQrCode,Constants.QR_SCAN_REQUEST_CODE_START_WO);
                                }
                                else {
                                    startWOstatus();
                                }
                            }

                            @Override
                            public void isOutOfRange(int mRadius, float mRealTimeKm) {
                                // A distance of -1 is what isWithinValidateRange passes when no
                                // stored location exists, so it gets a separate message.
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
                            startActivityForResult(intentQrCode, Constants.QR_SCAN_REQUEST_CODE_START_WO);
                        } else {
                            startWOstatus();
                        }
                    }

                } else {
                    AppUtils.showToast(this, "Stop travel time to proceed.");
                }
                break;
            case R.id.update_work_status_hold:
                // Holding is refused while travel time is running. When several on-hold statuses
                // exist the admin chooses one; otherwise the status found by id 4 among
                // WORK_ORDER_STATUS parameters is sent.
                if (!running) {
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                        if (isOnHoldWorkOrderMultiOptionExist()) {
                            showOnHoldWorkOrderStatusList(onHoldWorkStatusRecyclerViewListener);
                        } else {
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
                // Completing is also refused while travel time is running; unlike start, it has no
                // geofence check, only the optional QR scan.
                if (!running) {
                    // check for qr scan config is present
                    if (isQRcodeScanAssetEnable()) {

                        Intent intentQrCode = new Intent(mActivity, ActivityQRCode2.class);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("extra_qr_scan_key", "extra_asset_number");
                        AppUtils.parseIntentExtras(intentQrCode, data);
                        startActivityForResult(intentQrCode, Constants.QR_SCAN_REQUEST_CODE_COMPLETE_WO);
                    } else {
                        completeWOstatus();
                    }
                } else {
                    AppUtils.showToast(this, "Stop travel time to proceed.");
                }
                break;

            case R.id.llWoCustomDescriptionSearch:
                // The description list is downloaded once and cached in listWoDesc; later taps
                // reuse the cached list.
                if ((listWoDesc != null) && (!listWoDesc.isEmpty())) {
                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                } else {
                    showProgressDialog(getString(R.string.loading), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController().getWoDescriptionList(
                            this, user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                                @Override
                                public void onSuccess(List<BinRespWoDesc> woDescriptionList) {
                                    hideProgressDialog();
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
     * Compares the stored device location with the work order's asset coordinates and reports the
     * result through the callback. With neither fine nor coarse location permission it returns
     * without calling the callback, so the start tap does nothing.
     */
    void isWithinValidateRange(Constants.onValidateGeoFenceRange onValidateGeoFenceRange) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // The threshold comes from the GEOFENCE_THRESHOLD preference and is compared directly with
        // the distance below.
        int mRadius = Preferences.getInstance(mActivity).getInt("GEOFENCE_THRESHOLD");
        Log.e("ActivityCrewAdminWorkOr", "thresholdDistance: " + mRadius);
        Location currentLocation = Preferences.getInstance(this).getLocation();
        if (currentLocation != null) {
            Log.e("ActivityCrewAdminWorkOr", "location: " + currentLocation.getLatitude() + " - " + currentLocation.getLongitude());
            // The distance check needs both asset coordinates to be present and non-zero; a
            // missing or zero coordinate counts as within range.
            if (workOrderDetail != null && workOrderDetail.getAssetLatitude() != null && workOrderDetail.getAssetLatitude() != 0 && workOrderDetail.getAssetLongitude() != null && workOrderDetail.getAssetLongitude() != 0) {
                Location eventLatLng = new Location("");
                eventLatLng.setLatitude(workOrderDetail.getAssetLatitude());
                eventLatLng.setLongitude(workOrderDetail.getAssetLongitude());

                // Location.distanceTo returns metres: a distance of 120.5 with a threshold of 200
                // calls isWithinRange, and 250 calls isOutOfRange with both values.
                float currentRealTimeKmDistance = currentLocation.distanceTo(eventLatLng);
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
            // With no stored location the callback receives -1 as the distance.
            onValidateGeoFenceRange.isOutOfRange(mRadius, -1);
        }
    }


    /**
     * Completes the crew's part after checking the original status. A pending asset transfer is
     * finished on the transfer screen first, and onActivityResult reloads when it returns;
     * otherwise the WORK_ORDER_STATUS parameter whose name contains "complete" is sent.
     */
    private void completeWOstatus() {
        if (!isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
            return;

        if (workOrderDetailOriginal != null) {
            // parameterOriginal is set here so that updateUI can later redirect to the transfer
            // screen.
            parameterOriginal = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId());
        }
        AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();
        if ("Asset Transfer".equals(workOrderDetail.getWorkType()) && assetTransferDetails != null && isTransferPending(assetTransferDetails.getStatusId())) {
            // The work order counter stops before leaving for the transfer screen.
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();

            // a pending asset transfer has to be finished before the work order can be completed
            Intent intent = new Intent(this, ActivityCrewTransferDetails.class);
            // The complete flag tells the transfer screen it was opened from a completion, and the
            // result comes back under WORK_ORDER_CREW_UPDATE_CODE.
            intent.putExtra("extra_transfer_id", assetTransferDetails.getAssetTransferId());
            intent.putExtra("extra_transfer_number", assetTransferDetails.getAssetTransferNo());
            intent.putExtra("extra_from_crew_work_order_edit", true);
            intent.putExtra("extra_from_crew_work_order_complete", true);
            startActivityForResult(intent, Constants.WORK_ORDER_CREW_UPDATE_CODE);
        } else {
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();
            // The status is looked up by a name containing "complete", so the matching parameter's
            // name must include that text.
            updateCrewWorkStatus(DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete"));
        }
    }

    /**
     * Starts the crew's work after checking the original status: the work order counter begins
     * counting, travel start is unblocked, and the WORK_ORDER_STATUS parameter whose name contains
     * "progress" is sent.
     */
    private void startWOstatus() {
        if (!isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
            return;

        if (workOrderDetailOriginal != null) {
            parameterOriginal = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId());
        }
        // runningWO lets runTimerForWO add seconds from the next tick on.
        runningWO = true;
        isWOTimeStarted = false;
        setChronometerWO();

        updateCrewWorkStatus(DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "progress"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results for attachments go to the shared handler, which takes this activity
        // as its callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);

    }

    /**
     * adding the selected image as an attachment
     *
     * @param imageUri selected image file
     */
    @Override
    public void onSingleImageSelected(Uri imageUri) {
        // The image is first checked with getCompressedImageUri; a null result means the file is
        // gone or unreadable, and the image is not added.
        if (getCompressedImageUri(imageUri) == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(imageUri, workOrderDetail, adapterAttachments);
    }

    @Override
    public void onMultiImageSelected(List<Uri> list) {
        // Images are added one by one and the loop stops at the first unreadable one: if the third
        // of five fails, the first two stay attached and the last two are skipped.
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
        // The update item is enabled and visible only when a work order is loaded and its original
        // status is editable.
        getMenuInflater().inflate(R.menu.menu_work_order_update, menu);
        MenuItem item = menu.findItem(R.id.action_update);
        item.setEnabled(workOrderDetail != null && isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
        item.setVisible(item.isEnabled());

        return super.onCreateOptionsMenu(menu);
    }


    //TODO:called when update is called;
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Fills the offline record first so the same data can be queued without a connection. On
        // page 0 the order is updated without completion data; on page 1 the completion form is
        // saved, followed by the rating dialog.
        if (menuItem.getItemId() == R.id.action_update) {
            offlineWorkOrderUpdateCrewAdmin.setWorkOrderId(workOrderId);
            offlineWorkOrderUpdateCrewAdmin.setWorkOrderDetail(workOrderDetail);
            // The record's editable flag follows workOrderDetail's current status, which may have
            // been changed in this session.
            offlineWorkOrderUpdateCrewAdmin.setWoEditable(isWorkOrderEditable(workOrderDetail.getWorkStatusId()));

            if (viewPager.getCurrentItem() == 0) {
                offlineWorkOrderUpdateCrewAdmin.setCompletePage(false);
                // Page 0 updates carry no completion data, so the problem description and
                // signature name are blank.
                offlineWorkOrderUpdateCrewAdmin.setProblemDesc("");
                offlineWorkOrderUpdateCrewAdmin.setSignFileName("");
                updateWorkOrder();
            } else {
                //TODO:onComplete;

                File file = null;
                // These locals shadow the fields of the same names; they are looked up on the
                // completion page through adapter.getView(1), which is null when only one page
                // exists.
                SignaturePad signaturePad;
                EditText nameInCharge, contactNo, remarks;
                View v = adapter.getView(1);
                signaturePad = v == null ? null : (SignaturePad) v.findViewById(R.id.signature_pad);
                nameInCharge = v == null ? null : (EditText) v.findViewById(R.id.name_of_in_charge);
                contactNo = v == null ? null : (EditText) v.findViewById(R.id.phone_number);
                remarks = v == null ? null : (EditText) v.findViewById(R.id.remarks);
                // The signature is saved only when the completion page has a signature pad, and
                // the resulting file name is sent as the signature.
                if (signaturePad != null)
                    file = saveSignature(signaturePad, "workorder-attachment", workOrderDetail.getWorkOrderId());

                offlineWorkOrderUpdateCrewAdmin.setContractManagementEnabled(isContractManagementEnabled());
                offlineWorkOrderUpdateCrewAdmin.setUser(user);
                offlineWorkOrderUpdateCrewAdmin.setUserId(user.getUserId());
                offlineWorkOrderUpdateCrewAdmin.setTimeZone(user.getTimeZone());
                offlineWorkOrderUpdateCrewAdmin.setContractServiceId(workOrderDetail.getContractServiceId());
                offlineWorkOrderUpdateCrewAdmin.setDeletedFileIds(deletedFileIds);
                offlineWorkOrderUpdateCrewAdmin.setDeletedFileNames(deletedFileNames);
                // setNameInCharge takes the field's untrimmed text and setName the page view's
                // trimmed text; both come from the name-in-charge box.
                offlineWorkOrderUpdateCrewAdmin.setNameInCharge(this.nameInCharge == null ? "" : this.nameInCharge.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setName(nameInCharge == null ? "" : nameInCharge.getText().toString().trim());
                offlineWorkOrderUpdateCrewAdmin.setContactNo(this.contactNo == null ? "" : this.contactNo.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setRemarks(this.remarks == null ? "" : this.remarks.getText().toString());
                offlineWorkOrderUpdateCrewAdmin.setSparePartList(sparePartList);


                offlineWorkOrderUpdateCrewAdmin.setCompletePage(true);
                offlineWorkOrderUpdateCrewAdmin.setProblemDesc(workOrderDetail.getProblemDescription());
                offlineWorkOrderUpdateCrewAdmin.setSignFileName(file == null ? "" : file.getName());

                if (file != null) {
                    // The signature file becomes a new attachment on workOrderDetail before the
                    // record takes the order.
                    addNewAttachment(file, workOrderDetail, null);
                    offlineWorkOrderUpdateCrewAdmin.setWorkOrderDetail(workOrderDetail);


                    //TODO:internet;
                    if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                        // Online saves remove any queued offline update for this order before
                        // sending, so a later sync does not send it again.
                        deleteOfflineWorkOrder(workOrderId);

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
                                        // After the completion form is saved the rating dialog
                                        // opens; submitting, skipping, and a failed rating save
                                        // all end in updateWorkOrder.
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
                                        // A failed completion form save still goes on to
                                        // updateWorkOrder.
                                        updateWorkOrder();
                                    }
                                });
                    } else {
                        // Offline, the record already holds the signature name and completion
                        // fields; it is queued and the screen closes without calling
                        // updateWorkOrder.
                        saveOfflineWorkOrder(offlineWorkOrderUpdateCrewAdmin);
                        finish();
                    }


                } else {
                    //TODO:internet;

                    if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                        deleteOfflineWorkOrder(workOrderId);

                        // Without a signature file the form is saved with an empty signature name.
                        // This branch does not call updateWorkOrder; after the rating step it
                        // reloads the order and closes if the edited copy's status is completed.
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


                                        constants.setOverallExperience(ActivityCrewAdminWorkOrderEdit.this, customerRatings, new Constants.onRatingDialogClickListner() {
                                            @Override
                                            public void onSubmit(int rating) {
                                                Log.e("RATING", rating + "");
                                                Aladdin.getInstance().getApiController().getWorkOrderController().SaveWorkOrderCustomerRating(ActivityCrewAdminWorkOrderEdit.this, workOrderId, rating, new APIController.OnServerResponseListener<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean aBoolean) {
                                                        loadWorkOrderDetails();
                                                        // The completed check reads workOrderDetail as it is
                                                        // in memory when the rating call returns.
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
                                        // A failed completion form save only reloads the order.
                                        loadWorkOrderDetails();
                                    }
                                });
                    } else {
                        // Offline without a signature, the record is queued with an empty
                        // signature name and the screen closes.
                        saveOfflineWorkOrder(offlineWorkOrderUpdateCrewAdmin);
                        finish();
                    }

                }

            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Links a work request to a contract; nothing is sent unless both ids are positive, and the
     * result is ignored.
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
     * With contract management on and a positive contract service id, the subcontractor amount is
     * fetched and passed on as completionPercentage; otherwise, or when that call fails, 0 is
     * passed.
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

    private void updateWorkOrder(double completionPercentage) {
        // Completion fields are read from whatever views the fields currently point to; before
        // page 1 has been populated they are null and the values are empty strings.
        String nameInCharge = this.nameInCharge == null ? "" : this.nameInCharge.getText().toString();
        String contactNo = this.contactNo == null ? "" : this.contactNo.getText().toString();
        String remarks = this.remarks == null ? "" : this.remarks.getText().toString();
        // The progress dialog opens before the connection check, so the offline branch closes it
        // at once.
        showProgressDialog(getString(R.string.updating_work_order), false);
        if (ConnectionDetector.isConnectedToInternet(mActivity)) {
            Aladdin.getInstance().getApiController().getWorkOrderController()
                    .postUpdateWorkOrder(this, user, 0, workOrderDetail, completionPercentage, "", deletedFileIds, deletedFileNames, "", nameInCharge, contactNo, remarks, new APIController.OnServerResponseListener<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            // After a successful update any queued offline copy is removed, and
                            // the work request contract is saved in the background.
                            deleteOfflineWorkOrder(workOrderId);
                            callApiToSaveWRContract(workOrderDetail.getWorkRequestId(), workOrderDetail.getContractId());
                            List<WorkOrderSparePart> workOrderSparePartList = new ArrayList<>();
                            // Only parts with a positive estimated or actual quantity are sent: of
                            // parts with quantities (0,0), (2,0) and (0,1), the last two are
                            // saved.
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
                                        // The screen closes only when the completion page is shown
                                        // and the order is now completed; otherwise the order is
                                        // reloaded.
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
                                        // A failed spare part save still reloads the order and
                                        // shows the server message, or a fixed text when that
                                        // message is empty.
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
                            // A failed update leaves the screen as it is and shows the error.
                            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, errorMessage);
                        }
                    });

        } else {
            hideProgressDialog();
            // No connection: keep the work order locally and queue the update for later sync
            mHandler.postDelayed(() -> {
                // The first delayed step stores the current workOrderDetail locally; the second,
                // posted 450 ms after it, fills and queues the offline record and closes the
                // screen, about 900 ms after the tap.
                Aladdin.getInstance().getApiController().getWorkOrderController().saveWorkOrderDetails(mActivity, workOrderDetail);
                mHandler.postDelayed(() -> {
                    offlineWorkOrderUpdateCrewAdmin.setWorkOrderId(workOrderId);
                    // The offline record is refilled from scratch here, because this path can be
                    // reached from updateCrewWorkStatus without the menu having filled it.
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
                    // The record is marked as a completion page update only when page 1 is
                    // showing; the problem description and signature name stay blank.
                    offlineWorkOrderUpdateCrewAdmin.setCompletePage(viewPager.getCurrentItem() == 1);
                    offlineWorkOrderUpdateCrewAdmin.setProblemDesc("");
                    offlineWorkOrderUpdateCrewAdmin.setSignFileName("");

                    saveOfflineWorkOrder(offlineWorkOrderUpdateCrewAdmin);
                    finish();
                }, 450);
            }, 450);
        }

    }

    /**
     * Queues the update for the offline sync: here the crew admin's queue, which ActivityCrewAdmin
     * syncs. The crew's screen (ActivityCrewWorkOrderEdit) puts it in the crew's queue instead.
     */
    protected void saveOfflineWorkOrder(OfflineWorkOrderUpdateCrewAdmin update) {
        offlineManagerCrewAdmin.saveOfflineWorkOrderCrew(update);
    }

    /** Drops the work order's queued offline update; the crew's screen drops it from the crew's queue. */
    protected void deleteOfflineWorkOrder(int workOrderId) {
        offlineManagerCrewAdmin.deleteOfflineWoCrewAdmin(workOrderId);
    }

    /**
     * Sets the status field and enables start, hold or complete. contractExpired is true when the
     * device switch exists and is off; in that mode the buttons follow the status name, and online
     * they follow the current user's own entry in the personnel list.
     */
    private void updateUIWorkStatus() {
        boolean contractExpired = deviceStatusSwitch != null && !deviceStatusSwitch.isChecked();
        if (workOrderDetail != null) {
            Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            if (parameter != null && !parameter.getName().isEmpty()) {
                workStatus.setText(parameter.getName());
                WorkOrderAllocatedPersonnel woPersonnel = null;
                // The current user's personnel entry is looked up only while the status is
                // editable; when it is not found, all three buttons are dimmed online.
                if (isWorkOrderEditable(parameter.getId()) && workOrderDetail.getPersonnelList() != null) {
                    for (WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel : workOrderDetail.getPersonnelList()) {
                        if (workOrderAllocatedPersonnel.getUserId() == user.getUserId()) {
                            woPersonnel = workOrderAllocatedPersonnel;
                            break;
                        }
                    }
                }

                if (contractExpired) {
                    // Offline, a status name containing "progress" enables hold and complete; any
                    // other status enables only start.
                    if (parameter.getName().toLowerCase().contains("progress")) {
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
                    if (woPersonnel != null) {
                        // Online, a personal start status of in-progress enables hold and
                        // complete; any other start status enables only start.
                        if (woPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {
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
                // When the status cannot be found or has no name, all three buttons are dimmed and
                // travel start is unblocked.
                isWOTimeStarted = false;
                updateWorkStatusStart.setAlpha(0.15f);
                updateWorkStatusStart.setOnClickListener(null);
                updateWorkStatusHold.setAlpha(0.15f);
                updateWorkStatusHold.setOnClickListener(null);
                updateWorkStatusComplete.setAlpha(0.15f);
                updateWorkStatusComplete.setOnClickListener(null);
            }
        }

        if (pendingCrewWorkStatusList == null) {
            pendingCrewWorkStatusList = new ArrayList<>();
        }
        pendingCrewWorkStatusList.clear();
        // The pending list is reloaded from the database every time, so statuses saved offline
        // show up as soon as they are stored.
        pendingCrewWorkStatusList.addAll(DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId));
        if (pendingRecyclerView != null) {
            // The layout manager and adapter are created only once; later calls replace the
            // adapter's list and notify it.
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
        if (syncPending != null) {
            // The sync button is hidden at the end of each call.
            syncPending.setVisibility(View.GONE);
        }
    }

    private void updateCrewWorkStatus(final Parameter param) {
        // A missing or unnamed status sends nothing; only isWOTimeStarted is set and
        // setChronometerWO is called.
        if (param != null && !param.getName().isEmpty()) {
            // Online, the status goes to the server along with the trimmed notes. If the new
            // status name contains "complete", the order is fetched again to see whether every
            // other crew member has completed; if so, the screen moves to the completion form,
            // otherwise it reloads.
            if (deviceStatusSwitch.isChecked()) {
                showProgressDialog(getString(R.string.updating_ws_to) + " " + param.getName(), false);
                Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(this, user.getUserId(), workOrderId, param.getId(), notes != null?notes.getText().toString().trim():"", user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideProgressDialog();
                        // Notes are cleared once they have been sent with the status.
                        notes.setText("");
                        if (param.getName().toLowerCase().contains("complete")) {
                            Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewAdminWorkOrderEdit.this, user.getCompanyId(), workOrderId, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    hideProgressDialog();
                                    // Both copies are read again, so later edit checks use the
                                    // status after completion.
                                    workOrderDetailOriginal = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);
                                    workOrderDetail = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);
                                    customerRatings = workOrderDetail.getCustomerRating();
                                    boolean isAllComplete = true;
                                    // Asset transfer orders never count as all-complete, so they
                                    // are always reloaded instead of moving to the completion
                                    // form.
                                    if(!"Asset Transfer".equals(workOrderDetail.getWorkType())) {
                                        if(workOrderDetail.getPersonnelList() !=null) {
                                            for (WorkOrderAllocatedPersonnel workerDetails : workOrderDetail.getPersonnelList()) {
                                                // The current user's own entry is skipped; for
                                                // example, with another member at a start status
                                                // other than completed, the order reloads.
                                                if (workerDetails.getUserId() != user.getUserId()) {
                                                    if (workerDetails.getStartStatus() != Constants.CREW_WORK_START_STATUS_COMPLETED) {// start status 3: work completed
                                                        isAllComplete = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        isAllComplete = false;
                                    }
                                    isWOTimeStarted = true;
                                    setChronometerWO();
                                    // With every other member completed, the pager moves to the
                                    // completion form.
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
                        hideProgressDialog();
                        // A failed status update closes the dialog and reloads the order.
                        loadWorkOrderDetails();
                    }
                });
            } else {
                // Offline, the change is stored as a PendingCrewWorkStatus with the current time,
                // user, order, notes and chosen status, and marked not complete so it can be
                // synced later.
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
                        // When the save succeeds, the status is applied to workOrderDetail and the
                        // buttons are redrawn from it; when it fails, only a message is shown.
                        if (isSuccessful) {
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
                        // Whether or not the pending record was saved, after 450 ms the status is
                        // written to workOrderDetail, the order is saved locally, and
                        // updateWorkOrder runs, which queues an offline update and closes the
                        // screen while there is no connection.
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

    /**
     * Shows the online or offline state on the switch, its label and the three status buttons,
     * then shows or hides the timer area. The switch and button parts run only once page 0 has
     * bound the label and switch.
     */
    private void setNetworkStatus(boolean isNetWorkAvailable) {
        if (deviceStatusLabel != null) {
            if (deviceStatusSwitch != null) {
                deviceStatusSwitch.setOnCheckedChangeListener(null);// detach listener while the state is set programmatically
                // The switch cannot be tapped; only connectivity changes and this method change
                // it.
                deviceStatusSwitch.setClickable(false);
                if (isNetWorkAvailable) {
                    deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: ONLINE", "ONLINE", ColorUtils.getColor(this, R.color.colorNetworkOnline)));
                    deviceStatusSwitch.setChecked(true);
                } else {
                    deviceStatusLabel.setText(StringUtils.getBoldColoredString("Device Status: OFFLINE", "OFFLINE", ColorUtils.getColor(this, R.color.colorNetworkOffline)));
                    deviceStatusSwitch.setChecked(false);
                }
                deviceStatusSwitch.setOnCheckedChangeListener(this);
                if (updateWorkStatusHold != null) {
                    // The status buttons are LinearLayouts; their ImageView children get the
                    // offline drawables, and for start and complete the TextView children get the
                    // offline colour.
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
                // The buttons follow the switch, so they are recomputed once it has changed.
                if (updateWorkStatusStart != null) updateUIWorkStatus();
            }
        }
        setTimerUI(isNetWorkAvailable);
    }

    /**
     * The switch listener is attached only by setNetworkStatus. Turning the switch on is checked
     * against the real connection, and without one it falls back to offline with a toast.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
     * Sends every pending status for this user and work order in one request, but only while the
     * device switch is online. Each sent record is then marked complete in the database, and the
     * buttons and order are refreshed.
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
                List<RealmObject> tempList = new ArrayList<>();
                for (PendingCrewWorkStatus item : pendingCrewWorkStatusList) {
                    // Each record is copied out of Realm before setComplete, since a managed
                    // object can only change inside a write transaction; saveData writes the
                    // copies back.
                    PendingCrewWorkStatus pendingCrewWorkStatus = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getRealm().copyFromRealm(item);
                    pendingCrewWorkStatus.setComplete(true);
                    tempList.add(pendingCrewWorkStatus);
                }
                DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getWriteManager().saveData(tempList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccessful) {
                        updateUIWorkStatus();
                        // After the records are saved the buttons are redrawn and the order is
                        // fetched again.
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
        // The connectivity receiver is registered only while the screen is in the foreground.
        super.onResume();
        if (broadcastReceiver != null)
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Timers that were counting before the pause start counting again; seconds spent paused
        // are not added unless populateViews later reseeds the counters from the server totals.
        if (wasRunning)
            this.running = true;
        if (wasRunningWO)
            this.runningWO = true;
    }

    @Override
    public void onPause() {
        // Both counters stop while the screen is paused; their previous state is kept in
        // wasRunning and wasRunningWO.
        super.onPause();
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        this.wasRunning = this.running;
        this.running = false;
        this.wasRunningWO = this.runningWO;
        this.runningWO = false;
    }

    @Override
    public void onDestroy() {
        // Removing every callback on timerHandler ends both timer loops; the 450 ms steps on
        // mHandler are not affected.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens the crew admin transfer screen with the transfer id, number and the from-work-order
     * flag; the result returns under WORK_ORDER_CREW_UPDATE_CODE, and FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing instance of that screen in the task.
     */
    private void startActivityCrewTransferDetails(AssetTransferDetails assetTransferDetails) {
        Intent intent = new Intent(this, ActivityCrewAdminTransferDetails.class);
        intent.putExtra("extra_transfer_id", assetTransferDetails.getAssetTransferId());
        intent.putExtra("extra_transfer_number", assetTransferDetails.getAssetTransferNo());
        intent.putExtra("extra_from_crew_work_order_edit", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, Constants.WORK_ORDER_CREW_UPDATE_CODE);
    }

    private void performReport() {
        // Shares the cached report file when it exists on the device; otherwise a snackbar says
        // the report could not be loaded.
        File pdfFile = FileUtils.getAttachmentFile(mActivity,
                "report-attachment", workOrderId, mAzureFileName);
        if (pdfFile.exists()) {
            ShareUtils.sharePdf(mActivity, pdfFile, pdfFile.getName());
        } else {
            AppUtils.showSnackBarMessage(mActivity,
                    btnGenerateReport, getString(R.string.failed_to_load_generate_report));
        }
    }

    /**
     * The work order duration area is visible only while online.
     */
    private void setTimerUI(boolean isNetWorkAvailable) {
        if (ll_WO_duration != null) {
            ll_WO_duration.setVisibility(isNetWorkAvailable ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * Starts travel when travelTimeId is 0 and stops the record with that id otherwise. On success
     * the returned history id and running flag are kept and the response is stored locally with
     * the start time and running state.
     */
    private void callApiToSaveTravelTime(int travelTimeId) {
        showProgressDialog(getString(R.string.saving_travrl_time_progress), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().saveTravelTime(this,
                user.getUserId(), workOrderId, travelTimeId, user.getTimeZone(), new APIController.OnServerResponseListener<BinRespStartStopTraveTime>() {
                    @Override
                    public void onSuccess(BinRespStartStopTraveTime response) {
                        hideProgressDialog();
                        workOrderTravelHistoryId = response.getWorkOrderTravelHistoryId();
                        // Only a start records a new start time, in epoch seconds. The seconds
                        // counter is not reset, so a new leg continues from the previous total.
                        if (travelTimeId == 0) {
                            startTravelTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        }
                        response.setStartTravelTimeFirstTime(startTravelTime);
                        // running becomes true after a start and false after a stop; this is what
                        // makes runTimer count.
                        running = travelTimeId == 0;
                        response.setTimerRunning(running);
                        DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getWriteManager().saveData(response, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean added) {
                                Log.e("TRAVEL TIME", "" + added);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // On failure running keeps its previous value.
                        AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, error);
                    }
                });
    }







    private void setChronometerWO(){
    }







    /**
     * Posts to timerHandler on the main looper; its callbacks are removed in onDestroy. Each call
     * starts another endless loop on the same seconds counter.
     */
    private void runTimer() {

        // Each tick formats seconds as hours, two-digit minutes and two-digit seconds: 3725 shows
        // "1:02:05". It then adds one if travel time is running and posts itself again after 1000
        // ms.
        final android.os.Handler handler = timerHandler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                String time = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
                // The text view is null until page 0 has been populated; the loop keeps ticking
                // without displaying until then.
                if (Chronometer_TravelDuration != null) {
                    Chronometer_TravelDuration.setText(time);
                }
                if (running) {
                    seconds++;
                }
                handler.postDelayed(this, 1000);
            }
        });
    }



    private void runTimerForWO() {

        // Both loops share timerHandler, so one removeCallbacksAndMessages call in onDestroy ends
        // them together.
        final android.os.Handler handlerWO = timerHandler;
        handlerWO.post(new Runnable() {
            @Override
            public void run() {
                // Same arithmetic as the travel timer: secondsWO of 59 shows "0:00:59", and 3600
                // shows "1:00:00".
                int hours = secondsWO / 3600;
                int minutes = (secondsWO % 3600) / 60;
                int secs = secondsWO % 60;
                String time = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
                if (Chronometer_WODuration != null) {
                    Chronometer_WODuration.setText(time);
                }
                if (runningWO) {
                    secondsWO++;
                }
                handlerWO.postDelayed(this, 1000);
            }
        });
    }




    /**
     * A personnel start status of 1, the same value as START_STATUS.START, means the crew member's
     * work is in progress; populateViews uses this to seed runningWO.
     */
    boolean isWoInProgress(int workOrderStatusId) {return workOrderStatusId == 1;}

    /**
     * Only afterTextChanged acts for the spare parts box; the other two TextWatcher callbacks are
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Scroll callbacks are not needed because the pager cannot be swiped.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Adapter for the ViewPager of this Activity
     * Pager adapter for the two work order pages. populateViews binds the activity's view fields
     * to whichever page it is filling, so those fields always point at the most recently populated
     * page.
     */
    @SuppressWarnings("NullableProblems")
    private class Adapter extends PagerAdapter {
        /**
         * One slot per title, so a single-title setup has no slot for the completion form and
         * getView(1) returns null.
         */
        private final View[] views = new View[titles.length];

        @Override
        public int getCount() {
            // The page count is the title count, one or two pages.
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so the identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the same titles array.
            return titles[position];
        }

        private void setView(int position, View newView) {
            // Slots are filled by instantiateItem before populateViews is called, since
            // populateViews reads the view back through getView.
            views[position] = newView;
        }

        private View getView(int position) {
            // Positions past the array return null, as does a slot that has not been filled yet.
            return views.length > position ? views[position] : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates the page layout, stores it, fills it from workOrderDetail, then adds it to
            // the container. A position without a case returns null.
            View view = null;
            switch (position) {
                case 0:
                    // Inflating with a null parent leaves the view detached until
                    // container.addView, so activity-level lookups during populateViews do not
                    // find this page's views yet.
                    view = LayoutInflater.from(ActivityCrewAdminWorkOrderEdit.this).inflate(R.layout.pager_item_crew_admin_work_order_edit, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                case 1:
                    view= LayoutInflater.from(ActivityCrewAdminWorkOrderEdit.this).inflate(R.layout.pager_item_crew_admin_work_order_completion_form, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
            }

            return view;
        }

        /**
         * This method populates the data for Work Order and its layouts related data such as request details,
         * scheduled date time, attachments and its work status.
         *
         * @param position The position of the current View Pager page.
         */

        private void populateViews(int position) {
            // Returns early when the page has not been instantiated or no work order is loaded. It
            // runs from instantiateItem, onPageSelected and updateUI, so every view lookup, text
            // and listener below is set again on each pass.
            View view = getView(position);
            if (view == null)
                return;
            if (null == workOrderDetail) return;
            switch (position) {
                case 0:
                    // Each pass of a page sends an analytics hit with that page's name.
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
                    // The custom description box is hidden on every pass.
                    llCustomDescriptionUIBox.setVisibility(View.GONE);

                    llWoCustomDescriptionSearch = view.findViewById(R.id.llWoCustomDescriptionSearch);
                    txtCustomDescriptionSearch = view.findViewById(R.id.txtCustomDescriptionSearch);
                    txtUOM = view.findViewById(R.id.txtUOM);
                    txtQty = view.findViewById(R.id.txtQty);
                    // The description search row is clickable; onClick opens the description list.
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
                    // The contract label is shown without the asterisk from the mandatory string.
                    contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));

                    assetWarrantyInformationParent = view.findViewById(R.id.asset_warranty_information);
                    assetWarrantyInformationMessage = view.findViewById(R.id.asset_warranty_information_message);
                    assetWarrantyInformationRecyclerView = view.findViewById(R.id.asset_warranty_information_recyclerview);

                    assetContractInformationParent = view.findViewById(R.id.asset_contract_information);
                    assetContractInformationMessage = view.findViewById(R.id.asset_contract_information_message);
                    assetContractInformationRecyclerView = view.findViewById(R.id.asset_contract_information_recyclerview);

                    locationLabel = view.findViewById(R.id.location_label);
                    location = view.findViewById(R.id.location);
                    // showLocation is looked up on the activity rather than on the page view; on
                    // the first pass the page is not attached yet, so it may be null, and the
                    // checks below allow for that.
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

                    // With the days-and-hours setting, the day and hour boxes are shown; otherwise
                    // hours and minutes. setEstTimeConversion writes the estimated time and, if
                    // travel time is captured, the estimated travel minutes into the two visible
                    // boxes.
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

                    // The picker sizes are passed as 3 for day boxes, 2 for hour boxes and 1 for
                    // minute boxes; the picked string is shown and parsed into the matching int
                    // field.
                    txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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


                    // The rest of page 0, including the spare part box, attachment list and
                    // history button, is bound below.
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

                    // Runs after the switch is bound and before the status buttons are;
                    // updateWorkStatusStart is still null on the first pass, so setNetworkStatus
                    // skips redrawing the buttons, and updateUIWorkStatus runs further down.
                    setNetworkStatus(ConnectionDetector.isConnectedToInternet(ActivityCrewAdminWorkOrderEdit.this));

                    pendingRecyclerView = view.findViewById(R.id.pending_recycler_view);
                    syncPending = view.findViewById(R.id.sync_pending_button);

                    updateWorkStatusHold = view.findViewById(R.id.update_work_status_hold);
                    updateWorkStatusStart = view.findViewById(R.id.update_work_status_start);
                    updateWorkStatusComplete = view.findViewById(R.id.update_work_status_complete);

                    // Every field styled by setDynamicUIPage1 is bound by this point.
                    setDynamicUIPage1(view);

                    workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));

                    descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
                    problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));

                    dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));

                    // Frequency label and value are shown only when the order has a frequency.
                    txtFrequencyLabel.setVisibility(Utils.isFrequencyAvailable(workOrderDetail)?View.VISIBLE:View.GONE);
                    txtFrequency.setVisibility(Utils.isFrequencyAvailable(workOrderDetail)?View.VISIBLE:View.GONE);

                    txtFrequency.setText(Utils.getFrequency(workOrderDetail));

                    assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
                    workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));

                    // The failure type label carries the mandatory marker only when the
                    // configuration requires a failure type.
                    if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                        failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
                    } else {
                        failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
                    }


                    // One setting decides the mandatory marker on both the scheduled date and the
                    // personnel labels.
                    if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
                        scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_schedule_date_label)));
                        personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
                    } else {
                        scheduledDateLabel.setText(getString(R.string.wo_schedule_date_label).replace("*", ""));
                        personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
                    }

                    workStatusLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_status_label)));


                    estimatedTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_estimated_time_label)));
                    // The alert is shown only when the original status is not editable; its text
                    // ends with that status's name.
                    alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);
                    alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetailOriginal.getWorkStatusId()).getName());



                    if (viewAsManager != null && workOrderDetail.getCreatedBy() == user.getUserId()) {
                        viewAsManager.setVisibility(View.GONE);
                        viewAsManager.setOnClickListener(null);
                    } else if (viewAsManager != null) {
                        viewAsManager.setVisibility(View.GONE);
                        viewAsManager.setOnClickListener(null);
                    }

                    // An empty CBS code hides both its label and value.
                    if (Validator.isNullEmpty(workOrderDetail.getCBSCode())) {
                        work_order_number_label_cbs.setVisibility(View.GONE);
                        work_order_number_cbs.setVisibility(View.GONE);
                    } else {
                        work_order_number_cbs.setText(workOrderDetail.getCBSCode());
                        work_order_number_cbs.setVisibility(View.VISIBLE);
                        work_order_number_label_cbs.setVisibility(View.VISIBLE);
                    }

                    // A null field or the literal text "null" is shown as an empty string; the
                    // same rule is used for every text field below.
                    workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());
                    String workRequestNo = workOrderDetail.getWorkRequestNumber() == null || workOrderDetail.getWorkRequestNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkRequestNumber();
                    // Without a work request number both the label and the value are hidden.
                    workRequestNumberLabel.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
                    workRequestNumber.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
                    // The underlined number can be tapped and opens the work request through
                    // onClick.
                    workRequestNumber.setText(StringUtils.getUnderlineString(workRequestNo));
                    workRequestNumber.setEnabled(true);
                    workRequestNumber.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    description.setText(workOrderDetail.getDescription() == null || workOrderDetail.getDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getDescription());
                    problemType.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
                    problemDescription.setText(workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription());
                    dateTime.setText(workOrderDetail.getCreatedDateString() == null || workOrderDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getCreatedDateString());
                    String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
                    String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
                    // The asset shows as "name [number]", for example "Pump [P-7]"; with only a
                    // number it reads " [P-7]", and with neither it is empty.
                    asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                    // The asset id is stored as the tag that the warranty and contract lookups
                    // read.
                    asset.setTag(workOrderDetail.getAssetId());

                    // Both set-up checks for the warranty list look at the contract list's
                    // recycler. The contract list gets its layout manager and adapter only further
                    // down, so the warranty list is set up in the same first pass and skipped on
                    // later ones; this order has to be kept.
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

                    // Warranty and contract information is loaded on every pass of page 0.
                    location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());

                    boolean isAssetTransfer = "Asset Transfer".equals(workOrderDetail.getWorkType());

                    // The map link is shown for orders that are not asset transfers when the
                    // configuration allows locations; tapping it opens the location screen at the
                    // asset's coordinates with the last argument false.
                    if (
                            showLocation != null
                                    && !isAssetTransfer
                                    && getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
                        showLocation.setVisibility(View.VISIBLE);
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


                    instruction.setText(workOrderDetail.getMainInstruction());
                    // A main instruction id of 0 or less replaces both the instruction text and
                    // the button text with the no-instructions message.
                    if (workOrderDetail.getMainInstructionId() > 0) {
                        viewInstruction.setText(getString(R.string.view_instruction));
                        instruction.setText(workOrderDetail.getMainInstruction());
                    } else {
                        viewInstruction.setText(getString(R.string.no_instructions_added));
                        instruction.setText(getString(R.string.no_instructions_added));
                    }

                    // The failure type is shown only when its id is found locally; otherwise the
                    // field keeps its previous text.
                    FailureType failureTypeObj = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());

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

                    // The failure type picker opens only while the original status is editable,
                    // because a disabled view ignores clicks.
                    failureType.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));

                    workType.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    workType.setTag(workOrderDetail.getWorkTypeId());

                    // With contract management on, the service name is shown from local data at
                    // once, then the asset's services are fetched and the name is read again
                    // locally on success or error.
                    if (isContractManagementEnabled()) {
                        contractServiceTypeLabel.setVisibility(View.VISIBLE);
                        contractServiceType.setVisibility(View.VISIBLE);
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
                        contractServiceType.setText(assetContractService == null ? "" : assetContractService.getServiceName());
                    } else {
                        contractServiceTypeLabel.setVisibility(View.GONE);
                        contractServiceType.setVisibility(View.GONE);
                    }

                    scheduledDate.setText(workOrderDetail.getScheduledDateString() == null || workOrderDetail.getScheduledDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getScheduledDateString());

                    // The personnel list's layout manager and adapter are created once; each pass
                    // gives the adapter the current list and notifies it.
                    if (personnel.getLayoutManager() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        personnel.setLayoutManager(layoutManager);
                    }
                    if (personnel.getAdapter() == null) {
                        AdapterWorkOrderAllocatedPersonnel adapterWorkOrderAllocatedPersonnel = new AdapterWorkOrderAllocatedPersonnel(ActivityCrewAdminWorkOrderEdit.this, user);
                        personnel.setAdapter(adapterWorkOrderAllocatedPersonnel);
                    }
                    if (personnel.getAdapter() != null && personnel.getAdapter() instanceof AdapterWorkOrderAllocatedPersonnel) {
                        ((AdapterWorkOrderAllocatedPersonnel) personnel.getAdapter()).setPersonnelList(workOrderDetail.getPersonnelList());
                    }

                    personnel.getAdapter().notifyDataSetChanged();
                    priority.setText(DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
                    estimatedTime.setText(workOrderDetail.getEstimatedTime() == null || workOrderDetail.getEstimatedTime().equalsIgnoreCase("null") ? "" : workOrderDetail.getEstimatedTime());
                    // The crew status buttons are redrawn only after the status views are bound
                    // and the personnel data is set.
                    updateUIWorkStatus();

                    // The attachment list scrolls horizontally; its layout manager and adapter are
                    // created once and its list is replaced on every pass.
                    if (null == layoutManager) {
                        layoutManager = new LinearLayoutManager(ActivityCrewAdminWorkOrderEdit.this);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        attachments.setLayoutManager(layoutManager);
                    }

                    if (null == adapterAttachments) {
                        adapterAttachments = new AdapterAttachments(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderId);
                        adapterAttachments.setRecyclerViewListener(ActivityCrewAdminWorkOrderEdit.this);
                        attachments.setAdapter(adapterAttachments);
                    }

                    adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
                    adapterAttachments.notifyDataSetChanged();
                    email.setText(workOrderDetail.getEmail() == null || workOrderDetail.getEmail().equalsIgnoreCase("null") ? "" : workOrderDetail.getEmail());
                    instruction.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    viewInstruction.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    attachments.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    addAttachments.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);
                    // notesTextWatcher is added on every pass of page 0.
                    notes.addTextChangedListener(notesTextWatcher);
                    workOrderHistory.setOnClickListener(ActivityCrewAdminWorkOrderEdit.this);

                    if (ActivityCrewAdminWorkOrderEdit.this.sparePartList == null) {
                        ActivityCrewAdminWorkOrderEdit.this.sparePartList = new RealmList<>();
                    }

                    if (ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList == null) {
                        ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList = new ArrayList<>();
                    }

                    // The suggestion list gets a new layout manager and adapter on every pass; the
                    // adapter shares sparePartAutoCompleteList.
                    layoutManagerSpareparts = new LinearLayoutManager(mActivity);
                    layoutManagerSpareparts.setOrientation(RecyclerView.VERTICAL);
                    recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);
                    sparePartsAdapter = new AdapterSparePartSuggestions(mActivity, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder holder, WorkOrderSparePart object) {

                            setSparePartAutoListUi(false);
                            // The text watcher is removed while the box is cleared, so clearing it
                            // does not start another search; it is added back at the end.
                            spareParts.removeTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);
                            if (null == sparePartList)
                                sparePartList = new RealmList<>();


                            WorkOrderSparePart workOrderSparePart = null;

                            // The tapped position is checked against the current list, which a
                            // newer search may have replaced.
                            if (ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList != null && ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList.size() > position) {
                                workOrderSparePart = ActivityCrewAdminWorkOrderEdit.this.sparePartAutoCompleteList.get(position);
                            }

                            if (null != workOrderSparePart) {
                                // The chosen part is appended to sparePartList and the part rows
                                // are rebuilt; adding the same part twice gives two entries.
                                sparePartList.add(workOrderSparePart);
                                spareParts.setText("");
                                hideKeyboard();
                                populateSpareParts(sparePartList, sparePartsParent, null);
                            }
                            spareParts.addTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);
                        }
                    });
                    recyclerViewSpareparts.setAdapter(sparePartsAdapter);
                    populateSpareParts(sparePartList, sparePartsParent, null);
                    spareParts.addTextChangedListener(ActivityCrewAdminWorkOrderEdit.this);

                    // Edit state is applied last, from the original status, after all the fields
                    // exist.
                    setViewState(workOrderDetailOriginal.getWorkStatusId());


                    // Travel timer of the current user
                    BinRespAllocatedPersonalTravelList currentPersonal = null;
                    // The travel counter is seeded from the current user's travel entry, matched
                    // by personal id. An entry with a start time and no end time means travel is
                    // running.
                    if (workOrderDetail != null && workOrderDetail.getBinRespStartStopTraveTimeRealmList() != null && workOrderDetail.getBinRespStartStopTraveTimeRealmList().size() > 0) {
                        for (BinRespAllocatedPersonalTravelList personal : workOrderDetail.getBinRespStartStopTraveTimeRealmList()) {
                            if (personal.getPersonalId() == user.getPersonalId()) {
                                currentPersonal = personal;
                                break;
                            }
                        }
                    }
                    if(currentPersonal != null) {
                        if (!Validator.isNullEmpty(currentPersonal.getStartTime()) &&
                                Validator.isNullEmpty(currentPersonal.getEndTime())) {
                            running = true;
                        }else{
                            running = false;
                        }

                        if (running) {
                            try {
                                // Open travel shows the previous total plus the time since the
                                // start: a total of 600 seconds with a start 90 seconds ago gives
                                // 690.
                                startTravelTime = Constants.TRAVEL_DATE_TIME_FORMAT.parse(currentPersonal.getStartTime()).getTime();
                                startTravelTime = TimeUnit.MILLISECONDS.toSeconds(startTravelTime); // to secs
                                workOrderTravelHistoryId = currentPersonal.getWorkOrderTravelHistoryId();
                                btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_complete);
                                long currentTimeInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                Log.e("TIME", "currentTimeInSec - " + currentTimeInSec);

                                seconds = (int) (currentPersonal.getTotalTimeInSeconds() + (currentTimeInSec - startTravelTime)); // prev time + (current - start)


                            } catch (ParseException e) {
                                // If the start time cannot be parsed, the counter keeps its
                                // previous value, while running stays set.
                                e.printStackTrace();
                            }
                        } else {
                            startTravelTime = 0;
                            workOrderTravelHistoryId = 0;
                            btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_start);
                            // Stopped travel shows the accumulated total and clears the open
                            // record id, so the next tap starts a new leg.
                            seconds = currentPersonal.getTotalTimeInSeconds(); // previously paused, show the time already consumed
                        }
                    } else {
                        Log.e("Travel Time", "startTravelTime = 0 ");
                        // With no travel entry the field shows "00:00:00" until the next tick
                        // rewrites it from seconds in the "0:00:00" style.
                        Chronometer_TravelDuration.setText("00:00:00");

                    }




                    // Travel time can be toggled only online and only while isWOTimeStarted is
                    // false; the icon and label change before the server call, and
                    // callApiToSaveTravelTime decides the running state from the response.
                    btnTravelTimeStartStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ConnectionDetector.isConnectedToInternet(mActivity)) {
                                if (isWOTimeStarted) {
                                    AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, "Work Order is In-progress, can not Start.");
                                } else {
                                    if (!running) {
                                        if (!isWOTimeStarted) {
                                            btnTravelTimeStartStop.setImageResource(R.drawable.sge_work_complete);
                                            // The label is looked up on the activity, which works
                                            // here because the page is attached by the time it is
                                            // tapped.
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
                    // The work order counter is seeded from the current user's personnel entry,
                    // matched by comparing its personnel id with the user's personal id.
                    if (workOrderDetail != null && workOrderDetail.getPersonnelList() != null && workOrderDetail.getPersonnelList().size() > 0) {
                        for (WorkOrderAllocatedPersonnel personal : workOrderDetail.getPersonnelList()) {
                            if (personal.getPersonnelId() == user.getPersonalId()) {
                                personalTravelInfo = personal;
                                break;
                            }
                        }
                    }
                    if(personalTravelInfo != null) {
                        runningWO = isWoInProgress(personalTravelInfo.getStartStatus());

                        Log.e("TIMER WO", "runningWO - " + runningWO);

                        if (runningWO) {
                            try {
                                // A running timer shows the previous total plus the time since the
                                // start date: a total of 1200 seconds with a start 300 seconds ago
                                // gives 1500.
                                startWOTime = Constants.TRAVEL_DATE_TIME_FORMAT.parse(personalTravelInfo.getStartDate()).getTime();
                                startWOTime = TimeUnit.MILLISECONDS.toSeconds(startWOTime);// to secs
                                Log.e("TIMER WO", "startWOTime Secs - " + startWOTime);

                                long currentTimeInSec = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis());

                                Log.e("TIMER WO", "currentTimeInSec secs - " + currentTimeInSec);
                                secondsWO = (int) (personalTravelInfo.getTotalTimeInSeconds() + (currentTimeInSec - startWOTime)); // prev time + (current - start)


                                Log.e("TIMER WO", "TotalTimeInSeconds secs - " + personalTravelInfo.getTotalTimeInSeconds());
                                Log.e("TIMER WO", "startWOTime secs - " + startWOTime);
                                Log.e("TIMER WO", "(currentTimeInSec-startWOTime) secs - " + (currentTimeInSec - startWOTime));
                                Log.e("TIMER WO", "secondsWO secs - " + secondsWO);


                            } catch (ParseException e) {
                                // If the start date cannot be parsed, secondsWO keeps its previous
                                // value while runningWO stays true.
                                e.printStackTrace();
                            }
                        } else {
                            startWOTime = 0;
                            // A stopped timer shows the accumulated total and clears the start
                            // time.
                            secondsWO = personalTravelInfo.getTotalTimeInSeconds();// previously paused, show the time already consumed
                            Log.e("TIMER WO", "TotalTimeInSeconds secs - " + secondsWO);
                        }
                    } else {
                        Log.e("WODuration Time", "WODuration = 0 ");
                        // With no personnel entry the field shows "00:00:00" until the next tick
                        // rewrites it from secondsWO.
                        Chronometer_WODuration.setText("00:00:00");

                    }

                    // Travel time is blocked for Preventative Maintenance work orders unless the options allow it
                    if (workOrderDetail != null && workOrderDetail.getWorkType().equalsIgnoreCase("PreventativeMaintenance") && getConfiguration() != null){

                        // For preventative maintenance orders, Utils combines the
                        // capture-travel-time and skip-in-PM settings to decide whether the travel
                        // block and history button are shown.
                        boolean showTravelTime = Utils.isTravelTimeToDisplayInPmWorkOrder(getConfiguration().isCaptureWorkOrderTravelTime(),getConfiguration().isSkipTravelTimeInPM());

                        if(showTravelTime){
                            view.findViewById(R.id.llTravelTimeParent).setVisibility(View.VISIBLE);
                            btn_travel_time_history.setVisibility(View.VISIBLE);

                            estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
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
                        view.findViewById(R.id.llTravelTimeParent).setVisibility(View.VISIBLE);

                        btn_travel_time_history.setVisibility(View.VISIBLE);

                        estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
                        estimatedTimeTravel.setVisibility(View.GONE);
                        llTravelUiBlock.setVisibility(View.VISIBLE);
                        estimatedTimeLabelTravel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_estimated_travel_time_label)));
                        estimatedTimeTravel.setText(workOrderDetail.getEstimatedTravelTimeMinutes()+"");
                    }else{
                        // With no configuration, or capture off, the travel block and history
                        // button are hidden.
                        view.findViewById(R.id.llTravelTimeParent).setVisibility(View.GONE);
                        btn_travel_time_history.setVisibility(View.GONE);

                        estimatedTimeLabelTravel.setVisibility(View.GONE);
                        estimatedTimeTravel.setVisibility(View.GONE);
                        llTravelUiBlock.setVisibility(View.GONE);
                    }
                    btn_travel_time_history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTravelWorkOrderHistory(workOrderId);
                        }
                    });

                    // The report button shares the cached report when a name is known. Otherwise
                    // it asks the server for the report name; an empty name ends with a toast, an
                    // existing local file is shared, and a missing one is downloaded first and
                    // then shared.
                    btnGenerateReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Validator.isNullEmpty(mAzureFileName))
                                performReport();
                            else {
                                showProgressDialog(getString(R.string.progressing), false);
                                Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderServiceReport(mActivity, workOrderId, user.getUserId(), new APIController.OnServerResponseListener<String>() {
                                    @Override
                                    public void onSuccess(String azureFileName) {
                                        // The name is cached before checking it, so a non-empty
                                        // name is reused on later taps even if its download fails.
                                        mAzureFileName = azureFileName;
                                        if (Validator.isNullEmpty(mAzureFileName)) {
                                            hideProgressDialog();
                                            AppUtils.showToast(mActivity, "No Name Report Available");
                                        } else {
                                            File report = FileUtils.getAttachmentFile(mActivity,
                                                    "report-attachment",
                                                    workOrderId,
                                                    mAzureFileName);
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
                                                                        // The download reports false when the file is
                                                                        // unavailable, and a snackbar is shown instead of
                                                                        // sharing.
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

                    // The duration area follows the current connection on every pass of page 0.
                    setTimerUI(ConnectionDetector.isConnectedToInternet(mActivity));
                    break;
                // The completion form rebinds alert, workOrderNumber and location to its own
                // views; after this, snackbars anchored on workOrderNumber and later writes to
                // these fields use the completion page's views.
                case 1:
                    sendAnalyticsHit("Work Order Details Completion Form");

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
                            // Attachments whose name or stored name contains "SIGNATURE_" are
                            // signatures; the local file is looked for under the name first, then
                            // under the stored name.
                            if (attachment.getAttachmentName().contains("SIGNATURE_") || attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
                                File signature = FileUtils.getAttachmentFile(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentName());
                                if (!signature.exists()) {
                                    signature = FileUtils.getAttachmentFile(ActivityCrewAdminWorkOrderEdit.this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentAzureName());
                                }
                                if (signature.exists()) {
                                    // A file that cannot be decoded is skipped; with several
                                    // signature files, the last one that decodes stays on the pad.
                                    Bitmap bitmap = BitmapFactory.decodeFile(signature.getPath());
                                    if (bitmap != null)
                                        signaturePad.setSignatureBitmap(bitmap);
                                }
                            }
                        }
                    }
                    // The signature pad and the three form fields can be edited only while the
                    // original status is editable.
                    signaturePad.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    nameInCharge.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    contactNo.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    remarks.setEnabled(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()));
                    // The form fields are refilled from workOrderDetail on every pass, so unsaved
                    // input is replaced when the page is filled again.
                    nameInCharge.setText(workOrderDetail.getWoCompletionNameInCharge());
                    contactNo.setText(workOrderDetail.getWoCompletionContactNo());
                    remarks.setText(workOrderDetail.getWoCompletionRemarks());


                    break;
            }
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the page view from the container; its slot in views still holds it until
            // instantiateItem inflates a new one.
            collection.removeView((View) view);
        }
    }


    /**
     * Start status values for crew members: 1 for started, 2 for on hold and 3 for complete.
     */
    public interface START_STATUS {
        int START = 1, ON_HOLD = 2, COMPLETE = 3;
    }
}
