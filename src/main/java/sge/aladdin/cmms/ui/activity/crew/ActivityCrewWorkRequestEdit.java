/*
 * Shows one work request for viewing and editing, then sends the user's changes back to the
 * server. onCreate first fills the form from the locally stored WorkRequestDetail, then asks the
 * server for fresh details; when that call succeeds the detail is read from the local database
 * again and the form is redrawn. Picker dialogs and result screens write their choices into view
 * tags, which the update menu action reads and checks in a fixed order. Those checks copy values
 * into the shared workRequestDetail before sending it. Depending on the chosen status and type,
 * the request is then cancelled, routed to the asset transfer screen, handed to work order
 * creation, or simply updated.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.manager.ActivityAssetTransferRequest;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterCountry;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * Serves as the click listener for the form's picker fields and buttons, as the item listener for
 * the attachment strip, as the listener for the work request details load started by
 * loadWorkRequestDetails, and as the receiver of single and multiple image selections.
 */
public class ActivityCrewWorkRequestEdit extends BaseActivity implements View.OnClickListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    /**
     * Read from the intent extra "extra_work_request_id", defaulting to -1 when the extra is
     * absent. It keys the server load, the local lookup, the attachment folder, the history dialog
     * and the contract save.
     */
    private int workRequestId;
    /**
     * May be null when the intent carries no "extra_work_order_number" extra; the toolbar then
     * falls back to a generic title, and the value is forwarded as-is to work order creation.
     */
    private String workRequestNumber;
    /**
     * The single mutable copy of the request being edited. It stays null until the local database
     * has a record for workRequestId, so the click handlers and menu setup test it before use.
     * Validation writes field values into it before it is sent.
     */
    private WorkRequestDetail workRequestDetail;

    /**
     * Set only in onCreateOptionsMenu and retitled by the work type picker, so it is null until
     * the options menu has been created.
     */
    private MenuItem updateMenuItem;
    private TextView alert;
    private TextView createdDateTimeLabel;
    private TextView createdDateTime;
    private TextView fullNameLabel;
    private EditText fullName;
    private TextView addressLabel;
    private EditText address;
    private TextView countryLabel;
    private TextView country;
    private TextView phoneLabel;
    private TextView phoneNumberCountryCode;
    private EditText phoneNumber;
    private TextView emailLabel;
    private EditText email;
    private TextView workStatus;
    private TextView workStatusLabel;
    private TextView cancelReasonLabel;
    private EditText cancelReason;
    private TextView workRequestTypeLabel;
    private TextView workRequestType;
    private TextView assetLabel;
    private TextView asset;
    private TextView contract;
    private TextView priorityLabel;
    private TextView priority;
    private TextView problemDescriptionLabel;
    private EditText problemDescription;
    private RecyclerView attachments;
    private Button addAttachments;
    private Button btn_work_request_history;
    private TextView contract_label;
    private LinearLayout llContracts;
    private AdapterAttachments adapterAttachments;
    private LinearLayoutManager layoutManager;
    /**
     * Ids and names of attachments the user removed, filled through handleAttachmentItemClick.
     * They travel with the update and cancel calls and are copied to the work order and asset
     * transfer screens.
     */
    private ArrayList<Integer> deletedFileIds;
    private ArrayList<String> deletedFileNames;

    /**
     * Looked up by the name "Work Request". A null value is treated everywhere as having no modify
     * right, which disables editing and turns every click into a no-op.
     */
    private Permission permission;

    /**
     * Puts the chosen country id in the tags of both the country field and the phone prefix field,
     * because validation reads the id from the country tag. A country code of 44 shows as "+44",
     * and a code of 0 leaves the prefix blank.
     */
    private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener = new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
        @Override
        public void onItemClick(int position, View view, AdapterCountry.ViewHolder viewHolder, Country element) {
            hideBottomSheet();
            country.setTag(element.getCountryId());
            country.setText(element.getCountryName());
            phoneNumberCountryCode.setTag(element.getCountryId());
            phoneNumberCountryCode.setText(element.getCountryCode() == 0 ? "" : "+" + element.getCountryCode());
        }
    };

    @SuppressWarnings("CodeBlock2Expr")
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder viewHolder, Parameter element) {
            hideBottomSheet();
            workStatus.setTag(element.getId());
            workStatus.setText(element.getName());
        }
    };

    /**
     * Runs after every change to the status text, including the text set by updateUI, so the
     * cancel reason field matches whatever status is shown.
     */
    private TextWatcher workStatusTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The status is judged by its displayed name, while setViewState judges it by id. The
            // type is judged by its displayed text.
            boolean isWorkRequestCancelled = isWorkRequestCancelled(workStatus.getText().toString());
            boolean isAssetTransferType = "Asset Transfer Request".equals(workRequestType.getText().toString());
            // Cancel Reason Label
            cancelReasonLabel.setVisibility(isWorkRequestCancelled && !isAssetTransferType ? View.VISIBLE : View.GONE);
            // Cancel Reason EditText
            cancelReason.setVisibility(isWorkRequestCancelled && !isAssetTransferType ? View.VISIBLE : View.GONE);
            // The field is enabled whenever the status reads as cancelled, even for asset transfer
            // requests where it stays hidden.
            cancelReason.setEnabled(isWorkRequestCancelled);
        }
    };

    @SuppressWarnings("CodeBlock2Expr")
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder viewHolder, WorkRequestType element) {
            hideBottomSheet();
            boolean isAssetTransferType = "Asset Transfer Request".equals(element.getWorkRequestType());
            boolean wasAssetTransferType = "Asset Transfer Request".equals(workRequestType.getText().toString());
            // The asset is cleared only when the choice crosses into or out of "Asset Transfer
            // Request". Transfer requests keep a String of asset ids in the asset tag, while other
            // types keep a single Integer id, so a tag left over from the other kind would be read
            // wrongly by validation.
            if ((wasAssetTransferType && !isAssetTransferType) || (!wasAssetTransferType && isAssetTransferType)) {
                asset.setTag(null);
                asset.setText(null);
            }
            // Work Status
            workStatus.setVisibility(isAssetTransferType ? View.GONE : View.VISIBLE);
            workStatusLabel.setVisibility(isAssetTransferType ? View.GONE : View.VISIBLE);
            // Asset
            setAssetLabelText(isAssetTransferType || getConfiguration().isWorkRequestAssetIsMandatory());
            // Transfer requests continue to a following screen, so the action reads "next" rather
            // than "update".
            updateMenuItem.setTitle(isAssetTransferType ? R.string.next : R.string.update);
            workRequestType.setTag(element.getWorkRequestTypeId());
            workRequestType.setText(element.getWorkRequestType());
            workRequestType.setError(null);
            // The type's default problem text is appended after the trimmed current text,
            // separated by one space. For example, current text "Leak" and default "Check valve"
            // give "Leak Check valve". Picking a type again appends again, and empty current text
            // leaves a leading space.
            problemDescription.setText(String.format("%s %s",
                    problemDescription.getText().toString().trim(),
                    element.getWorkRequestTypeProblemDescription()
            ));
            problemDescription.setError(null);
        }
    };

    @SuppressWarnings("CodeBlock2Expr")
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener =
            new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
                @Override
                public void onItemClick(int position, View view, AdapterParameter.ViewHolder
                        viewHolder, Parameter element) {
                    hideBottomSheet();
                    priority.setTag(element.getId());
                    priority.setText(element.getName());
                }
            };
    /**
     * Redraws the form from workRequestDetail on success and shows the server's error text in a
     * snackbar on failure.
     */
    private final APIController.OnServerResponseListener<Boolean> onAssetsLoadedListener = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean response) {
            updateUI();
        }

        @Override
        public void onError(String error) {
            AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, error);
        }
    };
    /**
     * Contracts offered by the contract drop-down. Filled by callApiToGetContracts, and replaced
     * only when the response actually contains contracts.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    private AssetContract assetContractSelected;

    /**
     * Unlike the other pickers, this writes the contract id straight into workRequestDetail
     * instead of a view tag, so the choice needs no validation step and is picked up later when
     * the contract is saved.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener =
            new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
                @Override
                public void onItemClick(int position, View view, AdapterContract.ViewHolder viewHolder, AssetContract element) {
                    hideBottomSheet();

                    assetContractSelected = element;
                    workRequestDetail.setContractId(element.getContractId());
                    contract.setText(element.getTitle());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_work_request_edit);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        permission = getPermissionName("Work Request");
        workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
        workRequestNumber = getIntent().getStringExtra("extra_work_order_number");
        setToolbarTitle(workRequestNumber == null ? getString(R.string.work_request_details) : workRequestNumber);
        findViews();
        initViews();
        setDynamicUi();

        getWorkRequestDetailsFromDB();
        loadWorkRequestDetails();
        DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this).getWriteManager()
                .markNotificationAsRead(workRequestId, workRequestNumber, null);
        sendAnalyticsHit("Work Request Edit");
    }

    /**
     * Applies the user's stored colour scheme. The edit text colour list must hold at least two
     * entries, because index 1 is used for both the text and the hint of every input.
     */
    private void setDynamicUi() {
        ArrayList<Integer> colors = Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getEditTextColor(ActivityCrewWorkRequestEdit.this);
        createdDateTime.setTextColor(colors.get(1));
        createdDateTime.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        fullName.setTextColor(colors.get(1));
        fullName.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        address.setTextColor(colors.get(1));
        address.setHintTextColor(ColorStateList.valueOf(colors.get(1)));


        country.setTextColor(colors.get(1));
        country.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        phoneNumberCountryCode.setTextColor(colors.get(1));
        phoneNumberCountryCode.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        phoneNumber.setTextColor(colors.get(1));
        phoneNumber.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        email.setTextColor(colors.get(1));
        email.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        workRequestType.setTextColor(colors.get(1));
        workRequestType.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        asset.setTextColor(colors.get(1));
        asset.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        contract.setTextColor(colors.get(1));
        contract.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        priority.setTextColor(colors.get(1));
        priority.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        problemDescription.setTextColor(colors.get(1));
        problemDescription.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        workStatus.setTextColor(colors.get(1));
        workStatus.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        cancelReason.setTextColor(colors.get(1));
        cancelReason.setHintTextColor(ColorStateList.valueOf(colors.get(1)));

        // Gives each input the shared edit-text background so that plain TextViews used as pickers
        // look like the editable fields.
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, createdDateTime);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, fullName);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, address);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, country);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, phoneNumberCountryCode);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, phoneNumber);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, email);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, workRequestType);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, asset);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, contract);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, priority);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, problemDescription);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, workStatus);
        Constants.setEditTextDrawableBg(ActivityCrewWorkRequestEdit.this, cancelReason);


        // Both buttons take the configured background tint and text colour.
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getButtonBgColor(ActivityCrewWorkRequestEdit.this)));
        addAttachments.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getButtonTextColor(ActivityCrewWorkRequestEdit.this));

        btn_work_request_history.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getButtonBgColor(ActivityCrewWorkRequestEdit.this)));
        btn_work_request_history.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getButtonTextColor(ActivityCrewWorkRequestEdit.this));

        // Every label, including the attachment label looked up here by id, takes the configured
        // label colour.
        createdDateTimeLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        fullNameLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        addressLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        countryLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        phoneLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        emailLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        workRequestTypeLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        assetLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        priorityLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        TextView txtAttachmentLabel = findViewById(R.id.txtAttachmentLabel);
        txtAttachmentLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        workStatusLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));
        cancelReasonLabel.setTextColor(Preferences.getInstance(ActivityCrewWorkRequestEdit.this).getLabelColor(ActivityCrewWorkRequestEdit.this));

    }

    /**
     * Binds every view field. It must run before any other method in this class that reads a view.
     */
    private void findViews() {
        alert = findViewById(R.id.alert);
        createdDateTimeLabel = findViewById(R.id.date_time_label);
        createdDateTime = findViewById(R.id.date_time);
        fullNameLabel = findViewById(R.id.full_name_label);
        fullName = findViewById(R.id.full_name);
        addressLabel = findViewById(R.id.address_label);
        address = findViewById(R.id.address);
        countryLabel = findViewById(R.id.country_label);
        country = findViewById(R.id.country);
        phoneLabel = findViewById(R.id.phone_label);
        phoneNumberCountryCode = findViewById(R.id.phone_number_country_code);
        phoneNumber = findViewById(R.id.phone_number);
        emailLabel = findViewById(R.id.email_label);
        email = findViewById(R.id.email);
        workStatus = findViewById(R.id.work_status);
        workStatusLabel = findViewById(R.id.work_status_label);
        cancelReasonLabel = findViewById(R.id.cancel_reason_label);
        cancelReason = findViewById(R.id.cancel_reason);
        assetLabel = findViewById(R.id.asset_label);
        asset = findViewById(R.id.asset);
        llContracts = findViewById(R.id.llContracts);
        contract_label = findViewById(R.id.contract_label);
        contract = findViewById(R.id.contract);
        priorityLabel = findViewById(R.id.priority_label);
        priority = findViewById(R.id.priority);
        workRequestTypeLabel = findViewById(R.id.work_request_type_label);
        workRequestType = findViewById(R.id.work_request_type);
        problemDescriptionLabel = findViewById(R.id.problem_description_label);
        problemDescription = findViewById(R.id.problem_description);
        attachments = findViewById(R.id.recycler_view);
        addAttachments = findViewById(R.id.add_attachments);
        btn_work_request_history = findViewById(R.id.btn_work_request_history);
    }

    /**
     * Runs once from onCreate. It clears the deleted-attachment lists, sets the labels, wires the
     * listeners and applies a first enable state based only on permission.
     */
    private void initViews() {
        if (deletedFileIds == null) deletedFileIds = new ArrayList<>();
        else deletedFileIds.clear();
        if (deletedFileNames == null) deletedFileNames = new ArrayList<>();
        else deletedFileNames.clear();

        // These labels are always marked as mandatory, which matches the checks made on update.
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
        setAssetLabelText(getConfiguration().isWorkRequestAssetIsMandatory());
        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));
        // The contract label never carries the mandatory mark, because a contract is never
        // required on update.
        setContractLabelText(isContractDropDownEnabled());
        contract.setOnClickListener(this);
        country.setOnClickListener(this);
        phoneNumberCountryCode.setOnClickListener(this);
        // The watcher is attached before updateUI first sets the status text, so the initial
        // status already drives the cancel reason visibility.
        workStatus.addTextChangedListener(workStatusTextWatcher);
        workStatus.setOnClickListener(this);
        asset.setOnClickListener(this);
        workRequestType.setOnClickListener(this);
        priority.setOnClickListener(this);
        addAttachments.setOnClickListener(this);
        btn_work_request_history.setOnClickListener(this);

        // This is a first pass driven by permission alone. setViewState later narrows it by work
        // status once the detail is loaded.
        fullName.setEnabled(permission != null && permission.isModify());
        address.setEnabled(permission != null && permission.isModify());
        phoneNumber.setEnabled(permission != null && permission.isModify());
        email.setEnabled(permission != null && permission.isModify());
        problemDescription.setEnabled(permission != null && permission.isModify());

    }

    private void setContractLabelText(boolean isContractDropDownEnabled) {
        // Builds the label from the mandatory contracts string with every '*' removed.
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }


    /**
     * The API controller reports back to this activity's own onSuccess and onError, which hide the
     * progress dialog. onSuccess then reloads from the database instead of using the returned
     * Boolean.
     */
    private void loadWorkRequestDetails() {
        showProgressDialog(getString(R.string.loading_work_request_details), false);
        Aladdin.getInstance().getApiController()
                .getWorkRequestController()
                .getWorkRequestDetails(ActivityCrewWorkRequestEdit.this, workRequestId, ActivityCrewWorkRequestEdit.this);
    }

    /**
     * Returns null when no local record exists. In that case updateUI leaves the form empty and
     * only applies the permission alert.
     */
    private void getWorkRequestDetailsFromDB() {
        workRequestDetail = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this)
                .getReadManager()
                .getWorkRequestDetails(workRequestId);
        updateUI();
    }

    /**
     * Copies every field of workRequestDetail into the form, prepares the attachment list, applies
     * the enable state and the transfer-specific layout, and starts the contract fetch. It runs
     * after the local read and again after each successful server reload.
     */
    private void updateUI() {
        if (workRequestDetail != null) {

            // The alert appears only when the status does not allow editing, and its text names
            // the current status taken from the WORK_REQUEST_STATUS parameters.
            alert.setVisibility(isWorkRequestEditable(workRequestDetail.getWorkStatusId()) ? View.GONE : View.VISIBLE);
            alert.setText(String.format(getString(R.string.you_cannot_edit_this_work_request_as_it_has_been),
                    DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this).getReadManager()
                            .getParameter("WORK_REQUEST_STATUS", workRequestDetail.getWorkStatusId()).getName()));

            // Server values can arrive as the literal text "null", compared here without regard to
            // case. Both that and a real null are shown as an empty field.
            String fullName = workRequestDetail.getFullName() == null || workRequestDetail.getFullName().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getFullName();
            this.fullName.setText(fullName);

            address.setText(workRequestDetail.getAddress() == null || workRequestDetail.getAddress().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getAddress());

            // The country is looked up by id, and its id goes into both tags so that validation
            // sees it even if the user never opens the picker.
            Country countryObj = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this).getReadManager().getCountry(workRequestDetail.getCountryId());
            country.setTag(countryObj.getCountryId());
            country.setText(countryObj.getCountryName());

            phoneNumberCountryCode.setTag(countryObj.getCountryId());
            phoneNumberCountryCode.setText(countryObj.getCountryCode() == 0 ? "" : "+" + countryObj.getCountryCode());

            phoneNumber.setText(workRequestDetail.getPhoneNumber() == null
                    || workRequestDetail.getPhoneNumber().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getPhoneNumber());
            this.email.setText(workRequestDetail.getEmail() == null || workRequestDetail.getEmail().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getEmail());
            createdDateTime.setText(workRequestDetail.getCreatedDateString() == null || workRequestDetail.getCreatedDateString().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getCreatedDateString());

            // The tag always holds the work request status id, which validation uses. The text
            // shows the linked work order status instead when a work order status id above 0
            // exists, so the tag and the text can describe different statuses.
            workStatus.setTag(workRequestDetail.getWorkStatusId());
            workStatus.setText(workRequestDetail.getWorkOrderStatusId() > 0 ? workRequestDetail.getWorkOrderStatus(): workRequestDetail.getWorkStatus());
            cancelReason.setText(workRequestDetail.getCancelReason() == null || workRequestDetail.getCancelReason().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getCancelReason());

            WorkRequestType workRequestTypeObj = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this)
                    .getReadManager()
                    .getWorkRequestType(workRequestDetail.getWorkTypeId());
            // Here only the transfer type decides whether the asset label is marked as mandatory.
            // The configuration flag is not consulted, unlike in the type picker.
            setAssetLabelText("Asset Transfer Request".equals(workRequestTypeObj.getWorkRequestType()));
            String assetName = workRequestDetail.getAssetName() == null || workRequestDetail.getAssetName().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getAssetName();
            String assetNumber = workRequestDetail.getAssetNumber() == null || workRequestDetail.getAssetNumber().equalsIgnoreCase("null")
                    ? ""
                    : workRequestDetail.getAssetNumber();
            // For ordinary requests the tag is an Integer asset id. Name "Pump" with number "A-12"
            // shows "Pump [A-12]". With only the number it shows " [A-12]", and with neither it
            // shows an empty field.
            asset.setTag(workRequestDetail.getAssetId());
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            workRequestType.setTag(workRequestDetail.getWorkTypeId());
            workRequestType.setText(workRequestTypeObj.getWorkRequestType());
            priority.setTag(workRequestDetail.getPriorityId());
            priority.setText(DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this).getReadManager()
                    .getParameter("WORK_REQUEST_PRIORITY", workRequestDetail.getPriorityId()).getName());
            problemDescription.setText(workRequestDetail.getProblemDescription() == null ||
                    workRequestDetail.getProblemDescription().equalsIgnoreCase("null") ?
                    "" : workRequestDetail.getProblemDescription());
            // The horizontal layout manager and the adapter are created only on the first call.
            // Later refreshes only swap in the new attachment list.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(ActivityCrewWorkRequestEdit.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                attachments.setLayoutManager(layoutManager);
            }
            if (adapterAttachments == null) {
                adapterAttachments = new AdapterAttachments(ActivityCrewWorkRequestEdit.this, "workrequest-attachment", workRequestId);
                adapterAttachments.setRecyclerViewListener(ActivityCrewWorkRequestEdit.this);
                attachments.setAdapter(adapterAttachments);
            }
            adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
            adapterAttachments.notifyDataSetChanged();
            // Enabling is set after the fields are filled, using the stored status id rather than
            // the displayed text.
            setViewState(workRequestDetail.getWorkStatusId());

            // Transfer requests hide the status and replace the asset tag with the String of ids
            // from the transfer details. Validation relies on that String to tell a transfer's
            // assets apart from a single asset id.
            if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                workStatusLabel.setVisibility(View.GONE);
                workStatus.setVisibility(View.GONE);
                AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();
                if (assetTransferDetails != null) {
                    asset.setTag(assetTransferDetails.getAssetIdString());
                    asset.setText(assetTransferDetails.getAssetsString());
                }
                asset.setError(null);
            } else {
                workStatusLabel.setVisibility(View.VISIBLE);
                workStatus.setVisibility(View.VISIBLE);
            }

            // Fetches the asset's contracts and preselects the one already stored on the request.
            if (isContractDropDownEnabled()) {
                callApiToGetContracts(workRequestDetail.getAssetId(), workRequestDetail.getContractId());

            }
        }
        // Rebuilds the options menu so that its enabled state and title reflect the newly loaded
        // detail and type.
        invalidateOptionsMenu();
        // This runs even when no detail is loaded, and it replaces any status alert with the
        // permission message.
        if (permission != null && !permission.isModify()) {
            alert.setText(R.string.you_dont_have_permission_to_edit_wr);
            alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An input is editable only when the status id allows editing and the user has modify
     * permission. The cancel reason follows the cancelled state instead of the editable state.
     */
    private void setViewState(int workStatusId) {
        fullName.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
        address.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
        phoneNumber.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
        email.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
        problemDescription.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
        cancelReason.setEnabled(isWorkRequestCancelled(workStatusId) && permission != null && permission.isModify());

    }

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder viewHolder, Attachment element) {
        handleAttachmentItemClick(workRequestDetail, view, element, "workrequest-attachment", workRequestId, adapterAttachments, deletedFileNames, deletedFileIds);
    }

    @Override
    public void onSuccess(Boolean success) {
        hideProgressDialog();
        getWorkRequestDetailsFromDB();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, error);
    }

    @Override
    public void onClick(View v) {
        if (permission != null && permission.isModify()) {
            switch (v.getId()) {
                case R.id.country:
                case R.id.phone_number_country_code:
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId())) {
                        showCountryList(countryRecyclerViewListener);
                    }
                    break;
                case R.id.work_status:
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId())) {
                        showWorkRequestStatusList(workStatusRecyclerViewListener);
                    }
                    break;
                case R.id.asset:
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId())) {
                        startActivityForResult(new Intent(ActivityCrewWorkRequestEdit.this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                    }
                    break;
                case R.id.work_request_type:
                    // The type cannot be changed on a request stored as an asset transfer. This
                    // check reads the stored type, not the text on screen.
                    boolean isTransferWR = workRequestDetail != null && "Asset Transfer Request".equals(workRequestDetail.getWorkRequestType());
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId()) && !isTransferWR) {
                        showWorkRequestTypeList(true, workTypeRecyclerViewListener);
                    }
                    break;
                case R.id.contract:
                    showContractDropDown(contractRecyclerViewListener, assetContractList);
                    break;
                case R.id.priority:
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId())) {
                        showWorkRequestPriorityList(workPriorityRecyclerViewListener);
                    }
                    break;
                case R.id.add_attachments:
                    if (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId())) {
                        addNewAttachment(ActivityCrewWorkRequestEdit.this, true);
                    }
                    break;
                case R.id.btn_work_request_history:
                    // user comes from the base activity and supplies the ids that the history
                    // lookup needs.
                    showWorkRequestHistory(user.getUserId(), user.getCompanyId(), workRequestId);
                    break;


            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, ActivityCrewWorkRequestEdit.this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        Uri imageUri = getCompressedImageUri(uri);
        if (imageUri == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
        } else {
            addNewAttachment(imageUri, workRequestDetail, adapterAttachments);
        }

    }

    @Override
    public void onMultiImageSelected(List<Uri> uris) {
        for (Uri uri : uris) {
            Uri imageUri = getCompressedImageUri(uri);
            if (imageUri == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            } else {
                addNewAttachment(imageUri, workRequestDetail, adapterAttachments);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // The scan result names, in "extra_qr_scan_key", which other extra holds the scanned
            // value. Only the "extra_asset_number" key is acted on.
            String qrScanKey = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String qrScanValue = data.getStringExtra(qrScanKey) == null ? "" : data.getStringExtra(qrScanKey);
            switch (qrScanKey) {
                case "extra_asset_number":
                    final Asset asset = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this)
                            .getReadManager().getAssetByNumber(qrScanValue);
                    if (asset != null) {
                        String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                                ? ""
                                : asset.getAssetName();
                        String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                                ? ""
                                : asset.getAssetNumber();
                        String[] assetQRActions = new String[]{getString(R.string.update_wr), getString(R.string.view_details)};
                        // Offers the scanned asset in a dialog with two actions, titled in the
                        // same "name [number]" format as the asset field.
                        new AlertDialog.Builder(ActivityCrewWorkRequestEdit.this)
                                .setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber))
                                .setItems(assetQRActions, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                // Update To Work Request
                                                ActivityCrewWorkRequestEdit.this.asset.setTag(asset.getAssetId());
                                                ActivityCrewWorkRequestEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                                                workRequestDetail.setContractId(0);
                                                assetContractSelected = null;
                                                contract.setText(null);

                                                //work to setup asset address and default contracts
                                                if (getConfiguration().isShow_Asset_Contract()) {
                                                    setCustomerAddress(asset);
                                                }
                                                if (isContractDropDownEnabled()) {
                                                    callApiToGetContracts(asset.getAssetId(), 0);
                                                }
                                                break;
                                            case 1:
                                                // View Details
                                                startAssetDetailsActivity(asset);
                                                finish();
                                                break;
                                        }
                                    }
                                }).show();
                    } else {
                        AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, getString(R.string.asset_not_found));
                    }
                    break;
            }
        } else if (requestCode == Constants.WORK_REQUEST_REQUEST_CODE && data != null
                && data.getBooleanExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.MANAGER.ACTIVITYASSETTRANSFERREQUEST.CREATE_ASSET_TRANSFER_EXTRA", false)) {
            loadWorkRequestDetails();
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            // For request code 1254 the returned document is copied into this request's attachment
            // folder under a timestamped name ending in ".pdf", and that local file is attached.
            Uri pdfFile = data.getData();
            String filename = FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf";
            String fileNamePath = FileUtils.getPathUriPdf(this, pdfFile, "workrequest-attachment", workRequestId, filename);
            Uri uri = Uri.fromFile(new File(fileNamePath));
            addNewAttachment(uri, workRequestDetail, adapterAttachments);
        } else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            // The asset list returns the chosen asset as JSON under "KEY_ASSET", which Gson turns
            // back into an Asset.
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                String assetStr = data.getExtras().getString("KEY_ASSET");
                Asset asset = new Gson().fromJson(assetStr, Asset.class);
                String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                        ? ""
                        : asset.getAssetName();
                String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                        ? ""
                        : asset.getAssetNumber();
                // Update To Work Order
                this.asset.setTag(asset.getAssetId());
                this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                this.asset.setError(null);
                workRequestDetail.setContractId(0);
                assetContractSelected = null;
                contract.setText(null);

                //work to setup asset address and default contracts
                if (getConfiguration().isShow_Asset_Contract()) {
                    setCustomerAddress(asset);
                }
                if (isContractDropDownEnabled()) {
                    callApiToGetContracts(asset.getAssetId(), 0);
                }
            }
        } else {
            // Results not matched above go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the contracts for an asset and shows the contract section only when at least one
     * exists. A selectedContractId above 0 preselects that contract. Passing 0, as the asset
     * pickers do, leaves nothing chosen.
     */
    private void callApiToGetContracts(int assetId, int selectedContractId) {
        getAssetContracts(assetId, new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
            @Override
            public void onSuccess(HashMap<String, List<AssetContract>> response) {
                // When the map is not empty it must contain an "AllContracts" entry, and that list
                // must be non-empty for the section to appear.
                if (response.size() > 0 && Objects.requireNonNull(response.get("AllContracts")).size() > 0) {
                    assetContractList.clear();
                    assetContractList.addAll(Objects.requireNonNull(response.get("AllContracts")));
                    llContracts.setVisibility(View.VISIBLE);
                    // If no contract in the list matches selectedContractId, the contract text is
                    // left as it was.
                    if (selectedContractId > 0) {
                        for (AssetContract assetContract : assetContractList) {
                            if (assetContract.getContractId() == selectedContractId) {
                                assetContractSelected = assetContract;
                                contract.setText(assetContract.getTitle());
                                break;
                            }
                        }
                    }
                } else {
                    llContracts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // A failed lookup hides the section, so no contract can be picked.
                llContracts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the customer address with the asset's location path, fetched from the server. The
     * result goes into both workRequestDetail and the address field, where validation reads it
     * again on update.
     */
    private void setCustomerAddress(Asset asset) {
        Aladdin.getInstance().getApiController()
                .getAssetController()
                .getAssetDetailsSimple(this,
                        user.getCompanyId(),
                        Integer.toString(asset.getAssetId()),
                        new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                            @Override
                            public void onSuccess(List<AssetSimpleDetails> response) {
                                if (response != null && response.size() > 0) {
                                    AssetSimpleDetails details = response.get(0);
                                    // The four location names are joined with " > ", and a missing
                                    // name becomes an empty segment. Level 1 "Site", level 2
                                    // "Block" and the rest missing give "Site > Block >  > "
                                    // before trimming.
                                    String addressStr = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) + " > "
                                            + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) + " > "
                                            + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) + " > "
                                            + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());
                                    // Trailing separators are trimmed one at a time. The example
                                    // above becomes "Site > Block " with one trailing space. A
                                    // missing middle level still leaves an empty segment, as in
                                    // "Site >  > Room".
                                    while (addressStr.trim().endsWith(">")) {
                                        addressStr = addressStr.trim().substring(0, addressStr.trim().lastIndexOf(">"));
                                    }
                                    workRequestDetail.setAddress(addressStr);
                                    address.setText(addressStr);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // On failure only the stored address is blanked. The field keeps
                                // its text, which validation then copies back on update.
                                workRequestDetail.setAddress("");
                            }
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_request_update, menu);
        updateMenuItem = menu.findItem(R.id.action_update);
        boolean isWorkRequestEditable = workRequestDetail != null
                && isWorkRequestEditable(workRequestDetail.getWorkStatusId()) && permission != null && permission.isModify();
        boolean isAssetTransferType = "Asset Transfer Request".equals(workRequestType.getText().toString());
        updateMenuItem.setEnabled(isWorkRequestEditable || isAssetTransferType);
        updateMenuItem.setVisible(updateMenuItem.isEnabled());
        // A transfer request moves on to the transfer screen, so its action is titled "next".
        if (isAssetTransferType) {
            updateMenuItem.setTitle(R.string.next);
        } else {
            updateMenuItem.setTitle(R.string.update);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs a chain of checks, each starting only when the one before it passes. The order is
        // status, name, address, country, phone, email, asset, priority, type, description, and
        // cancel reason. The first failure puts an error on its field and stops. Values that
        // already passed are written into workRequestDetail, so they stay there even when a later
        // check fails.
        if (item.getItemId() == R.id.action_update) {
            // Nothing happens unless the status tag holds an Integer id. The status name comes
            // from the WORK_REQUEST_STATUS parameters and must not be empty.
            if (workStatus.getTag() != null && workStatus.getTag() instanceof Integer) {
                int statusId = (int) workStatus.getTag();
                Parameter workStatusObj = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this)
                        .getReadManager().getParameter("WORK_REQUEST_STATUS", statusId);
                String workStatusName = workStatusObj.getName();
                if (!workStatusName.isEmpty()) {
                    if (fullName.getText().toString().isEmpty()) {
                        fullName.setError(getString(R.string.enter_name));
                    } else {
                        workRequestDetail.setFullName(fullName.getText().toString());
                        if (address.getText().toString().isEmpty()) {
                            address.setError(getString(R.string.enter_address));
                        } else {
                            workRequestDetail.setAddress(address.getText().toString());
                            // The country must be a positive Integer tag; anything else counts as
                            // -1 and fails.
                            int countryId = country.getTag() != null && (country.getTag() instanceof Integer)
                                    && ((int) country.getTag()) > 0
                                    ? (int) country.getTag()
                                    : -1;
                            if (countryId < 0) {
                                country.setError(getString(R.string.select_country));
                            } else {
                                workRequestDetail.setCountryId(countryId);
                                if (phoneNumber.getText().toString().isEmpty()) {
                                    phoneNumber.setError(getString(R.string.enter_phone_no));
                                } else {
                                    workRequestDetail.setPhoneNumber(phoneNumber.getText().toString());
                                    if (email.getText().toString().isEmpty()) {
                                        email.setError(getString(R.string.enter_email));
                                    } else {
                                        workRequestDetail.setEmail(email.getText().toString());
                                        workRequestDetail.setWorkStatusId(statusId);
                                        workRequestDetail.setWorkStatus(workStatusName);
                                        // The asset tag is read in both forms. An Integer id above
                                        // 0 is used for ordinary requests, and a String of ids for
                                        // transfers.
                                        int assetId = asset.getTag() != null && (asset.getTag() instanceof Integer)
                                                && ((int) asset.getTag()) > 0
                                                ? (int) asset.getTag()
                                                : -1;
                                        String assetIds = asset.getTag() != null && (asset.getTag() instanceof String)
                                                ? (String) asset.getTag()
                                                : null;
                                        boolean isAssetTransferType = "Asset Transfer Request".equals(workRequestType.getText().toString());
                                        // A transfer needs a non-empty id string. Other types
                                        // store a positive id, fail when the configuration makes
                                        // the asset mandatory, and otherwise keep the asset id
                                        // already on the detail.
                                        if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                            if (TextUtils.isEmpty(assetIds)) {
                                                asset.setError(getString(R.string.select_asset));
                                                return super.onOptionsItemSelected(item);
                                            }
                                        } else if (assetId > 0) {
                                            workRequestDetail.setAssetId(assetId);
                                        } else if (getConfiguration().isWorkRequestAssetIsMandatory()) {
                                            asset.setError(getString(R.string.select_asset));
                                            return super.onOptionsItemSelected(item);
                                        }
                                        // The priority must be a positive Integer tag.
                                        int priorityId = priority.getTag() != null && (priority.getTag() instanceof Integer)
                                                && ((int) priority.getTag()) > 0
                                                ? (int) priority.getTag()
                                                : -1;
                                        if (priorityId < 0) {
                                            priority.setError(getString(R.string.select_priority));
                                        }
                                        else {
                                            workRequestDetail.setPriorityId(priorityId);
                                            // The type must be a positive Integer tag. Its
                                            // displayed name is stored next to the id.
                                            int workRequestTypeId = workRequestType.getTag() != null && (workRequestType.getTag() instanceof Integer)
                                                    && ((int) workRequestType.getTag()) > 0
                                                    ? (int) workRequestType.getTag()
                                                    : -1;
                                            if (workRequestTypeId > 0) {
                                                workRequestDetail.setWorkTypeId(workRequestTypeId);
                                                workRequestDetail.setWorkRequestType(workRequestType.getText().toString());
                                                // A description made only of blanks is rejected. A
                                                // valid one is stored untrimmed.
                                                if (!TextUtils.isEmpty(problemDescription.getText().toString().trim())) {
                                                    workRequestDetail.setProblemDescription(problemDescription.getText().toString());
                                                    // A cancelled status needs a non-blank reason before
                                                    // anything is sent.
                                                    if (isWorkRequestCancelled(workStatusName) && cancelReason.getText().toString().trim().isEmpty()) {
                                                        cancelReason.setError(getString(R.string.enter_reason));
                                                    }
                                                    else {
                                                        // Picks one of four outcomes. A cancelled ordinary
                                                        // request is sent to the cancel endpoint. A transfer
                                                        // that is cancelled or "Approved" opens the transfer
                                                        // screen read-only. Any other transfer opens it for
                                                        // editing with the selected asset ids. Everything
                                                        // else is an ordinary update, or a handoff to work
                                                        // order creation when the status is "Approved".
                                                        AssetTransferDetails details = workRequestDetail.getAssetTransferDetails();
                                                        if (isWorkRequestCancelled(workStatusName) && !cancelReason.getText().toString().trim().isEmpty() && !isAssetTransferType) {
                                                            workRequestDetail.setCancelReason(cancelReason.getText().toString().trim());
                                                            showProgressDialog(getString(R.string.canceling_work_request), false);
                                                            // The cancel call sends the trimmed reason and the
                                                            // deleted attachments. On success it reloads from
                                                            // the server so the form shows the cancelled state.
                                                            Aladdin.getInstance().getApiController()
                                                                    .getWorkRequestController()
                                                                    .postCancelWorkRequest(ActivityCrewWorkRequestEdit.this,
                                                                            user,
                                                                            workRequestDetail,
                                                                            cancelReason.getText().toString().trim(),
                                                                            deletedFileIds,
                                                                            deletedFileNames,
                                                                            "",
                                                                            new APIController.OnServerResponseListener<Boolean>() {
                                                                                @Override
                                                                                public void onSuccess(Boolean success) {
                                                                                    hideProgressDialog();
                                                                                    loadWorkRequestDetails();
                                                                                }

                                                                                @Override
                                                                                public void onError(String error) {
                                                                                    hideProgressDialog();
                                                                                    AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, error);
                                                                                }
                                                                            });
                                                        } else if (isWorkRequestCancelled(workStatusName) && isAssetTransferType && details != null) {
                                                            // The transfer screen also needs transfer details on
                                                            // the request; without them these branches are
                                                            // skipped and the request falls through to the
                                                            // ordinary update path.
                                                            loadTransferDetails(details, true);
                                                        } else if ("Approved".equals(workStatusName) && isAssetTransferType && details != null) {
                                                            loadTransferDetails(details, true);
                                                        } else if (isAssetTransferType && details != null) {
                                                            details.setAssetIdString(assetIds);
                                                            loadTransferDetails(details, false);
                                                        } else {
                                                            // workStatus was just set to the validated status
                                                            // name, so this tests the status the user chose,
                                                            // ignoring case.
                                                            if (workRequestDetail.getWorkStatus().equalsIgnoreCase("Approved")) {

                                                                // Work order creation reads its input from static
                                                                // fields. The lists are cleared and refilled with
                                                                // copies of this screen's deletions, so values from
                                                                // an earlier handoff never leak in.
                                                                ActivityManagerWorkOrderCreate.workRequestDetail = workRequestDetail;
                                                                if (ActivityManagerWorkOrderCreate.deletedFileIds == null) {
                                                                    ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
                                                                }
                                                                ActivityManagerWorkOrderCreate.deletedFileIds.clear();
                                                                ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);
                                                                if (ActivityManagerWorkOrderCreate.deletedFileNames == null) {
                                                                    ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
                                                                }
                                                                ActivityManagerWorkOrderCreate.deletedFileNames.clear();
                                                                ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);
                                                                HashMap<String, Object> params = new HashMap<>();
                                                                params.put("extra_work_request_id", workRequestId);
                                                                params.put("extra_work_order_number", workRequestNumber);

                                                                // The contract is saved in a separate call whose
                                                                // result is only logged, and its id is also passed
                                                                // to work order creation.
                                                                if (isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
                                                                    callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
                                                                    params.put("contract_id", workRequestDetail.getContractId());
                                                                }

                                                                startMyActivity(ActivityManagerWorkOrderCreate.class, params);
                                                                finish();
                                                                // Returns at once, because this screen has already
                                                                // finished and the update below must not run.
                                                                return super.onOptionsItemSelected(item);
                                                            }

                                                            // Ordinary updates also save the chosen contract
                                                            // first, without waiting for that call to finish.
                                                            if (isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
                                                                callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());

                                                            }
                                                            // The screen stays open after the update; the
                                                            // success path reloads from the server.
                                                            workRequestUpdate(false);
                                                        }
                                                    }
                                                }
                                                else {
                                                    problemDescription.setError(getString(R.string.select_problem_description));
                                                }
                                            }
                                            else {
                                                workRequestType.setError(getString(R.string.select_work_request_type));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path, including failed checks, ends in the base handler, which also takes care of
        // menu items other than update.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the chosen contract against the work request. Both success and failure are only
     * written to the log, and the user gets no feedback.
     */
    private void callApiToSaveWRContract(int workRequestId, int contractId) {
        Aladdin.getInstance().getApiController()
                .getWorkRequestController()
                .saveWorkRequestContract(this,
                        workRequestId,
                        contractId,
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                Log.e("SaveWR", response + "");

                            }

                            @Override
                            public void onError(String error) {
                                Log.e("SaveWR", error + "");
                            }
                        });
    }

    /**
     * Formats an asset as "name [number]", treating a null or literal "null" part as empty. "Pump"
     * with "A-12" gives "Pump [A-12]"; with both parts empty it returns "".
     */
    private String getAssetName(Asset asset) {
        String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                ? ""
                : asset.getAssetName();
        String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                ? ""
                : asset.getAssetNumber();
        return assetName.isEmpty() && assetNumber.isEmpty()
                ? ""
                : String.format("%s [%s]", assetName, assetNumber);
    }

    /**
     * Fetches the transfer linked to the request from the server, then reads it from the local
     * database by transfer number. It then opens the transfer screen for a result under
     * WORK_REQUEST_REQUEST_CODE, which onActivityResult uses to trigger a reload.
     */
    private void loadTransferDetails(final AssetTransferDetails details, final boolean viewOnly) {
        int transferId = details.getAssetTransferId();
        showProgressDialog(getString(R.string.loading_transfer_details), false);
        Aladdin.getInstance().getApiController()
                .getTransferController()
                .getTransferDetails(ActivityCrewWorkRequestEdit.this,
                        user.getCompanyId(),
                        transferId,
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                hideProgressDialog();

                                TransferDetails transferDetails = DatabaseManager.getInstance(ActivityCrewWorkRequestEdit.this).getReadManager()
                                        .getTransferDetails(details.getAssetTransferNo());

                                // Only the edit intent carries the deleted attachment lists, since
                                // view-only mode sends nothing back.
                                Intent intent = viewOnly
                                        ? ActivityAssetTransferRequest.getViewOnlyActivityIntent(ActivityCrewWorkRequestEdit.this, workRequestDetail, transferDetails)
                                        : ActivityAssetTransferRequest.getEditActivityIntent(ActivityCrewWorkRequestEdit.this,
                                        workRequestDetail,
                                        transferDetails,
                                        deletedFileIds,
                                        deletedFileNames);

                                startActivityForResult(intent,
                                        Constants.WORK_REQUEST_REQUEST_CODE);

                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, error);
                            }
                        });
    }

    /**
     * Posts workRequestDetail with the deleted attachments. Afterwards it either closes the
     * screen, hands an approved request to work order creation, or reloads from the server. The
     * only caller shown passes false.
     */
    private void workRequestUpdate(final boolean finishAfterUpdate) {
        showProgressDialog(getString(R.string.updating_work_request), false);
        Aladdin.getInstance().getApiController()
                .getWorkRequestController()
                .postUpdateWorkRequest(this,
                        user,
                        workRequestDetail,
                        deletedFileIds,
                        deletedFileNames,
                        "",
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean success) {
                                hideProgressDialog();

                                if (finishAfterUpdate) {
                                    finish();
                                } else {
                                    // Same handoff as in the menu action: the static fields of the
                                    // work order screen get the detail and fresh copies of the
                                    // deletion lists. Unlike the menu path, no contract id is
                                    // added here.
                                    if (workRequestDetail.getWorkStatus().equalsIgnoreCase("Approved")) {
                                        ActivityManagerWorkOrderCreate.workRequestDetail = workRequestDetail;
                                        if (ActivityManagerWorkOrderCreate.deletedFileIds == null) {
                                            ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
                                        }
                                        ActivityManagerWorkOrderCreate.deletedFileIds.clear();
                                        ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);
                                        if (ActivityManagerWorkOrderCreate.deletedFileNames == null) {
                                            ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
                                        }
                                        ActivityManagerWorkOrderCreate.deletedFileNames.clear();
                                        ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("extra_work_request_id", workRequestId);
                                        params.put("extra_work_order_number", workRequestNumber);

                                        startMyActivity(ActivityManagerWorkOrderCreate.class, params);
                                        finish();

                                    } else {
                                        // A status other than approved keeps the user here and
                                        // refreshes the form through the normal server load.
                                        loadWorkRequestDetails();
                                    }
                                }

                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                // A failed update leaves the edited values on screen and in
                                // workRequestDetail, so the user can try again.
                                AppUtils.showSnackBarMessage(ActivityCrewWorkRequestEdit.this, fullName, error);
                            }
                        });
    }

    /**
     * Marks the asset label as mandatory when the flag is true, and otherwise shows the plain
     * label with every '*' removed. Callers decide the flag from the transfer type, and in the
     * type picker also from the configuration.
     */
    private void setAssetLabelText(boolean isAssetTransferType) {
        if (isAssetTransferType) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }
    }
}
