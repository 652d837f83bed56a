/*
 * Shows a crew admin two tabbed lists, work orders and work requests, each a pull-to-refresh
 * RecyclerView built in code and handed to a ViewPager through the inner pager adapter. Each list
 * is first filled from the local database. A paged network call then answers with a Boolean that
 * decides whether further pages may be requested, after which the list is read again from the
 * database. onResume resets both page counters and reloads both lists, while tab changes update
 * the title, the analytics hit and whether the floating menu shows. Item taps open edit screens or
 * filtered lists, and the floating menu opens work request creation in camera or QR scan mode.
 */
package sge.aladdin.cmms.ui.fragment.crewadmin;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityFilteredCrewAdminWorkOrders;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkOrder;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkRequest;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.floatingmenu.FloatingMenu;

public class FragmentCrewAdminWorkOrderRequest extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener, FloatingMenu.OptionsClick {

    /**
     * The one shared instance handed out by getInstance; onDestroy clears it only while it still
     * points at the instance being destroyed.
     */
    private static FragmentCrewAdminWorkOrderRequest fragment;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private FloatingMenu floatingMenu;

    private SwipeRefreshLayout workOrderSwipeRefreshLayout;

    private RecyclerView workOrderRecyclerView;

    private SwipeRefreshLayout workRequestSwipeRefreshLayout;

    private RecyclerView workRequestRecyclerView;

    private LinearLayoutManager workOrderLayoutManager;

    private LinearLayoutManager workRequestLayoutManager;

    private AdapterCrewAdminWorkOrder adapterCrewAdminWorkOrder;

    private AdapterCrewAdminWorkRequest adapterCrewAdminWorkRequest;

    private List<WorkOrder> workOrderList;

    private List<WorkRequest> workRequestList;

    private Adapter adapter;

    /**
     * Default titles that onCreate replaces with string resources. Pages are told apart only by
     * comparing these strings with the pager titles, so both must keep holding the same values.
     */
    private String TITLE_WORK_ORDER = "Work Order";

    private String TITLE_WORK_REQUEST = "Work Request";

    /**
     * Zero-based page for the next work request call; load-more raises it, refresh and resume
     * reset it to 0, and an error lowers it by one.
     */
    private int workRequestPage = 0;

    /**
     * Zero-based page for the next work order call, kept the same way as workRequestPage.
     */
    private int workOrderPage = 0;

    public static FragmentCrewAdminWorkOrderRequest getInstance() {
        return getInstance(null);
    }

    /**
     * With no instance yet, creates one with the given bundle, which may be null. An existing
     * instance that is not resumed takes a non-null bundle by emptying its current arguments and
     * refilling them, keeping the same Bundle object. A resumed instance, or a null bundle, leaves
     * the arguments as they are.
     */
    public static FragmentCrewAdminWorkOrderRequest getInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new FragmentCrewAdminWorkOrderRequest();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed() && bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen title comes from the "fragment_title" argument when arguments exist.
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        if (user != null) {
            user.isValid();
        }

        // This has to run before initViews builds the pager adapter, because Adapter copies these
        // titles when it is constructed.
        TITLE_WORK_ORDER = getString(R.string.work_orders);
        TITLE_WORK_REQUEST = getString(R.string.work_requests);
    }

    /**
     * Reuses one list object: it is cleared and refilled from the read manager, then handed to the
     * adapter and redrawn. In initViews the adapter is built before the first call, when the list
     * is still null, and it receives the filled list here.
     */
    private void getWorkOrdersFromDB() {
        if (workOrderList == null) {
            workOrderList = new ArrayList<>();
        }else{
            workOrderList.clear();
        }

        workOrderList.addAll(DatabaseManager.getInstance(requireContext()).getReadManager().getWorkOrders());

        if(adapterCrewAdminWorkOrder != null){
            adapterCrewAdminWorkOrder.setWorkOrderList(workOrderList);
            adapterCrewAdminWorkOrder.notifyDataSetChanged();
        }
    }

    /**
     * Same refill-and-notify pattern as getWorkOrdersFromDB, for the work request list and its
     * adapter.
     */
    private void getWorkRequestsFromDB() {
        if (workRequestList == null) {
            workRequestList = new ArrayList<>();
        }else{
            workRequestList.clear();
        }

        workRequestList.addAll(DatabaseManager.getInstance(requireContext()).getReadManager().getWorkRequests());

        if(adapterCrewAdminWorkRequest != null){
            adapterCrewAdminWorkRequest.setWorkRequestList(workRequestList);
            adapterCrewAdminWorkRequest.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_admin_work_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
    }

    /**
     * Colours the tabs and the floating menu from Preferences, then builds both page views in
     * code. Each page is a SwipeRefreshLayout wrapping a vertical RecyclerView with 30 px side
     * padding. They are not part of the inflated layout; Adapter.instantiateItem adds them to the
     * pager.
     */
    private void findViews(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout.setBackgroundColor(Preferences.getInstance(requireActivity()).getToolBarBgColor(requireActivity()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(requireActivity()).getTabTextColor(requireActivity())));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(requireActivity()).getTabIndicatorColor(requireActivity()));
        floatingMenu = view.findViewById(R.id.floatingActionButton);
        floatingMenu.updateButtonColors(Preferences.getInstance(requireActivity()).getFloatingMainBtnColor(requireActivity()),Preferences.getInstance(requireActivity()).getFloatingSecBtnColor(requireActivity()),Preferences.getInstance(requireActivity()).getFloatingTextColor(requireActivity()));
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

    /**
     * Order matters. The list adapters and their load-more listeners come first, then the pager
     * adapter, tabs and listeners, and only then the database reads that show stored rows before
     * any network answer. Both swipe layouts share this fragment as refresh listener, and
     * onRefresh picks the list from the current page.
     */
    private void initViews() {
        adapterCrewAdminWorkOrder = new AdapterCrewAdminWorkOrder(requireContext(), workOrderList, workOrderRecyclerViewListener);
        adapterCrewAdminWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderRecyclerView.setAdapter(adapterCrewAdminWorkOrder);
        workOrderRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        adapterCrewAdminWorkRequest = new AdapterCrewAdminWorkRequest(requireContext(), workRequestList, workRequestRecyclerViewListener);
        adapterCrewAdminWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestRecyclerView.setAdapter(adapterCrewAdminWorkRequest);
        workRequestRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        workOrderSwipeRefreshLayout.setOnRefreshListener(this);
        workRequestSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        // The second argument makes the tab layout rebuild its tabs when the pager adapter's
        // content changes.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(this);
        floatingMenu.setOptionsClick(this);

        getWorkOrdersFromDB();
        getWorkRequestsFromDB();
    }

    /**
     * A tap on the status or type text opens the filtered work order list, passing the text as the
     * second or first filter. Any other tap looks for the user among the allocated personnel. An
     * allocated user tapping anywhere but imgEdit gets a read-only edit screen. Everyone else gets
     * an editable one, and past work orders go to the manager's past work order screen instead.
     */
    private void redirectToOtherScreen(int position, View view, AdapterCrewAdminWorkOrder.ViewHolder holder, WorkOrder workOrder) {
        if (view.getId() == R.id.value_work_status && view instanceof TextView) {
            openFilteredWorkOrders("", ((TextView) view).getText().toString().trim(), "", "",ActivityFilteredCrewAdminWorkOrders.class);
        } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
            openFilteredWorkOrders(((TextView) view).getText().toString().trim(), "", "", "",ActivityFilteredCrewAdminWorkOrders.class);
        } else {
            // Whether the current user is among the personnel allocated to this work order
            boolean isAllocated = false;
            if (workOrder.getPersonnelList() != null) {
                for (WorkOrderAllocatedPersonnel personnel : workOrder.getPersonnelList()) {
                    if (personnel.getUserId() == user.getUserId()) {
                        isAllocated = true;
                        break;
                    }
                }
            }
            // Example: an allocated user tapping the card body gets editable=false, while the same
            // user tapping imgEdit takes the else branch with editable=true.
            if (view.getId() != R.id.imgEdit && isAllocated) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("extra_work_order_id", workOrder.getWorkOrderId());
                hashMap.put("extra_work_order_number", workOrder.getWorkOrderNumber());
                hashMap.put("extra_work_order_editable", false);
                startMyActivity(ActivityCrewAdminWorkOrderEdit.class, hashMap);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("extra_work_order_id", workOrder.getWorkOrderId());
                hashMap.put("extra_work_order_number", workOrder.getWorkOrderNumber());
                hashMap.put("extra_work_order_editable", true);
                if (workOrder.isPastWorkOrder()) {
                    startMyActivity(ActivityManagerPastWorkOrderEdit.class, hashMap);
                } else {
                    startMyActivity(ActivityCrewAdminWorkOrderEdit.class, hashMap);
                }
            }
        }
    }

    /**
     * Puts the load-more listener back, since a success answer of false removes it. Shows the
     * spinner and disables pulling so a second refresh cannot start mid-request. Then asks for
     * page workOrderPage, with workOrderServerResponse handling the answer.
     */
    private void loadWorkOrders() {
        adapterCrewAdminWorkOrder.setLoadMoreListener(workOrderLoadMoreListener);
        workOrderSwipeRefreshLayout.setRefreshing(true);
        workOrderSwipeRefreshLayout.setEnabled(false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getCrewAdminWorkOrderList(requireContext(), user.getUserId(), user.getPersonalId() , user.getCompanyId(), workOrderPage, workOrderServerResponse);
    }

    private void loadWorkRequests() {
        adapterCrewAdminWorkRequest.setLoadMoreListener(workRequestLoadMoreListener);
        workRequestSwipeRefreshLayout.setRefreshing(true);
        workRequestSwipeRefreshLayout.setEnabled(false);
        // The role "supervisor", in any letter case, uses getWorkRequestList; every other role
        // uses getWorkRequestListByPage, with the same page and response listener.
        if (Preferences.getInstance(requireActivity()).getUserRole().equalsIgnoreCase("supervisor")) {
            Aladdin.getInstance().getApiController().getWorkRequestController()
                    .getWorkRequestList(requireContext(), user.getUserId(), user.getCompanyId(),
                            workRequestPage, workRequestServerResponse);
        } else {
            Aladdin.getInstance().getApiController().getWorkRequestController()
                    .getWorkRequestListByPage(requireContext(), user.getUserId(), user.getCompanyId(),
                            workRequestPage, workRequestServerResponse);
        }

    }

    /**
     * Moves to the next page, then fetches it; after the initial page 0 the first load-more
     * requests page 1.
     */
    private LoadMoreListener workOrderLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workOrderPage++;
            loadWorkOrders();
        }
    };

    private LoadMoreListener workRequestLoadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            workRequestPage++;
            loadWorkRequests();
        }
    };

    /**
     * A true answer keeps the load-more listener and false removes it, so no later page is
     * requested through it. Either way the spinner stops, pulling is allowed again and the list is
     * read back from the database.
     */
    private APIController.OnServerResponseListener<Boolean> workOrderServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean model) {
            // The answer can arrive after the user has left the screen and the fragment its activity.
            if (getContext() == null) return;
            adapterCrewAdminWorkOrder.setLoadMoreListener(model ? workOrderLoadMoreListener : null);
            workOrderSwipeRefreshLayout.setRefreshing(false);
            workOrderSwipeRefreshLayout.setEnabled(true);
            getWorkOrdersFromDB();
        }

        @Override
        public void onError(String message) {
            if (getContext() == null) return;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, message);
            workOrderSwipeRefreshLayout.setRefreshing(false);
            workOrderSwipeRefreshLayout.setEnabled(true);
            // Undoes the page step taken by load-more so the next attempt asks for the same page
            // again. Example: page 2 fails, so it goes back to 1 and the next load-more asks for 2
            // again; page 0 stays 0.
            if (workOrderPage > 0) workOrderPage--;
        }
    };

    /**
     * Mirrors workOrderServerResponse for the work request list, its adapter and its page counter.
     */
    private APIController.OnServerResponseListener<Boolean> workRequestServerResponse = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean model) {
            if (getContext() == null) return;
            adapterCrewAdminWorkRequest.setLoadMoreListener(model ? workRequestLoadMoreListener : null);
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            getWorkRequestsFromDB();
        }

        @Override
        public void onError(String message) {
            if (getContext() == null) return;
            AppUtils.showSnackBarMessage(requireContext(), viewPager, message);
            workRequestSwipeRefreshLayout.setRefreshing(false);
            workRequestSwipeRefreshLayout.setEnabled(true);
            if (workRequestPage > 0) workRequestPage--;
        }
    };

    @Override
    public void onRefresh() {
        // The work order page title selects the work order page and any other page the work
        // request page. Only the visible list restarts from page 0.
        if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
            // Starting from page 0 on a pull makes the database read that follows show the first
            // page again.
            workOrderPage = 0;
            loadWorkOrders();
        } else {
            workRequestPage = 0;
            loadWorkRequests();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
        workOrderPage = 0;
        loadWorkOrders();
        workRequestPage = 0;
        loadWorkRequests();

        if (viewPager != null && adapter.getCount() > 0) {
            if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
                sendAnalyticsHit("Work Orders");
                // The floating menu, which creates work requests, is shown only on the work request page.
                floatingMenu.setVisibility(View.GONE);
            } else if (TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(viewPager.getCurrentItem()))) {
                sendAnalyticsHit("Work Requests");
                floatingMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports the current page title to the listener. If the lookup throws, for example when both
     * tabs are hidden and titles[0] is out of range, the generic work order string is sent
     * instead.
     */
    private void setTitle() {
        if (getFragmentListener() != null) {
            try {
                getFragmentListener().fragmentResumed(adapter.getPageTitle(viewPager.getCurrentItem()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentListener().fragmentResumed(getString(R.string.work_order));
            }
        }
    }

    /*-----PageChange Listener---------*/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every tab switch: it updates the title, then sends the analytics hit and shows or
     * hides the floating menu according to the selected page's title.
     */
    @Override
    public void onPageSelected(int position) {

        setTitle();
        if (TITLE_WORK_ORDER.contentEquals(adapter.getPageTitle(position))) {
            sendAnalyticsHit("Work Orders");
            floatingMenu.setVisibility(View.GONE);
        } else if (TITLE_WORK_REQUEST.contentEquals(adapter.getPageTitle(position))) {
            sendAnalyticsHit("Work Requests");
            floatingMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /*-----PageChange Listener Ends---------*/

    /*--------Work Order List Adapter Item Click Actions---------*/
    private RecyclerViewListener<AdapterCrewAdminWorkOrder.ViewHolder, WorkOrder> workOrderRecyclerViewListener = new RecyclerViewListener<AdapterCrewAdminWorkOrder.ViewHolder, WorkOrder>() {
        @Override
        public void onItemClick(int position, View view, AdapterCrewAdminWorkOrder.ViewHolder holder, WorkOrder workOrder) {
            // Online, the tap is handled at once. Offline, it goes ahead only when the work
            // order's details are already stored locally; otherwise a snackbar reports that
            // offline data is missing.
            boolean isConnectedToInternet = ConnectionDetector.isConnectedToInternet(getActivity());
            if (isConnectedToInternet) {
                redirectToOtherScreen(position, view, holder, workOrder);
            } else if (DatabaseManager.getInstance(getActivity()).getReadManager().getWorkOrderDetails(workOrder.getWorkOrderId()) == null) {
                AppUtils.showSnackBarMessage(requireContext(), viewPager, getString(R.string.offline_data_not_available));
            } else {
                redirectToOtherScreen(position, view, holder, workOrder);
            }
        }
    };
    /*--------Work Order List Adapter Item Click Actions Ends---------*/

    /*--------Work Request List Adapter Item Click Actions---------*/
    private RecyclerViewListener<AdapterCrewAdminWorkRequest.ViewHolder, WorkRequest> workRequestRecyclerViewListener = new RecyclerViewListener<AdapterCrewAdminWorkRequest.ViewHolder, WorkRequest>() {
        @Override
        public void onItemClick(int position, View view, AdapterCrewAdminWorkRequest.ViewHolder holder, WorkRequest workRequest) {
            // Taps on the user name, type or status text open the filtered work request list, with
            // the text as the first, second or third filter respectively. Any other tap opens the
            // edit screen, passing the request number under the "extra_work_order_number" key.
            if (view.getId() == R.id.value_user_name && view instanceof TextView) {
                openFilteredWorkRequests(((TextView) view).getText().toString().trim(), "", "", "");
            } else if (view.getId() == R.id.value_work_status && view instanceof TextView) {
                openFilteredWorkRequests("", "", ((TextView) view).getText().toString().trim(), "");
            } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
                openFilteredWorkRequests("", ((TextView) view).getText().toString().trim(), "", "");
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("extra_work_request_id", workRequest.getWorkRequestId());
                hashMap.put("extra_work_order_number", workRequest.getWorkRequestNumber());
                startMyActivity(ActivityCrewAdminWorkRequestEdit.class, hashMap);
            }
        }
    };
    /*--------Work Request List Adapter Item Click Actions Ends--------*/

    @Override
    public void onOptionClick(Integer id) {
        // Both known options open the create screen with one boolean extra, which selects camera
        // or QR scanning; a null id or any other id does nothing.
        if (id != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            int optionId = id;
            if (optionId == R.id.camera) {
                hashMap.put("extra_open_camera", true);
                startMyActivity(ActivityCrewAdminWorkRequestCreate.class, hashMap);
            } else if (optionId == R.id.scan) {
                hashMap.put("extra_open_qr_code_scanner", true);
                startMyActivity(ActivityCrewAdminWorkRequestCreate.class, hashMap);
            }
        }
    }
    /**
     * Fixes the page list once, when the adapter is built. The work order tab is dropped only when
     * its permission exists and denies viewing, so a missing permission keeps it. The work request
     * tab is dropped when the "RECORD_PAST_WO" preference is false. Example: view denied with the
     * preference true leaves a single page, Work Request, at position 0.
     */
    private class Adapter extends PagerAdapter {

        /**
         * Only a starting value; the constructor always replaces it with the filtered titles.
         */
        private String[] titles = {TITLE_WORK_ORDER, TITLE_WORK_REQUEST};

        public Adapter() {
            List<String> tempListTabText = new ArrayList<>();
            tempListTabText.add(TITLE_WORK_ORDER);
            tempListTabText.add(TITLE_WORK_REQUEST);

            Permission permission = getPermissionName("WorkOrderTab");
            if (permission != null && !permission.isView()) {
                tempListTabText.remove(TITLE_WORK_ORDER);
            }
            if(!Preferences.getInstance(getActivity()).getBoolean("RECORD_PAST_WO")){
                tempListTabText.remove(TITLE_WORK_REQUEST);
            }
            // The list is copied into the array in the same order, so the work order page, when
            // present, always comes first.
            titles = new String[tempListTabText.size()];
            for (int i = 0; i < tempListTabText.size(); i++) {
                titles[i] = tempListTabText.get(i);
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
            // Returns the page views built in findViews rather than new ones. The same objects are
            // added again each time a page is recreated, which is why destroyItem has to detach
            // them from the container.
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
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because the object returned from instantiateItem is the
            // page view itself.
            return view == object;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this means the destruction of an older instance does not clear a newer
        // instance that getInstance has handed out.
        if (fragment == this) {
            fragment = null;
        }
    }
}
