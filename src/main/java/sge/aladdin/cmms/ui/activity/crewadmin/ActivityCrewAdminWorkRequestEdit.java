/*
 * Lets a user view and edit one work request, identified by an id passed in the intent. It first
 * shows the copy stored in the local database, then asks the server for fresh details and re-reads
 * the database when that call succeeds. Users with modify permission change contact fields,
 * status, asset, type, priority, contract and attachments through pickers and other screens, and
 * each chosen id is kept in the tag of its view. The update menu action checks the fields in a
 * fixed order and copies them into the shared workRequestDetail model. It then cancels the
 * request, opens the asset transfer screen, hands the request to work-order creation, or posts an
 * update.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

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
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterCountry;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * The activity serves as listener for several sources: clicks on its own views, taps on attachment
 * rows, image picker results, and the server's reply to the details load, because it passes itself
 * as the listener in loadWorkRequestDetails. Other callbacks, for pickers, contracts, transfers
 * and updates, are kept in fields or created inline near their use.
 */
public class ActivityCrewAdminWorkRequestEdit extends BaseActivity implements View.OnClickListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {

    /**
     * Banner shown above the form in two cases: the request's status does not allow editing, or
     * the user lacks modify permission. In the second case its text is replaced at the end of
     * updateUI.
     */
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
    /**
     * The tag holds the work request status id as an Integer, which onOptionsItemSelected requires
     * before it does anything. The text may show the work order status instead, so always read the
     * id from the tag and never from the text.
     */
    private TextView workStatus;
    private TextView workStatusLabel;
    private TextView cancelReasonLabel;
    /**
     * Shown and enabled only while the selected status counts as cancelled; see
     * workStatusTextWatcher and setViewState.
     */
    private EditText cancelReason;
    private TextView assetLabel;
    /**
     * The tag holds an Integer asset id for ordinary requests. For an asset transfer request it
     * holds a String of joined ids. onOptionsItemSelected tests for both types, so any code that
     * sets this tag must keep to the same convention.
     */
    private TextView asset;
    /**
     * Container for the contract field. It is made visible only when the contracts call returns at
     * least one contract, and hidden on an empty reply or an error.
     */
    private LinearLayout llContracts;
    private TextView contract_label;
    private TextView priorityLabel;
    private TextView priority;
    private TextView workRequestType;
    private TextView workRequestTypeLabel;
    private TextView problemDescriptionLabel;
    private EditText problemDescription;
    private RecyclerView attachments;
    private Button addAttachments;

    private LinearLayoutManager layoutManager;
    private AdapterAttachments adapterAttachments;

    /**
     * The "Work Request" permission of the current user. When it is null or lacks modify rights,
     * the text fields stay disabled, onClick ignores every view, and the banner explains why.
     */
    private Permission permission;
    /**
     * The model that is edited in place and sent to the server. Validated values are written into
     * it before any API call. getWorkRequestDetailsFromDB replaces it, so edits that were not
     * saved are lost when the screen reloads.
     */
    private WorkRequestDetail workRequestDetail;
    /**
     * Comes from the intent extra and is -1 when the extra is missing. It keys the database
     * lookup, the server calls and the attachment folder.
     */
    private int workRequestId;
    /**
     * May be null. The toolbar then shows a generic title, and the value is still passed on to
     * work-order creation as it stands.
     */
    private String workRequestNumber;
    /**
     * Set in onCreateOptionsMenu. The work type picker later changes its title between Next and
     * Update.
     */
    private MenuItem updateMenuItem;

    /**
     * Ids of attachments removed on this screen. handleAttachmentItemClick adds to this list, and
     * it is sent with the update or cancel calls and copied over to work-order creation.
     */
    private ArrayList<Integer> deletedFileIds;
    /**
     * Names of removed attachment files, kept in step with deletedFileIds and passed to the same
     * calls.
     */
    private ArrayList<String> deletedFileNames;
    private Button btn_work_request_history;
    /**
     * True when the created date-time lies more than 60 minutes in the past. It is set by the date
     * picker and by checkTheDiffAmtOfTimeInMins. Together with isPastWRcanBeCreated and status id
     * 1, it decides whether to offer recording the work order in the past.
     */
    private boolean isPastDateTimeMoreThan60Mins;
    /**
     * Set once in configPastWRflag and never reset afterwards, so it keeps its starting value of
     * false unless both the configuration and the permission allow it.
     */
    private boolean isPastWRcanBeCreated;
    /**
     * The contract picked in the drop-down or preselected from the request's stored contract id.
     * It is cleared whenever contracts are reloaded for a newly chosen asset.
     */
    private AssetContract assetContractSelected;
    private TextView contract;

    @Override
    protected void onCreate(Bundle bundle) {
        // The order of these steps matters. findViews must run before initViews and setDynamicUi,
        // because both use the view fields. configPastWRflag must run before
        // getWorkRequestDetailsFromDB, because updateUI calls checkTheDiffAmtOfTimeInMins, which
        // reads isPastWRcanBeCreated. initViews attaches the status text watcher before updateUI
        // first sets the status text, so the cancel-reason views follow the stored status right
        // away.
        super.onCreate(bundle);
        setContentView(R.layout.activity_crew_admin_work_request_edit);

        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        permission = getPermissionName(user.getUserId(), 0, "Work Request", true);
        // A missing extra yields -1, which the database and server lookups then receive unchanged.
        workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
        workRequestNumber = getIntent().getStringExtra("extra_work_order_number");
        setToolbarTitle(workRequestNumber == null ? getString(R.string.work_request_details) : workRequestNumber);

        // The controls are bound and styled before any data is loaded, so the stored copy can fill
        // them at once.
        findViews();
        initViews();
        setDynamicUi();
        configPastWRflag();

        // The stored copy appears immediately. The server request that follows shows a progress
        // dialog and refreshes the screen from the database when it succeeds.
        getWorkRequestDetailsFromDB();
        loadWorkRequestDetails();
        // Marks notifications about this request as read as soon as the screen opens.
        DatabaseManager.getInstance(this).getWriteManager()
                .markNotificationAsRead(workRequestId, workRequestNumber, null);

        sendAnalyticsHit("Work Request Edit");
    }


    /**
     * Applies theme colours from Preferences. Index 1 of the edit-text colour list is used both as
     * the text colour and as the hint colour of every input, so that list needs at least two
     * entries. Buttons get the configured background tint and text colour, and labels get the
     * label colour.
     */
    private void setDynamicUi() {
        ArrayList<Integer> color = Preferences.getInstance(this).getEditTextColor(this);
        createdDateTime.setTextColor(color.get(1));
        createdDateTime.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        fullName.setTextColor(color.get(1));
        fullName.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        address.setTextColor(color.get(1));
        address.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        country.setTextColor(color.get(1));
        country.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        phoneNumberCountryCode.setTextColor(color.get(1));
        phoneNumberCountryCode.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        phoneNumber.setTextColor(color.get(1));
        phoneNumber.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        email.setTextColor(color.get(1));
        email.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        workRequestType.setTextColor(color.get(1));
        workRequestType.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        asset.setTextColor(color.get(1));
        asset.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        contract.setTextColor(color.get(1));
        contract.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        priority.setTextColor(color.get(1));
        priority.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        problemDescription.setTextColor(color.get(1));
        problemDescription.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        workStatus.setTextColor(color.get(1));
        workStatus.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        cancelReason.setTextColor(color.get(1));
        cancelReason.setHintTextColor(ColorStateList.valueOf(color.get(1)));
        // Gives each input the configured background drawable, in the same set of views that were
        // coloured above.
        Constants.setEditTextDrawableBg(this, createdDateTime);
        Constants.setEditTextDrawableBg(this, fullName);
        Constants.setEditTextDrawableBg(this, address);
        Constants.setEditTextDrawableBg(this, country);
        Constants.setEditTextDrawableBg(this, phoneNumberCountryCode);
        Constants.setEditTextDrawableBg(this, phoneNumber);
        Constants.setEditTextDrawableBg(this, email);
        Constants.setEditTextDrawableBg(this, workRequestType);
        Constants.setEditTextDrawableBg(this, asset);
        Constants.setEditTextDrawableBg(this, contract);
        Constants.setEditTextDrawableBg(this, priority);
        Constants.setEditTextDrawableBg(this, problemDescription);
        Constants.setEditTextDrawableBg(this, workStatus);
        Constants.setEditTextDrawableBg(this, cancelReason);

        // Both buttons get the same background tint and text colour.
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getButtonBgColor(this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        btn_work_request_history.setBackgroundTintList(ColorStateList.valueOf(
                Preferences.getInstance(this).getButtonBgColor(this)));
        btn_work_request_history.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        // Every label, including the attachments label looked up directly by id, uses the single
        // label colour.
        createdDateTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        fullNameLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        addressLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        countryLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        phoneLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        emailLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workRequestTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        assetLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        priorityLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView) findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workStatusLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        cancelReasonLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
    }

    /**
     * Turns on the option to record past work requests only when the configuration has past work
     * orders enabled and the user has view rights on the created-datetime editing permission. If
     * the configuration is null, the flag stays false.
     */
    private void configPastWRflag() {
        if(getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()){
            Permission permissions = getPermissionName("Allow editing work request created datetime");
            if(permissions != null && permissions.isView()) {
                isPastWRcanBeCreated = true;
            }
        }
    }

    /**
     * Binds every view field from the layout. It must run before any method that reads these
     * fields.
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
     * Resets the deleted-attachment lists. If they already exist they are cleared, so they start
     * empty whenever this method runs. It also marks the required labels, wires the click
     * listeners, and enables the text fields by permission alone. setViewState narrows that later
     * by status.
     */
    private void initViews() {
        if (deletedFileIds == null)
            deletedFileIds = new ArrayList<>();
        else
            deletedFileIds.clear();

        if (deletedFileNames == null)
            deletedFileNames = new ArrayList<>();
        else
            deletedFileNames.clear();

        // Each of these labels gets the mandatory marker added by
        // StringUtils.getMandatoryLabelledString.
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
        // The asset label's marker follows the configuration here. updateUI recomputes it once the
        // request's type is known.
        setAssetLabelText(getConfiguration().isWorkRequestAssetIsMandatory());
        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));
        setContractLabelText(isContractDropDownEnabled());

        contract.setOnClickListener(this);
        country.setOnClickListener(this);
        phoneNumberCountryCode.setOnClickListener(this);
        // The watcher goes on before updateUI first sets the status text, so the cancel-reason
        // visibility is right from the first load.
        workStatus.addTextChangedListener(workStatusTextWatcher);
        workStatus.setOnClickListener(this);
        asset.setOnClickListener(this);
        workRequestType.setOnClickListener(this);
        priority.setOnClickListener(this);
        addAttachments.setOnClickListener(this);
        btn_work_request_history.setOnClickListener(this);

        // A first pass that uses permission only. setViewState, which runs from updateUI, also
        // requires a status that can be edited.
        fullName.setEnabled(permission != null && permission.isModify());
        address.setEnabled(permission != null && permission.isModify());
        phoneNumber.setEnabled(permission != null && permission.isModify());
        email.setEnabled(permission != null && permission.isModify());
        problemDescription.setEnabled(permission != null && permission.isModify());

        // The created date can be changed only under the same two conditions as in
        // configPastWRflag. Otherwise the click does nothing.
        createdDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()) {
                    Permission permissions = getPermissionName("Allow editing work request created datetime");
                    if (permissions != null && permissions.isView()) {
                        showDateTimePicker(true, true, new DateTimeListener() {

                            @Override
                            public void selectedDateTime(final int year, final int month,
                                                         final int day, final int hour,
                                                         final int minute) {
                                // Calendar months are zero-based, and set with five fields keeps
                                // the current seconds and milliseconds. The gap below is therefore
                                // measured to the second.
                                Calendar selectedDateTime = Calendar.getInstance();
                                selectedDateTime.set(year, month, day, hour, minute);

                                Calendar now = Calendar.getInstance();
                                // Remember whether the chosen time lies more than an hour in the past
                                if (selectedDateTime.before(now)) {
                                    Date selected = selectedDateTime.getTime();
                                    Date current = now.getTime();

                                    // TimeUnit.toMinutes truncates. For example, with now at
                                    // 10:00:30 and the selection at 08:30 the gap is 90 minutes,
                                    // so the flag becomes true. A selection 60 minutes and 59
                                    // seconds back gives 60, which is not greater than 60, so the
                                    // flag becomes false. A future time also gives false.
                                    long mills = current.getTime() - selected.getTime();
                                    Log.e("TAG", "Mins: " + TimeUnit.MILLISECONDS.toMinutes(mills));
                                    if (TimeUnit.MILLISECONDS.toMinutes(mills) > 60) {
                                        isPastDateTimeMoreThan60Mins = true;
                                    } else {
                                        isPastDateTimeMoreThan60Mins = false;
                                    }
                                } else {
                                    isPastDateTimeMoreThan60Mins = false;
                                }
                                // The model and the field get the same formatted string. It uses
                                // the format that checkTheDiffAmtOfTimeInMins parses, so a later
                                // reload computes the flag the same way.
                                workRequestDetail.setCreatedDateString(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(selectedDateTime.getTime()));
                                createdDateTime.setText(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(selectedDateTime.getTime()));
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Shows the contracts label text with every asterisk removed.
     */
    private void setContractLabelText(boolean isContractMandatory) {
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }

    /**
     * Asks the server for the request's details. The reply goes to this activity's onSuccess or
     * onError, and both of them hide the progress dialog shown here.
     */
    private void loadWorkRequestDetails() {
        showProgressDialog(this.getString(R.string.loading_work_request_details), false);
        Aladdin.getInstance().getApiController().getWorkRequestController()
                .getWorkRequestDetails(this, workRequestId, this);
    }

    /**
     * Replaces workRequestDetail with the stored record and redraws everything from it. It runs at
     * startup and after each successful server load.
     */
    private void getWorkRequestDetailsFromDB() {
        workRequestDetail = DatabaseManager.getInstance(this).getReadManager()
                .getWorkRequestDetails(workRequestId);
        updateUI();
    }

    /**
     * Fills every control from workRequestDetail and does nothing with the data when the model is
     * null. The options menu refresh and the permission banner run in either case. Null values and
     * the literal text "null" are both shown as empty.
     */
    private void updateUI() {
        if (workRequestDetail != null) {
            // The banner is visible only when the status cannot be edited. Its text names that
            // status, looked up in the WORK_REQUEST_STATUS parameters.
            alert.setVisibility(isWorkRequestEditable(workRequestDetail.getWorkStatusId()) ? View.GONE : View.VISIBLE);
            alert.setText(String.format(getString(R.string.you_cannot_edit_this_work_request_as_it_has_been),
                    DatabaseManager.getInstance(this).getReadManager().
                            getParameter("WORK_REQUEST_STATUS", workRequestDetail.getWorkStatusId()).getName()));
            fullName.setText(workRequestDetail.getFullName() == null || workRequestDetail.getFullName().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getFullName());
            address.setText(workRequestDetail.getAddress() == null || workRequestDetail.getAddress().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getAddress());
            // Both the country field and the dialling-code field keep the country id in their tag.
            // A dialling code of 0 shows as empty; for example, 44 shows as "+44".
            Country country = DatabaseManager.getInstance(this).getReadManager().getCountry(workRequestDetail.getCountryId());
            this.country.setTag(country.getCountryId());
            this.country.setText(country.getCountryName());
            phoneNumberCountryCode.setTag(country.getCountryId());
            phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : "+" + country.getCountryCode());
            phoneNumber.setText(workRequestDetail.getPhoneNumber() == null || workRequestDetail.getPhoneNumber().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getPhoneNumber());
            email.setText(workRequestDetail.getEmail() == null || workRequestDetail.getEmail().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getEmail());
            createdDateTime.setText(workRequestDetail.getCreatedDateString() == null || workRequestDetail.getCreatedDateString().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getCreatedDateString());
            // Recomputes the past-date flag from the stored created date, so it matches the loaded
            // record before any picker use.
            checkTheDiffAmtOfTimeInMins(workRequestDetail.getCreatedDateString());

            // The tag keeps the request's own status id. The text shows the work order status when
            // the request has one, that is, when workOrderStatusId is greater than 0.
            workStatus.setTag(workRequestDetail.getWorkStatusId());
            workStatus.setText(workRequestDetail.getWorkOrderStatusId() > 0
                    ? workRequestDetail.getWorkOrderStatus()
                    : workRequestDetail.getWorkStatus());

            cancelReason.setText(workRequestDetail.getCancelReason() == null || workRequestDetail.getCancelReason().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getCancelReason());

            WorkRequestType workRequestType =
                    DatabaseManager.getInstance(this).getReadManager()
                            .getWorkRequestType(workRequestDetail.getWorkTypeId());
            // The label marker shows for a stored transfer request, or whenever the configuration
            // makes the asset mandatory.
            setAssetLabelText("Asset Transfer Request".equals(workRequestType.getWorkRequestType())
                    || getConfiguration().isWorkRequestAssetIsMandatory());

            // The asset shows as "Name [Number]", for example "Pump [A-12]". With both parts empty
            // it shows nothing, and with only one part present it shows, for example, "Pump []".
            String assetName = workRequestDetail.getAssetName() == null || workRequestDetail.getAssetName().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getAssetName();
            String assetNumber = workRequestDetail.getAssetNumber() == null || workRequestDetail.getAssetNumber().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getAssetNumber();
            asset.setTag(workRequestDetail.getAssetId());
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? ""
                    : String.format("%s [%s]", assetName, assetNumber));

            this.workRequestType.setTag(workRequestDetail.getWorkTypeId());
            this.workRequestType.setText(workRequestType.getWorkRequestType());
            priority.setTag(workRequestDetail.getPriorityId());
            priority.setText(DatabaseManager.getInstance(this).getReadManager()
                    .getParameter("WORK_REQUEST_PRIORITY", workRequestDetail.getPriorityId()).getName());
            problemDescription.setText(workRequestDetail.getProblemDescription() == null
                    || workRequestDetail.getProblemDescription().equalsIgnoreCase("null")
                    ? "" : workRequestDetail.getProblemDescription());

            // The layout manager and adapter are created once and reused on later refreshes. The
            // attachment list scrolls horizontally.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                attachments.setLayoutManager(layoutManager);
            }

            if (adapterAttachments == null) {
                // The adapter is keyed by the "workrequest-attachment" folder name and this
                // request's id. PDF attachments are copied into that same folder in
                // onActivityResult.
                adapterAttachments = new AdapterAttachments(this,
                        "workrequest-attachment", workRequestId);
                adapterAttachments.setRecyclerViewListener(this);
                attachments.setAdapter(adapterAttachments);
            }

            // Each refresh hands the adapter the attachments of the current model.
            adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
            adapterAttachments.notifyDataSetChanged();

            // Runs after the status text has been set above, so the watcher's enable rule for the
            // cancel reason is overridden by the status-and-permission rule here.
            setViewState(workRequestDetail.getWorkStatusId());
            // Transfer requests show their asset list instead of a work status
            if ("Asset Transfer Request".equals(this.workRequestType.getText().toString())) {
                workStatusLabel.setVisibility(View.GONE);
                workStatus.setVisibility(View.GONE);
                AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();
                if (assetTransferDetails != null)
                {
                    this.asset.setTag(assetTransferDetails.getAssetIdString());
                    this.asset.setText(assetTransferDetails.getAssetsString());
                }
                this.asset.setError(null);
            } else {
                workStatusLabel.setVisibility(View.VISIBLE);
                workStatus.setVisibility(View.VISIBLE);
            }

            // Passes the stored contract id so that callApiToGetContracts preselects it rather
            // than clearing the selection.
            if(isContractDropDownEnabled()){
                callApiToGetContracts(workRequestDetail.getAssetId(), workRequestDetail.getContractId());
            }
        }

        // Makes onCreateOptionsMenu run again, so the update item's enabled state and title follow
        // the freshly loaded data.
        invalidateOptionsMenu();

        // Lack of modify permission takes priority over the status message set above.
        if (permission != null && !permission.isModify()) {
            alert.setText(getString(R.string.you_dont_have_permission_to_edit_wr));
            alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates isPastDateTimeMoreThan60Mins from a stored date string, using the same rule of more
     * than 60 whole minutes that the picker uses. It does nothing unless past work requests are
     * allowed. A string that cannot be parsed, or a date that is not before now, leaves the flag
     * as it was.
     */
    private void checkTheDiffAmtOfTimeInMins(String dateString){
        if(isPastWRcanBeCreated){
            if (dateString != null && !TextUtils.isEmpty(dateString)) {
                Date d = null;
                try {
                    d = Constants.WORK_REQUEST_ORDER_CREATED_DATE.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date now = new Date();
                if (d != null && d.before(now)) {
                    long mills = now.getTime() - d.getTime();
                    Log.e("TAG", "Mins: " + TimeUnit.MILLISECONDS.toMinutes(mills));
                    if (TimeUnit.MILLISECONDS.toMinutes(mills) > 60) {
                        isPastDateTimeMoreThan60Mins = true;
                    } else {
                        isPastDateTimeMoreThan60Mins = false;
                    }
                }

            }
        }
    }

    /**
     * Enables the text fields only when the status allows editing and the user has modify
     * permission. The cancel reason is enabled only when the status counts as cancelled, under the
     * same permission check.
     */
    private void setViewState(int workRequestStatusId) {
        fullName.setEnabled(isWorkRequestEditable(workRequestStatusId)
                && permission != null && permission.isModify());
        address.setEnabled(isWorkRequestEditable(workRequestStatusId)
                && permission != null && permission.isModify());
        phoneNumber.setEnabled(isWorkRequestEditable(workRequestStatusId)
                && permission != null && permission.isModify());
        email.setEnabled(isWorkRequestEditable(workRequestStatusId)
                && permission != null && permission.isModify());
        problemDescription.setEnabled(isWorkRequestEditable(workRequestStatusId)
                && permission != null && permission.isModify());
        cancelReason.setEnabled(isWorkRequestCancelled(workRequestStatusId)
                && permission != null && permission.isModify());
    }

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        handleAttachmentItemClick(workRequestDetail,
                view, attachment, "workrequest-attachment",
                workRequestId, adapterAttachments, deletedFileNames, deletedFileIds);
    }

    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();
        getWorkRequestDetailsFromDB();
    }

    @Override
    public void onError(String message) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, fullName, message);
    }

    @Override
    public void onClick(View view) {
        if (permission != null && permission.isModify())
            switch (view.getId()) {
                case R.id.asset:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        startActivityForResult(new Intent(ActivityCrewAdminWorkRequestEdit.this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                    break;
                case R.id.priority:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        showWorkRequestPriorityList(workPriorityRecyclerViewListener);
                    break;
                case R.id.work_request_type:
                    // The type picker does not open when the stored type is an asset transfer
                    // request, so that type cannot be changed from this screen.
                    boolean isCurrentSelectionTransferAssetRequest = "Asset Transfer Request".equals(workRequestDetail.getWorkRequestType());
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()) && !isCurrentSelectionTransferAssetRequest)
                        showWorkRequestTypeList(true, workTypeRecyclerViewListener);
                    break;
                case R.id.work_status:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        showWorkRequestStatusList(workStatusRecyclerViewListener);
                    break;
                case R.id.country:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        showCountryList(countryRecyclerViewListener);
                    break;
                case R.id.phone_number_country_code:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        showCountryList(countryRecyclerViewListener);

                    break;
                case R.id.add_attachments:
                    if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
                        addNewAttachment(ActivityCrewAdminWorkRequestEdit.this, true);
                    break;
                case R.id.btn_work_request_history:
                    showWorkRequestHistory(user.getUserId(), user.getCompanyId(), workRequestId);
                    break;
                case R.id.contract:
                    // Lists whatever callApiToGetContracts last put into assetContractList. That
                    // list is empty until a contracts call succeeds.
                    showContractDropDown(contractRecyclerViewListener, assetContractList);
                    break;

            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        Uri compressedUri = getCompressedImageUri(uri);
        if (compressedUri != null)
            addNewAttachment(compressedUri, workRequestDetail, adapterAttachments);
        else
            AppUtils.showSnackBarMessage(
                    ActivityCrewAdminWorkRequestEdit.this,
                    findViewById(android.R.id.content),
                    getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
    }

    @Override
    public void onMultiImageSelected(List<Uri> list) {
        for (Uri uri : list) {
            Uri compressedUri = getCompressedImageUri(uri);
            if (compressedUri != null)
                addNewAttachment(compressedUri, workRequestDetail, adapterAttachments);
            else {
                AppUtils.showSnackBarMessage(
                        ActivityCrewAdminWorkRequestEdit.this,
                        findViewById(android.R.id.content),
                        getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // The scan result names, in extra_qr_scan_key, which extra holds the scanned value.
            // Only "extra_asset_number" is handled, and a missing key becomes an empty string that
            // matches no case.
            String extra = data.getStringExtra("extra_qr_scan_key") == null
                    ? "" : data.getStringExtra("extra_qr_scan_key");
            final String request = data.getStringExtra(extra) == null
                    ? "" : data.getStringExtra(extra);

            switch (extra) {
                case "extra_asset_number": {
                    final Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(request);
                    if (asset != null) {
                        String name = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                                ? "" : asset.getAssetName();
                        String number = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                                ? "" : asset.getAssetNumber();
                        // The first option puts the scanned asset on the request, fills the
                        // address when asset contracts are shown, and reloads contracts with id 0
                        // so the previous contract is cleared. The second option opens the asset
                        // and closes this screen.
                        final String[] optionsList = {getString(R.string.update_wr), getString(R.string.view_details)};
                        new AlertDialog.Builder(this)
                                .setTitle(name.isEmpty() && number.isEmpty() ? ""
                                        : String.format("%s [%s]", name, number))
                                .setItems(optionsList,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:
                                                        ActivityCrewAdminWorkRequestEdit.this.asset.setTag(asset.getAssetId());
                                                        ActivityCrewAdminWorkRequestEdit.this.asset.setText(name.isEmpty() && number.isEmpty() ? ""
                                                                : String.format("%s [%s]", name, number));

                                                        if(getConfiguration().isShow_Asset_Contract()){
                                                            setCustomerAddress(asset);
                                                        }

                                                        if(isContractDropDownEnabled()){
                                                            callApiToGetContracts(asset.getAssetId(), 0);
                                                        }

                                                        break;
                                                    case 1:
                                                        startAssetDetailsActivity(asset);
                                                        ActivityCrewAdminWorkRequestEdit.this.finish();
                                                        break;
                                                }
                                            }
                                        })
                                .show();
                    } else {
                        AppUtils.showSnackBarMessage(this,
                                fullName, getString(R.string.asset_not_found));
                    }
                }
                break;
                default:
                    break;
            }
        }else if (requestCode == Constants.WORK_REQUEST_REQUEST_CODE && data != null && data.getBooleanExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.MANAGER.ACTIVITYASSETTRANSFERREQUEST.CREATE_ASSET_TRANSFER_EXTRA", false))
        {
            loadWorkRequestDetails();
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1254) {
            // The picked PDF is copied into this request's attachment folder under a timestamped
            // name, and the copy is attached as a file Uri.
            Uri compressedUri = data.getData();
            File file = new File(
                    FileUtils.getPathUriPdf(this, compressedUri,
                            "workrequest-attachment",
                            workRequestId, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf"));
            Uri uri = Uri.fromFile(file);
            addNewAttachment(uri, workRequestDetail, adapterAttachments);
        } else if (Activity.RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            if (data != null) {
                // The asset list returns the chosen asset as JSON under KEY_ASSET, and Gson turns
                // it back into an Asset.
                if (data.getExtras().containsKey("KEY_ASSET")) {
                    String assetStr = "";
                    assetStr = data.getExtras().getString("KEY_ASSET");

                    Asset asset = new Gson().fromJson(assetStr, Asset.class);

                    String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                            ? "" : asset.getAssetName();
                    String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                            ? "" : asset.getAssetNumber();
                    this.asset.setTag(asset.getAssetId());
                    this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? ""
                            : String.format("%s [%s]", assetName, assetNumber));
                    this.asset.setError(null);

                    if(getConfiguration().isShow_Asset_Contract()){
                        setCustomerAddress(asset);
                    }

                    // Choosing a new asset reloads contracts with id 0, which clears the current
                    // contract first.
                    if(isContractDropDownEnabled()){
                        callApiToGetContracts(asset.getAssetId(), 0);
                    }
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the contracts of an asset into assetContractList. A contractId of 0 first clears the
     * model's contract and the field. A positive id is preselected if it appears in the reply. The
     * container is shown only when the "AllContracts" list has entries. If the map is not empty
     * but lacks that key, Objects.requireNonNull throws.
     */
    private void callApiToGetContracts(int assetId, int contractId){
        if (contractId == 0) {
            workRequestDetail.setContractId(0);
            assetContractSelected = null;
            contract.setText(null);
        }
        getAssetContracts(assetId, new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
            @Override
            public void onSuccess(HashMap<String, List<AssetContract>> response) {
                if(response.size() > 0 && Objects.requireNonNull(response.get("AllContracts")).size()>0){
                    // The list is cleared and refilled in place, because the contract drop-down
                    // receives this same list object.
                    assetContractList.clear();
                    assetContractList.addAll(Objects.requireNonNull(response.get("AllContracts")));
                    llContracts.setVisibility(View.VISIBLE);

                    // Preselect the contract already linked to the work request
                    if(contractId > 0){
                        for(AssetContract assetContract : assetContractList){
                            if(assetContract.getContractId() == contractId){
                                assetContractSelected = assetContract;
                                contract.setText(assetContract.getTitle());
                                break;
                            }
                        }

                    }

                }else{
                    llContracts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                llContracts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches simple details for the asset and writes its location path into both the model's
     * address and the address field. Levels that are null become empty, so their separators
     * remain. For example, "Site", "Block B", null, null first gives "Site > Block B >  > ". The
     * loop then removes trailing separators, leaving "Site > Block B" followed by one space.
     */
    private void setCustomerAddress(Asset asset) {
        Aladdin.getInstance().getApiController().getAssetController().
                getAssetDetailsSimple(this, user.getCompanyId(),
                        Integer.toString(asset.getAssetId()),
                        new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                            @Override
                            public void onSuccess(List<AssetSimpleDetails> response) {
                                if (response != null && response.size()>0) {
                                    AssetSimpleDetails details = response.get(0);
                                    String address = (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name())
                                            + " > "
                                            + (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name())
                                            + " > "
                                            + (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name())
                                            + " > "
                                            + (details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name());

                                    // Drop trailing separators left by empty location levels
                                    while (address.trim().endsWith(">")) {
                                        // Each pass trims the text and cuts it at its last ">".
                                        // The loop ends once the trimmed text no longer ends with
                                        // a separator.
                                        address = address.trim().substring(0, address.trim().lastIndexOf(">"));
                                    }
                                    workRequestDetail.setAddress(address);
                                    ActivityCrewAdminWorkRequestEdit.this.address.setText(address);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // On failure only the model's address is cleared, and the address
                                // field keeps its text.
                                workRequestDetail.setAddress("");
                            }
                        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_request_update, menu);
        updateMenuItem = menu.findItem(R.id.action_update);
        boolean isEditable =
                workRequestDetail != null
                        && isWorkRequestEditable(workRequestDetail.getWorkStatusId())
                        && permission != null
                        && permission.isModify();
        boolean isCurrentSelectionTransferAssetRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());
        updateMenuItem.setEnabled(isEditable || isCurrentSelectionTransferAssetRequest);
        updateMenuItem.setVisible(updateMenuItem.isEnabled());
        if (isCurrentSelectionTransferAssetRequest)
            updateMenuItem.setTitle(R.string.next);
        else
            updateMenuItem.setTitle(R.string.update);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Nothing happens unless the status tag holds an Integer, which updateUI or the status
        // picker always sets.
        if (id == R.id.action_update && workStatus.getTag() != null
                && workStatus.getTag() instanceof Integer) {

            final int statusId = (int) workStatus.getTag();
            final String statusName =
                    DatabaseManager.getInstance(this).getReadManager()
                            .getParameter("WORK_REQUEST_STATUS",
                                    statusId).getName();


            if (!statusName.isEmpty()) {
                if (fullName.getText().toString().isEmpty())
                    fullName.setError(getString(R.string.enter_name));
                else {
                    workRequestDetail.setFullName(fullName.getText().toString());
                    if (address.getText().toString().isEmpty())
                        address.setError(getString(R.string.enter_address));
                    else {
                        workRequestDetail.setAddress(address.getText().toString());

                        // A missing, non-Integer or non-positive tag becomes -1 and fails the
                        // check.
                        int countryId = country.getTag() != null
                                && country.getTag() instanceof Integer
                                && (int) country.getTag() > 0 ?
                                (int) country.getTag() : -1;
                        if (countryId < 0)
                            country.setError(getString(R.string.select_country));
                        else {
                            workRequestDetail.setCountryId(countryId);
                            if (phoneNumber.getText().toString().isEmpty())
                                phoneNumber.setError(getString(R.string.enter_phone_no));
                            else {
                                workRequestDetail.setPhoneNumber(phoneNumber.getText().toString());
                                if (email.getText().toString().isEmpty())
                                    email.setError(getString(R.string.enter_email));
                                else {

                                    workRequestDetail.setEmail(email.getText().toString());

                                    // The status name is stored alongside its id. The Approved
                                    // check further down reads this name back from the model.
                                    workRequestDetail.setWorkStatusId(statusId);
                                    workRequestDetail.setWorkStatus(statusName);

                                    // An Integer tag gives the asset id, and a String tag gives
                                    // the transfer's joined ids. Whichever form does not match
                                    // stays at -1 or null.
                                    int assetId = asset.getTag() != null && asset.getTag() instanceof Integer
                                            && (int) asset.getTag() > 0 ?
                                            (int) asset.getTag() : -1;
                                    String assetCollectionString = null;
                                    if(asset.getTag() != null && asset.getTag() instanceof String) {
                                        assetCollectionString = (String) asset.getTag();
                                    }
                                    boolean isCurrentSelectionTransferAssetRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());

                                    // A transfer request needs a non-empty id string. Other
                                    // requests set the asset id when there is one, and otherwise
                                    // fail only when the configuration makes the asset mandatory.
                                    if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                        if(TextUtils.isEmpty(assetCollectionString)) {
                                            asset.setError(getString(R.string.select_asset));
                                            return super.onOptionsItemSelected(item);
                                        }
                                    }
                                    else if (assetId > 0)
                                        workRequestDetail.setAssetId(assetId);
                                    else {
                                            if (getConfiguration().isWorkRequestAssetIsMandatory()) {
                                                asset.setError(getString(R.string.select_asset));
                                                return super.onOptionsItemSelected(item);
                                            }
                                        }

                                    int priorityId = priority.getTag() != null
                                            && priority.getTag() instanceof Integer
                                            && (int) priority.getTag() > 0 ?
                                            (int) priority.getTag() : -1;
                                    if (priorityId < 0)
                                        priority.setError(getString(R.string.select_priority));
                                    else {
                                        workRequestDetail.setPriorityId(priorityId);

                                        int workRequestTypeId = workRequestType.getTag() != null
                                                && workRequestType.getTag() instanceof Integer
                                                && (int) workRequestType.getTag() > 0 ?
                                                (int) workRequestType.getTag() : -1;

                                        if (workRequestTypeId > 0) {
                                            workRequestDetail.setWorkTypeId(workRequestTypeId);
                                            workRequestDetail.setWorkRequestType(workRequestType.getText().toString());

                                            // The description must contain more than whitespace.
                                            // It is then stored untrimmed.
                                            if (!TextUtils.isEmpty(problemDescription.getText().toString().trim())) {
                                                workRequestDetail.setProblemDescription(problemDescription.getText().toString());
                                                // A cancelled status requires a cancel reason that
                                                // is not blank.
                                                if (isWorkRequestCancelled(statusName)
                                                        && cancelReason.getText()
                                                        .toString().trim().isEmpty())
                                                    cancelReason.setError(getString(R.string.enter_reason));
                                                else {

                                                    AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();

                                                    // Once all fields pass, one outcome is chosen. A
                                                    // cancelled ordinary request is posted as cancelled.
                                                    // A cancelled or approved transfer opens the
                                                    // transfer screen read-only. Any other transfer
                                                    // opens it for editing with the new asset ids. An
                                                    // approved ordinary request goes to work-order
                                                    // creation. Everything else is saved as an update.
                                                    if (isWorkRequestCancelled(statusName)
                                                            && !cancelReason.getText()
                                                            .toString().trim().isEmpty() && !isCurrentSelectionTransferAssetRequest) {
                                                        workRequestDetail.setCancelReason(cancelReason.getText().toString().trim());
                                                        showProgressDialog(getString(R.string.canceling_work_request), false);
                                                        Aladdin.getInstance().getApiController().getWorkRequestController()
                                                                .postCancelWorkRequest(this, user,
                                                                        workRequestDetail, cancelReason.getText().toString().trim(),
                                                                        deletedFileIds, deletedFileNames, "",
                                                                        new APIController.OnServerResponseListener<Boolean>() {
                                                                            @Override
                                                                            public void onSuccess(Boolean response) {
                                                                                hideProgressDialog();
                                                                                // After a successful cancel, the request is reloaded
                                                                                // from the server so the new status shows.
                                                                                loadWorkRequestDetails();
                                                                            }

                                                                            @Override
                                                                            public void onError(String message) {
                                                                                hideProgressDialog();
                                                                                AppUtils.showSnackBarMessage(ActivityCrewAdminWorkRequestEdit.this,
                                                                                        fullName, message);
                                                                            }
                                                                        });
                                                    } else if (isWorkRequestCancelled(statusName) && isCurrentSelectionTransferAssetRequest && assetTransferDetails != null) {
                                                        loadTransferDetails(assetTransferDetails, true);
                                                    } else if ("Approved".equals(statusName) && isCurrentSelectionTransferAssetRequest && assetTransferDetails != null) {
                                                        loadTransferDetails(assetTransferDetails, true);
                                                    } else if (isCurrentSelectionTransferAssetRequest && assetTransferDetails != null) {
                                                        // The edited transfer carries the asset ids
                                                        // currently chosen, not the ones stored.
                                                        assetTransferDetails.setAssetIdString(assetCollectionString);
                                                        loadTransferDetails(assetTransferDetails, false);
                                                    } else if ((workRequestDetail.getWorkStatus()).equalsIgnoreCase("Approved")) {
                                                        // The request and copies of the deleted-attachment
                                                        // lists reach the work-order screen through its
                                                        // static fields. The lists are cleared before they
                                                        // are filled, so nothing is left over from an
                                                        // earlier hand-off.
                                                        ActivityManagerWorkOrderCreate.workRequestDetail = workRequestDetail;

                                                        if (ActivityManagerWorkOrderCreate.deletedFileIds == null)
                                                            ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
                                                        ActivityManagerWorkOrderCreate.deletedFileIds.clear();
                                                        ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);

                                                        if (ActivityManagerWorkOrderCreate.deletedFileNames == null)
                                                            ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
                                                        ActivityManagerWorkOrderCreate.deletedFileNames.clear();
                                                        ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);

                                                        HashMap<String, Object> map = new HashMap<>();

                                                        map.put("extra_work_request_id", workRequestId);
                                                        map.put("extra_work_order_number", workRequestNumber);

                                                        // The contract is saved without waiting for the
                                                        // reply, and its id also goes to the next screen.
                                                        if(isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
                                                            callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
                                                            map.put("contract_id", workRequestDetail.getContractId());
                                                        }

                                                        // Offer recording the work order in the past when the request date is over an hour old
                                                        if((statusId == 1) && isPastWRcanBeCreated && isPastDateTimeMoreThan60Mins){
                                                            new AlertDialog.Builder(this)
                                                                    .setCancelable(false)
                                                                    .setMessage(R.string.do_you_want_to_record_wo_in_past)
                                                                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            startMyActivity(ActivityManagerPastWorkOrderCreate.class, map);
                                                                            finish();
                                                                        }
                                                                    })
                                                                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            map.put("IS_WO_STATUS_SCHEDULE", true);
                                                                            startMyActivity(ActivityManagerWorkOrderCreate.class, map);
                                                                            finish();
                                                                        }
                                                                    }).create().show();
                                                        }else{
                                                            // This path passes only the schedule flag. The
                                                            // request itself reaches the next screen through the
                                                            // static fields set above.
                                                            HashMap<String, Object> map1 = new HashMap<>();
                                                            map1.put("IS_WO_STATUS_SCHEDULE", true);
                                                            startMyActivity(ActivityManagerWorkOrderCreate.class, map1);
                                                            finish();
                                                        }


                                                    } else {
                                                        // Any contract picked is saved on its own call
                                                        // before the update is posted.
                                                        if(isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
                                                            callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
                                                        }

                                                        // Posts the update and stays on this screen, which
                                                        // reloads after success.
                                                        workRequestUpdate(false);

                                                    }

                                                }
                                            } else
                                                problemDescription.setError(getString(R.string.select_problem_description));
                                        } else
                                            workRequestType.setError(getString(R.string.select_work_request_type));
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Returns the base class result on every path, including after a hand-off or a failed
        // check.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the request's contract on the server. Only the result or error is logged; nothing
     * waits for it and the user sees nothing.
     */
    private void callApiToSaveWRContract(int workRequestId, int contractId) {
        Aladdin.getInstance().getApiController().getWorkRequestController()
                .saveWorkRequestContract(this, workRequestId, contractId, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        Log.e("SaveWR", "" +response);
                    }

                    @Override
                    public void onError(String message) {
                        Log.e("SaveWR", "" +message);
                    }
                });
    }

    /**
     * Formats an asset as "Name [Number]" in the same way as the other asset fields. Null and
     * literal "null" parts count as empty, and it returns an empty string only when both parts are
     * empty.
     */
    private String getAssetName(Asset asset) {
        String name = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                ? "" : asset.getAssetName();
        String number = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                ? "" : asset.getAssetNumber();
        return name.isEmpty() && number.isEmpty() ? ""
                : String.format("%s [%s]", name, number);
    }

    /**
     * Fetches the transfer from the server using the transfer id, then reads it from the database
     * by its transfer number. It opens the transfer screen read-only or for editing, and the
     * editable form also receives the deleted-attachment lists. That screen is started with
     * WORK_REQUEST_REQUEST_CODE, so onActivityResult can reload this request when a transfer is
     * created.
     */
    private void loadTransferDetails(AssetTransferDetails assetTransferDetails, boolean forViewOnly) {
        int assetId = assetTransferDetails.getAssetTransferId();
        showProgressDialog(this.getString(R.string.loading_transfer_details), false);
        Aladdin.getInstance().getApiController().getTransferController()
                .getTransferDetails(this, user.getCompanyId(), assetId,
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                hideProgressDialog();
                                TransferDetails details = DatabaseManager.getInstance(ActivityCrewAdminWorkRequestEdit.this).getReadManager().getTransferDetails(assetTransferDetails.getAssetTransferNo());
                                Intent intent;
                                if (forViewOnly)
                                    intent = ActivityAssetTransferRequest.getViewOnlyActivityIntent(ActivityCrewAdminWorkRequestEdit.this, workRequestDetail, details);
                                else
                                    intent = ActivityAssetTransferRequest.getEditActivityIntent(ActivityCrewAdminWorkRequestEdit.this, workRequestDetail, details, deletedFileIds, deletedFileNames);
                                startActivityForResult(intent, Constants.WORK_REQUEST_REQUEST_CODE);

                            }

                            @Override
                            public void onError(String message) {
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(ActivityCrewAdminWorkRequestEdit.this,
                                        fullName, message);
                            }
                        });
    }

    /**
     * Posts workRequestDetail together with the deleted-attachment lists. On success it either
     * closes the screen, hands an approved request to work-order creation through the same static
     * fields used in onOptionsItemSelected, or reloads from the server. On failure it shows the
     * message and keeps the user's edits on screen.
     */
    private void workRequestUpdate(boolean shouldFinishAfterUpdate) {
        showProgressDialog(getString(R.string.updating_work_request), false);
        Aladdin.getInstance().getApiController().getWorkRequestController()
                .postUpdateWorkRequest(this, user, workRequestDetail, deletedFileIds,
                        deletedFileNames, "", new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                hideProgressDialog();
                                if (shouldFinishAfterUpdate) {
                                    finish();
                                } else if ((workRequestDetail.getWorkStatus()).equalsIgnoreCase("Approved")) {
                                    ActivityManagerWorkOrderCreate.workRequestDetail = workRequestDetail;

                                    if (ActivityManagerWorkOrderCreate.deletedFileIds == null)
                                        ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
                                    ActivityManagerWorkOrderCreate.deletedFileIds.clear();
                                    ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);

                                    if (ActivityManagerWorkOrderCreate.deletedFileNames == null)
                                        ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
                                    ActivityManagerWorkOrderCreate.deletedFileNames.clear();
                                    ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);

                                    HashMap<String, Object> map = new HashMap<>();

                                    map.put("extra_work_request_id", workRequestId);
                                    map.put("extra_work_order_number", workRequestNumber);
                                    startMyActivity(ActivityManagerWorkOrderCreate.class, map);
                                    finish();
                                } else
                                    loadWorkRequestDetails();
                            }

                            @Override
                            public void onError(String message) {
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(
                                        ActivityCrewAdminWorkRequestEdit.this, fullName, message);
                            }
                        });
    }

    /**
     * True gives the asset label the mandatory marker. False shows the label with every asterisk
     * removed.
     */
    private void setAssetLabelText(boolean isInTransferMode) {
        if (isInTransferMode)
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        else
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
    }

    /**
     * Handles assets chosen in a bottom sheet. For a transfer request, all chosen assets are
     * numbered, one per line, for example "[1] Pump [A-1]" and "[2] Fan [B-2]", and their ids are
     * joined into the String tag. Otherwise only the first asset is used, so the array must not be
     * empty, and a dialog offers to set it or view its details.
     */
    private AdapterAssets.AssetListener assetListener = assets ->
    {
        hideBottomSheet();
        if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
            Integer[] assetIds = new Integer[assets.length];
            StringBuilder assetNameNumberWithPrefix = new StringBuilder();
            for (int i = 0; i < assets.length; i++)
            {
                assetIds[i] = assets[i].getAssetId();
                assetNameNumberWithPrefix.append(String.format("[%d] ", i + 1))
                        .append(getAssetName(assets[i]))
                        .append("\n");
            }
            // The String form of the tag is what marks a transfer selection for
            // onOptionsItemSelected.
            this.asset.setTag(StringUtils.joinIdsToString(assetIds));
            this.asset.setText(assetNameNumberWithPrefix.toString().trim());
            this.asset.setError(null);
        } else {
            Asset asset = assets[0];
            String name = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                    ? "" : asset.getAssetName();
            String number = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                    ? "" : asset.getAssetNumber();
            final String[] optionsList = {getString(R.string.create_work_request), getString(R.string.view_details)};
            new AlertDialog.Builder(this)
                    .setTitle(name.isEmpty() && number.isEmpty() ? ""
                            : String.format("%s [%s]", name, number))
                    .setItems(optionsList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    ActivityCrewAdminWorkRequestEdit.this.asset.setTag(asset.getAssetId());
                                    ActivityCrewAdminWorkRequestEdit.this.asset.setText(name.isEmpty() && number.isEmpty() ? ""
                                            : String.format("%s [%s]", name, number));
                                    break;
                                case 1:
                                    // Viewing the asset's details closes this screen without
                                    // saving anything.
                                    startAssetDetailsActivity(asset);
                                    ActivityCrewAdminWorkRequestEdit.this.finish();
                                    break;
                            }
                        }
                    })
                    .show();
        }

    };

    /**
     * Redraws the screen when an asset load succeeds and shows the error in a snackbar when it
     * fails.
     */
    private final APIController.OnServerResponseListener<Boolean> onAssetsLoadedListener =
            new APIController.OnServerResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    updateUI();
                }

                @Override
                public void onError(String message) {
                    AppUtils.showSnackBarMessage(ActivityCrewAdminWorkRequestEdit.this,
                            fullName, message);
                }
            };

    /**
     * Shared with the contract drop-down. Only callApiToGetContracts fills it, and it starts
     * empty.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    /**
     * Picking a contract sets both the shown selection and the model's contract id. The update
     * action later saves that id.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View view, AdapterContract.ViewHolder holder, AssetContract item) {
            hideBottomSheet();
            assetContractSelected = item;
            workRequestDetail.setContractId(item.getContractId());
            contract.setText(item.getTitle());
        }
    };

    /**
     * Keeps the country id in the tags of both country views, in the same way as updateUI, and
     * sets the dialling code with the same rule: 0 shows as empty, otherwise "+" and the code.
     */
    private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener =
            new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
                @Override
                public void onItemClick(int position, View view, AdapterCountry.ViewHolder holder,
                                        Country country) {
                    hideBottomSheet();
                    ActivityCrewAdminWorkRequestEdit.this.country.setTag(country.getCountryId());
                    ActivityCrewAdminWorkRequestEdit.this.country.setText(country.getCountryName());
                    phoneNumberCountryCode.setTag(country.getCountryId());
                    phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? ""
                            : "+" + country.getCountryCode());

                }
            };

    /**
     * Stores the chosen status id in the tag that the update action reads. Changing the text also
     * runs workStatusTextWatcher.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener =
            new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
                @Override
                public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder,
                                        Parameter workStatus) {
                    hideBottomSheet();
                    ActivityCrewAdminWorkRequestEdit.this.workStatus.setTag(workStatus.getId());
                    ActivityCrewAdminWorkRequestEdit.this.workStatus.setText(workStatus.getName());
                }
            };

    /**
     * Keeps the cancel-reason views in step with the status text, which is set either by the
     * picker or by updateUI.
     */
    private TextWatcher workStatusTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The reason is shown for a cancelled status, but never for a transfer request.
            // Enabling depends on the status alone, and setViewState adds the permission check on
            // the next redraw.
            boolean canEnterCancelReason = isWorkRequestCancelled(workStatus.getText().toString());
            boolean isInTransferMode = "Asset Transfer Request".equals(workRequestType.getText().toString());
            cancelReasonLabel.setVisibility(
                    canEnterCancelReason && !isInTransferMode
                            ? View.VISIBLE : View.GONE);
            cancelReason.setVisibility(
                    canEnterCancelReason && !isInTransferMode
                            ? View.VISIBLE : View.GONE);
            cancelReason.setEnabled(canEnterCancelReason);
        }
    };

    /**
     * Applies a chosen work request type. Switching into or out of transfer mode clears the asset,
     * because its tag would have the wrong type (Integer against String). The status field is
     * hidden for transfers, the labels and menu title are updated, and the type's template is
     * appended to the problem description.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener =
            new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
                @Override
                public void onItemClick(int position, View view,
                                        AdapterWorkRequestType.ViewHolder holder,
                                        WorkRequestType workRequestType) {
                    hideBottomSheet();
                    boolean currentSelectionIsTransferAssetRequest = "Asset Transfer Request".equals(workRequestType.getWorkRequestType());
                    boolean previousSelectionIsTransferAssetRequest = "Asset Transfer Request".equals(ActivityCrewAdminWorkRequestEdit.this.workRequestType.getText().toString());
                    // Switching into or out of transfer mode invalidates the selected asset(s)
                    if (previousSelectionIsTransferAssetRequest && !currentSelectionIsTransferAssetRequest
                            || (!previousSelectionIsTransferAssetRequest && currentSelectionIsTransferAssetRequest)) {
                        ActivityCrewAdminWorkRequestEdit.this.asset.setTag(null);
                        ActivityCrewAdminWorkRequestEdit.this.asset.setText(null);
                    }
                    ActivityCrewAdminWorkRequestEdit.this.workStatus.setVisibility(
                            currentSelectionIsTransferAssetRequest ?
                                    View.GONE : View.VISIBLE);
                    ActivityCrewAdminWorkRequestEdit.this.workStatusLabel.setVisibility(
                            !currentSelectionIsTransferAssetRequest ?
                                    View.VISIBLE : View.GONE);
                    // The asset becomes mandatory for transfers, or under the configuration, just
                    // as in updateUI.
                    setAssetLabelText(currentSelectionIsTransferAssetRequest || getConfiguration().isWorkRequestAssetIsMandatory());
                    updateMenuItem.setTitle(currentSelectionIsTransferAssetRequest
                            ? R.string.next : R.string.update);
                    ActivityCrewAdminWorkRequestEdit.this.workRequestType.setTag(
                            workRequestType.getWorkRequestTypeId());
                    ActivityCrewAdminWorkRequestEdit.this.workRequestType.setText(workRequestType.getWorkRequestType());
                    ActivityCrewAdminWorkRequestEdit.this.workRequestType.setError(null);
                    // The template is joined with a single space. For example, "Leak" with the
                    // template "Check valve" becomes "Leak Check valve", and an empty description
                    // gives " Check valve".
                    problemDescription
                            .setText(String.format("%s %s",
                                    problemDescription.getText().toString().trim(),
                                    workRequestType.getWorkRequestTypeProblemDescription()));
                    problemDescription.setError(null);
                }
            };

    /**
     * Stores the chosen priority id in the tag that the update action requires to be positive.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener =
            new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
                @Override
                public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder,
                                        Parameter parameter) {
                    hideBottomSheet();
                    ActivityCrewAdminWorkRequestEdit.this.priority.setTag(parameter.getId());
                    ActivityCrewAdminWorkRequestEdit.this.priority.setText(parameter.getName());
                }
            };
}
