/*
 * Shows one asset reconciliation, found in the local database by the number passed in the intent.
 * A user with modify permission can change its status, count assets by tapping, and send the
 * update to the server. onResume fetches the details from the server. When that fetch succeeds,
 * the record is read again from the local database into two objects. The original only supplies
 * the stored status, which drives the read-only alert and the update menu. The working copy holds
 * the status and counts that the user edits, and isUpdated makes the fetch after a successful
 * update close the screen.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationAssets;
import sge.aladdin.cmms.ui.adapters.AdapterReconciliationStatus;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

public class ActivityManagerReconciliationDetails extends BaseActivity implements View.OnClickListener, APIController.OnServerResponseListener<Boolean> {
    private TextView alert;
    private TextView reconciliationNumberView;
    private TextView reconciliationDateTime;
    private TextView assignedTo;
    private TextView status;
    private TextView assets;
    private TextView totalAssetCount;
    private TextView reconciledAssetCount;
    private TextView discrepancy;
    private Button tapToCount;
    /**
     * Comes from the intent extra and is -1 when the extra is absent; it is used for the server
     * fetch and update calls.
     */
    private int reconciliationId;
    /**
     * Key for both local database reads; when the extra is missing, the toolbar shows the generic
     * title instead.
     */
    private String reconciliationNumber;
    private ReconciliationDetails reconciliationDetails;
    /**
     * Read by its own database call; only its status is checked, to set the alert text and to
     * decide whether the update menu appears.
     */
    private ReconciliationDetails reconciliationDetailsOriginal;
    /**
     * Counts taps since the last resume or update. In updateReconciliation each tap later turns
     * one asset from status 3 to status 2.
     */
    private int tapToCountResult;
    private Permission permission;
    /**
     * True only after a successful update, so that the fetch which follows closes the screen
     * instead of reloading it.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_reconciliation_details);

        /* Set Toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);
        // A null permission ignores every click action and keeps the update menu hidden; a
        // permission without the modify flag does the same.
        permission = getPermission("AST-RECON");

        reconciliationId = getIntent().getIntExtra("extra_reconciliation_id", -1);
        reconciliationNumber = getIntent().getStringExtra("extra_reconciliation_number");
        setToolbarTitle(reconciliationNumber == null ? getString(R.string.reconciliation_details) : reconciliationNumber);

        // The order matters: views must be found before listeners are attached and before the
        // details are written into them.
        findViews();
        initViews();
        loadReconciliationDetails();
    }

    private void findViews() {
        alert = findViewById(R.id.alert);
        TextView txtReconciliationNumberLabel = findViewById(R.id.txtReconNoLabel);
        reconciliationNumberView = findViewById(R.id.reconciliation_number);
        TextView txtReconciliationDateTimeLabel = findViewById(R.id.txtReconDtTimeLabel);
        reconciliationDateTime = findViewById(R.id.reconciliation_date_time);
        TextView txtAssignedToLabel = findViewById(R.id.txtAssignToLabel);
        assignedTo = findViewById(R.id.assigned_to);
        TextView txtStatusLabel = findViewById(R.id.txtStatusLabel);
        status = findViewById(R.id.status);
        TextView txtAssetsLabel = findViewById(R.id.txtAssetsLabel);
        assets = findViewById(R.id.assets);
        TextView txtTotalAssetCountLabel = findViewById(R.id.txtTotalAssetCountLabel);
        totalAssetCount = findViewById(R.id.total_asset_count);
        TextView txtReconciledAssetCountLabel = findViewById(R.id.txtReconAssetCountLabel);
        reconciledAssetCount = findViewById(R.id.reconciled_asset_count);
        TextView txtDiscrepancyLabel = findViewById(R.id.txtDiscrepancyLabel);
        discrepancy = findViewById(R.id.discrepancy);
        tapToCount = findViewById(R.id.action_button);

        // Labels use the label colour from preferences. The value fields below use the second
        // entry of the edit-text colour list, so that list must hold at least two entries.
        txtReconciliationNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtReconciliationDateTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtAssignedToLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtStatusLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtAssetsLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtTotalAssetCountLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtReconciledAssetCountLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtDiscrepancyLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ArrayList<Integer> editTextColor = Preferences.getInstance(this).getEditTextColor(this);
        reconciliationNumberView.setTextColor(editTextColor.get(1));
        reconciliationDateTime.setTextColor(editTextColor.get(1));
        assignedTo.setTextColor(editTextColor.get(1));
        status.setTextColor(editTextColor.get(1));
        assets.setTextColor(editTextColor.get(1));
        totalAssetCount.setTextColor(editTextColor.get(1));
        reconciledAssetCount.setTextColor(editTextColor.get(1));
        discrepancy.setTextColor(editTextColor.get(1));

        Constants.setEditTextDrawableBg(this, reconciliationNumberView);
        Constants.setEditTextDrawableBg(this, reconciliationDateTime);
        Constants.setEditTextDrawableBg(this, assignedTo);
        Constants.setEditTextDrawableBg(this, status);
        Constants.setEditTextDrawableBg(this, assets);
        Constants.setEditTextDrawableBg(this, totalAssetCount);
        Constants.setEditTextDrawableBg(this, reconciledAssetCount);
        Constants.setEditTextDrawableBg(this, discrepancy);

        tapToCount.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        tapToCount.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
    }

    private void initViews() {
        status.setOnClickListener(this);
        assets.setOnClickListener(this);
        tapToCount.setOnClickListener(this);
    }

    private void updateUI() {
        if (reconciliationDetails != null) {
            // Visibility follows the stored status. The message names that stored status, looked
            // up by its id formatted as a decimal string.
            alert.setVisibility(isReconciliationEditable(reconciliationDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
            alert.setText(getString(R.string.you_canot_edit_this_consiliation_as_it_has_been) + " "
                    + DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetailsOriginal.getStatusId())).getName());

            // The status and assignee shown come from the working copy, so a status picked in the
            // sheet stays on screen after a tap redraws the view.
            ReconciliationStatus status = DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetails.getStatusId()));
            ReconciliationUser reconciliationUser = DatabaseManager.getInstance(this).getReadManager().getReconciliationUser(String.format(Locale.US, "%d", reconciliationDetails.getAssignedTo()));

            reconciliationNumberView.setText(reconciliationDetails.getReconciliationNumber());
            reconciliationDateTime.setText(reconciliationDetails.getReconciliationDateString());
            assignedTo.setText(reconciliationUser.getName());
            this.status.setText(status.getName());
            // Counts are formatted with Locale.US, so the digits stay ASCII whatever the device
            // locale.
            totalAssetCount.setText(String.format(Locale.US, "%d", reconciliationDetails.getAssetCount()));
            reconciledAssetCount.setText(String.format(Locale.US, "%d", reconciliationDetails.getReconciledAssetCount()));
            discrepancy.setText(String.format(Locale.US, "%d", reconciliationDetails.getDiscrepancy()));
        }
        // Runs even when no details were loaded and replaces any status message, because lacking
        // modify rights takes precedence.
        if (permission != null && !permission.isModify()) {
            alert.setText(R.string.you_canot_edit_this_consiliation);
            alert.setVisibility(View.VISIBLE);
        }
    }

    private void fetchReconciliationDetails() {
        // Shows a progress dialog that cannot be cancelled; the response comes back through this
        // activity's onSuccess or onError.
        showProgressDialog(getString(R.string.loading_reconsilitiation_details), false);
        Aladdin.getInstance().getApiController().getReconciliationController().getReconciliationDetails(this, user.getCompanyId(), reconciliationId, this);
    }

    private void loadReconciliationDetails() {
        // Both objects are read with the same number. The original is used only for its status,
        // and the working copy receives the user's edits.
        reconciliationDetailsOriginal = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        reconciliationDetails = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        updateUI();
        // Rebuilds the options menu, because whether the update item appears depends on the stored
        // status just loaded.
        invalidateOptionsMenu();
    }

    @Override
    public void onSuccess(Boolean response) {
        hideProgressDialog();
        // isUpdated is true only for the fetch that follows a successful update, so that path ends
        // the screen; a plain refresh reloads the local data instead.
        if (isUpdated)
            finish();
        else
            loadReconciliationDetails();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        // The snackbar is anchored to the reconciliation number view, and the data already shown
        // stays on screen.
        AppUtils.showSnackBarMessage(this, reconciliationNumberView, error);
    }

    private void showStatusList() {
        if (reconciliationDetails != null) {
            // The choices come from the record's own status list, not from every status in the
            // database.
            AdapterReconciliationStatus adapter = new AdapterReconciliationStatus(
                    this,
                    reconciliationDetails.getStatusList(),
                    new RecyclerViewListener<AdapterReconciliationStatus.ViewHolder, ReconciliationStatus>() {
                        @Override
                        public void onItemClick(int i, View view, AdapterReconciliationStatus.ViewHolder viewHolder, ReconciliationStatus result) {
                            hideBottomSheet();
                            // Only the working copy changes, and the id string must parse as an
                            // int. The new status reaches the server only when the update menu
                            // item is used.
                            reconciliationDetails.setStatusId(Integer.parseInt(result.getId()));
                            ReconciliationStatus status = DatabaseManager.getInstance(ActivityManagerReconciliationDetails.this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", reconciliationDetails.getStatusId()));
                            ActivityManagerReconciliationDetails.this.status.setText(status.getName());
                        }
                    }
            );
            showBottomSheetDialog(getString(R.string.select_status), adapter, true, null, false);
        }
    }

    private void tapToCount() {
        if (reconciliationDetails != null) {
            // Example: with 5 assets, 3 reconciled and a discrepancy of 2, a tap gives 4
            // reconciled, a discrepancy of 1 and one pending tap. Once reconciled equals the
            // total, further taps only show a message.
            if (reconciliationDetails.getAssetCount() > reconciliationDetails.getReconciledAssetCount()) {
                tapToCountResult++;
                reconciliationDetails.setReconciledAssetCount(reconciliationDetails.getReconciledAssetCount() + 1);
                reconciliationDetails.setDiscrepancy(reconciliationDetails.getDiscrepancy() - 1);
                updateUI();
            } else
                AppUtils.showSnackBarMessage(this, reconciliationNumberView, getString(R.string.all_assets_reconsiled));
        }
    }

    private void updateReconciliation() {
        showProgressDialog(getString(R.string.updating_reconciliation), false);
        String assetNumber;
        String status;
        HashMap<String, String> totalAssetStatusId = new HashMap<>();

        // Mark one asset with status 3 as status 2 for each tap counted
        while (tapToCountResult > 0) {
            // reconStatus is read as comma-separated entries, each an asset number, '#' and a
            // status. Example: with 'A1#2,A2#3,A3#3' and one pending tap, the text before the
            // first '#3' is 'A1#2,A2', and the part after its last comma is asset 'A2'. The string
            // becomes 'A1#2,A2#2,A3#3', and the map gets A2 -> 2.
            if (reconciliationDetails.getReconStatus().contains("#3")) {

                status = "2";
                assetNumber = reconciliationDetails.getReconStatus().substring(0, reconciliationDetails.getReconStatus().indexOf("#3"));
                if (assetNumber.contains(","))
                    assetNumber = assetNumber.substring(assetNumber.lastIndexOf(",") + 1);
                reconciliationDetails.setReconStatus(reconciliationDetails.getReconStatus().substring(0, reconciliationDetails.getReconStatus().indexOf("#3")) + "#" + status
                        + reconciliationDetails.getReconStatus().substring(reconciliationDetails.getReconStatus().indexOf("#3") + 2));
                // Keyed by asset number, so each asset appears at most once in the request.
                totalAssetStatusId.put(assetNumber, status);
            }
            // Decremented even when no '#3' entry remains, so taps beyond the assets still at
            // status 3 add nothing to the map.
            tapToCountResult--;
        }
        // Sends the working copy's status id together with the per-asset changes and the user's
        // time zone.
        Aladdin.getInstance().getApiController().getReconciliationController().updateReconciliationDetails(this,
                reconciliationId, user.getUserId(), user.getCompanyId(), reconciliationDetails.getStatusId(), user.getTimeZone(), totalAssetStatusId, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // Sets isUpdated before refetching, so the activity's onSuccess closes the
                        // screen once the fresh details arrive.
                        hideProgressDialog();
                        isUpdated = true;
                        fetchReconciliationDetails();
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // On failure the screen stays open and refetches; a successful refetch
                        // reads the local record again into both objects. The pending tap count is
                        // already zero at this point.
                        isUpdated = false;
                        AppUtils.showSnackBarMessage(ActivityManagerReconciliationDetails.this, reconciliationNumberView, error);
                        fetchReconciliationDetails();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Without a permission, or without its modify flag, every tap on these views is ignored,
        // including the one that opens the assets list.
        if (permission != null && permission.isModify()) {
            switch (v.getId()) {
                case R.id.status:
                    showStatusList();
                    break;

                case R.id.action_button:
                    tapToCount();
                    break;

                case R.id.assets:
                    // Opens the asset list with the working copy's id, number and status, which
                    // may be a status that was picked but not yet sent.
                    if (reconciliationDetails != null) {
                        HashMap<String, Object> intentData = new HashMap<>();
                        intentData.put("extra_reconciliation_id", reconciliationDetails.getReconciliationId());
                        intentData.put("extra_reconciliation_number", reconciliationDetails.getReconciliationNumber());
                        intentData.put("extra_reconciliation_status", reconciliationDetails.getStatusId());
                        startMyActivity(ActivityCrewReconciliationAssets.class, intentData);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuLayout;
        MenuInflater inflater = getMenuInflater();
        // The update item appears only when the stored record exists, its stored status is
        // editable and the user may modify; otherwise an empty menu is inflated.
        if (reconciliationDetailsOriginal != null && isReconciliationEditable(reconciliationDetailsOriginal.getStatusId()) && (permission != null && permission.isModify()))
            menuLayout = R.menu.menu_reconciliation_update;
        else
            menuLayout = R.menu.menu_empty;
        inflater.inflate(menuLayout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update:
                // The base handler is still called after the update starts.
                updateReconciliation();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the assets screen, drops taps not yet sent and
        // clears isUpdated before refetching.
        tapToCountResult = 0;
        isUpdated = false;
        fetchReconciliationDetails();
        sendAnalyticsHit(getString(R.string.reconciliation_details));
    }
}
