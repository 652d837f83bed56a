/*
 * Shows a two-page scheduling screen: a month calendar with a list of the picked day's work
 * orders, and a map of team member locations. Picking a month requests that month's work orders,
 * and onSuccess sorts them by day into a colour and a list for each day. Picking a day looks up
 * its list, groups and sorts it, and hands it to the list adapter. The user role, read in
 * onCreate, picks either the crew-admin or the manager adapter, request and edit screens. The map
 * page loads team locations once the map is ready.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.teamlocation.BinRespTeamLocation;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityFilteredCrewAdminWorkOrders;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkOrder;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerWorkOrder;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * The two Kotlin function interfaces are the calendar's callbacks: the two-argument one runs when
 * a month is shown and the one-argument one when a day is picked, both registered in
 * initViewsWorkOrder. The fragment is also the response listener for the month's work-order
 * request, so onSuccess and onError below receive that result.
 */
public class FragmentManagerSchedulingParent extends BaseFragment
        implements Function2<Date, MonthView, Unit>, Function1<Date, Unit>,
        View.OnClickListener, APIController.OnServerResponseListener<HashMap<Date, List<WorkOrder>>> {
    private static final String TAG = "FragmentManagerScheduli";
    /**
     * Single shared instance handed out by getInstance and cleared in onDestroy only while it
     * still points at the instance being destroyed.
     */
    private static FragmentManagerSchedulingParent fragment = null;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Adapter adapter;
    /**
     * Page titles read from string resources in onCreate; the pager adapter builds its pages from
     * them, so they must be set before initViews creates the adapter.
     */
    private String TITLE_WORK_ORDER, TITLE_TEAM_LOCATION;
    /**
     * Map fragment for the team-location page; it is looked up and committed through the
     * activity's fragment manager rather than this fragment's child manager, which is why
     * onDestroyView removes it explicitly.
     */
    private SupportMapFragment mapFragment;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterManagerWorkOrder adapterManagerWorkOrder;
    private AdapterCrewAdminWorkOrder adapterCrewAdminWorkOrder;
    private TextView calendarTodaySelector, selectedMonth, selectedYear;
    private LightCalendarView calendarMonthView;

    /**
     * Date.getYear returns years since 1900, so this offset turns it into a calendar year for the
     * API calls; a getYear of 124 becomes 2024.
     */
    private final int CALENDAR_VIEW_YEAR_OFFSET = 1900;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_HOUR = 1;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_MINUTE = 0;
    private final int CALENDAR_VIEW_ACCENT_DEFAULT_SECOND = 0;
    /**
     * Day last picked on the calendar; null until the first pick, and each reader falls back to
     * the current time in that case.
     */
    private Date selectedDate;
    /**
     * Month view from the most recent month callback; onSuccess colours its days, and a non-null
     * value makes the work-order page reload that month when it is rebuilt.
     */
    private MonthView monthView;
    private List<Date> dates;
    private HashMap<Date, List<Accent>> map;
    private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Colour per day of the loaded month, keyed by the day's Date with hour, minute and second set
     * to zero.
     */
    private HashMap<Date, Integer> calendarColorMap;
    /**
     * Work orders per day, keyed by "day-month-year" where month is one-based and year is
     * Date.getYear, years since 1900; 5 March 2024 gives the key "5-3-124". The writers in
     * onSuccess and the reader in the one-argument invoke must build the key the same way.
     */
    private HashMap<String, List<WorkOrder>> workOrderMap;

    /**
     * Markers added to the map by the team-location request; each response appends to this list
     * and nothing here removes entries.
     */
    private List<Marker> listLatLngs = new ArrayList<>();
    /**
     * Last team-location response; cleared and refilled on each success.
     */
    private List<BinRespTeamLocation> listTeamLocations = new ArrayList<>();
    /**
     * Whether the camera has already moved for the current response, so only the first usable
     * location is animated to.
     */
    private boolean isMapAnimated = false;
    /**
     * Used as the zoom level when the camera moves to the first located team member; 2.0 is a
     * far-out, near-world view.
     */
    private float ZOOM_LEVEL_BOUNDARY = 2.0f;

    /**
     * True when the stored user role equals "supervisor" ignoring case; it selects the crew-admin
     * adapter and crew dashboard request instead of the manager ones throughout.
     */
    private boolean isSupervisorRole = false;

    public static FragmentManagerSchedulingParent getInstance() {
        return getInstance(null);
    }

    /**
     * Returns the shared instance, creating it with the bundle when none exists. An existing
     * instance that is not resumed gets the bundle's contents as its arguments, reusing its
     * current argument bundle in place when it has one. A resumed instance, or a null bundle,
     * leaves the arguments untouched.
     */
    public static FragmentManagerSchedulingParent getInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new FragmentManagerSchedulingParent();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed()) {
            if (bundle != null) {
                if (fragment.getArguments() == null)
                    fragment.setArguments(bundle);
                else {
                    // Clearing before putAll drops keys from the previous call that the new bundle
                    // lacks.
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(bundle);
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
            // The title comes from the "fragment_title" argument and is null when that key is
            // absent.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        TITLE_WORK_ORDER = getString(R.string.fragment_title_work_order);
        TITLE_TEAM_LOCATION = getString(R.string.fragment_title_team_location);
        // Reset first because the shared instance can be created again under a different stored
        // role.
        isSupervisorRole = false;
        if (Preferences.getInstance(getActivity()).getUserRole().equalsIgnoreCase("supervisor"))
            isSupervisorRole = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_schduling_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Formatters are rebuilt each time the view is created so month and year names follow the
        // locale in effect at that moment.
        formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
        yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());

        // Views must be found before initViews, which attaches the adapter to the pager found
        // here.
        findViews(view);
        initViews();
    }

    private void findViews(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        // Tab colours come from stored preferences rather than the theme.
        tabLayout.setBackgroundColor(Preferences.getInstance(requireActivity()).getToolBarBgColor(requireActivity()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(requireActivity()).getTabTextColor(requireActivity())));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(requireActivity()).getTabIndicatorColor(requireActivity()));
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void initViews() {
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        // Passing true lets the tabs rebuild their titles if the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // analytics. send hits
                if (viewPager.getCurrentItem() == 0) {
                    sendAnalyticsHit("Work Orders");
                } else if (viewPager.getCurrentItem() == 1) {
                    sendAnalyticsHit("Team Locations");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each of the three views jumps the calendar back to the current month; only the today
        // selector also recolours itself.
        switch (view.getId()) {
            case R.id.calendarTodaySelector:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                calendarTodaySelector.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
                break;
            case R.id.selectedMonth:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;
            case R.id.selectedYear:
                calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
                break;
            default:
                break;
        }
    }

    /**
     * Month-change callback: shows the month's name and year, clears all per-day state, keeps the
     * month view for colouring, then requests that month's work orders with this fragment as
     * listener. Day, one-based month and full year are sent; for a Date in March 2024, getMonth 2
     * becomes 3 and getYear 124 becomes 2024. Returns null as the Unit result.
     */
    @Override
    public Unit invoke(Date date, MonthView monthView) {

        selectedMonth.setText(monthFormatter.format(date));
        selectedYear.setText(yearFormatter.format(date));

        // Clearing here means a day picked before the response arrives shows an empty list rather
        // than the previous month's orders.
        initDateMap();
        this.monthView = monthView;

        // Supervisors query the crew dashboard by personal id; other users query scheduling by
        // user id with "month" as the range.
        if (isSupervisorRole) {
            Aladdin.getInstance().getApiController().getCrewDashboardController()
                    .getCrewDashboardWorkOrderList(getContext(), user.getPersonalId(), user.getCompanyId(),
                            date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, this);
        } else {
            Aladdin.getInstance().getApiController().getSchedulingController()
                    .getScheduledWorkOrderList(getContext(), user.getUserId(), user.getCompanyId(),
                            date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, "month", this);
        }
        return null;
    }

    /**
     * Day-pick callback, also called from onSuccess to refresh the list for the remembered day. A
     * null date falls back to today; the day's list is looked up with the key format onSuccess
     * writes, and a day with no entry passes null to the list update.
     */
    @Override
    public Unit invoke(Date date) {
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        selectedDate = date;
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance().getTime();
        }
        calendarTodaySelector.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
        // The current typeface is kept and only the style changes to bold italic.
        calendarTodaySelector.setTypeface(calendarTodaySelector.getTypeface(), Typeface.BOLD_ITALIC);
        if (workOrderMap.containsKey(selectedDate.getDate() + "-" + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear())) {
            updateWorkOrderList(workOrderMap.get(selectedDate.getDate() + "-"
                    + (selectedDate.getMonth() + 1) + "-" + selectedDate.getYear()));
        } else {
            updateWorkOrderList(null);
        }
        return null;
    }

    /**
     * Creates each collection on first use and empties it afterwards, so the references stay the
     * same and no day from an earlier month survives.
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
     * Groups the orders by work status id, sorts each group by scheduled date, and joins the
     * groups in the map's key order, which HashMap does not tie to the order statuses first
     * appear. Status ids 3, 1, 3 give two groups, one with a single order and one with two orders
     * sorted by date. A null list skips all of this and reaches the adapter as null.
     */
    private void updateWorkOrderList(List<WorkOrder> workOrderList) {
        if (workOrderList != null) {
            final HashMap<Integer, List<WorkOrder>> orderMap = new HashMap<>();
            for (WorkOrder workOrder : workOrderList) {
                if (!orderMap.containsKey(workOrder.getWorkStatusId())) {
                    List<WorkOrder> orders = new ArrayList<>();
                    orderMap.put(workOrder.getWorkStatusId(), orders);
                }
                if (orderMap.get(workOrder.getWorkStatusId()) == null) {
                    List<WorkOrder> orders = new ArrayList<>();
                    orderMap.put(workOrder.getWorkStatusId(), orders);
                }
                orderMap.get(workOrder.getWorkStatusId()).add(workOrder);
            }

            // Sorting happens per group, so dates are ordered only within one status, not across
            // the whole list.
            for (Integer workStatusId : orderMap.keySet()) {
                Collections.sort(orderMap.get(workStatusId), new Comparator<WorkOrder>() {

                    @Override
                    public int compare(WorkOrder workOrder1, WorkOrder workOrder2) {
                        // Scheduled date strings are parsed first with the main format. If that
                        // fails, the text after the last dash is dropped and the string is parsed
                        // with the second format. A date that fails both sorts after the parsed
                        // ones, and two such dates count as equal.
                        Date date1 = parseScheduledDate(workOrder1.getScheduledDateString());
                        Date date2 = parseScheduledDate(workOrder2.getScheduledDateString());
                        if (date1 == null || date2 == null) {
                            return date1 == null ? (date2 == null ? 0 : 1) : -1;
                        }
                        return date1.compareTo(date2);
                    }
                });
            }
            List<WorkOrder> sortedList = new ArrayList<>();
            for (Integer workStatusId : orderMap.keySet()) {
                sortedList.addAll(orderMap.get(workStatusId));
            }
            workOrderList = sortedList;
        }

        // Only the adapter for the current role exists, since initViewsWorkOrder creates just one
        // of the two using the same flag.
        if (isSupervisorRole) {
            adapterCrewAdminWorkOrder.setWorkOrderList(workOrderList);
            adapterCrewAdminWorkOrder.notifyDataSetChanged();
        } else {
            adapterManagerWorkOrder.setWorkOrderList(workOrderList);
            adapterManagerWorkOrder.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when both formats fail. Any exception is caught, so a null string, or one with
     * no dash where substring(0, -1) throws, also ends as null instead of breaking the sort.
     */
    private Date parseScheduledDate(String value) {
        try {
            return Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(value);
        } catch (Exception e) {
            try {
                // The second attempt drops the last dash and everything after it; "a-b-c" is
                // parsed as "a-b".
                return Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(value.substring(0, value.lastIndexOf("-")));
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * Handles the month's work orders keyed by date. Both role branches run the same steps: each
     * key date is truncated, its orders are classified by status text to choose a day colour, and
     * the orders are added to that day's list. Afterwards the colours go to the month view and the
     * list for the selected day is redrawn.
     */
    @Override
    public void onSuccess(HashMap<Date, List<WorkOrder>> data) {
        // Clearing again drops anything added since the request was sent, so only this response's
        // days remain.
        initDateMap();
        List<WorkOrder> StatusScheduled = new ArrayList<>();
        List<WorkOrder> StatusComplete = new ArrayList<>();
        List<WorkOrder> StatusOther = new ArrayList<>();
        if (isSupervisorRole) {
            if (data != null) {
                for (Date date : data.keySet()) {
                    // A copy is changed so the response's own keys keep their time; hours, minutes
                    // and seconds are zeroed for the colour key.
                    Date calendarDate = new Date(date.getTime());
                    calendarDate.setHours(0);
                    calendarDate.setMinutes(0);
                    calendarDate.setSeconds(0);

                    dates.add(calendarDate);
                    // The three status lists are reused for every day, so they are emptied before
                    // that day's orders are classified.
                    StatusComplete.clear();
                    StatusScheduled.clear();
                    StatusOther.clear();

                    if (data.get(date) != null) {
                        for (int i = 1; i <= data.get(date).size(); i++) {
                            WorkOrder workOrder = data.get(date).get((i - 1));
                            // Status text is lowercased and trimmed, and the scheduled test runs
                            // first, so a text containing "schedule" counts as scheduled even if
                            // it also contains "close".
                            if (workOrder.getWorkStatus().toLowerCase().trim().contains("scheduled") || workOrder.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                                StatusScheduled.add(workOrder);
                            } else if (workOrder.getWorkStatus().toLowerCase().trim().contains("complete") || workOrder.getWorkStatus().toLowerCase().trim().contains("completed")
                                    || workOrder.getWorkStatus().toLowerCase().trim().contains("close") || workOrder.getWorkStatus().toLowerCase().trim().contains("closed")) {
                                StatusComplete.add(workOrder);
                            } else {
                                StatusOther.add(workOrder);
                            }
                        }

                        // Every order scheduled gives the scheduled colour, every order complete
                        // or closed gives the completed colour, and any mix or other status gives
                        // the on-hold colour. Two complete plus one scheduled gives on-hold; an
                        // empty list gives transparent.
                        if (data.get(date).size() > 0) {
                            if (data.get(date).size() == StatusScheduled.size()) {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                                calendarColorMap.put(calendarDate, colorcode);
                            } else if (data.get(date).size() == StatusComplete.size()) {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                                calendarColorMap.put(calendarDate, colorcode);
                            } else {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                                calendarColorMap.put(calendarDate, colorcode);
                            }
                        } else {
                            int colorcode = ContextCompat.getColor(requireContext(), android.R.color.transparent);
                            calendarColorMap.put(calendarDate, colorcode);
                        }
                    }

                    // Two response dates on the same day share one key, so their orders are merged
                    // into one list instead of replacing each other.
                    if (workOrderMap.get(calendarDate.getDate() + "-"
                            + (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear()) == null) {
                        workOrderMap.put(calendarDate.getDate() + "-" +
                                (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear(), new ArrayList<>());
                    }
                    // Set the workorder list for the Selected Date
                    workOrderMap.get(calendarDate.getDate() + "-"
                            + (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear()).addAll(data.get(date));
                }
            }
        } else {
            // Same steps as the supervisor branch above, with the same colour rules and day keys.
            if (data != null) {
                for (Date date : data.keySet()) {
                    Date calendarDate = new Date(date.getTime());
                    calendarDate.setHours(0);
                    calendarDate.setMinutes(0);
                    calendarDate.setSeconds(0);

                    dates.add(calendarDate);
                    StatusComplete.clear();
                    StatusScheduled.clear();
                    StatusOther.clear();

                    if (data.get(date) != null) {
                        for (int i = 1; i <= data.get(date).size(); i++) {
                            WorkOrder workOrder = data.get(date).get((i - 1));
                            if (workOrder.getWorkStatus().toLowerCase().trim().contains("scheduled") ||
                                    workOrder.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                                StatusScheduled.add(workOrder);
                            } else if (workOrder.getWorkStatus().toLowerCase().trim().contains("complete") ||
                                    workOrder.getWorkStatus().toLowerCase().trim().contains("completed") ||
                                    workOrder.getWorkStatus().toLowerCase().trim().contains("close") ||
                                    workOrder.getWorkStatus().toLowerCase().trim().contains("closed")) {
                                StatusComplete.add(workOrder);
                            } else {
                                StatusOther.add(workOrder);
                            }
                        }

                        if (data.get(date).size() > 0) {
                            if (data.get(date).size() == StatusScheduled.size()) {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                                calendarColorMap.put(calendarDate, colorcode);
                            } else if (data.get(date).size() == StatusComplete.size()) {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                                calendarColorMap.put(calendarDate, colorcode);
                            } else {
                                int colorcode = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                                calendarColorMap.put(calendarDate, colorcode);
                            }
                        } else {
                            int colorcode = ContextCompat.getColor(requireContext(), android.R.color.transparent);
                            calendarColorMap.put(calendarDate, colorcode);
                        }
                    }

                    if (workOrderMap.get(calendarDate.getDate() + "-"
                            + (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear()) == null) {
                        workOrderMap.put(calendarDate.getDate() + "-" +
                                (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear(), new ArrayList<>());
                    }
                    // Set the workorder list for the Selected Date
                    workOrderMap.get(calendarDate.getDate() + "-"
                            + (calendarDate.getMonth() + 1) + "-" + calendarDate.getYear()).addAll(data.get(date));
                }
            }
        }

        // Null until the first month callback, in which case no colours are applied.
        if (monthView != null) {
            monthView.setDateBackground(calendarColorMap);
        }
        // Redraws the list for the selected day from the fresh map; a null selection becomes today
        // inside invoke.
        invoke(selectedDate);
    }

    @Override
    public void onError(String s) {
        // The message is shown as a snack bar anchored to the calendar.
        AppUtils.showSnackBarMessage(getContext(), calendarMonthView, s);
    }

    /**
     * ***************************************** TEAM LOCATIONS ****************************************
     */

    // this function to call api to get list of crew
    private void callApiToGetListOfCrew(GoogleMap googleMap) {
        // The dialog is hidden in both callbacks, so it closes on success and on failure.
        showProgressDialog();
        Aladdin.getInstance().getApiController().getUserController().getTeamLocations(getActivity(), user.getCompanyId(), new APIController.OnServerResponseListener<List<BinRespTeamLocation>>() {
            @Override
            public void onSuccess(List<BinRespTeamLocation> responses) {
                hideProgressDialog();
                // The response replaces the stored locations, while markers from earlier responses
                // stay on the map.
                listTeamLocations.clear();
                listTeamLocations.addAll(responses);
                isMapAnimated = false;
                // Entries with an empty latitude or longitude get no marker; the coordinates are
                // parsed from strings as doubles.
                for (int i = 0; i < listTeamLocations.size(); i++) {
                    BinRespTeamLocation respTeamLocation = listTeamLocations.get(i);
                    if (!TextUtils.isEmpty(respTeamLocation.getLatitude()) && !TextUtils.isEmpty(respTeamLocation.getLongitude())) {
                        LatLng latLng = new LatLng(Double.parseDouble(respTeamLocation.getLatitude()), Double.parseDouble(respTeamLocation.getLongitude()));
                        // Missing name or time become empty strings, so a member with neither gets
                        // the title " - ".
                        String dateTime = TextUtils.isEmpty(respTeamLocation.getModifiedDateString()) ? "" : respTeamLocation.getModifiedDateString();
                        String title = !TextUtils.isEmpty(respTeamLocation.getFullName()) ? respTeamLocation.getFullName() : "";
                        listLatLngs.add(googleMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                                .title(title + " - " + dateTime)
                                .position(latLng)));
                        // Only the first located member centres the camera; later ones just add
                        // markers.
                        if (!isMapAnimated) {
                            isMapAnimated = true;
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL_BOUNDARY));
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                hideProgressDialog();
                // Errors here anchor the snack bar to the tab bar rather than the calendar.
                AppUtils.showSnackBarMessage(getContext(), tabLayout, s);
            }
        });
    }

    /**
     * ***************************************** WORK ORDER LIST ****************************************
     */

    private void findViewsWorkOrder(View rootView) {
        // Fills the work-order page's view fields; initViewsWorkOrder relies on them being set
        // first.
        calendarTodaySelector = rootView.findViewById(R.id.calendarTodaySelector);
        selectedMonth = rootView.findViewById(R.id.selectedMonth);
        selectedYear = rootView.findViewById(R.id.selectedYear);

        calendarMonthView = rootView.findViewById(R.id.calendarMonthView);
        calendarMonthView.setTextColor(Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        // Weekend days and weekday headers get the same stored text colour as other days, so
        // weekends are not set apart.
        calendarMonthView.setDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
        calendarMonthView.setWeekDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));

        recyclerView = rootView.findViewById(R.id.recycler_view);
    }


    private void initViewsWorkOrder() {
        // A vertical list layout is set before either adapter is attached.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Only one adapter is built, matching the role; both start with a null list until a day is
        // loaded.
        if (isSupervisorRole) {
            adapterCrewAdminWorkOrder = new AdapterCrewAdminWorkOrder(getActivity(), null,
                    new RecyclerViewListener<AdapterCrewAdminWorkOrder.ViewHolder, WorkOrder>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterCrewAdminWorkOrder.ViewHolder holder, WorkOrder o) {
                            // Tapping the status text opens a filtered list with that text as the
                            // second argument; tapping the work type passes it as the first.
                            if (view.getId() == R.id.value_work_status && view instanceof TextView) {// open work order for the specific work status
                                openFilteredWorkOrders("", ((TextView) view).getText().toString().trim(), "", "", ActivityFilteredCrewAdminWorkOrders.class);
                            } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {// open work order for the specific work title
                                openFilteredWorkOrders(((TextView) view).getText().toString().trim(), "", "", "", ActivityFilteredCrewAdminWorkOrders.class);
                            } else {
                                // The user counts as allocated when any personnel entry has the
                                // same user id; a null personnel list means not allocated.
                                boolean isAllocated = false;

                                int currentUserId = user.getUserId();
                                if (o.getPersonnelList() != null) {
                                    for (WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel : o.getPersonnelList()) {
                                        if (workOrderAllocatedPersonnel.getUserId() == currentUserId) {
                                            isAllocated = true;
                                            break;
                                        }
                                    }
                                }
                                // An unallocated user gets the editable screen from any tap, and
                                // an allocated user gets it only through the edit icon.
                                if (view.getId() == R.id.imgEdit || !isAllocated) {
                                    // open ActivityCrewAdminWorkOrderEdit editable when the edit icon is tapped or the user isn't allocated
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("extra_work_order_id", o.getWorkOrderId());
                                    map.put("extra_work_order_number", o.getWorkOrderNumber());
                                    map.put("extra_work_order_editable", true);
                                    startMyActivity(ActivityCrewAdminWorkOrderEdit.class, map);
                                } else {
                                    // open ActivityCrewAdminWorkOrderEdit screen with UI editability OFF
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("extra_work_order_id", o.getWorkOrderId());
                                    map.put("extra_work_order_number", o.getWorkOrderNumber());
                                    map.put("extra_work_order_editable", false);
                                    startMyActivity(ActivityCrewAdminWorkOrderEdit.class, map);
                                }
                            }
                        }
                    });
            recyclerView.setAdapter(adapterCrewAdminWorkOrder);
        } else {
            adapterManagerWorkOrder = new AdapterManagerWorkOrder(getContext(), null,
                    new RecyclerViewListener<AdapterManagerWorkOrder.ViewHolder, WorkOrder>() {
                        @Override
                        public void onItemClick(int position, View view, AdapterManagerWorkOrder.ViewHolder holder, WorkOrder o) {
                            if (view.getId() == R.id.value_work_status && view instanceof TextView) {// open work order for the specific work status
                                openFilteredWorkOrders("", ((TextView) view).getText().toString().trim(), "", "", ActivityFilteredWorkOrders.class);
                            } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {// open work order for the specific work title
                                openFilteredWorkOrders(((TextView) view).getText().toString().trim(), "", "", "", ActivityFilteredWorkOrders.class);
                            } else {
                                // For managers any other tap opens the manager edit screen with
                                // the order id and number, and no editable flag is passed.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("extra_work_order_id", o.getWorkOrderId());
                                map.put("extra_work_order_number", o.getWorkOrderNumber());
                                startMyActivity(ActivityManagerWorkOrderEdit.class, map);
                            }
                        }
                    });
            recyclerView.setAdapter(adapterManagerWorkOrder);
        }

        // The same spacing dimension is applied to two sides, and the two zeros leave the other
        // sides with no extra space.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0,
                0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

        // Nested scrolling is turned off so the list moves with its parent instead of scrolling on
        // its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        Calendar end;
        Calendar today;
        {
            today = Calendar.getInstance();

            // calendar range: January of last year to December of next year
            final Calendar from = Calendar.getInstance();
            from.set(Calendar.MONTH, Calendar.JANUARY);
            from.set(Calendar.YEAR, from.get(Calendar.YEAR) - 1);

            end = Calendar.getInstance();
            end.set(Calendar.MONTH, Calendar.DECEMBER);
            end.set(Calendar.YEAR, end.get(Calendar.YEAR) + 1);

            // Six states, each mapped to transparent, so whatever state a selected day is in, its
            // selection colour draws nothing and the day colours from calendarColorMap stay
            // visible.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}  // pressed
                    , new int[]{android.R.attr.state_selected}  // selected
                    , new int[]{android.R.attr.state_activated}  // activated
            };

            int[] colors = new int[]{
                    ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    , ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    , ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    , ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    , ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    , ContextCompat.getColor(requireContext(), android.R.color.transparent)
            };

            ColorStateList myList = new ColorStateList(states, colors);

            calendarMonthView.setSelectionColor(myList);
            // The range bounds keep the current day and time; only month and year were changed
            // above.
            calendarMonthView.setMonthFrom(from.getTime());
            calendarMonthView.setMonthTo(end.getTime());
            calendarMonthView.setMonthCurrent(today.getTime());
            // Registering this fragment for both callbacks links month changes to the request and
            // day picks to the list.
            calendarMonthView.setOnMonthSelected(this);
            calendarMonthView.setOnDateSelected(this);
            // The header text starts from whatever month the calendar now shows as current.
            selectedYear.setText(yearFormatter.format(calendarMonthView.getMonthCurrent()));
            selectedMonth.setText(monthFormatter.format(calendarMonthView.getMonthCurrent()));
        }
        selectedYear.setOnClickListener(this);
        selectedMonth.setOnClickListener(this);
        calendarTodaySelector.setOnClickListener(this);
    }

    //region Other Overridden Methods

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        // An older instance being destroyed must not clear a newer shared instance.
        if (fragment == this) {
            fragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView: ");
        // The map fragment was committed to the activity's manager, so it stays there unless
        // removed; allowing state loss keeps the commit from throwing when the activity has
        // already saved its state.
        if (getActivity() != null && mapFragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(mapFragment);
            ft.commitAllowingStateLoss();
        }
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach: ");
        super.onDetach();
    }

    //endregion

    private class Adapter extends PagerAdapter {
        /**
         * Titles double as page identities: instantiateItem compares them to choose which page to
         * build, and their order sets the page indices.
         */
        private String[] titles;

        public Adapter() {
            // The array is rebuilt from the list below with the same two titles in the same order.
            titles = new String[]{TITLE_WORK_ORDER, TITLE_TEAM_LOCATION};
            List<String> list = new ArrayList<>();
            list.add(TITLE_WORK_ORDER);
            list.add(TITLE_TEAM_LOCATION);
            titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                titles[i] = list.get(i);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Nullable
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Matching is by title text, so if both resource strings were equal only the
            // work-order page would ever be built.
            if (titles[position].contentEquals(TITLE_WORK_ORDER)) {


                // Inflated without a parent; it is added to the container below and returned as
                // the page's key object.
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_manager_scheduling, null);
                findViewsWorkOrder(rootView);
                initViewsWorkOrder();

                container.addView(rootView);
                if (getFragmentListener() != null) {
                    getFragmentListener().fragmentResumed(getString(R.string.fragment_title_scheduling));
                }
                // A kept month view means the page has loaded before: the month is requested again
                // for the selected day, the calendar is moved two months ahead and then, 450 ms
                // later, back to the selected date.
                if (monthView != null) {
                    if (selectedDate == null) {
                        selectedDate = Calendar.getInstance().getTime();
                    }
                    invoke(selectedDate, monthView);
                    Calendar today = Calendar.getInstance();
                    // Calendar is lenient, so November plus two rolls over to January of the next
                    // year.
                    today.set(Calendar.MONTH, today.get(Calendar.MONTH) + 2);
                    calendarMonthView.setMonthCurrent(today.getTime());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            calendarMonthView.setMonthCurrent(selectedDate);
                        }
                    }, 450);
                }
                // analytics
                sendAnalyticsHit("Scheduling");

                return rootView;
            } else if (titles[position].contentEquals(TITLE_TEAM_LOCATION)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_google_maps, null);
                // An existing map fragment in the activity's R.id.map container is reused; a new
                // one is created and committed only when none is found.
                mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
                if (mapFragment == null) {
                    mapFragment = SupportMapFragment.newInstance();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
                }
                // Once the map is ready its UI options are set and the team-location request runs
                // with that map.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        googleMap.getUiSettings().setCompassEnabled(true);
                        callApiToGetListOfCrew(googleMap);
                    }
                });
                container.addView(view);
                return view;
            }
            // Any other title gives no page.
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page is its own view, so that object is what gets removed from the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the inflated view as the
            // page key.
            return view == o;
        }
    }
}
