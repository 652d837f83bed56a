/*
 * Shows the signed-in crew member's work orders and work requests as two pull-to-refresh lists in
 * a tabbed pager, and each tab appears only when a permission and a preference allow it. Each list
 * is refreshed by asking the API controller for one page; the response listener then rebuilds the
 * whole list from the local database. If the server reports another page, the listener re-attaches
 * the adapter's load-more listener, which bumps the page counter and fetches again. onResume
 * resets both counters to zero and reloads both lists. Tab changes update the title, the analytics
 * hit and the floating menu that starts a new work request.
 */
package sge.aladdin.cmms.ui.fragment.crew;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderMeterReadingEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityFilteredCrewWorkOrders;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewWorkOrder;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewWorkRequest;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.floatingmenu.FloatingMenu;

/**
 * Acts as the refresh listener for both swipe layouts, as the pager's page-change listener and as
 * the floating menu's option handler, so each callback must first work out which tab or option it
 * is serving.
 */
public class FragmentCrewWorkOrderRequest extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener, FloatingMenu.OptionsClick{

    /**
     * Single instance handed out by getInstance and reused across calls; onDestroy clears it only
     * when it still points at the instance being destroyed.
     */
    private static FragmentCrewWorkOrderRequest fragment = null;

    /**
     * Defaults that onCreate replaces with localized strings; tabs are identified by comparing
     * these texts with pager titles, so they must be set before the pager Adapter is built in
     * initViews.
     */
    private String TITLE_WORK_ORDER = "Work Order";
    private String TITLE_WORK_REQUEST = "Work Request";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingMenu floatingMenu;
    private Adapter adapter;

    /**
     * Owned by the fragment and refilled in place from the database; it is still null when the
     * adapter is first created, and the first database load creates it and hands it to the
     * adapter.
     */
    private List<WorkOrder> workOrderList;
    private AdapterCrewWorkOrder adapterCrewWorkOrder;
    private LinearLayoutManager workOrderLayoutManager;
    private SwipeRefreshLayout workOrderSwipeRefreshLayout;
    private RecyclerView workOrderRecyclerView;

    private List<WorkRequest> workRequestList;
    private AdapterCrewWorkRequest adapterCrewWorkRequest;
    private LinearLayoutManager workRequestLayoutManager;
    private SwipeRefreshLayout workRequestSwipeRefreshLayout;
    private RecyclerView workRequestRecyclerView;

    /**
     * Zero-based page indexes sent to the server: reset to 0 on refresh and resume, raised by one
     * on each load-more, and lowered by one when a request fails.
     */
    private int workRequestPage = 0, workOrderPage = 0;

    private APIController.OnServerResponseListener<Boolean> workOrderServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean isNextPageAvailable) {
            // The answer can arrive after the user has left the screen and the fragment its activity.
            if (getContext() == null) return;
            // A false flag removes the load-more listener, so reaching the end of the list stops
            // asking for pages until the next refresh or resume re-attaches it.
            adapterCrewWorkOrder.setLoadMoreListener(isNextPageAvailable ? workOrderLoadMoreListener : null);
            workOrderSwipeRefreshLayout.setRefreshing(false);
            // Re-enables the pull gesture that loadWorkOrders disabled while the request was
            // running.
            workOrderSwipeRefreshLayout.setEnabled(true);
            // The list is rebuilt from the database rather than from the response, which carries
            // only the next-page flag.
            getWorkOrdersFromDB();
        }

        @Override
        public void onError(String errorMsg) {
            if (getContext() == null) return;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, errorMsg);
            workOrderSwipeRefreshLayout.setRefreshing(false);
            workOrderSwipeRefreshLayout.setEnabled(true);
            // Stepping back keeps the counter on the last page that loaded: if page 2 fails the
            // counter returns to 1, so the next load-more asks for page 2 again; page 0 is never
            // lowered below zero.
            if (workOrderPage > 0) workOrderPage -= 1;
        }
    };

    /**
     * Same handling as the work order listener, applied to the work request list, its swipe layout
     * and its page counter.
     */
    private APIController.OnServerResponseListener<Boolean> workRequestServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean isNextPageAvailable) {
            if (getContext() == null) return;
            adapterCrewWorkRequest.setLoadMoreListener(isNextPageAvailable ? workRequestLoadMoreListener : null);
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            getWorkRequestsFromDB();
        }

        @Override
        public void onError(String errorMessage) {
            if (getContext() == null) return;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, errorMessage);
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            if (workRequestPage > 0) workRequestPage -= 1;
        }
    };

    /**
     * Without a connection a work order opens only when its details are already stored locally;
     * otherwise a message is shown and nothing opens, while online every click is passed on.
     */
    private RecyclerViewListener<AdapterCrewWorkOrder.ViewHolder, WorkOrder> workOrderRecyclerViewListener = new RecyclerViewListener<AdapterCrewWorkOrder.ViewHolder, WorkOrder>() {
        @Override
        public void onItemClick(int pos, View v, AdapterCrewWorkOrder.ViewHolder holder, WorkOrder workOrder) {
            boolean isConnected = ConnectionDetector.isConnectedToInternet(getActivity());
            if (!isConnected) {
                if (DatabaseManager.getInstance(getActivity()).getReadManager().getWorkOrderDetails(workOrder.getWorkOrderId()) == null) {
                    AppUtils.showSnackBarMessage(requireContext(), viewPager, getString(R.string.offline_data_not_available));
                } else {
                    redirectToOtherScreen(pos, v, holder, workOrder);
                }
            } else {
                redirectToOtherScreen(pos, v, holder, workOrder);
            }
        }
    };

    /**
     * Clicks on the user name, status or type text open a filtered request list with that text in
     * one filter slot: first for user name, second for type, third for status; any other click
     * opens the request editor.
     */
    private RecyclerViewListener<AdapterCrewWorkRequest.ViewHolder, WorkRequest> workRequestRecyclerViewListener = new RecyclerViewListener<AdapterCrewWorkRequest.ViewHolder, WorkRequest>() {
        @Override
        public void onItemClick(int pos, View v, AdapterCrewWorkRequest.ViewHolder holder, WorkRequest workRequest) {
            if (v.getId() == R.id.value_user_name && v instanceof TextView) {
                openFilteredWorkRequests(((TextView) v).getText().toString().trim(), "", "", "");
            } else if (v.getId() == R.id.value_work_status && v instanceof TextView) {
                openFilteredWorkRequests("", "", ((TextView) v).getText().toString().trim(), "");
            } else if (v.getId() == R.id.value_work_type && v instanceof TextView) {
                openFilteredWorkRequests("", ((TextView) v).getText().toString().trim(), "", "");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                // The editor receives the request id and its request number, the number travelling
                // under the extra_work_order_number key.
                params.put("extra_work_request_id", workRequest.getWorkRequestId());
                params.put("extra_work_order_number", workRequest.getWorkRequestNumber());
                startMyActivity(ActivityCrewWorkRequestEdit.class, params);
            }
        }
    };

    /**
     * Called by the adapter at the end of the list; it advances to the next page before fetching,
     * so a failed fetch is undone by the error handler.
     */
    private LoadMoreListener workOrderLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workOrderPage += 1;
            loadWorkOrders();
        }
    };

    private LoadMoreListener workRequestLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workRequestPage += 1;
            loadWorkRequests();
        }
    };

    public static FragmentCrewWorkOrderRequest getInstance() {
        return FragmentCrewWorkOrderRequest.getInstance(null);
    }

    /**
     * A new instance takes the given arguments; a reused one has its arguments replaced only while
     * it is not resumed and only when args is non-null, so a call for a resumed fragment leaves
     * its current arguments unchanged.
     */
    public static FragmentCrewWorkOrderRequest getInstance(Bundle args) {
        if (fragment == null) {
            fragment = new FragmentCrewWorkOrderRequest();
            fragment.setArguments(args);
        } else {
            if (!fragment.isResumed()) {
                if (args != null) {
                    if (fragment.getArguments() == null) {
                        fragment.setArguments(args);
                    } else {
                        // Replaces the contents of the existing bundle instead of setting a new
                        // one.
                        fragment.getArguments().clear();
                        fragment.getArguments().putAll(args);
                    }
                }
            }
        }
        return fragment;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The title comes from the "fragment_title" argument when arguments were supplied
            // through getInstance.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        if (user != null) {
            user.isValid();
        }

        // Done here so the localized titles are in place before onViewCreated builds the pager
        // Adapter and its tab list.
        TITLE_WORK_ORDER = getString(R.string.work_orders);
        TITLE_WORK_REQUEST = getString(R.string.work_requests);
    }

    /**
     * Uses the current value of workOrderPage, so callers set or bump the counter first. The
     * load-more listener is re-attached, the spinner is shown and the pull gesture is disabled so
     * a second refresh cannot start while this page is in flight.
     */
    private void loadWorkOrders() {
        adapterCrewWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderSwipeRefreshLayout.setRefreshing(true);
        workOrderSwipeRefreshLayout.setEnabled(false);
        Aladdin.getInstance().getApiController().getWorkOrderController().
                getCrewWorkOrderList(requireContext(), user.getUserId(), user.getPersonalId(), user.getCompanyId(), workOrderPage, workOrderServerResponse);
    }

    /**
     * Same sequence as loadWorkOrders for work requests; this call sends the user and company ids
     * but no personal id.
     */
    private void loadWorkRequests() {
        adapterCrewWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestSwipeRefreshLayout.setRefreshing(true);
        workRequestSwipeRefreshLayout.setEnabled(false);
        Aladdin.getInstance().getApiController().getWorkRequestController().
                getWorkRequestListByPage(requireContext(), user.getUserId(), user.getCompanyId(), workRequestPage, workRequestServerResponse);
    }

    /**
     * Keeps the same list object across reloads, and the adapter check lets this run before
     * initViews has created the adapter.
     */
    private void getWorkOrdersFromDB() {
        if (workOrderList == null)
            workOrderList = new ArrayList<>();
        else workOrderList.clear();
        workOrderList.addAll(DatabaseManager.getInstance(requireContext()).getReadManager().getWorkOrders());
        if (adapterCrewWorkOrder != null) {
            adapterCrewWorkOrder.setWorkOrderList(workOrderList);
            adapterCrewWorkOrder.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors getWorkOrdersFromDB for work requests, replacing the list contents with every
     * request the read manager returns.
     */
    private void getWorkRequestsFromDB() {
        if (workRequestList == null)
            workRequestList = new ArrayList<>();
        else workRequestList.clear();
        workRequestList.addAll(DatabaseManager.getInstance(requireContext()).getReadManager().getWorkRequests());
        if (adapterCrewWorkRequest != null) {
            adapterCrewWorkRequest.setWorkRequestList(workRequestList);
            adapterCrewWorkRequest.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_work_order, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle s) {
        super.onViewCreated(v, s);
        // Order matters: findViews creates the page views that initViews wires to adapters, and
        // setDynamicUI colors views that both have set up.
        findViews(v);
        initViews();
        setDynamicUI();
    }

    private void setDynamicUI(){
        // Tab and floating menu colors come from values kept in Preferences, not from the layout.
        tabLayout.setBackgroundColor(Preferences.getInstance(requireContext()).getToolBarBgColor(requireContext()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getTabTextColor(requireContext())));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(requireContext()).getTabIndicatorColor(requireContext()));
        floatingMenu.updateButtonColors(Preferences.getInstance(requireActivity()).getFloatingMainBtnColor(requireActivity()),
                Preferences.getInstance(requireActivity()).getFloatingSecBtnColor(requireActivity()), Preferences.getInstance(requireActivity()).getFloatingTextColor(requireActivity()));
    }

    private void findViews(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.view_pager);
        floatingMenu = view.findViewById(R.id.floatingActionButton);
        // Starts hidden; it is shown only while the work request tab is current.
        floatingMenu.setVisibility(View.GONE);

        // Each list is a RecyclerView inside a SwipeRefreshLayout built in code rather than
        // inflated; these two layouts are the page views the pager Adapter adds and removes. The
        // padding of 30 is in pixels.
        workOrderSwipeRefreshLayout = new SwipeRefreshLayout(requireContext());
        workOrderRecyclerView = new RecyclerView(requireContext());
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

    private void initViews(){
        adapterCrewWorkOrder = new AdapterCrewWorkOrder(requireContext(), workOrderList, workOrderRecyclerViewListener);
        adapterCrewWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderRecyclerView.setAdapter(adapterCrewWorkOrder);

        // Adds spacing from the item-spacing dimension to two sides of each item, leaving the two
        // middle arguments at zero.
        workOrderRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        adapterCrewWorkRequest = new AdapterCrewWorkRequest(requireContext(), workRequestList, workRequestRecyclerViewListener);
        adapterCrewWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestRecyclerView.setAdapter(adapterCrewWorkRequest);

        workRequestRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        workOrderSwipeRefreshLayout.setOnRefreshListener(this);
        workRequestSwipeRefreshLayout.setOnRefreshListener(this);
        // Built here, after onCreate set the localized titles, because the Adapter reads
        // permissions and preferences to choose its tabs.
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(this);
        floatingMenu.setOptionsClick(this);
        // The count check avoids reading a title when no tab is allowed; the menu is shown when
        // the current page at setup is the work request tab, such as when the work order tab was
        // removed by permission.
        if (adapter.getCount() > 0 && TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
            floatingMenu.setVisibility(View.VISIBLE);
        }
        // Fills both lists from stored data right away, before onResume asks the server for fresh
        // pages.
        getWorkOrdersFromDB();
        getWorkRequestsFromDB();
    }

    @Override
    public void onRefresh() {
        // The work order page title selects the work order list; any other page refreshes work
        // requests.
        if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
            // A pull always restarts that list from page 0.
            workOrderPage = 0;
            loadWorkOrders();
        } else {
            workRequestPage = 0;
            loadWorkRequests();
        }
    }

    private void redirectToOtherScreen(int pos, View v, AdapterCrewWorkOrder.ViewHolder holder, WorkOrder workOrder) {
        if (v.getId() == R.id.value_work_status && v instanceof TextView) {
            // Unlike the work request filters, here the type goes in the first slot and the status
            // in the second.
            openFilteredWorkOrders("", ((TextView) v).getText().toString().trim(), "", "",ActivityFilteredCrewWorkOrders.class);
        } else if (v.getId() == R.id.value_work_type && v instanceof TextView) {
            openFilteredWorkOrders(((TextView) v).getText().toString().trim(), "", "", "",ActivityFilteredCrewWorkOrders.class);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("extra_work_order_id", workOrder.getWorkOrderId());
            params.put("extra_work_order_number", workOrder.getWorkOrderNumber());
            // A work type containing both "meter" and "read" in any case, such as "Meter Reading",
            // opens the meter reading editor; every other type opens the general work order
            // editor.
            if (workOrder.getWorkType().toLowerCase().contains("meter") && workOrder.getWorkType().toLowerCase().contains("read")) {
                startMyActivity(ActivityCrewWorkOrderMeterReadingEdit.class, params);
            } else {
                startMyActivity(ActivityCrewWorkOrderEdit.class, params);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
        // Both lists restart from page 0 on every resume, including a return from an editor, so
        // changes made there are fetched again.
        workOrderPage = 0;
        loadWorkOrders();
        workRequestPage = 0;
        loadWorkRequests();
        // The checks skip the analytics hit when the view is not built or no tab is allowed.
        if (viewPager != null && adapter.getCount() > 0) {
            if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
                sendAnalyticsHit("Work Orders");
            } else if (TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
                sendAnalyticsHit("Work Requests");
            }
        }
    }

    private void setTitle() {
        if (getFragmentListener() != null) {
            try {
                // Reports the current tab's title to the listener.
                getFragmentListener().fragmentResumed(adapter.getPageTitle(viewPager.getCurrentItem()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentListener().fragmentResumed(getString(R.string.work_orders));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Runs on every tab change so the reported title follows the visible tab.
        setTitle();
        if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(i))) {
            sendAnalyticsHit("Work Orders");
            // The floating menu, which creates work requests, is shown only on the work request tab.
            floatingMenu.setVisibility(View.GONE);
        } else if (TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(i))) {
            sendAnalyticsHit("Work Requests");
            floatingMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionClick(Integer id) {
        // A null id and any id other than camera or scan are ignored.
        if (id != null) {
            HashMap<String, Object> params = new HashMap<>();
            if (id == R.id.camera) {
                // Both options open the same create screen; only the flag passed tells it whether
                // to start with the camera or the QR code scanner.
                params.put("extra_open_camera", true);
                startMyActivity(ActivityCrewWorkRequestCreate.class, params);
            } else if (id == R.id.scan) {
                params.put("extra_open_qr_code_scanner", true);
                startMyActivity(ActivityCrewWorkRequestCreate.class, params);
            }
        }
    }

    /**
     * Supplies the pager's tabs, whose titles decide both the page order and which swipe layout
     * each position shows.
     */
    private class Adapter extends PagerAdapter {

        /**
         * Replaced in the constructor by the filtered list of titles.
         */
        private String[] titles = new String[]{TITLE_WORK_ORDER, TITLE_WORK_REQUEST};

        public Adapter() {
            List<String> list = new ArrayList<>();
            list.add(TITLE_WORK_ORDER);
            list.add(TITLE_WORK_REQUEST);
            // The work order tab is dropped only when this permission exists and denies viewing;
            // with no permission record the tab stays.
            Permission permission = getPermissionName("WorkOrderTab");
            if (permission != null) {
                if (!permission.isView()) {
                    list.remove(TITLE_WORK_ORDER);
                }
            }
            // The work request tab needs the RECORD_PAST_WO preference to be true; with that false
            // and the permission denied, the pager has zero tabs.
            if (!Preferences.getInstance(getActivity()).getBoolean("RECORD_PAST_WO")) {
                list.remove(TITLE_WORK_REQUEST);
            }
            titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                titles[i] = list.get(i);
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

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are matched by title, not by position: with the work order tab removed,
            // position 0 gets the work request layout. Each layout is a single object that is
            // added on creation and removed again in destroyItem.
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
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the layout stays in its field so instantiateItem can add it
            // again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned for each page is the page view itself, so identity is the match.
            return view == object;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance stored by getInstance from being cleared when an older
        // one is destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }
}
