/*
 * Shows one reconciliation record from the local database, lets the user pick a new status and
 * count assets one tap at a time, and sends those changes to the server. onResume resets the tap
 * counter and update flag and asks the server for fresh details. The shared onSuccess then reloads
 * the record from the database and refreshes the screen and menu, or closes the screen once an
 * update has gone through. Two copies of the record are kept: the original decides whether editing
 * is allowed, and the working copy takes the status choice and tap counts. tapToCountResult
 * carries the number of taps from tapToCount into updateReconciliation.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterReconciliationStatus;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;

public class ActivityCrewReconciliationDetails extends BaseActivity implements View.OnClickListener, APIController.OnServerResponseListener<Boolean> {

    /**
     * Banner shown when the saved status does not allow editing; its text names that status.
     */
    private TextView alert;
    private String reconciliationNumber;
    /**
     * tapToCountResult counts taps since the last onResume; updateReconciliation uses it up and
     * brings it back to zero.
     */
    private int reconciliationId, tapToCountResult;
    private TextView reconciliationNumberView, reconciliationDateTime, assignedTo, status, assets, totalAssetCount, reconciledAssetCount, discrepancy;

    private Button tapToCount;
    /**
     * Both copies come from the same database query by reconciliation number; updateUI and the
     * menu test editability on the original, while edits go to the working copy.
     */
    private ReconciliationDetails reconciliationDetails, reconciliationDetailsOriginal;
    /**
     * Set by the update callbacks so that onSuccess, on the fetch that follows, knows whether to
     * close the screen.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_reconciliation_details);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);

        // -1 when the extra is missing; the value is passed to the server as it is.
        reconciliationId = getIntent().getIntExtra("extra_reconciliation_id", -1);
        reconciliationNumber = getIntent().getStringExtra("extra_reconciliation_number");
        setToolbarTitle(reconciliationNumber == null ? getString(R.string.reconciliation_details) : reconciliationNumber);

        findViews();
        initViews();
        // Fills the screen from local data first; onResume then asks the server for fresh details.
        loadReconciliationDetails();
    }

    private void findViews() {
        alert = findViewById(R.id.alert);
        this.reconciliationNumberView = findViewById(R.id.reconciliation_number);
        this.reconciliationDateTime = findViewById(R.id.reconciliation_date_time);
        this.assignedTo = findViewById(R.id.assigned_to);
        this.status = findViewById(R.id.status);
        this.assets = findViewById(R.id.assets);
        this.totalAssetCount = findViewById(R.id.total_asset_count);
        this.reconciledAssetCount = findViewById(R.id.reconciled_asset_count);
        this.discrepancy = findViewById(R.id.discrepancy);
        this.tapToCount = findViewById(R.id.action_button);
    }

    private void initViews() {
        this.status.setOnClickListener(this);
        this.assets.setOnClickListener(this);
        tapToCount.setOnClickListener(this);
    }

    /**
     * Does nothing until details are loaded. Status and counts come from the working copy, so a
     * status picked but not yet saved shows here, while the alert still reflects the saved status.
     */
    private void updateUI() {
        if (this.reconciliationDetails != null) {

            if (isReconciliationEditable(reconciliationDetailsOriginal.getStatusId())) {
                alert.setVisibility(View.GONE);
            } else {
                alert.setVisibility(View.VISIBLE);
            }
            // The alert text is set even while hidden; the original status id is formatted with
            // Locale.US so the lookup key always uses ASCII digits.
            alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " +
                    DatabaseManager.getInstance(ActivityCrewReconciliationDetails.this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetailsOriginal.getStatusId())).getName());

            ReconciliationStatus reconciliationStatus = DatabaseManager.getInstance(ActivityCrewReconciliationDetails.this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", this.reconciliationDetails.getStatusId()));
            ReconciliationUser reconciliationUser = DatabaseManager.getInstance(ActivityCrewReconciliationDetails.this).getReadManager().getReconciliationUser(String.format(Locale.US, "%d", this.reconciliationDetails.getAssignedTo()));
            this.reconciliationNumberView.setText(this.reconciliationDetails.getReconciliationNumber());
            this.reconciliationDateTime.setText(this.reconciliationDetails.getReconciliationDateString());
            this.assignedTo.setText(reconciliationUser.getName());
            this.status.setText(reconciliationStatus.getName());
            this.totalAssetCount.setText(String.format(Locale.US, "%d", this.reconciliationDetails.getAssetCount()));
            this.reconciledAssetCount.setText(String.format(Locale.US, "%d", this.reconciliationDetails.getReconciledAssetCount()));
            this.discrepancy.setText(String.format(Locale.US, "%d", this.reconciliationDetails.getDiscrepancy()));
        }
    }

    /**
     * Passes this activity as the listener, so the reply arrives in onSuccess or onError below;
     * the progress dialog stays up until then.
     */
    private void fetchReconciliationDetails() {
        showProgressDialog(getString(R.string.loading_reconsilitiation_details), false);
        Aladdin.getInstance().getApiController().getReconciliationController().getReconciliationDetails(this, user.getCompanyId(), reconciliationId, this);
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the update action follows the
     * freshly loaded original status.
     */
    private void loadReconciliationDetails() {
        reconciliationDetailsOriginal = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        reconciliationDetails = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        updateUI();
        invalidateOptionsMenu();
    }


    /**
     * Receives only fetch replies, because updateReconciliation uses its own listener; the Boolean
     * result is not read.
     */
    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();

        if (isUpdated) {
            finish();
        } else {
            loadReconciliationDetails();
        }
    }

    /**
     * A failed fetch leaves the current values on screen and only shows the message.
     */
    @Override
    public void onError(String message) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(ActivityCrewReconciliationDetails.this, reconciliationNumberView, message);
    }


    /**
     * Offers every status except the first one named "Closed" (any case); the choice changes only
     * the working copy until the update action is used.
     */
    private void showStatusList() {
        if (this.reconciliationDetails != null) {
            List<ReconciliationStatus> statusList = this.reconciliationDetails.getStatusList();

            //Loop for removing only Closed status
            for (ReconciliationStatus status : statusList) {
                if (status.getName().equalsIgnoreCase("Closed")) {
                    statusList.remove(status);
                    // Leaving the for-each loop right after remove avoids iterating further over
                    // the list it just changed.
                    break;
                }
            }

            AdapterReconciliationStatus adapterReconciliationStatus = new AdapterReconciliationStatus(ActivityCrewReconciliationDetails.this, statusList, new RecyclerViewListener<AdapterReconciliationStatus.ViewHolder, ReconciliationStatus>() {

                @Override
                public void onItemClick(int pos, View view, AdapterReconciliationStatus.ViewHolder holder, ReconciliationStatus item) {
                    hideBottomSheet();
                    // The status id is stored as a string on the item and parsed to int here; this
                    // throws NumberFormatException if it is not numeric.
                    ActivityCrewReconciliationDetails.this.reconciliationDetails.setStatusId(Integer.parseInt(item.getId()));
                    ReconciliationStatus reconciliationStatus = DatabaseManager.getInstance(ActivityCrewReconciliationDetails.this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", ActivityCrewReconciliationDetails.this.reconciliationDetails.getStatusId()));
                    ActivityCrewReconciliationDetails.this.status.setText(reconciliationStatus.getName());
                }
            });

            showBottomSheetDialog(getString(R.string.select_status), adapterReconciliationStatus, true, null, false);
        }
    }

    /**
     * Each tap moves one asset from discrepancy to reconciled, but only while reconciled is below
     * the total. Example: total 5, reconciled 3, discrepancy 2 gives 4 and 1 with a counter of 1;
     * at 5 and 0 further taps only show a message.
     */
    private void tapToCount() {
        if (reconciliationDetails != null) {

            if (reconciliationDetails.getAssetCount() > reconciliationDetails.getReconciledAssetCount()) {
                tapToCountResult += 1;
                reconciliationDetails.setReconciledAssetCount(reconciliationDetails.getReconciledAssetCount() + 1);
                reconciliationDetails.setDiscrepancy(reconciliationDetails.getDiscrepancy() - 1);
                updateUI();
            } else {
                AppUtils.showSnackBarMessage(ActivityCrewReconciliationDetails.this, reconciliationNumberView, getString(R.string.all_assets_reconsiled));
            }
        }
    }

    /**
     * For each counted tap, finds the first "#3" in the status string, takes the text after the
     * last comma before it as the asset id, rewrites that marker to "#2" and records the id with
     * "2". Example: "11#3,12#1,13#3" with two taps yields ids 11 and 13 and leaves
     * "11#2,12#1,13#2". Taps beyond the number of "#3" markers only lower the counter.
     */
    private void updateReconciliation() {
        showProgressDialog(getString(R.string.updating_reconciliation), false);
        String assetId = "";
        HashMap<String, String> assetIds = new HashMap<>();
        // For each counted tap, switch the next "#3" entry of the status string to "#2"
        while (tapToCountResult > 0) {
            if (reconciliationDetails.getReconStatus().contains("#3")) {
                assetId = reconciliationDetails.getReconStatus().substring(0, (reconciliationDetails.getReconStatus().indexOf("#3")));
                if (assetId.contains(",")) {
                    assetId = assetId.substring(assetId.lastIndexOf(",") + 1);
                }
                int statusIndex = reconciliationDetails.getReconStatus().indexOf("#3");
                reconciliationDetails.setReconStatus(reconciliationDetails.getReconStatus().substring(0, statusIndex) + "#2" + reconciliationDetails.getReconStatus().substring(statusIndex + 2));
                assetIds.put(assetId, "2");
            }

            tapToCountResult--;
        }

        // Both callbacks fetch again. Success sets isUpdated so that the fetch result closes the
        // screen, and an error clears it so the fetch just reloads the record.
        Aladdin.getInstance().getApiController().getReconciliationController().updateReconciliationDetails(ActivityCrewReconciliationDetails.this, reconciliationId, user.getUserId(), user.getCompanyId(), reconciliationDetails.getStatusId(), user.getTimeZone(), assetIds, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                isUpdated = true;
                fetchReconciliationDetails();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                isUpdated = false;
                AppUtils.showSnackBarMessage(ActivityCrewReconciliationDetails.this, reconciliationNumberView, message);
                fetchReconciliationDetails();
            }
        });
    }

    /**
     * Handles the three views registered in initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.status:
                showStatusList();
                break;

            case R.id.assets:
                if (reconciliationDetails != null) {
                    HashMap<String, Object> extras = new HashMap<>();
                    // Sends the working copy's status id, which may be a selection that has not
                    // been saved.
                    extras.put("extra_reconciliation_id", reconciliationDetails.getReconciliationId());
                    extras.put("extra_reconciliation_number", reconciliationDetails.getReconciliationNumber());
                    extras.put("extra_reconciliation_status", reconciliationDetails.getStatusId());
                    startMyActivity(ActivityCrewReconciliationAssets.class, extras);
                }
                break;

            case R.id.action_button:
                tapToCount();
                break;
        }
    }

    /**
     * An original that is null, not yet loaded or not found, gives the empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(reconciliationDetailsOriginal != null && isReconciliationEditable(reconciliationDetailsOriginal.getStatusId()) ? R.menu.menu_reconciliation_update : R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // action_update only exists in the menu inflated for editable reconciliations.
            case R.id.action_update:
                updateReconciliation();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and on every return to this screen; unsaved taps are dropped, and a
     * successful fetch reloads both copies from the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tapToCountResult = 0;
        isUpdated = false;
        fetchReconciliationDetails();
        sendAnalyticsHit(getString(R.string.reconciliation_details));
    }
}
