/*
 * Drives the crew dashboard, which shows a month calendar, a pie chart of work-order statuses and
 * a list of work orders for the chosen day. Picking a month clears the shared maps and asks the
 * crew dashboard API for that month. The reply arrives in onSuccess; on error, the work orders
 * stored locally for that month go there instead. onSuccess buckets the orders by day, colours
 * each calendar day, fills the chart and then replays the day selection. Picking a day or a chart
 * slice feeds updateWorkOrderList, which groups, sorts and hands the orders to the adapter.
 * Tapping a row opens an edit screen or a filtered list, and the floating menu opens work-request
 * creation.
 */
package sge.aladdin.cmms.ui.fragment.crew;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Objects;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderMeterReadingEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crew.ActivityFilteredCrewWorkOrders;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewWorkOrder;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.floatingmenu.FloatingMenu;

/**
 * Crew dashboard screen
 */
public class FragmentCrewDashboard extends BaseFragment implements FloatingMenu.OptionsClick, View.OnClickListener,
        Function1<Date, Unit>, Function2<Date, MonthView, Unit>, OnChartValueSelectedListener, APIController.OnServerResponseListener<HashMap<Date, List<WorkOrder>>>,
        RecyclerViewListener<AdapterCrewWorkOrder.ViewHolder, WorkOrder> {


    ///////////////////
    // CLASS MEMBERS //
    ///////////////////
    private static FragmentCrewDashboard fragment;
    private LinearLayoutManager layoutManager;


    //////////////////////
    //  GUI COMPONENTS  //
    //////////////////////
    private TextView selectedMonth;
    private TextView selectedYear;
    private NestedScrollView scrollView;
    private LinearLayout kpiWOWorkStatusLegend;
    private PieChart kpiWOWorkStatus;
    private RecyclerView recyclerView;
    private AdapterCrewWorkOrder adapterCrewWorkOrder;
    private FloatingMenu floatingMenu;
    private LightCalendarView calendarMonthView;
    /**
     * Date.getYear() counts years from 1900, so this is added before a year goes to the API or the
     * local query. For example, a getYear() of 100 becomes 2000.
     */
    private final int CALENDAR_VIEW_YEAR_OFFSET = 1900;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_HOUR = 1;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_MINUTE = 0;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_SECOND = 0;
    /**
     * One midnight-normalized Date for each day that had work orders in the last reply; it is
     * cleared with the other maps in initDateMap.
     */
    private List<Date> dates;
    private HashMap<Date, List<Accent>> map;
    /**
     * Background colour for each day, keyed by the midnight-normalized Date; it is built in
     * onSuccess and handed to the current MonthView.
     */
    private HashMap<Date, Integer> calendarColorMap;
    /**
     * Work orders of the loaded month keyed by "day-month-year", where month is 1-based and year
     * is the raw Date.getYear() value. onSuccess writes these keys and invoke reads them, so both
     * must build them the same way. For example, day 7 with month index 2 and getYear() 110 gives
     * "7-3-110".
     */
    private HashMap<String, List<WorkOrder>> workOrderMap;
    /**
     * Last day picked in the calendar; while it is null, invoke falls back to the current time.
     */
    private Date selectedDate;
    /**
     * Set only by the month callback; onResume and onError read its month to know what to reload,
     * and do nothing while it is null.
     */
    private MonthView monthView;
    private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());


    //////////////////
    // CONSTRUCTOR  //
    //////////////////


    /**
     * Gets the instance of the fragment.
     *
     * @return the instance of the fragment
     */
    public static FragmentCrewDashboard getInstance() {
        // Passes a null bundle, so an existing instance keeps whatever arguments it already has.
        return getInstance(null);
    }

    /**
     * Gets the instance of the fragment.
     *
     * @param bundle the bundle
     * @return the instance of the fragment
     */
    public static FragmentCrewDashboard getInstance(Bundle bundle) {
        // A single instance lives in the static field and is created only when none exists;
        // onDestroy clears the field. For an existing instance, a non-null bundle replaces the
        // arguments only while the fragment is not resumed. When arguments already exist, the
        // existing Bundle is cleared and refilled rather than swapped out.
        if (fragment == null) {
            fragment = new FragmentCrewDashboard();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed() && bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
        }
        return fragment;
    }

    /////////////////
    // INHERITANCE //
    /////////////////
    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen title comes from the "fragment_title" argument when arguments were supplied.
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
        if (user != null) {
            user.isValid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The formatters are rebuilt each time the view is created, so month and year labels use
        // the default locale in effect at that moment.
        formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
        yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        // findViews has to run before initViews, because initViews configures the views that
        // findViews looks up.
        findViews(view);
        initViews();
    }


    //////////////
    // INTERNAL //
    //////////////
    /**
     * FindViews
     */
    private void findViews(View view) {
        selectedMonth = view.findViewById(R.id.selectedMonth);
        selectedYear = view.findViewById(R.id.selectedYear);
        scrollView = view.findViewById(R.id.scrollView);
        calendarMonthView = view.findViewById(R.id.calendarMonthView);
        kpiWOWorkStatus = view.findViewById(R.id.pie_chart_wo_status);
        kpiWOWorkStatusLegend = view.findViewById(R.id.legend_wo_status_parent);
        recyclerView = view.findViewById(R.id.recycler_view);
        floatingMenu = view.findViewById(R.id.floatingActionButton);
        // Main button, secondary button and text colours of the floating menu all come from the
        // stored preferences.
        floatingMenu.updateButtonColors(Preferences.getInstance(requireActivity()).getFloatingMainBtnColor(requireActivity()),
                Preferences.getInstance(requireActivity()).getFloatingSecBtnColor(requireActivity()), Preferences.getInstance(requireActivity()).getFloatingTextColor(requireActivity()));


        // Saturdays and Sundays, both the day cells and their weekday headers, get the same text
        // colour as the other days, so weekends are not drawn differently.
        calendarMonthView.setTextColor(Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SATURDAY,Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SUNDAY,Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    }

    /**
     * init views
     */
    private void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapterCrewWorkOrder = new AdapterCrewWorkOrder(getContext(), null, this);
        recyclerView.setAdapter(adapterCrewWorkOrder);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
        // Nested scrolling is off, so the list scrolls as part of the enclosing NestedScrollView.
        // updateWorkOrderList relies on this when it scrolls that outer view to the list's top.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Calendar range: January of last year to December of next year
        Calendar meterFrom = Calendar.getInstance();
        Calendar meterTo = Calendar.getInstance();
        // The day of month is kept from today; only month and year change. With a current year Y,
        // the range runs from January of Y-1 to December of Y+1, which is 36 months.
        meterTo.set(Calendar.MONTH, 11);

        Calendar meterValue = Calendar.getInstance();
        meterFrom.set(Calendar.YEAR, meterFrom.get(Calendar.YEAR) - 1);
        meterFrom.set(Calendar.MONTH, 0);

        meterTo.set(Calendar.YEAR, meterTo.get(Calendar.YEAR) + 1);

        // Every listed state maps to transparent, so a selected day gets no highlight. Days are
        // coloured only through the backgrounds from calendarColorMap.
        int states[][] = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}, {-android.R.attr.state_checked}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {android.R.attr.state_activated}};
        int colors[] = {ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), android.R.color.transparent)};
        ColorStateList myList = new ColorStateList(states, colors);

        calendarMonthView.setSelectionColor(myList);

        calendarMonthView.setMonthFrom(meterFrom.getTime());
        calendarMonthView.setMonthTo(meterTo.getTime());
        calendarMonthView.setMonthCurrent(meterValue.getTime());
        // Both invoke overloads of this class receive these callbacks: the two-argument one for a
        // month and the one-argument one for a day.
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
     * Init date map
     */
    private void initDateMap() {

        // Each collection is created once and cleared afterwards, so the same instances persist
        // across reloads. This runs before each month request and again at the start of onSuccess.
        if (this.dates == null) {
            this.dates = new ArrayList<>();
        } else {
            this.dates.clear();
        }
        if (this.map == null) {
            this.map = new HashMap<>();
        } else {
            this.map.clear();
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
     * Update work order list
     *
     * @param workOrders workOrders list.
     */
    private void updateWorkOrderList(List<WorkOrder> workOrders) {


        // A null list skips grouping and reaches the adapter as null, which is how a day without
        // work orders is shown.
        if (workOrders != null) {

            // This local map shadows the date-keyed field and groups the given orders by work
            // status id.
            HashMap<Integer, List<WorkOrder>> workOrderMap = new HashMap<>();

            for (WorkOrder workOrder : workOrders) {

                if (!workOrderMap.containsKey(workOrder.getWorkStatusId())) {
                    workOrderMap.put(workOrder.getWorkStatusId(), new ArrayList<WorkOrder>());
                }

                if ((workOrderMap.get(workOrder.getWorkStatusId())) == null) {
                    workOrderMap.put(workOrder.getWorkStatusId(), new ArrayList<WorkOrder>());
                }

                Objects.requireNonNull(workOrderMap.get(workOrder.getWorkStatusId())).add(workOrder);
            }

            // Each status group is sorted by scheduled date in ascending order.
            for (Integer workStatusId : workOrderMap.keySet()) {

                Collections.sort(Objects.requireNonNull(workOrderMap.get(workStatusId)), new Comparator<WorkOrder>() {
                    @Override
                    public int compare(WorkOrder workOrder, WorkOrder workOrder2) {

                        // Both dates are parsed with the primary scheduled-date format and
                        // compared as Calendars.
                        try {
                            Calendar first = Calendar.getInstance();
                            first.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));


                            Calendar second = Calendar.getInstance();
                            second.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder2.getScheduledDateString()));


                            return first.compareTo(second);
                        } catch (Exception ignored) {
                            // Fall back to the second format, without the part after the last '-'
                            try {
                                Calendar first = Calendar.getInstance();
                                // If the string has no '-', lastIndexOf gives -1 and substring
                                // throws; the outer catch then ends with 0.
                                first.setTime(Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(workOrder.getScheduledDateString().substring(0, workOrder.getScheduledDateString().lastIndexOf("-"))));

                                Calendar second = Calendar.getInstance();
                                second.setTime(Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(workOrder2.getScheduledDateString().substring(0, workOrder2.getScheduledDateString().lastIndexOf("-"))));

                                return first.compareTo(second);
                            } catch (Exception ignore) {

                            }
                            // When both formats fail, the pair counts as equal. Because
                            // Collections.sort is stable, such orders keep their incoming relative
                            // order.
                            return 0;
                        }
                    }
                });
            }

            // Groups are concatenated in HashMap iteration order, so only the order inside each
            // status group is set by this code.
            List<WorkOrder> sortedWorkOrders = new ArrayList<>();
            for (List<WorkOrder> statusWorkOrders : workOrderMap.values()) {
                sortedWorkOrders.addAll(statusWorkOrders);
            }
            workOrders = sortedWorkOrders;
        }

        // The whole list is replaced and fully refreshed, not updated item by item.
        adapterCrewWorkOrder.setWorkOrderList(workOrders);
        adapterCrewWorkOrder.notifyDataSetChanged();

        if (workOrders != null && workOrders.size() > 0) {
            // The outer scroll view moves to the list only when there is something to show.
            scrollView.smoothScrollTo(0, recyclerView.getTop());
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The slice label is matched, trimmed and case-insensitively, against the status of every
        // order of the loaded month, not just the selected day. Any exception is printed and the
        // matches found so far are kept. When nothing matches, the list is left as it was.
        List<WorkOrder> workOrders = new ArrayList<>();
        try {
            if (e != null) {
                if (e instanceof PieEntry) {
                    PieEntry pieEntry = (PieEntry) e;
                    String label = pieEntry.getLabel();
                    for (String date : workOrderMap.keySet()) {
                        for (WorkOrder workOrder : Objects.requireNonNull(workOrderMap.get(date))) {
                            if (workOrder.getWorkStatus().trim().equalsIgnoreCase(label.trim())) {
                                workOrders.add(workOrder);
                            }
                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (workOrders.size() > 0) {
            updateWorkOrderList(workOrders);
        }
    }

    @Override
    public void onNothingSelected() {
        // ignored.
    }

    @Override
    public Unit invoke(Date date) {
        // A null date means the current time, and the result becomes the remembered selectedDate.
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        this.selectedDate = date;
        if (selectedDate == null) {
            this.selectedDate = Calendar.getInstance().getTime();
        }
        // The key is built exactly as onSuccess builds it; a day with no entry clears the list by
        // passing null.
        if (workOrderMap.containsKey(selectedDate.getDate() + "-" + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear())) {
            updateWorkOrderList(workOrderMap.get(selectedDate.getDate() + "-" + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear()));
        } else {
            updateWorkOrderList(null);
        }
        return null;
    }

    @Override
    public Unit invoke(Date date, MonthView monthView) {
        // Month callback: it updates the labels, clears every map and remembers the MonthView for
        // later reloads. It then requests the month, sending the 1-based month and the full year.
        // The reply comes back through onSuccess or onError on this fragment.
        selectedMonth.setText(monthFormatter.format(date));
        selectedYear.setText(yearFormatter.format(date));

        initDateMap();

        this.monthView = monthView;

        Aladdin.getInstance().getApiController().getCrewDashboardController().getCrewDashboardWorkOrderList(getContext(), user.getPersonalId(), user.getCompanyId(),
                date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, this);

        return null;
    }


    /**
     * Offline fallback for onError. Orders are grouped by their parsed scheduled Date, and only
     * the primary format is tried, so strings it can't parse are skipped. onSuccess later
     * normalizes the keys to midnight. When nothing is stored for the month, onSuccess isn't
     * called and the screen keeps its current state.
     */
    private void loadFromLocal(int month, int year) {
        List<WorkOrder> scheduledWorkOrders = DatabaseManager.getInstance(getContext()).getReadManager().getWorkOrdersScheduledAt(month, year);
        if (scheduledWorkOrders != null && scheduledWorkOrders.size() > 0) {
            HashMap<Date, List<WorkOrder>> workOrderHashMap = new HashMap<>();
            for (WorkOrder workOrder : scheduledWorkOrders) {

                Date scheduledDate = null;

                try {
                    scheduledDate = Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString());
                } catch (Exception ignored) {
                    // ignored.
                }

                if (scheduledDate != null) {
                    if (workOrderHashMap.get(scheduledDate) == null) {
                        workOrderHashMap.put(scheduledDate, new ArrayList<WorkOrder>());
                    }

                    workOrderHashMap.get(scheduledDate).add(workOrder);
                }
            }

            onSuccess(workOrderHashMap);
        }

    }

    /**
     * Counts orders by status text across all days of the loaded month. For example, three "Open"
     * orders and one "Closed" give two KPIs with values 3 and 1. Each colour comes from the stored
     * work-order status of that name, and any failure in that lookup leaves an empty colour
     * string.
     */
    private void populateWorkOrderChart(boolean clear) {
        HashMap<String, Integer> hashMap = new HashMap<>();

        for (String date : workOrderMap.keySet()) {
            for (WorkOrder workOrder : Objects.requireNonNull(workOrderMap.get(date))) {
                if (!hashMap.containsKey(workOrder.getWorkStatus())) {
                    hashMap.put(workOrder.getWorkStatus(), 0);
                }
                int value = hashMap.get(workOrder.getWorkStatus());
                value++;
                hashMap.put(workOrder.getWorkStatus(), value);
            }
        }

        List<KPI> kpis = new ArrayList<>();
        for (String title : hashMap.keySet()) {
            KPI kpi = new KPI();
            kpi.setTitle(title);
            kpi.setValue(hashMap.get(title));
            try {
                kpi.setColor(DatabaseManager.getInstance(getContext()).getReadManager().getWorkOrderStatus(title).getColor());
            } catch (Exception ignored) {
                kpi.setColor("");
            }
            kpis.add(kpi);
        }

        // With clear set, the empty-chart text is blank. Otherwise it is set to the no-data
        // message, but only while the hosting activity is present and not finishing. onSuccess
        // always passes false.
        if (clear) {
            kpiWOWorkStatus.setNoDataText("");
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                kpiWOWorkStatus.setNoDataText(getActivity().getString(R.string.no_chart_data_available));
            }
        }

        setData(kpis, kpiWOWorkStatus, kpiWOWorkStatusLegend,
                true, true, true, false);
    }

    @Override
    public void onItemClick(int position, View view, AdapterCrewWorkOrder.ViewHolder holder, WorkOrder workOrder) {
        // Offline, a row opens only if its work-order details are stored locally; otherwise a
        // snackbar says so. Online, it always opens.
        if (!ConnectionDetector.isConnectedToInternet(getActivity())) {
            WorkOrderDetail woObject = DatabaseManager.getInstance(getActivity()).getReadManager().getWorkOrderDetails(workOrder.getWorkOrderId());
            if (woObject == null) {
                AppUtils.showSnackBarMessage(getContext(), calendarMonthView, getString(R.string.offline_data_not_available));
            } else {
                redirectToOtherScreen(position, view, holder, workOrder);
            }
        } else {
            redirectToOtherScreen(position, view, holder, workOrder);
        }
    }


    /**
     * Redirect to other screen
     *
     * @param position position clicked.
     * @param view     clicked view
     * @param holder   view holder
     * @param workOrder   work order data object
     */
    private void redirectToOtherScreen(int position, View view, AdapterCrewWorkOrder.ViewHolder holder, WorkOrder workOrder) {
        // A tap on the status text opens the filtered list with that status as the second
        // argument, and a tap on the type text passes the type as the first. A tap elsewhere opens
        // an editor with the order's id and number. A work type containing both "meter" and
        // "read", case-insensitively (such as "Meter Reading"), goes to the meter-reading editor.
        if (view.getId() == R.id.value_work_status && view instanceof TextView) {
            openFilteredWorkOrders("", ((TextView) view).getText().toString().trim(), "", "", ActivityFilteredCrewWorkOrders.class);
        } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
            openFilteredWorkOrders(((TextView) view).getText().toString().trim(), "", "", "", ActivityFilteredCrewWorkOrders.class);
        } else {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("extra_work_order_id", workOrder.getWorkOrderId());
            extras.put("extra_work_order_number", workOrder.getWorkOrderNumber());
            if (workOrder.getWorkType().toLowerCase().contains("meter") && workOrder.getWorkType().toLowerCase().contains("read")) {
                startMyActivity(ActivityCrewWorkOrderMeterReadingEdit.class, extras);
            } else {
                startMyActivity(ActivityCrewWorkOrderEdit.class, extras);
            }
        }
    }

    @Override
    public void onSuccess(HashMap<Date, List<WorkOrder>> workOrderHashMap) {
        // The maps are cleared again here because this also runs from loadFromLocal and from the
        // request in onResume, not only after the month callback.
        initDateMap();
        List<WorkOrder> scheduledWorkOrders = new ArrayList<>();
        List<WorkOrder> completedWorkOrders = new ArrayList<>();
        List<WorkOrder> otherWorkOrders = new ArrayList<>();


        if (workOrderHashMap != null) {
            for (Date date : workOrderHashMap.keySet()) {
                Date accentDate = new Date(date.getTime());
                // Hours, minutes and seconds are zeroed so orders at different times of the same
                // day share one calendar key.
                accentDate.setHours(0);
                accentDate.setMinutes(0);
                accentDate.setSeconds(0);
                dates.add(accentDate);
                // The three bucket lists are reused for every day, so they are emptied before that
                // day's orders are sorted into them.
                completedWorkOrders.clear();
                scheduledWorkOrders.clear();
                otherWorkOrders.clear();
                if (workOrderHashMap.get(date) != null) {
                    for (int i = 1; i <= Objects.requireNonNull(workOrderHashMap.get(date)).size(); i++) {
                        WorkOrder workOrder = Objects.requireNonNull(workOrderHashMap.get(date)).get(i - 1);

                        // Matching is by substring of the lowercased, trimmed status, and the
                        // scheduled test runs first. Any status containing "schedule" counts as
                        // scheduled. Otherwise, any status containing "complete" or "close" counts
                        // as completed.
                        if (workOrder.getWorkStatus().toLowerCase().trim().contains("scheduled") || workOrder.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                            scheduledWorkOrders.add(workOrder);
                        } else if (workOrder.getWorkStatus().toLowerCase().trim().contains("complete") || workOrder.getWorkStatus().toLowerCase().trim().contains("completed")
                                || workOrder.getWorkStatus().toLowerCase().trim().contains("close") || workOrder.getWorkStatus().toLowerCase().trim().contains("closed")) {
                            completedWorkOrders.add(workOrder);
                        } else {
                            otherWorkOrders.add(workOrder);
                        }
                    }

                    // Day color: all scheduled, all completed/closed, or mixed
                    if (workOrderHashMap.get(date).size() > 0) {
                        // A day whose orders are all scheduled gets calendar_other_color, and one
                        // whose orders are all completed or closed gets the close colour. Any mix,
                        // or any other status, gets the on-hold colour. For example, two scheduled
                        // orders and one closed order give on-hold.
                        if (Objects.requireNonNull(workOrderHashMap.get(date)).size() == scheduledWorkOrders.size()) {
                            int color = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                            calendarColorMap.put(accentDate, color);
                        } else if (Objects.requireNonNull(workOrderHashMap.get(date)).size() == completedWorkOrders.size()) {
                            int color = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                            calendarColorMap.put(accentDate, color);
                        } else {
                            int color = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                            calendarColorMap.put(accentDate, color);
                        }
                    } else {
                        int color = ContextCompat.getColor(requireContext(), android.R.color.transparent);
                        calendarColorMap.put(accentDate, color);
                    }
                }


                // The key uses the same day-month-getYear format that invoke reads. addAll
                // appends, so two reply dates that normalize to the same day end up in one list.
                if (workOrderMap.get(accentDate.getDate() + "-" + (accentDate.getMonth() + 1) + "-" + accentDate.getYear()) == null) {
                    workOrderMap.put(accentDate.getDate() + "-" + (accentDate.getMonth() + 1) + "-" + accentDate.getYear(), new ArrayList<WorkOrder>());
                }

                Objects.requireNonNull(workOrderMap.get(accentDate.getDate() + "-" + (accentDate.getMonth() + 1) + "-" + accentDate.getYear())).addAll(Objects.requireNonNull(workOrderHashMap.get(date)));
            }
        }

        // Backgrounds can only be applied once a month callback has supplied the MonthView.
        if (this.monthView != null) {
            this.monthView.setDateBackground(calendarColorMap);
        }
        // The chart is rebuilt and the day selection replayed, so the list shows the selected day,
        // or today, from the fresh data.
        populateWorkOrderChart(false);
        invoke(selectedDate);
    }

    @Override
    public void onError(String errorMessage) {
        // The error is shown first, then the locally stored orders for the displayed month are
        // loaded, using a 1-based month and the full year.
        AppUtils.showSnackBarMessage(getContext(), calendarMonthView, errorMessage);

        if (this.monthView != null) {
            loadFromLocal(this.monthView.getMonth().getMonth() + 1, this.monthView.getMonth().getYear() + CALENDAR_VIEW_YEAR_OFFSET);
        }
    }


    @Override
    public void onClick(View view) {
        // Tapping either the month label or the year label jumps the calendar back to the current
        // month.
        switch (view.getId()) {
            case R.id.selectedYear:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;
            case R.id.selectedMonth:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;
        }
    }

    @Override
    public void onOptionClick(Integer option) {
        // Camera and scan both open work-request creation, each with its own flag; any other
        // option, or null, does nothing.
        if (option != null) {
            HashMap<String, Object> extras = new HashMap<>();
            switch (option) {
                case R.id.camera:
                    extras.put("extra_open_camera", true);
                    startMyActivity(ActivityCrewWorkRequestCreate.class, extras);
                    break;
                case R.id.scan:
                    extras.put("extra_open_qr_code_scanner", true);
                    startMyActivity(ActivityCrewWorkRequestCreate.class, extras);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host is told the dashboard is visible, along with its title string.
        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_dashboard));
        }

        // Once a month is known, every resume requests it again, so returning from an editor
        // refreshes the calendar, chart and list. Before the first month callback, no request is
        // made here.
        if (monthView != null) {
            Aladdin.getInstance().getApiController().getCrewDashboardController().getCrewDashboardWorkOrderList(getContext(), user.getPersonalId(), user.getCompanyId(),
                    this.monthView.getMonth().getDate(), this.monthView.getMonth().getMonth() + 1, this.monthView.getMonth().getYear() + CALENDAR_VIEW_YEAR_OFFSET,
                    this);
        }


        // An analytics hit named "Dashboard" is sent on each resume.
        sendAnalyticsHit("Dashboard");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still points at this instance, so a newer
        // instance stored there is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

}
