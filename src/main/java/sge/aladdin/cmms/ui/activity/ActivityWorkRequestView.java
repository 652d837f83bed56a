/*
 * Shows a read-only detail screen for one work request. onCreate takes the request id and number
 * from the launching intent and fills the form at once from the local database. It then asks the
 * API controller for fresh details while a progress dialog is shown. On success the activity
 * re-reads the database record and redraws; on error it shows a snackbar. updateUI is the single
 * place that copies the stored record into the views, and it resolves country, status, work type
 * and priority through further database lookups. Opening the screen also marks the matching
 * notification as read.
 */
package sge.aladdin.cmms.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * The activity is its own listener for taps on attachments and for the Boolean result of the
 * detail request.
 */
public class ActivityWorkRequestView extends BaseActivity implements RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean> {

    /**
     * Set from the intent and defaults to -1 when the extra is absent. It keys the database
     * lookup, the server request, the attachment adapter and the notification update.
     */
    private int workRequestId;
    private String workRequestNumber;
    /**
     * Stays null until the database returns a record, and updateUI leaves every view untouched
     * while it is null.
     */
    private WorkRequestDetail workRequestDetail;

    private TextView createdDateTimeLabel;
    private TextView createdDateTime;

    private TextView fullNameLabel;
    private TextView fullName;

    private TextView addressLabel;
    private TextView address;

    private TextView countryLabel;
    private TextView country;

    private TextView phoneLabel;
    private TextView phoneNumberCountryCode;
    private TextView phoneNumber;

    private TextView emailLabel;
    private TextView email;

    private TextView workStatus;

    private TextView cancelReasonLabel;
    private TextView cancelReason;

    private TextView assetLabel;
    private TextView asset;

    private TextView priorityLabel;
    private TextView priority;

    private TextView workRequestTypeLabel;
    private TextView workRequestType;

    private TextView problemDescriptionLabel;
    private TextView problemDescription;

    private RecyclerView attachments;

    /**
     * The adapter and layout manager are created on the first updateUI call that has a record, so
     * later refreshes reuse them and only swap the data.
     */
    private AdapterAttachments adapterAttachments;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_request_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);
        workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
        workRequestNumber = getIntent().getStringExtra("extra_work_order_number");
        // Falls back to the generic details title when the launching intent carries no number.
        setToolbarTitle(workRequestNumber == null ? getString(R.string.work_request_details) : workRequestNumber);
        findViews();
        initViews();
        // The cached copy is drawn before the server request starts, so the form is not blank
        // while the request runs. onSuccess later re-reads the same record and replaces these
        // values.
        getWorkRequestDetailsFromDB();
        loadWorkRequestDetails();
        DatabaseManager databaseManager = DatabaseManager.getInstance(ActivityWorkRequestView.this);
        databaseManager.getWriteManager().markNotificationAsRead(workRequestId, workRequestNumber, null);
        sendAnalyticsHit("Work Request View");
    }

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
        workStatus = findViewById(R.id.work_status);
        cancelReasonLabel = findViewById(R.id.cancel_reason_label);
        cancelReason = findViewById(R.id.cancel_reason);
        assetLabel = findViewById(R.id.asset_label);
        asset = findViewById(R.id.asset);
        priorityLabel = findViewById(R.id.priority_label);
        priority = findViewById(R.id.priority);
        workRequestTypeLabel = findViewById(R.id.work_request_type_label);
        workRequestType = findViewById(R.id.work_request_type);
        problemDescriptionLabel = findViewById(R.id.problem_description_label);
        problemDescription = findViewById(R.id.problem_description);
        attachments = findViewById(R.id.recycler_view);
    }

    private void initViews() {
        // Every label except the asset label is always shown with the mandatory marking from
        // StringUtils, because this screen only displays values.
        createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
        fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
        addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
        countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
        phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
        emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
        // The asset label gets the mandatory marking only when the configuration requires an
        // asset. Otherwise any asterisk in the resource string is stripped.
        if (getConfiguration().isWorkRequestAssetIsMandatory()) {
            assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
        } else {
            assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
        }
        priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));
    }

    private void loadWorkRequestDetails() {
        showProgressDialog(getString(R.string.loading_work_request_details), false);
        Aladdin app = Aladdin.getInstance();
        // Passing this activity as the listener routes the outcome to onSuccess or onError below.
        app.getApiController().getWorkRequestController().getWorkRequestDetails(this, workRequestId, ActivityWorkRequestView.this);
    }

    private void getWorkRequestDetailsFromDB() {
        DatabaseManager databaseManager = DatabaseManager.getInstance(ActivityWorkRequestView.this);
        workRequestDetail = databaseManager.getReadManager().getWorkRequestDetails(workRequestId);
        updateUI();
    }

    private void updateUI() {
        // With no cached record, for example on a first open before any sync, the fields stay
        // empty until a later call finds data.
        if (workRequestDetail != null) {
            // Values stored as null or as the text "null" are shown as empty.
            String fullName = workRequestDetail.getFullName() == null || workRequestDetail.getFullName().equalsIgnoreCase("null") ? "" : workRequestDetail.getFullName();
            this.fullName.setText(fullName);
            address.setText(workRequestDetail.getAddress() == null || workRequestDetail.getAddress().equalsIgnoreCase("null") ? "" : workRequestDetail.getAddress());
            DatabaseManager databaseManager = DatabaseManager.getInstance(ActivityWorkRequestView.this);
            Country country = databaseManager.getReadManager().getCountry(workRequestDetail.getCountryId());
            // The tag keeps the country id next to the shown name, and the code view below gets
            // the same tag.
            this.country.setTag(country.getCountryId());
            this.country.setText(country.getCountryName());

            phoneNumberCountryCode.setTag(country.getCountryId());
            // A code of 0 is treated as unknown and shows nothing. A code of 44 shows as "+44".
            phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : "+" + country.getCountryCode());
            phoneNumber.setText(workRequestDetail.getPhoneNumber() == null || workRequestDetail.getPhoneNumber().equalsIgnoreCase("null") ? "" : workRequestDetail.getPhoneNumber());
            email.setText(workRequestDetail.getEmail() == null || workRequestDetail.getEmail().equalsIgnoreCase("null") ? "" : workRequestDetail.getEmail());
            createdDateTime.setText(workRequestDetail.getCreatedDateString() == null || workRequestDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workRequestDetail.getCreatedDateString());
            workStatus.setTag(workRequestDetail.getWorkStatusId());
            // The status id is turned into a display name through the "WORK_REQUEST_STATUS"
            // parameter group, and the id is kept as the tag.
            workStatus.setText(DatabaseManager.getInstance(ActivityWorkRequestView.this).getReadManager().getParameter("WORK_REQUEST_STATUS", workRequestDetail.getWorkStatusId()).getName());
            cancelReason.setText(workRequestDetail.getCancelReason() == null || workRequestDetail.getCancelReason().equalsIgnoreCase("null") ? "" : workRequestDetail.getCancelReason());
            // The cancel reason is shown if either the status id or the status value counts as
            // cancelled, and it is hidden otherwise, so a refresh that changes status also toggles
            // it.
            if (isWorkRequestCancelled(workRequestDetail.getWorkStatusId()) || isWorkRequestCancelled(workRequestDetail.getWorkStatus())) {
                cancelReasonLabel.setVisibility(View.VISIBLE);
                cancelReason.setVisibility(View.VISIBLE);
            } else {
                cancelReasonLabel.setVisibility(View.GONE);
                cancelReason.setVisibility(View.GONE);
            }
            String assetName = workRequestDetail.getAssetName() == null || workRequestDetail.getAssetName().equalsIgnoreCase("null") ? "" : workRequestDetail.getAssetName();
            String assetNumber = workRequestDetail.getAssetNumber() == null || workRequestDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workRequestDetail.getAssetNumber();
            asset.setTag(workRequestDetail.getAssetId());
            // Both parts are cleaned first. Name "Pump" with number "P-7" gives "Pump [P-7]", name
            // "Pump" with no number gives "Pump []", and both empty gives an empty string.
            asset.setText((assetName.isEmpty() && assetNumber.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNumber));
            workRequestType.setTag(workRequestDetail.getWorkTypeId());
            // The work type id becomes its display text through a type lookup, and the priority
            // below goes through the "WORK_REQUEST_PRIORITY" parameter group.
            workRequestType.setText(DatabaseManager.getInstance(ActivityWorkRequestView.this).getReadManager().getWorkRequestType(workRequestDetail.getWorkTypeId()).getWorkRequestType());
            priority.setTag(workRequestDetail.getPriorityId());
            priority.setText(DatabaseManager.getInstance(ActivityWorkRequestView.this).getReadManager().getParameter("WORK_REQUEST_PRIORITY", workRequestDetail.getPriorityId()).getName());
            problemDescription.setText(workRequestDetail.getProblemDescription() == null || workRequestDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workRequestDetail.getProblemDescription());

            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(this);
                // The attachments scroll sideways in a single row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                attachments.setLayoutManager(layoutManager);
            }
            if (adapterAttachments == null) {
                // The adapter is bound to the "workrequest-attachment" category and this request
                // id, the same values passed when an attachment is tapped.
                adapterAttachments = new AdapterAttachments(this, "workrequest-attachment", workRequestId);
                adapterAttachments.setRecyclerViewListener(this);
                attachments.setAdapter(adapterAttachments);
            }
            // The list is replaced on each refresh and the whole adapter is redrawn, so stale
            // attachments do not remain after a server update.
            adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
            adapterAttachments.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, View clickedView, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        // Attachment handling goes to the shared base-class routine with the same category and id
        // the adapter uses, plus two new empty lists.
        super.handleAttachmentItemClick(workRequestDetail, clickedView, attachment, "workrequest-attachment", workRequestId, adapterAttachments, new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        hideProgressDialog();
        // After the server call succeeds, the database is read again and updateUI redraws into the
        // existing views and adapter.
        getWorkRequestDetailsFromDB();
    }

    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        // The full-name text view is used as the anchor view for the error snackbar, and the
        // cached values already shown stay in place.
        AppUtils.showSnackBarMessage(this, fullName, errorMessage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An empty menu resource is inflated, so the toolbar shows no actions of its own.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All item handling, including the up arrow enabled in onCreate, is left to the base
        // class.
        return super.onOptionsItemSelected(item);
    }
}
