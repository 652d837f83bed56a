/*
 * Lists a crew admin's transfers page by page: it asks the server for one page at a time and shows
 * what the local database then holds. Resume and pull-to-refresh reset the page to 0, and the
 * adapter's load-more callback advances it. Both paths go through fetchTransfers, which locks the
 * swipe control until onSuccess or onError releases it. onSuccess decides whether further pages
 * may be requested and rereads the list, and onError rolls the page back. Tapping an item hands
 * the transfer to the host activity when that activity is ActivityCrewAdmin.
 */
package sge.aladdin.cmms.ui.fragment.crewadmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminTransfer;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class FragmentCrewAdminTransfer extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener,
        RecyclerViewListener<AdapterCrewAdminTransfer.ViewHolder, Transfer>, APIController.OnServerResponseListener<Boolean> {

    /**
     * One shared instance, so getInstance returns the same fragment each time it is called until it is destroyed.
     */
    private static FragmentCrewAdminTransfer fragment;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Same list object for the life of the fragment; each successful load empties and refills it,
     * and the adapter keeps this reference.
     */
    private List<Transfer> transferList;
    private AdapterCrewAdminTransfer adapterCrewAdminTransfer;
    /**
     * Page index sent with each request: 0 after resume or refresh, one higher per load-more, and
     * one lower after a failed request for a later page.
     */
    private int transferPage = 0;

    public static FragmentCrewAdminTransfer getInstance() {
        return getInstance(null);
    }

    /**
     * First call builds the fragment with these arguments. Afterwards the same object is returned;
     * while it is not resumed, non-null arguments overwrite the contents of its existing bundle in
     * place, or become its bundle if it has none. Arguments passed while it is resumed are
     * dropped.
     */
    public static FragmentCrewAdminTransfer getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentCrewAdminTransfer();
            fragment.setArguments(arguments);
        } else if (!fragment.isResumed() && arguments != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(arguments);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(arguments);
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    // -----------------------------------------------------------------------------------------------------
    // Methods to make network calls
    // -----------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A title is set only when a "fragment_title" argument bundle exists.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
        if (user != null) {
            user.isValid();
        }
    }

    /**
     * Requests the current page. Disabling the swipe control while the spinner runs keeps a second
     * pull from starting a parallel request until a response arrives. The load-more listener is
     * restored on every call because onSuccess may have set it to null. This relies on the adapter
     * and user being set, so it must not run before onViewCreated.
     */
    private void fetchTransfers() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(false);
        }
        adapterCrewAdminTransfer.setLoadMoreListener(this);
        Aladdin.getInstance().getApiController().getTransferController().getCrewTransferList(getContext(), user.getCompanyId(),
                user.getUserId(), transferPage, this);
    }

    /**
     * Fills the list from the full set the local read manager returns, not from the page just
     * fetched, because the response passes only a Boolean. Before initViews has made the adapter,
     * the data stays only in the list.
     */
    private void loadTransfers() {
        if (transferList == null) {
            transferList = new ArrayList<>();
        } else {
            transferList.clear();
        }
        transferList.addAll(DatabaseManager.getInstance(getContext()).getReadManager().getTransfers());
        if (adapterCrewAdminTransfer != null) {
            adapterCrewAdminTransfer.setTransferList(transferList);
            adapterCrewAdminTransfer.notifyDataSetChanged();
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Overridden methods from androidx.fragment.app.Fragment
    // -----------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_admin_transfer, container, false);
    }

    /**
     * Finding and wiring the views here makes the adapter ready before onResume starts the first
     * fetch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
    }

    /**
     * This function finds all the views of the layout
     */
    private void findViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    /**
     * This function is used to initialize objects
     */
    private void initViews() {
        // set swipe refresh layout listener
        swipeRefreshLayout.setOnRefreshListener(this);
        // create object of linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // set layout manager to recycler view
        recyclerView.setLayoutManager(layoutManager);
        // create object of recycler view adapter
        adapterCrewAdminTransfer = new AdapterCrewAdminTransfer(getContext());
        adapterCrewAdminTransfer.setRecyclerViewListener(this);
        adapterCrewAdminTransfer.setLoadMoreListener(this);
        // set adapter to recycler view
        recyclerView.setAdapter(adapterCrewAdminTransfer);
        // set item decoration to recycler view
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing));
        // Spacing goes in the first and fourth slots of the decoration, with zero in the two
        // middle ones.
        recyclerView.addItemDecoration(itemDecoration);
    }

    // -----------------------------------------------------------------------------------------------------
    // Overridden methods from androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    // -----------------------------------------------------------------------------------------------------

    @Override
    public void onRefresh() {
        // Refresh always starts again at page 0.
        transferPage = 0;
        fetchTransfers();
    }

    // -----------------------------------------------------------------------------------------------------
    // Overridden methods from sge.aladdin.cmms.ui.interfaces.LoadMoreListener
    // -----------------------------------------------------------------------------------------------------

    @Override
    public void loadMore() {
        // Example: with page 3 shown, this asks for page 4; a failure sets the index back to 3, so
        // the next load-more retries 4.
        transferPage += 1;
        fetchTransfers();
    }

    // -----------------------------------------------------------------------------------------------------
    // Overridden methods from sge.aladdin.cmms.ui.interfaces.RecyclerViewListener
    // -----------------------------------------------------------------------------------------------------

    @Override
    public void onItemClick(int position, View v, AdapterCrewAdminTransfer.ViewHolder holder, Transfer transfer) {
        FragmentActivity activity = getActivity();
        // Details open only when the host is ActivityCrewAdmin; under any other host a tap does
        // nothing.
        if (activity instanceof ActivityCrewAdmin) {
            ((ActivityCrewAdmin) activity).startCrewAdminTransferDetailsActivity(transfer);
        }
    }

    /**
     * When the server reports no more pages, the load-more listener is removed so scrolling stops
     * asking; the next fetch sets it back.
     */
    @Override
    public void onSuccess(Boolean isLoadMore) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        adapterCrewAdminTransfer.setLoadMoreListener(isLoadMore ? this : null);
        loadTransfers();
    }

    /**
     * A failed request at page 0 leaves the index at 0; the listener set by the fetch stays, so
     * the failed page can be requested again.
     */
    @Override
    public void onError(String errorMessage) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        if (transferPage > 0) {
            transferPage -= 1;
        }
        AppUtils.showSnackBarMessage(getContext(), recyclerView, errorMessage);
    }

    // -----------------------------------------------------------------------------------------------------
    // Overridden methods from androidx.fragment.app.Fragment
    // -----------------------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null) {
            // The listener gets the title from a string resource, independent of the argument read
            // in onCreate.
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_transfer));
        }
        // Every resume restarts at page 0 and fetches again, so coming back to the screen reloads
        // it.
        transferPage = 0;
        fetchTransfers();
        sendAnalyticsHit("Transfer");
    }

    /**
     * Clears the shared instance only when it is this object, so destroying an older instance
     * leaves a newer one in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

}
