/*
 * Lists the company's transfers in pages, with pull-to-refresh and load-more. fetchTransfers locks
 * the swipe layout, re-attaches load-more, and requests the page at transferPage. The server
 * answers only with whether more pages remain. onSuccess then reloads the full list from the
 * database, sorted by transfer id, while onError restores the swipe layout and steps the page
 * back. Tapping a row opens the transfer details screen with that transfer's id and number.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerTransferDetails;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerTransfer;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class FragmentManagerTransfer extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        RecyclerViewListener<AdapterManagerTransfer.ViewHolder, Transfer>,
        APIController.OnServerResponseListener<Boolean> {

    /*
     * Views
     * */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /*
     * Other Variables
     * */
    private AdapterManagerTransfer adapterManagerTransfer;
    private LinearLayoutManager layoutManager;

    private List<Transfer> transferList;
    /**
     * This is the page index requested from the server. It is reset to 0 by onResume and
     * onRefresh, increased by loadMore, and decreased by onError only while it is above 0.
     */
    private int transferPage = 0;

    /**
     * The shared instance handed out by getInstance and released in onDestroy.
     */
    private static FragmentManagerTransfer fragment = null;

    public static FragmentManagerTransfer getInstance() {
        return FragmentManagerTransfer.getInstance(null);
    }

    /**
     * While the fragment is resumed, new args are ignored. Otherwise non-null args overwrite the
     * current arguments, and null args change nothing.
     */
    public static FragmentManagerTransfer getInstance(Bundle args) {

        if (fragment == null) {
            fragment = new FragmentManagerTransfer();
            fragment.setArguments(args);
        } else if (!fragment.isResumed()) {

            //ONLY DO THIS WHEN THE FRAGMENT IS BACK IN THE BACK STACK NOT WHEN IT IS ALREADY IN THE FOREGROUND
            if (args != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                } else {
                    fragment.getArguments().clear();
                    // The old Bundle object is kept and its contents swapped, so keys that exist
                    // only in the old args disappear.
                    fragment.getArguments().putAll(args);
                }
            }
        }

        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        if (user != null) {
            user.isValid();
        }
    }

    /**
     * Relies on the adapter created in initViews, which it uses without checking for null.
     */
    private void fetchTransfers() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            // Disabling the swipe layout while the request is in flight stops a pull from sending
            // an overlapping request.
            swipeRefreshLayout.setEnabled(false);
        }

        // Attaching the listener before each request undoes a null set by an earlier last-page
        // success. As a result, a refresh or resume allows paging again.
        adapterManagerTransfer.setLoadMoreListener(this);

        APIController apiController = Aladdin.getInstance().getApiController();
        apiController.getTransferController().getTransferList(getContext(), user.getCompanyId(), transferPage, this);
    }

    /**
     * The screen is filled from the database's transfers sorted by id, not from the server
     * response. Clearing first means the rows are replaced rather than duplicated.
     */
    private void loadTransfers() {

        if (this.transferList == null) {
            this.transferList = new ArrayList<>();
        } else {
            this.transferList.clear();
        }

        this.transferList.addAll(DatabaseManager.getInstance(getContext()).getReadManager().getTransfersSortByTransferId());

        if (adapterManagerTransfer != null) {
            adapterManagerTransfer.setTransferList(this.transferList);
            adapterManagerTransfer.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
    }

    private void findViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initViews() {

        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapterManagerTransfer = new AdapterManagerTransfer(getContext());
        adapterManagerTransfer.setRecyclerViewListener(this);
        adapterManagerTransfer.setLoadMoreListener(this);
        recyclerView.setAdapter(adapterManagerTransfer);
        recyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.recycler_view_item_spacing)), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    @Override
    public void onRefresh() {
        transferPage = 0;
        // A pull restarts from page 0 regardless of how many pages were loaded before.
        fetchTransfers();
    }

    @Override
    public void loadMore() {
        // For example, page 2 becomes 3 and page 3 is requested. If that fails, onError sets the
        // page back to 2, so the next loadMore asks for page 3 again.
        transferPage++;
        fetchTransfers();
    }

    @Override
    public void onItemClick(int position, View view, AdapterManagerTransfer.ViewHolder viewHolder, Transfer transfer) {

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_transfer_id", transfer.getTransferId());
        extras.put("extra_transfer_number", transfer.getTransferNo());
        startMyActivity(ActivityManagerTransferDetails.class, extras);
    }

    @Override
    public void onSuccess(Boolean hasMore) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }

        // When hasMore is false, the adapter loses its listener and stops triggering loadMore
        // until the next fetch.
        adapterManagerTransfer.setLoadMoreListener(hasMore ? this : null);
        loadTransfers();
    }

    @Override
    public void onError(String message) {
        // Only the swipe state and the page index are restored. The load-more listener stays as
        // fetchTransfers left it.
        if (transferPage > 0) {
            transferPage--;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        AppUtils.showSnackBarMessage(getContext(), recyclerView, message);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_transfer));
        }

        transferPage = 0;
        // Every resume fetches from page 0, so the list also refreshes after coming back from the
        // details screen.
        fetchTransfers();
        sendAnalyticsHit("Transfer");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static field is cleared only when this is still the shared instance, so a newer
        // instance is not lost.
        if (fragment == this) {
            fragment = null;
        }
    }
}
