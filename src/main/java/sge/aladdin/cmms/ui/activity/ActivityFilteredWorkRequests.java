/*
 * Shows a paged list of work requests fetched from the server under filters passed in by intent,
 * and lets the user change or clear those filters from the list itself. onCreate stores the
 * intent's filter values in the adapter, which then holds the filter state. setFilters rebuilds a
 * filter expression from that state and calls loadWorkRequests, which picks one of two server
 * calls by the user's role. onSuccess and onError take the reply, replacing or appending rows or
 * rolling back the page counter, and loadMore asks for the next page.
 */
package sge.aladdin.cmms.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import sge.aladdin.cmms.ui.adapters.AdapterFilteredWorkRequest;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

public class ActivityFilteredWorkRequests extends BaseActivity implements LoadMoreListener, RecyclerViewListener<AdapterFilteredWorkRequest.ViewHolder, WorkRequest>, APIController.OnServerResponseListener<List<WorkRequest>> {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterFilteredWorkRequest adapterFilteredWorkRequest;
    /**
     * Starts null and is handed to the adapter as null; onSuccess creates it on the first reply
     * and reuses it for every later page.
     */
    private List<WorkRequest> workRequestList;
    /**
     * Zero-based page index sent with each request: setFilters resets it to 0, loadMore increments
     * it, and onError undoes a failed increment.
     */
    private int workRequestPage = 0;
    /**
     * Expression sent with every request; setFilters clears and rebuilds it from the adapter's
     * filter values before each fresh load.
     */
    private String filterExpression;

    /**
     * Chooses both the column names in the filter expression and which server call is made: false
     * for crew roles, true for every other role.
     */
    boolean isManagerialFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_work_request);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.work_requests));


        // Roles "crew" and "crew-admin" in any letter case get the crew-side columns and paged
        // endpoint; any other role string gets the managerial ones.
        if(Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew")||
                Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")){
            isManagerialFilter = false;
        } else {
            isManagerialFilter = true;
        }

        String userName = getIntent().getStringExtra("extra_created_by");
        String workType = getIntent().getStringExtra("extra_work_type");
        String workStatus = getIntent().getStringExtra("extra_work_status");
        String dateLabel = getIntent().getStringExtra("extra_date_range_label");
        // Both bounds default to 0 when the extra is absent, and 0 is read downstream as "no date
        // range".
        long startDateTime = getIntent().getLongExtra("extra_date_range_start_time", 0);
        long endDateTime = getIntent().getLongExtra("extra_date_range_end_time", 0);
        String custom = getIntent().getStringExtra("extra_custom_expression");
        filterExpression = getIntent().getStringExtra("extra_filter_expression");

        findViews();
        // Must run before setFilters, which reads every filter value back from the adapter rather
        // than from these locals.
        initViews(userName, workType, workStatus, dateLabel, startDateTime, endDateTime, custom);

        setFilters();

        sendAnalyticsHit("Work Request Filter");
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void initViews(String userName, String workType, String workStatus, String dateLabel, long startDateTime, long endDateTime, String custom) {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list is still null here; rows arrive through setWorkRequestList in onSuccess. Item 0
        // of the adapter shows the active filters, which is why each filter change refreshes item
        // 0.
        adapterFilteredWorkRequest = new AdapterFilteredWorkRequest(this, workRequestList, this);
        adapterFilteredWorkRequest.setLoadMoreListener(this);
        adapterFilteredWorkRequest.setUserName(userName);
        adapterFilteredWorkRequest.setWorkType(workType);
        adapterFilteredWorkRequest.setWorkStatus(workStatus);
        // The label is kept only when both bounds are positive, e.g. start 0 and end set gives an
        // empty label, so setFilters adds no date clause.
        adapterFilteredWorkRequest.setDateLabel((startDateTime > 0 && endDateTime > 0) ? dateLabel : "");
        adapterFilteredWorkRequest.setStartDateTime(startDateTime);
        adapterFilteredWorkRequest.setEndDateTime(endDateTime);
        adapterFilteredWorkRequest.setCustom(custom);
        recyclerView.setAdapter(adapterFilteredWorkRequest);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    /**
     * A non-empty custom expression replaces the created-by, type and status filters entirely, but
     * the date range is still appended after it. Each clause is appended with a leading " and ",
     * so with a crew role and created-by O'Neil the result is " and (CREATEDBYNAME = 'O''Neil')".
     */
    private void setFilters() {
        workRequestPage = 0;
        filterExpression = "";

        if (adapterFilteredWorkRequest.getCustom() != null && !adapterFilteredWorkRequest.getCustom().isEmpty()) {
            // Apply custom filter expression
            filterExpression = adapterFilteredWorkRequest.getCustom();
        } else {
            if (adapterFilteredWorkRequest.getUserName() != null && !adapterFilteredWorkRequest.getUserName().isEmpty()) {
                // Apply created by filter expression; quotes are doubled to keep the literal intact
                if(isManagerialFilter){
                    filterExpression += " and (WR.FullName = '" + adapterFilteredWorkRequest.getUserName().replace("'", "''") + "')";
                } else {
                    filterExpression += " and (CREATEDBYNAME = '" + adapterFilteredWorkRequest.getUserName().replace("'", "''") + "')";
                }
            }
            if (adapterFilteredWorkRequest.getWorkType() != null && !adapterFilteredWorkRequest.getWorkType().isEmpty()) {
                // Apply work request type filter expression
                WorkRequestType workRequestType = DatabaseManager.getInstance(this).getReadManager().getWorkRequestType(adapterFilteredWorkRequest.getWorkType());
                // The type name is resolved against the local database and a clause is added only
                // when the stored type has a positive id; otherwise the type filter is silently
                // dropped.
                if (workRequestType.getWorkRequestTypeId() > 0) {
                    if(isManagerialFilter){
                        filterExpression += " and (WorkRequestType.WorkRequestType = '" + workRequestType.getWorkRequestType() + "')";
                    } else {
                        filterExpression += " and (WorkRequestType = '" + workRequestType.getWorkRequestType() + "')";
                    }
                }
            }
            if (adapterFilteredWorkRequest.getWorkStatus() != null && !adapterFilteredWorkRequest.getWorkStatus().isEmpty()) {
                // Apply work request status filter expression
                if (adapterFilteredWorkRequest.getWorkStatus().toLowerCase().contains("complete")) {
                    if(isManagerialFilter) {
                        filterExpression += " and (WO.WorkStatusId = 3)";
                    } else {
                        filterExpression += " and (WORKREQUESTSTATUS = '" + adapterFilteredWorkRequest.getWorkStatus().toLowerCase().replace("'", "''") + "')";
                    }
                } else {
                    // Other statuses are looked up first as work request statuses, then as work
                    // order statuses; if neither lookup returns a named parameter, no status
                    // clause is added for either role.
                    Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", adapterFilteredWorkRequest.getWorkStatus());
                    if (parameter != null && !parameter.getName().isEmpty()) {
                        if(isManagerialFilter){
                            // The managerial side filters on the parameter's numeric id, while the
                            // crew side below matches the lower-cased status text, with quotes
                            // doubled.
                            filterExpression += " and (WR.StatusId = " + parameter.getId() + ")";
                        } else {
                            filterExpression += " and (WORKREQUESTSTATUS = '" + adapterFilteredWorkRequest.getWorkStatus().toLowerCase().replace("'", "''") + "')";
                        }
                    } else {
                        parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", adapterFilteredWorkRequest.getWorkStatus());
                        if (parameter != null && !parameter.getName().isEmpty()) {
                            if(isManagerialFilter){
                                filterExpression += " and (WR.StatusId = " + parameter.getId() + ")";
                            } else {
                                filterExpression += " and (WORKREQUESTSTATUS = '" + adapterFilteredWorkRequest.getWorkStatus().toLowerCase().replace("'", "''") + "')";
                            }
                        }
                    }
                }
            }
        }
        // Applied even alongside a custom expression; it needs a non-empty label and both bounds
        // positive, which clearing the date filter in onItemClick breaks by zeroing all three.
        if (adapterFilteredWorkRequest.getDateLabel() != null && !adapterFilteredWorkRequest.getDateLabel().isEmpty() &&
                adapterFilteredWorkRequest.getStartDateTime() > 0 && adapterFilteredWorkRequest.getEndDateTime() > 0) {
            // Apply date range filter expression
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(adapterFilteredWorkRequest.getStartDateTime());

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(adapterFilteredWorkRequest.getEndDateTime());

            if(isManagerialFilter){
                // Both bounds are formatted with the shared dashboard date format in the device's
                // default time zone and compared inclusively.
                filterExpression += " AND WR.CreatedDate >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(calendarStart.getTime()) + "' AND WR.CreatedDate <= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(calendarEnd.getTime()) + "'";
            } else {
                filterExpression += " AND WorkRequestCreatedDate >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(calendarStart.getTime()) + "' AND WorkRequestCreatedDate <= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(calendarEnd.getTime()) + "'";
            }
        }

        // Runs with page 0, so onSuccess replaces the list instead of appending to it.
        loadWorkRequests();
    }

    private void loadWorkRequests() {
        // The dialog is hidden again by whichever of onSuccess or onError the controller calls
        // back.
        showProgressDialog(getString(R.string.loading_work_requests_progress), false);
        if(isManagerialFilter){
            // Managerial users use getFilteredWorkRequestList and crew users the ByPage variant;
            // both receive the same expression and page index and report back to this activity.
            Aladdin.getInstance().getApiController().getWorkRequestController().getFilteredWorkRequestList(this,
                    user.getUserId(), user.getCompanyId(), filterExpression, workRequestPage, this);
        } else {
            Aladdin.getInstance().getApiController().getWorkRequestController().getFilteredWorkRequestListByPage(this,
                    user.getUserId(), user.getCompanyId(), filterExpression, workRequestPage, this);
        }

    }

    /**
     * Called by the adapter when more rows are wanted; the page is advanced before the request so
     * onSuccess appends rather than replaces.
     */
    @Override
    public void loadMore() {
        workRequestPage++;
        loadWorkRequests();
    }

    /**
     * Clicks on a filter's clear view empty that filter and reload from page 0; clicks on a value
     * TextView in a row make its text the new filter value; any other click with a row opens that
     * work request for editing.
     */
    @Override
    public void onItemClick(int position, View clickedView, AdapterFilteredWorkRequest.ViewHolder viewHolder, WorkRequest workRequest) {
        if (clickedView.getId() == R.id.filter_user_name) {
            adapterFilteredWorkRequest.setUserName("");
            adapterFilteredWorkRequest.notifyItemChanged(0);
            setFilters();
        }
        if (clickedView.getId() == R.id.filter_work_status) {
            adapterFilteredWorkRequest.setWorkStatus("");
            adapterFilteredWorkRequest.notifyItemChanged(0);
            setFilters();
        } else if (clickedView.getId() == R.id.filter_work_type) {
            adapterFilteredWorkRequest.setWorkType("");
            adapterFilteredWorkRequest.notifyItemChanged(0);
            setFilters();
        } else if (clickedView.getId() == R.id.filter_date) {
            // The label and both bounds are all reset so the date clause in setFilters no longer
            // qualifies.
            adapterFilteredWorkRequest.setDateLabel("");
            adapterFilteredWorkRequest.setStartDateTime(0);
            adapterFilteredWorkRequest.setEndDateTime(0);
            adapterFilteredWorkRequest.notifyItemChanged(0);
            setFilters();
        } else if (clickedView.getId() == R.id.filter_custom) {
            adapterFilteredWorkRequest.setCustom("");
            adapterFilteredWorkRequest.notifyItemChanged(0);
            setFilters();
        } else if (clickedView.getId() == R.id.value_user_name && clickedView instanceof TextView) {
            // While a custom expression is active the created-by, status and type filters would be
            // ignored by setFilters, so the user is told to clear it instead.
            if (adapterFilteredWorkRequest.getCustom() == null || adapterFilteredWorkRequest.getCustom().isEmpty()) {
                // equalsIgnoreCase returns false for a null current value, so any text applies
                // when no filter is set; clicking the value already in use causes no reload.
                if (!((TextView) clickedView).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkRequest.getUserName())) {
                    adapterFilteredWorkRequest.setUserName(((TextView) clickedView).getText().toString().trim());
                    adapterFilteredWorkRequest.notifyItemChanged(0);
                    setFilters();
                }
            } else {
                AppUtils.showToast(this, "Clear custom filter to filter by created by");
            }
        } else if (clickedView.getId() == R.id.value_work_status && clickedView instanceof TextView) {
            if (adapterFilteredWorkRequest.getCustom() == null || adapterFilteredWorkRequest.getCustom().isEmpty()) {
                if (!((TextView) clickedView).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkRequest.getWorkStatus())) {
                    adapterFilteredWorkRequest.setWorkStatus(((TextView) clickedView).getText().toString().trim());
                    adapterFilteredWorkRequest.notifyItemChanged(0);
                    setFilters();
                }
            } else {
                AppUtils.showToast(this, "Clear custom filter to filter by work status");
            }
        } else if (clickedView.getId() == R.id.value_work_type && clickedView instanceof TextView) {
            if (adapterFilteredWorkRequest.getCustom() == null || adapterFilteredWorkRequest.getCustom().isEmpty()) {
                if (!((TextView) clickedView).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkRequest.getWorkType())) {
                    adapterFilteredWorkRequest.setWorkType(((TextView) clickedView).getText().toString().trim());
                    adapterFilteredWorkRequest.notifyItemChanged(0);
                    setFilters();
                }
            } else {
                AppUtils.showToast(this, "Clear custom filter to filter by work type");
            }
        } else if (workRequest != null) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("extra_work_request_id", workRequest.getWorkRequestId());
            extras.put("extra_work_order_number", workRequest.getWorkRequestNumber());
            startMyActivity(ActivityManagerWorkRequestEdit.class, extras);
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. An empty page removes the load-more
     * listener so no further pages are requested, and any non-empty reply, such as after a filter
     * change, sets it again.
     */
    @Override
    public void onSuccess(List<WorkRequest> workRequests) {
        hideProgressDialog();
        if (workRequestList == null) {
            workRequestList = new ArrayList<>();
        }
        if (workRequestPage == 0) {
            workRequestList.clear();
        }
        workRequestList.addAll(workRequests);

        adapterFilteredWorkRequest.setWorkRequestList(workRequestList);
        adapterFilteredWorkRequest.notifyDataSetChanged();
        // Checked on this reply alone, so a first page with no rows also leaves paging off.
        adapterFilteredWorkRequest.setLoadMoreListener(workRequests.size() > 0 ? this : null);
    }

    /**
     * Rolling back the page means the next loadMore asks for the same page again; rows already
     * shown are kept.
     */
    @Override
    public void onError(String message) {
        hideProgressDialog();
        // Page 0 is never decremented, so the counter cannot go negative.
        if (workRequestPage > 0) workRequestPage--;
        AppUtils.showSnackBarMessage(this, recyclerView, message);
    }
}
