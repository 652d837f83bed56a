/*
 * Runs the manager screen that builds and submits a new work request. It pre-fills the requester
 * fields from the signed-in user and lets the user pick a country, request type, priority, asset,
 * contract and attachments. Each picker writes its choice into a view's text and tag.
 * onOptionsItemSelected reads those tags back as ids and copies them into one WorkRequestDetail,
 * which also holds the attachments, contract id and any picked created date. Ordinary requests are
 * queued to DataUploadService by createWorkRequest. An "Asset Transfer Request" is handed to
 * ActivityAssetTransferRequest, and its outcome comes back through onActivityResult. A one-second
 * Timer, started in onResume and stopped in onPause, keeps the created date display ticking until
 * the user picks a date.
 */
package sge.aladdin.cmms.ui.activity.manager;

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
import sge.aladdin.cmms.services.DataUploadService;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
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
import sge.aladdin.cmms.utils.adapter.TextWatcherAdapter;

/**
 * Besides being the screen, the activity serves as the listener for attachment item taps, for the
 * server-response callback and for both single and multi image picker results. Other pickers use
 * the listener fields declared further down.
 */
public class ActivityManagerWorkRequestCreate extends BaseActivity implements
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {

    /**
     * Set to true when the create action starts, and reset to false on each validation failure, on
     * the confirmation dialog's OK, on its fallback, and when the transfer screen returns. Being
     * static, one value is shared by every instance of this activity in the process.
     */
    private static boolean creating = false;
    private MenuItem createMenuItem;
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
    private TextView workRequestTypeLabel;
    private TextView workRequestType;
    private TextView assetLabel;
    private TextView asset;
    private TextView contract;
    private TextView contract_label;
    private TextView priorityLabel;
    private TextView priority;
    private TextView problemDescriptionLabel;
    private EditText problemDescription;
    private RecyclerView attachments;
    private Button addAttachments;
    private boolean isPastDateTimeMoreThan60Mins;
    private final int workRequestId = 0;
    private AdapterAttachments adapterAttachments;
    private WorkRequestDetail workRequestDetail;
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true once the user picks a created date. From then on the timer handler stops
     * overwriting the date text with the current time.
     */
    private boolean isCreatedDateSelected;
    /**
     * Rebuilt on every onResume, because a cancelled Timer cannot be scheduled again.
     */
    private Timer currentTimer;
    private TimerTask currentTimerTask;
    /**
     * The contract chosen from the dropdown. createWorkRequest sends its id as a separate extra
     * only when this is non-null and the id is non-zero.
     */
    private AssetContract assetContractSelected;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread. The timer's background thread therefore only posts a message here
     * and never touches views itself.
     */
    private final Handler currentTimerUpdate = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Without this check, each tick would replace a date the user picked with the current
            // time, one second later.
            if (isCreatedDateSelected) return;
            // The ticking value is formatted with CREATED_DATE_FORMAT for display only. It is
            // never stored in workRequestDetail; only a date picked by the user is stored.
            if (createdDateTime != null)
                createdDateTime.setText(Constants.CREATED_DATE_FORMAT.format(Calendar.getInstance().getTime()));
        }
    };
    /**
     * Container for the contract row. It is made visible only when the contracts call returns at
     * least one contract.
     */
    private LinearLayout llContracts;
    /**
     * The same list instance is cleared and refilled for each asset and handed to the contract
     * dropdown. Whatever was loaded last is what the dropdown shows.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_work_request_create);
        setToolbar(findViewById(R.id.toolbar));

        setUpEnabled(true);
        setToolbarTitle(getString(R.string.create_work_request));

        // Must exist before initViews, which binds the attachment adapter to this object's
        // attachment list.
        workRequestDetail = new WorkRequestDetail();

        // The order matters. findViews fills the fields, and setDynamicUi and initViews both
        // dereference them without null checks.
        findViews();
        setDynamicUi();
        initViews();

        sendAnalyticsHit("Work Request Create");
    }

    /**
     * Applies the colours stored in Preferences. Entry 1 of the edit-text colour list is used for
     * both the text and the hint of every input. The inputs also get the shared drawable
     * background, the attachment button gets its tint and text colour, and the labels get the
     * label colour.
     */
    private void setDynamicUi() {

        // Index 1 is read many times below, so the list must hold at least two entries, or get(1)
        // throws.
        ArrayList<Integer> colors = Preferences.getInstance(this).getEditTextColor(this);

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

        // The button tint is wrapped in a ColorStateList, so the same colour applies in every
        // button state.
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
        // The attachment label is not kept in a field; it is looked up only here to colour it.
        TextView txtAttachmentLabel = findViewById(R.id.txtAttachmentLabel);
        txtAttachmentLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
    }

    /**
     * Plain view lookup. Every later setup method relies on these assignments having happened
     * first.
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

    private void initViews() {
        // Each required field gets its label passed through getMandatoryLabelledString. The asset
        // and contract labels go through their own helpers, because whether they are marked
        // depends on configuration and on the chosen request type.
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
        // Whether the asset is required comes from the configuration. The label is changed again
        // when the request type changes.
        setAssetLabelText(getConfiguration().isWorkRequestAssetIsMandatory());
        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));
        setContractLabelText(isContractDropDownEnabled());
        // Each of these views routes through onClick below, which switches on the view id.
        contract.setOnClickListener(this);
        country.setOnClickListener(this);
        phoneNumberCountryCode.setOnClickListener(this);
        asset.setOnClickListener(this);
        workRequestType.setOnClickListener(this);
        priority.setOnClickListener(this);
        addAttachments.setOnClickListener(this);
        // Clears any validation error as soon as the user edits the description, so the message
        // from a failed submit disappears.
        problemDescription.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                problemDescription.setError(null);
            }
        });
        // Pre-fills the requester fields from the signed-in user, so the user can submit on their
        // own behalf or overwrite the values.
        fullName.setText(user.getFullName());
        address.setText(user.getAddress());
        // The tag is first set to the user's country id and then replaced with the id from the
        // local Country row. The code dereferences getCountry's result directly, so a row must
        // exist for the user's country id.
        country.setTag(user.getCountryId());
        Country userCountry = DatabaseManager.getInstance(this).getReadManager().getCountry(user.getCountryId());
        country.setTag(userCountry.getCountryId());
        country.setText(userCountry.getCountryName());
        phoneNumberCountryCode.setTag(userCountry.getCountryId());
        // A country code of 0 leaves the prefix blank. Any other code is prefixed with "+", so
        // code 44 shows as "+44".
        phoneNumberCountryCode.setText(userCountry.getCountryCode() == 0 ? "" : ("+" + userCountry.getCountryCode()));
        // Both a null phone and the literal text "null" are shown as an empty field.
        String phone = user.getPhone() == null || user.getPhone().equalsIgnoreCase("null") ? "" : user.getPhone();
        phoneNumber.setText(phone);
        email.setText(user.getEmail());

        // Created lazily so that a second call to initViews does not stack another layout manager
        // or adapter on the list.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            attachments.setLayoutManager(layoutManager);
        }

        if (adapterAttachments == null) {
            // The folder name and id 0 here match those passed to handleAttachmentItemClick and
            // FileUtils.getPathUriPdf, so attachments are stored and opened from one place.
            adapterAttachments = new AdapterAttachments(this, "workrequest-attachment", 0);
            adapterAttachments.setRecyclerViewListener(this);
            attachments.setAdapter(adapterAttachments);
        }

        // The adapter shows the detail's own attachment list. Every addNewAttachment call below
        // passes this same detail and adapter, so the list and the screen stay in step.
        adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();

        createdDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The created date is editable only when the configuration allows recording past
                // work orders and the user has the "WO-WR-CRDTEDIT" permission with view set.
                // Otherwise a tap does nothing and the timer keeps showing the current time.
                if (getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()) {
                    Permission permission = getPermission("WO-WR-CRDTEDIT");
                    if (permission != null && permission.isView()) {
                        showDateTimePicker(true, true, new DateTimeListener() {
                            @Override
                            public void selectedDateTime(int year, int month, int day, int hour, int min) {
                                // Set before the text is written, so the next timer tick does not
                                // replace the picked date.
                                isCreatedDateSelected = true;
                                Calendar cal = Calendar.getInstance();
                                // Calendar.set with these five fields leaves the seconds and
                                // milliseconds from getInstance unchanged. Only the formatted
                                // string is kept, though.
                                cal.set(year, month, day, hour, min);
                                // The stored string and the displayed text use the same format,
                                // WORK_REQUEST_ORDER_CREATED_DATE. The ticking display uses a
                                // different format.
                                workRequestDetail.setCreatedDateString(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(cal.getTime()));
                                createdDateTime.setText(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(cal.getTime()));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * When the asset is required, the label gets the mandatory marker. Otherwise every "*" is
     * stripped from the resource string, so the same resource serves both cases.
     */
    private void setAssetLabelText(boolean mandatory) {
        if (mandatory) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText((getString(R.string.wr_asset_label)).replace("*", ""));

        }
    }

    /**
     * Shows the contract label with every "*" removed, whatever value is passed in.
     */
    private void setContractLabelText(boolean mandatory) {
        contract_label.setText((getString(R.string.contracts_mandatory)).replace("*", ""));
    }

    /**
     * Tapping an attachment is delegated to the base helper. It receives the same detail, adapter,
     * folder name and id used when the adapter was created.
     */
    @Override
    public void onItemClick(int position, View startView, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        handleAttachmentItemClick(workRequestDetail, startView, attachment, "workrequest-attachment", 0, adapterAttachments, null, null);
    }

    /**
     * On a server success the progress dialog is closed and the screen finishes.
     */
    @Override
    public void onSuccess(Boolean data) {
        hideProgressDialog();
        finish();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        // The error snackbar is anchored to the full-name field.
        AppUtils.showSnackBarMessage(ActivityManagerWorkRequestCreate.this, fullName, error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.asset:
                // The asset list screen returns its pick through onActivityResult under
                // REQUEST_CODE_ASSET_LIST, as JSON in the KEY_ASSET extra.
                startActivityForResult(new Intent(this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                break;
            case R.id.contract:
                // Shows whatever callApiToGetContracts last loaded. Before any asset is chosen,
                // the list is empty.
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;
            case R.id.country:
            // Both the country field and the phone code field open the same list, because the
            // country listener updates both views together.
            case R.id.phone_number_country_code:
                showCountryList(countryRecyclerViewListener);
                break;
            case R.id.work_request_type:
                showWorkRequestTypeList(workTypeRecyclerViewListener);
                break;
            case R.id.priority:
                showWorkRequestPriorityList(workPriorityRecyclerViewListener);
                break;
            case R.id.add_attachments:
                // The attachment flow may need runtime permissions, whose answers come back
                // through onRequestPermissionsResult below.
                addNewAttachment(this, true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call runs first; then the grant results are forwarded to the base attachment
        // handler so it can continue adding the attachment.
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        // Each picked image is compressed first. A null result means the file could not be read,
        // so nothing is attached and a message is shown instead.
        Uri updatedUri = getCompressedImageUri(uri);
        if (updatedUri == null) {
            AppUtils.showSnackBarMessage(ActivityManagerWorkRequestCreate.this, findViewById(android.R.id.content),
                    getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }

        addNewAttachment(updatedUri, workRequestDetail, adapterAttachments);
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList) {
        // Images are compressed and attached one at a time. The loop returns at the first failure,
        // so earlier images stay attached and later ones are skipped. With three images where the
        // second fails, only the first is added.
        for (Uri uri : uriList) {
            Uri updatedUri = getCompressedImageUri(uri);
            if (updatedUri == null) {
                AppUtils.showSnackBarMessage(ActivityManagerWorkRequestCreate.this, findViewById(android.R.id.content),
                        getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            addNewAttachment(updatedUri, workRequestDetail, adapterAttachments);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches are checked in order. Any result that matches none of them falls through to
        // the base activity at the end.
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // The scan result names its own extra. "extra_qr_scan_key" gives the key, and the
            // value is then read from that key, so a key of "extra_asset_number" means the result
            // holds an asset number.
            String key = data.getStringExtra("extra_qr_scan_key") == null
                    ? "" : data.getStringExtra("extra_qr_scan_key");
            String result = data.getStringExtra(key) == null
                    ? "" : data.getStringExtra(key);

            // Only the asset-number key is handled. Any other key does nothing.
            switch (key) {
                case "extra_asset_number":
                    // The scanned number is looked up in the local database, so only assets
                    // already stored on the device can be found.
                    Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(result);
                    if (asset != null) {

                        // Names and numbers that are null or the literal text "null" become empty.
                        // The title and the field text then read "name [number]", or stay blank
                        // when both are empty.
                        String name = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")
                                ? "" : asset.getAssetName();
                        String number = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")
                                ? "" : asset.getAssetNumber();

                        String[] dropDownItems = new String[]{getString(R.string.create_work_request),
                                getString(R.string.view_details)};

                        new AlertDialog.Builder(this)
                                .setTitle((name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number))
                                .setItems(dropDownItems, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        switch (i) {
                                            case 0: // Use the asset for the work request
                                                // The tag holds a single Integer id, so the
                                                // validation in onOptionsItemSelected reads it as
                                                // assetId and not as a transfer id list.
                                                ActivityManagerWorkRequestCreate.this.asset.setTag(asset.getAssetId());
                                                ActivityManagerWorkRequestCreate.this.asset.setText((name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number));

                                                // When Show_Asset_Contract is configured, the
                                                // address is replaced by the asset's location path.
                                                // When the contract dropdown is enabled, the asset's
                                                // contracts are fetched.
                                                if (getConfiguration().isShow_Asset_Contract())
                                                    setCustomerAddress(asset);
                                                if (isContractDropDownEnabled())
                                                    callApiToGetContracts(asset);
                                                break;
                                            case 1: // View the asset details
                                                // Viewing details closes this screen, so the form in
                                                // progress is discarded.
                                                ActivityManagerWorkRequestCreate.this.startAssetDetailsActivity(asset);
                                                finish();
                                                break;
                                        }
                                    }
                                }).show();
                    } else {
                        AppUtils.showSnackBarMessage(ActivityManagerWorkRequestCreate.this, fullName,
                                getString(R.string.asset_not_found));
                    }

                    break;
            }
        } else if (resultCode == RESULT_OK && requestCode == Constants.WORK_REQUEST_REQUEST_CODE) {
            creating = false;
            finish();
        } else if (requestCode == Constants.WORK_REQUEST_REQUEST_CODE) {
            creating = false;
            hideProgressDialog();
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            // The picked content Uri is copied by FileUtils.getPathUriPdf into a file named with
            // the current timestamp plus ".pdf", in the same attachment folder. The copy is then
            // attached like an image.
            Uri fileUri = data.getData();
            File file = new File(FileUtils.getPathUriPdf(this, fileUri,
                    "workrequest-attachment", 0, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf"));

            addNewAttachment(Uri.fromFile(file), workRequestDetail, adapterAttachments);
        } else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            // The asset arrives as JSON and is rebuilt with Gson. Unlike the scan path, only null
            // names and numbers are blanked here; a literal "null" is kept.
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                String assetJson = data.getExtras().getString("KEY_ASSET");
                Asset asset = new Gson().fromJson(assetJson, Asset.class);

                this.asset.setTag(asset.getAssetId());
                String name = asset.getAssetName() == null ? "" : asset.getAssetName();
                String number = asset.getAssetNumber() == null ? "" : asset.getAssetNumber();
                this.asset.setText((name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number));
                // Clears a "select asset" error left over from a failed submit.
                this.asset.setError(null);

                if (getConfiguration().isShow_Asset_Contract())
                    setCustomerAddress(asset);

                if (isContractDropDownEnabled())
                    callApiToGetContracts(asset);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The selected contract and its text are cleared before the call, so the field never shows a
     * contract from a previously chosen asset.
     */
    private void callApiToGetContracts(Asset selectedAsset) {
        assetContractSelected = null;
        contract.setText(null);
        getAssetContracts(selectedAsset.getAssetId(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
            @Override
            public void onSuccess(HashMap<String, List<AssetContract>> data) {
                // The contract row appears only when the map has entries and its "AllContracts"
                // list is non-empty. requireNonNull throws if the map has entries but no
                // "AllContracts" key.
                if (data.size() > 0 && Objects.requireNonNull(data.get("AllContracts")).size() > 0) {
                    assetContractList.clear();
                    assetContractList.addAll(Objects.requireNonNull(data.get("AllContracts")));

                    llContracts.setVisibility(View.VISIBLE);
                } else
                    llContracts.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                // A failed call only hides the contract row; no error is shown to the user.
                llContracts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The country and the phone code view are given the same country id. A code of 0 blanks the
     * prefix, exactly as in initViews.
     */
    private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener = new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
        @Override
        public void onItemClick(int position, View startView, AdapterCountry.ViewHolder holder, Country country) {
            hideBottomSheet();
            ActivityManagerWorkRequestCreate.this.country.setTag(country.getCountryId());
            ActivityManagerWorkRequestCreate.this.country.setText(country.getCountryName());
            phoneNumberCountryCode.setTag(country.getCountryId());
            phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : ("+" + country.getCountryCode()));
        }
    };

    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View startView, AdapterWorkRequestType.ViewHolder holder, WorkRequestType workRequestType) {
            hideBottomSheet();
            // Leaving the transfer type clears the asset, because a transfer pick can hold several
            // ids in a String tag that a normal request does not read.
            if ("Asset Transfer Request".equals(ActivityManagerWorkRequestCreate.this.workRequestType.getText().toString())) {
                if (!"Asset Transfer Request".equals(workRequestType.getWorkRequestType())) {
                    ActivityManagerWorkRequestCreate.this.asset.setTag(null);
                    ActivityManagerWorkRequestCreate.this.asset.setText(null);
                }
            }
            ActivityManagerWorkRequestCreate.this.workRequestType.setTag(workRequestType.getWorkRequestTypeId());
            ActivityManagerWorkRequestCreate.this.workRequestType.setText(workRequestType.getWorkRequestType());
            ActivityManagerWorkRequestCreate.this.workRequestType.setError(null);
            // The type's default problem text is appended after the current text with one space,
            // so "Leak" plus "Check valve" gives "Leak Check valve". Picking types repeatedly
            // keeps appending.
            String problemDesc = String.format("%s %s",
                    problemDescription.getText().toString().trim(), workRequestType.getWorkRequestTypeProblemDescription());
            problemDescription.setText(problemDesc);

            // For the transfer type, the asset label is marked as required. For other types this
            // call strips the marker even when the configuration requires an asset.
            setAssetLabelText("Asset Transfer Request".equals(workRequestType.getWorkRequestType()));
            if ("Asset Transfer Request".equals(workRequestType.getWorkRequestType())) {
                ActivityManagerWorkRequestCreate.this.asset.setError(null);
                // createMenuItem is set in onCreateOptionsMenu. For a transfer, the action reads
                // "Next" because the submit continues on the transfer screen.
                createMenuItem.setTitle(getString(R.string.next));
            } else {
                createMenuItem.setTitle(getString(R.string.create));
            }
        }
    };

    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View startView, AdapterParameter.ViewHolder holder, Parameter parameter) {
            hideBottomSheet();
            // The tag holds the parameter id, which validation reads as priorityId.
            ActivityManagerWorkRequestCreate.this.priority.setTag(parameter.getId());
            ActivityManagerWorkRequestCreate.this.priority.setText(parameter.getName());
            ActivityManagerWorkRequestCreate.this.priority.setError(null);
        }
    };

    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View startView, AdapterContract.ViewHolder holder, AssetContract contract) {
            hideBottomSheet();

            // The choice is kept in two places: the field, which createWorkRequest sends as a
            // separate extra, and the detail's contract id.
            assetContractSelected = contract;
            workRequestDetail.setContractId(contract.getContractId());
            ActivityManagerWorkRequestCreate.this.contract.setText(contract.getTitle());
        }
    };
    /**
     * Receives an array of picked assets. For the transfer type, all of them are joined into one
     * selection; for any other type, only the first element is used.
     */
    private AdapterAssets.AssetListener assetListener = (asset) -> {

        hideBottomSheet();

        if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
            // For a transfer, the tag becomes a String made by joinIdsToString. Validation treats
            // this as assetIds, and it is later handed to the transfer screen with String.valueOf.
            Integer[] assetIds = new Integer[asset.length];
            StringBuilder description = new StringBuilder();
            for (int i = 0; i < asset.length; i++) {

                assetIds[i] = asset[i].getAssetId();

                String name = asset[i].getAssetName() == null || asset[i].getAssetName().equalsIgnoreCase("null")
                        ? "" : asset[i].getAssetName();
                String number = asset[i].getAssetNumber() == null || asset[i].getAssetNumber().equalsIgnoreCase("null")
                        ? "" : asset[i].getAssetNumber();

                String assetData = (name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number);
                // Each asset becomes a numbered line. Assets "Pump [P1]" and "Fan [F2]" give "[1]
                // Pump [P1]" and "[2] Fan [F2]" on separate lines, and the final trim drops the
                // last newline.
                description.append(String.format("[%d] ", (i + 1)));
                description.append(assetData);
                description.append("\n");
            }

            ActivityManagerWorkRequestCreate.this.asset.setTag(StringUtils.joinIdsToString(assetIds));
            ActivityManagerWorkRequestCreate.this.asset.setText(description.toString().trim());
            ActivityManagerWorkRequestCreate.this.asset.setError(null);
        } else {

            String name = asset[0].getAssetName() == null || asset[0].getAssetName().equalsIgnoreCase("null")
                    ? "" : asset[0].getAssetName();
            String number = asset[0].getAssetNumber() == null || asset[0].getAssetNumber().equalsIgnoreCase("null")
                    ? "" : asset[0].getAssetNumber();

            String[] dropDownItems = new String[]{getString(R.string.create_work_request),
                    getString(R.string.view_details)};

            // Inside the lambda, this is the activity itself, so the dialog is built on the
            // activity's context.
            new AlertDialog.Builder(this)
                    .setTitle((name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number))
                    .setItems(dropDownItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case 0: // Use the asset for the work request
                                    // Unlike the scan and asset-list paths, choosing here does not
                                    // load the address or the contracts.
                                    ActivityManagerWorkRequestCreate.this.asset.setTag(asset[0].getAssetId());
                                    ActivityManagerWorkRequestCreate.this.asset.setText((name.isEmpty() && number.isEmpty()) ? "" : String.format("%s [%s]", name, number));
                                    ActivityManagerWorkRequestCreate.this.asset.setError(null);
                                    break;
                                case 1: // View the asset details
                                    ActivityManagerWorkRequestCreate.this.startAssetDetailsActivity(asset[0]);
                                    finish();
                                    break;
                            }
                        }
                    }).show();
        }
    };

    /**
     * Fetches the asset's location details from the server and, on success, writes them into both
     * the detail and the address field.
     */
    private void setCustomerAddress(Asset asset) {
        Aladdin.getInstance().getApiController().getAssetController()
                .getAssetDetailsSimple(this, user.getCompanyId(),
                        Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                            @Override
                            public void onSuccess(List<AssetSimpleDetails> data) {
                                if (data != null && data.size() > 0) {
                                    AssetSimpleDetails asset = data.get(0);
                                    // The four location levels are joined with " > ", and a null
                                    // level becomes empty.
                                    String L1 = asset.getLocationLevel1Name() == null ? "" : asset.getLocationLevel1Name();
                                    String L2 = asset.getLocationLevel2Name() == null ? "" : asset.getLocationLevel2Name();
                                    String L3 = asset.getLocationLevel3Name() == null ? "" : asset.getLocationLevel3Name();
                                    String L4 = asset.getLocationLevel4Name() == null ? "" : asset.getLocationLevel4Name();

                                    String combinedAddress = L1 + " > " + L2 + " > " + L3 + " > " + L4;

                                    // Remove redundant >
                                    while (combinedAddress.trim().endsWith(">"))
                                        combinedAddress = combinedAddress.trim().substring(0, combinedAddress.trim().lastIndexOf(">"));
                                    // On submit, the text field is copied back into the detail's
                                    // address, so the visible text is what is finally sent.
                                    workRequestDetail.setAddress(combinedAddress);
                                    ActivityManagerWorkRequestCreate.this.address.setText(combinedAddress);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // A failed lookup clears only the detail's address. The field text
                                // stays, and submit copies it back anyway.
                                workRequestDetail.setAddress("");
                            }
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_request_create, menu);
        // Kept so the work-type listener can switch the action title between Create and Next.
        createMenuItem = menu.findItem(R.id.action_create);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fields are checked in a fixed order, and only the first one that fails gets an error and
        // resets the flag. Each value that passes is copied into workRequestDetail at once, so a
        // failed attempt leaves the earlier fields already copied.
        if (item.getItemId() == R.id.action_create) {
            creating = true;
            if (fullName.getText().toString().isEmpty()) {
                fullName.setError(getString(R.string.enter_name));
                creating = false;
            } else {
                workRequestDetail.setFullName(fullName.getText().toString());
                if (address.getText().toString().isEmpty()) {
                    address.setError(getString(R.string.enter_address));
                    creating = false;
                } else {
                    workRequestDetail.setAddress(address.getText().toString());
                    // Tags that are missing, not an Integer, or zero or less become -1. Any of
                    // these counts as "not selected".
                    int countryId = country.getTag() == null || !(country.getTag() instanceof Integer)
                            || (int) country.getTag() <= 0 ? -1 : (int) country.getTag();
                    if (countryId < 0) {
                        country.setError(getString(R.string.select_country));
                        creating = false;
                    } else {
                        workRequestDetail.setCountryId(countryId);
                        if (phoneNumber.getText().toString().isEmpty()) {
                            phoneNumber.setError(getString(R.string.enter_phone_no));
                            creating = false;
                        } else {
                            workRequestDetail.setPhoneNumber(phoneNumber.getText().toString());
                            if (email.getText().toString().isEmpty()) {
                                email.setError(getString(R.string.enter_email));
                                creating = false;
                            } else {
                                workRequestDetail.setEmail(email.getText().toString());
                                int workTypeId = workRequestType.getTag() == null || !(workRequestType.getTag() instanceof Integer)
                                        || (int) workRequestType.getTag() <= 0 ? -1 : (int) workRequestType.getTag();
                                if (workTypeId <= 0) {
                                    workRequestType.setError(getString(R.string.select_work_request_type));
                                    creating = false;
                                } else {
                                    workRequestDetail.setWorkTypeId(workTypeId);
                                    workRequestDetail.setWorkRequestType(workRequestType.getText().toString());
                                    int assetId = asset.getTag() == null || !(asset.getTag() instanceof Integer)
                                            || (int) asset.getTag() <= 0 ? -1 : (int) asset.getTag();
                                    // A String tag comes only from a multi-asset transfer pick. An
                                    // Integer tag gives assetId instead, so at most one of the two
                                    // is set.
                                    String assetIds = asset.getTag() == null || !(asset.getTag() instanceof String)
                                            ? null : (String) asset.getTag();

                                    // A transfer needs either form of asset but does not put it on
                                    // the detail. A normal request attaches a positive asset id,
                                    // and without one fails only when the configuration requires
                                    // an asset.
                                    if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                        if (assetId == -1 && TextUtils.isEmpty(assetIds)) {
                                            asset.setError(getString(R.string.select_asset));
                                            creating = false;
                                            return super.onOptionsItemSelected(item);
                                        }
                                    } else {
                                        if (assetId > 0) {
                                            workRequestDetail.setAssetId(assetId);
                                        } else if (getConfiguration().isWorkRequestAssetIsMandatory()) {
                                            asset.setError(getString(R.string.select_asset));
                                            creating = false;
                                            return super.onOptionsItemSelected(item);
                                        }
                                    }

                                    int priorityId = priority.getTag() == null || !(priority.getTag() instanceof Integer)
                                            || (int) priority.getTag() <= 0 ? -1 : (int) priority.getTag();
                                    if (priorityId < 0) {
                                        priority.setError(getString(R.string.select_priority));
                                        creating = false;
                                    } else {
                                        workRequestDetail.setPriorityId(priorityId);
                                        // The emptiness check uses the trimmed text, but the
                                        // untrimmed text is stored.
                                        if (!TextUtils.isEmpty(problemDescription.getText().toString().trim())) {
                                            workRequestDetail.setProblemDescription(problemDescription.getText().toString());
                                            // The progress dialog is shown before branching. For a
                                            // transfer it stays up until the transfer screen
                                            // returns to onActivityResult.
                                            showProgressDialog(getString(R.string.creating_work_request), false);
                                            if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
                                                startActivityForResult(ActivityAssetTransferRequest.getCreateActivityIntent(
                                                        this, workRequestDetail, String.valueOf(asset.getTag())), Constants.WORK_REQUEST_REQUEST_CODE);
                                            } else {
                                                createWorkRequest();
                                            }
                                        } else {
                                            problemDescription.setError(getString(R.string.select_problem_description));
                                            creating = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path ends in the super call, whose value is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Queues the upload with DataUploadService.enqueueWork under job id 1000, passing the user,
     * the detail and the background-task constant. The contract id is added only for a selected
     * contract with a non-zero id.
     */
    private void createWorkRequest() {

        Intent intent = new Intent(this, DataUploadService.class);
        intent.putExtra("user", user);
        intent.putExtra("workRequestDetail", workRequestDetail);
        if (assetContractSelected != null && assetContractSelected.getContractId() != 0)
            intent.putExtra("contractId", assetContractSelected.getContractId());
        intent.putExtra("extra_upload_background_data", Constants.BACKGROUND_DATA_WORK_REQUEST_CREATE);
        // The request is queued before the confirmation dialog appears, so dismissing the dialog
        // does not cancel the upload.
        DataUploadService.enqueueWork(this, DataUploadService.class, 1000, intent);

        try {
            // The dialog cannot be cancelled, so OK is the only way out. OK resets the flag, hides
            // the progress dialog and finishes.
            new android.app.AlertDialog.Builder(this)
                    .setTitle(getString(R.string.create_work_request))
                    .setMessage(R.string.wr_create_request_post_to_server)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            creating = false;
                            hideProgressDialog();
                            dialog.dismiss();
                            finish();
                        }
                    }).setCancelable(false).show();
        } catch (Exception exception) {
            creating = false;
            showMessageAndFinish(getResources().getString(R.string.msg_work_request_posted_to_server));
        }
    }

    ///------- START - Code for Handling created date time timer -------///

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh timer, so the displayed created time catches up straight away
        // after the screen was paused.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping on pause means no ticks reach the handler while the screen is in the
        // background.
        stopTimer();
    }

    private void startTimer() {
        // The first tick fires with no delay, then once every 1000 ms.
        currentTimer = new Timer();
        currentTimerTask = new CurrentTimerTask();
        currentTimer.schedule(currentTimerTask, 0, 1000);
    }

    private void stopTimer() {
        // purge drops cancelled tasks and cancel ends the Timer thread. Because of this,
        // startTimer must create a new Timer each time.
        if (currentTimer != null) {
            currentTimer.purge();
            currentTimer.cancel();
        }
        // Cancelling the task as well guards against a run that is scheduled but not yet started.
        if (currentTimerTask != null)
            currentTimerTask.cancel();
    }

    /**
     * Runs on the Timer's own background thread. It only sends an empty message, leaving all view
     * updates to currentTimerUpdate on the main thread.
     */
    private class CurrentTimerTask extends TimerTask {
        @Override
        public void run() {
            currentTimerUpdate.sendEmptyMessage(0);
        }
    }

    ///------- END - Code for Handling created date time timer -------///

}
