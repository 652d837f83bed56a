/*
 * Lists work orders for a crew admin, narrowed by work type, work status, date range or a custom
 * expression from the intent. The adapter holds the current filter values, which are refreshed
 * through item 0. setFilters turns those values into a filter expression, resets paging and
 * requests page zero from the server. onSuccess replaces or extends the list depending on the
 * page, and the adapter calls loadMore to ask for the next page. Clicks on filter views clear or
 * change one filter and rebuild the query. Clicks on a work order open the edit screen, either
 * read-only or editable.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterFilteredCrewAdminWorkOrder;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class ActivityFilteredCrewAdminWorkOrders extends BaseActivity implements LoadMoreListener, RecyclerViewListener<AdapterFilteredCrewAdminWorkOrder.ViewHolder, WorkOrder>, APIController.OnServerResponseListener<List<WorkOrder>> {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private AdapterFilteredCrewAdminWorkOrder adapterFilteredWorkOrder;
    /**
     * Null until the first response arrives. The adapter starts without a list and is handed this
     * one in onSuccess.
     */
    private List<WorkOrder> workOrderList;
    /**
     * Zero-based page to request. setFilters resets it, loadMore raises it, and onError lowers it
     * again.
     */
    private int workOrderPage = 0;
    /**
     * Fragment added to the server query, built from clauses that each start with "and". An empty
     * string means no filter.
     */
    private String filterExpression = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_filter_work_order);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        setToolbarTitle(getString(R.string.work_orders));

        String work_type = getIntent().getStringExtra("extra_work_type");
        String work_status = getIntent().getStringExtra("extra_work_status");
        String date_label = getIntent().getStringExtra("extra_date_range_label");
        // Both times are 0 when absent, which initViews treats as no date range.
        long date_start_time = getIntent().getLongExtra("extra_date_range_start_time", 0);
        long date_end_time = getIntent().getLongExtra("extra_date_range_end_time", 0);

        String custom = getIntent().getStringExtra("extra_custom_expression");

        findViews();
        initViews(work_type, work_status, date_label, date_start_time, date_end_time, custom);
        setFilters();
        sendAnalyticsHit("Work Order Filter");
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void initViews(String work_type, String work_status, String date_range_label, long date_range_start_time, long date_range_end_time, String custom) {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapterFilteredWorkOrder = new AdapterFilteredCrewAdminWorkOrder(this, workOrderList, this);
        adapterFilteredWorkOrder.setLoadMoreListener(this);
        adapterFilteredWorkOrder.setWorkType(work_type);
        adapterFilteredWorkOrder.setWorkStatus(work_status);
        // The date label is kept only when both times are positive. setFilters adds a date clause
        // only with a non-empty label, so a missing time drops the whole range.
        adapterFilteredWorkOrder.setDateLabel((date_range_start_time <= 0 || date_range_end_time <= 0)?"":date_range_label);
        adapterFilteredWorkOrder.setStartDateTime (date_range_start_time);
        adapterFilteredWorkOrder.setEndDateTime(date_range_end_time);
        adapterFilteredWorkOrder.setCustom(custom);

        recyclerView.setAdapter(adapterFilteredWorkOrder);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int)getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    private void setFilters () {
        workOrderPage = 0;
        filterExpression = "";

        // A non-empty custom expression replaces the type and status clauses entirely, but the
        // date clause below is still added to it.
        if (adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty()) {
            filterExpression = adapterFilteredWorkOrder.getCustom();
        } else {
            if (adapterFilteredWorkOrder.getWorkType() != null && !adapterFilteredWorkOrder.getWorkType().isEmpty()) {
                // Type and status names are resolved to parameter records, and a name with no
                // record, or with an empty record name, adds no clause. Example: a work type whose
                // parameter id is 4 adds " and (WO.WorkTypeId = 4)".
                Parameter workType = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_TYPE", adapterFilteredWorkOrder.getWorkType());
                if (workType != null && !workType.getName().isEmpty()) {
                    filterExpression += " and (WO.WorkTypeId = " + workType.getId() + ")";
                }
            }

            if (adapterFilteredWorkOrder.getWorkStatus() != null && !adapterFilteredWorkOrder.getWorkStatus().isEmpty()) {
                Parameter workStatus = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", adapterFilteredWorkOrder.getWorkStatus());
                if (workStatus != null && !workStatus.getName().isEmpty()) {
                    filterExpression += " and (WO.WorkStatusId = " + workStatus.getId() + ")";
                }
            }
        }
        if (adapterFilteredWorkOrder.getDateLabel() != null && !adapterFilteredWorkOrder.getDateLabel().isEmpty()
            && adapterFilteredWorkOrder.getStartDateTime () > 0 && adapterFilteredWorkOrder.getEndDateTime() > 0) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(adapterFilteredWorkOrder.getStartDateTime());
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(adapterFilteredWorkOrder.getEndDateTime());

            // For the "new" status the range is tested on the creation date. Any other status, or
            // none, uses the work order date. Both bounds are inclusive and formatted with
            // DASHBOARD_FILTER_DATE_FORMAT.
            if (adapterFilteredWorkOrder.getWorkStatus() != null && adapterFilteredWorkOrder.getWorkStatus().trim().equalsIgnoreCase("new")) {
                filterExpression += " AND WO.CreatedDate >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(startCal.getTime())
                        + "' AND WO.CreatedDate <= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(endCal.getTime()) + "'";
            } else {
                filterExpression += " AND WOS.WORKORDERDATE >= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(startCal.getTime())
                        + "' AND WOS.WORKORDERDATE <= '" + Constants.DASHBOARD_FILTER_DATE_FORMAT.format(endCal.getTime()) + "'";
            }
        }

        loadWorkOrders();
    }

    private void loadWorkOrders() {
        showProgressDialog(getString(R.string.loading_work_orders), false);
        // Sends the current expression and page, and the reply comes back to onSuccess or onError.
        Aladdin.getInstance().getApiController().getWorkOrderController()
                .getFilteredWorkOrderList(this, user.getUserId(), user.getPersonalId(), user.getUserRole(),
                        user.getCompanyId(), filterExpression, workOrderPage, this);
    }

    @Override
    public void loadMore() {
        // The adapter calls this when more rows are wanted. onSuccess removes this listener after
        // an empty page, which stops further requests.
        workOrderPage++;
        loadWorkOrders();
    }

    @Override
    public void onItemClick(int pos, View view, final AdapterFilteredCrewAdminWorkOrder.ViewHolder holder, final WorkOrder data) {
        // Each filter_ view clears one filter, and each value_ view sets one from the tapped text.
        // Every change refreshes item 0 and rebuilds the query from page zero.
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
            adapterFilteredWorkOrder.setStartDateTime (0);
            adapterFilteredWorkOrder.setEndDateTime(0);
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (view.getId() == R.id.filter_custom) {
            adapterFilteredWorkOrder.setCustom("");
            adapterFilteredWorkOrder.notifyItemChanged(0);
            setFilters();
        } else if (view.getId() == R.id.value_work_status && view instanceof TextView) {
            // Type and status cannot be set while a custom expression is active, since setFilters
            // would ignore them.
            if (adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty()) {
                AppUtils.showToast(this, "Clear custom filter to filter by work status");
            } else {
                // Tapping the value that is already set, compared case-insensitively, does
                // nothing, so the same request is not sent again.
                if (!((TextView) view).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkOrder.getWorkStatus())){
                    adapterFilteredWorkOrder.setWorkStatus(((TextView) view).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();
                }
            }
        } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
            if (adapterFilteredWorkOrder.getCustom() != null && !adapterFilteredWorkOrder.getCustom().isEmpty()) {
                AppUtils.showToast(this, "Clear custom filter to filter by work type");
            } else  {
                if (!((TextView) view).getText().toString().trim().equalsIgnoreCase(adapterFilteredWorkOrder.getWorkType())){
                    adapterFilteredWorkOrder.setWorkType(((TextView) view).getText().toString().trim());
                    adapterFilteredWorkOrder.notifyItemChanged(0);
                    setFilters();
                }
            }
        } else if (data != null) {
            boolean isCreator = (data.getCreatedBy() == user.getUserId());

            boolean isAllocatedUser = false;
            if (data.getPersonnelList() != null) {
                for (WorkOrderAllocatedPersonnel personnel : data.getPersonnelList()) {
                    if (personnel.getUserId() == user.getUserId()) {
                        isAllocatedUser = true;
                        break;
                    }
                }
            }

            // An allocated user tapping the row outside imgEdit gets a read-only edit screen.
            // Tapping imgEdit, or any tap by a user who is not allocated, opens it editable.
            if (view.getId() != R.id.imgEdit && isAllocatedUser) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("extra_work_order_id", data.getWorkOrderId());
                params.put("extra_work_order_number", data.getWorkOrderNumber());
                params.put("extra_work_order_editable", false);
                startMyActivity(ActivityCrewAdminWorkOrderEdit.class, params);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("extra_work_order_id", data.getWorkOrderId());
                params.put("extra_work_order_number", data.getWorkOrderNumber());
                params.put("extra_work_order_editable", true);
                startMyActivity(ActivityCrewAdminWorkOrderEdit.class, params);
            }
        }
    }

    @Override
    public void onSuccess(List<WorkOrder> workOrders) {
        hideProgressDialog();

        if (workOrderList == null) {
            workOrderList = new ArrayList<>();
        }

        // Page zero means the filter changed, so earlier rows are dropped. Later pages are
        // appended.
        if (workOrderPage == 0) {
            workOrderList.clear();
        }
        workOrderList.addAll(workOrders);

        adapterFilteredWorkOrder.setWorkOrderList(workOrderList);
        adapterFilteredWorkOrder.notifyDataSetChanged();
        // An empty page turns paging off until a later response returns rows again, for example
        // after a filter change.
        adapterFilteredWorkOrder.setLoadMoreListener(workOrders.size() > 0 ? this : null);
    }

    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        // Undoing the increment from loadMore makes the next load ask for the failed page again. A
        // failed first page stays at zero.
        if (workOrderPage > 0) workOrderPage--;
        AppUtils.showSnackBarMessage(this, recyclerView, errorMessage);
    }
}
