/*
 * Shows a paged list of the company's reconciliations with pull-to-refresh and load-more.
 * fetchReconciliations sends the current page index to the server and locks the swipe layout while
 * the request runs. The server reports only whether more pages exist. onSuccess then rebuilds the
 * list from the local database read, not from the response, and turns load-more on or off from
 * that flag. onError unlocks the swipe layout and steps the page index back. As in the other
 * manager screens, a single shared instance lives in a static field.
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
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerReconciliationDetails;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerReconciliation;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class FragmentManagerReconciliation extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        RecyclerViewListener<AdapterManagerReconciliation.ViewHolder, Reconciliation>,
        APIController.OnServerResponseListener<Boolean> {

    /*
     * Views
     * */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /*
     * Other Variables
     * */
    private AdapterManagerReconciliation adapterManagerReconciliation;
    private LinearLayoutManager layoutManager;

    private List<Reconciliation> reconciliationList;
    /**
     * This is the page index sent to the server, starting at 0. onResume and onRefresh reset it to
     * 0, loadMore adds one, and onError subtracts one but never goes below 0.
     */
    private int reconciliationPage = 0;

    private static FragmentManagerReconciliation fragment = null;

    public static FragmentManagerReconciliation getInstance() {
        return FragmentManagerReconciliation.getInstance(null);
    }

    /**
     * Hands out the single shared instance. Arguments are replaced only while the fragment is not
     * resumed, so the screen in front keeps its current ones. Null args leave the existing
     * arguments as they are.
     */
    public static FragmentManagerReconciliation getInstance(Bundle args) {

        if (fragment == null) {
            fragment = new FragmentManagerReconciliation();
            fragment.setArguments(args);
        } else if (!fragment.isResumed()) {

            //ONLY DO THIS WHEN THE FRAGMENT IS BACK IN THE BACK STACK NOT WHEN IT IS ALREADY IN THE FOREGROUND
            if (args != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                } else {
                    // Mutating the existing Bundle in place avoids calling setArguments on a
                    // fragment whose state may already be saved. Keys missing from the new args
                    // are lost.
                    fragment.getArguments().clear();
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
     * Expects initViews to have run, because the adapter is used without a null check.
     */
    private void fetchReconciliations() {

        if (swipeRefreshLayout != null) {
            // While the request is running, the spinner is shown and the pull gesture is disabled,
            // so a second pull cannot start a parallel request.
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(false);
        }

        // The listener is re-attached before every request. If an earlier success detached it
        // (hasMore false), a refresh turns load-more back on. For example, the last page returns
        // false and the listener becomes null; pulling to refresh sets page 0 and attaches the
        // listener again.
        adapterManagerReconciliation.setLoadMoreListener(this);

        APIController reconciliationController = Aladdin.getInstance().getApiController();
        reconciliationController.getReconciliationController().getReconciliationList(getContext(), user.getCompanyId(), reconciliationPage, this);
    }

    /**
     * The rows shown are whatever the database read returns at this moment. The page just fetched
     * affects the screen only through what the database then holds.
     */
    private void loadReconciliations() {

        if (this.reconciliationList == null) {
            this.reconciliationList = new ArrayList<>();
        } else {
            this.reconciliationList.clear();
        }

        // The list is cleared before the add, so the database result replaces the old rows instead
        // of being appended to them.
        this.reconciliationList.addAll(DatabaseManager.getInstance(getContext()).getReadManager().getReconciliations());

        if (adapterManagerReconciliation != null) {
            adapterManagerReconciliation.setReconciliationList(this.reconciliationList);
            adapterManagerReconciliation.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_reconciliation, container, false);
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

        adapterManagerReconciliation = new AdapterManagerReconciliation(getContext());
        adapterManagerReconciliation.setRecyclerViewListener(this);
        adapterManagerReconciliation.setLoadMoreListener(this);
        recyclerView.setAdapter(adapterManagerReconciliation);
        recyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.recycler_view_item_spacing)), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    @Override
    public void onRefresh() {
        // A pull always restarts from the first page.
        reconciliationPage = 0;
        fetchReconciliations();
    }

    @Override
    public void loadMore() {
        // For example, with the page at 0 this sets it to 1 and requests page 1. If that request
        // fails, onError returns the page to 0.
        reconciliationPage++;
        fetchReconciliations();
    }

    @Override
    public void onItemClick(int position, View view, AdapterManagerReconciliation.ViewHolder viewHolder, Reconciliation reconciliation) {

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_reconciliation_id", reconciliation.getReconciliationId());
        extras.put("extra_reconciliation_number", reconciliation.getReconciliationNumber());
        startMyActivity(ActivityManagerReconciliationDetails.class, extras);
    }

    @Override
    public void onSuccess(Boolean hasMore) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }

        // When no more pages exist, the listener is detached so the adapter stops asking for pages
        // until the next fetch attaches it again.
        adapterManagerReconciliation.setLoadMoreListener(hasMore ? this : null);
        // The list is reloaded only after the swipe layout is unlocked and the load-more state is
        // set.
        loadReconciliations();
    }

    @Override
    public void onError(String message) {
        // The swipe layout is restored and the page index stepped back so the failed page is
        // requested again. The load-more listener is left as fetchReconciliations set it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        if (reconciliationPage > 0) {
            reconciliationPage--;
        }
        AppUtils.showSnackBarMessage(getContext(), recyclerView, message);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_reconciliation));
        }

        // Each resume restarts at page 0 instead of continuing from the last page loaded.
        reconciliationPage = 0;
        fetchReconciliations();
        sendAnalyticsHit("Reconciliation");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still refers to this instance, so a newer
        // instance survives an older one's destruction.
        if (fragment == this) {
            fragment = null;
        }
    }
}
