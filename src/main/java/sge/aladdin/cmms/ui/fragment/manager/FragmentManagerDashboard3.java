/*
 * Builds a manager dashboard as a vertical list of KPI chart views, one for each visible KPI that
 * the local database holds for the user's company and role. Each time the fragment resumes,
 * onResume empties the view list and initViews rebuilds every chart through createKpiView. The
 * chart builders attach a shared listener and call fetchKPIDetails, which loads the KPI's data for
 * its default date range from the server. The chosen range is stored on each chart view as start
 * and end time tags, which the tap handler, the range picker and the screenshot code read back
 * later. Tapping a chart segment opens filtered work order or work request lists, and the
 * screenshot action saves the chart as a JPEG and can share it.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnoto.library.permissionmanager.PermissionManager;
import com.solnoto.library.permissionmanager.PermissionsGrantedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.slybeaver.slycalendarview.SlyCalendarDialog;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.KPIDetail;
import sge.aladdin.cmms.database.entity.realm.KPIMaster;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.UserRole;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.adapters.AdapterSimpleString;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.MyMediaScanner;
import sge.aladdin.cmms.utils.ShareUtils;
import sge.aladdin.cmms.utils.TimeManager;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPI2Listener;
import sge.aladdin.dashboardkpi.views2.DashboardKPIBarChart;
import sge.aladdin.dashboardkpi.views2.DashboardKPIDonutChart;
import sge.aladdin.dashboardkpi.views2.DashboardKPILineChart;
import sge.aladdin.dashboardkpi.views2.DashboardKPIPieChart;
import sge.aladdin.dashboardkpi.views2.DashboardKPIText;

public class FragmentManagerDashboard3 extends BaseFragment {

    /**
     * Container that receives the chart views. It is null until onViewCreated runs, and initViews
     * does nothing while it is null.
     */
    private LinearLayout dashboardParent;
    /**
     * Chart views in the order they were added to dashboardParent, so a view's index here equals
     * its child index in the container. An empty list tells initViews to rebuild everything rather
     * than refresh existing views.
     */
    private List<View> dashboardKPIViews;

    /**
     * Shared instance handed out by getInstance and cleared in onDestroy, so callers get the same
     * fragment until it is destroyed.
     */
    private static FragmentManagerDashboard3 fragment;

    public static FragmentManagerDashboard3 getInstance(){
        return getInstance(null);
    }

    /**
     * Creates the shared instance on first use. A later call replaces the arguments only while the
     * fragment is not resumed and a bundle is given, so a null bundle or a resumed fragment keeps
     * its current arguments.
     */
    public static FragmentManagerDashboard3 getInstance(Bundle bundle){
        if(fragment == null){
            fragment = new FragmentManagerDashboard3();
            fragment.setArguments(bundle);
        }else if(!fragment.isResumed() && bundle != null){
            if(fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            }else{
                // The existing arguments bundle is cleared and refilled in place rather than
                // replaced.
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
        // The title comes from the "fragment_title" argument. Without arguments the title is left
        // as BaseFragment set it.
        if(getArguments() != null){
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
        // Loads the user through BaseFragment when none is set yet. initViews and fetchKPIDetails
        // read the company, role, user id and time zone from it.
        if(user == null){
            getUser();
        }
        if(user != null){
            user.isValid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_dashboard_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    /**
     * Must run before initViews, because the container found here is what initViews fills.
     */
    private void findViews(View view){
        dashboardParent = (LinearLayout) view.findViewById(R.id.dashboard_parent);
    }

    /**
     * Either rebuilds every chart from the KPI master list when dashboardKPIViews is empty, or,
     * when views already exist, matches each one back to its KPI and refetches its data for the
     * range it last showed.
     */
    private void initViews(){
        if(dashboardParent != null){
            UserRole userRole = DatabaseManager.getInstance(getContext()).getReadManager().getUserRole(user.getCompanyId(), user.getUserRole());
            // Role id used for the KPI query: the user's own role id when it is positive,
            // otherwise the id of the role record looked up by the user's role, otherwise 0 when
            // that record is missing or invalid.
            List<KPIMaster> kpiList = DatabaseManager.getInstance(getContext()).getReadManager().getKpiMaster(user.getCompanyId(), (user.getUserRoleId() > 0) ? user.getUserRoleId() : (userRole != null && userRole.isValid() ? userRole.getUserRoleId() : 0), true);
            if(dashboardKPIViews == null){
                dashboardKPIViews = new ArrayList<>();
            }
            if(dashboardKPIViews.size() == 0){
                // Old chart views are removed first so that a rebuild does not stack new charts
                // under the previous ones.
                dashboardParent.removeAllViews();
                // KPIs with visibility off are skipped, and createKpiView returns null for an
                // unknown chart type or a failed build, so such KPIs produce no view.
                for(KPIMaster kpi : kpiList){
                    if(kpi.isKpiVisibility()){
                        View kpiView = createKpiView(kpi);
                        if(kpiView != null){
                            dashboardKPIViews.add(kpiView);
                            // The five chart classes share no common type here, so each call is
                            // dispatched by an instanceof check. A view of any other class is
                            // added without this call.
                            if(kpiView instanceof DashboardKPIPieChart){
                                ((DashboardKPIPieChart) kpiView).init();
                            }else if(kpiView instanceof DashboardKPIDonutChart){
                                ((DashboardKPIDonutChart) kpiView).init();
                            }else if(kpiView instanceof DashboardKPIBarChart){
                                ((DashboardKPIBarChart) kpiView).init();
                            }else if(kpiView instanceof DashboardKPILineChart){
                                ((DashboardKPILineChart) kpiView).init();
                            }else if(kpiView instanceof DashboardKPIText){
                                ((DashboardKPIText) kpiView).init();
                            }
                            // indexOf returns the position just appended, which keeps child order
                            // equal to list order. For example, the third chart added goes in at
                            // index 2.
                            dashboardParent.addView(kpiView, dashboardKPIViews.indexOf(kpiView));
                        }
                    }
                }
            }else{
                // Refresh path: each existing view is matched to a KPI by the title shown in its
                // kpi_title text. A failure for one view is printed and the loop moves on to the
                // next view.
                for(View kpiView: dashboardKPIViews){
                    try {
                        String viewTitle = "";
                        // findViewById also returns the view itself when its own id matches. When
                        // no title text is found the title stays empty and is unlikely to match
                        // any KPI.
                        if(kpiView.findViewById(R.id.kpi_title) != null && kpiView.findViewById(R.id.kpi_title) instanceof TextView){
                            viewTitle = ((TextView) kpiView.findViewById(R.id.kpi_title)).getText().toString();
                        }
                        for(KPIMaster kpi : kpiList){
                            // In a right-to-left layout the shown title is converted with
                            // Utils.getDashboardArabicResourceKey and compared to the KPI's
                            // control key. In any layout the KPI name is also compared to the
                            // title, ignoring case.
                            if((Utils.isRTLLayout(getActivity()) && kpi.getControl().equalsIgnoreCase(Utils.getDashboardArabicResourceKey(viewTitle))) || kpi.getKpiName().equalsIgnoreCase(viewTitle)) {
                                String duration = "";
                                if (kpiView.findViewById(R.id.date_range) != null && kpiView.findViewById(R.id.date_range) instanceof TextView) {
                                    duration = ((TextView) kpiView.findViewById(R.id.date_range)).getText().toString();
                                }
                                // The time tags written by fetchKPIDetails are read back here. A
                                // missing or non-Long tag leaves the value at 0.
                                long startTime = 0;
                                if (kpiView.getTag(R.id.kpi_start_time) != null && kpiView.getTag(R.id.kpi_start_time) instanceof Long) {
                                    startTime = (long) kpiView.getTag(R.id.kpi_start_time);
                                }
                                long endTime = 0;
                                if (kpiView.getTag(R.id.kpi_end_time) != null && kpiView.getTag(R.id.kpi_end_time) instanceof Long) {
                                    endTime = (long) kpiView.getTag(R.id.kpi_end_time);
                                }
                                // Both times must be positive to reuse the stored range. Otherwise
                                // the KPI's default date range is resolved again from its label.
                                if(startTime > 0 && endTime > 0) {
                                    fetchKPIDetails(kpi, duration, startTime, endTime, kpiView);
                                }else{
                                    fetchKPIDetails(kpi, kpi.getDefaultDateRange(), kpiView);
                                }
                                // Only the first matching KPI is refreshed for each view.
                                break;
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps the KPI's chart type, compared in lower case, to a builder. Any other type, a null
     * chart type or an exception thrown while building (such as a control key with no string
     * resource) gives null, and initViews then skips that KPI.
     */
    private View createKpiView(KPIMaster kpiMaster){
        if(kpiMaster != null && kpiMaster.isKpiVisibility()){
            try {
                switch (kpiMaster.getChartType().toLowerCase()) {
                    case "pie": {
                        return showKPIPie(kpiMaster);
                    }
                    case "donut": {
                        return showKPIDonut(kpiMaster);
                    }
                    case "bar": {
                        return showKPIHorizontalBar(kpiMaster);
                    }
                    case "line": {
                        return showKPILine(kpiMaster);
                    }
                    case "count": {
                        return showKPIText(kpiMaster);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each chart builder follows the same order: create the view, set its title from the control's
     * string resource, attach the listener, call init, then start the asynchronous data load. The
     * view is returned before the data arrives, and the loader stays visible until the response
     * comes back.
     */
    private DashboardKPIPieChart showKPIPie(KPIMaster kpiMaster){
        DashboardKPIPieChart pie = new DashboardKPIPieChart(getContext());
        // The title text is the string resource named by the KPI's control key, so a control with
        // no matching resource throws, and createKpiView catches that.
        pie.setKpiTitle(getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())));
        setKPIListener(kpiMaster, pie);
        pie.init();
        fetchKPIDetails(kpiMaster, kpiMaster.getDefaultDateRange(), pie);
        return pie;
    }

    private DashboardKPIDonutChart showKPIDonut(KPIMaster kpiMaster){
        DashboardKPIDonutChart donut = new DashboardKPIDonutChart(getContext());
        donut.setKpiTitle(getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())));
        setKPIListener(kpiMaster, donut);
        donut.init();
        fetchKPIDetails(kpiMaster, kpiMaster.getDefaultDateRange(), donut);
        return donut;
    }

    private DashboardKPIBarChart showKPIHorizontalBar(KPIMaster kpiMaster){
        DashboardKPIBarChart bar = new DashboardKPIBarChart(getContext());
        bar.setKpiTitle(getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())));
        setKPIListener(kpiMaster, bar);
        bar.init();
        fetchKPIDetails(kpiMaster, kpiMaster.getDefaultDateRange(), bar);
        return bar;
    }

    private DashboardKPILineChart showKPILine(KPIMaster kpiMaster){
        DashboardKPILineChart line = new DashboardKPILineChart(getContext());
        line.setKpiTitle(getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())));
        setKPIListener(kpiMaster, line);
        line.init();
        fetchKPIDetails(kpiMaster, kpiMaster.getDefaultDateRange(), line);
        return line;
    }

    private DashboardKPIText showKPIText(KPIMaster kpiMaster){
        DashboardKPIText txt = new DashboardKPIText(getContext());
        txt.setKpiTitle((getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl()))));
        setKPIListener(kpiMaster, txt);
        txt.init();
        fetchKPIDetails(kpiMaster, kpiMaster.getDefaultDateRange(), txt);
        return txt;
    }

    /**
     * Builds one listener for each chart, capturing its KPI and view, so taps, range changes and
     * screenshots always act on that chart's own KPI and current range tags.
     */
    private void setKPIListener(KPIMaster kpiMaster, View dashboardKPIChart){
        if(dashboardKPIChart != null){
            DashboardKPI2Listener listener = new DashboardKPI2Listener() {

                // Opens a filtered list for the tapped value. It acts only when the KPI's redirect
                // flag is 1, and any exception is printed and the tap is ignored.
                @Override
                public void kpiSelected(String kpiValue) {
                    try {
                        String kpiName = kpiValue;
                        if (kpiMaster.getRedirectToDetails() == 1) {
                            String duration = "";
                            if (dashboardKPIChart.findViewById(R.id.date_range) != null && dashboardKPIChart.findViewById(R.id.date_range) instanceof TextView) {
                                duration = ((TextView) dashboardKPIChart.findViewById(R.id.date_range)).getText().toString();
                            }
                            // The start and end times are read from the view's tags so the opened
                            // list uses the range the chart currently shows. A missing tag gives
                            // 0.
                            long startTime = 0;
                            if (dashboardKPIChart.getTag(R.id.kpi_start_time) != null && dashboardKPIChart.getTag(R.id.kpi_start_time) instanceof Long) {
                                startTime = (long) dashboardKPIChart.getTag(R.id.kpi_start_time);
                            }
                            long endTime = 0;
                            if (dashboardKPIChart.getTag(R.id.kpi_end_time) != null && dashboardKPIChart.getTag(R.id.kpi_end_time) instanceof Long) {
                                endTime = (long) dashboardKPIChart.getTag(R.id.kpi_end_time);
                            }
                            // The KPI name checks run in this order and the first match wins. A
                            // name that contains "work order" together with both "type" and
                            // "status" is therefore treated as a type KPI. The tapped value goes
                            // into the first or second filter slot depending on the branch.
                            if (kpiMaster.getKpiName().toLowerCase().contains("work order") && kpiMaster.getKpiName().toLowerCase().contains("type")) {
                                openFilteredWorkOrders(kpiName, "", duration, startTime, endTime, "", ActivityFilteredWorkOrders.class);
                            }else if (kpiMaster.getKpiName().toLowerCase().contains("work order") && kpiMaster.getKpiName().toLowerCase().contains("status")) {
                                openFilteredWorkOrders("", kpiName, duration, startTime, endTime, "", ActivityFilteredWorkOrders.class);
                            }else if (kpiMaster.getKpiName().toLowerCase().contains("work order") && kpiMaster.getKpiName().toLowerCase().contains("new")) {
                                openFilteredWorkOrders(kpiName, "New", duration, startTime, endTime, "", ActivityFilteredWorkOrders.class);
                            }else if (kpiMaster.getKpiName().toLowerCase().contains("work order") && kpiMaster.getKpiName().toLowerCase().contains("complete")) {
                                // Both parameters must exist with non-empty names before the list
                                // opens. If either lookup fails, the tap does nothing.
                                Parameter completedStatus = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", kpiName);
                                Parameter preventive = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_TYPE", "PreventativeMaintenance");
                                if (completedStatus != null && !completedStatus.getName().isEmpty() && preventive != null && !preventive.getName().isEmpty()) {
                                    // Builds an extra clause that excludes the preventive work
                                    // type and keeps only the tapped status. For example, type id
                                    // 4 and status id 7 give " and (WO.WorkTypeId != 4) and
                                    // (WO.WorkStatusId = 7)".
                                    openFilteredWorkOrders("", kpiName, duration, startTime, endTime, " and (WO.WorkTypeId != " + preventive.getId() + ") and (WO.WorkStatusId = " + completedStatus.getId() + ")", ActivityFilteredWorkOrders.class);
                                }
                            }else if (kpiMaster.getKpiName().toLowerCase().contains("work order") && kpiMaster.getKpiName().toLowerCase().contains("backlog")) {
                                // The tapped value with its spaces removed is used as the type key
                                // only if it becomes exactly "PreventativeMaintenance". For
                                // example, "Preventative Maintenance" becomes
                                // "PreventativeMaintenance", and any other value is looked up
                                // unchanged.
                                String kpiKey = kpiValue.replace(" ", "").trim();
                                kpiKey = kpiKey.contentEquals("PreventativeMaintenance") ? kpiKey : kpiName;
                                Parameter preventive = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_TYPE", kpiKey);
                                Parameter scheduled = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "Scheduled");
                                Parameter inProgress = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "InProgress");
                                Parameter onHold = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "OnHold");
                                // All four parameters must be found with non-empty names. The
                                // clause then keeps the looked-up type and any of the Scheduled,
                                // InProgress or OnHold statuses.
                                if (preventive != null && !preventive.getName().isEmpty() && scheduled != null && !scheduled.getName().isEmpty() && inProgress != null && !inProgress.getName().isEmpty() && onHold != null && !onHold.getName().isEmpty()) {
                                    String currentDate = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(Calendar.getInstance().getTime());
                                    String currentTime = Constants.SIMPLE_TIME_FORMAT.format(Calendar.getInstance().getTime());
                                    openFilteredWorkOrders("", "", duration, startTime, endTime, " and (WO.WorkTypeId = " + preventive.getId() + ") and ((WO.WorkStatusId = " + scheduled.getId() + ") OR (WO.WorkStatusId = " + inProgress.getId() + ") OR (WO.WorkStatusId = " + onHold.getId() + "))", ActivityFilteredWorkOrders.class);
                                }
                            }else if (kpiMaster.getKpiName().toLowerCase().contains("ppm") && kpiMaster.getKpiName().toLowerCase().contains("status")) {
                                // PPM status KPIs always filter on the preventive maintenance type
                                // and on the tapped status.
                                String ppmType = "PreventativeMaintenance";
                                openFilteredWorkOrders(ppmType, kpiName, duration, startTime, endTime, "", ActivityFilteredWorkOrders.class);
                            }else if(kpiMaster.getKpiName().toLowerCase().contains("work request") && kpiMaster.getKpiName().toLowerCase().contains("status")) {
                                // Work request status KPIs pass the tapped value as the third
                                // filter argument and add no extra clause.
                                openFilteredWorkRequests("", "", kpiName, duration, startTime, endTime, "");
                            }else if(kpiMaster.getKpiName().toLowerCase().contains("work request") && kpiMaster.getKpiName().toLowerCase().contains("all") && kpiMaster.getKpiName().toLowerCase().contains("pending") && kpiMaster.getKpiName().toLowerCase().contains("open")) {
                                // Only the "open" segment gets a custom clause: approved requests
                                // whose work order is Scheduled, InProgress, OnHold or New. Any
                                // other segment is passed through as a plain status value.
                                if (kpiName.toLowerCase().trim().equalsIgnoreCase("open")) {
                                    Parameter approveStatus = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_REQUEST_STATUS", "Approved");
                                    Parameter scheduled = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "Scheduled");
                                    Parameter inProgress = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "InProgress");
                                    Parameter onHold = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "OnHold");
                                    Parameter newStatus = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "New");
                                    // These parameters are used without null checks, so a missing
                                    // one throws here, the catch below prints it, and nothing
                                    // opens.
                                    String statusFilter = " AND (WR.StatusId = " + approveStatus.getId() + ") AND ((WO.WorkStatusId = " + scheduled.getId() + ") OR (WO.WorkStatusId = " + inProgress.getId() + ") OR (WO.WorkStatusId = " + onHold.getId() + ") OR (WO.WorkStatusId = " + newStatus.getId() + "))";
                                    openFilteredWorkRequests("", "", "", duration, startTime, endTime, statusFilter);
                                }else {
                                    openFilteredWorkRequests("", "", kpiName, duration, startTime, endTime, "");
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Opens the range picker for this chart. The chosen range is loaded into the same
                // view.
                @Override
                public void modifyDateRange() {
                    showDateRangeOptions(kpiMaster, dashboardKPIChart);
                }

                // Captures only when storage write permission is already held or is granted by the
                // request. Only a granted-permission callback is registered here, so a denial
                // captures nothing.
                @Override
                public void grabScreenshot(long startTime, long endTime, boolean shouldShare) {
                    if(PermissionManager.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        FragmentManagerDashboard3.this.grabScreenshot(kpiMaster, dashboardKPIChart, startTime, endTime, shouldShare);
                    }else {
                        new PermissionManager.Request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                                .whenPermissionsGranted(new PermissionsGrantedListener() {
                                    @Override
                                    public void onPermissionsGranted(String[] permissions) throws SecurityException {
                                        FragmentManagerDashboard3.this.grabScreenshot(kpiMaster, dashboardKPIChart, startTime, endTime, shouldShare);
                                    }
                                })
                                .execute(getActivity());
                    }
                }

                @Override
                public void reorderStarted() {

                }

                @Override
                public void reorderEnded() {

                }
            };
            // As in initViews, the listener is set through the concrete chart class. A view of any
            // other class gets no listener.
            if(dashboardKPIChart != null){
                if(dashboardKPIChart instanceof DashboardKPIPieChart){
                    ((DashboardKPIPieChart) dashboardKPIChart).setListener(listener);
                }else if(dashboardKPIChart instanceof DashboardKPIDonutChart){
                    ((DashboardKPIDonutChart) dashboardKPIChart).setListener(listener);
                }else if(dashboardKPIChart instanceof DashboardKPIBarChart){
                    ((DashboardKPIBarChart) dashboardKPIChart).setListener(listener);
                }else if(dashboardKPIChart instanceof DashboardKPILineChart){
                    ((DashboardKPILineChart) dashboardKPIChart).setListener(listener);
                }else if(dashboardKPIChart instanceof DashboardKPIText){
                    ((DashboardKPIText) dashboardKPIChart).setListener(listener);
                }
            }
        }
    }

    /**
     * Offers seven ranges in a bottom sheet. A chosen label is passed as text to fetchKPIDetails,
     * which matches it against the same strings, so the labels here and the comparisons there must
     * stay in step.
     */
    private void showDateRangeOptions(KPIMaster kpiMaster, View dashboardKPIChart){
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.kpi_today));
        list.add(getString(R.string.kpi_yesterday));
        list.add(getString(R.string.kpi_this_week));
        list.add(getString(R.string.kpi_this_month));
        list.add(getString(R.string.kpi_last_month));
        list.add(getString(R.string.kpi_till_date));
        list.add(getString(R.string.kpi_custom_date_range));

        AdapterSimpleString adapter = new AdapterSimpleString(getContext(), list, new RecyclerViewListener<AdapterSimpleString.ViewHolder, String>() {
            @Override
            public void onItemClick(int position, View view, AdapterSimpleString.ViewHolder holder, String model) {
                hideBottomSheet();
                // The custom range entry opens a calendar instead of fetching straight away. The
                // sheet is hidden in both cases.
                if(model.equalsIgnoreCase(getString(R.string.kpi_custom_date_range))){
                    showCustomDateRangeOptions(kpiMaster, dashboardKPIChart);
                }else{
                    fetchKPIDetails(kpiMaster, model, dashboardKPIChart);
                }
            }
        });

        // The sheet title is the KPI's localized title, resolved from its control key.
        showBottomSheetDialogDateRange(getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())), adapter, false, null, true);
    }

    /**
     * Opens a range calendar (not a single date) and, once both ends are picked, loads that exact
     * range into the chart.
     */
    private void showCustomDateRangeOptions(KPIMaster kpiMaster, View dashboardKPIChart){
        new SlyCalendarDialog()
                .setSingle(false)
                .setCallback(new SlyCalendarDialog.Callback() {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes) {
                        if(firstDate != null && secondDate != null) {
                            // The shown label is the two formatted dates joined by "  -  ", and
                            // the Calendar millis are passed straight through as the range bounds.
                            fetchKPIDetails(kpiMaster, Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(firstDate.getTime()) + "  -  " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(secondDate.getTime()), firstDate.getTimeInMillis(), secondDate.getTimeInMillis(), dashboardKPIChart);
                        }else{
                            // If only one end of the range is chosen, a toast asks for both dates
                            // and no fetch is made.
                            AppUtils.showToast(getContext(), "Select start date & end date to apply custom date range filter");
                        }
                    }
                })
                .setHeaderColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDark))
                .setHeaderTextColor(Color.parseColor("#ffffff"))
                .setBackgroundColor(Color.parseColor("#ffffff"))
                .setSelectedTextColor(Color.parseColor("#ffffff"))
                .setSelectedColor(ColorUtils.getColor(getContext(), R.color.colorPrimary))
                .show(getChildFragmentManager(), "TAG_SLYCALENDAR");
    }

    /**
     * Turns a range label into start and end times. The label may be a localized option from the
     * range sheet or a KPI's default date range key.
     */
    private void fetchKPIDetails(KPIMaster kpiMaster, String duration, View dashboardKPIChart){
        long startDateTime;
        long endDateTime;
        // Tries to map the label through Utils.getDashboardArabicResourceKey to a string resource.
        // If that fails, the label is printed and kept as it was given.
        try {
            duration = getResources().getString(Utils.getResourceIdFromResKey(getActivity(), Utils.getDashboardArabicResourceKey(duration)));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Labels are compared to the localized option strings, ignoring case. For example, the
        // "last month" label gets TimeManager's last-month bounds.
        if(duration.equalsIgnoreCase(getString(R.string.kpi_today))){
            startDateTime = TimeManager.getTodayStartDateTime();
            endDateTime = TimeManager.getTodayEndDateTime();
        }else if(duration.equalsIgnoreCase(getString(R.string.kpi_yesterday))){
            startDateTime = TimeManager.getYesterdayStartDateTime();
            endDateTime = TimeManager.getYesterdayEndDateTime();
        }else if(duration.equalsIgnoreCase(getString(R.string.kpi_this_week))){
            startDateTime = TimeManager.getThisWeekStartDateTime();
            endDateTime = TimeManager.getThisWeekEndDateTime();
        }else if(duration.equalsIgnoreCase(getString(R.string.kpi_last_month))){
            startDateTime = TimeManager.getLastMonthStartDateTime();
            endDateTime = TimeManager.getLastMonthEndDateTime();
        }else if(duration.equalsIgnoreCase(getString(R.string.kpi_till_date))){
            startDateTime = TimeManager.getTillDateStartDateTime();
            endDateTime = TimeManager.getTillDateEndDateTime();
        }else {
            // "This month" and any unmatched label (including a custom range label) fall through
            // to this month's bounds.
            startDateTime = TimeManager.getThisMonthStartDateTime();
            endDateTime = TimeManager.getThisMonthEndDateTime();
        }
        fetchKPIDetails(kpiMaster, duration, startDateTime, endDateTime, dashboardKPIChart);
    }

    /**
     * Shows the chart's loader, records the range on the view, and asks the server for the KPI's
     * details. The reply is applied to the chart on success, and only the loader is hidden on
     * error.
     */
    private void fetchKPIDetails(KPIMaster kpiMaster, String duration, long startDateTime, long endDateTime, View dashboardKPIChart){
        showKPILoader(dashboardKPIChart);
        // The longs are boxed to Long, which is the type initViews and kpiSelected check for. They
        // are stored before the request, so a tap during loading already uses the new range.
        dashboardKPIChart.setTag(R.id.kpi_start_time, startDateTime);
        dashboardKPIChart.setTag(R.id.kpi_end_time, endDateTime);

        // Sends the user's company, user id and time zone together with the KPI key and the range.
        // The listener below runs when the server answers.
        Aladdin.getInstance()
                .getApiController()
                .getManagerDashboardController()
                .getKPIDetails(getContext(), user.getCompanyId(), user.getUserId(), user.getTimeZone(), kpiMaster.getKpiKey(), startDateTime, endDateTime, new APIController.OnServerResponseListener<List<KPIDetail>>() {
                    @Override
                    public void onSuccess(List<KPIDetail> response) {
                        if(dashboardKPIChart != null){
                            if(dashboardKPIChart instanceof DashboardKPIPieChart){
                                ((DashboardKPIPieChart) dashboardKPIChart).setKpiList(getKPIListForChart(kpiMaster, response), duration, startDateTime, endDateTime);
                            }else if(dashboardKPIChart instanceof DashboardKPIDonutChart){
                                ((DashboardKPIDonutChart) dashboardKPIChart).setKpiList(getKPIListForChart(kpiMaster, response), duration, startDateTime, endDateTime);
                            }else if(dashboardKPIChart instanceof DashboardKPIBarChart){
                                ((DashboardKPIBarChart) dashboardKPIChart).setKpiList(getKPIListForChart(kpiMaster, response), duration, startDateTime, endDateTime);
                            }else if(dashboardKPIChart instanceof DashboardKPILineChart){
                                ((DashboardKPILineChart) dashboardKPIChart).setKpiList(getKPIListForChart(kpiMaster, response), duration, startDateTime, endDateTime);
                            }else if(dashboardKPIChart instanceof DashboardKPIText){
                                ((DashboardKPIText) dashboardKPIChart).setKpiList(getKPIListForChart(kpiMaster, response), duration, startDateTime, endDateTime);
                            }
                        }
                        hideKPILoader(dashboardKPIChart);
                    }

                    @Override
                    public void onError(String message) {
                        hideKPILoader(dashboardKPIChart);
                    }
                });
    }

    /**
     * Switches the matching chart class into its loading state. Other view types are left as they
     * are.
     */
    private void showKPILoader(View dashboardKPIChart){
        if(dashboardKPIChart != null){
            if(dashboardKPIChart instanceof DashboardKPIPieChart){
                ((DashboardKPIPieChart) dashboardKPIChart).showLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIDonutChart){
                ((DashboardKPIDonutChart) dashboardKPIChart).showLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIBarChart){
                ((DashboardKPIBarChart) dashboardKPIChart).showLoading();
            }else if(dashboardKPIChart instanceof DashboardKPILineChart){
                ((DashboardKPILineChart) dashboardKPIChart).showLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIText){
                ((DashboardKPIText) dashboardKPIChart).showLoading();
            }
        }
    }

    /**
     * Clears the loading state on the matching chart class. It is called from both the success and
     * the error paths of the request.
     */
    private void hideKPILoader(View dashboardKPIChart){
        if(dashboardKPIChart != null){
            if(dashboardKPIChart instanceof DashboardKPIPieChart){
                ((DashboardKPIPieChart) dashboardKPIChart).hideLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIDonutChart){
                ((DashboardKPIDonutChart) dashboardKPIChart).hideLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIBarChart){
                ((DashboardKPIBarChart) dashboardKPIChart).hideLoading();
            }else if(dashboardKPIChart instanceof DashboardKPILineChart){
                ((DashboardKPILineChart) dashboardKPIChart).hideLoading();
            }else if(dashboardKPIChart instanceof DashboardKPIText){
                ((DashboardKPIText) dashboardKPIChart).hideLoading();
            }
        }
    }

    /**
     * Copies each database KPI detail into the chart library's KPI detail type and adds a unit
     * suffix chosen by the KPI's data type. The list keeps the response order, with any item that
     * fails to copy left out.
     */
    private List<sge.aladdin.dashboardkpi.entity.KPIDetail> getKPIListForChart(KPIMaster kpiMaster, List<KPIDetail> response){
        List<sge.aladdin.dashboardkpi.entity.KPIDetail> list = new ArrayList<>();
        for(KPIDetail item : response){
            try {
                sge.aladdin.dashboardkpi.entity.KPIDetail detail = new sge.aladdin.dashboardkpi.entity.KPIDetail();
                detail.setCompanyId(item.getCompanyId());
                detail.setUserId(item.getUserId());
                detail.setKpiKey(item.getKpiKey());
                detail.setStartDateTime(item.getStartDateTime());
                detail.setEndDateTime(item.getEndDateTime());
                detail.setName(item.getName());
                // Cast to int, so any fraction or any bits beyond the int range are dropped before
                // charting.
                detail.setTotal((int) item.getTotal());
                detail.setTotalSuffix("");
                try {
                    // Suffix by data type, compared in lower case: nothing for count, " %" for
                    // percentage, " Mins" for time, and a space plus the tenant's currency name
                    // for cost. Any other type keeps the empty suffix.
                    switch (kpiMaster.getDataType().toLowerCase()) {
                        case "count": {
                            detail.setTotalSuffix("");
                            break;
                        }
                        case "percentage": {
                            detail.setTotalSuffix(" %");
                            break;
                        }
                        case "time": {
                            detail.setTotalSuffix(" Mins");
                            break;
                        }
                        case "cost": {
                            detail.setTotalSuffix(" " + DatabaseManager.getInstance(getContext()).getReadManager().getTenant(user.getCompanyId()).getCurrencyName());
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                detail.setTotalText(item.getTotalText());
                detail.setAdditionalTotalCount((int) item.getAdditionalTotalCount());
                detail.setAdditionalTotalText(item.getAdditionalTotalText());
                detail.setColor(item.getColor());
                list.add(detail);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Captures a single chart view to a JPEG named after its title and range. It hides the
     * screenshot and share controls during the capture so they do not appear in the image, and
     * shows them again afterwards.
     */
    private void grabScreenshot(KPIMaster kpiMaster, View view, long startTime, long endTime, boolean shouldShare){
        if(view != null){
            try{
                if(view.findViewById(R.id.grab_screenshot) != null){
                    view.findViewById(R.id.grab_screenshot).setVisibility(View.GONE);
                }
                if(view.findViewById(R.id.share) != null){
                    view.findViewById(R.id.share).setVisibility(View.GONE);
                }
                // The title is the control's string resource. Both the shared title and the file
                // name get " - <start> to <end>" appended only when both bounds are positive.
                String kpiTitle = getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl()));
                String fullKPITitle = getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())) + " - Full";
                String chartKPITitle = getResources().getString(Utils.getResourceIdFromResKey(getActivity(), kpiMaster.getControl())) + " - Chart";
                if(startTime > 0 && endTime > 0){
                    // DateFormat.format accepts a Number and treats it as epoch millis, so the
                    // long bounds format directly.
                    kpiTitle += " - " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(startTime) + " to " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(endTime);
                    fullKPITitle += " - " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(startTime) + " to " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(endTime);
                    chartKPITitle += " - " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(startTime) + " to " + Constants.DASHBOARD_FILTER_DATE_FORMAT_2.format(endTime);
                }
                // Saved under the " - Full" title, so capturing the same chart and range again
                // overwrites the earlier file.
                String fileName = fullKPITitle + ".jpg";
                List<File> files = new ArrayList<>();
                // The drawing cache provides the bitmap of the view as currently laid out. It is
                // turned off again once the bitmap has been saved.
                view.setDrawingCacheEnabled(true);
                Bitmap bitmapKPIFull = view.getDrawingCache(true);
                File fileFull = saveBitmap(fileName, bitmapKPIFull);
                if(fileFull != null){
                    files.add(fileFull);
                }
                view.setDrawingCacheEnabled(false);

                if(view.findViewById(R.id.grab_screenshot) != null){
                    view.findViewById(R.id.grab_screenshot).setVisibility(View.VISIBLE);
                }
                if(view.findViewById(R.id.share) != null){
                    view.findViewById(R.id.share).setVisibility(View.VISIBLE);
                }
                // Nothing more is done when saving failed; saveBitmap has already shown its own
                // error toast.
                if(files.size() > 0) {
                    // Scans the saved file so the gallery can list it.
                    new MyMediaScanner(getContext(), files, new MyMediaScanner.ScanListener() {
                        @Override
                        public void completed() {

                        }
                    });
                    // Sharing sends the first saved file with the ranged title as its text.
                    if (shouldShare) {
                        ShareUtils.shareKPI(getContext(), files.get(0), kpiTitle);
                    }
                    AppUtils.showToast(getContext(), "Screenshot saved to gallery");
                }
            }catch (Exception e){
                e.printStackTrace();
                AppUtils.showToast(getContext(), "Unable to save screenshot to gallery");
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the pictures directory and returns the file,
     * or returns null after a toast if any step fails.
     */
    private File saveBitmap(String fileName, Bitmap bitmap){
        OutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(FileUtils.getPicturesDirectory(getContext()), fileName);
            // A file with the same name is deleted and recreated, and missing parent folders are
            // created before writing.
            if (file.exists ()) file.delete ();
            file.getParentFile ().mkdirs ();
            file.createNewFile();

            // Draw on a white background so transparent areas don't turn black in the JPEG
            Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(whiteBgBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            fileOutputStream = new FileOutputStream(file);
            whiteBgBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.close();
            return file;
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.showToast(getContext(), "Unable to save screenshot to gallery");
            return null;
        }
    }

    /**
     * Rebuilds the whole dashboard on every resume. The view list is emptied first, so initViews
     * takes its rebuild path and every chart fetches its KPI data again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getFragmentListener() != null){
            // Tells the host the dashboard title on each resume.
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_dashboard));
        }

        if(dashboardKPIViews == null)
            dashboardKPIViews = new ArrayList<>();
        else
            dashboardKPIViews.clear();

        initViews();

        // Two analytics hits are sent for each resume.
        sendAnalyticsHit("Dashboard");
        sendAnalyticsHit("Dashboard New");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this instance, so a newer
        // instance handed out by getInstance is kept.
        if (fragment == this) {
            fragment = null;
        }
    }
}
