/*
 * Shows a paged list of work orders narrowed by filters that arrive as intent extras, and lets the
 * user drop or change a filter and reload. onCreate reads the extras and stores them on the
 * adapter, which holds the current filter state. Then setFilters rebuilds a query fragment from
 * that state, resets paging and calls loadWorkOrders. Server replies come back to onSuccess or
 * onError, which replace or append rows and keep the page counter in step. loadMore asks for the
 * next page while the last reply still had rows.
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
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.AdapterFilteredWorkOrder;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class ActivityFilteredWorkOrders extends BaseActivity implements LoadMoreListener,
        RecyclerViewListener<AdapterFilteredWorkOrder.ViewHolder, WorkOrder>,
        APIController.OnServerResponseListener<List<WorkOrder>> {

    /**
     * Zero-based page index sent with each request; setFilters resets it to 0, loadMore increments
     * it and onError undoes a failed increment.
     */
    private int workOrderPage = 0;
    /**
     * Rebuilt from scratch by setFilters; every clause starts with "and" or "AND", so the fragment
     * is appended after a condition the server already has.
     */
    private String filterExpression;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterFilteredWorkOrder adapterFilteredWorkOrder;
    /**
     * Stays null until the first onSuccess, so the adapter is first built with a null list.
     */
    private List<WorkOrder> workOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_work_order);

        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.work_orders));

        // Missing string extras give null and missing times give 0; a 0 time later disables the
        // date filter.
        String workType = getIntent().getStringExtra("extra_work_type");
        String workStatus = getIntent().getStringExtra("extra_work_status");
        String dateLabel = getIntent().getStringExtra("extra_date_range_label");
        long startDateTime = getIntent().getLongExtra("extra_date_range_start_time", 0);
        long endDateTime = getIntent().getLongExtra("extra_date_range_end_time", 0);
        String custom = getIntent().getStringExtra("extra_custom_expression");

        // Order matters: initViews needs recyclerView from findViews, and setFilters reads the
        // filter values that initViews stores on the adapter before it triggers the first load.
        findViews();
        initViews(workType, workStatus, dateLabel, startDateTime, endDateTime, custom);
        setFilters();

        sendAnalyticsHit("Work Order Filter");
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void initViews(String workType, String workStatus, String dateLabel, long startDateTime, long endDateTime, String custom) {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapterFilteredWorkOrder = new AdapterFilteredWorkOrder(
                this, this.workOrderList, this);
        adapterFilteredWorkOrder.setLoadMoreListener(this);
        adapterFilteredWorkOrder.setWorkType(workType);
        adapterFilteredWorkOrder.setWorkStatus(workStatus);
        // The label is kept only when both times are positive; with start 0, for example, the
        // label becomes "" and setFilters adds no date clause.
        adapterFilteredWorkOrder.setDateLabel((startDateTime > 0 && endDateTime > 0) ? dateLabel : "");
        adapterFilteredWorkOrder.setStartDateTime(startDateTime);
        adapterFilteredWorkOrder.setEndDateTime(endDateTime);
        adapterFilteredWorkOrder.setCustom(custom);

        recyclerView.setAdapter(adapterFilteredWorkOrder);
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0,
                0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    /**
     * Resets paging and rebuilds the expression from the adapter's current filter values, then
     * reloads; every filter change in onItemClick ends here.
     */
    private void setFilters() {
        workOrderPage = 0;
        filterExpression = "";

        // A non-empty custom expression wins, so work type and status are ignored; only the date
        // clause can still be appended to it.
        if (adapterFilteredWorkOrder.getCustom() != null &&
                !adapterFilteredWorkOrder.getCustom().isEmpty()) {
            filterExpression = adapterFilteredWorkOrder.getCustom();
        } else {
            if (adapterFilteredWorkOrder.getWorkType() != null &&
                    !adapterFilteredWorkOrder.getWorkType().isEmpty()) {
                // A label such as "Preventative Maintenance" is compacted to
                // "PreventativeMaintenance" and stored back on the adapter before the lookup, so
                // the parameter is found by the compact form.
                if (adapterFilteredWorkOrder.getWorkType().replace(" ", "")
                        .trim()
                        .contentEquals("PreventativeMaintenance")) {
                    adapterFilteredWorkOrder.setWorkType(
                            adapterFilteredWorkOrder.getWorkType().replace(" ", "").trim());
                }

                Parameter parameter = DatabaseManager
                        .getInstance(this)
                        .getReadManager()
                        .getParameter("WORK_ORDER_TYPE",
                                adapterFilteredWorkOrder.getWorkType());

                // A clause is added only when the lookup finds a parameter with a non-empty name,
                // so an unknown type adds nothing; a found id of 3 gives " and (WO.WorkTypeId =
                // 3)".
                if (parameter != null && !parameter.getName().isEmpty()) {
                    filterExpression += " and (WO.WorkTypeId = " + parameter.getId() + ")";
                }
            }

            if (adapterFilteredWorkOrder.getWorkStatus() != null &&
                    !adapterFilteredWorkOrder.getWorkStatus().isEmpty()) {
                Parameter parameter = DatabaseManager
                        .getInstance(this)
                        .getReadManager()
                        .getParameter("WORK_ORDER_STATUS",
                                adapterFilteredWorkOrder.getWorkStatus());

                if (parameter != null && !parameter.getName().isEmpty()) {
                    filterExpression += " and (WO.WorkStatusId = " + parameter.getId() + ")";

                    // For a status whose name contains "complete" or "close", ignoring case, work
                    // type ids 2 and 5 are also excluded.
                    if (parameter.getName().toLowerCase().contains("complete") ||
                            parameter.getName().toLowerCase().contains("close")) {
                        filterExpression += " and (WO.WorkTypeId!=2) and (WO.WorkTypeId!=5)";
                    }
                }
            }
        }

        // The label must be non-empty and both times positive; the filter_date branch of
        // onItemClick clears all three, which skips this block.
        if (adapterFilteredWorkOrder.getDateLabel() != null &&
                !adapterFilteredWorkOrder.getDateLabel().isEmpty() &&
                adapterFilteredWorkOrder.getStartDateTime() > 0 &&
                adapterFilteredWorkOrder.getEndDateTime() > 0) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(adapterFilteredWorkOrder.getStartDateTime());

            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(adapterFilteredWorkOrder.getEndDateTime());

            // Status "new" filters on WO.CreatedDate; any other status, or none, filters on
            // WOS.WORKORDERDATE. Both bounds are inclusive and formatted with
            // DASHBOARD_FILTER_DATE_FORMAT.
            if (adapterFilteredWorkOrder.getWorkStatus() != null &&
                    adapterFilteredWorkOrder.getWorkStatus().trim()
                    .equalsIgnoreCase("new")) {
                // New work orders
                filterExpression += " AND WO.CreatedDate >= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(start.getTime()) +
                        "' AND WO.CreatedDate <= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(end.getTime()) + "'";
            } else {
                // Other work order status such as assigned, completed, closed
                filterExpression += " AND WOS.WORKORDERDATE >= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(start.getTime()) +
                        "' AND WOS.WORKORDERDATE <= '" +
                        Constants.DASHBOARD_FILTER_DATE_FORMAT.format(end.getTime()) + "'";
            }
        }

        loadWorkOrders();
    }

    /**
     * Sends the user's ids with the current expression and page; this activity is both the context
     * and the listener, so the result arrives in onSuccess or onError, which hide the dialog.
     */
    private void loadWorkOrders() {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance()
                .getApiController()
                .getWorkOrderController()
                .getFilteredWorkOrderList(
                        this,
                        user.getUserId(),
                        user.getPersonalId(),
                        user.getUserRole(),
                        user.getCompanyId(),
                        filterExpression,
                        workOrderPage,
                        this);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request, so onError can step it back if the request
        // fails.
        workOrderPage += 1;
        loadWorkOrders();
    }

    @Override
    public void onItemClick(int position, View v, AdapterFilteredWorkOrder.ViewHolder viewHolder, WorkOrder data) {
        // Each filter id clears its own filter. notifyItemChanged(0) redraws adapter item 0 with
        // the changed value, and setFilters then restarts from page 0.
        if (v.getId() == R.id.filter_work_status) {
            adapterFilteredWorkOrder.setWorkStatus("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (v.getId() == R.id.filter_work_type) {
            adapterFilteredWorkOrder.setWorkType("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (v.getId() == R.id.filter_date) {
            // Clearing the label alone would already skip the date clause, but the times are
            // zeroed too so no stale range stays on the adapter.
            adapterFilteredWorkOrder.setDateLabel("");
            adapterFilteredWorkOrder.setStartDateTime(0);
            adapterFilteredWorkOrder.setEndDateTime(0);
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (v.getId() == R.id.filter_custom) {
            adapterFilteredWorkOrder.setCustom("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (v.getId() == R.id.value_work_status && v instanceof TextView) {
            if (adapterFilteredWorkOrder.getCustom() != null &&
                    !adapterFilteredWorkOrder.getCustom().isEmpty()) {
                AppUtils.showToast(this, "Clear custom filter to filter by work status");
            } else {
                if (!((TextView) v).getText().toString().trim()
                        .equalsIgnoreCase(adapterFilteredWorkOrder.getWorkStatus())) {
                    adapterFilteredWorkOrder.setWorkStatus(((TextView) v).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();

                }
            }
        } else if (v.getId() == R.id.value_work_type && v instanceof TextView) {
            if (adapterFilteredWorkOrder.getCustom() != null &&
                    !adapterFilteredWorkOrder.getCustom().isEmpty()) {
                AppUtils.showToast(this, "Clear custom filter to filter by work type");
            } else {
                // Same rule as the status branch: tapping the current type again, even with other
                // letter case, causes no reload.
                if (!((TextView) v).getText().toString().trim()
                        .equalsIgnoreCase(adapterFilteredWorkOrder.getWorkType())) {
                    adapterFilteredWorkOrder.setWorkType(((TextView) v).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();

                }
            }
        } else if (data != null) {
            // launch work order details
            HashMap<String, Object> intentExtras = new HashMap<>();
            // Only the id and number are passed on; the edit screen gets the rest itself.
            intentExtras.put("extra_work_order_id", data.getWorkOrderId());
            intentExtras.put("extra_work_order_number", data.getWorkOrderNumber());
            startMyActivity(ActivityManagerWorkOrderEdit.class, intentExtras);
        }
    }

    @Override
    public void onSuccess(List<WorkOrder> list) {
        hideProgressDialog();
        // Created on the first reply, because the list starts as null.
        if (workOrderList == null)
            workOrderList = new ArrayList<>();

        // Page 0 replaces the rows, which covers both the first load and every filter change;
        // later pages append.
        if (workOrderPage == 0)
            workOrderList.clear();

        workOrderList.addAll(list);
        adapterFilteredWorkOrder.setWorkOrderList(workOrderList);
        adapterFilteredWorkOrder.notifyDataSetChanged();
        // An empty page detaches the load-more listener so scrolling stops asking for more; a
        // later reply with rows attaches it again.
        adapterFilteredWorkOrder.setLoadMoreListener(list.size() > 0 ? this : null);
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        // Stepping back lets the next loadMore retry the same page; a failed page 0 leaves the
        // counter at 0 and the current rows in place.
        if (workOrderPage > 0) workOrderPage -= 1;
        AppUtils.showSnackBarMessage(this, recyclerView, error);
    }
}
