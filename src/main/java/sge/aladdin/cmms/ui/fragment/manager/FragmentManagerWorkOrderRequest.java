/*
 * Shows a manager two tabbed lists, work orders and work requests. Each list sits in a
 * swipe-to-refresh RecyclerView built in code and served by a ViewPager whose pages depend on view
 * permissions. On resume, both lists reset to page 0 and are fetched from the server; each
 * successful answer rereads the list from the local database and rebinds its adapter, and the
 * returned Boolean decides whether the adapter keeps its load-more listener. The page counters are
 * shared state: load-more increments them, errors roll them back, and refresh or resume resets
 * them. Taps on item fields open filtered lists, other taps open edit screens, and the floating
 * menu offers create actions chosen by add permissions.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerTransferDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerWorkOrder;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerWorkRequest;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.floatingmenu.FloatingMenu;

public class FragmentManagerWorkOrderRequest extends BaseFragment implements ViewPager.OnPageChangeListener, FloatingMenu.OptionsClick, SwipeRefreshLayout.OnRefreshListener {

    /**
     * One shared instance handed out by getInstance; onDestroy clears it, so the next getInstance
     * call builds a fresh fragment.
     */
    private static FragmentManagerWorkOrderRequest fragment;

    public static FragmentManagerWorkOrderRequest getInstance() {
        return getInstance(null);
    }

    /**
     * The first call creates the fragment with the given arguments. Later calls change arguments
     * only while the fragment is not resumed and args is non-null. A null args on an existing
     * fragment leaves its arguments as they were.
     */
    public static FragmentManagerWorkOrderRequest getInstance(Bundle args) {
        if (fragment == null) {
            fragment = new FragmentManagerWorkOrderRequest();
            fragment.setArguments(args);
        } else if (!fragment.isResumed() && args != null) {
            if (fragment.getArguments() == null) fragment.setArguments(args);
            else {
                // Clearing before putAll means keys missing from the new args do not survive from
                // the earlier ones; the existing Bundle is updated in place instead of being
                // replaced.
                fragment.getArguments().clear();
                fragment.getArguments().putAll(args);
            }
        }
        return fragment;
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private SwipeRefreshLayout workOrderSwipeRefreshLayout;
    private RecyclerView workOrderRecyclerView;
    private AdapterManagerWorkOrder adapterManagerWorkOrder;
    private LinearLayoutManager workOrderLayoutManager;
    private List<WorkOrder> workOrderList;
    private SwipeRefreshLayout workRequestSwipeRefreshLayout;
    private RecyclerView workRequestRecyclerView;
    private AdapterManagerWorkRequest adapterManagerWorkRequest;
    private LinearLayoutManager workRequestLayoutManager;
    private List<WorkRequest> workRequestList;

    /**
     * Read from resources in onCreate. These strings also act as page keys: tabs, refresh,
     * analytics and the pager adapter all tell the two pages apart by comparing titles against
     * them.
     */
    private String TITLE_WORK_ORDER;
    private String TITLE_WORK_REQUEST;

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    /**
     * The hosting activity must be an ActivityManager, otherwise the cast in onCreate throws. It
     * supplies the configuration used by onOptionClick.
     */
    ActivityManager mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = ((ActivityManager) getActivity());

        TITLE_WORK_ORDER = getString(R.string.fragment_title_work_order);
        TITLE_WORK_REQUEST = getString(R.string.fragment_title_work_request);

        // An optional "fragment_title" argument sets the fragment title kept by BaseFragment.
        if (getArguments() != null) super.setFragmentTitle(getArguments().getString("fragment_title"));

        if (user == null) getUser();
        if (user != null) user.isValid();
    }

    /**
     * Zero-based page index sent with each work-order request. Refresh and resume reset it to 0,
     * load-more increments it, and an error decrements it so the failed page is asked for again.
     */
    private int workOrderPage = 0;

    /**
     * A tap on the status or type text opens the filtered list with that text as the only filter
     * (status goes in the second slot, type in the first). Asset-transfer orders first fetch their
     * details. Any other tap opens the past or regular edit screen with the order id and number.
     */
    private RecyclerViewListener<AdapterManagerWorkOrder.ViewHolder, WorkOrder> workOrderRecyclerViewListener = new RecyclerViewListener<AdapterManagerWorkOrder.ViewHolder, WorkOrder>() {
        @Override
        public void onItemClick(int position, View view, AdapterManagerWorkOrder.ViewHolder holder, WorkOrder workOrder) {
            if (view.getId() == R.id.value_work_status && view instanceof TextView) {
                openFilteredWorkOrders("", ((TextView) view).getText().toString().trim(), "", "", ActivityFilteredWorkOrders.class);
            } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
                openFilteredWorkOrders(((TextView) view).getText().toString().trim(), "", "", "", ActivityFilteredWorkOrders.class);
            } else {
                // Comparing from the literal side means a null work type simply falls through to
                // the edit screens.
                if ("Asset Transfer".equals(workOrder.getWorkType())) loadGetWorkOrderDetails(workOrder);
                else {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("extra_work_order_id", workOrder.getWorkOrderId());
                    extras.put("extra_work_order_number", workOrder.getWorkOrderNumber());

                    if (workOrder.isPastWorkOrder())
                        startMyActivity(ActivityManagerPastWorkOrderEdit.class, extras);
                    else
                        startMyActivity(ActivityManagerWorkOrderEdit.class, extras);
                }
            }
        }
    };

    /**
     * The Boolean answer says whether more pages exist. The list itself comes from the database
     * afterwards, not from this callback.
     */
    private APIController.OnServerResponseListener<Boolean> workOrderServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean loadMore) {
            // The answer can arrive after the user has left the screen and the fragment its activity.
            if (getContext() == null) return;
            // Example: if the answer for page 2 is false, the listener becomes null, so reaching
            // the end of the list sends no further request. The next loadWorkOrders call puts the
            // listener back.
            adapterManagerWorkOrder.setLoadMoreListener(loadMore ? workOrderLoadMoreListener : null);
            workOrderSwipeRefreshLayout.setRefreshing(false);
            workOrderSwipeRefreshLayout.setEnabled(true);
            getWorkOrdersFromDB();
        }

        @Override
        public void onError(String error) {
            if (getContext() == null) return;
            workOrderSwipeRefreshLayout.setRefreshing(false);
            workOrderSwipeRefreshLayout.setEnabled(true);
            // Undoes the increment made by load-more. If page 3 fails, the counter returns to 2,
            // so the next load-more asks for 3 again. The guard keeps a failed first load at 0.
            if (workOrderPage > 0) workOrderPage--;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, error);
        }
    };

    /**
     * Called by the adapter when the user reaches the end of the list. It moves to the next page
     * before requesting it.
     */
    private LoadMoreListener workOrderLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workOrderPage++;
            loadWorkOrders();
        }
    };

    /**
     * Needs a view, an attached context and a non-null user. Disabling the pull gesture while the
     * spinner runs stops a second pull from starting a parallel request; both server callbacks
     * enable it again.
     */
    private void loadWorkOrders() {
        adapterManagerWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderSwipeRefreshLayout.setRefreshing(true);
        workOrderSwipeRefreshLayout.setEnabled(false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderList(requireContext(), user.getUserId(), user.getCompanyId(), workOrderPage, workOrderServerResponse);
    }

    /**
     * Reuses the same list object, cleared and refilled, so the list always mirrors what the
     * database holds rather than only the last server page. The null check on the adapter covers
     * calls made before initViews has built it.
     */
    private void getWorkOrdersFromDB() {
        if (workOrderList == null) workOrderList = new ArrayList<>();
        else workOrderList.clear();
        workOrderList.addAll(DatabaseManager.getInstance(requireContext())
                .getReadManager().getWorkOrders("workOrderId"));
        if (adapterManagerWorkOrder != null) {
            adapterManagerWorkOrder.setWorkOrderList(workOrderList);
            adapterManagerWorkOrder.notifyDataSetChanged();
        }
    }

    /**
     * Page index for work requests, kept the same way as workOrderPage.
     */
    private int workRequestPage = 0;

    /**
     * The user-name text fills the first filter slot, the type text the second and the status text
     * the third. Any other tap opens the request editor. The request number travels under the
     * "extra_work_order_number" key.
     */
    private RecyclerViewListener<AdapterManagerWorkRequest.ViewHolder, WorkRequest> workRequestRecyclerViewListener = new RecyclerViewListener<AdapterManagerWorkRequest.ViewHolder, WorkRequest>() {
        @Override
        public void onItemClick(int position, View view, AdapterManagerWorkRequest.ViewHolder holder, WorkRequest workRequest) {
            if (view.getId() == R.id.value_user_name && view instanceof TextView) {
                openFilteredWorkRequests(((TextView) view).getText().toString().trim(), "", "", "");
            } else if (view.getId() == R.id.value_work_status && view instanceof TextView) {
                openFilteredWorkRequests("", "", ((TextView) view).getText().toString().trim(), "");
            } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
                openFilteredWorkRequests("", ((TextView) view).getText().toString().trim(), "", "");
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("extra_work_request_id", workRequest.getWorkRequestId());
                extras.put("extra_work_order_number", workRequest.getWorkRequestNumber());
                startMyActivity(ActivityManagerWorkRequestEdit.class, extras);
            }
        }
    };

    /**
     * Same flow as the work-order response: keep or drop load-more, stop the spinner, then reload
     * from the database.
     */
    private APIController.OnServerResponseListener<Boolean> workRequestServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean loadMore) {
            if (getContext() == null) return;
            adapterManagerWorkRequest.setLoadMoreListener(loadMore ? workRequestLoadMoreListener : null);
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            getWorkRequestsFromDB();
        }

        @Override
        public void onError(String error) {
            if (getContext() == null) return;
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            // Rolls back the load-more increment so the failed page is retried, never going below
            // 0.
            if (workRequestPage > 0) workRequestPage--;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, error);
        }
    };

    /**
     * Advances the request page and fetches it.
     */
    private LoadMoreListener workRequestLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workRequestPage++;
            loadWorkRequests();
        }
    };

    /**
     * Same preconditions and spinner handling as loadWorkOrders, applied to the request list.
     */
    private void loadWorkRequests() {
        adapterManagerWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestSwipeRefreshLayout.setRefreshing(true);
        workRequestSwipeRefreshLayout.setEnabled(false);
        Aladdin.getInstance().getApiController().getWorkRequestController().getWorkRequestList(requireContext(), user.getUserId(), user.getCompanyId(), workRequestPage, workRequestServerResponse);
    }

    /**
     * Refills the shared request list from the database and rebinds the adapter if one exists.
     */
    private void getWorkRequestsFromDB() {
        if (workRequestList == null) workRequestList = new ArrayList<>();
        else workRequestList.clear();
        workRequestList.addAll(DatabaseManager.getInstance(requireContext()).getReadManager().getWorkRequests());
        if (adapterManagerWorkRequest != null) {
            adapterManagerWorkRequest.setWorkRequestList(workRequestList);
            adapterManagerWorkRequest.notifyDataSetChanged();
        }
    }

    private FloatingMenu floatingMenu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_work_order_request, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must come first, because initViews uses the layouts and RecyclerViews it
        // creates.
        findViews(view);
        initViews();
    }

    /**
     * Tab and floating-menu colours come from Preferences. Both page layouts are built in code,
     * not inflated, so the pager adapter can add them straight to its container.
     */
    private void findViews(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(Preferences.getInstance(requireContext()).getToolBarBgColor(requireContext()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(requireActivity()).getTabTextColor(requireActivity())));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(requireActivity()).getTabIndicatorColor(requireActivity()));

        viewPager = view.findViewById(R.id.view_pager);

        floatingMenu = view.findViewById(R.id.floatingActionButton);
        floatingMenu.updateButtonColors(Preferences.getInstance(requireActivity()).getFloatingMainBtnColor(requireActivity()),
                Preferences.getInstance(requireActivity()).getFloatingSecBtnColor(requireActivity()),
                Preferences.getInstance(requireActivity()).getFloatingTextColor(requireActivity()));

        workOrderSwipeRefreshLayout = new SwipeRefreshLayout(requireContext());
        workOrderRecyclerView = new RecyclerView(requireContext());
        // These padding values are raw pixels, not dp.
        workOrderRecyclerView.setPadding(30, 0, 30, 0);
        workOrderLayoutManager = new LinearLayoutManager(requireContext());
        workOrderLayoutManager.setOrientation(RecyclerView.VERTICAL);
        workOrderRecyclerView.setLayoutManager(workOrderLayoutManager);
        workOrderSwipeRefreshLayout.addView(workOrderRecyclerView);

        workRequestSwipeRefreshLayout = new SwipeRefreshLayout(requireContext());
        workRequestRecyclerView = new RecyclerView(requireContext());
        workRequestRecyclerView.setPadding(30, 0, 30, 0);
        workRequestLayoutManager = new LinearLayoutManager(requireContext());
        workRequestLayoutManager.setOrientation(RecyclerView.VERTICAL);
        workRequestRecyclerView.setLayoutManager(workRequestLayoutManager);
        workRequestSwipeRefreshLayout.addView(workRequestRecyclerView);
    }

    /**
     * Builds both adapters before the pager so every page's content exists when the pager asks for
     * it. It ends by filling both lists from the database, so stored data shows before any server
     * answer arrives.
     */
    private void initViews() {
        adapterManagerWorkOrder = new AdapterManagerWorkOrder(requireContext(), workOrderList, workOrderRecyclerViewListener);
        adapterManagerWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderRecyclerView.setAdapter(adapterManagerWorkOrder);
        workOrderRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        adapterManagerWorkRequest = new AdapterManagerWorkRequest(requireContext(), workRequestList, workRequestRecyclerViewListener);
        adapterManagerWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestRecyclerView.setAdapter(adapterManagerWorkRequest);
        workRequestRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        workOrderSwipeRefreshLayout.setOnRefreshListener(this);
        workRequestSwipeRefreshLayout.setOnRefreshListener(this);

        // Adapter reads TITLE_WORK_ORDER and TITLE_WORK_REQUEST, which onCreate has already set by
        // this point.
        adapter = new Adapter();
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager, true);

        viewPager.addOnPageChangeListener(this);

        Permission woPermission = getPermission("WorkOrderTab");
        // A missing permission entry counts as allowed; otherwise its add flag decides. Example:
        // if WorkOrderTab has add false and no WO-WR entry exists, only the work-request create
        // menu is shown.
        boolean workOrderAllowed = ((woPermission == null) || (woPermission != null && woPermission.isAdd()));

        Permission wrPermission = getPermission("WO-WR");
        boolean workRequestAllowed = ((wrPermission == null) || (wrPermission != null && wrPermission.isAdd()));

        if (workOrderAllowed && workRequestAllowed)
            floatingMenu.setOptions(R.menu.menu_admin_fab_create_work_order_request);
        else if (workOrderAllowed) {
            floatingMenu.setOptions(R.menu.menu_admin_fab_create_work_order);
        } else if (workRequestAllowed) {
            floatingMenu.setOptions(R.menu.menu_admin_fab_create_work_request);
        } else {
            floatingMenu.setOptions(R.menu.menu_admin_fab_empty);
        }

        floatingMenu.setOptionsClick(this);

        // The first fill comes from local storage; onResume then asks the server for fresh pages.
        getWorkOrdersFromDB();
        getWorkRequestsFromDB();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the title for the newly selected page, and sends an analytics hit named after
     * whichever list that page shows.
     */
    @Override
    public void onPageSelected(int position) {
        setTitle();
        CharSequence pageTitle = adapter.getPageTitle(position);
        if (TITLE_WORK_ORDER.contentEquals(pageTitle))
            sendAnalyticsHit("Work Orders");
        else if (TITLE_WORK_REQUEST.contentEquals(pageTitle))
            sendAnalyticsHit("Work Requests");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both swipe layouts share this listener, so the current page title decides which list
     * reloads. Any page not titled as work orders reloads requests. Either way, paging restarts at
     * 0.
     */
    @Override
    public void onRefresh() {
        if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
            workOrderPage = 0;
            loadWorkOrders();
        } else {
            workRequestPage = 0;
            loadWorkRequests();
        }
    }

    /**
     * A null option is ignored. When the configuration allows past work orders, a dialog offers
     * scheduled (0) or past (1) creation. Otherwise the scheduled create screen opens directly
     * with IS_WO_STATUS_SCHEDULE set to true.
     */
    @Override
    public void onOptionClick(@IdRes Integer option) {
        if (option != null) {
            if (option == R.id.work_order) {
                if (mContext.getConfiguration() != null && mContext.getConfiguration().isRecordPastWorkOrder())
                    Constants.showItemsDialog(mContext, getString(R.string.select), Constants.getWoOptions(mContext), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: //scheduled
                                    HashMap<String, Object> extras = new HashMap<>();
                                    extras.put("IS_WO_STATUS_SCHEDULE", true);
                                    startMyActivity(ActivityManagerWorkOrderCreate.class, extras);
                                    break;
                                case 1: //past
                                    startMyActivity(ActivityManagerPastWorkOrderCreate.class);
                                    break;
                            }
                        }
                    });
                else {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("IS_WO_STATUS_SCHEDULE", true);
                    startMyActivity(ActivityManagerWorkOrderCreate.class, extras);
                }
            } else if (option == R.id.work_request) {
                startMyActivity(ActivityManagerWorkRequestCreate.class);
            }
        }
    }

    /**
     * Reports the current page title to the listener. If that lookup throws, for example when no
     * page exists, the listener gets "Work Order" instead.
     */
    private void setTitle() {
        if (getFragmentListener() != null) {
            try {
                getFragmentListener().fragmentResumed(adapter.getPageTitle(viewPager.getCurrentItem()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentListener().fragmentResumed("Work Order");
            }
        }
    }

    /**
     * Serves the two pre-built layouts as pages. Each page is tied to its layout by title, not by
     * position.
     */
    private class Adapter extends PagerAdapter {

        private String[] titles = {TITLE_WORK_ORDER, TITLE_WORK_REQUEST};

        /**
         * Starts with both titles and drops a tab only when its permission exists and denies
         * viewing. Example: WorkOrderTab with view false leaves just the request title, so
         * position 0 shows the request list.
         */
        public Adapter() {
            List<String> titleList = new ArrayList<>();
            titleList.add(TITLE_WORK_ORDER);
            titleList.add(TITLE_WORK_REQUEST);

            Permission woPermission = getPermission("WorkOrderTab");
            if (woPermission != null && !woPermission.isView()) {
                titleList.remove(TITLE_WORK_ORDER);
            }

            Permission wrPermission = getPermission("WO-WR");
            if (wrPermission != null && !wrPermission.isView()) {
                titleList.remove(TITLE_WORK_REQUEST);
            }

            // Copies the filtered titles into the array that getCount and getPageTitle read.
            titles = new String[titleList.size()];
            for (int i = 0; i < titleList.size(); i++) {
                titles[i] = titleList.get(i);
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
            // Adds the one pre-built layout for this page's title. Because the title decides, the
            // right list appears whichever tabs were removed. An unknown title yields null.
            if (titles[position].contentEquals(TITLE_WORK_ORDER)) {
                container.addView(workOrderSwipeRefreshLayout);
                return workOrderSwipeRefreshLayout;
            } else if (titles[position].contentEquals(TITLE_WORK_REQUEST)) {
                container.addView(workRequestSwipeRefreshLayout);
                return workRequestSwipeRefreshLayout;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the layout. It stays referenced by the fragment, so instantiateItem
            // can add the same object back later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, since instantiateItem returns the page view itself as its key
            // object.
            return view == object;
        }
    }

    private Adapter adapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it points at this instance, so a different live
        // instance stays registered.
        if (fragment == this) fragment = null;
    }

    /**
     * Every resume reloads the first page of both lists, so changes made on create or edit screens
     * show up on return. Analytics is sent only when at least one page exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitle();

        workOrderPage = 0;
        loadWorkOrders();
        workRequestPage = 0;
        loadWorkRequests();

        if (viewPager != null && adapter.getCount() > 0) {
            if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem())))
                sendAnalyticsHit("Work Orders");
            else if (TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem())))
                sendAnalyticsHit("Work Requests");
        }
    }

    /**
     * Fetches details from the server and then reads the stored order to find its asset transfer.
     * If transfer details exist, the transfer screen opens with the create flag false; otherwise a
     * snackbar says there are none. The server's Boolean is not consulted.
     */
    private void loadGetWorkOrderDetails(final WorkOrder workOrder) {
        showProgressDialog(getString(R.string.loading_order_details), false);

        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(getActivity(), user.getCompanyId(), workOrder.getWorkOrderId(), new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                hideProgressDialog();

                AssetTransferDetails transferDetails = DatabaseManager.getInstance(getActivity()).getReadManager()
                        .getWorkOrderDetails(workOrder.getWorkOrderId()).getAssetTransferDetails();
                if (transferDetails != null) {
                    Intent intent = new Intent(getActivity(), ActivityManagerTransferDetails.class);
                    intent.putExtra("extra_transfer_id", transferDetails.getAssetTransferId());
                    intent.putExtra("extra_transfer_number", transferDetails.getAssetTransferNo());
                    intent.putExtra("extra_create_asset_transfer_transaction", false);
                    startActivity(intent);
                } else
                    AppUtils.showSnackBarMessage(requireContext(), viewPager, getString(R.string.no_asset_transfer_details));
            }

            @Override
            public void onError(String error) {
                // Hides the dialog before reporting the error, so the progress dialog does not
                // stay on screen.
                hideProgressDialog();
                AppUtils.showSnackBarMessage(requireContext(), viewPager, error);
            }
        });
    }
}
