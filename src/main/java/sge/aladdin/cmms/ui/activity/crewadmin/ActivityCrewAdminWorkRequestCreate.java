/*
 * Runs the screen where a crew admin fills in and submits a new work request. onCreate finds the
 * views, applies theme colours, and prefills name, address, country, phone and email from the
 * signed-in user. Picker lists, the asset list screen and a QR scan each store the chosen item's
 * id in the matching view's tag. Choosing an asset can start lookups for its location address and
 * its contracts. The create menu item checks the fields in a fixed order, copies them into
 * workRequestDetail, then either posts the request (which chains to a contract save and closes the
 * screen) or, for the "Asset Transfer Request" type, hands the detail to the transfer screen. A
 * one-second timer keeps the created-date field showing the current time until the user picks a
 * date.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.manager.ActivityAssetTransferRequest;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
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
import sge.aladdin.cmms.utils.Validator;

/**
 * Acts as its own click listener, attachment list listener, image picker callback, and result
 * listener for the create-work-request call, whose onSuccess and onError close or keep the form.
 */
public class ActivityCrewAdminWorkRequestCreate extends BaseActivity implements View.OnClickListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Integer>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

    /**
     * Fixed at 0 and passed with the "workrequest-attachment" key to the attachment adapter, the
     * attachment click handler and the PDF path builder.
     */
    private final int workRequestId = 0;

    /**
     * Created once in initViews behind a null check, so the horizontal attachment strip keeps a
     * single layout manager.
     */
    private LinearLayoutManager layoutManager;

    /**
     * A new Timer and task are made on every onResume and cancelled on onPause, because a
     * cancelled Timer cannot be scheduled again.
     */
    private Timer currentTimer;
    private TimerTask currentTimerTask;
    /**
     * Becomes true once the user picks a created date, which stops the timer handler from
     * overwriting that date with the current time.
     */
    private boolean isCreatedDateSelected;

    /**
     * Value views (country, asset, priority and others) carry the selected record id in their tag,
     * and onOptionsItemSelected reads the ids back from there.
     */
    private TextView createdDateTimeLabel,
            createdDateTime,
            fullNameLabel,
            addressLabel,
            countryLabel,
            country,
            phoneLabel,
            phoneNumberCountryCode,
            emailLabel, workRequestTypeLabel,
            assetLabel,
            asset,
            contract_label,
            contract,
            priorityLabel,
            priority,
            problemDescriptionLabel;
    private EditText fullName, address, phoneNumber, email, problemDescription;
    private TextView workRequestType;
    /**
     * Shown only when the contract lookup for the chosen asset returns at least one contract;
     * hidden on an empty result or an error.
     */
    private LinearLayout llContracts;
    private RecyclerView attachments;
    private Button addAttachments;


    /**
     * Collects the form values as they pass validation; it must exist before initViews, which
     * binds its attachment list to the adapter.
     */
    private WorkRequestDetail workRequestDetail;

    /**
     * In transfer mode every delivered asset is kept; otherwise only the first one is used and the
     * user picks an action from a dialog.
     */
    private AdapterAssets.AssetListener assetListener = assets -> {
        hideBottomSheet();

        if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
            Integer[] ids = new Integer[assets.length];
            StringBuilder stringBuilder = new StringBuilder();
            // Example: assets ("Pump","P-1") and (null,"P-2") build "[1] Pump [P-1]" and "[2]
            // [P-2]" on separate lines, and the trim removes the trailing newline.
            for (int i = 0; i < assets.length; i++) {
                ids[i] = assets[i].getAssetId();
                // A name or number that is null or the literal text "null" in any letter case is
                // shown as empty.
                String assetName = assets[i].getAssetName() == null || assets[i].getAssetName().equalsIgnoreCase("null") ? "" : assets[i].getAssetName();
                String assetNumber = assets[i].getAssetNumber() == null || assets[i].getAssetNumber().equalsIgnoreCase("null") ? "" : assets[i].getAssetNumber();
                // When both parts are empty the line is only the index prefix, such as "[3] ".
                String assetInfo = assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber);
                stringBuilder.append(String.format("[%d] ", i + 1)).append(assetInfo).append("\n");
            }

            // The tag becomes a String of joined ids here, which onOptionsItemSelected reads as
            // partnerAssetIds instead of a single Integer asset id.
            asset.setTag(StringUtils.joinIdsToString(ids));
            asset.setText(stringBuilder.toString().trim());
            asset.setError(null);

        } else {
            // Expects at least one asset in the array.
            final Asset asset = assets[0];

            String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
            String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

            // Index 0 fills the asset field; index 1 opens the asset details and closes this form.
            String[] options = new String[]{getString(R.string.create_work_request), getString(R.string.view_details)};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String title = assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber);
            builder.setTitle(title).setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            // The outer-class qualifier is needed because the local variable asset
                            // hides the asset field here.
                            ActivityCrewAdminWorkRequestCreate.this.asset.setTag(asset.getAssetId());
                            ActivityCrewAdminWorkRequestCreate.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                            ActivityCrewAdminWorkRequestCreate.this.asset.setError(null);
                            break;
                        case 1:
                            startAssetDetailsActivity(asset);
                            // Closing the form after opening details drops everything entered so
                            // far.
                            finish();
                            break;
                    }
                }
            }).show();
        }

    };

    /**
     * The same country id goes into both the country field and the phone code field; a dialling
     * code of 0 shows blank, and 44 shows "+44".
     */
    private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener = new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
        @Override
        public void onItemClick(int position, View view, AdapterCountry.ViewHolder holder, Country item) {
            hideBottomSheet();
            country.setTag(item.getCountryId());
            country.setText(item.getCountryName());

            phoneNumberCountryCode.setTag(item.getCountryId());
            phoneNumberCountryCode.setText(item.getCountryCode() == 0 ? "" : "+" + item.getCountryCode());
        }
    };

    /**
     * Switching type also updates the asset label, the problem text and the create menu title.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder holder, WorkRequestType item) {
            hideBottomSheet();

            //clear the asset selection when switching away from the asset transfer type
            if ("Asset Transfer Request".equals(workRequestType.getText().toString()) && !"Asset Transfer Request".equals(item.getWorkRequestType())) {
                // Clearing the tag drops the joined-id String, so the new type starts with no
                // asset chosen.
                asset.setTag(null);
                asset.setText(null);
            }

            workRequestType.setTag(item.getWorkRequestTypeId());
            workRequestType.setText(item.getWorkRequestType());
            workRequestType.setError(null);
            // Appends the type's stock description after a space to the existing text, so repeated
            // picks add up: "Leak" plus "Water damage" gives "Leak Water damage", and empty text
            // yields a leading space.
            problemDescription.setText(String.format("%s %s", problemDescription.getText().toString().trim(), item.getWorkRequestTypeProblemDescription()));
            // The asset label gets the mandatory marker only for the transfer type.
            setAssetLabelText("Asset Transfer Request".equals(item.getWorkRequestType()));
            if ("Asset Transfer Request".equals(item.getWorkRequestType())) {
                asset.setError(null);
                // For transfer requests the action opens the transfer screen instead of posting,
                // hence "next"; createMenuItem comes from onCreateOptionsMenu and must be set
                // before a type is picked.
                createMenuItem.setTitle(getString(R.string.next));
            } else {
                createMenuItem.setTitle(getString(R.string.create));
            }
        }
    };

    /**
     * The priority tag holds the parameter id that onOptionsItemSelected validates as a positive
     * Integer.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder, Parameter item) {
            hideBottomSheet();
            priority.setTag(item.getId());
            priority.setText(item.getName());
        }
    };

    /**
     * Filled by callApiToGetContracts and passed to the contract drop-down; the list object is
     * reused, so it is cleared and refilled rather than replaced.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    private AssetContract assetContractSelected;
    /**
     * The chosen contract's id is stored on workRequestDetail and is later sent by
     * callApiToSaveWRContract once the request has an id.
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

    private AdapterAttachments adapterAttachments;

    /**
     * Its title switches between create and next depending on the selected work request type.
     */
    private MenuItem createMenuItem;

    /**
     * findViews must run before initViews and setDynamicUi, since both use the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_work_request_create);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.create_work_request));

        workRequestDetail = new WorkRequestDetail();

        findViews();
        initViews();
        setDynamicUi();

        //Open the camera or the QR code scanner when the caller asks for it
        if (getIntent().getBooleanExtra("extra_open_camera", false)) {
            sendAnalyticsHit("Work Request Create - Camera");
            addNewAttachment(ActivityCrewAdminWorkRequestCreate.this, false);
        } else if (getIntent().getBooleanExtra("extra_open_qr_code_scanner", false)) {
            sendAnalyticsHit("Work Request Create - Scan QR Code");
            scanAssetCode();
        }
    }

    /**
     * Every value field uses colour index 1 of the edit-text colour list for both its text and its
     * hint; labels get the label colour and the attachment button gets the button colours.
     */
    private void setDynamicUi() {
        ArrayList<Integer> editColor = Preferences.getInstance(this).getEditTextColor(this);

        createdDateTime.setTextColor(editColor.get(1));
        createdDateTime.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        fullName.setTextColor(editColor.get(1));
        fullName.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        address.setTextColor(editColor.get(1));
        address.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        country.setTextColor(editColor.get(1));
        country.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        phoneNumberCountryCode.setTextColor(editColor.get(1));
        phoneNumberCountryCode.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        phoneNumber.setTextColor(editColor.get(1));
        phoneNumber.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        email.setTextColor(editColor.get(1));
        email.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        workRequestType.setTextColor(editColor.get(1));
        workRequestType.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        asset.setTextColor(editColor.get(1));
        asset.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        contract.setTextColor(editColor.get(1));
        contract.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        priority.setTextColor(editColor.get(1));
        priority.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

        problemDescription.setTextColor(editColor.get(1));
        problemDescription.setHintTextColor(ColorStateList.valueOf(editColor.get(1)));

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

        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));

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
        TextView txtAttachmentLabel = findViewById(R.id.txtAttachmentLabel);
        txtAttachmentLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
    }

    /**
     * Binds each view field to its id in the inflated layout; every later method assumes these are
     * non-null.
     */
    private void findViews() {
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
    }

    /**
     * Marks required labels, wires click handlers, prefills contact data from the user and the
     * local country record, and binds the attachment list.
     */
    private void initViews() {
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));

        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));

        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));

        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));

        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));

        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
        // Whether the asset label starts with the mandatory marker depends on configuration;
        // picking a work request type later replaces the label through setAssetLabelText.
        if (getConfiguration().isWorkRequestAssetIsMandatory()) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }

        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));

        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));

        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));

        setContractLabelText(isContractDropDownEnabled());

        contract.setOnClickListener(this);

        country.setOnClickListener(this);

        phoneNumberCountryCode.setOnClickListener(this);

        asset.setOnClickListener(this);

        workRequestType.setOnClickListener(this);

        priority.setOnClickListener(this);

        addAttachments.setOnClickListener(this);

        fullName.setText(user.getFullName());
        address.setText(user.getAddress());

        // The tag is set from the user and then set again from the loaded country record below.
        country.setTag(user.getCountryId());

        // The country is read from the local database by the user's country id, and its fields are
        // used directly.
        Country countryPref = DatabaseManager.getInstance(this).getReadManager().getCountry(user.getCountryId());
        country.setTag(countryPref.getCountryId());
        country.setText(countryPref.getCountryName());

        phoneNumberCountryCode.setTag(countryPref.getCountryId());
        phoneNumberCountryCode.setText(countryPref.getCountryCode() == 0 ? "" : "+" + countryPref.getCountryCode());

        // A missing phone, or the literal text "null", leaves the field blank.
        phoneNumber.setText(user.getPhone() == null || user.getPhone().equalsIgnoreCase("null") ? "" : user.getPhone());

        email.setText(user.getEmail());

        // The null guards let this method run again without stacking new layout managers or
        // adapters.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            attachments.setLayoutManager(layoutManager);
        }

        if (adapterAttachments == null) {
            adapterAttachments = new AdapterAttachments(this, "workrequest-attachment", workRequestId);
            adapterAttachments.setRecyclerViewListener(this);
            attachments.setAdapter(adapterAttachments);
        }

        // The adapter shows the detail's attachment list, and later additions go through the same
        // workRequestDetail and adapter.
        adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();

        // The created date can be edited only when configuration allows recording past work and
        // the "Allow editing work request created datetime" permission has its view flag set;
        // otherwise tapping does nothing.
        createdDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()) {
                    final Permission permission = getPermissionName("Allow editing work request created datetime");
                    if (permission != null && permission.isView()) {
                        showDateTimePicker(true, true, new DateTimeListener() {
                            @Override
                            public void selectedDateTime(int year, int month, int day, int hour, int minutes) {
                                // Setting the flag first stops the one-second timer from replacing
                                // the chosen date on its next tick.
                                isCreatedDateSelected = true;
                                Calendar calendar = Calendar.getInstance();
                                // Calendar.set takes a zero-based month and leaves seconds and
                                // milliseconds at the current time's values.
                                calendar.set(year, month, day, hour, minutes);
                                // The picked date is stored and shown in
                                // WORK_REQUEST_ORDER_CREATED_DATE format, while the timer fills
                                // the field in CREATED_DATE_FORMAT.
                                workRequestDetail.setCreatedDateString(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(calendar.getTime()));
                                createdDateTime.setText(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(calendar.getTime()));
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Removes any asterisk from the contracts label text, so the contract label is shown without
     * the mandatory marker.
     */
    private void setContractLabelText(boolean isMandatory) {
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }

    /**
     * true gives the mandatory-marked asset label; false removes every asterisk from the label
     * string.
     */
    private void setAssetLabelText(boolean isTransferType) {
        if (isTransferType) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }
    }

    /**
     * Attachment taps go to the shared base handler together with this form's detail, key, id and
     * adapter.
     */
    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment item) {

        handleAttachmentItemClick(workRequestDetail, view, item, "workrequest-attachment", workRequestId, adapterAttachments, null, null);
    }


    /**
     * Saves the contract only when both ids are positive; for example woId 57 with contract 0
     * skips the call. Every path ends by hiding the progress dialog and closing the screen,
     * whether the contract save succeeds or fails.
     */
    private void callApiToSaveWRContract(int woId, int woContractId) {
        if (woContractId > 0 && woId > 0) {

            Aladdin.getInstance().getApiController().getWorkRequestController().saveWorkRequestContract(
                    this, woId, woContractId, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean responseBody) {

                            hideProgressDialog();
                            finish();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            hideProgressDialog();
                            finish();
                        }
                    });
        } else {
            hideProgressDialog();
            finish();
        }
    }

    /**
     * Called with the new request id after postCreateWorkRequest succeeds, then chains the
     * contract save, which finishes the activity.
     */
    @Override
    public void onSuccess(Integer workRequestId) {

        callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
    }

    /**
     * The form stays open with its values so the user can try again; the snackbar is anchored to
     * the full name field.
     */
    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, fullName, errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Country and dialling-code taps open the same list, because one country choice sets both
        // fields.
        switch (v.getId()) {
            case R.id.contract:
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;
            case R.id.country:
                showCountryList(countryRecyclerViewListener);
                break;
            case R.id.phone_number_country_code:
                showCountryList(countryRecyclerViewListener);
                break;
            case R.id.work_request_type:
                showWorkRequestTypeList(workTypeRecyclerViewListener);
                break;
            case R.id.asset:
                // The chosen asset comes back in onActivityResult under REQUEST_CODE_ASSET_LIST as
                // JSON in the "KEY_ASSET" extra.
                startActivityForResult(new Intent(this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                break;
            case R.id.priority:
                showWorkRequestPriorityList(workPriorityRecyclerViewListener);
                break;
            case R.id.add_attachments:
                addNewAttachment(this, true);
                break;
        }
    }

    /**
     * Tells the scanner to return its value under "extra_asset_number"; onActivityResult reads the
     * key name first and then the value stored under it.
     */
    private void scanAssetCode() {
        Intent intent = new Intent(this, ActivityQRCode2.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_qr_scan_key", "extra_asset_number");
        AppUtils.parseIntentExtras(intent, map);
        startActivityForResult(intent, Constants.QR_SCAN_REQUEST_CODE);
    }

    /**
     * Permission results are forwarded to the base attachment helper, which receives this activity
     * as the context.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }


    /**
     * Stops at the first image whose compressed Uri is null; images already added stay and the
     * rest of the list is skipped.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uriList) {
        for (Uri uri : uriList) {
            if (getCompressedImageUri(uri) == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            // The original Uri is attached; the compression result is only used for the null
            // check.
            addNewAttachment(uri, workRequestDetail, adapterAttachments);
        }
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        if (getCompressedImageUri(uri) == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(uri, workRequestDetail, adapterAttachments);
    }

    /**
     * Branches on request code: QR scan, transfer-screen result, the 1254 file result, asset list
     * result, and everything else goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // A missing key becomes "" so the switch below matches no case and nothing happens.
            final String qrKey = data.getStringExtra("extra_qr_scan_key") == null
                    ? "" : data.getStringExtra("extra_qr_scan_key");
            final String qrCodeValue = data.getStringExtra(qrKey) == null
                    ? "" : data.getStringExtra(qrKey);

            switch (qrKey) {
                case "extra_asset_number":

                    // The dialog stays up until the verification callback hides it on success or
                    // error.
                    showProgressDialog(getString(R.string.verify_asset_details), false);

                    Aladdin.getInstance().getApiController().getAssetController().
                            getAssetVerificationDetails(this, qrCodeValue, user.getCompanyId(), null, new APIController.OnServerResponseListener<String>() {
                                @Override
                                public void onSuccess(String responseBody) {
                                    hideProgressDialog();
                                    // The response must be non-empty JSON that parses to an Asset
                                    // with a non-empty asset number; otherwise "asset not found"
                                    // is shown.
                                    if (!Validator.isNullEmpty(responseBody)) {
                                        final Asset asset = new Gson().fromJson(responseBody, Asset.class);

                                        if (asset != null && !Validator.isNullEmpty(asset.getAssetNumber())) {

                                            String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                                            String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

                                            String[] options = new String[]{getString(R.string.create_work_request), getString(R.string.view_details)};

                                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCrewAdminWorkRequestCreate.this);
                                            String title = assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber);
                                            builder.setTitle(title).setItems(options, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int item) {
                                                    switch (item) {
                                                        case 0:
                                                            // The qualifier is needed because the final local
                                                            // asset from the response hides the field.
                                                            ActivityCrewAdminWorkRequestCreate.this.asset.setTag(asset.getAssetId());
                                                            ActivityCrewAdminWorkRequestCreate.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));

                                                            // A location-based address lookup runs when the
                                                            // configuration flag is on, and a contract lookup
                                                            // runs when the drop-down is enabled; the two are
                                                            // independent.
                                                            if (getConfiguration().isShow_Asset_Contract() && getConfiguration().isShow_Asset_Contract()) {
                                                                setCustomerAddress(asset);
                                                            }
                                                            if (isContractDropDownEnabled())
                                                                callApiToGetContracts(asset);


                                                            break;
                                                        case 1:
                                                            // The details screen gets id, name and number as
                                                            // extras, and this form is closed.
                                                            HashMap<String, Object> map = new HashMap<>();
                                                            map.put("extra_asset_id", asset.getAssetId());
                                                            map.put("extra_asset_name", asset.getAssetName());
                                                            map.put("extra_asset_number", asset.getAssetNumber());

                                                            startMyActivity(ActivityManagerAssetDetails.class, map);
                                                            finish();
                                                            break;
                                                    }
                                                }
                                            }).show();

                                        } else {
                                            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkRequestCreate.this, fullName, getString(R.string.asset_not_found));
                                        }
                                    } else {
                                        AppUtils.showSnackBarMessage(ActivityCrewAdminWorkRequestCreate.this, fullName, getString(R.string.asset_not_found));
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    hideProgressDialog();
                                    AppUtils.showToast(ActivityCrewAdminWorkRequestCreate.this, errorMessage);

                                }
                            });
                    break;
            }
        } else if (requestCode == Constants.WORK_REQUEST_REQUEST_CODE) {
            hideProgressDialog();
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            // Get the Uri of the selected file
            Uri uri = data.getData();
            // The attached file is the path FileUtils.getPathUriPdf returns for the picked Uri,
            // the attachment key, workRequestId and a timestamped ".pdf" name.
            File file = new File(FileUtils.getPathUriPdf(this, uri, "workrequest-attachment", workRequestId, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf"));

            addNewAttachment(Uri.fromFile(file), workRequestDetail, adapterAttachments);
        } else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {

            // Only a result carrying the "KEY_ASSET" extra is handled; otherwise the field keeps
            // its previous asset.
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                String assetJson = data.getExtras().getString("KEY_ASSET");
                Asset asset = new Gson().fromJson(assetJson, Asset.class);

                String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

                // An Integer tag replaces any joined-id String left from transfer mode.
                this.asset.setTag(asset.getAssetId());
                this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                this.asset.setError(null);

                // The customer address lookup runs only when the contract display flag is on in
                // configuration.
                if (getConfiguration().isShow_Asset_Contract()) {
                    setCustomerAddress(asset);
                }
                if (isContractDropDownEnabled())
                    callApiToGetContracts(asset);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the selected contract first so a contract picked for a previous asset is not saved
     * with this one.
     */
    private void callApiToGetContracts(Asset asset) {
        workRequestDetail.setContractId(0);
        assetContractSelected = null;
        contract.setText(null);

        getAssetContracts(asset.getAssetId(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
            @Override
            public void onSuccess(HashMap<String, List<AssetContract>> responseBody) {
                // The list is replaced only when the "AllContracts" entry is non-empty; on an
                // empty result or an error the section is hidden and the list is left as it was.
                // requireNonNull throws if the map is non-empty but lacks that key.
                if (responseBody.size() > 0 && Objects.requireNonNull(responseBody.get("AllContracts")).size() > 0) {
                    assetContractList.clear();
                    assetContractList.addAll(Objects.requireNonNull(responseBody.get("AllContracts")));
                    llContracts.setVisibility(View.VISIBLE);
                } else {
                    llContracts.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(String errorMessage) {
                llContracts.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Replaces the address field with the asset's location path built from four levels, such as
     * "Site A > Block B > Room 3 > Bay 1".
     */
    private void setCustomerAddress(Asset asset) {
        Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(),
                Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> responseBody) {
                        if (responseBody != null && responseBody.size() > 0) {
                            AssetSimpleDetails assetSimpleDetailsData = responseBody.get(0);

                            // A null level becomes empty, so gaps stay as ">  >" in the middle;
                            // only trailing separators are removed below.
                            String fullAddress = (assetSimpleDetailsData.getLocationLevel1Name() == null ? "" : assetSimpleDetailsData.getLocationLevel1Name()) + " > " +
                                    (assetSimpleDetailsData.getLocationLevel2Name() == null ? "" : assetSimpleDetailsData.getLocationLevel2Name()) + " > " +
                                    (assetSimpleDetailsData.getLocationLevel3Name() == null ? "" : assetSimpleDetailsData.getLocationLevel3Name()) + " > " +
                                    (assetSimpleDetailsData.getLocationLevel4Name() == null ? "" : assetSimpleDetailsData.getLocationLevel4Name());

                            // Example: levels "Site A","Block B",null,null give "Site A > Block B
                            // >  > "; two passes cut the trailing separators, leaving "Site A >
                            // Block B " with its trailing space.
                            while (fullAddress.trim().endsWith(">")) {
                                fullAddress = fullAddress.trim().substring(0, fullAddress.trim().lastIndexOf(">"));
                            }
                            workRequestDetail.setAddress(fullAddress);
                            address.setText(fullAddress);
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Only the detail's address is cleared; the address field keeps its text,
                        // and submit copies the field into the detail again.
                        workRequestDetail.setAddress("");
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_request_create, menu);
        // Stored so the work type listener can rename this action between create and next.
        createMenuItem = menu.findItem(R.id.action_create);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checks fields in order (name, address, country, phone, email, type, asset, priority,
     * description), stops at the first failure with an error on that field, and copies each
     * passing value into workRequestDetail before the next check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_create) {
            if (fullName.getText().toString().isEmpty()) {
                fullName.setError(getString(R.string.enter_name));
            } else {
                workRequestDetail.setFullName(fullName.getText().toString());

                if (address.getText().toString().isEmpty()) {
                    address.setError(getString(R.string.enter_address));
                } else {
                    workRequestDetail.setAddress(address.getText().toString());

                    // A tag counts only if it is a positive Integer; anything else becomes -1 and
                    // fails the check.
                    int countryId = country.getTag() != null && country.getTag() instanceof Integer && (Integer) country.getTag() > 0
                            ? (Integer) country.getTag() : -1;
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

                                int workRequestTypeId = workRequestType.getTag() != null && workRequestType.getTag() instanceof Integer && (Integer) workRequestType.getTag() > 0
                                        ? (Integer) workRequestType.getTag() : -1;
                                if (workRequestTypeId > 0) {
                                    workRequestDetail.setWorkTypeId(workRequestTypeId);
                                    workRequestDetail.setWorkRequestType(workRequestType.getText().toString());

                                    int assetId = asset.getTag() != null && asset.getTag() instanceof Integer && (Integer) asset.getTag() > 0
                                            ? (Integer) asset.getTag() : -1;

                                    // A String tag exists only after a multi-asset pick in
                                    // transfer mode, where it holds the joined ids.
                                    String partnerAssetIds = asset.getTag() != null && asset.getTag() instanceof String
                                            ? (String) asset.getTag() : null;

                                    // Transfer requests need either joined ids or a single asset
                                    // id; other types store a positive asset id, or fail only when
                                    // configuration makes the asset mandatory.
                                    if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                        if (TextUtils.isEmpty(partnerAssetIds) && assetId == -1) {
                                            asset.setError(getString(R.string.select_asset));
                                            return super.onOptionsItemSelected(item);
                                        }
                                    } else if (assetId > 0) {
                                        workRequestDetail.setAssetId(assetId);
                                    } else if (getConfiguration().isWorkRequestAssetIsMandatory()) {
                                        asset.setError(getString(R.string.select_asset));
                                        return super.onOptionsItemSelected(item);
                                    }

                                    int priorityId = priority.getTag() != null && priority.getTag() instanceof Integer && (Integer) priority.getTag() > 0
                                            ? (Integer) priority.getTag() : -1;
                                    if (priorityId < 0) {
                                        priority.setError(getString(R.string.select_priority));
                                    } else {
                                        workRequestDetail.setPriorityId(priorityId);

                                        // The trimmed text must be non-empty, but the untrimmed
                                        // text is what is stored.
                                        if (!TextUtils.isEmpty(problemDescription.getText().toString().trim())) {
                                            workRequestDetail.setProblemDescription(problemDescription.getText().toString());

                                            showProgressDialog(getString(R.string.creating_work_request), false);

                                            if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                                // String.valueOf sends either the joined ids or a
                                                // single Integer id as text; the result returns
                                                // under WORK_REQUEST_REQUEST_CODE.
                                                startActivityForResult(ActivityAssetTransferRequest.getCreateActivityIntent(this, workRequestDetail, String.valueOf(asset.getTag())), Constants.WORK_REQUEST_REQUEST_CODE);
                                            } else {
                                                // This activity is the listener, so the outcome
                                                // arrives in its onSuccess or onError.
                                                Aladdin.getInstance().getApiController().getWorkRequestController().postCreateWorkRequest(this, user,
                                                        workRequestDetail, this);
                                            }
                                        } else {
                                            problemDescription.setError(getString(R.string.select_problem_description));
                                        }
                                    }
                                } else {
                                    workRequestType.setError(getString(R.string.select_work_request_type));
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ticks at once and then every 1000 ms on the Timer's own thread, which only posts a message
     * to the handler.
     */
    private void startTimer() {
        currentTimer = new Timer();
        currentTimerTask = new CurrentTimerTask();
        currentTimer.schedule(currentTimerTask, 0, 1000);
    }

    /**
     * Cancels both the timer and its task; a cancelled Timer cannot be reused, which is why
     * startTimer builds new ones.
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

    /**
     * Runs on the Timer thread, so it never touches views and only sends an empty message.
     */
    private class CurrentTimerTask extends TimerTask {
        @Override
        public void run() {
            currentTimerUpdate.sendEmptyMessage(0);
        }
    }

    /**
     * Created during activity construction, so the no-argument Handler is bound to that thread's
     * looper, and handleMessage updates views there.
     */
    private final Handler currentTimerUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops refreshing once a date has been picked; until then the field shows the current
            // time in CREATED_DATE_FORMAT.
            if (!isCreatedDateSelected && createdDateTime != null) {
                createdDateTime.setText(Constants.CREATED_DATE_FORMAT.format(Calendar.getInstance().getTime()));
            }
        }
    };
}
