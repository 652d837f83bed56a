/*
 * Shows a month calendar of work orders and, below it, the list for the chosen day, with a
 * supervisor flow or a manager flow chosen from the stored user role. When the calendar reports a
 * month, the fragment clears its maps and asks the API controller for that month's work orders.
 * onSuccess then buckets them by day into a string-keyed map, colors each day's background by its
 * statuses, and refreshes the list for the selected date. Picking a day looks up that day's
 * bucket, groups and sorts it, and hands it to the adapter the role chose. getInstance hands out
 * one cached instance, which onDestroy releases.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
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
 * Acts as its own calendar callbacks: the one-argument invoke receives day picks, the two-argument
 * invoke receives month changes, and the server listener methods receive the month's work orders
 * keyed by date.
 */
public class FragmentManagerScheduling extends BaseFragment implements View.OnClickListener,
    Function1<Date, Unit>, Function2<Date, MonthView, Unit>,
    APIController.OnServerResponseListener<HashMap<Date, List<WorkOrder>>> {

  /**
   * Date.getYear() counts years from 1900, so adding this gives the full year passed to the API;
   * the day keys in workOrderMap leave it out on both write and read, so they stay consistent.
   */
  private final int CALENDAR_VIEW_YEAR_OFFSET = 1900;
  private final int CALENDAR_VIEW_ACCENT_DEFAULT_HOUR = 1;
  private final int CALENDAR_VIEW_ACCENT_DEFAULT_MINUTE = 0;
  private final int CALENDAR_VIEW_ACCENT_DEFAULT_SECOND = 0;

  /**
   * Midnight-normalized days that had an entry in the last response, rebuilt by onSuccess.
   */
  private List<Date> dates;
  private HashMap<Date, List<Accent>> map;
  /**
   * Background color per normalized day, handed to the month view after each response.
   */
  private HashMap<Date, Integer> calendarColorMap;
  /**
   * Work orders per day, keyed as day-month-year with a 1-based month and the year as
   * Date.getYear() returns it; for day 5 of March in year Y the key is "5-3-" followed by Y minus
   * 1900. onSuccess writes it and the one-argument invoke reads it, so both must build the same
   * key.
   */
  private HashMap<String, List<WorkOrder>> workOrderMap;

  private LinearLayoutManager layoutManager;

  private LightCalendarView calendarMonthView;

  private TextView calendarTodaySelector;
  private TextView selectedMonth;
  private TextView selectedYear;

  private RecyclerView recyclerView;
  private AdapterManagerWorkOrder adapterManagerWorkOrder;
  private AdapterCrewAdminWorkOrder adapterCrewAdminWorkOrder;

  /**
   * Last day picked on the calendar; null until the first pick, in which case invoke and onResume
   * fall back to the current time.
   */
  private Date selectedDate;
  /**
   * Month view from the latest month callback; onSuccess paints its day backgrounds, and onResume
   * reloads only once this is set.
   */
  private MonthView monthView;
  private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
  /**
   * The month and year formatters fill the two header labels; they use the default locale in
   * effect when they are built, which is why onViewCreated builds them again.
   */
  private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
  private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());

  /**
   * Decided once in onCreate; it selects both the adapter built in initViews and the endpoint
   * called when a month is loaded.
   */
  private boolean isSupervisorRole = false;

  /**
   * Shared instance handed out by getInstance and cleared in onDestroy.
   */
  private static FragmentManagerScheduling fragment;

  public static FragmentManagerScheduling getInstance() {
    return getInstance(null);
  }

  /**
   * Returns the cached instance, creating it with the given arguments on first use. An existing
   * instance that is not resumed gets the new bundle's contents, copied into its current bundle
   * when it has one; a resumed instance, or a null bundle, leaves the arguments untouched.
   */
  public static FragmentManagerScheduling getInstance(Bundle bundle) {
    if (fragment == null) {
      fragment = new FragmentManagerScheduling();
      fragment.setArguments(bundle);
    } else if (!fragment.isResumed()) {
      if (bundle != null) {
        if (fragment.getArguments() == null) {
          fragment.setArguments(bundle);
        } else {
          // Clearing before putAll drops keys absent from the new bundle, so no stale title or
          // extras survive.
          fragment.getArguments().clear();
          fragment.getArguments().putAll(bundle);
        }
      }
    }
    return fragment;
  }

  public FragmentManagerScheduling() {
  }

  @Override
  public void setFragmentListener(FragmentListener fragmentListener) {
    super.setFragmentListener(fragmentListener);
  }

  /**
   * Reads the title from the arguments and fixes the role flag before any view exists, since
   * initViews relies on that flag.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      super.setFragmentTitle(getArguments().getString("fragment_title"));
    }
    if (user != null) {
      user.isValid();
    }
    isSupervisorRole = false;
    // The comparison ignores case, so any casing of supervisor selects the crew admin flow.
    if (Preferences.getInstance(getActivity()).getUserRole().toLowerCase().equalsIgnoreCase("supervisor")) {
      isSupervisorRole = true;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_manager_scheduling, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Rebuilt on each view creation so month and year names follow the locale in effect now, not
    // the one in effect when the fragment object was constructed.
    formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    monthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
    // findViews must run first, because initViews uses the views it stores.
    findViews(view);
    initViews();
  }

  private void findViews(View view) {
    this.calendarTodaySelector = view.findViewById(R.id.calendarTodaySelector);
    this.selectedMonth = view.findViewById(R.id.selectedMonth);
    this.selectedYear = view.findViewById(R.id.selectedYear);

    this.calendarMonthView = view.findViewById(R.id.calendarMonthView);
    // The preference text color is applied to the calendar and to the Saturday and Sunday settings
    // of both filters, so weekend days and their headers use the same color as the other days.
    this.calendarMonthView.setTextColor(Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    this.calendarMonthView.setDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    this.calendarMonthView.setDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    this.calendarMonthView.setWeekDayFilterColor(WeekDay.SATURDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));
    this.calendarMonthView.setWeekDayFilterColor(WeekDay.SUNDAY, Preferences.getInstance(requireContext()).getCalendarTextColor(requireContext()));

    this.recyclerView = view.findViewById(R.id.recycler_view);
  }

  /**
   * Builds the list with the adapter for the current role, sets the calendar's month range and
   * selection colors, registers this fragment for calendar and header events, and fills the header
   * labels with the current month.
   */
  private void initViews() {
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);


    // Only one adapter is created; updateWorkOrderList checks the same role flag to pick it, so
    // the flag must not change after this point.
    if (isSupervisorRole) {
      adapterCrewAdminWorkOrder = new AdapterCrewAdminWorkOrder(getActivity(), null, new RecyclerViewListener<AdapterCrewAdminWorkOrder.ViewHolder, WorkOrder>() {
        @Override
        public void onItemClick(int position, View view, AdapterCrewAdminWorkOrder.ViewHolder viewHolder, WorkOrder workOrder) {
          // Tapping the status or type label opens the filtered list for that value instead of the
          // work order; the empty strings leave the other filters blank.
          if (view.getId() == R.id.value_work_status && view instanceof TextView) {
            String status = ((TextView) view).getText().toString().trim();
            openFilteredWorkOrders("", status, "", "", ActivityFilteredCrewAdminWorkOrders.class);
          } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
            String type = ((TextView) view).getText().toString().trim();
            openFilteredWorkOrders(type, "", "", "", ActivityFilteredCrewAdminWorkOrders.class);
          } else {
            boolean isCreated = workOrder.getCreatedBy() == user.getUserId();

            // Scans the personnel list for the current user id; a null list counts as not
            // allocated.
            boolean isAllocated = false;
            if (workOrder.getPersonnelList() != null) {
              for (WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel : workOrder.getPersonnelList()) {
                if (workOrderAllocatedPersonnel.getUserId() == user.getUserId()) {
                  isAllocated = true;
                  break;
                }
              }
            }

            // Edit icon taps, and any tap on a work order the user is not allocated to, open the
            // edit screen as editable; other taps on an allocated work order open it read-only.
            // Both paths use the same activity and differ only in the editable extra.
            if (view.getId() == R.id.imgEdit || !isAllocated) {
              HashMap<String, Object> hashMap = new HashMap<>();
              hashMap.put("extra_work_order_id", workOrder.getWorkOrderId());
              hashMap.put("extra_work_order_number", workOrder.getWorkOrderNumber());
              hashMap.put("extra_work_order_editable", true);

              startMyActivity(ActivityCrewAdminWorkOrderEdit.class, hashMap);
            } else {
              // Open view-only work order details page.
              HashMap<String, Object> hashMap = new HashMap<>();
              hashMap.put("extra_work_order_id", workOrder.getWorkOrderId());
              hashMap.put("extra_work_order_number", workOrder.getWorkOrderNumber());
              hashMap.put("extra_work_order_editable", false);

              startMyActivity(ActivityCrewAdminWorkOrderEdit.class, hashMap);
            }
          }
        }
      });
      recyclerView.setAdapter(adapterCrewAdminWorkOrder);
    } else {
      adapterManagerWorkOrder = new AdapterManagerWorkOrder(getContext(), null, new RecyclerViewListener<AdapterManagerWorkOrder.ViewHolder, WorkOrder>() {
        @Override
        public void onItemClick(int position, View view, AdapterManagerWorkOrder.ViewHolder holder, WorkOrder workOrder) {
          if (view.getId() == R.id.value_work_status && view instanceof TextView) {
            String status = ((TextView) view).getText().toString().trim();
            openFilteredWorkOrders("", status, "", "", ActivityFilteredWorkOrders.class);
          } else if (view.getId() == R.id.value_work_type && view instanceof TextView) {
            String type = ((TextView) view).getText().toString().trim();
            openFilteredWorkOrders(type, "", "", "", ActivityFilteredWorkOrders.class);
          } else {
            // The manager flow has no allocation check and passes no editable extra.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("extra_work_order_id", workOrder.getWorkOrderId());
            hashMap.put("extra_work_order_number", workOrder.getWorkOrderNumber());
            startMyActivity(ActivityManagerWorkOrderEdit.class, hashMap);
          }
        }
      });
      recyclerView.setAdapter(adapterManagerWorkOrder);
    }

    recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    ViewCompat.setNestedScrollingEnabled(recyclerView, false);

    final Calendar currentCalendar = Calendar.getInstance();

    // The calendar can move from January of the previous year through December of the next one;
    // with current year Y the range is January Y-1 to December Y+1. Only month and year change
    // here; the day and time stay as now.
    final Calendar minCal = Calendar.getInstance();
    minCal.set(Calendar.MONTH, 0);
    minCal.set(Calendar.YEAR, minCal.get(Calendar.YEAR) - 1);

    final Calendar maxCal = Calendar.getInstance();
    maxCal.set(Calendar.MONTH, 11);
    maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR) + 1);

    // Every listed state maps to transparent, so the calendar draws no selection fill for a picked
    // day.
    final int[][] states = {
        new int[]{android.R.attr.state_enabled},
        new int[]{-android.R.attr.state_enabled},
        new int[]{-android.R.attr.state_checked},
        new int[]{android.R.attr.state_pressed},
        new int[]{android.R.attr.state_selected},
        new int[]{android.R.attr.state_activated},
    };

    final int color = ContextCompat.getColor(requireContext(), android.R.color.transparent);
    final int[] colors = new int[]{
        color,
        color,
        color,
        color,
        color,
        color
    };

    final ColorStateList colorStateList = new ColorStateList(states, colors);

    this.calendarMonthView.setSelectionColor(colorStateList);
    this.calendarMonthView.setMonthFrom(minCal.getTime());
    this.calendarMonthView.setMonthTo(maxCal.getTime());
    this.calendarMonthView.setMonthCurrent(currentCalendar.getTime());

    // Month changes call the two-argument invoke, which loads data; day picks call the
    // one-argument invoke, which filters the loaded data.
    this.calendarMonthView.setOnMonthSelected(this);
    this.calendarMonthView.setOnDateSelected(this);

    // Labels start at the calendar's current month; later month callbacks update them.
    this.selectedYear.setText(yearFormatter.format(this.calendarMonthView.getMonthCurrent()));
    this.selectedMonth.setText(monthFormatter.format(this.calendarMonthView.getMonthCurrent()));

    // All three header views are routed to onClick.
    this.selectedYear.setOnClickListener(this);
    this.selectedMonth.setOnClickListener(this);
    this.calendarTodaySelector.setOnClickListener(this);
  }

  /**
   * Resets the day collections, clearing existing instances rather than replacing them. It runs
   * when a month is requested and again when the response arrives, so no day shows data from a
   * previously loaded month.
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
   * Orders a day's work orders by grouping them by status id and sorting each group by scheduled
   * date, then passes the result to the role's adapter. Group order follows HashMap iteration, so
   * each group stays together but the order of the groups is not defined. A null input reaches the
   * adapter as null.
   */
  private void updateWorkOrderList(List<WorkOrder> workOrderList) {
    if (workOrderList != null) {
      final HashMap<Integer, List<WorkOrder>> workOrderWorkStatusMap = new HashMap<>();
      for (WorkOrder workOrder : workOrderList) {
        // Creates the group the first time a status id appears, or when the id maps to null, so
        // the add below always has a list.
        if (!workOrderWorkStatusMap.containsKey(workOrder.getWorkStatusId())) {
          workOrderWorkStatusMap.put(workOrder.getWorkStatusId(), new ArrayList<>());
        }
        if (workOrderWorkStatusMap.get(workOrder.getWorkStatusId()) == null) {
          workOrderWorkStatusMap.put(workOrder.getWorkStatusId(), new ArrayList<>());
        }
        Objects.requireNonNull(workOrderWorkStatusMap.get(workOrder.getWorkStatusId())).add(workOrder);
      }

      // Sort each work status group by scheduled date in ascending order, then join the groups.
      workOrderList = new ArrayList<>();
      for (Integer keyWorkStatus : workOrderWorkStatusMap.keySet()) {
        Collections.sort(Objects.requireNonNull(workOrderWorkStatusMap.get(keyWorkStatus)), new Comparator<WorkOrder>() {
          @Override
          public int compare(WorkOrder o1, WorkOrder o2) {
            final Date first = parseScheduledDate(o1.getScheduledDateString());
            final Date second = parseScheduledDate(o2.getScheduledDateString());
            // Dates that fail both formats sort after parsed ones and compare as equal to each
            // other. Collections.sort is stable, so they keep their original order.
            if (first == null || second == null) {
              return first == null ? (second == null ? 0 : 1) : -1;
            }
            return first.compareTo(second);
          }
        });
        workOrderList.addAll(Objects.requireNonNull(workOrderWorkStatusMap.get(keyWorkStatus)));
      }
    }

    // notifyDataSetChanged redraws the whole list, since its contents can change entirely from one
    // day to the next.
    if (isSupervisorRole) {
      adapterCrewAdminWorkOrder.setWorkOrderList(workOrderList);
      adapterCrewAdminWorkOrder.notifyDataSetChanged();
    } else {
      adapterManagerWorkOrder.setWorkOrderList(workOrderList);
      adapterManagerWorkOrder.notifyDataSetChanged();
    }
  }

  /**
   * Tries the primary scheduled-date format first and returns null when neither format parses,
   * which lets the comparator push such work orders to the end.
   */
  private Date parseScheduledDate(String value) {
    try {
      return Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(value);
    } catch (Exception e) {
      // Fallback: drop everything from the last "-" and parse with the second format. If there is
      // no "-", substring throws, and the date counts as unparsed.
      try {
        return Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(value.substring(0, value.lastIndexOf("-")));
      } catch (Exception e1) {
        return null;
      }
    }
  }

  /**
   * Handles a picked day. A null date falls back to now. The today selector is restyled, then the
   * day's bucket is looked up with the same day-month-year key that onSuccess writes; a day with
   * no bucket clears the list by passing null. Returns null as the Unit value.
   */
  @Override
  public Unit invoke(Date date) {
    this.selectedDate = date;
    if (this.selectedDate == null) {
      this.selectedDate = Calendar.getInstance().getTime();
    }

    calendarTodaySelector.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDarkText));
    // Bold italic marks that a specific day has been picked; the today click in onClick sets the
    // color back.
    calendarTodaySelector.setTypeface(calendarTodaySelector.getTypeface(), Typeface.BOLD_ITALIC);

    // getMonth is 0-based, hence the +1; getYear is left as years since 1900 to match the stored
    // keys.
    if (workOrderMap.containsKey(this.selectedDate.getDate() + "-" + (this.selectedDate.getMonth() + 1) + "-" + (this.selectedDate.getYear()))) {
      updateWorkOrderList(workOrderMap.get(this.selectedDate.getDate() + "-" + (this.selectedDate.getMonth() + 1) + "-" + (this.selectedDate.getYear())));
    } else {
      updateWorkOrderList(null);
    }

    return null;
  }

  /**
   * Handles a month change. The header labels follow the new month, the maps are cleared at once
   * so stale colors and lists disappear, and the month view is stored for painting. The request
   * passes this fragment as the listener, so the reply arrives in onSuccess or onError.
   */
  @Override
  public Unit invoke(Date date, MonthView monthView) {
    this.selectedMonth.setText(monthFormatter.format(date));
    this.selectedYear.setText(yearFormatter.format(date));

    initDateMap();
    this.monthView = monthView;

    if (isSupervisorRole) {
      // Supervisors load the crew dashboard list by personal id; other roles load the scheduling
      // list by user id with a month period. Both send the day, the 1-based month and getYear()
      // plus the 1900 offset.
      Aladdin.getInstance().getApiController().getCrewDashboardController().getCrewDashboardWorkOrderList(getContext(), user.getPersonalId(), user.getCompanyId(), date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, this);
    } else {
      Aladdin.getInstance().getApiController().getSchedulingController().getScheduledWorkOrderList(getContext(), user.getUserId(), user.getCompanyId(), date.getDate(), date.getMonth() + 1, date.getYear() + CALENDAR_VIEW_YEAR_OFFSET, "month", this);
    }
    return null;
  }

  /**
   * Rebuilds the day collections from the response. Each date key is copied with hours, minutes
   * and seconds set to zero, so the colors and buckets do not depend on the time of day the server
   * sent. Afterwards the month view is painted and the selected day's list is refreshed.
   */
  @Override
  public void onSuccess(HashMap<Date, List<WorkOrder>> dateListHashMap) {
    initDateMap();
    // Reused for every date and cleared at the start of each, so counts never carry over between
    // days.
    final List<WorkOrder> workOrdersScheduled = new ArrayList<>();
    final List<WorkOrder> workOrdersCompleted = new ArrayList<>();
    final List<WorkOrder> workOrdersOther = new ArrayList<>();
    if (isSupervisorRole) {
      if (dateListHashMap != null) {
        for (Date date : dateListHashMap.keySet()) {
          Date d = new Date(date.getTime());
          d.setHours(0);
          d.setMinutes(0);
          d.setSeconds(0);

          dates.add(d);

          workOrdersCompleted.clear();
          workOrdersScheduled.clear();
          workOrdersOther.clear();

          if (dateListHashMap.get(date) != null) {
            for (int i = 1; i <= dateListHashMap.get(date).size(); i++) {
              WorkOrder workOrder = dateListHashMap.get(date).get(i - 1);
              // Status text is lowercased and matched by substring: "Rescheduled" contains
              // "schedule" and counts as scheduled, "Closed" contains "close" and counts as
              // completed, and anything else, such as "In Progress", goes to other. Scheduled is
              // tested first, so a status that matches both sets counts as scheduled.
              if (workOrder.getWorkStatus().toLowerCase().trim().contains("scheduled") || workOrder.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                workOrdersScheduled.add(workOrder);
              } else if (workOrder.getWorkStatus().toLowerCase().trim().contains("complete") || workOrder.getWorkStatus().toLowerCase().trim().contains("completed")
                  || workOrder.getWorkStatus().toLowerCase().trim().contains("close") || workOrder.getWorkStatus().toLowerCase().trim().contains("closed")) {
                workOrdersCompleted.add(workOrder);
              } else {
                workOrdersOther.add(workOrder);
              }
            }

            // Color rule, worked: 3 work orders that are all scheduled give calendar_other_color;
            // 2 completed plus 1 closed give the close-complete color; 1 scheduled plus 2
            // completed match neither count and give the on-hold color. An empty list gets
            // transparent.
            if (dateListHashMap.get(date).size() > 0) {
              if (dateListHashMap.get(date).size() == workOrdersScheduled.size()) {
                int clr = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                calendarColorMap.put(d, clr);
              } else if (dateListHashMap.get(date).size() == workOrdersCompleted.size()) {
                int clr = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                calendarColorMap.put(d, clr);
              } else {
                int clr = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                calendarColorMap.put(d, clr);
              }
            } else {
              int clr = ContextCompat.getColor(requireContext(), android.R.color.transparent);
              calendarColorMap.put(d, clr);
            }
          }

          // Creates the day's bucket if absent and then appends to it, so two server dates on the
          // same day share one bucket.
          if (workOrderMap.get(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear())) == null) {
            workOrderMap.put(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear()), new ArrayList<>());
          }
          workOrderMap.get(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear())).addAll(dateListHashMap.get(date));
        }
      }
    } else {
      // Same processing as the supervisor branch; only the endpoint that supplied the data
      // differs.
      if (dateListHashMap != null) {
        for (Date date : dateListHashMap.keySet()) {
          Date d = new Date(date.getTime());
          d.setHours(0);
          d.setMinutes(0);
          d.setSeconds(0);

          dates.add(d);

          workOrdersCompleted.clear();
          workOrdersScheduled.clear();
          workOrdersOther.clear();

          if (dateListHashMap.get(date) != null) {
            for (int i = 1; i <= dateListHashMap.get(date).size(); i++) {
              WorkOrder workOrder = dateListHashMap.get(date).get(i - 1);
              if (workOrder.getWorkStatus().toLowerCase().trim().contains("scheduled") || workOrder.getWorkStatus().toLowerCase().trim().contains("schedule")) {
                workOrdersScheduled.add(workOrder);
              } else if (workOrder.getWorkStatus().toLowerCase().trim().contains("complete") || workOrder.getWorkStatus().toLowerCase().trim().contains("completed")
                  || workOrder.getWorkStatus().toLowerCase().trim().contains("close") || workOrder.getWorkStatus().toLowerCase().trim().contains("closed")) {
                workOrdersCompleted.add(workOrder);
              } else {
                workOrdersOther.add(workOrder);
              }
            }

            if (dateListHashMap.get(date).size() > 0) {
              if (dateListHashMap.get(date).size() == workOrdersScheduled.size()) {
                int clr = ContextCompat.getColor(requireContext(), R.color.calendar_other_color);
                calendarColorMap.put(d, clr);
              } else if (dateListHashMap.get(date).size() == workOrdersCompleted.size()) {
                int clr = ContextCompat.getColor(requireContext(), R.color.calendar_close_complete_color);
                calendarColorMap.put(d, clr);
              } else {
                int clr = ContextCompat.getColor(requireContext(), R.color.colorWorkStatusOnHold);
                calendarColorMap.put(d, clr);
              }
            } else {
              int clr = ContextCompat.getColor(requireContext(), android.R.color.transparent);
              calendarColorMap.put(d, clr);
            }
          }

          if (workOrderMap.get(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear())) == null) {
            workOrderMap.put(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear()), new ArrayList<>());
          }
          workOrderMap.get(d.getDate() + "-" + (d.getMonth() + 1) + "-" + (d.getYear())).addAll(dateListHashMap.get(date));
        }
      }
    }

    // monthView is null only if no month callback has run yet.
    if (monthView != null) {
      monthView.setDateBackground(calendarColorMap);
    }

    // Refreshes the list for the selected day, or for today if no day has been picked.
    invoke(selectedDate);
  }

  /**
   * Shows the server message in a snackbar anchored to the calendar; the maps cleared when the
   * month was requested stay empty until another load succeeds.
   */
  @Override
  public void onError(String s) {
    AppUtils.showSnackBarMessage(getContext(), calendarMonthView, s);
  }

  /**
   * All three header views jump the calendar to the current month; the today selector also resets
   * its own color.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.calendarTodaySelector: {
        calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
        calendarTodaySelector.setTextColor(ColorUtils.getColor(getContext(), R.color.colorPrimaryDark));
      }
      break;
      case R.id.selectedMonth: {
        calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
      }
      break;
      case R.id.selectedYear: {
        calendarMonthView.setMonthCurrent(Calendar.getInstance().getTime());
      }
      break;
    }
  }

  /**
   * Reports the title to the host, then, if a month has been shown before, reloads the selected
   * date's month so the data is fetched again each time the screen returns.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (getFragmentListener() != null) {
      getFragmentListener().fragmentResumed(getString(R.string.fragment_title_scheduling));
    }

    if (monthView != null) {
      if (this.selectedDate == null) {
        this.selectedDate = Calendar.getInstance().getTime();
      }
      invoke(this.selectedDate, this.monthView);
    }

    if (monthView != null) {
      final Calendar calendar = Calendar.getInstance();
      // Moves the calendar two months past today, then 450 ms later back to the selected date, so
      // each resume shows a month change. Calendar rolls overflow forward: month 10 plus 2 gives
      // January of the next year. The Runnable reads selectedDate when it runs, not when it is
      // posted.
      calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) + 2));
      calendarMonthView.setMonthCurrent(calendar.getTime());

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          calendarMonthView.setMonthCurrent(FragmentManagerScheduling.this.selectedDate);
        }
      }, 450);
    }

    // Reports the screen name for analytics each time it resumes.
    sendAnalyticsHit("Scheduling");
  }

  /**
   * Clears the shared instance only if it is this one, so a newer instance made by getInstance is
   * kept.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (fragment == this) {
      fragment = null;
    }
  }
}
