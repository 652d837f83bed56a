/*
 * Shows a manager dashboard of work-order, work-request, certificate and warranty counts as pie
 * charts and text cards, and lets the user change the period or month behind some of them. When
 * the view is created, findViews binds the widgets and initViews draws each card from KPI rows
 * already held in the local database. onResume then asks the dashboard API controller for fresh
 * figures, and each successful callback redraws its card from the database again, reading by the
 * same KPI name and period label it sent. Period and month buttons go through onClick, which
 * restyles the buttons and refetches, while a tap on a chart slice opens
 * ActivityFilteredWorkOrders with a filter built from the slice label. getInstance hands out one
 * shared instance, so the chosen periods and the animation flags carry over whenever that instance
 * is reused.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * Acts as the one click listener for the period buttons, the month buttons and the pending-request
 * value, telling them apart by view id in onClick. The chart slice listeners are separate
 * anonymous classes wired in initViews.
 */
public class FragmentManagerDashboard extends BaseFragment implements View.OnClickListener {

    /**
     * Process-wide single instance returned by getInstance. It is cleared when that instance is
     * destroyed, so a later call creates a new one.
     */
    private static FragmentManagerDashboard fragment;

    /**
     * Codes for the period last chosen on a period chart. A slice tap maps 1 to "TODAY", 2 to
     * "WEEK" and any other value, including the field's starting 0, to "MONTH".
     */
    private final int KPI_TYPE_TODAY = 1;
    private final int KPI_TYPE_WEEK = 2;
    private final int KPI_TYPE_MONTH = 3;

    /**
     * Period last requested for the work-type chart. fetchKPIWorkOrderByType sets it before its
     * request goes out, so a slice tap uses the newly chosen period even while that fetch is still
     * pending. Until the first fetch it is 0, which slice taps treat as month, matching the
     * "Month" rows initViews draws.
     */
    private int kpiWOType;

    private PieChart kpiWOWorkType;
    private TextView optionWOWorkTypeToday;
    private TextView optionWOWorkTypeWeek;
    private TextView optionWOWorkTypeMonth;
    private LinearLayout kpiWOWorkTypeLegend;

    /**
     * Same role as kpiWOType for the work-status chart; only fetchKPIWorkOrderByStatus sets it.
     */
    private int kpiWOStatusType;

    private PieChart kpiWOWorkStatus;
    private TextView optionWOWorkStatusToday;
    private TextView optionWOWorkStatusWeek;
    private TextView optionWOWorkStatusMonth;
    private LinearLayout kpiWOWorkStatusLegend;

    private PieChart kpiNewWorkOrder;
    private LinearLayout kpiNewWorkOrderLegend;

    private PieChart kpiWorkOrderBacklog;
    private LinearLayout kpiWorkOrderBacklogLegend;

    private TextView kpiPendingWorkRequest;

    /**
     * Shows the count for the month picked with the three month views below, which stand for the
     * current month and the next two.
     */
    private TextView kpiCertificatesExpired;
    private TextView certificatesExpiredMonth1;
    private TextView certificatesExpiredMonth2;
    private TextView certificatesExpiredMonth3;

    private TextView kpiAssetWarrantyExpired;
    private TextView assetWarrantyExpiredMonth1;
    private TextView assetWarrantyExpiredMonth2;
    private TextView assetWarrantyExpiredMonth3;

    /**
     * Each flag starts true and is set false 2000 ms after that chart's first successful fetch.
     * The load methods pass the flags to setData, so draws before that point see true and later
     * draws see false. Since getInstance reuses one instance, the flags stay false across later
     * resumes until a new instance is made.
     */
    private boolean shouldAnimateWorkOrderTypeKPI = true;
    private boolean shouldAnimateWorkOrderStatusKPI = true;
    private boolean shouldAnimateNewWorkOrderKPI = true;
    private boolean shouldAnimateWorkOrderBacklogKPI = true;

    // required empty constructor
    public FragmentManagerDashboard() {
        // intentionally left blank
    }

    /**
     * A null Bundle skips the replace branch in getInstance(Bundle), so an existing instance keeps
     * its arguments unchanged.
     */
    public static FragmentManagerDashboard getInstance() {
        return getInstance(null);
    }

    /**
     * Creates the cached instance on first use with arguments as its Bundle, which may be null.
     * For an existing instance, new arguments are applied only while it is not resumed; a resumed
     * instance keeps its current Bundle and the passed arguments are dropped.
     */
    public static FragmentManagerDashboard getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentManagerDashboard();
            fragment.setArguments(arguments);
        } else {
            if (!fragment.isResumed() && arguments != null) {
                // setArguments is called only while the instance has no Bundle. Otherwise the
                // existing Bundle object is kept and its contents swapped, so afterwards it holds
                // exactly the keys of arguments and nothing left over from before.
                if (fragment.getArguments() == null)
                    fragment.setArguments(arguments);
                else {
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(arguments);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "fragment_title" key; Bundle.getString gives null when that key
        // is absent.
        if (getArguments() != null)
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        // The user is looked up only when not already held. The fetch methods read
        // user.getCompanyId and user.getUserId with no null check, so a user must be present by
        // the time onResume starts them.
        if (user == null)
            getUser();
        if (user != null)
            user.isValid();
    }

    /**
     * Highlights the button for the chosen period, records it in kpiWOType, then asks the server
     * for that period's work-type counts and redraws from stored rows when the call returns.
     * Callers pass exactly one true flag. With several true, the last true block wins for
     * kpiWOType and the highlight, while the label below prefers today, then month, then week; for
     * example (true, false, true) sets kpiWOType to 3 but sends "Today".
     */
    private void fetchKPIWorkOrderByType(final boolean todayType, final boolean weekType, final boolean monthType) {

        // The chosen button gets the light text and available background, the other two get dark
        // text and the not-available background. Every call restyles all three buttons, so exactly
        // one stays highlighted.
        if (todayType) {
            kpiWOType = KPI_TYPE_TODAY;
            if (optionWOWorkTypeToday != null) {
                optionWOWorkTypeToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkTypeToday.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
            if (optionWOWorkTypeWeek != null) {
                optionWOWorkTypeWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeWeek.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkTypeMonth != null) {
                optionWOWorkTypeMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeMonth.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
        }

        if (weekType) {
            kpiWOType = KPI_TYPE_WEEK;
            if (optionWOWorkTypeToday != null) {
                optionWOWorkTypeToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeToday.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkTypeWeek != null) {
                optionWOWorkTypeWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkTypeWeek.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
            if (optionWOWorkTypeMonth != null) {
                optionWOWorkTypeMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeMonth.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
        }

        if (monthType) {
            kpiWOType = KPI_TYPE_MONTH;
            if (optionWOWorkTypeToday != null) {
                optionWOWorkTypeToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeToday.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkTypeWeek != null) {
                optionWOWorkTypeWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkTypeWeek.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkTypeMonth != null) {
                optionWOWorkTypeMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkTypeMonth.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
        }

        // The same label goes into the request and, from both callbacks, to
        // loadKPIWorkOrderByType, which reads rows stored under "Work Order By Work Type" and that
        // label. Example: (false, true, false) sends "Week" and later draws the "Week" rows; all
        // flags false gives "".
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPIWorkOrderByWorkType(getContext(), "Work Order By Work Type",
                        todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "", todayType, weekType, monthType,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                // The Boolean response is not read. Success only triggers a redraw
                                // from the locally stored rows for this period.
                                loadKPIWorkOrderByType(todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "");
                                // While the flag is still true, each success posts a reset to the
                                // chart's view queue 2000 ms later. The draw just above still
                                // received true, and so does any redraw before the reset runs.
                                if (shouldAnimateWorkOrderTypeKPI && kpiWOWorkType != null)
                                    kpiWOWorkType.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouldAnimateWorkOrderTypeKPI = false;
                                        }
                                    }, 2000);
                            }

                            // On error the chart is redrawn from the cache for the requested period.
                            @Override
                            public void onError(String message) {
                                loadKPIWorkOrderByType(todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "");
                            }
                        });
    }

    /**
     * Same flow as fetchKPIWorkOrderByType, applied to the status chart. It drives
     * kpiWOStatusType, the three status buttons and the rows stored under "Work Order By Work
     * Status".
     */
    private void fetchKPIWorkOrderByStatus(final boolean todayType, final boolean weekType, final boolean monthType) {
        if (todayType) {
            kpiWOStatusType = KPI_TYPE_TODAY;
            if (optionWOWorkStatusToday != null) {
                optionWOWorkStatusToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkStatusToday.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
            if (optionWOWorkStatusWeek != null) {
                optionWOWorkStatusWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusWeek.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkStatusMonth != null) {
                optionWOWorkStatusMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusMonth.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
        }

        if (weekType) {
            kpiWOStatusType = KPI_TYPE_WEEK;
            if (optionWOWorkStatusToday != null) {
                optionWOWorkStatusToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusToday.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkStatusWeek != null) {
                optionWOWorkStatusWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkStatusWeek.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
            if (optionWOWorkStatusMonth != null) {
                optionWOWorkStatusMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusMonth.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
        }

        if (monthType) {
            kpiWOStatusType = KPI_TYPE_MONTH;
            if (optionWOWorkStatusToday != null) {
                optionWOWorkStatusToday.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusToday.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkStatusWeek != null) {
                optionWOWorkStatusWeek.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                optionWOWorkStatusWeek.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            }
            if (optionWOWorkStatusMonth != null) {
                optionWOWorkStatusMonth.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                optionWOWorkStatusMonth.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
            }
        }

        // Label choice as in the type chart: today first, then month, then week, else "". The same
        // string keys the later loadKPIWorkOrderByStatus read.
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPIWorkOrderByWorkStatus(getContext(), "Work Order By Work Status",
                        todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "", todayType, weekType, monthType,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPIWorkOrderByStatus(todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "");
                                // Same 2000 ms reset as the type chart, on the status chart's own
                                // flag.
                                if (shouldAnimateWorkOrderStatusKPI && kpiWOWorkStatus != null)
                                    kpiWOWorkStatus.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouldAnimateWorkOrderStatusKPI = false;
                                        }
                                    }, 2000);
                            }

                            @Override
                            public void onError(String message) {
                                // As with the type chart, a failed fetch redraws the requested
                                // period from stored rows.
                                loadKPIWorkOrderByStatus(todayType ? "Today" : monthType ? "Month" : weekType ? "Week" : "");
                            }
                        });
    }

    /**
     * New work-order counts have no period, so an empty label is sent and loadKPINewWorkOrders
     * reads the rows stored under "New Work Order" with that same empty label.
     */
    private void fetchKPINewWorkOrders() {
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPINewWorkOrder(getContext(), "New Work Order",
                        "", user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPINewWorkOrders();
                                // Posts the 2000 ms reset of the new-work-order flag after a
                                // success, while that flag is still true.
                                if (shouldAnimateNewWorkOrderKPI && kpiNewWorkOrder != null)
                                    kpiNewWorkOrder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouldAnimateNewWorkOrderKPI = false;
                                        }
                                    }, 2000);
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Pending work requests form a single number with no period and no animation flag. A success
     * rewrites the text from the first stored row.
     */
    private void fetchKPIPendingWorkRequests() {
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPIPendingWorkRequest(getContext(), "Pending Work Request",
                        "", user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPIPendingWorkRequests();
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Backlog counts have no period either; the request is sent with an empty label, and each
     * success redraws from rows stored under "Work Order Backlog".
     */
    private void fetchKPIWorkOrderBacklog() {
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPIWorkOrderBacklog(getContext(), "Work Order Backlog",
                        "", user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPIWorkOrderBacklog();
                                // Posts the 2000 ms reset of the backlog flag after a success,
                                // while that flag is still true.
                                if (shouldAnimateWorkOrderBacklogKPI && kpiWorkOrderBacklog != null)
                                    kpiWorkOrderBacklog.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouldAnimateWorkOrderBacklogKPI = false;
                                        }
                                    }, 2000);
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Builds the label as month, "/", year with no zero padding, so month 3 of year Y gives "3/Y".
     * The same string keys the stored row that loadKPICertificatesExpired reads after success.
     * month is 1-based, as onClick computes it. Only the company id is sent.
     */
    private void fetchKPICertificatesExpired(final int month, final int year) {
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPICertificatesExpired(getContext(), "Certificates Expired",
                        month + "/" + year, month, year, user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPICertificatesExpired(month, year);
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    private void fetchKPIAssetWarrantyExpired(final int month, final int year) {
        // Same flow as fetchKPICertificatesExpired with the "Asset Warranty Expired" rows, but
        // this request also carries the user id.
        Aladdin.getInstance().getApiController()
                .getManagerDashboardController()
                .getKPIAssetWarrantyExpired(getContext(), "Asset Warranty Expired",
                        month + "/" + year, month, year,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPIAssetWarrantyExpired(month, year);
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the widgets are bound
        // afterwards in onViewCreated.
        return inflater.inflate(R.layout.fragment_manager_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // findViews must run first, because initViews dereferences the chart, button and month
        // fields without null checks.
        findViews(rootView);
        initViews();
    }

    /**
     * Binds every widget field from fragment_manager_dashboard. Each view that initViews touches
     * must exist in that layout, or the first call on its field fails.
     */
    private void findViews(View rootView) {
        kpiWOWorkType = rootView.findViewById(R.id.pie_chart_wo_type);
        optionWOWorkTypeToday = rootView.findViewById(R.id.today_wo_type);
        optionWOWorkTypeWeek = rootView.findViewById(R.id.week_wo_type);
        optionWOWorkTypeMonth = rootView.findViewById(R.id.month_wo_type);
        kpiWOWorkTypeLegend = rootView.findViewById(R.id.legend_wo_type_parent);

        kpiWOWorkStatus = rootView.findViewById(R.id.pie_chart_wo_status);
        optionWOWorkStatusToday = rootView.findViewById(R.id.today_wo_status);
        optionWOWorkStatusWeek = rootView.findViewById(R.id.week_wo_status);
        optionWOWorkStatusMonth = rootView.findViewById(R.id.month_wo_status);
        kpiWOWorkStatusLegend = rootView.findViewById(R.id.legend_wo_status_parent);

        kpiNewWorkOrder = rootView.findViewById(R.id.pie_new_work_orders);
        kpiNewWorkOrderLegend = rootView.findViewById(R.id.legend_new_work_orders);

        kpiPendingWorkRequest = rootView.findViewById(R.id.value_pending_work_request);

        kpiWorkOrderBacklog = rootView.findViewById(R.id.pie_chart_wo_backlog);
        kpiWorkOrderBacklogLegend = rootView.findViewById(R.id.legend_wo_backlog_parent);

        kpiCertificatesExpired = rootView.findViewById(R.id.value_certificates_expired);
        certificatesExpiredMonth1 = rootView.findViewById(R.id.month_1_certificates_expired);
        certificatesExpiredMonth2 = rootView.findViewById(R.id.month_2_certificates_expired);
        certificatesExpiredMonth3 = rootView.findViewById(R.id.month_3_certificates_expired);

        kpiAssetWarrantyExpired = rootView.findViewById(R.id.value_asset_warranty_expired);
        assetWarrantyExpiredMonth1 = rootView.findViewById(R.id.month_1_asset_warranty_expired);
        assetWarrantyExpiredMonth2 = rootView.findViewById(R.id.month_2_asset_warranty_expired);
        assetWarrantyExpiredMonth3 = rootView.findViewById(R.id.month_3_asset_warranty_expired);
    }

    /**
     * Attaches listeners, fills the month labels and draws every KPI from the local cache before
     * any network request. The two period charts are drawn from the "Month" rows here. onResume
     * then fetches "Month" for both and redraws them once the fetch succeeds.
     */
    private void initViews() {
        // A type-slice tap opens the filtered list with the slice label as the first filter and
        // the period word taken from kpiWOType.
        kpiWOWorkType.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null && e instanceof PieEntry) {
                    String workTypeName = ((PieEntry) e).getLabel();
                    // Example: after the Week button, kpiWOType is 2 and the filter gets "WEEK".
                    // Before any period fetch it is 0, which falls through to "MONTH".
                    openFilteredWorkOrders(workTypeName, "", kpiWOType == KPI_TYPE_TODAY ? "TODAY" : kpiWOType == KPI_TYPE_WEEK ? "WEEK" : "MONTH"
                            , "", ActivityFilteredWorkOrders.class);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // A status-slice tap puts the slice label in the second filter position and takes the
        // period word from kpiWOStatusType, mapped the same way.
        kpiWOWorkStatus.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null && e instanceof PieEntry) {
                    String workStatus = ((PieEntry) e).getLabel();
                    openFilteredWorkOrders("", workStatus, kpiWOStatusType == KPI_TYPE_TODAY ? "TODAY" : kpiWOStatusType == KPI_TYPE_WEEK ? "WEEK" : "MONTH"
                            , "", ActivityFilteredWorkOrders.class);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        kpiNewWorkOrder.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Puts the slice label in the first filter position and "New" in the second. The
                // period and query filters stay empty.
                String workOrderStatus = ((PieEntry) e).getLabel();
                openFilteredWorkOrders(workOrderStatus, "New", "", "", ActivityFilteredWorkOrders.class);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // A backlog-slice tap turns the slice into a query over work orders of that type whose
        // date is before today and whose status is Scheduled, InProgress or OnHold.
        kpiWorkOrderBacklog.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null && e instanceof PieEntry) {
                    String workOrderType = ((PieEntry) e).getLabel();
                    // A label that reads "PreventativeMaintenance" once spaces are removed is
                    // replaced by that compact form, so "Preventative Maintenance" becomes
                    // "PreventativeMaintenance". Every other label is looked up exactly as shown
                    // on the chart.
                    workOrderType = workOrderType.replace(" ", "").trim().contentEquals("PreventativeMaintenance") ? workOrderType.replace(" ", "").trim() : workOrderType;
                    // Parameters are looked up by group and name; only their ids go into the query
                    // below.
                    Parameter parameterWorkType = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderType);
                    Parameter parameterScheduled = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "Scheduled");
                    Parameter parameterInProgress = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "InProgress");
                    Parameter parameterOnHold = DatabaseManager.getInstance(getContext()).getReadManager().getParameter("WORK_ORDER_STATUS", "OnHold");
                    // All four lookups must return a parameter with a non-empty name. If any of
                    // them is missing, the tap opens nothing.
                    if (parameterWorkType != null && !parameterWorkType.getName().isEmpty() && parameterScheduled != null && !parameterScheduled.getName().isEmpty() && parameterInProgress != null && !parameterInProgress.getName().isEmpty() && parameterOnHold != null && !parameterOnHold.getName().isEmpty()) {
                        // Joins date, "T" and time from the Constants formats into one timestamp
                        // string. The query casts it to a date, so only the day part decides the
                        // comparison.
                        String todaySimpleDateTimeExtended = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(Calendar.getInstance().getTime()) + "T";
                        todaySimpleDateTimeExtended += Constants.SIMPLE_TIME_FORMAT.format(Calendar.getInstance().getTime());
                        String sqlQuery = " and (WOS.WorkOrderDate < CAST('" + todaySimpleDateTimeExtended + "' as date))";
                        // Example: a work type id of 5 and status ids 1, 2 and 3 append " and
                        // (WO.WorkTypeId = 5) and ((WO.WorkStatusId = 1) OR (WO.WorkStatusId = 2)
                        // OR (WO.WorkStatusId = 3))".
                        sqlQuery += " and (WO.WorkTypeId = " + parameterWorkType.getId() + ") and ((WO.WorkStatusId = " + parameterScheduled.getId() + ") OR (WO.WorkStatusId = " + parameterInProgress.getId() + ") OR (WO.WorkStatusId = " + parameterOnHold.getId() + "))";
                        // The built condition travels as the fourth argument; the type, status and
                        // period filters stay empty because the query already carries them.
                        openFilteredWorkOrders("", "", "", sqlQuery, ActivityFilteredWorkOrders.class);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        optionWOWorkTypeToday.setOnClickListener(this);
        optionWOWorkTypeWeek.setOnClickListener(this);
        optionWOWorkTypeMonth.setOnClickListener(this);

        optionWOWorkStatusToday.setOnClickListener(this);
        optionWOWorkStatusWeek.setOnClickListener(this);
        optionWOWorkStatusMonth.setOnClickListener(this);

        kpiNewWorkOrder.setOnClickListener(this);
        kpiPendingWorkRequest.setOnClickListener(this);

        // Gives the current month and the next two, 1-based. Calendar.add rolls the year over:
        // with current month 11 of year Y the three pairs are 11/Y, 12/Y and 1/(Y+1).
        Calendar calendar = Calendar.getInstance();
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int year1 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, 1);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, 1);
        int month3 = calendar.get(Calendar.MONTH) + 1;
        int year3 = calendar.get(Calendar.YEAR);

        // Each label is the name StringUtils.getMonth gives for the 1-based month, then the year.
        // Locale.US keeps the digits ASCII on any device locale.
        certificatesExpiredMonth1.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month1), year1));
        certificatesExpiredMonth2.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month2), year2));
        certificatesExpiredMonth3.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month3), year3));

        assetWarrantyExpiredMonth1.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month1), year1));
        assetWarrantyExpiredMonth2.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month2), year2));
        assetWarrantyExpiredMonth3.setText(String.format(Locale.US, "%s %d", StringUtils.getMonth(month3), year3));

        certificatesExpiredMonth1.setOnClickListener(this);
        certificatesExpiredMonth2.setOnClickListener(this);
        certificatesExpiredMonth3.setOnClickListener(this);

        assetWarrantyExpiredMonth1.setOnClickListener(this);
        assetWarrantyExpiredMonth2.setOnClickListener(this);
        assetWarrantyExpiredMonth3.setOnClickListener(this);

        // These draws use stored rows only. The period charts show the "Month" rows, and both
        // expiry cards show the current month, which is also what onResume fetches next.
        loadKPIWorkOrderByType("Month");
        loadKPIWorkOrderByStatus("Month");
        loadKPINewWorkOrders();
        loadKPIPendingWorkRequests();
        loadKPIWorkOrderBacklog();
        loadKPICertificatesExpired(month1, year1);
        loadKPIAssetWarrantyExpired(month1, year1);
    }

    /**
     * Reads the rows stored under "Work Order By Work Type" and kpiType, then hands them to
     * setData with the chart, its legend and the current animation flags.
     */
    private void loadKPIWorkOrderByType(String kpiType) {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Work Order By Work Type", kpiType);
        setData(list, kpiWOWorkType, kpiWOWorkTypeLegend,
                shouldAnimateWorkOrderTypeKPI, shouldAnimateWorkOrderStatusKPI, shouldAnimateWorkOrderBacklogKPI, shouldAnimateNewWorkOrderKPI);
    }

    /**
     * Same as loadKPIWorkOrderByType, for the rows stored under "Work Order By Work Status" and
     * the status chart.
     */
    private void loadKPIWorkOrderByStatus(String kpiType) {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Work Order By Work Status", kpiType);
        setData(list, kpiWOWorkStatus, kpiWOWorkStatusLegend,
                shouldAnimateWorkOrderTypeKPI, shouldAnimateWorkOrderStatusKPI, shouldAnimateWorkOrderBacklogKPI, shouldAnimateNewWorkOrderKPI);
    }

    /**
     * Reads the "New Work Order" rows stored under the empty label and draws them on the
     * new-work-order chart.
     */
    private void loadKPINewWorkOrders() {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("New Work Order", "");
        setData(list, kpiNewWorkOrder, kpiNewWorkOrderLegend,
                shouldAnimateNewWorkOrderKPI, shouldAnimateWorkOrderStatusKPI, shouldAnimateWorkOrderBacklogKPI, shouldAnimateNewWorkOrderKPI);
    }

    /**
     * Shows the first stored row's value as a plain integer. When no row exists the text is left
     * as it was, so a cold start keeps the layout's text until a fetch succeeds.
     */
    private void loadKPIPendingWorkRequests() {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Pending Work Request", "");
        if (list.size() > 0) {
            KPI kpi = list.get(0);
            int pendingWorkRequest = kpi.getValue();
            kpiPendingWorkRequest.setText(String.format(Locale.US, "%d", pendingWorkRequest));
        }
    }

    /**
     * Reads the "Work Order Backlog" rows stored under the empty label and draws them on the
     * backlog chart.
     */
    private void loadKPIWorkOrderBacklog() {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Work Order Backlog", "");
        setData(list, kpiWorkOrderBacklog, kpiWorkOrderBacklogLegend,
                shouldAnimateWorkOrderTypeKPI, shouldAnimateWorkOrderStatusKPI, shouldAnimateWorkOrderBacklogKPI, shouldAnimateNewWorkOrderKPI);
    }

    /**
     * Reads the single row for "month/year" and writes its count. Example: a value of 3 gives "3
     * Personnel Documents To Expire", while 1 or 0 gives the singular "Document". An empty result
     * leaves the text unchanged.
     */
    private void loadKPICertificatesExpired(int month, int year) {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Certificates Expired", month + "/" + year);
        if (list.size() > 0) {
            KPI kpi = list.get(0);
            kpiCertificatesExpired.setText(String.format(Locale.US, "%d Personnel %s To Expire", kpi.getValue(), kpi.getValue() > 1 ? "Documents" : "Document"));
        }
    }

    /**
     * Same as loadKPICertificatesExpired for the warranty rows, with "Asset" in place of
     * "Personnel" in the text.
     */
    private void loadKPIAssetWarrantyExpired(int month, int year) {
        List<KPI> list = DatabaseManager.getInstance(getContext())
                .getReadManager()
                .getKpi("Asset Warranty Expired", month + "/" + year);
        if (list.size() > 0) {
            KPI kpi = list.get(0);
            kpiAssetWarrantyExpired.setText(String.format(Locale.US, "%d Asset %s To Expire", kpi.getValue(), kpi.getValue() > 1 ? "Documents" : "Document"));
        }
    }

    @Override
    public void onClick(View view) {
        // The three months are recomputed from the clock on every click, so the month buttons
        // always mean the current month and the next two at click time, the same way initViews
        // labelled them.
        Calendar calendar = Calendar.getInstance();
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int year1 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, 1);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, 1);
        int month3 = calendar.get(Calendar.MONTH) + 1;
        int year3 = calendar.get(Calendar.YEAR);
        switch (view.getId()) {
            // Each period button passes exactly one true flag, so the period chosen and the label
            // sent always agree.
            case R.id.today_wo_type:
                fetchKPIWorkOrderByType(true, false, false);
                break;

            case R.id.week_wo_type:
                fetchKPIWorkOrderByType(false, true, false);
                break;

            case R.id.month_wo_type:
                fetchKPIWorkOrderByType(false, false, true);
                break;

            case R.id.today_wo_status:
                fetchKPIWorkOrderByStatus(true, false, false);
                break;

            case R.id.week_wo_status:
                fetchKPIWorkOrderByStatus(false, true, false);
                break;

            case R.id.month_wo_status:
                fetchKPIWorkOrderByStatus(false, false, true);
                break;

            // The pending count opens the filtered work-request list with "Pending" as the third
            // filter and the other filters empty.
            case R.id.value_pending_work_request:
                openFilteredWorkRequests("", "", "Pending", "");
                break;
            // Each month button highlights itself, dims the other two, then fetches that month.
            // The count text changes only when the fetch succeeds and the stored row for that
            // month is read.
            case R.id.month_1_certificates_expired:
                if (certificatesExpiredMonth1 != null) {
                    certificatesExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    certificatesExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                if (certificatesExpiredMonth2 != null) {
                    certificatesExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (certificatesExpiredMonth3 != null) {
                    certificatesExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                fetchKPICertificatesExpired(month1, year1);
                break;
            case R.id.month_2_certificates_expired:
                if (certificatesExpiredMonth1 != null) {
                    certificatesExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (certificatesExpiredMonth2 != null) {
                    certificatesExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    certificatesExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                if (certificatesExpiredMonth3 != null) {
                    certificatesExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                fetchKPICertificatesExpired(month2, year2);
                break;
            case R.id.month_3_certificates_expired:
                if (certificatesExpiredMonth1 != null) {
                    certificatesExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (certificatesExpiredMonth2 != null) {
                    certificatesExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    certificatesExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (certificatesExpiredMonth3 != null) {
                    certificatesExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    certificatesExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                fetchKPICertificatesExpired(month3, year3);
                break;
            // Same pattern as the certificate month buttons, applied to the three warranty month
            // views and fetchKPIAssetWarrantyExpired.
            case R.id.month_1_asset_warranty_expired:
                if (assetWarrantyExpiredMonth1 != null) {
                    assetWarrantyExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    assetWarrantyExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                if (assetWarrantyExpiredMonth2 != null) {
                    assetWarrantyExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (assetWarrantyExpiredMonth3 != null) {
                    assetWarrantyExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                fetchKPIAssetWarrantyExpired(month1, year1);
                break;
            case R.id.month_2_asset_warranty_expired:
                if (assetWarrantyExpiredMonth1 != null) {
                    assetWarrantyExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (assetWarrantyExpiredMonth2 != null) {
                    assetWarrantyExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    assetWarrantyExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                if (assetWarrantyExpiredMonth3 != null) {
                    assetWarrantyExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                fetchKPIAssetWarrantyExpired(month2, year2);
                break;
            case R.id.month_3_asset_warranty_expired:
                if (assetWarrantyExpiredMonth1 != null) {
                    assetWarrantyExpiredMonth1.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth1.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (assetWarrantyExpiredMonth2 != null) {
                    assetWarrantyExpiredMonth2.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                    assetWarrantyExpiredMonth2.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
                }
                if (assetWarrantyExpiredMonth3 != null) {
                    assetWarrantyExpiredMonth3.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryLightText));
                    assetWarrantyExpiredMonth3.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                }
                fetchKPIAssetWarrantyExpired(month3, year3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host listener, when one is set, receives the dashboard title string on every resume.
        if (getFragmentListener() != null)
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_dashboard));
        // Every resume resets both period charts to month, including their button highlight and
        // kpiWOType and kpiWOStatusType, even if another period was picked before leaving.
        fetchKPIWorkOrderByType(false, false, true);
        fetchKPIWorkOrderByStatus(false, false, true);
        fetchKPINewWorkOrders();
        fetchKPIPendingWorkRequests();
        fetchKPIWorkOrderBacklog();
        // Expiry cards are refetched for the current month only, and the month-button highlight is
        // reset to the current month.
        onClick(certificatesExpiredMonth1);
        onClick(assetWarrantyExpiredMonth1);
        // One analytics hit named "Dashboard" is sent on each resume.
        sendAnalyticsHit("Dashboard");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only when this object is the cached instance; another instance,
        // such as one built through the public constructor, leaves the cache untouched.
        if (fragment == this)
            fragment = null;
    }
}
