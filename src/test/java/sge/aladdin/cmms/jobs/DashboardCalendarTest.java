package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sge.aladdin.calendar.LightCalendarView;
import sge.aladdin.calendar.MonthView;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderMeterReadingEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityFilteredCrewAdminWorkOrders;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.services.LocationUpdateService;
import stubs.server.BackendServer;
import stubs.server.Store;

/** The calendars: scheduling, team locations, the crew dashboard and the crew-admin dashboard. */
public class DashboardCalendarTest extends JobTest {

    /**
     * The manager's scheduling calendar colours each day by the state of its work orders; a day
     * lists them, a row opens the work order and its status opens the filtered list; paging to
     * another month asks for it and the month label brings back the current one.
     */
    @Test
    public void schedulingCalendarListsTheDaysWorkOrders() {
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_scheduling);
        settleNetwork();
        LightCalendarView calendar = home.findViewById(R.id.calendarMonthView);
        LocalDate today = LocalDate.now();
        assertEquals(month(today), ((TextView) home.findViewById(R.id.selectedMonth)).getText().toString());

        // today: two work orders in progress; tomorrow: one scheduled; three days ago: completed ones
        assertEquals(color(home, R.color.colorWorkStatusOnHold), dayColor(calendar, today));
        assertEquals(color(home, R.color.calendar_other_color), dayColor(calendar, today.plusDays(1)));
        assertEquals(color(home, R.color.calendar_close_complete_color), dayColor(calendar, today.minusDays(3)));
        assertEquals(null, dayColor(calendar, today.minusDays(2)));

        tapDay(calendar, today);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("WO-0101", "WO-0109")));
        row(list, "WO-0101").performClick();
        Intent edit = awaitStarted(home);
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(101, edit.getIntExtra("extra_work_order_id", 0));
        row(list, "WO-0109").findViewById(R.id.value_work_status).performClick();
        Intent filtered = awaitStarted(home);
        assertEquals(ActivityFilteredWorkOrders.class.getName(), filtered.getComponent().getClassName());
        assertEquals("InProgress", filtered.getStringExtra("extra_work_status"));

        // the work order scheduled 45 days ahead, in its month; the month label comes back to today's
        LocalDate later = today.plusDays(45);
        tapDay(calendar, later);
        assertEquals(month(later), ((TextView) home.findViewById(R.id.selectedMonth)).getText().toString());
        assertEquals(List.of("WO-0099"), numbers(list));
        home.findViewById(R.id.selectedMonth).performClick();
        settleNetwork();
        assertEquals(month(today), ((TextView) home.findViewById(R.id.selectedMonth)).getText().toString());
        assertEquals(String.valueOf(today.getYear()), ((TextView) home.findViewById(R.id.selectedYear)).getText().toString());
    }

    /**
     * With team locations turned on, scheduling has the tabs Work Orders and Team Location; the
     * map pins each user's last position the store keeps, including one the crew sends meanwhile.
     */
    @Test
    public void teamLocationTabPinsTheLastPositions() throws Exception {
        BackendServer.store().list("configurations").get(0).addProperty("View_Team_Location", true);
        // the crew admin's phone reports a new position
        HttpURLConnection report = (HttpURLConnection) new URL(BackendServer.apiUrl() + "MUser/SaveUserLocation").openConnection();
        report.setDoOutput(true);
        report.setRequestProperty("Content-Type", "application/json");
        report.getOutputStream().write(("{\"UserId\":3,\"PersonalId\":3,\"Latitude\":26.4207,\"Longitude\":50.0888,"
                + "\"CreatedDate\":\"2026/01/05 10:00:00\",\"ModifiedDate\":\"2026/01/05 10:00:00\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, report.getResponseCode());
        // the home screen then binds the location service, which Android starts in the app's process
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), LocationUpdateService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(LocationUpdateService.class).create().get().onBind(bind));
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_scheduling);
        settleNetwork();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals("Work orders", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Team location", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(home.findViewById(R.id.calendarMonthView) != null);

        pager.setCurrentItem(1);
        settleNetwork();
        idle();
        List<Marker> pins = pins(home);
        assertEquals(2, pins.size());
        assertTrue(pins.get(0).getTitle(), pins.get(0).getTitle().startsWith("Omar Saleh - "));
        assertEquals("Lina Farouk - 2026/01/05 10:00:00", pins.get(1).getTitle());
        assertEquals(26.4207, pins.get(1).getPosition().latitude, 1e-6);
    }

    /**
     * The crew's dashboard shows the month of their work orders (calendar and status pie); a day
     * lists its work orders, a row opens the crew's editor (the meter-reading one for a reading), and
     * the FAB's camera option opens a new work request; offline, an uncached work order does not open.
     */
    @Test
    public void crewDashboardShowsTheMonthAndOpensWork() {
        ActivityCrew home = logIn(CREW);
        settleNetwork();
        LightCalendarView calendar = home.findViewById(R.id.calendarMonthView);
        LocalDate today = LocalDate.now();
        assertEquals(statusesOfMonth(2, today), sorted(texts(home.findViewById(R.id.legend_wo_status_parent))));
        assertEquals(color(home, R.color.colorWorkStatusOnHold), dayColor(calendar, today));

        tapDay(calendar, today);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(List.of("WO-0101"), numbers(list));
        row(list, "WO-0101").performClick();
        Intent edit = awaitStarted(home);
        assertEquals(ActivityCrewWorkOrderEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(101, edit.getIntExtra("extra_work_order_id", 0));

        tapDay(calendar, today.plusDays(2));
        assertEquals(List.of("WO-0103"), numbers(list));
        row(list, "WO-0103").performClick();
        assertEquals(ActivityCrewWorkOrderMeterReadingEdit.class.getName(), awaitStarted(home).getComponent().getClassName());

        WorkRequestTest.click(home.findViewById(R.id.floatingActionButton), "+");
        WorkRequestTest.click(home.findViewById(R.id.floatingActionButton), "Take photo");
        Intent create = awaitStarted(home);
        assertEquals(ActivityCrewWorkRequestCreate.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("extra_open_camera", false));

        // offline, a work order whose details were never loaded does not open
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idle();
        row(list, "WO-0103").performClick();
        idle();
        assertTrue(shows(home, "Offline data is not available"));
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            assertEquals("only the system's permission request", "android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        }
    }

    /**
     * The crew admin's dashboard lists the day's work orders; one they are allocated to opens
     * read-only in their editor, and a status label opens their filtered list.
     */
    @Test
    public void crewAdminDashboardOpensTheDaysWorkOrder() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        settleNetwork();
        LightCalendarView calendar = home.findViewById(R.id.calendarMonthView);
        LocalDate today = LocalDate.now();
        assertEquals(statusesOfMonth(3, today), sorted(texts(home.findViewById(R.id.legend_wo_status_parent))));
        assertEquals(color(home, R.color.calendar_close_complete_color), dayColor(calendar, today.minusDays(3)));

        tapDay(calendar, today);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(List.of("WO-0109"), numbers(list));
        row(list, "WO-0109").performClick();
        Intent edit = awaitStarted(home);
        assertEquals(ActivityCrewAdminWorkOrderEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(109, edit.getIntExtra("extra_work_order_id", 0));
        assertEquals(false, edit.getBooleanExtra("extra_work_order_editable", true));
        row(list, "WO-0109").findViewById(R.id.value_work_status).performClick();
        Intent filtered = awaitStarted(home);
        assertEquals(ActivityFilteredCrewAdminWorkOrders.class.getName(), filtered.getComponent().getClassName());
        assertEquals("InProgress", filtered.getStringExtra("extra_work_status"));
    }

    // ---- helpers ----

    static List<String> sorted(List<String> texts) {
        List<String> out = new ArrayList<>(texts);
        java.util.Collections.sort(out);
        return out;
    }

    /** "Status [n]" of the person's work orders scheduled in the day's month, as the store has them. */
    static List<String> statusesOfMonth(long personalId, LocalDate day) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject wo : BackendServer.store().list("workOrders")) {
            LocalDateTime at = Store.parseDateTime(Store.str(wo, "ScheduleDateTime"));
            boolean allocated = false;
            for (JsonElement p : wo.getAsJsonArray("AllocatedPersonalDetailList")) allocated |= Store.num(p.getAsJsonObject(), "PersonalId") == personalId;
            if (allocated && at != null && YearMonth.from(at).equals(YearMonth.from(day))) counts.merge(Store.str(wo, "WorkStatus"), 1, Integer::sum);
        }
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) out.add(e.getKey() + " [" + e.getValue() + "]");
        return out;
    }

    static String month(LocalDate day) {
        return day.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
    }

    static Integer color(Activity activity, int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    /** The shown month of the calendar, after paging to the day's month as the user swipes. */
    static MonthView monthOf(LightCalendarView calendar, LocalDate day) {
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        Calendar shown = Calendar.getInstance();
        shown.setTime(calendar.getMonthCurrent());
        int months = (day.getYear() - shown.get(Calendar.YEAR)) * 12 + day.getMonthValue() - 1 - shown.get(Calendar.MONTH);
        if (months != 0) {
            calendar.setCurrentItem(calendar.getCurrentItem() + months, false);
            settleNetwork();
        }
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof MonthView) {
                MonthView m = (MonthView) calendar.getChildAt(i);
                Calendar c = Calendar.getInstance();
                c.setTime(m.getMonth());
                if (c.get(Calendar.MONTH) + 1 == day.getMonthValue() && c.get(Calendar.YEAR) == day.getYear()) return m;
            }
        }
        fail("month of " + date + " not shown");
        return null;
    }

    /** The cell of the day in its month (a TextView with the day's number; the weekday names carry a tag). */
    static TextView dayView(LightCalendarView calendar, LocalDate day) {
        MonthView m = monthOf(calendar, day);
        for (int i = 0; i < m.getChildCount(); i++) {
            View v = m.getChildAt(i);
            if (v.getTag() == null && String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        fail("no cell for " + day);
        return null;
    }

    /** The colour of the disc behind the day, or null when it has none. */
    static Integer dayColor(LightCalendarView calendar, LocalDate day) {
        TextView cell = dayView(calendar, day);
        try {
            Field f = cell.getClass().getDeclaredField("backgroundColor");
            f.setAccessible(true);
            return (Integer) f.get(cell);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void tapDay(LightCalendarView calendar, LocalDate day) {
        dayView(calendar, day).performClick();
        idle();
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        fail("no row shows " + text + " in " + texts(list));
        return null;
    }

    /** The work-order numbers the list shows. */
    static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list)) if (t.matches("WO-\\d+")) out.add(t);
        return out;
    }

    /** The pins of the map the screen shows (the map stand-in draws them; read off its view). */
    @SuppressWarnings("unchecked")
    static List<Marker> pins(Activity activity) {
        View canvas = find(activity.getWindow().getDecorView(), "MapCanvas");
        if (canvas == null) fail("no map shown");
        try {
            Field mapField = canvas.getClass().getDeclaredField("map");
            mapField.setAccessible(true);
            Object map = mapField.get(canvas);
            Field markers = map.getClass().getDeclaredField("markers");
            markers.setAccessible(true);
            return (List<Marker>) markers.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View root, String simpleName) {
        if (root.getClass().getSimpleName().equals(simpleName)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }
}
