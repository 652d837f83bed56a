/*
 * Lets the user find an asset in three ways: choose a chain of up to four location levels and
 * fetch matching assets from the server, type an asset number for a free-text search, or scan a QR
 * code. Each location choice is stored as an Integer tag on its TextView, with 0 meaning
 * unselected, and choosing a level resets every level below it. getFilterExpression turns the
 * chain of selected ids into a filter string for fetchAssets. When the configuration turns
 * contracts on, a contract must be picked before location 1 or the asset-number search; its id is
 * passed to the pickers and lookups, and picking one clears all four levels. Results fill the
 * adapter and swap the search panel for the list. A tapped or scanned asset is either returned to
 * the caller as JSON or offered in a dialog to create a work request or view its details.
 */
package sge.aladdin.cmms.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.assets.Asset;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetNew;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Validator;

public class ActivityAssetsManager extends BaseActivity implements View.OnClickListener, APIController.OnServerResponseListener<List<Asset>>, RecyclerViewListener<AdapterManagerAssetNew.ViewHolder, Asset> {

    public final static int REQUEST_CODE_ASSET_LIST = 2653;
    /**
     * Boolean extra. When true, tapping a listed asset or scanning a valid one returns that asset
     * to the caller at once instead of showing the two-option dialog.
     */
    public final static String KEY_FROM_WO = "KEY_FROM_WO";
    /**
     * Result extra key. Its value is the Gson JSON of a realm Asset, and it is always set together
     * with RESULT_OK just before finish().
     */
    public final static String KEY_ASSET = "KEY_ASSET";
    /**
     * Stays false when the launching intent has no KEY_FROM_WO extra.
     */
    private boolean isFromWo;
    private ImageView imgSearchByAssetNo;
    private EditText txtSearchByAssetNoValue;
    private TextView location1, location2, location3, location4, txtContractValue;
    private Button actionButton;
    private RecyclerView recyclerView;
    private FloatingActionButton floatingActionButton;
    private LinearLayoutManager layoutManager;
    private AdapterManagerAssetNew adapterManagerAsset;
    /**
     * Self-reference used as the Context inside anonymous listeners, where `this` would mean the
     * listener. It is null until onCreate assigns it.
     */
    private ActivityAssetsManager activityAssetsManager = null;
    private List<sge.aladdin.cmms.database.entity.realm.Asset> assetList;
    private LinearLayout mllContractSearch, llAssetNoSearch;
    /**
     * Kept as a String and passed unchanged to the location-1 picker, the free-text search and the
     * QR verification call. It stays null until a contract is picked in
     * contractRecyclerViewListener.
     */
    private String contractId = null;
    /**
     * Holds the contracts offered in the contract drop-down. It is refilled on each successful
     * fetch and left unchanged on error. While it is empty, tapping the contract field only shows
     * a data-not-available toast.
     */
    ArrayList<AssetContract> contractList = new ArrayList<>();
    /**
     * Read from configuration in setContractConfiguration. When true, the location-1 picker and
     * the asset-number search refuse to run until contractId is set. The filter button and the QR
     * scan do not check it.
     */
    private boolean isContractMandatory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_manager);
        // Must be assigned before findViews, which passes it as the Context to the layout manager
        // and the adapter.
        activityAssetsManager = this;

        setToolbar(findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.assets));

        // Reads isFromWo before the views get listeners, so the flag is already set when the first
        // tap arrives.
        getExtras();

        // findViews must run before setDynamicUIColor and setContractConfiguration, because both
        // dereference the view fields it assigns.
        findViews();
        setDynamicUIColor();
        setContractConfiguration();
    }

    /**
     * Set configuration to show contract to select and show it's parent assets
     */
    private void setContractConfiguration() {
        // The same flag both shows the contract row and makes a contract a precondition for
        // location and asset-number searches.
        isContractMandatory = getConfiguration().isShow_Asset_Contract();
        if (isContractMandatory) {
            mllContractSearch.setVisibility(View.VISIBLE);
            // Contracts are only fetched when they are required. The progress dialog shown there
            // is hidden in either callback.
            getContractList();
        } else {
            mllContractSearch.setVisibility(View.GONE);
        }
    }

    private void getExtras() {
        // A missing extras bundle, or a bundle without the key, leaves isFromWo at its default of
        // false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(KEY_FROM_WO)) {
                isFromWo = getIntent().getExtras().getBoolean(KEY_FROM_WO);
            }
        }
    }

    private void setDynamicUIColor() {
        // Colors come from stored preferences rather than the theme, so the FAB and the button
        // follow the configured palette.
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getFloatingMainBtnColor(this)));
        actionButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        actionButton.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        Constants.setEditTextDrawableBg(this, txtContractValue);
        Constants.setEditTextDrawableBg(this, llAssetNoSearch);
        Constants.setEditTextDrawableBg(this, location1);
        Constants.setEditTextDrawableBg(this, location2);
        Constants.setEditTextDrawableBg(this, location3);
        Constants.setEditTextDrawableBg(this, location4);
    }

    private void findViews() {
        imgSearchByAssetNo = findViewById(R.id.imgSearchByAssetNo);
        txtSearchByAssetNoValue = findViewById(R.id.txtSearchByAssetNoValue);
        mllContractSearch = findViewById(R.id.llContractSearch);
        llAssetNoSearch = findViewById(R.id.llAssetNoSearch);
        txtContractValue = findViewById(R.id.txt_contract_Value);
        location1 = findViewById(R.id.location_1);
        location2 = findViewById(R.id.location_2);
        location3 = findViewById(R.id.location_3);
        location4 = findViewById(R.id.location_4);
        actionButton = findViewById(R.id.action_button);
        recyclerView = findViewById(R.id.recycler_view);
        floatingActionButton = findViewById(R.id.scan_asset);

        // No location selected yet
        location1.setTag(0);
        location2.setTag(0);
        location3.setTag(0);
        location4.setTag(0);

        // Every location field, the filter button, the search icon, the contract field and the FAB
        // send their clicks to onClick, which dispatches on the view id.
        location1.setOnClickListener(this);
        location2.setOnClickListener(this);
        location3.setOnClickListener(this);
        location4.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        imgSearchByAssetNo.setOnClickListener(this);
        txtContractValue.setOnClickListener(this);

        // Recycler configurations
        layoutManager = new LinearLayoutManager(activityAssetsManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        // The adapter starts empty. It is filled by onSuccess or by the free-text search, and item
        // taps come back through onItemClick here.
        adapterManagerAsset = new AdapterManagerAssetNew(activityAssetsManager);
        adapterManagerAsset.setRecyclerViewListener(this);
        recyclerView.setAdapter(adapterManagerAsset);

        // FAB may be absent from the layout
        if (floatingActionButton != null) {
            // Set listener
            floatingActionButton.setOnClickListener(this);
        }

        // Set list view visibility
        setListViewVisibility(false, 0);
    }

    /**
     * Switches between the search panel and the result panel. For example, (true, 0) shows the
     * result panel with the no-assets text and hides the recycler. (true, 3) hides that text and
     * shows the recycler. (false, n) shows the search panel and sets the no-assets text visible.
     */
    private void setListViewVisibility(boolean isListVisible, int assetListSize) {
        findViewById(R.id.llListAsset).setVisibility(isListVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.llSearchLayout).setVisibility(isListVisible ? View.GONE : View.VISIBLE);
        findViewById(R.id.txtNoAssetsFound).setVisibility(isListVisible && assetListSize > 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.recycler_view).setVisibility(isListVisible && assetListSize > 0 ? View.VISIBLE : View.GONE);

        // Re-registered on every call, each time replacing the earlier listener. Closing returns
        // to the search panel but keeps the adapter contents and the location selections.
        findViewById(R.id.llCloseList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setListViewVisibility(false, 0);
            }
        });
    }

    /**
     * This method returns the dynamic filter expression to filter assets
     *
     * @return filterExpression
     */
    private String getFilterExpression() {
        // A null or non-Integer tag is read as 0, the same as "not selected".
        int location1Id = (location1.getTag() != null && (location1.getTag() instanceof Integer)) ? (int) location1.getTag() : 0;
        int location2Id = (location2.getTag() != null && (location2.getTag() instanceof Integer)) ? (int) location2.getTag() : 0;
        int location3Id = (location3.getTag() != null && (location3.getTag() instanceof Integer)) ? (int) location3.getTag() : 0;
        int location4Id = (location4.getTag() != null && (location4.getTag() instanceof Integer)) ? (int) location4.getTag() : 0;
        String filterExpression = "";

        // Only an unbroken run of levels starting at level 1 is used. For example, ids 5, 7, 0, 0
        // give "LL1.LocationId = 5 AND LL2.LocationId = 7", while 5, 0, 9, 0 give just
        // "LL1.LocationId = 5".
        if (location1Id > 0 && location2Id > 0 && location3Id > 0 && location4Id > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            filterExpression = String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d AND LL3.LocationId = %d AND LL4.LocationId = %d", location1Id, location2Id, location3Id, location4Id);
        } else if (location1Id > 0 && location2Id > 0 && location3Id > 0) {
            filterExpression = String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d AND LL3.LocationId = %d", location1Id, location2Id, location3Id);
        } else if (location1Id > 0 && location2Id > 0) {
            filterExpression = String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d", location1Id, location2Id);
        } else if (location1Id > 0) {
            filterExpression = String.format(Locale.US, "LL1.LocationId = %d", location1Id);
        }

        // Returns "" when level 1 is unselected, but onClick only calls fetchAssets once level 1
        // has an id above 0.
        return filterExpression;
    }

    /**
     * This method fetches asset data from the server with the filter expression combination given
     */
    private void fetchAssets() {
        // The dialog is hidden in onSuccess or onError below, whichever the controller calls.
        showProgressDialog(getString(R.string.loading_assets), false);
        // Passes user id before company id, and names this activity as the listener, so the result
        // arrives in this class's onSuccess and onError.
        Aladdin.getInstance().getApiController().getAssetController().getAssetsInLocation(activityAssetsManager, user.getUserId(), user.getCompanyId(), getFilterExpression(), this);
    }

    /**
     * Adapter items use the network Asset type, while the caller expects the realm Asset. The
     * fields are copied across, and the combined label is built as name - [number], so "Pump" and
     * "P-12" give "Pump - [P-12]".
     */
    @Override
    public void onItemClick(int i, View view, AdapterManagerAssetNew.ViewHolder viewHolder, Asset obj) {

        // When opened from a work order, the tap goes straight back to the caller without showing
        // the dialog.
        if (isFromWo) {
            sge.aladdin.cmms.database.entity.realm.Asset asset = new sge.aladdin.cmms.database.entity.realm.Asset();
            asset.setAssetId(obj.getAssetId());
            asset.setAssetName(obj.getAssetName());
            asset.setAssetNumber(obj.getAssetNo());
            asset.setAssetNameNumber((obj.getAssetName() + " - [" + obj.getAssetNo() + "]"));

            Intent intent = new Intent();
            intent.putExtra(KEY_ASSET, new Gson().toJson(asset));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // A null value and the literal text "null" in any case are both shown as empty in the
            // dialog title.
            String assetName = ((obj.getAssetName() == null || obj.getAssetName().equalsIgnoreCase("null")) ? "" : obj.getAssetName());
            String assetNo = ((obj.getAssetNo() == null || obj.getAssetNo().equalsIgnoreCase("null")) ? "" : obj.getAssetNo());

            String[] options = {getString(R.string.create_work_request), getString(R.string.view_details)};
            // The title is "name [number]", for example "Pump [P-12]". It is blank only when both
            // parts are empty, and a lone number gives " [P-12]".
            new AlertDialog.Builder(activityAssetsManager).setTitle(((assetName.isEmpty() && assetNo.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNo))).setItems(options, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Creating a work request returns the asset to the caller exactly as the
                        // work-order path does, and finishes this screen.
                        case 0:
                            sge.aladdin.cmms.database.entity.realm.Asset asset = new sge.aladdin.cmms.database.entity.realm.Asset();
                            asset.setAssetId(obj.getAssetId());
                            asset.setAssetName(obj.getAssetName());
                            asset.setAssetNumber(obj.getAssetNo());
                            asset.setAssetNameNumber((obj.getAssetName() + " - [" + obj.getAssetNo() + "]"));

                            Intent intent = new Intent();
                            intent.putExtra(KEY_ASSET, new Gson().toJson(asset));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            break;
                        // Viewing details opens the details screen and does not finish this one.
                        case 1:
                            // For view asset details
                            HashMap<String, Object> hm = new HashMap<String, Object>();
                            hm.put("extra_asset_id", obj.getAssetId());
                            hm.put("extra_asset_name", obj.getAssetName());
                            hm.put("extra_asset_number", obj.getAssetNo());
                            startMyActivity(ActivityManagerAssetDetails.class, hm);
                            break;
                    }
                }
            }).show();
        }

    }

    /**
     * Replaces the whole contract list on success. On error it only hides the dialog, so earlier
     * contents stay. Note that this call passes company id before user id.
     */
    private void getContractList() {
        showProgressDialog();
        Aladdin.getInstance().getApiController().getAssetController().getContractList(activityAssetsManager, user.getCompanyId(), user.getUserId(), new APIController.OnServerResponseListener<List<AssetContract>>() {
            @Override
            public void onSuccess(List<AssetContract> responseObject) {
                hideProgressDialog();
                contractList.clear();
                contractList.addAll(responseObject);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.imgSearchByAssetNo:
                // Blocks the search until a contract is chosen whenever contracts are required.
                if (isContractMandatory && contractId == null) {
                    AppUtils.showToast(activityAssetsManager, getString(R.string.select_contract));
                } else {
                    // The text is trimmed, and blank input does nothing, with no message shown.
                    String value = txtSearchByAssetNoValue.getText().toString().trim();
                    if (!Validator.isNullEmpty(value)) {
                        showProgressDialog(getString(R.string.verify_asset_details), false);
                        hideKeyboard();
                        Aladdin.getInstance().getApiController().getAssetController().getURLAssetSearchFreeText(this, value, user.getCompanyId(), contractId, new APIController.OnServerResponseListener<String>() {
                            @Override
                            public void onSuccess(String json) {
                                hideProgressDialog();
                                if (!Validator.isNullEmpty(json)) {
                                    // The reply counts as a found asset only if it parses and has
                                    // a non-empty asset number. Otherwise a not-found toast is
                                    // shown.
                                    sge.aladdin.cmms.database.entity.realm.Asset asset1 = new Gson().fromJson(json, sge.aladdin.cmms.database.entity.realm.Asset.class);
                                    if (asset1 != null && !Validator.isNullEmpty(asset1.getAssetNumber())) {
                                        // Converts the result to the adapter's Asset type. The
                                        // adapter's list is then replaced in place by this single
                                        // item and the result panel is shown with size 1.
                                        Asset asset = new Asset();
                                        asset.setAssetId(asset1.getAssetId());
                                        asset.setAssetName(asset1.getAssetName());
                                        asset.setAssetNo(asset1.getAssetNumber());
                                        adapterManagerAsset.getAssetList().clear();
                                        adapterManagerAsset.getAssetList().add(asset);
                                        adapterManagerAsset.notifyDataSetChanged();
                                        setListViewVisibility(true, adapterManagerAsset.getAssetList().size());
                                    } else {
                                        AppUtils.showToast(activityAssetsManager, getString(R.string.asset_not_found));
                                    }
                                } else {
                                    AppUtils.showToast(activityAssetsManager, getString(R.string.asset_not_found));
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                hideProgressDialog();
                                AppUtils.showToast(activityAssetsManager, errorMessage);
                            }
                        }, this);
                    }

                }
                break;
            case R.id.action_button:
                // Only level 1 is required to filter. Deeper levels narrow the filter when they
                // are set.
                if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0)) {
                    fetchAssets();
                } else {
                    AppUtils.showToast(activityAssetsManager, "Select at-least Location 1 to filter");
                }
                break;
            case R.id.location_1:
                if (isContractMandatory && contractId == null) {
                    AppUtils.showToast(activityAssetsManager, getString(R.string.select_contract));
                } else {
                    // The level-1 picker is scoped by company and contract. Picking stores the new
                    // id as the tag and clears levels 2 to 4, because their ids belonged to the
                    // old parent.
                    showLocation1(user.getCompanyId(), contractId, new RecyclerViewListener<AdapterLocation1.ViewHolder, Location1>() {
                        @Override
                        public void onItemClick(int i, View view, AdapterLocation1.ViewHolder viewHolder, Location1 obj) {
                            location1.setTag(obj.getLocationId());
                            location1.setText(obj.getLocationLevel1Name());
                            // Clear child locations for re-selection
                            location2.setTag(0);
                            location2.setText("");
                            location3.setTag(0);
                            location3.setText("");
                            location4.setTag(0);
                            location4.setText("");
                            // Set button text
                            actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                }
                break;
            case R.id.location_2:
                if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0)) {
                    // Each picker below level 1 is loaded from its parent level's tag, here the
                    // level-1 id.
                    showLocation2((int) location1.getTag(), new RecyclerViewListener<AdapterLocation2.ViewHolder, Location2>() {
                        @Override
                        public void onItemClick(int i, View view, AdapterLocation2.ViewHolder viewHolder, Location2 obj) {
                            location2.setTag(obj.getLocationId());
                            location2.setText(obj.getLocationLevel2Name());
                            // Clear child locations for re-selection
                            location3.setTag(0);
                            location3.setText("");
                            location4.setTag(0);
                            location4.setText("");
                            // Set button text
                            actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else {
                    AppUtils.showToast(activityAssetsManager, "Select Location 1");
                }
                break;
            case R.id.location_3:
                // The toast names the missing levels. With level 1 set and level 2 unset it asks
                // for Location 2; with nothing set it asks for 1 and 2.
                if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0) && location2.getTag() != null && (location2.getTag() instanceof Integer) && ((int) location2.getTag() > 0)) {
                    showLocation3((int) location2.getTag(), new RecyclerViewListener<AdapterLocation3.ViewHolder, Location3>() {
                        @Override
                        public void onItemClick(int i, View view, AdapterLocation3.ViewHolder viewHolder, Location3 obj) {
                            location3.setTag(obj.getLocationId());
                            location3.setText(obj.getLocationLevel3Name());
                            // Clear child locations for re-selection
                            location4.setTag(0);
                            location4.setText("");
                            // Set button text
                            actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0)) {
                    AppUtils.showToast(activityAssetsManager, "Select Location 2");
                } else {
                    AppUtils.showToast(activityAssetsManager, "Select Location 1 & 2");
                }
                break;
            case R.id.location_4:
                // Requires levels 1 to 3. The messages below name every level from the first
                // missing one up to 3.
                if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0) && location2.getTag() != null && (location2.getTag() instanceof Integer) && ((int) location2.getTag() > 0) && location3.getTag() != null && (location3.getTag() instanceof Integer) && ((int) location3.getTag() > 0)) {
                    showLocation4((int) location3.getTag(), new RecyclerViewListener<AdapterLocation4.ViewHolder, Location4>() {
                        @Override
                        public void onItemClick(int i, View view, AdapterLocation4.ViewHolder viewHolder, Location4 obj) {
                            location4.setTag(obj.getLocationId());
                            location4.setText(obj.getLocationLevel4Name());
                            // Set button text
                            actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0) && location2.getTag() != null && (location2.getTag() instanceof Integer) && ((int) location2.getTag() > 0)) {
                    AppUtils.showToast(activityAssetsManager, "Select Location 3");
                } else if (location1.getTag() != null && (location1.getTag() instanceof Integer) && ((int) location1.getTag() > 0)) {
                    AppUtils.showToast(activityAssetsManager, "Select Location 2 & 3");
                } else {
                    AppUtils.showToast(activityAssetsManager, "Select Location 1 & 2 & 3");
                }
                break;
            case R.id.scan_asset:
                // The scanner's answer is handled in onActivityResult.
                scanQRCode();
                break;
            case R.id.txt_contract_Value:
                // The list can be empty when the fetch failed, has not returned yet, or contracts
                // are not required.
                if (contractList.size() > 0)
                    showContractDropDown(contractRecyclerViewListener, contractList);
                else
                    AppUtils.showToast(activityAssetsManager, getString(R.string.data_not_available));
                break;
        }
    }

    /**
     * Tells the scanner to return its value under the key extra_asset_number. onActivityResult
     * reads that key name back first and then the value stored under it.
     */
    private void scanQRCode() {
        Intent intent = new Intent(activityAssetsManager, ActivityQRCode2.class);

        HashMap<String, Object> hm = new HashMap<>();
        hm.put("extra_qr_scan_key", "extra_asset_number");
        AppUtils.parseIntentExtras(intent, hm);

        startActivityForResult(intent, Constants.QR_SCAN_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful QR results are handled here. Every other result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // A missing key becomes "", which matches no case, so nothing happens.
            String qrScanKey = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String qrScanValue = data.getStringExtra(qrScanKey) == null ? "" : data.getStringExtra(qrScanKey);

            switch (qrScanKey) {
                case "extra_asset_number":
                    showProgressDialog(getString(R.string.verify_asset_details), false);
                    // Verifies the scanned number with the current contractId, which may still be
                    // null.
                    Aladdin.getInstance().getApiController().getAssetController().getAssetVerificationDetails(this, qrScanValue, user.getCompanyId(), contractId, new APIController.OnServerResponseListener<String>() {
                        @Override
                        public void onSuccess(String json) {
                            hideProgressDialog();
                            if (!Validator.isNullEmpty(json)) {
                                // Unlike a list tap, the parsed realm Asset is returned exactly as
                                // it arrived, without copying fields.
                                sge.aladdin.cmms.database.entity.realm.Asset asset = new Gson().fromJson(json, sge.aladdin.cmms.database.entity.realm.Asset.class);
                                if (asset != null && !Validator.isNullEmpty(asset.getAssetNumber())) {
                                    // Opened from a work order, a valid scan returns at once,
                                    // skipping the dialog.
                                    if (isFromWo) {
                                        Intent intent = new Intent();
                                        intent.putExtra(KEY_ASSET, new Gson().toJson(asset));
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    } else {

                                        String assetName = ((asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null")) ? "" : asset.getAssetName());
                                        String assetNo = ((asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null")) ? "" : asset.getAssetNumber());

                                        String[] options = {getString(R.string.create_work_request), getString(R.string.view_details)};
                                        new AlertDialog.Builder(activityAssetsManager).setTitle(((assetName.isEmpty() && assetNo.isEmpty()) ? "" : String.format("%s [%s]", assetName, assetNo))).setItems(options, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:
                                                        Intent intent = new Intent();
                                                        intent.putExtra(KEY_ASSET, new Gson().toJson(asset));
                                                        setResult(Activity.RESULT_OK, intent);
                                                        finish();
                                                        break;
                                                    case 1:
                                                        // For view asset details
                                                        HashMap<String, Object> hm = new HashMap<String, Object>();
                                                        hm.put("extra_asset_id", asset.getAssetId());
                                                        hm.put("extra_asset_name", asset.getAssetName());
                                                        hm.put("extra_asset_number", asset.getAssetNumber());
                                                        startMyActivity(ActivityManagerAssetDetails.class, hm);
                                                        break;
                                                }
                                            }
                                        }).show();

                                    }
                                } else {
                                    // A reply that parses but has no asset number shows a snackbar
                                    // anchored on the FAB. An empty reply shows a toast instead.
                                    AppUtils.showSnackBarMessage(activityAssetsManager, floatingActionButton, getString(R.string.asset_not_found));
                                }
                            } else {
                                AppUtils.showToast(activityAssetsManager, getString(R.string.asset_not_found));
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            hideProgressDialog();
                            AppUtils.showToast(activityAssetsManager, errorMessage);
                        }
                    });
                    break;
            }
        } else {
            // Pass through
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback for fetchAssets. The adapter takes the received list, and an empty list shows the
     * result panel with only the no-assets text.
     */
    @Override
    public void onSuccess(final List<Asset> assetList) {
        hideProgressDialog();

        // Update previous asset list with the current list
        adapterManagerAsset.setAssetList(assetList);
        adapterManagerAsset.notifyDataSetChanged();

        // Show or hide the list view
        setListViewVisibility(true, assetList.size());

    }

    /**
     * Server errors from fetchAssets appear as a snackbar anchored on the FAB.
     */
    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(activityAssetsManager, floatingActionButton, errorMessage);
    }

    /**
     * Picking a contract stores its id as text and clears all four levels and their labels, so the
     * next location pick and filter are scoped to the new contract. The field then shows the
     * contract number and title through the contract_details format string.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int i, View view, AdapterContract.ViewHolder viewHolder, AssetContract obj) {
            hideBottomSheet();
            contractId = String.valueOf(obj.getContractId());
            // Clear location selections, which belong to the previous contract
            location1.setTag(0);
            location1.setText("");
            location2.setTag(0);
            location2.setText("");
            location3.setTag(0);
            location3.setText("");
            location4.setTag(0);
            location4.setText("");
            txtContractValue.setText(String.format(Locale.getDefault(), getString(R.string.contract_details), obj.getContractNo(), obj.getTitle()));
        }
    };

}
