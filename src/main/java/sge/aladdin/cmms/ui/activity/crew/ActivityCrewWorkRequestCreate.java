/*
 * Runs a form for creating a work request. It prefills the requester fields from the inherited
 * user and that user's country record in the local database, and lets the user pick a country,
 * work request type, priority, asset, contract and attachments. The form fields keep their chosen
 * ids in view tags, and workRequestDetail collects the values as the create menu item validates
 * each field in turn. For the "Asset Transfer Request" type the filled detail goes to
 * ActivityAssetTransferRequest and this screen closes when that returns OK. For every other type
 * the detail is posted to the server, and the chosen contract is then saved against the returned
 * id. While the screen is resumed, a Timer with a Handler rewrites the created date-time label
 * every second.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * Acts as its own listener for view clicks, attachment item clicks, the Integer
 * create-work-request response and both image picker callbacks, so each of those results comes
 * back to the methods below.
 */
public class ActivityCrewWorkRequestCreate extends BaseActivity implements View.OnClickListener,RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Integer>,
        ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener 
{

    private static boolean creating;

    private TextView createdDateTimeLabel;
    /**
     * Not typed by the user; the Handler at the end of the class refreshes it each second while
     * the screen is resumed.
     */
    private TextView createdDateTime;

    private TextView fullNameLabel;
    private EditText fullName;

    private TextView addressLabel;
    private EditText address;

    private TextView countryLabel;
    /**
     * Tag holds the chosen country id as an Integer. Validation accepts it only when it is a
     * positive Integer.
     */
    private TextView country;

    private TextView phoneLabel;
    /**
     * Tagged with the same country id as country. Its text is "+" plus the dialling code, or empty
     * when the code is 0.
     */
    private TextView phoneNumberCountryCode;
    private EditText phoneNumber;

    private TextView emailLabel;
    private EditText email;

    private TextView assetLabel;
    /**
     * Tag is either an Integer asset id (single pick) or a String of joined ids (multi pick in
     * assetListener). onOptionsItemSelected reads each form separately.
     */
    private TextView asset;

    private TextView priorityLabel;
    /**
     * Tag holds the chosen Parameter id; a missing or non-positive tag fails validation.
     */
    private TextView priority;
    /**
     * Shown only after a contract lookup returns at least one contract, and hidden again on an
     * empty result or an error.
     */
    private LinearLayout llContracts;
    private TextView contract, contract_label;
    /**
     * Replaced by the contract picker and cleared whenever a new asset triggers a contract lookup.
     */
    private AssetContract assetContractSelected;
    private TextView workRequestTypeLabel;
    /**
     * Tag holds the type id. Its text is compared with the literal "Asset Transfer Request" in
     * several places to switch between the transfer flow and the direct create flow.
     */
    private TextView workRequestType;

    private TextView problemDescriptionLabel;
    private EditText problemDescription;

    /**
     * Always 0 here. It is passed as the id to the attachment adapter, the attachment click
     * handler and the PDF path builder.
     */
    private final int workRequestId = 0;
    /**
     * Collects the validated field values, the attachments and the contract id. The whole object
     * is sent to the server or handed to the transfer activity.
     */
    private WorkRequestDetail workRequestDetail;

    private RecyclerView attachments;
    private Button addAttachments;
    private LinearLayoutManager layoutManager;
    private AdapterAttachments adapterAttachments;

    /**
     * Assigned in onCreateOptionsMenu; the type listener retitles it between Create and Next.
     */
    private MenuItem createMenuItem;
    private Timer currentTimer;
    private TimerTask currentTimerTask;

    /**
     * Handles an asset pick from a bottom sheet. For ordinary types only assets[0] is used, and a
     * dialog offers to use it or view its details. For the transfer type every returned asset is
     * kept.
     */
    private AdapterAssets.AssetListener assetListener = assets -> {

        hideBottomSheet();

        // The type text shown at this moment decides the branch, so changing the type after
        // picking assets does not reformat an earlier pick.
        if (!"Asset Transfer Request".equals(workRequestType.getText().toString())) {

            Asset asset = assets[0];
            // A literal "null" string from the data is treated the same as a real null and shown
            // as empty.
            String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
            String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

            final String OPTION_CREATE_WORK_REQUEST = getString(R.string.create_work_request);
            final String OPTION_VIEW_DETAILS = getString(R.string.view_details);

            final String options[] = {OPTION_CREATE_WORK_REQUEST, OPTION_VIEW_DETAILS};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Title and field text use "name [number]". For example "Pump" and "A-12" give "Pump
            // [A-12]". When both are empty the title is empty, and a missing name alone gives "
            // [A-12]".
            builder.setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber))
                    .setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            switch (which) {
                                case 0:
                                    ActivityCrewWorkRequestCreate.this.asset.setTag(asset.getAssetId());
                                    ActivityCrewWorkRequestCreate.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                                    ActivityCrewWorkRequestCreate.this.asset.setError(null);
                                    break;
                                case 1:
                                    // Viewing details opens the asset screen and then finishes
                                    // this activity, so anything typed into the form is discarded.
                                    startAssetDetailsActivity(asset);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .show();
        } else {

            // Builds a parallel id array and a numbered list. For example, two assets
            // "Pump"/"A-12" and "Fan"/"B-3" give the text "[1] Pump [A-12]" and "[2] Fan [B-3]" on
            // separate lines, with the final newline trimmed.
            Integer[] assetIDs = new Integer[assets.length];
            final StringBuilder builder = new StringBuilder();

            for (int i = 0; i < assets.length; i++) {
                assetIDs[i] = assets[i].getAssetId();

                String assetName = assets[i].getAssetName() == null || assets[i].getAssetName().equalsIgnoreCase("null") ? "" : assets[i].getAssetName();
                String assetNumber = assets[i].getAssetNumber() == null || assets[i].getAssetNumber().equalsIgnoreCase("null") ? "" : assets[i].getAssetNumber();

                builder.append(String.format("[%d] ", (i + 1)));
                builder.append(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                builder.append("\n");
            }

            // The tag becomes a String here, which onOptionsItemSelected reads into assetIDs and
            // not into the Integer assetId.
            this.asset.setTag(StringUtils.joinIdsToString(assetIDs));
            this.asset.setText(builder.toString().trim());
            this.asset.setError(null);
        }
    };

    /**
     * Kept as one list instance that the contract dropdown shows. callApiToGetContracts clears and
     * refills it in place.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_work_request_create);

        setToolbar((Toolbar)findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.create_work_request));

        // Must exist before initViews, which binds the attachment adapter to this object's
        // attachment list.
        workRequestDetail = new WorkRequestDetail();

        // Views are looked up first because initViews and setDynamicUi dereference every field
        // that findViews assigns.
        findViews();
        initViews();
        setDynamicUi();

        // Launch extras can skip straight to a first step: opening the camera to attach a photo,
        // or scanning an asset QR code. Only one of them applies, and the camera wins if both are
        // set.
        if (getIntent().getBooleanExtra("extra_open_camera", false)) {
            sendAnalyticsHit("Work Request Create - Camera");
            addNewAttachment(this, false);
        } else if (getIntent().getBooleanExtra("extra_open_qr_code_scanner", false)) {
            sendAnalyticsHit("Work Request Create - Scan QR Code");
            scanAssetCode();
        }
    }

    private void setDynamicUi() {

        // Only index 1 of the preference colour list is used below, for both the text and the hint
        // of every input field.
        final ArrayList<Integer> colors = Preferences.getInstance(this).getEditTextColor(this);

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

        // Gives each input the background drawable chosen by Constants from the current
        // preferences.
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

        // The attachment button's tint and text colour and all label colours come from
        // Preferences, so changes there restyle this screen on the next open.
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

        ((TextView) findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
    }

    private void findViews() {

        createdDateTimeLabel = (TextView) findViewById(R.id.date_time_label);
        createdDateTime = (TextView) findViewById(R.id.date_time);

        fullNameLabel = (TextView) findViewById(R.id.full_name_label);
        fullName = (EditText) findViewById(R.id.full_name);

        addressLabel = (TextView) findViewById(R.id.address_label);
        address = (EditText) findViewById(R.id.address);

        countryLabel = (TextView) findViewById(R.id.country_label);
        country = (TextView) findViewById(R.id.country);

        phoneLabel = (TextView) findViewById(R.id.phone_label);
        phoneNumberCountryCode = (TextView) findViewById(R.id.phone_number_country_code);
        phoneNumber = (EditText) findViewById(R.id.phone_number);

        emailLabel = (TextView) findViewById(R.id.email_label);
        email = (EditText) findViewById(R.id.email);

        assetLabel = (TextView) findViewById(R.id.asset_label);
        asset = (TextView) findViewById(R.id.asset);
        llContracts = findViewById(R.id.llContracts);
        contract_label = findViewById(R.id.contract_label);
        contract = findViewById(R.id.contract);

        priorityLabel = (TextView) findViewById(R.id.priority_label);
        priority = (TextView) findViewById(R.id.priority);

        workRequestTypeLabel = (TextView) findViewById(R.id.work_request_type_label);
        workRequestType = (TextView) findViewById(R.id.work_request_type);

        problemDescriptionLabel = (TextView) findViewById(R.id.problem_description_label);
        problemDescription = (EditText) findViewById(R.id.problem_description);

        attachments = (RecyclerView) findViewById(R.id.recycler_view);
        addAttachments = (Button) findViewById(R.id.add_attachments);
    }

    private void initViews() {

        // These labels are always marked mandatory through StringUtils; they match the fields that
        // onOptionsItemSelected rejects when empty.
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));

        // The asset label follows the configuration flag that validation also checks. When the
        // flag is off, any "*" in the resource string is removed instead.
        if (getConfiguration().isWorkRequestAssetIsMandatory()) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }

        workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));

        // The country and dialling-code views share this activity's click handler and open the
        // same country picker.
        country.setOnClickListener(this);
        phoneNumberCountryCode.setOnClickListener(this);
        asset.setOnClickListener(this);
        workRequestType.setOnClickListener(this);
        priority.setOnClickListener(this);
        addAttachments.setOnClickListener(this);
        // The contract label is set from the dropdown flag and the contract field opens the
        // contract picker on click.
        setContractLabelText(isContractDropDownEnabled());
        contract.setOnClickListener(this);

        // Requester fields start with the logged-in user's details and can be edited before
        // submitting.
        fullName.setText(user.getFullName());
        address.setText(user.getAddress());

        // The tag is first set from the user's country id and then overwritten with the id from
        // the database record just below.
        country.setTag(user.getCountryId());
        Country country = DatabaseManager.getInstance(this).getReadManager().getCountry(user.getCountryId());

        this.country.setTag(country.getCountryId());
        this.country.setText(country.getCountryName());
        this.phoneNumberCountryCode.setTag(country.getCountryId());
        // For example, a country code of 44 shows "+44", and a code of 0 leaves the field empty.
        phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : "+" + country.getCountryCode());
        // A null phone, or the literal string "null", is shown as an empty field.
        phoneNumber.setText((user.getPhone() == null || user.getPhone().equalsIgnoreCase("null")) ? "" : user.getPhone());

        email.setText(user.getEmail());

        // The null checks keep a single layout manager and adapter if initViews runs again, so the
        // list is not re-created.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            attachments.setLayoutManager(layoutManager);
        }

        if (adapterAttachments == null) {
            // The folder name "workrequest-attachment" and workRequestId must match those used in
            // onItemClick and in the PDF branch of onActivityResult.
            adapterAttachments = new AdapterAttachments(this, "workrequest-attachment", workRequestId);
            adapterAttachments.setRecyclerViewListener(this);
            attachments.setAdapter(adapterAttachments);
        }

        // The adapter shows the detail's own attachment list, so later addNewAttachment calls that
        // add to the detail show up after a notify.
        adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
        adapterAttachments.notifyDataSetChanged();
    }
    /**
     * The label text does not depend on isMandatory; any "*" in the resource string is always
     * stripped.
     */
    private void setContractLabelText(boolean isMandatory) {
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }
    /**
     * Called by the type listener with true only for the transfer type. Picking another type
     * therefore shows the label without "*", even when the configuration makes the asset mandatory
     * at validation time.
     */
    private void setAssetLabelText(boolean isMandatory) {
        if (isMandatory) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }
    }
    @Override
    public void onItemClick(int position, View itemView, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        // Delegates to the inherited attachment handler, with the same folder name and id the
        // adapter was built with.
        handleAttachmentItemClick(workRequestDetail, itemView, attachment, "workrequest-attachment", workRequestId, adapterAttachments, null, null);
    }
    /**
     * Second step after the work request is created. It runs even when no contract was picked, in
     * which case contractId is 0. Success and error both close the screen; an error is only
     * logged.
     */
    private void callApiToSaveWRContract(int wrId, int contractId) {
        Aladdin.getInstance().getApiController().getWorkRequestController().saveWorkRequestContract(this, wrId, contractId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.e("SaveWR", result + "");
                hideProgressDialog();
                finish();
            }

            @Override
            public void onError(String message) {
                Log.e("SaveWR", message + "");
                hideProgressDialog();
                finish();
            }
        });
    }
    @Override
    public void onSuccess(Integer workRequestId) {
      // The server returns the new work request id, and that id is chained straight into the
      // contract save. The progress dialog stays up until that call finishes.
      callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
    }

    @Override
    public void onError(String message) {
        // On a create failure the screen stays open with the form intact, and the message appears
        // in a snackbar anchored on the name field.
        hideProgressDialog();
        AppUtils.showSnackBarMessage(ActivityCrewWorkRequestCreate.this, fullName, message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.asset:
                // The asset list result comes back through onActivityResult under
                // REQUEST_CODE_ASSET_LIST.
                startActivityForResult(new Intent(this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                break;
            case R.id.contract:
                // Shows whatever the last contract lookup loaded. Before any asset is picked the
                // list is empty and the contract row is not made visible by this class.
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;
            case R.id.country:
            case R.id.phone_number_country_code:
                showCountryList(countryRecyclerViewListener);
                break;

            case R.id.priority:
                showWorkRequestPriorityList(workPriorityRecyclerViewListener);
                break;

            case R.id.work_request_type:
                showWorkRequestTypeList(workTypeRecyclerViewListener);
                break;

            case R.id.add_attachments:
                addNewAttachment(this, true);
                break;
        }
    }

    /**
     * Tells the scanner which extra key to return its result under. onActivityResult reads
     * "extra_qr_scan_key" first and then the value stored under that key.
     */
    private void scanAssetCode() {
        Intent intent = new Intent(this, ActivityQRCode2.class);

        HashMap<String, Object> data = new HashMap<>();
        data.put("extra_qr_scan_key", "extra_asset_number");

        AppUtils.parseIntentExtras(intent, data);

        startActivityForResult(intent, Constants.QR_SCAN_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The base permission handling runs first, then the inherited attachment handler resumes
        // any camera or picker request waiting on the grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {

        // Compressing serves as the check that the picked image is still readable. A null result
        // means the file was removed or is corrupt, and nothing is attached.
        final Uri PATH = getCompressedImageUri(uri);

        if (PATH != null) {
            addNewAttachment(uri, workRequestDetail, adapterAttachments);
        } else {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList) {

        // Images are processed in order, and the loop returns at the first unreadable one. Earlier
        // images in the list stay attached, and later ones are not processed.
        for(Uri uri : uriList) {

            final Uri PATH = getCompressedImageUri(uri);

            if (PATH != null) {
                addNewAttachment(uri, workRequestDetail, adapterAttachments);
            } else {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are routed in this order: QR scan, transfer activity (checked whatever the
        // result code), PDF pick with request code 1254, asset list, and everything else goes to
        // the base class.
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {

            // Two-step lookup. For example, when the key extra holds "extra_asset_number", the
            // scanned asset code is the value stored under "extra_asset_number". Missing extras
            // become empty strings.
            String reference = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String referenceCode = data.getStringExtra(reference) == null ? "" : data.getStringExtra(reference);

            switch (reference) {

                case "extra_asset_number":

                    // The progress dialog stays up until the verification callback hides it on
                    // success or on error.
                    showProgressDialog(getString(R.string.verify_asset_details), false);

                    Aladdin.getInstance().getApiController().getAssetController().getAssetVerificationDetails(this, referenceCode, user.getCompanyId(), null,
                            new APIController.OnServerResponseListener<String>() {
                                @Override
                                public void onSuccess(String assetJson) {

                                    hideProgressDialog();
                                    // An empty response shows a toast. A parsed asset that has no
                                    // asset number shows a snackbar; both report the asset as not
                                    // found.
                                    if (!Validator.isNullEmpty(assetJson)) {
                                        Asset asset = new Gson().fromJson(assetJson, Asset.class);
                                        if (asset != null && !Validator.isNullEmpty(asset.getAssetNumber())) {

                                            String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                                            String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

                                            final String OPTION_CREATE_WORK_REQUEST = getString(R.string.create_work_request);
                                            final String OPTION_VIEW_DETAILS = getString(R.string.view_details);

                                            final String options[] = {OPTION_CREATE_WORK_REQUEST, OPTION_VIEW_DETAILS};

                                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCrewWorkRequestCreate.this);
                                            builder.setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber))
                                                    .setItems(options, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            switch (which) {
                                                                case 0:

                                                                   // Choosing the asset stores its Integer id in the
                                                                   // tag, the same form the asset-list branch uses.
                                                                   ActivityCrewWorkRequestCreate.this.asset.setTag(asset.getAssetId());
                                                                   ActivityCrewWorkRequestCreate.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                                                                    // The asset's location path fills the address field
                                                                    // only when the asset-contract configuration flag is
                                                                    // set.
                                                                    if (getConfiguration().isShow_Asset_Contract() && getConfiguration().isShow_Asset_Contract()) {
                                                                        setCustomerAddress(asset);
                                                                    }
                                                                   // Loading contracts also clears any contract picked
                                                                   // for a previous asset.
                                                                   if (isContractDropDownEnabled()) {
                                                                       callApiToGetContracts(asset);
                                                                   }

                                                                    break;
                                                                case 1:

                                                                    // Viewing details passes the asset's id, name and
                                                                    // number to the details screen and then finishes
                                                                    // this form.
                                                                    HashMap<String, Object> data = new HashMap<>();
                                                                    data.put("extra_asset_id", asset.getAssetId());
                                                                    data.put("extra_asset_name", asset.getAssetName());
                                                                    data.put("extra_asset_number", asset.getAssetNumber());

                                                                    startMyActivity(ActivityManagerAssetDetails.class, data);
                                                                    finish();
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            AppUtils.showSnackBarMessage(ActivityCrewWorkRequestCreate.this, fullName, getString(R.string.asset_not_found));
                                        }
                                    } else {
                                        AppUtils.showToast(ActivityCrewWorkRequestCreate.this, getString(R.string.asset_not_found));
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {

                                    hideProgressDialog();
                                    AppUtils.showToast(ActivityCrewWorkRequestCreate.this, errorMessage);
                                }
                            });

                    break;

                default:
                    break;
            }

        } else  if(requestCode == Constants.WORK_REQUEST_REQUEST_CODE) {

            // The progress dialog was shown before the transfer activity was started, so it is
            // hidden here whatever the result. Only an OK result closes this form, so a cancelled
            // transfer leaves the form open for editing.
            hideProgressDialog();
            if (resultCode == RESULT_OK) {
                finish();
            }

        }  else if (RESULT_OK == resultCode && requestCode == 1254) {

            // The picked document's content Uri is turned into a local path by FileUtils, under
            // the same attachment folder and id, with a timestamped ".pdf" name. The file Uri is
            // then attached.
            Uri uri = data.getData();
            File file = new File(FileUtils.getPathUriPdf(this, uri, "workrequest-attachment", workRequestId, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf"));
            addNewAttachment(Uri.fromFile(file), workRequestDetail, adapterAttachments);

        }else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            if (data != null) {
                if (data.getExtras().containsKey("KEY_ASSET")) {
                    // The asset list returns the chosen asset as JSON under "KEY_ASSET", which
                    // Gson parses back into an Asset.
                    String assetJsonString = data.getExtras().getString("KEY_ASSET");
                    Asset assetSelected = new Gson().fromJson(assetJsonString, Asset.class);
                    String assetName = assetSelected.getAssetName() == null || assetSelected.getAssetName().equalsIgnoreCase("null") ? "" : assetSelected.getAssetName();
                    String assetNumber = (assetSelected.getAssetNumber() == null || assetSelected.getAssetNumber().equalsIgnoreCase("null")) ? "" : assetSelected.getAssetNumber();
                    // Stores a single Integer id, which replaces any String multi-asset tag from
                    // an earlier pick.
                    asset.setTag(assetSelected.getAssetId());
                    asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                    asset.setError(null);
                    if (getConfiguration().isShow_Asset_Contract()) {
                        setCustomerAddress(assetSelected);
                    }
                    if (isContractDropDownEnabled()) {
                        callApiToGetContracts(assetSelected);
                    }
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void callApiToGetContracts(Asset asset) {
        // The previous contract choice is reset before the lookup so a contract from another asset
        // cannot be submitted. The contract id goes back to 0 and the field is cleared.
        workRequestDetail.setContractId(0);
        assetContractSelected = null;
        contract.setText(null);
        getAssetContracts(asset.getAssetId(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
            @Override
            public void onSuccess(HashMap<String, List<AssetContract>> assetContractHashMap) {
                // Only the "AllContracts" entry is used. A non-empty map without that key makes
                // requireNonNull throw. An empty map or an empty list hides the contract row and
                // leaves the old list contents in place.
                if (assetContractHashMap.size() > 0 && Objects.requireNonNull(assetContractHashMap.get("AllContracts")).size() > 0) {
                    assetContractList.clear();
                    assetContractList.addAll(Objects.requireNonNull(assetContractHashMap.get("AllContracts")));
                    llContracts.setVisibility(View.VISIBLE);
                } else {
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
     * Builds an address from the first simple-details record of the asset, as the four location
     * level names joined by " > ", with null levels turned into empty strings.
     */
    private void setCustomerAddress(Asset asset) {

        Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(),
                Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> assets) {

                        if (assets != null && assets.size() > 0) {
                            AssetSimpleDetails assetSimpleDetails = assets.get(0);

                            String address = assetSimpleDetails.getLocationLevel1Name() == null ? "" : assetSimpleDetails.getLocationLevel1Name();
                            address += " > ";
                            address += assetSimpleDetails.getLocationLevel2Name() == null ? "" : assetSimpleDetails.getLocationLevel2Name();
                            address += " > ";
                            address += assetSimpleDetails.getLocationLevel3Name() == null ? "" : assetSimpleDetails.getLocationLevel3Name();
                            address += " > ";
                            address += assetSimpleDetails.getLocationLevel4Name() == null ? "" : assetSimpleDetails.getLocationLevel4Name();

                            // Strip trailing separators left by empty location levels
                            while (address.trim().endsWith(">")) {
                                // For example, "Site", "Bldg", null, null first gives "Site > Bldg
                                // >  > ". Two passes strip the trailing separators, leaving "Site
                                // > Bldg " with a trailing space. Empty middle levels are not
                                // removed, so "Site", null, "Room" gives "Site >  > Room".
                                address = address.trim().substring(0, address.trim().lastIndexOf(">"));
                            }

                            // Sets both the detail and the visible field. On create,
                            // onOptionsItemSelected copies the field text into the detail again,
                            // so a user edit wins.
                            workRequestDetail.setAddress(address);
                            ActivityCrewWorkRequestCreate.this.address.setText(address);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A lookup error clears only the detail's address; the text already in the
                        // address field is kept.
                        workRequestDetail.setAddress("");
                    }
                });
    }

    /**
     * Sets the same country id on the country field and the dialling-code field, so the two never
     * point at different countries.
     */
    private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener = new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
        @Override
        public void onItemClick(int position, View itemView, AdapterCountry.ViewHolder holder, Country country) {

            hideBottomSheet();

            ActivityCrewWorkRequestCreate.this.country.setTag(country.getCountryId());
            ActivityCrewWorkRequestCreate.this.country.setText(country.getCountryName());

            phoneNumberCountryCode.setTag(country.getCountryId());
            phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : "+" + country.getCountryCode());
        }
    };

    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener =
            new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View itemView, AdapterWorkRequestType.ViewHolder holder, WorkRequestType workRequestType) {

            hideBottomSheet();

            // This compares the previous type, because the new type text is written only below.
            // Leaving the transfer type clears the asset, whose tag may be a String of several
            // ids.
            if ("Asset Transfer Request".equals(ActivityCrewWorkRequestCreate.this.workRequestType.getText().toString()) && !"Asset Transfer Request".equals(workRequestType.getWorkRequestType())) {
                ActivityCrewWorkRequestCreate.this.asset.setTag(null);
                ActivityCrewWorkRequestCreate.this.asset.setText(null);
            }

            ActivityCrewWorkRequestCreate.this.workRequestType.setTag(workRequestType.getWorkRequestTypeId());
            ActivityCrewWorkRequestCreate.this.workRequestType.setText(workRequestType.getWorkRequestType());
            ActivityCrewWorkRequestCreate.this.workRequestType.setError(null);

            // Appends the type's default problem text to what is already typed. For example,
            // "Leak" plus "Check valve" gives "Leak Check valve". An empty field gives a leading
            // space, and choosing types repeatedly keeps appending.
            problemDescription.setText(String.format("%s %s", problemDescription.getText().toString().trim(), workRequestType.getWorkRequestTypeProblemDescription()));
            setAssetLabelText("Asset Transfer Request".equals(workRequestType.getWorkRequestType()));

            // The transfer type retitles the menu item to Next because submitting continues in the
            // transfer activity; other types show Create.
            if ("Asset Transfer Request".equals(workRequestType.getWorkRequestType())) {

                asset.setError(null);
                createMenuItem.setTitle(getString(R.string.next));
            } else {
                createMenuItem.setTitle(getString(R.string.create));
            }
        }
    };

    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View itemView, AdapterParameter.ViewHolder holder, Parameter parameter) {

            hideBottomSheet();

            // The tag keeps the Parameter id that validation requires to be positive.
            ActivityCrewWorkRequestCreate.this.priority.setTag(parameter.getId());
            ActivityCrewWorkRequestCreate.this.priority.setText(parameter.getName());
        }
    };
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {

        @Override
        public void onItemClick(int position, View itemView, AdapterContract.ViewHolder holder, AssetContract assetContract) {
            hideBottomSheet();
            // The contract id set here is what onSuccess later passes to callApiToSaveWRContract.
            assetContractSelected = assetContract;
            workRequestDetail.setContractId(assetContract.getContractId());
            contract.setText(assetContract.getTitle());
        }
    };
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_work_request_create, menu);
        // Kept so the type listener can retitle the action between Create and Next.
        createMenuItem = menu.findItem(R.id.action_create);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_create) {

            // Validation is a chain of nested checks in form order. The first failing field gets
            // an error and nothing is sent. Each field that passes is copied into
            // workRequestDetail right away, so a failed attempt leaves earlier values set until
            // the next attempt overwrites them.
            if (fullName.getText().toString().isEmpty()) {
                fullName.setError(getString(R.string.enter_name));
            } else {
                workRequestDetail.setFullName(fullName.getText().toString());
                if (address.getText().toString().isEmpty()) {
                    address.setError(getString(R.string.enter_address));
                } else {
                    workRequestDetail.setAddress(address.getText().toString());
                    // A missing tag, a non-Integer tag or a non-positive tag all give -1, which is
                    // rejected.
                    int countryId = (country.getTag() == null || !(country.getTag() instanceof Integer) || (int) country.getTag() <= 0 ? -1 : (int) country.getTag());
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

                                // Without a picked type the tag is null, which gives -1 and a type
                                // error.
                                int workTypeId = (workRequestType.getTag() == null || !(workRequestType.getTag() instanceof Integer) ? -1 : (int) workRequestType.getTag());

                                if (workTypeId > 0) {

                                    workRequestDetail.setWorkTypeId(workTypeId);
                                    workRequestDetail.setWorkRequestType(workRequestType.getText().toString());

                                    // The asset tag is read both ways: an Integer becomes assetId
                                    // and a String becomes assetIDs. At most one of the two holds
                                    // a value.
                                    int  assetId = (asset.getTag() == null || !(asset.getTag() instanceof Integer) ? -1 : (int) asset.getTag());
                                    String assetIDs = asset.getTag() == null || !(asset.getTag() instanceof String) ? null : (String) asset.getTag();

                                    if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {

                                        // The transfer flow accepts only an Integer tag here. It
                                        // rewrites assetIDs to that single id for the transfer
                                        // intent.
                                        if (assetId > 0) {
                                            assetIDs = String.valueOf(assetId);
                                            workRequestDetail.setAssetId(assetId);
                                        } else {
                                            asset.setError(getString(R.string.select_asset));
                                            return super.onOptionsItemSelected(item);
                                        }
                                    } else {

                                        // For other types the asset is optional unless the
                                        // configuration makes it mandatory. Without a pick, the
                                        // detail's asset id is not set by this method.
                                        if (assetId > 0) {
                                            workRequestDetail.setAssetId(assetId);
                                        } else if (getConfiguration().isWorkRequestAssetIsMandatory()) {
                                            asset.setError(getString(R.string.select_asset));
                                            return super.onOptionsItemSelected(item);
                                        }
                                    }

                                    // Same rule as the country check: the priority tag must be a
                                    // positive Integer.
                                    int priorityId = (priority.getTag() == null || !(priority.getTag() instanceof Integer) || (int) priority.getTag() <= 0 ? -1 : (int) priority.getTag());
                                    if (priorityId < 0) {
                                        priority.setError(getString(R.string.select_priority));
                                    } else {
                                        workRequestDetail.setPriorityId(priorityId);

                                        // The description must not be blank after trimming, but it
                                        // is stored untrimmed.
                                        if (!TextUtils.isEmpty(problemDescription.getText().toString().trim())) {
                                            workRequestDetail.setProblemDescription(problemDescription.getText().toString());

                                            // The dialog is hidden in onError, in the
                                            // contract-save callbacks, or in the
                                            // WORK_REQUEST_REQUEST_CODE result branch.
                                            showProgressDialog(getString(R.string.creating_work_request), false);

                                            if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {

                                                // The transfer activity receives the filled detail
                                                // and the asset id string, and its result comes back
                                                // under WORK_REQUEST_REQUEST_CODE.
                                                Intent intent = ActivityAssetTransferRequest.getCreateActivityIntent(this, workRequestDetail, assetIDs);
                                                startActivityForResult(intent, Constants.WORK_REQUEST_REQUEST_CODE);
                                            } else {
                                                // This activity is the response listener, so the new
                                                // id arrives in onSuccess and failures arrive in
                                                // onError.
                                                Aladdin.getInstance().getApiController().getWorkRequestController().postCreateWorkRequest(ActivityCrewWorkRequestCreate.this, user, workRequestDetail, this);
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
        // Every path, including failed validation, ends in the base handler, which also handles
        // items other than create.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Timer runs the task right away and then every 1000 ms on its own background thread. The
     * task only posts a message to the Handler, which updates the view.
     */
    private void startTimer() {
        currentTimer = new Timer();
        currentTimerTask = new CurrentTimerTask();
        currentTimer.schedule(currentTimerTask, 0, 1000);
    }

    /**
     * Cancels both the timer and the task. A cancelled Timer cannot be rescheduled, so startTimer
     * builds new ones on each resume.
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
        // Paired with stopTimer in onPause, so the clock ticks only while the screen is in the
        // foreground.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }
    /**
     * Created while the activity is being constructed, so its messages are handled on that
     * thread's Looper. The message content is ignored; each message just writes the current time
     * using Constants.CREATED_DATE_FORMAT.
     */
    private final Handler currentTimerUpdate = new Handler() {
        @Override
        public void handleMessage(Message message) {

            super.handleMessage(message);
            // Guards against a tick arriving before findViews has assigned the view.
            if (createdDateTime != null) {
                createdDateTime.setText(Constants.CREATED_DATE_FORMAT.format(Calendar.getInstance().getTime()));
            }
        }

    };

    /**
     * Runs on the Timer thread, where views must not be touched, so it only sends an empty message
     * to the Handler.
     */
    private class CurrentTimerTask extends TimerTask {
        @Override
        public void run() {
            currentTimerUpdate.sendEmptyMessage(0);
        }
    };
}
