/*
 * Shows the assets of one reconciliation with a reconciled counter and lets the user change each
 * asset's status by tapping a row or scanning its QR code. onCreate reads the stored
 * reconciliation from the local database first, because the asset request needs that record's
 * asset id string; the server's asset list then fills both lists and the adapter. A status change
 * is merged into assetStatusMap, sent to the server, and then the details are fetched again and
 * the map is rebuilt from the stored record. The text filter narrows only the displayed list,
 * while the counter always works over the full list.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationAssetStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewReconciliationAssets;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminReconciliationAssets;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerReconciliationAssets;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * Lists the assets of one reconciliation with a per-asset status, a text filter and QR scanning.
 * assetStatusMap keys are asset ids as decimal strings and its values are status codes, so lookups
 * must use Integer.toString(assetId). Crew admins and managers (and supervisors) open it too and get
 * their role's adapter; the manager's changes statuses only with the AST-RECON modify permission.
 */
public class ActivityCrewReconciliationAssets extends BaseActivity implements TextWatcher, View.OnClickListener, RecyclerViewListener<AdapterCrewReconciliationAssets.ViewHolder, HashMap<String, String>> {

    /**
     * onActivityResult matches on this code to pick out results from the QR scanner.
     */
    private static final int REQUEST_CODE_ASSET_SCAN = Constants.QR_SCAN_REQUEST_CODE;

    private TextView result;
    private EditText filterAsset;
    private RecyclerView recyclerView;
    private View scanAsset;

    /**
     * Rebuilt from the stored record on every load and patched locally by taps and scans, so the
     * counter updates before the server answers; it is cleared rather than replaced.
     */
    private HashMap<String, String> assetStatusMap;
    /**
     * Status id to display name, taken from the reconciliation's own status list.
     */
    private HashMap<String, String> statusNameMap;
    /**
     * Null until the first successful asset fetch; onTextChanged checks for null before filtering.
     */
    private List<AssetSimpleDetails> assetSimpleDetailsList;
    /**
     * Holds what the adapters show; it equals the full list unless the filter text narrows it.
     */
    private List<AssetSimpleDetails> assetSimpleDetailsFilteredList;

    private ReconciliationDetails reconciliationDetails;

    private LinearLayoutManager layoutManager;
    private AdapterCrewReconciliationAssets adapterCrewReconciliationAssets;
    private AdapterCrewAdminReconciliationAssets adapterCrewAdminReconciliationAssets;
    private AdapterManagerReconciliationAssets adapterManagerReconciliationAssets;

    /**
     * Used for server calls, while reconciliationNumber is the key for the local database lookup.
     */
    private int reconciliationId;
    /**
     * Stays -1 when the intent has no status; loadReconciliationDetails then fills it from the
     * stored record.
     */
    private int reconciliationStatusId;
    private String reconciliationNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_reconciliation_assets);
        setToolbar(findViewById(R.id.toolbar));
        setUpEnabled(true);
        reconciliationId = getIntent().getIntExtra("extra_reconciliation_id", -1);
        reconciliationNumber = getIntent().getStringExtra("extra_reconciliation_number");
        reconciliationStatusId = getIntent().getIntExtra("extra_reconciliation_status", -1);
        setToolbarTitle("Assets");
        findViews();
        initViews();
        // Must run before fetchReconciliationAssets, which does nothing while
        // reconciliationDetails is null; -1 asks for a full UI refresh.
        loadReconciliationDetails(-1);
        fetchReconciliationAssets();
    }

    private void findViews() {

        result = findViewById(R.id.result);
        filterAsset = findViewById(R.id.filter_asset);
        scanAsset = findViewById(R.id.scan_asset);
        recyclerView = findViewById(R.id.recycler_view);

    }

    private void initViews() {

        filterAsset.addTextChangedListener(this);
        scanAsset.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // "crew-admin" gets the crew admin adapter, any role other than "crew" gets the manager
        // adapter, and "crew" gets the crew adapter, all compared ignoring case; exactly one
        // adapter field ends up non-null, which updateUI relies on.
        String role = Preferences.getInstance(this).getUserRole();
        if (role.equalsIgnoreCase("crew-admin")) {
            adapterCrewAdminReconciliationAssets = new AdapterCrewAdminReconciliationAssets(this);
            // Forwards with a null holder; onItemClick never reads the holder.
            adapterCrewAdminReconciliationAssets.setRecyclerViewListener((position, view, holder, map) -> onItemClick(position, view, null, map));
            recyclerView.setAdapter(adapterCrewAdminReconciliationAssets);
        } else if (!role.equalsIgnoreCase("crew")) {
            adapterManagerReconciliationAssets = new AdapterManagerReconciliationAssets(this);
            // The AST-RECON permission is handed to the adapter, which decides what it allows.
            adapterManagerReconciliationAssets.setPermission(getPermission("AST-RECON"));
            adapterManagerReconciliationAssets.setRecyclerViewListener((position, view, holder, map) -> onItemClick(position, view, null, map));
            recyclerView.setAdapter(adapterManagerReconciliationAssets);
        } else {
        adapterCrewReconciliationAssets = new AdapterCrewReconciliationAssets(this);
        adapterCrewReconciliationAssets.setRecyclerViewListener(this);
        recyclerView.setAdapter(adapterCrewReconciliationAssets);
        }

        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    /**
     * Filtering happens only in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Pushes the filtered list and both maps into whichever adapter was created, then redraws
     * every row.
     */
    private void updateUI() {
        updateResult();
        if (adapterCrewAdminReconciliationAssets != null) {
            adapterCrewAdminReconciliationAssets.setAssetSimpleDetailsList(assetSimpleDetailsFilteredList);
            adapterCrewAdminReconciliationAssets.setAssetStatusMap(assetStatusMap, statusNameMap);
        } else if (adapterManagerReconciliationAssets != null) {
            adapterManagerReconciliationAssets.setAssetSimpleDetailsList(assetSimpleDetailsFilteredList);
            adapterManagerReconciliationAssets.setAssetStatusMap(assetStatusMap, statusNameMap);
        } else {
        adapterCrewReconciliationAssets.setAssetSimpleDetailsList(assetSimpleDetailsFilteredList);
        adapterCrewReconciliationAssets.setAssetStatusMap(assetStatusMap, statusNameMap);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Counts over the full list, so the filter never changes the totals. Example: assets 10, 11,
     * 12, 13 with statuses {10:1, 11:3, 12:2} gives "2 / 4": 11 has status "3" and 13 has no
     * entry.
     */
    private void updateResult() {

        int totalAssets = 0;
        int reconciledAssets = 0;

        if (assetSimpleDetailsList != null) {

            totalAssets = assetSimpleDetailsList.size();
            // Every asset with a known status other than "3" counts as reconciled
            for (AssetSimpleDetails assetSimpleDetails : assetSimpleDetailsList) {
                // The containsKey check keeps get from returning null for assets with no status.
                if (assetStatusMap.containsKey(Integer.toString(assetSimpleDetails.getAssetId())) && !assetStatusMap.get(Integer.toString(assetSimpleDetails.getAssetId())).contentEquals("3")) {
                    reconciledAssets++;
                }
            }
        }

        // Locale.US keeps the digits ASCII whatever the device language.
        result.setText(String.format(Locale.US, "%d / %d Assets Reconciled", reconciledAssets, totalAssets));
    }

    /**
     * A position of 0 or more refreshes only that row and the counter; -1 refreshes the whole
     * list. When no record is stored, both maps are left empty and nothing is redrawn.
     */
    private void loadReconciliationDetails(final int updateAssetPosition) {

        reconciliationDetails = DatabaseManager.getInstance(this).getReadManager().getReconciliationDetails(reconciliationNumber);
        // A status passed in the intent takes precedence over the stored one.
        if (reconciliationDetails != null && reconciliationStatusId == -1) {
            reconciliationStatusId = reconciliationDetails.getStatusId();
        }

        // Clearing drops any local changes, so after this the map reflects only the stored record.
        if (assetStatusMap == null) {
            assetStatusMap = new HashMap<>();
        } else {
            assetStatusMap.clear();
        }

        if (statusNameMap == null) {
            statusNameMap = new HashMap<>();
        } else {
            statusNameMap.clear();
        }

        if (reconciliationDetails != null) {

            // Status is either "assetId#status,..." or a list parallel to the asset id list
            if (reconciliationDetails.getReconStatus().contains("#")) {

                for (String assetStatus : reconciliationDetails.getReconStatus().split(",")) {
                    String[] assetStatusArr = assetStatus.split("#");
                    assetStatusMap.put(assetStatusArr[0], assetStatusArr[1]);
                }

            } else {
                // Example: ids "10,11,12" with statuses "1,3" gives {10:1, 11:3}. Taking the
                // shorter length stops indexing past either array, and asset 12 is left without a
                // status.
                String[] assetIdArr = reconciliationDetails.getAssetIdStringRecon().split(",");
                String[] assetStatusArr = reconciliationDetails.getReconStatus().split(",");
                for (int i = 0; i < Math.min(assetIdArr.length, assetStatusArr.length); i++) {
                    assetStatusMap.put(assetIdArr[i], assetStatusArr[i]);
                }
            }

            for (ReconciliationAssetStatus assetStatus : reconciliationDetails.getAssetStatusList()) {
                statusNameMap.put(assetStatus.getId(), assetStatus.getName());
            }

            // The single-row path also needs an attached adapter; otherwise it falls back to a
            // full refresh.
            if (updateAssetPosition >= 0 && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(updateAssetPosition);
                updateResult();
            } else {
                updateUI();
            }
        }
    }

    /**
     * Success and error both reload from the local database, so the screen always ends up showing
     * whatever record is stored after the call.
     */
    private void fetchReconciliationDetails(final int updateAssetPosition) {
        Aladdin.getInstance().getApiController().getReconciliationController().getReconciliationDetails(this, user.getCompanyId(), reconciliationId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                loadReconciliationDetails(updateAssetPosition);
            }

            @Override
            public void onError(String message) {
                loadReconciliationDetails(updateAssetPosition);
            }
        });
    }

    /**
     * Without a stored record, no request is made, no progress dialog appears and the lists stay
     * null.
     */
    private void fetchReconciliationAssets() {
        if (reconciliationDetails != null) {
            showProgressDialog(getString(R.string.loading_assets), false);
            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), reconciliationDetails.getAssetIdStringRecon(), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> response) {
                    hideProgressDialog();
                    // Both lists are reused and cleared before filling, so repeated fetches don't
                    // duplicate rows; the filtered list is reset to everything regardless of the
                    // current filter text.
                    if (assetSimpleDetailsList == null) {
                        assetSimpleDetailsList = new ArrayList<>();
                    } else {
                        assetSimpleDetailsList.clear();
                    }
                    if (assetSimpleDetailsFilteredList == null) {
                        assetSimpleDetailsFilteredList = new ArrayList<>();
                    } else {
                        assetSimpleDetailsFilteredList.clear();
                    }
                    assetSimpleDetailsList.addAll(response);
                    assetSimpleDetailsFilteredList.addAll(response);
                    updateUI();
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    // On error the lists keep their previous contents, or stay null on the first
                    // load.
                    AppUtils.showSnackBarMessage(ActivityCrewReconciliationAssets.this, recyclerView, message);
                }
            });
        }
    }

    /**
     * The map parameter shadows the field and carries only what is sent. Either outcome triggers a
     * details re-fetch that rebuilds the field and refreshes the row at updateAssetPosition.
     */
    private void updateReconciliationAssetStatus(final int updateAssetPosition, HashMap<String, String> assetStatusMap) {

        Aladdin.getInstance().getApiController().getReconciliationController().updateReconciliationDetails(this, reconciliationId, user.getUserId(), user.getCompanyId(), reconciliationStatusId, user.getTimeZone(), assetStatusMap, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                fetchReconciliationDetails(updateAssetPosition);
            }

            @Override
            public void onError(String message) {
                fetchReconciliationDetails(updateAssetPosition);
            }
        });
    }

    @Override
    public void onItemClick(int position, View view, AdapterCrewReconciliationAssets.ViewHolder viewHolder, HashMap<String, String> assetStatusMap) {

        // Merging first lets the counter reflect the change immediately; the later reload replaces
        // the field with the stored record.
        this.assetStatusMap.putAll(assetStatusMap);

        // The position is passed on so only that row is redrawn after the round trip.
        updateReconciliationAssetStatus(position, assetStatusMap);
        updateResult();

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Assets not loaded yet
        if (assetSimpleDetailsList == null || assetSimpleDetailsFilteredList == null) {
            return;
        }

        // A blank or whitespace-only filter restores the full list.
        if (filterAsset.getText().toString().trim().isEmpty()) {
            assetSimpleDetailsFilteredList.clear();
            assetSimpleDetailsFilteredList.addAll(assetSimpleDetailsList);
        } else {
            assetSimpleDetailsFilteredList.clear();
            for (AssetSimpleDetails assetSimpleDetails : assetSimpleDetailsList) {
                // An asset matches when its name or its number contains the trimmed filter,
                // ignoring case. Example: "pu" matches name "Pump A" or number "PU-12".
                if ((!assetSimpleDetailsFilteredList.contains(assetSimpleDetails) && assetSimpleDetails.getAssetName().toLowerCase().contains(filterAsset.getText().toString().trim().toLowerCase())) || assetSimpleDetails.getAssetNumber().toLowerCase().contains(filterAsset.getText().toString().trim().toLowerCase())) {
                    assetSimpleDetailsFilteredList.add(assetSimpleDetails);
                }
            }
        }

        updateUI();
    }

    @Override
    public void onClick(View view) {

        // The scan button is the only view wired to this listener.
        switch (view.getId()) {
            case R.id.scan_asset:

                Intent activityQRCode = new Intent(this, ActivityQRCode2.class);

                HashMap<String, Object> extraMap = new HashMap<>();
                // Tells the scanner which extra to return the scanned value under;
                // onActivityResult reads this key back to know where to look.
                extraMap.put("extra_qr_scan_key", "extra_asset_number");
                AppUtils.parseIntentExtras(activityQRCode, extraMap);

                startActivityForResult(activityQRCode, REQUEST_CODE_ASSET_SCAN);

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {
            case REQUEST_CODE_ASSET_SCAN:
                if (resultCode == RESULT_OK) {
                    // Missing extras become "", which keeps the string switch below from throwing
                    // on null.
                    String extraKey = intent.getStringExtra("extra_qr_scan_key") == null ? "" : intent.getStringExtra("extra_qr_scan_key");
                    String extraVal = intent.getStringExtra(extraKey) == null ? "" : intent.getStringExtra(extraKey);

                    String assetId = null;
                    int assetPosition = 0;
                    // Only asset-number scans are handled; any other key returns without calling
                    // super.
                    switch (extraKey) {
                        case "extra_asset_number":
                            if (assetSimpleDetailsList != null) {
                                for (AssetSimpleDetails assetSimpleDetails : assetSimpleDetailsList) {
                                    // The first asset whose number equals the scanned text,
                                    // ignoring case, wins; its position is an index into the full
                                    // list.
                                    if (assetSimpleDetails.getAssetNumber().equalsIgnoreCase(extraVal)) {
                                        assetId = Integer.toString(assetSimpleDetails.getAssetId());
                                        assetPosition = assetSimpleDetailsList.indexOf(assetSimpleDetails);
                                        break;
                                    }
                                }
                            }
                            break;
                        default:
                            return;
                    }

                    if (assetId != null) {

                        // Status "1" is set locally and drawn before the server call.
                        assetStatusMap.put(assetId, "1");
                        updateUI();
                        // Scrolling only when no filter is active, because assetPosition indexes
                        // the full list and would point at a different row in a narrowed list.
                        if (assetSimpleDetailsList.size() == assetSimpleDetailsFilteredList.size()) {
                            recyclerView.scrollToPosition(assetPosition);
                        }

                        // A fresh one-entry map sends only the scanned asset's status to the
                        // server.
                        HashMap<String, String> assetStatusMap = new HashMap<>();
                        assetStatusMap.put(assetId, "1");

                        updateReconciliationAssetStatus(assetPosition, assetStatusMap);
                        updateResult();

                    } else {
                        // Shown when no loaded asset has the scanned number, including before the
                        // asset list has loaded.
                        AppUtils.showSnackBarMessage(this, recyclerView, getString(R.string.asset_not_found));
                    }
                    // A handled scan returns here, so super sees only other request codes and
                    // cancelled scans.
                    return;
                }
        }

        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reconciliation_assets_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.action_save:
                // Shows only a snackbar message; no request is sent.
                AppUtils.showSnackBarMessage(this, getToolbar(), "Will Update Reconciliation Assets & Go Back");
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a hit on every resume, including returning from the scanner.
        sendAnalyticsHit("Reconciliation Details Assets");
    }
}
