/*
 * Shows a paged list of work orders narrowed by work type, status, date range or a custom
 * expression received in the intent. The filter values are stored on the adapter, which displays
 * them and is refreshed at item 0 after each change. setFilters turns them into one expression
 * string, resets to page 0 and requests the list; onSuccess replaces or appends results, and
 * loadMore asks for the next page with the same expression. Tapping a filter's clear view removes
 * it, tapping a status or type value replaces it, and tapping a work order opens its edit screen.
 */
package sge.aladdin.cmms.ui.activity.crew;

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
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.crew.AdapterFilteredCrewWorkOrder;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class ActivityFilteredCrewWorkOrders extends BaseActivity implements LoadMoreListener, RecyclerViewListener<AdapterFilteredCrewWorkOrder.ViewHolder, WorkOrder>, APIController.OnServerResponseListener<List<WorkOrder>> {

    /**
     * Rebuilt only by setFilters and reused unchanged for every later page.
     */
    private String filterExpression;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterFilteredCrewWorkOrder adapterFilteredWorkOrder;

    /**
     * Stays null until the first response; the adapter is created before any data exists.
     */
    private List<WorkOrder> workOrderList;
    /**
     * Zero-based page index; page 0 means the list is replaced instead of appended to.
     */
    private int workOrderPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_filter_work_order);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setUpEnabled(true);

        setToolbarTitle(getString(R.string.work_orders));
        String workType = getIntent().getStringExtra("extra_work_type");
        String workStatus = getIntent().getStringExtra("extra_work_status");
        String dateRangeLabel = getIntent().getStringExtra("extra_date_range_label");
        // A missing start or end time reads as 0, which means no date range.
        long startDateTime = getIntent().getLongExtra("extra_date_range_start_time", 0);
        long endDateTime = getIntent().getLongExtra("extra_date_range_end_time", 0);
        String customExpression = getIntent().getStringExtra("extra_custom_expression");
        findViews();
        initViews(workType, workStatus, dateRangeLabel, startDateTime, endDateTime, customExpression);
        setFilters();

        sendAnalyticsHit("Work Order Filter");
    }

    private void findViews() {
        this.recyclerView = findViewById(R.id.recycler_view);
    }

    private void initViews(String workType, String workStatus, String dateRangeLabel, long startDateTime, long endDateTime, String customFilterExpression) {
        layoutManager = new LinearLayoutManager(ActivityFilteredCrewWorkOrders.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapterFilteredWorkOrder = new AdapterFilteredCrewWorkOrder(ActivityFilteredCrewWorkOrders.this, workOrderList, ActivityFilteredCrewWorkOrders.this);
        adapterFilteredWorkOrder.setLoadMoreListener(ActivityFilteredCrewWorkOrders.this);
        adapterFilteredWorkOrder.setWorkType(workType);
        adapterFilteredWorkOrder.setWorkStatus(workStatus);
        // The label is kept only when both times are positive, so setFilters adds no date clause
        // otherwise.
        adapterFilteredWorkOrder.setDateLabel(startDateTime > 0 && endDateTime > 0 ? dateRangeLabel : "");
        adapterFilteredWorkOrder.setStartDateTime(startDateTime);
        adapterFilteredWorkOrder.setEndDateTime(endDateTime);
        adapterFilteredWorkOrder.setCustom(customFilterExpression);
        adapterFilteredWorkOrder.setCustom(customFilterExpression);
        recyclerView.setAdapter(adapterFilteredWorkOrder);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    /**
     * A non-empty custom expression replaces the type and status clauses, but a date clause is
     * still appended after it. Each clause starts with a connector so it can follow other
     * conditions. Example: a type mapped to parameter id 4 and a status mapped to id 7 give " and
     * (WO.WorkTypeId = 4) and (WO.WorkStatusId = 7)".
     */
    private void setFilters() {
        workOrderPage = 0;
        filterExpression = "";

        if (adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty()) {
            filterExpression = adapterFilteredWorkOrder.getCustom();
        } else {
            if (adapterFilteredWorkOrder.getWorkType() != null && !adapterFilteredWorkOrder.getWorkType().isEmpty()) {
                // Looks up the type name in the "WORK_ORDER_TYPE" parameters; if no parameter is
                // found or its name is empty, the type filter adds nothing.
                Parameter parameter = DatabaseManager.getInstance(ActivityFilteredCrewWorkOrders.this).getReadManager().getParameter("WORK_ORDER_TYPE", adapterFilteredWorkOrder.getWorkType());
                if (parameter != null && !parameter.getName().isEmpty()) {
                    filterExpression = filterExpression + " and (WO.WorkTypeId = " + parameter.getId() + ")";
                }
            }

            if (adapterFilteredWorkOrder.getWorkStatus() != null && !adapterFilteredWorkOrder.getWorkStatus().isEmpty()) {
                Parameter parameter = DatabaseManager.getInstance(ActivityFilteredCrewWorkOrders.this).getReadManager().getParameter("WORK_ORDER_STATUS", adapterFilteredWorkOrder.getWorkStatus());
                if (parameter != null && !parameter.getName().isEmpty()) {
                    filterExpression = filterExpression + " and (WO.WorkStatusId = " + parameter.getId() + ")";
                }
            }

        }

        // A status of "new" (trimmed, any case) filters on creation date; all other cases filter
        // on WOS.WORKORDERDATE. Both bounds are inclusive and formatted with the dashboard date
        // format.
        if (adapterFilteredWorkOrder.getDateLabel() != null && !adapterFilteredWorkOrder.getDateLabel().isEmpty() && adapterFilteredWorkOrder.getStartDateTime() > 0 && adapterFilteredWorkOrder.getEndDateTime() > 0) {
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTimeInMillis(adapterFilteredWorkOrder.getStartDateTime());
            Calendar toDate = Calendar.getInstance();
            toDate.setTimeInMillis(adapterFilteredWorkOrder.getEndDateTime());
            if (adapterFilteredWorkOrder.getWorkStatus() != null && adapterFilteredWorkOrder.getWorkStatus().trim().equalsIgnoreCase("new")) {
                filterExpression = filterExpression + " AND WO.CreatedDate >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(fromDate.getTime()) + "' AND WO.CreatedDate <= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(toDate.getTime()) + "'";
            } else {
                filterExpression = filterExpression + " AND WOS.WORKORDERDATE >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(fromDate.getTime()) + "' AND WOS.WORKORDERDATE <= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(toDate.getTime()) + "'";
            }
        }

        loadWorkOrders();
    }

    /**
     * Sends the user's identity and role with the expression and page; the reply arrives in
     * onSuccess or onError.
     */
    private void loadWorkOrders() {
        showProgressDialog(getString(R.string.loading_work_orders), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getFilteredWorkOrderList(ActivityFilteredCrewWorkOrders.this, user.getUserId(), user.getPersonalId(), user.getUserRole(), user.getCompanyId(), filterExpression, workOrderPage, ActivityFilteredCrewWorkOrders.this);
    }

    /**
     * The page is advanced before the request; onError undoes this so the same page is requested
     * again next time.
     */
    @Override
    public void loadMore() {
        workOrderPage += 1;
        loadWorkOrders();
    }


    /**
     * The tapped view's id tells the clear views, the value views and the row apart; each filter
     * change goes through setFilters, which goes back to page 0.
     */
    @Override
    public void onItemClick(int pos, View view, AdapterFilteredCrewWorkOrder.ViewHolder holder, WorkOrder item) {
        if (view.getId() == R.id.filter_work_status) {
            adapterFilteredWorkOrder.setWorkStatus("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();

        } else if (view.getId() == R.id.filter_work_type) {
            adapterFilteredWorkOrder.setWorkType("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();

        } else if (view.getId() == R.id.filter_date) {
            adapterFilteredWorkOrder.setDateLabel("");
            adapterFilteredWorkOrder.setStartDateTime(0);
            adapterFilteredWorkOrder.setEndDateTime(0);
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();

        } else if (view.getId() == R.id.filter_custom) {
            adapterFilteredWorkOrder.setCustom("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();

        } else if (view.getId() == R.id.value_work_status && view instanceof TextView) {

            if ((adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty())) {
                AppUtils.showToast(ActivityFilteredCrewWorkOrders.this, "Clear custom filter to filter by work status");

            } else {
                if (!((TextView) view).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkOrder.getWorkStatus())) {
                    adapterFilteredWorkOrder.setWorkStatus(((TextView) view).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();
                }
            }

        } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {

            if ((adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty())) {
                AppUtils.showToast(ActivityFilteredCrewWorkOrders.this, "Clear custom filter to filter by work type");
            } else {
                if (!((TextView) view).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkOrder.getWorkType())) {
                    adapterFilteredWorkOrder.setWorkType(((TextView) view).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();
                }
            }
        } else {
            // Rows whose work type contains both "meter" and "read" in any case, such as "Meter
            // Reading", open the meter reading editor; all other rows open the general editor.
            if (item != null) {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("extra_work_order_id", item.getWorkOrderId());
                extras.put("extra_work_order_number", item.getWorkOrderNumber());
                if (item.getWorkType().toLowerCase().contains("meter") && item.getWorkType().toLowerCase().contains("read")) {
                    startMyActivity(ActivityCrewWorkOrderMeterReadingEdit.class, extras);
                } else {
                    startMyActivity(ActivityCrewWorkOrderEdit.class, extras);
                }
            }
        }
    }

    /**
     * An empty page removes the load-more listener, so scrolling stops asking for more; the next
     * non-empty response sets it again.
     */
    @Override
    public void onSuccess(List<WorkOrder> data) {
        hideProgressDialog();
        if (workOrderList == null) {
            workOrderList = new ArrayList<>();
        }

        if (workOrderPage == 0) {
            workOrderList.clear();
        }

        workOrderList.addAll(data);
        adapterFilteredWorkOrder.setWorkOrderList(workOrderList);
        adapterFilteredWorkOrder.notifyDataSetChanged();

        adapterFilteredWorkOrder.setLoadMoreListener(data.size() > 0 ? ActivityFilteredCrewWorkOrders.this : null);
    }

    /**
     * Steps the page back after a failed loadMore; a failed first page stays at 0.
     */
    @Override
    public void onError(String message) {
        hideProgressDialog();
        if (workOrderPage > 0) workOrderPage -= 1;
        AppUtils.showSnackBarMessage(ActivityFilteredCrewWorkOrders.this, recyclerView, message);
    }

}
