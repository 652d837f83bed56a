/*
 * Lets a user find assets in three ways (a four-level location filter, a typed asset number, or a
 * scanned QR code) and opens the asset details screen for the chosen one. Each location choice is
 * kept as an Integer tag on its TextView, with 0 meaning unset. Picking a level clears every
 * deeper level, and picking a contract clears all four. When the host's configuration asks for a
 * contract, the contract list is loaded once the view exists, and a contract must be chosen before
 * a location or number search. Location-filter results come back through this fragment's own
 * onSuccess and onError, which fill the list panel in place of the search form.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetNew;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Validator;

/**
 * Serves as the click handler for every tappable view, as the callback for the location-filtered
 * asset request, and as the row-tap listener of the result list.
 */
public class FragmentManagerAssets extends BaseFragment implements View.OnClickListener, APIController.OnServerResponseListener<List<Asset>>, RecyclerViewListener<AdapterManagerAssetNew.ViewHolder, Asset> {
    /**
     * Single shared instance handed out by getInstance, so its field values carry over between
     * uses until it is destroyed.
     */
    private static FragmentManagerAssets fragment;
    private AdapterManagerAssetNew adapterManagerAsset;
    private FloatingActionButton floatingActionButton;
    private LinearLayoutManager layoutManager;
    private TextView location1, location2, location3, location4;
    private Activity mActivity;
    private Button actionButton;
    private RecyclerView recyclerView;
    private List<sge.aladdin.cmms.database.entity.realm.Asset> assetList;
    private EditText txtSearchByAssetNoValue;
    private ImageView imgSearchByAssetNo;
    /**
     * Root view saved by findViews; setListViewVisibility looks up its panels through it, so it
     * must be set before that method runs.
     */
    View view;
    private LinearLayout mllContractSearch;
    private TextView txtContractValue;

    /**
     * Stays null until a contract is picked, and is passed as-is to the location, number and QR
     * lookups; onPause sets it back to null.
     */
    private String contractId = null;
    /**
     * Filled by getContractList; while it is empty, tapping the contract field only shows a "data
     * not available" toast.
     */
    ArrayList<AssetContract> contractList = new ArrayList<>();
    private LinearLayout llAssetNoSearch;
    /**
     * Taken from the host activity's configuration; when true, the number search and the level-1
     * picker refuse to run until contractId is set.
     */
    private boolean isContractMandatory;

    public static FragmentManagerAssets getInstance() {
        return getInstance(null);
    }

    /**
     * Returns the shared instance, creating it on first use with the given bundle, which may be
     * null. An existing instance takes the new bundle only while it is not resumed and the bundle
     * is non-null; otherwise the bundle is ignored.
     */
    public static FragmentManagerAssets getInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new FragmentManagerAssets();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed() && bundle != null) {
            // if params are not null and fragment is not resumed yet, do update the fragment params with new details
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                // update previous arguments
                fragment.getArguments().clear();
                // Clearing before putAll drops keys that the new bundle does not carry, so stale
                // values such as an old title do not survive.
                fragment.getArguments().putAll(bundle);
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    /**
     * Reads the title from the arguments set through getInstance and keeps the host activity for
     * the later casts and toasts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the arguments
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));

        }

        // initialize member variables
        mActivity = this.getActivity();
        // setup the user on bootup
        if (this.user != null) {
            this.user.isValid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_assets, container, false);
    }

    /**
     * The order matters. Views must be bound before setDynamicUIColor tints them, and getUser runs
     * before setContractConfiguration because that method may call getContractList, which reads
     * the user's company and user ids.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize all the views
        findViews(view);
        setDynamicUIColor();

        // load the user and the contract settings
        getUser();
        setContractConfiguration();
    }

    /**
     * Tints the scan button and the action button from stored preference colours and gives the
     * contract, asset-number and location fields the shared edit-text background; it dereferences
     * the views, so findViews must run first.
     */
    private void setDynamicUIColor() {
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getFloatingMainBtnColor(requireContext())));
        actionButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getButtonBgColor(requireContext())));
        actionButton.setTextColor(Preferences.getInstance(requireContext()).getButtonTextColor(requireContext()));
        Constants.setEditTextDrawableBg(requireContext(), txtContractValue );
        Constants.setEditTextDrawableBg(requireContext(), llAssetNoSearch );
        Constants.setEditTextDrawableBg(requireContext(), location1 );
        Constants.setEditTextDrawableBg(requireContext(), location2 );
        Constants.setEditTextDrawableBg(requireContext(), location3 );
        Constants.setEditTextDrawableBg(requireContext(), location4 );
    }

    /**
     * Reads the flag from whichever of the three host activities is attached; any host that is
     * neither ActivityManager nor ActivityCrew is cast to ActivityCrewAdmin. When the flag is
     * true, the contract row is shown and the contract list is requested at once.
     */
    private void setContractConfiguration() {
        if (mActivity instanceof ActivityManager){
            isContractMandatory =  ((ActivityManager) mActivity).getConfiguration().isShow_Asset_Contract();
        }else if (mActivity instanceof ActivityCrew){
            isContractMandatory =  ((ActivityCrew) mActivity).getConfiguration().isShow_Asset_Contract();
        }else {
            isContractMandatory =  ((ActivityCrewAdmin) mActivity).getConfiguration().isShow_Asset_Contract();
        }

        if (isContractMandatory){
            mllContractSearch.setVisibility(View.VISIBLE);
            getContractList();
        }else {
            mllContractSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog while the contract list loads. On success the existing list is
     * replaced in place; on error it keeps its previous contents, which on first load means empty.
     */
    private void getContractList() {
        showProgressDialog();
        Aladdin.getInstance().getApiController().getAssetController().getContractList(mActivity, user.getCompanyId(), user.getUserId(), new APIController.OnServerResponseListener<List<AssetContract>>() {
            @Override
            public void onSuccess(List<AssetContract> data) {
                hideProgressDialog();
                contractList.clear();
                contractList.addAll(data);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Switches between two modes. With isVisible false, the search form is shown and the list
     * panel is hidden. With isVisible true, the list panel is shown and the search form is hidden,
     * and the size picks between the recycler and the "no assets found" text. For example, (true,
     * 0) shows the empty message and hides the recycler, while (true, 3) shows the recycler.
     */
    private void setListViewVisibility(boolean isVisible, int size) {
        view.findViewById(R.id.llListAsset).setVisibility(isVisible?View.VISIBLE: View.GONE);
        view.findViewById(R.id.llSearchLayout).setVisibility(isVisible?View.GONE: View.VISIBLE);
        view.findViewById(R.id.txtNoAssetsFound).setVisibility((isVisible && size>0)? View.GONE: View.VISIBLE);
        view.findViewById(R.id.recycler_view).setVisibility((isVisible && size>0)? View.VISIBLE: View.GONE);
        // The close control is rebound on every call and always returns to the search form with a
        // size of 0.
        view.findViewById(R.id.llCloseList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setListViewVisibility(false, 0);
            }
        });
    }

    /**
     * Binds every view, wires clicks to this fragment, builds the result list, and starts in
     * search mode.
     */
    private void findViews(View view) {
        this.view = view;
        imgSearchByAssetNo =  view.findViewById(R.id.imgSearchByAssetNo);
        txtSearchByAssetNoValue =  view.findViewById(R.id.txtSearchByAssetNoValue);

        mllContractSearch =  view.findViewById(R.id.llContractSearch);
        txtContractValue =  view.findViewById(R.id.txt_contract_Value);
        llAssetNoSearch =  view.findViewById(R.id.llAssetNoSearch);

        location1 = view.findViewById(R.id.location_1);
        location2 = view.findViewById(R.id.location_2);
        location3 = view.findViewById(R.id.location_3);
        location4 = view.findViewById(R.id.location_4);
        actionButton = view.findViewById(R.id.action_button);
        recyclerView = view.findViewById(R.id.recycler_view);
        floatingActionButton = view.findViewById(R.id.scan_asset);

        // A tag of 0 marks a level as unselected; getFilterExpression, onClick and the picker
        // callbacks all read the tags as Integers, with anything greater than 0 counting as
        // chosen.
        location1.setTag(0);
        location2.setTag(0);
        location3.setTag(0);
        location4.setTag(0);

        imgSearchByAssetNo.setOnClickListener(this);
        location1.setOnClickListener(this);
        location2.setOnClickListener(this);
        location3.setOnClickListener(this);
        location4.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        txtContractValue.setOnClickListener(this);


        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds the same compat spacing dimension before and after each row of the vertical list.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        // The adapter reports row taps back to onItemClick below.
        adapterManagerAsset = new AdapterManagerAssetNew(getContext());
        adapterManagerAsset.setRecyclerViewListener(this);
        recyclerView.setAdapter(adapterManagerAsset);

        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(this);
        }

        // The screen opens on the search form, not on an empty list.
        setListViewVisibility(false, 0);
    }

    /**
     * Builds a filter clause from the longest run of selected levels that starts at level 1; a gap
     * stops the chain. For example, tags 5, 7, 0, 9 give "LL1.LocationId = 5 AND LL2.LocationId =
     * 7", and level 4 is dropped because level 3 is unset. With level 1 unset the result is an
     * empty string.
     */
    private String getFilterExpression() {
        int location1Id = (location1.getTag() != null && location1.getTag() instanceof Integer) ? (int) location1.getTag() : 0;
        int location2Id = (location2.getTag() != null && location2.getTag() instanceof Integer) ? (int) location2.getTag() : 0;
        int location3Id = (location3.getTag() != null && location3.getTag() instanceof Integer) ? (int) location3.getTag() : 0;
        int location4Id = (location4.getTag() != null && location4.getTag() instanceof Integer) ? (int) location4.getTag() : 0;

        if (location1Id > 0 && location2Id > 0 && location3Id > 0 && location4Id > 0) {
            // Locale.US keeps the %d output in ASCII digits whatever the device locale is.
            return String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d AND LL3.LocationId = %d AND LL4.LocationId = %d", location1Id, location2Id, location3Id, location4Id);
        } else if (location1Id > 0 && location2Id > 0 && location3Id > 0) {
            return String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d AND LL3.LocationId = %d", location1Id, location2Id, location3Id);
        } else if (location1Id > 0 && location2Id > 0) {
            return String.format(Locale.US, "LL1.LocationId = %d AND LL2.LocationId = %d", location1Id, location2Id);
        } else if (location1Id > 0) {
            return String.format(Locale.US, "LL1.LocationId = %d", location1Id);
        } else {
            return "";
        }
    }

    /**
     * Passes this fragment as the response listener, so the result lands in onSuccess or onError
     * below, and both of those close the progress dialog opened here.
     */
    private void fetchAssets() {
        showProgressDialog(getString(R.string.loading_assets), false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetsInLocation(getContext(), user.getUserId(), user.getCompanyId(), getFilterExpression(), this);
    }

    /**
     * Forwards the tapped row's id, name and number under the same extra keys that the QR path
     * uses, so the details screen receives the same extras from either path.
     */
    @Override
    public void onItemClick(int position, View view, AdapterManagerAssetNew.ViewHolder viewHolder, Asset asset) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("extra_asset_id", asset.getAssetId());
        data.put("extra_asset_name", asset.getAssetName());
        data.put("extra_asset_number", asset.getAssetNo());

        // Every role opens the asset details; their tabs follow the user's permissions.
        startMyActivity(ActivityManagerAssetDetails.class, data);
    }

    /**
     * Each level picker checks that all parent levels are chosen before it opens, and each asks
     * for the missing ones by name otherwise.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_button:
                // Filtering needs at least level 1; the deeper levels are optional, as
                // getFilterExpression shows.
                if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0) {
                    fetchAssets();
                } else {
                    AppUtils.showToast(getActivity(), "Select at-least Location 1 to filter");
                }
                break;
            case R.id.imgSearchByAssetNo:
                // When a contract is required but not yet chosen, the search stops here with a
                // prompt.
                if (isContractMandatory && contractId == null){
                    AppUtils.showToast(mActivity, getString(R.string.select_contract));
                }else {
                    String assetNum = txtSearchByAssetNoValue.getText().toString().trim();
                    // Blank input, after trimming, is ignored silently, with no toast and no
                    // request.
                    if (!Validator.isNullEmpty(assetNum)) {
                        showProgressDialog(getString(R.string.verify_asset_details), false);
                        hideKeyboard(txtSearchByAssetNoValue);
                        // The response is a JSON string, parsed with Gson into the database Asset
                        // type and then copied into the list's Asset type, so that one match
                        // appears as a single-row result list.
                        Aladdin.getInstance().getApiController().getAssetController().getURLAssetSearchFreeText(getContext(), assetNum, user.getCompanyId(), contractId, new APIController.OnServerResponseListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                hideProgressDialog();
                                if (!Validator.isNullEmpty(data)) {
                                    sge.aladdin.cmms.database.entity.realm.Asset asset = new Gson().fromJson(data, sge.aladdin.cmms.database.entity.realm.Asset.class);
                                    // A parsed object without an asset number counts as not found,
                                    // the same as an empty response.
                                    if (asset != null && !Validator.isNullEmpty(asset.getAssetNumber())){
                                        Asset assetData = new Asset();
                                        assetData.setAssetId(asset.getAssetId());
                                        assetData.setAssetName(asset.getAssetName());
                                        assetData.setAssetNo(asset.getAssetNumber());
                                        // Clears the adapter's current list and adds the one
                                        // match, replacing any earlier filter results.
                                        adapterManagerAsset.getAssetList().clear();
                                        adapterManagerAsset.getAssetList().add(assetData);
                                        adapterManagerAsset.notifyDataSetChanged();
                                        setListViewVisibility(true, adapterManagerAsset.getAssetList().size());
                                    }else {
                                        AppUtils.showToast(getContext(), getString(R.string.asset_not_found));
                                    }
                                } else {
                                    AppUtils.showToast(getContext(), getString(R.string.asset_not_found));
                                }
                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                AppUtils.showToast(getContext(), error);
                            }
                        }, this);
                    }
                }
                break;
            case R.id.location_1:
                if (isContractMandatory && contractId == null){
                    AppUtils.showToast(mActivity, getString(R.string.select_contract));
                }else {
                    // The level-1 list is scoped to the company and to contractId, which may be
                    // null when no contract is required.
                    showLocation1(user.getCompanyId(), contractId, new RecyclerViewListener<AdapterLocation1.ViewHolder, Location1>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterLocation1.ViewHolder viewHolder, Location1 location1) {
                            // Choosing a new level 1 clears levels 2 to 4, because their lists
                            // were loaded under the previous parent and their ids may not belong
                            // to the new one.
                            FragmentManagerAssets.this.location1.setTag(location1.getLocationId());
                            FragmentManagerAssets.this.location1.setText(location1.getLocationLevel1Name());
                            FragmentManagerAssets.this.location2.setTag(0);
                            FragmentManagerAssets.this.location2.setText("");
                            FragmentManagerAssets.this.location3.setTag(0);
                            FragmentManagerAssets.this.location3.setText("");
                            FragmentManagerAssets.this.location4.setTag(0);
                            FragmentManagerAssets.this.location4.setText("");
                            FragmentManagerAssets.this.actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                }
                break;
            case R.id.location_2:
                // The level-2 list is loaded from the level-1 id held in the tag.
                if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0) {
                    showLocation2((int) location1.getTag(), new RecyclerViewListener<AdapterLocation2.ViewHolder, Location2>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterLocation2.ViewHolder viewHolder, Location2 location2) {
                            FragmentManagerAssets.this.location2.setTag(location2.getLocationId());
                            FragmentManagerAssets.this.location2.setText(location2.getLocationLevel2Name());
                            FragmentManagerAssets.this.location3.setTag(0);
                            FragmentManagerAssets.this.location3.setText("");
                            FragmentManagerAssets.this.location4.setTag(0);
                            FragmentManagerAssets.this.location4.setText("");
                            FragmentManagerAssets.this.actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else {
                    AppUtils.showToast(getContext(), "Select Location 1");
                }
                break;
            case R.id.location_3:
                // Needs levels 1 and 2 and loads level 3 under the level-2 id. For example, tags 3
                // and 0 give "Select Location 2", while tags 0 and 0 give "Select Location 1 & 2".
                if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0 && location2.getTag() != null && location2.getTag() instanceof Integer && (int) location2.getTag() > 0) {
                    showLocation3((int) location2.getTag(), new RecyclerViewListener<AdapterLocation3.ViewHolder, Location3>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterLocation3.ViewHolder viewHolder, Location3 location3) {
                            FragmentManagerAssets.this.location3.setTag(location3.getLocationId());
                            FragmentManagerAssets.this.location3.setText(location3.getLocationLevel3Name());
                            FragmentManagerAssets.this.location4.setTag(0);
                            FragmentManagerAssets.this.location4.setText("");
                            FragmentManagerAssets.this.actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else {
                    if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0) {
                        AppUtils.showToast(getContext(), "Select Location 2");
                    } else {
                        AppUtils.showToast(getContext(), "Select Location 1 & 2");
                    }
                }
                break;
            case R.id.location_4:
                // Needs levels 1 to 3 and loads level 4 under the level-3 id. The nested else
                // branches name every missing level, starting from the first unset one.
                if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0 && location2.getTag() != null && location2.getTag() instanceof Integer && (int) location2.getTag() > 0 && location3.getTag() != null && location3.getTag() instanceof Integer && (int) location3.getTag() > 0) {
                    // Level 4 has no deeper level, so its callback only records the choice and
                    // closes the sheet.
                    showLocation4((int) location3.getTag(), new RecyclerViewListener<AdapterLocation4.ViewHolder, Location4>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterLocation4.ViewHolder viewHolder, Location4 location4) {
                            FragmentManagerAssets.this.location4.setTag(location4.getLocationId());
                            FragmentManagerAssets.this.location4.setText(location4.getLocationLevel4Name());
                            FragmentManagerAssets.this.actionButton.setText("Filter Assets");
                            hideBottomSheet();
                        }
                    });
                } else {
                    if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0 && location2.getTag() != null && location2.getTag() instanceof Integer && (int) location2.getTag() > 0) {
                        AppUtils.showToast(getContext(), "Select Location 3");
                    } else {
                        if (location1.getTag() != null && location1.getTag() instanceof Integer && (int) location1.getTag() > 0) {
                            AppUtils.showToast(getContext(), "Select Location 2 & 3");
                        } else {
                            AppUtils.showToast(getContext(), "Select Location 1 & 2 & 3");
                        }
                    }
                }
                break;
            case R.id.scan_asset:
                scanQRCode();
                break;
            case R.id.txt_contract_Value:
                // The dropdown is shown by the host activity, cast the same way as in
                // setContractConfiguration; picks come back through contractRecyclerViewListener.
                if (contractList.size()>0){
                    if (mActivity instanceof ActivityManager){
                        ((ActivityManager) mActivity).showContractDropDown(contractRecyclerViewListener,contractList);
                    }else if (mActivity instanceof ActivityCrew){
                        ((ActivityCrew) mActivity).showContractDropDown(contractRecyclerViewListener,contractList);
                    }else {
                        ((ActivityCrewAdmin) mActivity).showContractDropDown(contractRecyclerViewListener,contractList);
                    }
                }else {
                    AppUtils.showToast(mActivity, getString(R.string.data_not_available));
                }

                break;
        }
    }

    /**
     * Tells the scanner which extra key to put the scanned text under, and onActivityResult reads
     * that key back to decide how to handle the result.
     */
    private void scanQRCode() {
        Intent intent = new Intent(getActivity(), ActivityQRCode2.class);
        HashMap<String, Object> data = new HashMap<>();
        data.put("extra_qr_scan_key", "extra_asset_number");
        AppUtils.parseIntentExtras(intent, data);
        startActivityForResult(intent, Constants.QR_SCAN_REQUEST_CODE);
    }

    /**
     * Handles only a successful scan for this fragment's request code; every other result goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            // A missing key becomes an empty string, because a switch on a null String would throw
            // a NullPointerException; an empty key matches no case and is ignored.
            String dataKey = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String dataValue = data.getStringExtra(dataKey) != null ? data.getStringExtra(dataKey) : "";

            switch (dataKey) {
                case "extra_asset_number":
                    showProgressDialog(getString(R.string.verify_asset_details), false);
                    // Verifies the scanned number against the company and the current contractId,
                    // which may be null.
                    Aladdin.getInstance().getApiController().getAssetController().getAssetVerificationDetails(getContext(), dataValue, user.getCompanyId(), contractId, new APIController.OnServerResponseListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            hideProgressDialog();
                            if (!Validator.isNullEmpty(data)) {
                                sge.aladdin.cmms.database.entity.realm.Asset asset = new Gson().fromJson(data, sge.aladdin.cmms.database.entity.realm.Asset.class);
                                if (asset != null && !Validator.isNullEmpty(asset.getAssetNumber())){
                                    HashMap<String, Object> assetDetails = new HashMap<>();
                                    assetDetails.put("extra_asset_id", asset.getAssetId());
                                    assetDetails.put("extra_asset_name", asset.getAssetName());
                                    assetDetails.put("extra_asset_number", asset.getAssetNumber());
                                    // A valid scan goes straight to the details screen, while a
                                    // typed search first shows the match as a list row.
                                    startMyActivity(ActivityManagerAssetDetails.class, assetDetails);
                                }else {
                                    // The not-found message is a snackbar anchored to the scan
                                    // button, while request errors use a toast.
                                    AppUtils.showSnackBarMessage(getContext(), floatingActionButton, getString(R.string.asset_not_found));
                                }
                            } else {
                                AppUtils.showSnackBarMessage(getContext(), floatingActionButton, getString(R.string.asset_not_found));
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            AppUtils.showToast(getContext(), error);
                        }
                    });
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the adapter's list with the filtered assets and switches to the list panel; an
     * empty list shows the "no assets found" text.
     */
    @Override
    public void onSuccess(List<Asset> assetList) {
        hideProgressDialog();
        this.adapterManagerAsset.setAssetList(assetList);
        this.adapterManagerAsset.notifyDataSetChanged();
        setListViewVisibility(true, assetList.size());

    }

    /**
     * Closes the dialog opened by fetchAssets and shows the server error as a snackbar on the scan
     * button.
     */
    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(getContext(), floatingActionButton, error);
    }

    /**
     * Closes the host's bottom sheet, then stores the chosen contract.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View view, AdapterContract.ViewHolder viewHolder, AssetContract assetContract) {
            if (mActivity instanceof ActivityManager){
                ((ActivityManager) mActivity).hideBottomSheet();
            }else  if (mActivity instanceof ActivityCrew){
                ((ActivityCrew) mActivity).hideBottomSheet();
            }else {
                ((ActivityCrewAdmin) mActivity).hideBottomSheet();
            }

            // The id is kept as a String because the lookup calls take contractId in that form,
            // and null means "none chosen".
            contractId = String.valueOf(assetContract.getContractId());
            // All four levels are cleared because the level-1 list is scoped to the contract, so
            // earlier choices may not belong to the new one.
            location1.setTag(0);
            location1.setText("");
            location2.setTag(0);
            location2.setText("");
            location3.setTag(0);
            location3.setText("");
            location4.setTag(0);
            location4.setText("");
            // Shows the contract number and title through the contract_details format string.
            txtContractValue.setText(String.format(Locale.getDefault(),getString(R.string.contract_details), assetContract.getContractNo(), assetContract.getTitle()));
        }
    };

    /**
     * Reports the assets title to the fragment listener when one is set, then logs an "Assets"
     * analytics hit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null)
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_assets));

        sendAnalyticsHit("Assets");
    }

    /**
     * Clears the contract, the typed number and every level's text and tag, so the user starts
     * again after leaving; the list panel and the adapter contents are not reset here.
     */
    @Override
    public void onPause() {
        super.onPause();
        contractId = null;
        txtContractValue.setText("");
        txtSearchByAssetNoValue.setText("");
        location1.setText("");
        location2.setText("");
        location3.setText("");
        location4.setText("");
        location1.setTag(0);
        location2.setTag(0);
        location3.setTag(0);
        location4.setTag(0);
    }

    /**
     * Clears the shared reference only when it still points to this object, so a newer instance
     * created by getInstance is not dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }
}
