/*
 * Shows one reconciliation to a crew admin and lets them pick a status and tap to count assets
 * before sending an update. On resume the details are fetched from the server, and the response
 * handler then reads two records for the same reconciliation number from the local database. One
 * is kept as the original, whose status decides the alert and the menu. The other takes the local
 * edits. Taps add to tapToCountResult, and the update action spends that count by rewriting the
 * record's status string and sending the changed asset keys with the chosen status. After the
 * update call, isUpdated tells the next fetch response whether to close the screen or reload.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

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
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationAssets;
import sge.aladdin.cmms.ui.adapters.AdapterReconciliationStatus;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;

public class ActivityCrewAdminReconciliationDetails extends BaseActivity implements
        View.OnClickListener, APIController.OnServerResponseListener<Boolean> {

    /**
     * Both records are read by the same number, but only the working one gets status and count
     * changes, so the original keeps the stored status for the alert and the menu.
     */
    private ReconciliationDetails reconciliationDetails, reconciliationDetailsOriginal;
    private TextView alert, reconciliationNumberView, reconciliationDateTime, assignedTo,
            status, totalAssetCount, reconciledAssetCount, discrepancy,assets;
    private Button tapToCount;
    /**
     * Taps counted since the last resume. updateReconciliation converts this many "#3" entries and
     * counts it back down to zero.
     */
    private int tapToCountResult;

    private int reconciliationId;
    private String reconciliationNumber;
    /**
     * Set by the update callbacks and read by onSuccess. When true, the follow-up fetch finishes
     * the activity instead of reloading it.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_reconciliation_details);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        // -1 when the extra is missing. The id is used only for server calls, while local reads go
        // by the number.
        reconciliationId = getIntent().getIntExtra("extra_reconciliation_id", -1);
        reconciliationNumber = getIntent().getStringExtra("extra_reconciliation_number");
        setToolbarTitle(reconciliationNumber == null ? getString(R.string.reconciliation_details)
                : reconciliationNumber);

        findViews();
        initViews();
        loadReconciliationDetails();
    }

    private void findViews() {
        alert = (TextView) findViewById(R.id.alert);
        reconciliationNumberView = (TextView) findViewById(R.id.reconciliation_number);
        reconciliationDateTime = (TextView) findViewById(R.id.reconciliation_date_time);
        assignedTo = (TextView) findViewById(R.id.assigned_to);
        status = (TextView) findViewById(R.id.status);
        assets  = (TextView) findViewById(R.id.assets);
        totalAssetCount = (TextView) findViewById(R.id.total_asset_count);
        reconciledAssetCount = (TextView) findViewById(R.id.reconciled_asset_count);
        discrepancy = (TextView) findViewById(R.id.discrepancy);
        tapToCount = findViewById(R.id.action_button);
    }

    private void initViews() {
        status.setOnClickListener(this);
        assets.setOnClickListener(this);
        tapToCount.setOnClickListener(this);
    }

    private void updateUI() {
        if (reconciliationDetails != null) {
            // The alert shows when the stored original status is not editable. Its text names that
            // original status, not the one picked locally.
            alert.setVisibility(!isReconciliationEditable(reconciliationDetailsOriginal.getStatusId()) ? View.VISIBLE : View.GONE);
            alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been)+" "+DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetailsOriginal.getStatusId())).getName());


            // Status and user names are looked up by their ids formatted as decimal strings, and
            // Locale.US keeps the digits ASCII.
            ReconciliationStatus status1 = DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(
                    String.format(Locale.US, "%d", reconciliationDetails.getStatusId()));

            ReconciliationUser reconciliationUser=DatabaseManager.getInstance(this).getReadManager().getReconciliationUser(
                    String.format(Locale.US, "%d", reconciliationDetails.getAssignedTo()));

            reconciliationNumberView.setText(reconciliationDetails.getReconciliationNumber());
            reconciliationDateTime.setText(reconciliationDetails.getReconciliationDateString());
            assignedTo.setText(reconciliationUser.getName());
            status.setText(status1.getName());
            totalAssetCount.setText(String.format(Locale.US, "%d", reconciliationDetails.getAssetCount()));
            reconciledAssetCount.setText(String.format(Locale.US, "%d", reconciliationDetails.getReconciledAssetCount()));
            discrepancy.setText(String.format(Locale.US, "%d", reconciliationDetails.getDiscrepancy()));


        }
    }

    private void fetchReconciliationDetails() {
        // The dialog stays until onSuccess or onError hides it, and this activity is the listener
        // that receives the response.
        showProgressDialog(getString(R.string.loading_reconsilitiation_details), false);

        Aladdin.getInstance().getApiController().getReconciliationController()
                .getReconciliationDetails(this, user.getCompanyId(), reconciliationId, this);
    }
    private void loadReconciliationDetails() {
        // Reloading replaces both records, so status choices and counts not yet sent in the
        // working copy are dropped.
        reconciliationDetailsOriginal = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        reconciliationDetails = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        updateUI();
        // Rebuilds the menu so onCreateOptionsMenu sees the freshly loaded original status.
        invalidateOptionsMenu();
    }

    @Override
    public void onSuccess(Boolean result) {
        hideProgressDialog();

        // Only the fetch that follows a successful update closes the screen. Any other fetch,
        // including the one after a failed update, reloads the details.
        if (isUpdated) {
            finish();
        } else {
            loadReconciliationDetails();
        }
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, reconciliationNumberView, error);
    }

    private void showStatusList() {
        if (reconciliationDetails != null) {
            // The first status named "Closed", compared case-insensitively, is removed from the
            // choices. The loop breaks right after removing it, so it does not keep iterating the
            // list it just changed.
            List<ReconciliationStatus> statuses = reconciliationDetails.getStatusList();
            for (ReconciliationStatus reconciliationStatus : statuses) {
                if (reconciliationStatus.getName().equalsIgnoreCase("Closed")) {
                    statuses.remove(reconciliationStatus);
                    break;
                }
            }

            AdapterReconciliationStatus reconciliationStatusAdapter = new AdapterReconciliationStatus(
                    this, statuses,
                    new RecyclerViewListener<AdapterReconciliationStatus.ViewHolder, ReconciliationStatus>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterReconciliationStatus.ViewHolder viewHolder, ReconciliationStatus item) {
                            hideBottomSheet();
                            // The choice changes only the working copy and the label. It reaches
                            // the server only when the update menu action sends the status id.
                            reconciliationDetails.setStatusId(Integer.parseInt(item.getId()));

                            ReconciliationStatus reconciliationStatus = DatabaseManager.getInstance(ActivityCrewAdminReconciliationDetails.this)
                                    .getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetails.getStatusId()));
                            status.setText(reconciliationStatus.getName());
                        }
                    });
            showBottomSheetDialog(getString(R.string.select_status),
                    reconciliationStatusAdapter, true, null, false);
        }
    }

    private void tapToCount() {
        if (reconciliationDetails != null) {
            // A tap counts only while reconciled assets are below the total. With 5 assets, 3
            // reconciled and a discrepancy of 2, one tap gives 4 reconciled, a discrepancy of 1
            // and tapToCountResult 1. At 5 of 5 the snack bar shows instead.
            if (reconciliationDetails.getAssetCount() > reconciliationDetails.getReconciledAssetCount()) {
                tapToCountResult += 1;
                reconciliationDetails.setReconciledAssetCount(reconciliationDetails.getReconciledAssetCount() + 1);
                reconciliationDetails.setDiscrepancy(reconciliationDetails.getDiscrepancy() - 1);
                updateUI();
            } else {
                AppUtils.showSnackBarMessage(this, reconciliationNumberView,
                        getString(R.string.all_assets_reconsiled));
            }
        }
    }

    private void updateReconciliation() {
        showProgressDialog(getString(R.string.updating_reconciliation), false);

        HashMap<String, String> param = new HashMap<>();
        String assetKey;
        String newEntry;
        String oldEntry;
        // For each counted tap, switch the first "#3" entry in the status string to "#2"
        while (tapToCountResult > 0) {

            // Example: in "101#2,102#3,103#3" the first "#3" is at index 9. The text before it is
            // "101#2,102", and the part after its last comma gives the key "102".
            if (reconciliationDetails.getReconStatus().contains("#3")) {
                assetKey = reconciliationDetails.getReconStatus().substring(0, reconciliationDetails.getReconStatus().indexOf("#3"));
                if (assetKey.contains(",")) {
                    assetKey = assetKey.substring(assetKey.lastIndexOf(",") + 1);
                }
                oldEntry = assetKey + "#3";
                newEntry = assetKey + "#2";

                // The prefix ends at indexOf("#3") minus the key length, which keeps everything
                // before the key. Here 9 - 5 + 2 = 6 gives "101#2,", followed by "102#2" and the
                // remainder ",103#3", producing "101#2,102#2,103#3".
                reconciliationDetails.setReconStatus(reconciliationDetails.getReconStatus().substring(0, reconciliationDetails.getReconStatus().indexOf("#3") - oldEntry.length() + 2)
                        + newEntry + reconciliationDetails.getReconStatus().substring(reconciliationDetails.getReconStatus().indexOf("#3") + 2));

                // The parameter maps the bare key, here "102", to "2". When no "#3" is left, taps
                // are still counted down without adding parameters.
                param.put(newEntry.substring(0, newEntry.lastIndexOf("#")), "2");
            }
            tapToCountResult -= 1;
        }

        // Both outcomes fetch the details again, and isUpdated decides whether that fetch closes
        // the screen or reloads it.
        Aladdin.getInstance().getApiController().getReconciliationController()
                .updateReconciliationDetails(this, reconciliationId,
                        user.getUserId(), user.getCompanyId(), reconciliationDetails.getStatusId(),
                        user.getTimeZone(), param, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                hideProgressDialog();
                                isUpdated = true;

                                fetchReconciliationDetails();
                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                isUpdated = false;
                                AppUtils.showSnackBarMessage(ActivityCrewAdminReconciliationDetails.this, reconciliationNumberView, error);

                                fetchReconciliationDetails();
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status:
                showStatusList();
                break;
                
            case R.id.assets:
                if (reconciliationDetails != null) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("extra_reconciliation_id", reconciliationDetails.getReconciliationId());
                    param.put("extra_reconciliation_number", reconciliationDetails.getReconciliationNumber());
                    // The assets screen receives the locally chosen status id, not the stored
                    // original one.
                    param.put("extra_reconciliation_status", reconciliationDetails.getStatusId());
                    startMyActivity(ActivityCrewReconciliationAssets.class, param);
                }
                break;
            case R.id.action_button:
                tapToCount();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Before the first load the original is null, so the empty menu is used until
        // invalidateOptionsMenu runs after loading.
        menuInflater.inflate(reconciliationDetailsOriginal != null && isReconciliationEditable(reconciliationDetailsOriginal.getStatusId())
                ? R.menu.menu_reconciliation_update : R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update:
                updateReconciliation();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen clears pending taps and the update flag, so counting starts
        // from the details that the fetch reloads.
        tapToCountResult = 0;
        isUpdated = false;
        fetchReconciliationDetails();
        sendAnalyticsHit(getString(R.string.reconciliation_details));
    }
}
