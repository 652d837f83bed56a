package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrewAdmin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonClickableTabLayout;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * Crew admin's work order screen with one or two tabbed pages. When the intent marks the order
 * editable, it hands off to the manager edit screen instead of loading anything.
 */
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener, DateTimeListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_work_order_edit);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        // Kept so that anonymous listeners below can reach the activity, since "this" inside them
        // refers to the listener.
        mActivity = this;
        constants = new Constants();
        // Both callbacks only log; no UI state changes when an upload finishes or moves on.
        offlineManagerCrewAdmin = new OfflineManagerCrewAdmin(this, new OfflineManagerCrewAdmin.onEventTrigger() {
            @Override
            public void uploadFinish() {
                Log.e("ActivityCrewAdminWorkOr", "uploadFinish: ");
            }

            @Override
            public void moveToNextLevel(int latestLevel, int syncSize) {
                // Integer division, so progress shows as 0 until latestLevel reaches syncSize (3 /
                // 4 gives 0, 4 / 4 gives 1). A syncSize of 0 throws ArithmeticException here.
                Log.e("ActivityCrewAdminWorkOr", "moveToNextLevel: " + (latestLevel / syncSize));

            }
        });
        offlineWorkOrderUpdateCrewAdmin = new OfflineWorkOrderUpdateCrewAdmin();
        // Falls back to -1 when the extra is absent, and that value is still passed on or used for
        // loading.
        workOrderId = getIntent().getIntExtra("extra_work_order_id", -1);
        workOrderNo = getIntent().getStringExtra("extra_work_order_number");
        // Defaults to false, so a missing extra keeps the user on this read-only screen.
        isWoEditable = getIntent().getBooleanExtra("extra_work_order_editable", false);
        Log.e("WO",""+isWoEditable);
        // Uses the generic title when no work order number was passed.
        setToolbarTitle(workOrderNo != null ? workOrderNo : getString(R.string.work_order_details));
        // The number of titles decides how many pages the tabs get. A true flag gives one title; a
        // false flag gives two.
        if (getConfiguration().isShow_Completion_Form())
            titles = new String[]{
                    getString(R.string.work_order)
            };
        else
            titles = new String[]{
                    getString(R.string.work_order),
                    getString(R.string.dialog_completion_form_completion_form)
            };
        // Views must be found before initViews and setDynamicUI run, because setDynamicUI styles
        // tabLayout through the field assigned here.
        findViews();
        initViews();
        setDynamicUI();

        // Views are already inflated and styled at this point, but nothing is loaded before the
        // hand-off.
        if(isWoEditable){
            //we should navigate to manager workOrder Edit
            HashMap<String, Object> map = new HashMap<>();
            // These keys match the ones read above, so the target screen receives the same three
            // values.
            map.put("extra_work_order_id", workOrderId);
            map.put("extra_work_order_number", workOrderNo);
            map.put("extra_work_order_editable", isWoEditable);
            startMyActivity(ActivityManagerWorkOrderEdit.class, map);
            // Removes this screen from the back stack, so Back from the manager screen skips it.
            finish();
        }else {
            // Starts the server request with the initial listener, then fills the screen from the
            // local database without waiting for the server.
            loadWorkOrderDetails(LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER);
            getWorkOrderDetailsFromDB();
            // Clears the notification for this order once it has been opened.
            DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workOrderId, workOrderNo, null);
            runTimer();
            runTimerForWO();
        }
    }

    private void setDynamicUI() {
        tabLayout.setBackgroundColor(Preferences.getInstance(mActivity).getToolBarBgColor(mActivity));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(mActivity).getTabTextColor(mActivity)));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(mActivity).getTabIndicatorColor(mActivity));

    }

    /**
     * Styles the first page. The label fields must already be assigned, and every id looked up in
     * v must exist in that page's layout, or setTextColor throws a NullPointerException.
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

        // Index 1 is the text colour, so the preference list must hold at least two entries or
        // get(1) throws IndexOutOfBoundsException.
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


        // Buttons take their background tint and text colour from preferences so they follow the
        // configured theme.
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
     * Styles the second page. workOrderNumber and location are the same fields page 1 uses, so
     * these calls act on whichever views those fields hold when this runs.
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

        // Same two-entry rule as on page 1: get(1) is the edit text colour.
        ArrayList<Integer> colorList = Preferences.getInstance(this).getEditTextColor(this);
        workOrderNumber.setTextColor(colorList.get(1));
        nameInCharge.setTextColor(colorList.get(1));
        location.setTextColor(colorList.get(1));
        contactNo.setTextColor(colorList.get(1));
        remarks.setTextColor(colorList.get(1));

    }

    // Downloads the main and sub instructions only when none are stored offline yet
    private void downloadMainAndSubInstructionsLocally() {
        List<SubInstruction> subInstructions = DatabaseManager.getInstance(mActivity).getReadManager()
                .getSubInstruction(workOrderDetail.getMainInstructionId());
        // A null or empty list for the order's main instruction id triggers the download. Any
        // stored entry skips the network entirely.
        if (subInstructions != null && subInstructions.size() > 0) {
            Log.e("ActivityCrewAdminWorkOr", "mainInstruction has offline data");
        } else {
            Log.e("ActivityCrewAdminWorkOr", "Go for download mainInstructions");
            // One dialog covers both requests. It is hidden only on the final success or on either
            // error, so every path closes it.
            showProgressDialog();
            // Main instructions for the user's company must succeed before the sub-instructions
            // are requested; on failure the sub-instructions are not fetched.
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // workOrderDetail is read when this callback fires, not when the download
                    // started, so it must still be set at that point.
                    Aladdin.getInstance().getApiController().getInstructionsController().getSubInstructions(mActivity, workOrderDetail.getMainInstructionId(), new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // Only the nested success closes the dialog; the outer success leaves
                            // it open for this request.
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            // The server's error text is shown to the user as is.
                            AppUtils.showToast(mActivity, error);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    AppUtils.showToast(mActivity, error);
                }
            });
        }
    }

    String[] titles;
    private boolean isWoEditable;
    private Button addAttachments;
    private Button btnGenerateReport;
    private Button viewInstruction;
    private Constants constants;
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;
    OfflineWorkOrderUpdateCrewAdmin offlineWorkOrderUpdateCrewAdmin;
    private Activity mActivity;
    private WorkOrderDetail workOrderDetail;
    private int workOrderId;
    private String workOrderNo;
    private NonClickableTabLayout tabLayout;
    private Button workOrderHistory;
    // region WorkOrderDetail
    private TextView workOrderNumberLabel, workOrderNumber, workRequestNumberLabel, workRequestNumber;
    private TextView  txtQty, txtUOM, txtCustomDescriptionSearch, work_order_number_label_cbs,
            work_order_number_cbs, descriptionLabel, description, problemTypeLabel, problemType,
            problemDescriptionLabel, problemDescription, dateTimeLabel, dateTime, assetLabel, asset, locationLabel, location,
            instructionLabel, instruction, failureTypeLabel, failureType, workTypeLabel,
            workType, contract_label, contract, contractServiceTypeLabel, contractServiceType,
            scheduledDateLabel, scheduledDate, personnelLabel, priorityLabel, priority, deviceStatusLabel,
            workStatus, txtHour_estimated_time, txtMin_estimated_time, estimatedTimeLabel, txtFrequencyLabel,
            estimatedTimeLabelTravel, txtHour_travel_time, txtMin_travel_time;
    private RecyclerView personnel;
    private EditText spareParts, notes;
    private TextView nameInCharge, contactNo, email, txtFrequency;
    private TextView remarks;
    // endregion
}
