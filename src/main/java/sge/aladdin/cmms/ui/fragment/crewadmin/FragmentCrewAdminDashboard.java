/*
 * Shows a crew dashboard: a month calendar whose days are tinted by the status mix of their work
 * orders, a pie chart counting orders per status, and a list of orders for the picked day or chart
 * slice. Choosing a month clears the cached maps, keeps the month's view and asks the crew
 * dashboard controller for that month's orders. The answer arrives in onSuccess, which rebuilds
 * the day colors, the per-day order map and the chart, then replays the current day selection to
 * refresh the list. Day selection, chart taps and list taps all read the shared workOrderMap, and
 * one static instance is reused across calls to getInstance.
 */
package sge.aladdin.cmms.ui.fragment.crewadmin;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sge.aladdin.calendar.LightCalendarView;
import sge.aladdin.calendar.MonthView;
import sge.aladdin.calendar.WeekDay;
import sge.aladdin.calendar.accent.Accent;
import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityFilteredCrewAdminWorkOrders;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkOrder;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.floatingmenu.FloatingMenu;

public class FragmentCrewAdminDashboard extends BaseFragment implements
        FloatingMenu.OptionsClick,
        View.OnClickListener,
        Function1<Date, Unit>, //  DateSelected
        Function2<Date, MonthView, Unit>,
        APIController.OnServerResponseListener<HashMap<Date, List<WorkOrder>>>,
        RecyclerViewListener<AdapterCrewAdminWorkOrder.ViewHolder, WorkOrder>,
        OnChartValueSelectedListener {

    /**
     * Date.getYear() returns years since 1900, so adding this gives the full year for the server
     * request, e.g. 124 + 1900 = 2024.
     */
    private final int CALENDAR_VIEW_YEAR_OFFSET = 1900;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_HOUR = 1;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_MINUTE = 0;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_SECOND = 0;

    private TextView selectedYear, selectedMonth;

    private NestedScrollView scrollView;

    private HashMap<Date, List<Accent>> map;
    /**
     * Maps each day, set to midnight, to the background color drawn on that calendar cell.
     */
    private HashMap<Date, Integer> calendarColorMap;
    /**
     * Orders per day, keyed as day-month-year, where month is 1-based and year is Date.getYear()
     * (years since 1900); e.g. 5 March 2024 becomes "5-3-124". Writers and readers must build the
     * key the same way.
     */
    private HashMap<String, List<WorkOrder>> workOrderMap;
    private List<Date> dates;
    private MonthView monthView;
    private FloatingMenu floatingMenu;
    private LightCalendarView calendarMonthView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterCrewAdminWorkOrder adapterCrewAdminWorkOrder;

    /**
     * Day the user last picked; null until the first pick, and replaced by the current time when
     * invoke gets null.
     */
    private Date selectedDate;

    /**
     * Instance handed out by getInstance; onDestroy clears it only when it still points at the
     * instance being destroyed.
     */
    private static FragmentCrewAdminDashboard fragment;

    private PieChart kpiWOWorkStatus;
    private LinearLayout kpiWOWorkStatusLegend;

    private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());

    public static FragmentCrewAdminDashboard getInstance() {
        return getInstance(null);
    }

    /**
     * Creates the shared instance on first call. Later calls return the same object, and while it
     * is not resumed, non-null arguments replace the contents of its existing bundle (or become
     * its bundle if it has none). While it is resumed, new arguments are ignored.
     */
    public static FragmentCrewAdminDashboard getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentCrewAdminDashboard();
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

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes from the "fragment_title" argument and is only set when arguments exist.
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        if (user != null) {
            user.isValid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_admin_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The formatters are rebuilt here with the locale in effect when the view is created,
        // replacing those made at construction.
        formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
        yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        // findViews must run first because initViews uses every view it looks up.
        findViews(view);
        initViews();
    }

    private void findViews(View view) {
        selectedMonth = view.findViewById(R.id.selectedMonth);
        selectedYear = view.findViewById(R.id.selectedYear);
        scrollView = view.findViewById(R.id.scrollView);
        calendarMonthView = view.findViewById(R.id.calendarMonthView);
        kpiWOWorkStatus = view.findViewById(R.id.pie_chart_wo_status);
        kpiWOWorkStatusLegend = view.findViewById(R.id.legend_wo_status_parent);
        recyclerView = view.findViewById(R.id.recycler_view);
        floatingMenu = view.findViewById(R.id.floatingActionButton);

        // Button and text colors come from stored preferences, so the menu follows the user's
        // color settings.
        floatingMenu.updateButtonColors(Preferences.getInstance(requireActivity()).getFloatingMainBtnColor(requireActivity())
                , Preferences.getInstance(requireActivity()).getFloatingSecBtnColor(requireActivity())
                , Preferences.getInstance(requireActivity()).getFloatingTextColor(requireActivity()));

        calendarMonthView.setTextColor(Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        // Saturdays and Sundays, both as dates and as weekday headers, get the same text color as
        // other days, so weekends are not highlighted.
        calendarMonthView.setDayFilterColor(WeekDay.SUNDAY,Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setDayFilterColor(WeekDay.SATURDAY,Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    }

    private void initViews() {
        // A vertical list inside the scroll view; the adapter starts with a null list until a day
        // or chart slice is chosen.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapterCrewAdminWorkOrder = new AdapterCrewAdminWorkOrder(getContext(), null, this);
        recyclerView.setAdapter(adapterCrewAdminWorkOrder);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
        // Nested scrolling is off so the enclosing NestedScrollView scrolls the whole page, list
        // included.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        Calendar cal = Calendar.getInstance();
        // #### Calendar View Related
        Calendar min = Calendar.getInstance();
        // Browsing range: in year Y, min falls in January of Y-1 and max in December of Y+1,
        // giving three calendar years of months.
        min.set(Calendar.MONTH, 0);
        min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 1);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.MONTH, 11);
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) + 1);

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[] {-android.R.attr.state_enabled}, // disabled
                new int[] {-android.R.attr.state_checked}, // unchecked
                new int[] { android.R.attr.state_pressed}, // pressed
                new int[] { android.R.attr.state_selected}, // selected
                new int[] { android.R.attr.state_activated}  // activated
        };

        // Every state in the list maps to transparent, so the calendar's selection highlight is
        // invisible and only the status background colors show.
        int colorSelected = ContextCompat.getColor(requireContext(), android.R.color.transparent);
        int[] colors = new int[] {
                colorSelected,
                colorSelected,
                colorSelected,
                colorSelected,
                colorSelected,
                colorSelected
        };

        calendarMonthView.setSelectionColor(new ColorStateList(states, colors));

        calendarMonthView.setMonthFrom(min.getTime());
        calendarMonthView.setMonthTo(max.getTime());
        calendarMonthView.setMonthCurrent(cal.getTime());
        // This fragment is both callbacks: month changes call invoke(Date, MonthView) and day taps
        // call invoke(Date).
        calendarMonthView.setOnMonthSelected(this);
        calendarMonthView.setOnDateSelected(this);
        selectedYear.setText(yearFormatter.format(calendarMonthView.getMonthCurrent()));
        selectedMonth.setText(monthFormatter.format(calendarMonthView.getMonthCurrent()));
        selectedYear.setOnClickListener(this);
        selectedMonth.setOnClickListener(this);
        floatingMenu.setOptionsClick(this);

        kpiWOWorkStatus.setOnChartValueSelectedListener(this);
    }

    /**
     * Creates each collection on first use and clears it afterwards, so data from a previous month
     * never mixes with the newly loaded one.
     */
    private void initDateMap() {
        if (dates == null) {
            dates = new ArrayList<>();
        } else {
            dates.clear();
        }
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        if (calendarColorMap == null) {
            calendarColorMap = new HashMap<>();
        } else {
            calendarColorMap.clear();
        }
        if (workOrderMap == null) {
            workOrderMap = new HashMap<>();
        } else {
            workOrderMap.clear();
        }
    }

    /**
     * Groups the given orders by status id, sorts each group by scheduled date, and flattens the
     * groups back into one list for the adapter. A null list skips grouping and is handed to the
     * adapter as is.
     */
    private void updateWorkOrderList(List<WorkOrder> list) {

        if (list != null) {
            HashMap<Integer, List<WorkOrder>> customWorkOrderMap = new HashMap<>();
            // Each status id gets its own list on first sight; the order is then appended to it.
            for (WorkOrder workOrder : list) {
                if (!customWorkOrderMap.containsKey(workOrder.getWorkStatusId())) {
                    customWorkOrderMap.put(workOrder.getWorkStatusId(), new ArrayList<>());
                }

                if (customWorkOrderMap.get(workOrder.getWorkStatusId()) == null) {
                    customWorkOrderMap.put(workOrder.getWorkStatusId(), new ArrayList<>());
                }

                customWorkOrderMap.get(workOrder.getWorkStatusId()).add(workOrder);
            }

            for (Integer key : customWorkOrderMap.keySet()) {
                // Dates are parsed from the scheduled-date string with the primary format; if that
                // throws, the text before the last "-" is parsed with the second format. If both
                // fail, the two orders compare as equal and keep their relative order.
                Collections.sort(customWorkOrderMap.get(key), new Comparator<WorkOrder>() {
                    @Override
                    public int compare(WorkOrder wo1, WorkOrder wo2) {
                        try {

                            Calendar c1 = Calendar.getInstance();
                            c1.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(wo1.getScheduledDateString()));
                            Calendar c2 = Calendar.getInstance();
                            c2.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(wo2.getScheduledDateString()));

                            return c1.compareTo(c2);

                        } catch (Exception e) {
                            // Fall back to the second format, ignoring the trailing "-..." part
                            try {
                                Calendar c1 = Calendar.getInstance();
                                // For a string ending in "-suffix", only the part before that
                                // final dash is parsed here.
                                c1.setTime(Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(wo1.getScheduledDateString().substring(0, wo1.getScheduledDateString().lastIndexOf("-"))));
                                Calendar c2 = Calendar.getInstance();
                                c2.setTime(Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(wo2.getScheduledDateString().substring(0, wo2.getScheduledDateString().lastIndexOf("-"))));

                                return c1.compareTo(c2);

                            } catch (Exception ex) {
                                return 0;
                            }
                        }
                    }
                });
            }

            // Groups are joined in the map's key iteration order, so only the order inside each
            // group follows the date sort.
            list = new ArrayList<>();
            for (Integer key : customWorkOrderMap.keySet()) {
                list.addAll(customWorkOrderMap.get(key));
            }

        }

        adapterCrewAdminWorkOrder.setWorkOrderList(list);
        adapterCrewAdminWorkOrder.notifyDataSetChanged();

        // Scrolls down to the list only when there is something to show.
        if (list != null && list.size() > 0)
            scrollView.smoothScrollTo(0, recyclerView.getTop());
    }

    @Override
    public Unit invoke(Date date) {    /* Date selected - CalendarView interface */

        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        selectedDate = date;

        if (selectedDate == null) {
            selectedDate = Calendar.getInstance().getTime();
        }

        if (workOrderMap.containsKey(selectedDate.getDate() + "-" + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear())) {
            updateWorkOrderList(workOrderMap.get(selectedDate.getDate() + "-" + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear()));
        } else {
            updateWorkOrderList(null);
        }
        return null;
    }

    @Override
    public Unit invoke(Date date, MonthView monthView) { /* Month selected - CalendarView interface */

        selectedMonth.setText(monthFormatter.format(date));
        selectedYear.setText(yearFormatter.format(date));

        initDateMap();

        this.monthView = monthView;

        // Sends day, 1-based month and full year; this fragment is the listener, so the reply
        // arrives in onSuccess or onError.
        Aladdin.getInstance().getApiController().getCrewDashboardController().getCrewDashboardWorkOrderList(getContext(), user.getPersonalId(), user.getCompanyId(), date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, this);

        return null;
    }

    /**
     * Counts orders per status text across all loaded days, e.g. two "Open" and one "Closed" give
     * slices of 2 and 1. Each slice takes its color from the stored status record; any failure in
     * that lookup leaves the color as an empty string.
     */
    private void populateWorkOrderChart() {

        HashMap<String, Integer> map = new HashMap<>();
        for (String key : workOrderMap.keySet()) {
            for (final WorkOrder wo : workOrderMap.get(key)) {
                if (!map.containsKey(wo.getWorkStatus())) {
                    map.put(wo.getWorkStatus(), 0);
                }
                map.put(wo.getWorkStatus(), map.get(wo.getWorkStatus()) + 1);
            }
        }

        List<KPI> result = new ArrayList<>();

        for (String key : map.keySet()) {
            KPI kpi = new KPI();
            kpi.setTitle(key);
            kpi.setValue(map.get(key));
            try {
                kpi.setColor(DatabaseManager.getInstance(getContext()).getReadManager().getWorkOrderStatus(key).getColor());
            } catch (Exception e) {
                kpi.setColor("");
            }

            result.add(kpi);
        }

        setData(result, kpiWOWorkStatus, kpiWOWorkStatusLegend, true, true, true, false);
    }

    //region ==============================CALLBACKS===============================================


    @Override // Recycler item Click
    public void onItemClick(int pos, View caller, AdapterCrewAdminWorkOrder.ViewHolder viewHolder, WorkOrder data) {

        // Offline, a tap goes through only if the order's details are stored locally; otherwise a
        // snackbar says the data is unavailable.
        if (!ConnectionDetector.isConnectedToInternet(getActivity())) {
            if (DatabaseManager.getInstance(getActivity()).getReadManager().getWorkOrderDetails(data.getWorkOrderId()) == null) {
                AppUtils.showSnackBarMessage(getContext(), calendarMonthView, getString(R.string.offline_data_not_available));
            } else {
                redirectToOtherScreen(pos, caller, viewHolder,  data);
            }
        } else {
            redirectToOtherScreen(pos, caller, viewHolder, data);
        }
    }

    /**
     * Tapping the status text opens the filtered list by status (second argument), tapping the
     * type text filters by type (first argument). Any other tap opens the order screen.
     */
    private void redirectToOtherScreen(int pos, View caller, AdapterCrewAdminWorkOrder.ViewHolder viewHolder, WorkOrder data) {
        if (caller.getId() == R.id.value_work_status && caller instanceof TextView) {
            openFilteredWorkOrders("", ((TextView) caller).getText().toString().trim(), "", "", ActivityFilteredCrewAdminWorkOrders.class);
        } else if (caller.getId() == R.id.value_work_type && caller instanceof TextView) {
            openFilteredWorkOrders(((TextView) caller).getText().toString().trim(), "", "", "", ActivityFilteredCrewAdminWorkOrders.class);
        } else {

            data.getCreatedBy();
            user.getUserId();

            // Set when the current user's id appears in the order's allocated personnel list.
            boolean userHaveAccess = false;

            if (data.getPersonnelList() != null) {
                for (WorkOrderAllocatedPersonnel personnelItem : data.getPersonnelList()) {
                    if (personnelItem.getUserId() == user.getUserId()) {
                        userHaveAccess = true;
                        break;
                    }
                }
            }

            // The editable flag is true when the edit icon was tapped or when the user is not in
            // the personnel list; it is false only for an allocated user tapping elsewhere on the
            // row.
            if (caller.getId() == R.id.imgEdit || !userHaveAccess) {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("extra_work_order_id", data.getWorkOrderId());
                extras.put("extra_work_order_number", data.getWorkOrderNumber());
                extras.put("extra_work_order_editable", true);
                startMyActivity(ActivityCrewAdminWorkOrderEdit.class, extras);
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("extra_work_order_id", data.getWorkOrderId());
                extras.put("extra_work_order_number", data.getWorkOrderNumber());
                extras.put("extra_work_order_editable", false);
                startMyActivity(ActivityCrewAdminWorkOrderEdit.class, extras);
            }

        }

    }

    @Override
    public void onSuccess(HashMap<Date, List<WorkOrder>> result) {

        initDateMap();

        List<WorkOrder> scheduledOrderList = new ArrayList<>();
        List<WorkOrder> closedOrderList = new ArrayList<>();
        List<WorkOrder> additionalWorkOrderList = new ArrayList<>();

        if (result != null) {

            for (Date date : result.keySet()) {

                // A copy set to midnight so its key and background entry line up with the calendar
                // day cell rather than the order's time.
                Date widgetDate = new Date(date.getTime());
                widgetDate.setHours(0);
                widgetDate.setMinutes(CALENDAR_VIEW_ACCENT_DEFAULT_MINUTE);
                widgetDate.setSeconds(CALENDAR_VIEW_ACCENT_DEFAULT_SECOND);

                dates.add(widgetDate);

                // The three buckets are reused and cleared per day, so each day's color reflects
                // only its own orders.
                closedOrderList.clear();
                scheduledOrderList.clear();
                additionalWorkOrderList.clear();

                if (result.get(date) != null) {

                    for (int eventOrder = 1; eventOrder <= result.get(date).size(); eventOrder++) {
                        WorkOrder workOrderDetails = result.get(date).get(eventOrder - 1);

                        // Status text containing "schedule" counts as scheduled; text containing
                        // "complete" or "close" counts as closed; anything else goes to the third
                        // bucket.
                        if (workOrderDetails.getWorkStatus().toLowerCase().trim().contains("scheduled") || workOrderDetails.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                            scheduledOrderList.add(workOrderDetails);
                        } else if (workOrderDetails.getWorkStatus().toLowerCase().trim().contains("complete")
                                || workOrderDetails.getWorkStatus().toLowerCase().trim().contains("completed")
                                || workOrderDetails.getWorkStatus().toLowerCase().trim().contains("close")
                                || workOrderDetails.getWorkStatus().toLowerCase().trim().contains("closed")) {
                            closedOrderList.add(workOrderDetails);
                        } else {
                            additionalWorkOrderList.add(workOrderDetails);
                        }
                    }

                    // All scheduled gives the scheduled color, all closed gives the closed color,
                    // and any mix or other status gives the on-hold color. E.g. three orders with
                    // two scheduled and one closed match neither full count, so the day gets the
                    // on-hold color. An empty list stays transparent.
                    if (result.get(date).size() > 0) {
                        if (result.get(date).size() == scheduledOrderList.size()) {
                            int color = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                            calendarColorMap.put(widgetDate, color);
                        } else if (result.get(date).size() == closedOrderList.size()) {
                            int color = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                            calendarColorMap.put(widgetDate, color);
                        } else {
                            int color = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                            calendarColorMap.put(widgetDate, color);
                        }
                    } else {
                        int color = ContextCompat.getColor(requireContext(), android.R.color.transparent);
                        calendarColorMap.put(widgetDate, color);
                    }

                }

                // Several reply dates on the same day share one key because the key ignores time,
                // so their orders are merged into one list.
                if (workOrderMap.get(widgetDate.getDate() + "-" + (widgetDate.getMonth() + 1) + "-" + widgetDate.getYear()) == null) {
                    workOrderMap.put(widgetDate.getDate() + "-" + (widgetDate.getMonth() + 1) + "-" + widgetDate.getYear(), new ArrayList<>());
                }
                workOrderMap.get(widgetDate.getDate() + "-" + (widgetDate.getMonth() + 1) + "-" + widgetDate.getYear()).addAll(result.get(date));
            }
        }

        // Colors are applied only once a month view has been received from the calendar.
        if (monthView != null) {
            monthView.setDateBackground(calendarColorMap);
        }

        populateWorkOrderChart();
        // Re-runs the day selection so the list shows the refreshed orders for the picked day, or
        // today when none was picked.
        invoke(selectedDate);
    }

    @Override
    public void onError(String error) {
        AppUtils.showSnackBarMessage(getContext(), calendarMonthView, error);
    }

    @Override
    public void onClick(View view) {
        // Tapping either label jumps the calendar back to the current month.
        switch (view.getId()) {
            case R.id.selectedMonth:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;

            case R.id.selectedYear:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;
        }
    }

    @Override
    public void onOptionClick(Integer resId) {

        // A null id is ignored; ids other than camera and scan do nothing.
        if (resId == null) {
            return;
        }

        HashMap<String, Object> extras = new HashMap<>();

        switch (resId) {

            case R.id.camera:
                // Both options open the work request screen, each with a flag saying which capture
                // tool to start.
                extras.put("extra_open_camera", true);
                startMyActivity(ActivityCrewAdminWorkRequestCreate.class, extras);
                break;

            case R.id.scan:
                extras.put("extra_open_qr_code_scanner", true);
                startMyActivity(ActivityCrewAdminWorkRequestCreate.class, extras);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_dashboard));
        }

        // Re-requests the last shown month, if any, so orders changed on other screens appear when
        // returning here.
        if (monthView != null) {
            Aladdin.getInstance().getApiController().getCrewDashboardController().getCrewDashboardWorkOrderList(getContext(),
                    user.getPersonalId(), user.getCompanyId(), monthView.getMonth().getDate(), monthView.getMonth().getMonth() + 1, monthView.getMonth().getYear() + CALENDAR_VIEW_YEAR_OFFSET, this);
        }

        sendAnalyticsHit("Dashboard");

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Collects, across all loaded days, the orders whose status equals the slice label,
        // ignoring case and surrounding spaces.
        List<WorkOrder> list = new ArrayList<>();

        try {
            if (e != null) {
                if (e instanceof PieEntry) {
                    String key = ((PieEntry) e).getLabel();
                    for (String k : workOrderMap.keySet()) {
                        for (WorkOrder wo : workOrderMap.get(k)) {
                            if (wo.getWorkStatus().trim().equalsIgnoreCase(key.trim())) {
                                list.add(wo);
                            }
                        }
                    }
                }
            }
        } catch (Exception pe) {
            // On an exception the orders gathered so far are still used.
            pe.printStackTrace();
        }

        // An empty match leaves the current list in place.
        if (list.size() > 0) {
            updateWorkOrderList(list);
        }

    }

    @Override
    public void onNothingSelected() {

    }

    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance currently held in the static field clears it, so a newer instance is
        // not dropped.
        if (fragment == this) {
            fragment = null;
        }
    }
}
