/*
 * Lists the current user's crew work-order status updates held in the local database, and sends
 * the updates of one work order to the server when its row is tapped. getInstance hands out one
 * static instance, and onDestroy releases it. onViewCreated wires the pull-to-refresh layout and
 * the adapter, and both onRefresh and onResume make the adapter reload its list. A successful
 * upload marks each sent record complete in the database and then calls onRefresh, while isShown
 * tracks whether the screen is between onResume and onPause.
 */
package sge.aladdin.cmms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterPendingCrewWorkOrder;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;

public class FragmentPendingCrewWork extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewListener<AdapterPendingCrewWorkOrder.ViewHolder, PendingCrewWorkStatus> {

    /* Instance */
    private static FragmentPendingCrewWork fragment;

    /* Views */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /* Classes */
    private LinearLayoutManager layoutManager;
    private AdapterPendingCrewWorkOrder adapterPendingCrewWorkOrder;


    /**
     * Passes null, so an existing instance keeps its current arguments.
     */
    public static FragmentPendingCrewWork getInstance() {
        return getInstance(null);
    }

    /**
     * Replaces the arguments of an existing instance only while it is not resumed and only with
     * non-null arguments, reusing its Bundle when it has one; a resumed instance ignores them.
     */
    public static FragmentPendingCrewWork getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentPendingCrewWork();
            fragment.setArguments(arguments);
        } else if (!fragment.isResumed()) {
            if (arguments != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(arguments);
                } else {
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(arguments);
                }
            }
        }
        return fragment;
    }

    /**
     * Returns the inherited fragmentListener field directly rather than going through the
     * superclass getter; onResume uses it to report the screen title.
     */
    @Override
    public FragmentListener getFragmentListener() {
        return fragmentListener;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is taken from the arguments only at creation time.
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_crew_work, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
    }

    /* Flag status indicating that the Fragment Pending Crew Work is currently displayed */
    public boolean isShown = false;

    private void findViews(View view) {
        // Swipe Layout
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initViews() {
        // Initialize Swipe Layout.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Initialize Layout Manager.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Initialize RecyclerView and its Adapter.
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets user id 0 when user is null or isValid() is false; onResume replaces
        // any id of 0 or less once a valid user exists.
        adapterPendingCrewWorkOrder = new AdapterPendingCrewWorkOrder(getContext(), user != null && user.isValid() ? user.getUserId() : 0, this);
        recyclerView.setAdapter(adapterPendingCrewWorkOrder);
    }

    @Override
    public void onRefresh() {
        // The adapter reloads its list, notifyDataSetChanged redraws every row, and
        // setRefreshing(false) then stops the spinner whether or not anything changed.
        adapterPendingCrewWorkOrder.setPendingCrewWorkStatusList();
        adapterPendingCrewWorkOrder.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position, View view, AdapterPendingCrewWorkOrder.ViewHolder holder, PendingCrewWorkStatus pendingCrewWorkStatus) {
        // The tapped row only supplies the work order id; the records actually sent are read fresh
        // from the database in syncPendingData.
        syncPendingData(pendingCrewWorkStatus.getWorkOrderId());
    }

    private void syncPendingData(int workOrderId) {
        // The offline check runs only when an activity is attached; with no activity the method
        // goes on to the database read and the request.
        if (getActivity() != null && !ConnectionDetector.isConnectedToInternet(getActivity())) {
            AppUtils.showToast(getActivity(), "Device in offline mode. Please make sure to have an internet connection and change device status to online.", 1);
            return;
        }

        // Records are read for the current user and the given work order before the request, and
        // this same list is marked complete after success.
        final List<PendingCrewWorkStatus> pendingCrewWorkStatusList = DatabaseManager.getInstance(getActivity()).getReadManager().getPendingCrewWorkStatus(user.getUserId(), workOrderId);

        // The dialog is hidden in both the success and the error callbacks.
        showProgressDialog("Syncing Work Order", false);

        // Sends a request to server to update (crew - on site work order) follow-up.
        Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew(getActivity(), pendingCrewWorkStatusList, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                hideProgressDialog();
                // Save data into databaseManager.
                // Set pending work done is complete
                List<RealmObject> realmObjectList = new ArrayList<>();
                for (PendingCrewWorkStatus pendingCrewWorkStatus : pendingCrewWorkStatusList) {
                    // copyFromRealm gives an unmanaged copy, so setComplete can be called outside
                    // a write transaction; saveData then writes the copies back.
                    PendingCrewWorkStatus pendingCrewWorkStatusCopy = DatabaseManager.getInstance(getActivity()).getRealm().copyFromRealm(pendingCrewWorkStatus);
                    pendingCrewWorkStatusCopy.setComplete(true);
                    realmObjectList.add(pendingCrewWorkStatusCopy);
                }
                // onRefresh runs only after the save reports back, so the reloaded list already
                // reflects the completed records.
                DatabaseManager.getInstance(getActivity()).getWriteManager().saveData(realmObjectList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        // Refresh Data on Adapter.
                        onRefresh();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // On failure no record is changed, so the same work order can be tapped again to
                // retry.
                hideProgressDialog();
                AppUtils.showToast(getActivity(), message);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_pending_work));
        }
        if (adapterPendingCrewWorkOrder != null) {
            // Corrects an adapter that was built with user id 0 before a valid user was available;
            // an id already above 0 is kept.
            if (adapterPendingCrewWorkOrder.getUserId() <= 0) {
                adapterPendingCrewWorkOrder.setUserId(user != null && user.isValid() ? user.getUserId() : 0);
            }
            adapterPendingCrewWorkOrder.setPendingCrewWorkStatusList();
            adapterPendingCrewWorkOrder.notifyDataSetChanged();
        }
        // isShown is true only between onResume and onPause.
        isShown = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShown = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still points at this instance, so a newer instance
        // is left in place.
        if (fragment == this) {
            fragment = null;
        }
    }
}
