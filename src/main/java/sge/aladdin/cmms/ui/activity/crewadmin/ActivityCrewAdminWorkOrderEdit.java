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

public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {


    private TextView workOrderNumberLabel, priorityLabel, workTypeLabel, estimatedTimeLabel, dateTimeLabel, scheduledDateLabel, locationLabel, failureTypeLabel, workRequestNumberLabel, descriptionLabel, contractServiceTypeLabel, contract_label, work_order_number_label_cbs,txtCustomDescriptionSearch,txtUOM,txtQty,txtFrequency,emailLabel,txtFrequencyLabel;
    private TextView nameInCharge, workStatusLabel, personnelLabel, deviceStatusLabel,instructionLabel, problemDescriptionLabel, problemTypeLabel, sparePartsLabel, estimatedTimeLabelTravel, Chronometer_TravelDuration, Chronometer_WODuration;
    private TextView asset,description,problemDescription,workOrderNumber, workRequestNumber, workStatus, remarks, priority, workType, estimatedTime,estimatedTimeTravel, dateTime, scheduledDate, location,showLocation, alert, failureType, contactNo, instruction,email,problemType;
    private TextView assetLabel, contract, contractServiceType, work_order_number_cbs, assetContractInformationMessage, assetWarrantyInformationMessage;
    private EditText spareParts,notes;
    private LinearLayout llContracts,ll_WO_duration,llHours,llMinutes,llDay,llHoursTravel,llMinutesTravel,llDayTravel,llCustomDescriptionUIBox,llTravelUiBlock,
            sparePartsParent, llWoCustomDescriptionSearch, assetContractInformationParent, assetWarrantyInformationParent;
    private NonSwipeableViewPager viewPager;
    private RecyclerView personnel, attachments,recyclerViewSpareparts,pendingRecyclerView, assetContractInformationRecyclerView, assetWarrantyInformationRecyclerView;
    private SquareBaseImageView btnTravelTimeStartStop;
    private int dayTime,dayTimeTravel;
    private int hourTime,hourTimeTravel;
    private int minTime,minTimeTravel;
    private Button addAttachments,btnGenerateReport,btn_travel_time_history;
    private TextView txtHour_travel_time, txtMin_travel_time, txtDay_travel_time,txtHour_estimated_time, txtMin_estimated_time, txtDay_estimated_time;
    private Button syncPending, viewInstruction,workOrderHistory;
    private LinearLayoutManager layoutManager,layoutManagerSpareparts,assetWarrantyInformationLayoutManager,assetContractInformationLayoutManager;
    private View updateWorkStatusStart,updateWorkStatusHold,updateWorkStatusComplete;
    private boolean isWoEditable;

    String[] titles;
    private NonClickableTabLayout tabLayout;

    private final static String TAG = "ActivityCrewAdminWorkOr";
    /**
     * The bottom-sheet listeners and the notes watcher write the user's edits into
     * workOrderDetail.
     */
    private WorkOrderDetail workOrderDetail, workOrderDetailOriginal;
    private Parameter parameterOriginal;
    private AdapterAttachments adapterAttachments;
    private int workOrderId;
    private RealmList<WorkOrderSparePart> sparePartList;
    private List<WorkOrderSparePart> sparePartAutoCompleteList;
    private AdapterSparePartSuggestions sparePartsAdapter;
    private Activity mActivity;
    private View viewAsManager;
    private NestedScrollView scrollView;
    private List<PendingCrewWorkStatus> pendingCrewWorkStatusList;
    private AdapterPendingCrewWorkStatus adapterPendingCrewWorkStatus;
    private Adapter adapter;
    private boolean running;
    private boolean wasRunning;
    private boolean runningWO;
    private boolean wasRunningWO;
    private boolean isWOTimeStarted;
    private long timeWhenStoppedTravelTime = 0, timeWhenStoppedWoTime = 0;
    private int workOrderTravelHistoryId = 0;
    private long startTravelTime = 0, startWOTime = 0;
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * posted work runs on the UI thread. requireNonNull fails construction at once on a thread
     * with no looper.
     */
    Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));

    private BinRespWoDesc binRespWoDesc = null;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private AssetContract assetContractSelected;
    private Constants constants;
    // Offline
    OfflineWorkOrderUpdateCrewAdmin offlineWorkOrderUpdateCrewAdmin;
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;

    /**
     * After the initial load, this re-reads the work order from the database by workOrderId and
     * shows it. Every branch hides the progress dialog, whether it succeeds or fails.
     */
    private final APIController.OnServerResponseListener<Boolean> LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean success) {

            // This local copy shadows the workOrderDetail field. It is used only to pick the
            // rating and the transfer branch, and getWorkOrderDetailsFromDB loads the copy that is
            // actually shown.
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getWorkOrderDetails(workOrderId);

            // This is taken from the freshly loaded database copy, before the details are shown.
            customerRatings = workOrderDetail.getCustomerRating();

            AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();

            // Asset transfer work orders need their transfer details loaded before the details are shown
            if ("Asset Transfer".equalsIgnoreCase(workOrderDetail.getWorkType()) && assetTransferDetails != null) {

                TransferController controller = Aladdin.getInstance().getApiController().getTransferController();
                // A second request is chained for asset transfers. The details are shown only
                // after it returns, and on error nothing is shown beyond the snackbar.
                controller.getTransferDetails(ActivityCrewAdminWorkOrderEdit.this, user.getCompanyId(), assetTransferDetails.getAssetTransferId(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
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
                hideProgressDialog();
                getWorkOrderDetailsFromDB();
            }

        }

        @Override
        public void onError(String error) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, workOrderNumber, error);
        }
    };
    private String mAzureFileName;
    private RealmList<Integer> deletedFileIds;
    private RealmList<String> deletedFileNames;
    int customerRatings;
    private View personnelView;
    private SwitchCompat deviceStatusSwitch;

    /**
     * Copies the trimmed notes into workOrderDetail after every edit. workOrderDetail must be set
     * before this watcher is attached to the notes field.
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
     * Tracks connectivity from broadcast extras. An intent without extras leaves the network
     * status unchanged.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                // This counts as online only when the state is CONNECTED. Any other state, or a
                // missing NetworkInfo, counts as offline.
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    setNetworkStatus(true);
                } else {
                    setNetworkStatus(false);
                }
                // This is checked after the state above, so a no-connectivity flag always forces
                // offline, even when the NetworkInfo reports CONNECTED.
                if (intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    setNetworkStatus(false);
                }
            }
        }
    };

    /**
     * Only the id of the picked status is stored. The shown name is read back from the
     * WORK_ORDER_STATUS parameters by that id, not taken from the picked item.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterParameter.ViewHolder holder, final Parameter selectedStatus) {
            hideBottomSheet();
            workOrderDetail.setWorkStatusId(selectedStatus.getId());
            Parameter parameter = DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            workStatus.setText(parameter.getName());
        }
    };
    private List<AssetContract> assetContractList = new ArrayList<>();

    private List<BinRespWoDesc> listWoDesc=new ArrayList<>();
    /**
     * Missing description, unit or quantity show as " - ". The stored description is built from
     * the trimmed label texts, so a missing field is saved as "-". For example, "Pump", an empty
     * unit and quantity "2" give the arguments "Pump", "-" and "2" to desc_format.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener = new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterWoDescription.ViewHolder holder, final BinRespWoDesc desc) {
            hideBottomSheet();
            binRespWoDesc = desc;
            txtCustomDescriptionSearch.setText(Validator.isNullEmpty(desc.getDescription()) ? " - " : desc.getDescription());
            txtUOM.setText(Validator.isNullEmpty(desc.getUom()) ? " - " : desc.getUom());
            // The test is written the other way round from the two lines above, but a null or
            // empty quantity still shows " - ".
            txtQty.setText(!Validator.isNullEmpty(desc.getQuantity()) ? desc.getQuantity() : " - ");
            description.setText(String.format(getString(R.string.desc_format), txtCustomDescriptionSearch.getText().toString().trim(), txtUOM.getText().toString().trim(), txtQty.getText().toString().trim()));
            workOrderDetail.setDescription(description.getText().toString().trim());
        }
    };


    private String workOrderNo;
    /**
     * Picking an on-hold status marks the work order timer as not running, while isWOTimeStarted
     * stays true. Both flags are set before the chronometer is refreshed and the status update is
     * sent.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> onHoldWorkStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(final int position, final View view, final AdapterParameter.ViewHolder holder, final Parameter workStatus) {
            hideBottomSheet();
            runningWO = false;
            isWOTimeStarted = true;
            setChronometerWO();
            updateCrewWorkStatus(workStatus);
        }
    };


    /**
     * Stores the failure type id, then reads the type back from the database by that id for the
     * shown text. The view's tag keeps the id.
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
     * These are elapsed-second counters, one for travel time and one for work order time. Both
     * start at zero.
     */
    private int seconds = 0;
    private int secondsWO = 0;

}
