/*
 * Shows an inventory screen with tabs for spare parts, suppliers and manufacturers, each a
 * pull-to-refresh list inside a ViewPager. Every list follows the same cycle: a fetch method asks
 * the server for fresh data, the success callback reloads the matching list from the local
 * database, and the pager adapter pushes that list into the visible tab's RecyclerView. Spare
 * parts are fetched page by page and can be narrowed to one store chosen from a popup that opens
 * from the activity's filter menu item. The fragment is kept as a single shared instance that
 * getInstance creates or reuses and onDestroy clears.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.Store;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerSparePartDetails;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventoryManufacturer;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventorySparePart;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerInventorySupplier;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FilterItemClickListener;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

public class FragmentManagerInventory extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener, FilterItemClickListener {

    /**
     * Shared instance returned by getInstance; onDestroy resets it to null only when it still
     * points at the instance being destroyed.
     */
    private static FragmentManagerInventory fragment;
    /**
     * Default tab titles; the pager Adapter constructor overwrites all three with localized
     * strings, and every later title comparison uses the overwritten values.
     */
    private String TITLE_SPARE_PARTS = "Spare Parts";
    private String TITLE_SUPPLIER = "Supplier";
    private String TITLE_MANUFACTURER = "Manufacturer";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View sparePartsRootLayout;
    private SwipeRefreshLayout sparePartSwipeRefreshLayout;
    private RecyclerView sparePartRecyclerView;
    /**
     * Zero-based server page for spare parts; load-more raises it, while a refresh or a store
     * change sets it back to 0.
     */
    private int sparePartsPage = 0;
    private AdapterManagerInventorySparePart adapterManagerInventorySparePart;
    /**
     * Filled from the local database by loadSpareParts and only pushed to the adapter by
     * populateViews; it stays null until the first load.
     */
    private List<SparePart> sparePartList;
    private RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart> sparePartRecyclerViewListener = new RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart>() {
        @Override
        public void onItemClick(final int position, View itemView, AdapterManagerInventorySparePart.ViewHolder viewHolder,
                                final SparePart sparePart) {
            // The details activity gets the part's id and name as extras under these keys.
            final HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("extra_spare_part_id", sparePart.getSparePartId());
            mapData.put("extra_spare_part_name", sparePart.getSparePartName());
            startMyActivity(ActivityManagerSparePartDetails.class, mapData);
        }
    };
    private SwipeRefreshLayout supplierSwipeRefreshLayout;
    private RecyclerView supplierRecyclerView;
    private LinearLayoutManager supplierLayoutManager;
    private AdapterManagerInventorySupplier adapterManagerInventorySupplier;
    private List<Supplier> supplierList;
    private RecyclerViewListener<AdapterManagerInventorySupplier.ViewHolder, Supplier> supplierRecyclerViewListener = new RecyclerViewListener<AdapterManagerInventorySupplier.ViewHolder, Supplier>() {
        @Override
        public void onItemClick(final int position, View itemView, final AdapterManagerInventorySupplier.ViewHolder viewHolder,
                                final Supplier supplier) {
        }
    };
    private Adapter adapter;
    /**
     * Handles each spare-part page response; the items only decide whether paging goes on, and the
     * list itself is read back from the database.
     */
    private APIController.OnServerResponseListener<List<RealmObject>> sparePartServerResponse = new APIController.OnServerResponseListener<List<RealmObject>>() {
        @Override
        public void onSuccess(final List<RealmObject> items) {
            // A non-empty page keeps load-more active; an empty page removes the listener so
            // scrolling to the end stops requesting further pages.
            adapterManagerInventorySparePart.setLoadMoreListener(items.size() > 0 ? sparePartLoadMoreListener : null);

            sparePartSwipeRefreshLayout.setRefreshing(false);
            sparePartSwipeRefreshLayout.setEnabled(true);

            // Re-reads spare parts from the database for the current store filter and refreshes
            // the visible tab.
            loadSpareParts();
        }

        @Override
        public void onError(final String error) {
            sparePartSwipeRefreshLayout.setRefreshing(false);
            sparePartSwipeRefreshLayout.setEnabled(true);
            // Undoes the increment made by load-more so the failed page is asked for again.
            // Example: the request for page 3 fails, the counter drops to 2, and the next
            // load-more raises it back to 3. The guard keeps the counter at 0 or above.
            if (sparePartsPage > 0) sparePartsPage--;
            AppUtils.showSnackBarMessage(getContext(), viewPager, error);
        }
    };
    private LoadMoreListener sparePartLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            sparePartsPage++;
            fetchSpareParts();
        }
    };
    /**
     * Unlike spare parts, suppliers come back in one call, so success only ends the refresh state
     * and reloads the list from the database.
     */
    private APIController.OnServerResponseListener<Boolean> supplierServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean done) {
            supplierSwipeRefreshLayout.setRefreshing(false);
            supplierSwipeRefreshLayout.setEnabled(true);
            loadSuppliers();
        }

        @Override
        public void onError(final String error) {
            supplierSwipeRefreshLayout.setRefreshing(false);
            supplierSwipeRefreshLayout.setEnabled(true);
            AppUtils.showSnackBarMessage(getContext(), viewPager, error);
        }
    };
    /**
     * Stores read from the database after the stores request succeeds; positions in the popup list
     * index into this list.
     */
    private List<Store> storesList;
    /**
     * Store filter for spare parts; null, or a store with location id 0, means parts from all
     * stores.
     */
    private Store selectedStore;
    /**
     * Second step of the filter flow: once the stores request succeeds, the popup with the stored
     * stores is shown.
     */
    private APIController.OnServerResponseListener<Boolean> sparePartStoresServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean done) {
            showStoresList();
        }

        @Override
        public void onError(final String error) {
            AppUtils.showSnackBarMessage(getContext(), viewPager, error);
        }
    };
    /**
     * View below which the stores popup drops down.
     */
    private View storesListAnchor;
    private SwipeRefreshLayout manufacturerSwipeRefreshLayout;
    private RecyclerView manufacturerRecyclerView;
    private LinearLayoutManager manufacturerLayoutManager;
    private AdapterManagerInventoryManufacturer adapterManagerInventoryManufacturer;
    private List<Manufacturer> manufacturerList;
    private RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer> manufacturerRecyclerViewListener = new RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer>() {
        @Override
        public void onItemClick(int position, View itemView, AdapterManagerInventoryManufacturer.ViewHolder viewHolder, Manufacturer manufacturer) {

        }
    };
    private APIController.OnServerResponseListener<Boolean> manufacturerServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean done) {
            manufacturerSwipeRefreshLayout.setRefreshing(false);
            manufacturerSwipeRefreshLayout.setEnabled(true);
            loadManufacturers();
        }

        @Override
        public void onError(final String error) {
            manufacturerSwipeRefreshLayout.setRefreshing(false);
            manufacturerSwipeRefreshLayout.setEnabled(true);
            AppUtils.showSnackBarMessage(getContext(), viewPager, error);
        }
    };
    private TextView storeName;
    /**
     * Label shown only while the spare parts tab is visible and its list is empty.
     */
    private View emptyListLabel;

    public static FragmentManagerInventory getInstance() {
        return getInstance(null);
    }

    /**
     * Returns the shared instance, creating it on first use. An existing instance gets its
     * arguments replaced only if it is not resumed and a bundle is given; a resumed instance or a
     * null bundle leaves the current arguments unchanged.
     */
    public static FragmentManagerInventory getInstance(final Bundle bundle) {
        if (fragment == null) {
            fragment = new FragmentManagerInventory();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed() && bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                // Clearing before putAll drops keys from the old bundle that the new one lacks.
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(final FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The screen title comes from the "fragment_title" argument when arguments exist.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        // Loads the current user when needed, since every fetch method reads the company id from
        // it.
        if (user == null) getUser();
        if (user != null) {
            user.isValid();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_inventory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews uses the views that findViews creates, and setDynamicUI styles
        // the tab layout found there.
        findViews(view);
        initViews();
        setDynamicUI();
    }


    private void setDynamicUI() {
        // Tab strip colors come from stored preferences rather than from the layout.
        tabLayout.setBackgroundColor(Preferences.getInstance(requireActivity()).getToolBarBgColor(requireContext()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(requireActivity()).getTabTextColor(requireActivity())));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(requireActivity()).getTabIndicatorColor(requireActivity()));
    }

    private void findViews(final View rootView) {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.view_pager);
        storesListAnchor = rootView.findViewById(R.id.anchor);
        emptyListLabel = rootView.findViewById(R.id.empty_list_label);

        final LayoutInflater inflater = getLayoutInflater();
        // The spare parts page is inflated with no parent; the pager attaches it in
        // instantiateItem and detaches it in destroyItem, so the same view can be added again.
        sparePartsRootLayout = inflater.inflate(R.layout.inventory_spare_part_view_pager_layout, null, false);
        storeName = sparePartsRootLayout.findViewById(R.id.store_name);
        sparePartSwipeRefreshLayout = sparePartsRootLayout.findViewById(R.id.swipe_refresh_layout);
        sparePartRecyclerView = sparePartsRootLayout.findViewById(R.id.recycler_view);

        // Supplier and manufacturer pages are built in code: a vertical RecyclerView wrapped in
        // its own SwipeRefreshLayout.
        supplierSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        supplierRecyclerView = new RecyclerView(getContext());
        supplierLayoutManager = new LinearLayoutManager(getContext());
        supplierLayoutManager.setOrientation(RecyclerView.VERTICAL);
        supplierRecyclerView.setLayoutManager(supplierLayoutManager);
        supplierSwipeRefreshLayout.addView(supplierRecyclerView);

        manufacturerSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        manufacturerRecyclerView = new RecyclerView(getContext());
        manufacturerLayoutManager = new LinearLayoutManager(getContext());
        manufacturerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        manufacturerRecyclerView.setLayoutManager(manufacturerLayoutManager);
        manufacturerSwipeRefreshLayout.addView(manufacturerRecyclerView);
    }

    private void initViews() {
        // All three refresh layouts report to this fragment's onRefresh, which picks what to fetch
        // from the current tab.
        sparePartSwipeRefreshLayout.setOnRefreshListener(this);
        // Adapters start with whatever the lists hold now, possibly null; populateViews later
        // hands them the loaded lists.
        adapterManagerInventorySparePart = new AdapterManagerInventorySparePart(getContext(), sparePartList, sparePartRecyclerViewListener);
        adapterManagerInventorySparePart.setLoadMoreListener(sparePartLoadMoreListener);
        sparePartRecyclerView.setAdapter(adapterManagerInventorySparePart);
        sparePartRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        supplierSwipeRefreshLayout.setOnRefreshListener(this);
        adapterManagerInventorySupplier = new AdapterManagerInventorySupplier(getContext(), supplierList, supplierRecyclerViewListener);
        supplierRecyclerView.setAdapter(adapterManagerInventorySupplier);
        supplierRecyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        manufacturerSwipeRefreshLayout.setOnRefreshListener(this);
        adapterManagerInventoryManufacturer = new AdapterManagerInventoryManufacturer(getContext(), manufacturerList, manufacturerRecyclerViewListener);
        manufacturerRecyclerView.setAdapter(adapterManagerInventoryManufacturer);
        manufacturerRecyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        // The pager adapter is built after the list adapters and views exist, because it returns
        // those views as pages.
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Passing true makes the tab strip update its tabs whenever the pager adapter's data
        // changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void fetchSpareParts() {
        // stop the refresh indicator and keep swipe-to-refresh enabled while calling server APIs
        sparePartSwipeRefreshLayout.setRefreshing(false);
        sparePartSwipeRefreshLayout.setEnabled(true);

        // With no store filter, parts are fetched for the user's whole company; otherwise for the
        // selected store's inventory location. Both use the same page counter and callback.
        if (isStoreNotSelected()) {
            Aladdin.getInstance().getApiController().getInventoryController()
                    .getAllSpareParts(getContext(),
                            user.getCompanyId(), sparePartsPage,
                            sparePartServerResponse);
        } else {
            Aladdin.getInstance().getApiController().getInventoryController()
                    .getSparePartsInStore(getContext(),
                            selectedStore.getInventoryLocationId(),
                            sparePartsPage, sparePartServerResponse);
        }
    }

    /**
     * A location id of 0 is treated the same as no store, so a store entry with id 0 also selects
     * all parts.
     */
    private boolean isStoreNotSelected() {
        return selectedStore == null || selectedStore.getInventoryLocationId() == 0;
    }

    /**
     * Reads only the local database, so it can run before any server reply, as onResume does, to
     * show cached data at once.
     */
    private void loadSpareParts() {
        if (isStoreNotSelected()) {
            sparePartList = DatabaseManager.getInstance(getContext()).getReadManager().getSpareParts();
        } else {
            sparePartList = DatabaseManager.getInstance(getContext()).getReadManager()
                    .getSparePartsInStore(selectedStore.getInventoryLocationId());
        }

        // populateViews acts on the tab now on screen, so a list loaded for a hidden tab reaches
        // its adapter when that tab is next selected.
        if (adapter != null) adapter.populateViews(viewPager.getCurrentItem());

        final String allStores = getString(R.string.all_stores);
        // The header shows the plain all-stores text when no store is chosen or the chosen store
        // has that localized name; otherwise the store name is put into the template string.
        if (selectedStore == null || selectedStore.getName().equals(allStores))
            storeName.setText(allStores);
        else
            storeName.setText(String.format(getString(R.string.store_name_template),
                selectedStore.getName()));
    }

    /**
     * Reads the stores saved by the preceding server call and opens the chooser under the anchor
     * view.
     */
    private void showStoresList() {
        storesList = DatabaseManager.getInstance(getContext()).getReadManager().getStores();
        showSettingsPopup(storesListAnchor);
    }

    private void showSettingsPopup(View anchor) {
        View popupLayout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_popup_with_list, null);

        PopupWindow popupWindow;
        // Below API 26 the popup gets an explicit size from measuring its layout; from 26 it wraps
        // its content and also gets elevation.
        if (Build.VERSION.SDK_INT < 26) {
            popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow = new PopupWindow(popupLayout, popupLayout.getMeasuredWidth(), popupLayout.getMeasuredHeight());
        } else {
            popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setElevation(5.0f);
        }

        // A background drawable plus focusable lets the popup take input and close on a touch
        // outside it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.menu_bg));
        popupWindow.setFocusable(true);

        final RecyclerView recyclerView = popupLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Without a current choice, the first store is taken as selected, so the list shows it as
        // the marked entry.
        if (selectedStore == null) selectedStore = storesList.get(0);
        final PopupWindow storesPopupWindow = popupWindow;
        recyclerView.setAdapter(new StoresAdapter(requireContext(), storesList,
                v -> {
                    // Maps the tapped row back to its store; the page resets to 0 because the new
                    // filter restarts paging before fetching.
                    int position = recyclerView.getChildLayoutPosition(v);
                    selectedStore = storesList.get(position);
                    sparePartsPage = 0;
                    storesPopupWindow.dismiss();
                    fetchSpareParts();
                },
                position -> selectedStore != null && storesList.get(position)
                        .getName().equals(selectedStore.getName())));
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Supplier and manufacturer fetches follow the same pattern: one request for the company, with
     * the success callback reloading from the database.
     */
    private void fetchSuppliers() {
        // stop the refresh indicator and keep swipe-to-refresh enabled while calling server APIs
        supplierSwipeRefreshLayout.setRefreshing(false);
        supplierSwipeRefreshLayout.setEnabled(true);
        Aladdin.getInstance().getApiController().getInventoryController().getAllSuppliers(getContext(), user.getCompanyId(), supplierServerResponse);
    }

    private void loadSuppliers() {
        supplierList = DatabaseManager.getInstance(getContext()).getReadManager().getSuppliers();

        if (adapter != null) adapter.populateViews(viewPager.getCurrentItem());
    }

    private void fetchManufacturers() {
        // stop the refresh indicator and keep swipe-to-refresh enabled while calling server APIs
        manufacturerSwipeRefreshLayout.setRefreshing(false);
        manufacturerSwipeRefreshLayout.setEnabled(true);
        Aladdin.getInstance().getApiController().getInventoryController().getAllManufacturers(getContext(), user.getCompanyId(), manufacturerServerResponse);
    }

    private void loadManufacturers() {
        manufacturerList = DatabaseManager.getInstance(getContext()).getReadManager().getManufacturers();

        if (adapter != null) adapter.populateViews(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        adapter.populateViews(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    /**
     * Reports the inventory title to the host, shows cached lists from the database first, then
     * asks the server for all three lists; each successful reply reloads its list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null)
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_inventory));

        loadSpareParts();
        loadSuppliers();
        loadManufacturers();

        fetchSpareParts();
        fetchSuppliers();
        fetchManufacturers();

        sendAnalyticsHit("Inventory");
    }

    /**
     * Tabs can be hidden by permissions, so the pager position may not match this 0 to 2 order.
     * Example: with spare parts hidden, titles are Supplier and Manufacturer, pager item 0 gives
     * "Supplier", index 1, and suppliers are fetched.
     */
    @Override
    public void onRefresh() {
        // The current tab's title maps to 0 for spare parts, 1 suppliers and 2 manufacturers. Only spare parts restarts
        // paging; the other two are fetched whole.
        int currentPosition = Arrays.asList(TITLE_SPARE_PARTS, TITLE_SUPPLIER, TITLE_MANUFACTURER)
                .indexOf(adapter.titles[viewPager.getCurrentItem()]);

        switch (currentPosition) {
            case 0:
                sparePartsPage = 0;
                fetchSpareParts();
                break;
            case 1:
                fetchSuppliers();
                break;
            case 2:
                fetchManufacturers();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this fragment as the host's filter listener, so the filter item does not call
        // into a fragment without views.
        setFilterMenuItemVisibility(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) fragment = null;
    }

    /**
     * First step of the filter flow: fetch stores, and on success the popup opens through
     * sparePartStoresServerResponse.
     */
    @Override
    public void onFilterClick() {
        // Callback of the filter menu item click
        fetchStores();
    }

    private void fetchStores() {
        Aladdin.getInstance().getApiController().getInventoryController().getSparePartsStores(getContext(),
                user.getCompanyId(), sparePartStoresServerResponse);
    }

    /**
     * The label appears only for an empty spare parts list on the spare parts tab; it becomes
     * INVISIBLE in every other case, so it keeps its space in the layout.
     */
    private void checkEmptyListLabel(final boolean isSparePartsTab, final boolean isEmpty) {
        if (isSparePartsTab && isEmpty) {
            emptyListLabel.setVisibility(View.VISIBLE);
        } else {
            emptyListLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The host activity gets this fragment as filter listener only on the spare parts tab and null
     * on the others; hosts other than ActivityManager are left alone.
     */
    private void setFilterMenuItemVisibility(final boolean isSparePartsTab) {
        if (getActivity() instanceof ActivityManager) {
            final FragmentManagerInventory listener = isSparePartsTab ? this : null;
            ((ActivityManager) getActivity()).setFilterMenuItemListener(listener);
        }
    }

    /**
     * Pager adapter whose pages are the three views created in findViews, chosen by title instead
     * of by fixed index, because permissions can remove tabs.
     */
    private class Adapter extends PagerAdapter {

        private final String[] titles;

        public Adapter() {
            final List<String> tempTitles = new ArrayList<>();
            // Overwrites the outer fragment's title fields, so the comparisons in instantiateItem,
            // populateViews and onRefresh use these localized strings.
            TITLE_SPARE_PARTS = getString(R.string.wo_spare_parts_label);
            TITLE_SUPPLIER = getString(R.string.item_manager_inventory_spare_part_purchase_info_supplier);
            TITLE_MANUFACTURER = getString(R.string.manufacturer);

            tempTitles.add(TITLE_SPARE_PARTS);
            tempTitles.add(TITLE_SUPPLIER);
            tempTitles.add(TITLE_MANUFACTURER);
            // A tab is removed only when its permission exists and denies viewing; a missing
            // permission keeps the tab. With all three denied, titles is empty.
            Permission sparePartListPermission = getPermission("INV-SPLIST");
            if (sparePartListPermission != null && !sparePartListPermission.isView()) {
                tempTitles.remove(TITLE_SPARE_PARTS);
            }

            Permission sparePartSupplierListPermission = getPermission("INV-SUPLIST");
            if (sparePartSupplierListPermission != null && !sparePartSupplierListPermission.isView()) {
                tempTitles.remove(TITLE_SUPPLIER);
            }

            Permission sparePartManufacturerListPermission = getPermission("INV-MANFLIST");
            if (sparePartManufacturerListPermission != null && !sparePartManufacturerListPermission.isView()) {
                tempTitles.remove(TITLE_MANUFACTURER);
            }

            titles = new String[tempTitles.size()];
            for (int i = 0; i < tempTitles.size(); i++) {
                titles[i] = tempTitles.get(i);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Finds the page view whose title matches; a title that matches none of the three
            // produces no page and null.
            if (titles[position].contentEquals(TITLE_SPARE_PARTS)) {
                container.addView(sparePartsRootLayout);
                return sparePartsRootLayout;
            } else if (titles[position].contentEquals(TITLE_SUPPLIER)) {
                container.addView(supplierSwipeRefreshLayout);
                return supplierSwipeRefreshLayout;
            } else if (titles[position].contentEquals(TITLE_MANUFACTURER)) {
                container.addView(manufacturerSwipeRefreshLayout);
                return manufacturerSwipeRefreshLayout;
            }

            return null;
        }

        private void populateViews(int position) {
            // Returns early when permissions removed every tab, since there is no position to
            // index.
            if (titles.length == 0) return;
            boolean isSparePartsTab = false;
            if (titles[position].contentEquals(TITLE_SPARE_PARTS)) {
                isSparePartsTab = true;

                // Each tab shown sends its own analytics hit and pushes its current list into its
                // adapter before redrawing it.
                sendAnalyticsHit("Inventory Spare Parts List");
                if (adapterManagerInventorySparePart != null) {
                    adapterManagerInventorySparePart.setSparePartList(sparePartList);
                    adapterManagerInventorySparePart.notifyDataSetChanged();
                }
            } else if (titles[position].contentEquals(TITLE_SUPPLIER)) {
                sendAnalyticsHit("Inventory Supplier List");
                if (adapterManagerInventorySupplier != null) {
                    adapterManagerInventorySupplier.setSupplierList(supplierList);
                    adapterManagerInventorySupplier.notifyDataSetChanged();
                }
            } else if (titles[position].contentEquals(TITLE_MANUFACTURER)) {
                sendAnalyticsHit("Inventory Manufacturer List");
                if (adapterManagerInventoryManufacturer != null) {
                    adapterManagerInventoryManufacturer.setManufacturerList(manufacturerList);
                    adapterManagerInventoryManufacturer.notifyDataSetChanged();
                }
            }

            // checkEmptyListLabel will show the label
            // if sparePartList is empty and hide
            // the label in other cases
            checkEmptyListLabel(isSparePartsTab, sparePartList.isEmpty());
            // Sets the filter listener for the tab being shown, so the filter menu works only on
            // the spare parts tab.
            setFilterMenuItemVisibility(isSparePartsTab);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching is enough because the fragment keeps the page views and instantiateItem
            // adds the same view again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity matches a view to its page.
            return view == object;
        }
    }
}
