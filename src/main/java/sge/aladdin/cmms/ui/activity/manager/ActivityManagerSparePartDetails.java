/*
 * Shows the details of one spare part in six swipeable tabs: info, suppliers, manufacturers,
 * linked assets, purchase details and custom fields. On creation it first draws whatever copy of
 * the part is in the local database, then asks the server for fresh details and, when that
 * succeeds, reads the database again and redraws. Each database load also starts a server lookup
 * of the assets named by the part's asset ids, and a counter makes sure only the newest lookup
 * fills the shared asset list. The inner pager adapter inflates one view per tab, caches it by
 * position and refills it through one method whenever data arrives or a tab is selected.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.SparePartDetails;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAsset;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventoryManufacturer;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventorySparePartPurchaseInfo;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventorySupplier;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Validator;

/**
 * The activity is its own page-change listener, so selecting a tab refills it, and its own
 * listener for the details fetch, whose Boolean result is ignored in favour of rereading the
 * database.
 */
public class ActivityManagerSparePartDetails extends BaseActivity implements ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean> {

    /**
     * Set to this in onCreate and used by the inner adapter when it reads colours from
     * Preferences.
     */
    Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Comes from the launching intent; -1 when the extra is missing, and that value is passed to
     * the database and the server as it is.
     */
    private int sparePartId;
    private String sparePartName;

    /**
     * Null until a database read finds the part; while null, populateViews leaves every tab as
     * inflated.
     */
    private SparePartDetails sparePartDetails;
    private List<Manufacturer> manufacturerList;
    private List<Supplier> supplierList;
    private List<AssetSimpleDetails> assetSimpleDetailsList;
    /**
     * Created in initViews; loadSparePartDetails checks for null because it may run before the
     * pager is set up.
     */
    private Adapter adapter;
    /**
     * Raised by every loadSparePartDetails call so an asset response can tell whether a newer load
     * has started since it was sent.
     */
    private int assetRequestCount;

    /**
     * The steps run in a fixed order: views are looked up before they are styled or given an
     * adapter, and the adapter exists before the first load tries to refresh a page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_spare_part_details);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        activity = this;
        // The id and name are only read here; later reloads reuse the same id.
        sparePartId = getIntent().getIntExtra("extra_spare_part_id", -1);
        sparePartName = getIntent().getStringExtra("extra_spare_part_name");
        // Falls back to a fixed title when no name extra was passed.
        setToolbarTitle(sparePartName == null ? "Spare Part Details" : sparePartName);

        findViews();
        setDynamicUI();
        initViews();
        // The cached copy is drawn at once, then the server fetch may replace it; at this point
        // the pager has usually not created its pages yet, so the refresh finds no view and
        // instantiateItem fills each page itself later.
        loadSparePartDetails();
        fetchSparePartDetails();
    }
    /**
     * Tab bar colours come from the user's preference settings, not from the theme.
     */
    private void setDynamicUI() {
        tabLayout.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(this).getTabTextColor(this)));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(this).getTabIndicatorColor(this));
    }

    private void findViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * setupWithViewPager builds one tab per adapter page, using getPageTitle for the labels, so
     * the tabs follow the adapter's title array.
     */
    private void initViews() {
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * A progress dialog stays up until onSuccess or onError hides it; the request uses the user's
     * company id with the spare part id.
     */
    private void fetchSparePartDetails() {
        showProgressDialog(getString(R.string.loading_spare_parts_details), false);
        Aladdin.getInstance().getApiController().getInventoryController().getSparePartDetails(this, user.getCompanyId(), sparePartId, this);
    }

    /**
     * Reads the part from the local database, then resets the asset list and starts a new asset
     * lookup for the part's asset ids. The same list object is kept and cleared in place rather
     * than replaced, because the assets tab's adapter is handed this list.
     */
    private void loadSparePartDetails() {
        sparePartDetails = DatabaseManager.getInstance(this).getReadManager().getSparePartDetails(sparePartId);
        if(assetSimpleDetailsList == null)
            assetSimpleDetailsList = new ArrayList<>();
        else
            assetSimpleDetailsList.clear();
        // Tags this call. For example, the onCreate load gets 1 and the reload after a fetch gets
        // 2; if the asset response for load 1 arrives after load 2 has cleared the list, its
        // number no longer matches and it is dropped instead of mixing old and new assets.
        final int assetRequest = ++assetRequestCount;
        if(sparePartDetails != null){
            // The lookup only runs when the part was found; with no cached part the asset list
            // stays empty.
            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), sparePartDetails.getAssetIds(), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> assetSimpleDetailsList) {
                    // Ignores results from any lookup that is not the most recent one.
                    if(assetRequest != assetRequestCount)
                        return;
                    // The outer class is named because the parameter hides the field of the same
                    // name.
                    ActivityManagerSparePartDetails.this.assetSimpleDetailsList.addAll(assetSimpleDetailsList);
                    // Redraws only the visible page, which is the one a user could be looking at
                    // when the assets arrive.
                    if(adapter != null && viewPager != null)
                        adapter.populateViews(viewPager.getCurrentItem());
                }

                // Errors are shown whatever the request number, and the asset list keeps what it
                // had.
                @Override
                public void onError(String error) {
                    AppUtils.showSnackBarMessage(ActivityManagerSparePartDetails.this, viewPager, error);
                }
            });
        }
        // Redraws the current page straight away with the newly read details, before any asset
        // response comes back.
        if(adapter != null && viewPager != null)
            adapter.populateViews(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Refilling on selection redraws the page and sends that tab's analytics hit each time the
     * user moves to it.
     */
    @Override
    public void onPageSelected(int position) {
        adapter.populateViews(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The response value is not used: the details are read back from the local database and all of
     * the views that depend on them are rebuilt.
     */
    @Override
    public void onSuccess(Boolean response) {
        hideProgressDialog();
        loadSparePartDetails();
    }

    /**
     * On failure the cached details already drawn stay on screen and the error is shown in a
     * snackbar anchored to the pager.
     */
    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, viewPager, error);
    }

    /**
     * Pager adapter with a fixed set of six pages; the page at each position is built by
     * instantiateItem and filled by populateViews, both keyed by the same position numbers.
     */
    private class Adapter extends PagerAdapter{

        /**
         * Titles are resolved once when the adapter is built; their order sets the tab order and
         * must match the case numbers in instantiateItem and populateViews.
         */
        private final String[] titles = {
                getString(R.string.info),
                getString(R.string.item_manager_inventory_spare_part_purchase_info_supplier),
                getString(R.string.manufacturer),
                getString(R.string.assets),
                getString(R.string.purchasing_details),
                getString(R.string.custom_fields)
        };

        /**
         * Cache of inflated page views indexed by position, so populateViews can reach a page
         * without going through the ViewPager; a slot is null until that page is first
         * instantiated.
         */
        private final View[] views = new View[titles.length];

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private void setView(int position, View v){
            views[position] = v;
        }

        /**
         * Returns null for a position past the end of the cache as well as for a page not yet
         * created, and callers treat both as nothing to fill.
         */
        private View getView(int position){
            return views.length > position ? views[position] : null;
        }

        /**
         * Each case inflates the page's layout, records it in the cache, fills it from the current
         * data and adds it to the container; the view itself is returned as the page key.
         */
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Stays null for a position outside 0 to 5, which getCount never lets the pager
            // request.
            View view = null;
            switch (position){
                case 0:{
                    // Inflated without a parent; the container's addView below attaches it.
                    view = LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_info, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 1:{
                    // Pages 1 to 4 are cast to RecyclerView, so their layouts must have a
                    // RecyclerView as the root view or the cast throws.
                    view = (RecyclerView) LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_supplier, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 2:{
                    view = (RecyclerView) LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_manufacturer, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 3:{
                    view = (RecyclerView) LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_assets, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 4:{
                    view = (RecyclerView) LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_purchase_details, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 5:{
                    view = LayoutInflater.from(ActivityManagerSparePartDetails.this).inflate(R.layout.pager_item_manager_spare_part_custom_fields, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
            }
            // This returned object is what destroyItem removes and what isViewFromObject compares
            // against.
            return view;
        }

        /**
         * The removed view stays in the views cache, so a later instantiateItem for the same
         * position overwrites the slot with a fresh view.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Works by identity because instantiateItem returns the page view itself as its key.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Fills one page from sparePartDetails and the asset list; nothing happens when the page
         * has not been created yet or the part was not found. It is called from instantiateItem,
         * onPageSelected and after each data load, so each step must tolerate running again on an
         * already filled page.
         */
        private void populateViews(int position){
            // The second colour in this list is used for every value field on the info and
            // custom-field pages, so the list must hold at least two entries.
            ArrayList<Integer> colorList = Preferences.getInstance(activity).getEditTextColor(activity);
            View v = getView(position);
            if(v != null) {
                if(sparePartDetails != null){
                    switch (position){
                        case 0: {
                            // Each case sends its own analytics hit every time the page is filled,
                            // including refills after data loads, not just when the user opens it.
                            sendAnalyticsHit("Spare Part Information");
                            ((TextView) v.findViewById(R.id.item_no)).setText(Validator.isNullEmpty(sparePartDetails.getSparePartNumber()) ? "" : sparePartDetails.getSparePartNumber());
                            ((TextView) v.findViewById(R.id.item_name)).setText(sparePartDetails.getSparePartName());
                            ((TextView) v.findViewById(R.id.item_type)).setText(sparePartDetails.getInventoryName());
                            ((TextView) v.findViewById(R.id.order_quantity)).setText(String.format(Locale.US, "%#.2f", sparePartDetails.getOrderQuantity()));
                            ((TextView) v.findViewById(R.id.threshold)).setText(String.format(Locale.US, "%#.2f", sparePartDetails.getMinQuantity()));
                            ((TextView) v.findViewById(R.id.stock)).setText(String.format(Locale.US, "%#.2f", sparePartDetails.getQuantityOnHandActual()));
                            ((TextView) v.findViewById(R.id.description)).setText(sparePartDetails.getDescription());
                            ((TextView) v.findViewById(R.id.estimated_rate)).setText(String.format(Locale.US, "%#.2f", sparePartDetails.getEstimatedRate()));

                            // The selling price row is shown only when the configuration enables
                            // it; INVISIBLE rather than GONE keeps its space in the layout.
                            // Numbers throughout use two decimals with US separators, so 12.5
                            // shows as 12.50.
                            if(getConfiguration().isEnable_InventorySellingPrice()) {
                                ((TextView) v.findViewById(R.id.txtSellingPriceLabel)).setVisibility(View.VISIBLE);
                                ((TextView) v.findViewById(R.id.txtSellingPriceValue)).setVisibility(View.VISIBLE);
                                ((TextView) v.findViewById(R.id.txtSellingPriceValue)).setText(String.format(Locale.US, "%#.2f", sparePartDetails.getSellingPrice()));
                            }else{
                                ((TextView) v.findViewById(R.id.txtSellingPriceLabel)).setVisibility(View.INVISIBLE);
                                ((TextView) v.findViewById(R.id.txtSellingPriceValue)).setVisibility(View.INVISIBLE);
                            }


                            ((TextView) v.findViewById(R.id.txtItemNameLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtItemTypeLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtUOMLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtOrderQtyLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtThresholdLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtStockLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtDescLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtCommentLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtEstimatedRateLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                            ((TextView) v.findViewById(R.id.txtSellingPriceLabel)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));

                            ((TextView) v.findViewById(R.id.item_name)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.item_type)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.uom)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.order_quantity)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.threshold)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.stock)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.description)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.comments)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.estimated_rate)).setTextColor(colorList.get(1));
                            ((TextView) v.findViewById(R.id.txtSellingPriceValue)).setTextColor(colorList.get(1));


                            // Gives each value field the background drawn by
                            // Constants.setEditTextDrawableBg, matching the preference-driven text
                            // colours set just above.
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.item_name));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.item_type));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.uom));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.order_quantity));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.threshold));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.stock));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.description));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.comments));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.estimated_rate));
                            Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.txtSellingPriceValue));
                            break;
                        }
                        // Pages 1 to 4 share one pattern: set up the list once, then push the
                        // current data into its adapter on every call.
                        case 1: {
                            sendAnalyticsHit("Spare Part Information - Supplier");
                            if(v instanceof RecyclerView){
                                RecyclerView recyclerView = (RecyclerView)v;
                                // The layout manager is created only on the first fill, so later
                                // refills keep the existing scroll position handling.
                                if(recyclerView.getLayoutManager() == null){
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityManagerSparePartDetails.this);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                // The spacing decoration is added only together with a new
                                // adapter; adding it on every refill would stack the spacing once
                                // more each time.
                                if(recyclerView.getAdapter() == null){
                                    recyclerView.setAdapter(new AdapterManagerInventorySupplier(ActivityManagerSparePartDetails.this));
                                    recyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                                }
                                // The instanceof check also guards against a page whose adapter
                                // was set elsewhere, in which case no data is pushed.
                                if(recyclerView.getAdapter() instanceof AdapterManagerInventorySupplier){
                                    AdapterManagerInventorySupplier adapterManagerInventorySupplier = (AdapterManagerInventorySupplier)recyclerView.getAdapter();
                                    adapterManagerInventorySupplier.setSupplierList(sparePartDetails.getSupplierList());
                                    adapterManagerInventorySupplier.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                        case 2: {
                            sendAnalyticsHit("Spare Part Information - Manufacturer");
                            if(v instanceof RecyclerView){
                                RecyclerView recyclerView = (RecyclerView)v;
                                if(recyclerView.getLayoutManager() == null){
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityManagerSparePartDetails.this);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                if(recyclerView.getAdapter() == null){
                                    recyclerView.setAdapter(new AdapterManagerInventoryManufacturer(ActivityManagerSparePartDetails.this));
                                    recyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                                }
                                if(recyclerView.getAdapter() instanceof AdapterManagerInventoryManufacturer){
                                    AdapterManagerInventoryManufacturer adapterManagerInventoryManufacturer = (AdapterManagerInventoryManufacturer)recyclerView.getAdapter();
                                    adapterManagerInventoryManufacturer.setManufacturerList(sparePartDetails.getManufacturerList());
                                    adapterManagerInventoryManufacturer.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                        // Unlike the other list pages, the assets come from the activity's asset
                        // list filled by the server lookup, not from sparePartDetails.
                        case 3: {
                            sendAnalyticsHit("Spare Part Information - Assets");
                            if(v instanceof RecyclerView){
                                RecyclerView recyclerView = (RecyclerView)v;
                                if(recyclerView.getLayoutManager() == null){
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityManagerSparePartDetails.this);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                if(recyclerView.getAdapter() == null){
                                    recyclerView.setAdapter(new AdapterManagerAsset(ActivityManagerSparePartDetails.this));
                                    recyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                                }
                                if(recyclerView.getAdapter() instanceof AdapterManagerAsset){
                                    AdapterManagerAsset adapterManagerAsset = (AdapterManagerAsset)recyclerView.getAdapter();
                                    // Passes the same list object that loadSparePartDetails clears
                                    // and refills, followed by a full refresh.
                                    adapterManagerAsset.setAssetList(assetSimpleDetailsList);
                                    adapterManagerAsset.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                        // Purchase rows come from the part's purchase info list and use the same
                        // one-time setup as the supplier and manufacturer pages.
                        case 4: {
                            sendAnalyticsHit("Spare Part Information - Purchase Information");
                            if(v instanceof RecyclerView){
                                RecyclerView recyclerView = (RecyclerView)v;
                                if(recyclerView.getLayoutManager() == null){
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityManagerSparePartDetails.this);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                if(recyclerView.getAdapter() == null){
                                    recyclerView.setAdapter(new AdapterManagerInventorySparePartPurchaseInfo(ActivityManagerSparePartDetails.this));
                                    recyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                                }
                                if(recyclerView.getAdapter() instanceof AdapterManagerInventorySparePartPurchaseInfo){
                                    AdapterManagerInventorySparePartPurchaseInfo adapterManagerInventorySparePartPurchaseInfo = (AdapterManagerInventorySparePartPurchaseInfo)recyclerView.getAdapter();
                                    adapterManagerInventorySparePartPurchaseInfo.setSparePartPurchaseInfoList(sparePartDetails.getPurchaseInfoList());
                                    adapterManagerInventorySparePartPurchaseInfo.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                        case 5: {
                            sendAnalyticsHit("Spare Part Information - Custom Fields");
                            // With no custom field list the page keeps its inflated look;
                            // otherwise the ten key and value slots are coloured first and then
                            // filled.
                            if(sparePartDetails.getCustomFields() != null){
                                ((TextView) v.findViewById(R.id.key1)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value1)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key2)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value2)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key3)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value3)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key4)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value4)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key5)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value5)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key6)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value6)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key7)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value7)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key8)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value8)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key9)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value9)).setTextColor(colorList.get(1));
                                ((TextView) v.findViewById(R.id.key10)).setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
                                ((TextView) v.findViewById(R.id.value10)).setTextColor(colorList.get(1));

                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value1));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value2));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value3));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value4));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value5));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value6));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value7));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value8));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value9));
                                Constants.setEditTextDrawableBg(activity, v.findViewById(R.id.value10));

                                // Fields are placed by index into ten fixed slots: with three
                                // fields only key1 to key3 and value1 to value3 get text and the
                                // rest keep their inflated text, while a field at index 10 or
                                // later matches no case and is not shown.
                                for(int i=0; i < sparePartDetails.getCustomFields().size(); i++){
                                    switch (i){
                                        case 0:{
                                            ((TextView) v.findViewById(R.id.key1)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value1)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 1:{
                                            ((TextView) v.findViewById(R.id.key2)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value2)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 2:{
                                            ((TextView) v.findViewById(R.id.key3)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value3)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 3:{
                                            ((TextView) v.findViewById(R.id.key4)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value4)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 4:{
                                            ((TextView) v.findViewById(R.id.key5)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value5)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 5:{
                                            ((TextView) v.findViewById(R.id.key6)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value6)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 6:{
                                            ((TextView) v.findViewById(R.id.key7)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value7)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 7:{
                                            ((TextView) v.findViewById(R.id.key8)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value8)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 8:{
                                            ((TextView) v.findViewById(R.id.key9)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value9)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                        case 9:{
                                            ((TextView) v.findViewById(R.id.key10)).setText(sparePartDetails.getCustomFields().get(i).getFieldLabel());
                                            ((TextView) v.findViewById(R.id.value10)).setText(sparePartDetails.getCustomFields().get(i).getValue());
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
