/*
 * Runs the crew's work-order screens end to end and checks their effect in BackendServer.store()
 * and, for offline work, in the local queue read through DatabaseManager. Tests log in, open the
 * drawer's work-order tab through openWorkOrders and tap rows found by row. Rows are reached by
 * laying the whole list out at once, not by scrolling. Updates made offline, or with the device
 * switched offline, stay in the crew's local queue and reach the server only when the connection
 * returns or a sync button is tapped. The crew member is user 2 in store lookups.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderMeterReadingEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityFilteredCrewWorkOrders;
import sge.aladdin.cmms.ui.fragment.FragmentPendingCrewWork;
import sge.aladdin.cmms.ui.fragment.crew.FragmentCrewWorkOrderRequest;
import stubs.server.BackendServer;
import stubs.server.Store;

/** The crew's work orders: the list, doing one, a meter reading and the sync of pending work. */
public class CrewWorkOrderTest extends JobTest {

    /**
     * These are exact toast texts compared with latestToast. OFFLINE_MODE answers a sync asked for
     * while the device is switched offline; QUEUED answers a status change kept on the device.
     */
    private static final String OFFLINE_MODE = "Device in offline mode. Please make sure to have an internet connection and change device status to online.";
    private static final String QUEUED = "Work Order status changed locally. Please sync changes when internet connection is available";

    @Test
    public void theCrewListsItsWorkOrdersFiltersAndOpensThem() {
        ActivityCrew home = logIn(CREW);
        RecyclerView list = openWorkOrders(home);
        // the work orders the crew is allocated to, newest first
        List<String> shown = numbers(list);
        // containsAll leaves room for more allocated work orders, and the loop below rules out
        // ones allocated to others.
        assertTrue(shown.toString(), shown.containsAll(List.of("WO-0105", "WO-0103", "WO-0102", "WO-0101", "WO-0099")));
        for (String other : List.of("WO-0104", "WO-0106", "WO-0107", "WO-0109")) assertFalse(shown.contains(other));
        // Sorting a copy in reverse string order and comparing checks newest first. Zero-padded
        // numbers make string order match number order: WO-0101 sorts before WO-0099 because at
        // the fifth character 1 beats 0.
        List<String> newestFirst = new ArrayList<>(shown);
        newestFirst.sort(Comparator.reverseOrder());
        assertEquals(newestFirst, shown);

        // the status label lists the crew's work orders in that status up to today
        row(list, "WO-0101").findViewById(R.id.value_work_status).performClick();
        ActivityFilteredCrewWorkOrders filtered = follow(home, ActivityFilteredCrewWorkOrders.class);
        settleNetwork();
        RecyclerView rows = filtered.findViewById(R.id.recycler_view);
        assertEquals(List.of("WO-0101"), numbers(rows));
        // A row in the filtered list starts the crew editor, and only the started intent's class
        // and work-order id are checked.
        row(rows, "WO-0101").performClick();
        Intent opened = awaitStarted(filtered);
        assertEquals(ActivityCrewWorkOrderEdit.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("extra_work_order_id", 0));

        // a meter-reading work order opens the meter screen
        row(list, "WO-0103").performClick();
        ActivityCrewWorkOrderMeterReadingEdit meter = follow(home, ActivityCrewWorkOrderMeterReadingEdit.class);
        settleNetwork();
        assertTrue(shows(meter, "Monthly run-hours reading of Generator 1"));
    }

    @Test
    public void theCrewTravelsStartsHoldsAddsPartsAndCompletes() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0099").performClick();
        ActivityCrewWorkOrderEdit wo = follow(home, ActivityCrewWorkOrderEdit.class);
        settleNetwork();

        // no start while the travel timer runs
        wo.findViewById(R.id.btnStartStopTravelTime).performClick();
        settleNetwork();
        wo.findViewById(R.id.update_work_status_start).performClick();
        assertEquals("Stop travel time to proceed.", latestToast());
        wo.findViewById(R.id.btnStartStopTravelTime).performClick();
        settleNetwork();
        // The crew's trip is kept inside the work order's AllocatedPersonalTravelList, and a
        // non-empty EndTime shows it was closed.
        JsonObject travel = workOrder(99).getAsJsonArray("AllocatedPersonalTravelList").get(0).getAsJsonObject();
        assertFalse(Store.str(travel, "EndTime").isEmpty());

        // Start now reaches the server; crewStartStatus reads user 2's StartStatus, which is 1
        // once started.
        wo.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        assertEquals("InProgress", Store.str(workOrder(99), "WorkStatus"));
        assertEquals(1, crewStartStatus(99));

        ((EditText) wo.findViewById(R.id.notes)).setText("Fins bent on the left side");
        wo.findViewById(R.id.update_work_status_hold).performClick();
        pick("OnHold");
        settleNetwork();
        assertEquals("OnHold", Store.str(workOrder(99), "WorkStatus"));
        assertEquals(2, crewStartStatus(99));
        assertTrue(notesOf(99).contains("Fins bent on the left side"));

        // Starting again takes the work order off hold before the parts are added.
        wo.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        ((EditText) wo.findViewById(R.id.spare_parts)).setText("Filter");
        settleNetwork();
        row(wo.findViewById(R.id.recyclerViewSpareparts), "Air Filter 24x24").performClick();
        // Choosing a part adds a row to spare_part_parent, and its quantity field sets the actual
        // quantity sent with the update.
        ViewGroup parts = wo.findViewById(R.id.spare_part_parent);
        ((EditText) parts.getChildAt(0).findViewById(R.id.value_spare_part_actual_quantity)).setText("2");
        shadowOf(wo).clickMenuItem(R.id.action_update);
        settleNetwork();
        // The saved part is read back as the first woSpareParts record of WO-0099: part 3 with
        // quantity 2.
        JsonObject part = BackendServer.store().where("woSpareParts", "WorkOrderId", 99).get(0);
        assertEquals(3, Store.num(part, "SparePartId"));
        assertEquals(2, Store.num(part, "ActualQuantity"));

        // the only one allocated: completing leads to the completion form
        wo.findViewById(R.id.update_work_status_complete).performClick();
        settleNetwork();
        // Completing moves the pager to the completion form on its second page, whose fields are
        // found from the activity directly.
        assertEquals(1, ((ViewPager) wo.findViewById(R.id.view_pager)).getCurrentItem());
        ((EditText) wo.findViewById(R.id.name_of_in_charge)).setText("Ahmed Ali");
        ((EditText) wo.findViewById(R.id.phone_number)).setText("0555000100");
        ((EditText) wo.findViewById(R.id.remarks)).setText("Coils cleaned");
        shadowOf(wo).clickMenuItem(R.id.action_update);
        settleNetwork();
        // The dialog shown after submitting offers Skip. click finds that text and taps its
        // nearest clickable ancestor.
        click(ShadowDialog.getLatestDialog(), "Skip");
        settleNetwork();
        assertEquals("Work Order completed successfully", latestToast());
        assertTrue(wo.isFinishing());
        assertEquals("Completed", Store.str(workOrder(99), "WorkStatus"));
        // StartStatus 3 marks the crew member's part as completed.
        assertEquals(3, crewStartStatus(99));
        JsonObject form = BackendServer.store().first("woCompletions", "WorkOrderId", 99);
        assertEquals("Ahmed Ali", Store.str(form, "NameInCharge"));
        assertEquals("Coils cleaned", Store.str(form, "Remarks"));
    }

    @Test
    public void offlineTheUpdateWaitsInTheCrewQueueUntilTheConnectionReturns() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0102").performClick();
        ActivityCrewWorkOrderEdit wo = follow(home, ActivityCrewWorkOrderEdit.class);
        settleNetwork();

        setOnline(false);
        assertTrue(shows(wo, "Device Status: OFFLINE"));
        ((EditText) wo.findViewById(R.id.notes)).setText("Started without signal");
        // Offline, start keeps the change and the notes on the device; the clock moves 2000 ms for
        // the toast and the screen's finish.
        wo.findViewById(R.id.update_work_status_start).performClick();
        idleFor(2000);
        assertEquals(QUEUED, latestToast());
        assertTrue(wo.isFinishing());
        // The local queue is kept per role: the crew's list holds the one update and the crew
        // admin's list stays empty, while the server still shows Scheduled.
        DatabaseManager db = DatabaseManager.getInstance(home);
        assertEquals(1, db.getReadManager().getWorkOrderListOfflineCrew().size());
        assertEquals(0, db.getReadManager().getWorkOrderListOfflineCrewAdmin().size());
        assertEquals("Scheduled", Store.str(workOrder(102), "WorkStatus"));

        // ActivityCrew sends the crew's queue when the connection returns
        setOnline(true);
        settleNetwork();
        assertEquals("InProgress", Store.str(workOrder(102), "WorkStatus"));
        assertEquals(1, crewStartStatus(102));
        assertTrue(notesOf(102).contains("Started without signal"));
        // After the upload the queued entry is removed.
        assertEquals(0, db.getReadManager().getWorkOrderListOfflineCrew().size());
    }

    @Test
    public void anOfflineUpdateTheServerRefusesStaysQueuedWithoutEndlessRetries() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0102").performClick();
        ActivityCrewWorkOrderEdit wo = follow(home, ActivityCrewWorkOrderEdit.class);
        settleNetwork();
        setOnline(false);
        wo.findViewById(R.id.update_work_status_start).performClick();
        idleFor(2000);
        assertEquals(QUEUED, latestToast());

        // the work order is removed on the server meanwhile, so its upload fails
        BackendServer.store().delete("workOrders", "WorkOrderId", 102);
        // requestCount counts every request the server receives, so the difference measures how
        // many were sent after reconnecting.
        long before = BackendServer.requestCount();
        setOnline(true);
        settleNetwork();
        long sent = BackendServer.requestCount() - before;
        // Fewer than 10 requests means the refused upload was not retried in a loop, and the entry
        // stays queued for a later try.
        assertTrue("requests sent: " + sent, sent < 10);
        assertEquals(1, DatabaseManager.getInstance(home).getReadManager().getWorkOrderListOfflineCrew().size());
    }

    @Test
    public void theCrewStartsAMeterReadingAndCompletesItWithTheReading() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0103").performClick();
        ActivityCrewWorkOrderMeterReadingEdit meter = follow(home, ActivityCrewWorkOrderMeterReadingEdit.class);
        settleNetwork();
        // The meter screen shows the meter's name and last reading, and opening it added user 2 to
        // SeenBy.
        assertTrue(shows(meter, "Generator run hours - Meter reading*"));
        assertTrue(shows(meter, "1200.0"));
        assertTrue(workOrder(103).getAsJsonArray("SeenBy").contains(new com.google.gson.JsonPrimitive(2)));

        meter.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        assertEquals("InProgress", Store.str(workOrder(103), "WorkStatus"));
        assertEquals(1, crewStartStatus(103));

        // completing needs a number in the meter field
        EditText reading = meter.findViewById(R.id.meter_reading);
        // Both an empty field and text that is not a number are refused. Clearing the error before
        // each try makes the check see an error set by that attempt, not one left from the first.
        for (String wrong : new String[]{"", "twelve"}) {
            reading.setText(wrong);
            reading.setError(null);
            meter.findViewById(R.id.update_work_status_complete).performClick();
            settleNetwork();
            assertEquals("Enter meter value to complete work order", String.valueOf(reading.getError()));
        }
        // Neither refused attempt changed the server's status.
        assertEquals("InProgress", Store.str(workOrder(103), "WorkStatus"));

        reading.setText("1250");
        meter.findViewById(R.id.update_work_status_complete).performClick();
        settleNetwork();
        assertEquals("Completed", Store.str(workOrder(103), "WorkStatus"));
        // The reading is saved as meterReadings record 1 with the value 1250.
        assertEquals(1250, Store.num(BackendServer.store().first("meterReadings", "MeterReadingId", 1), "Reading"));
        assertTrue(shows(meter, "Completed"));
    }

    @Test
    public void theOfflineSwitchQueuesTheStatusUntilTheCrewSyncsIt() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0103").performClick();
        ActivityCrewWorkOrderMeterReadingEdit meter = follow(home, ActivityCrewWorkOrderMeterReadingEdit.class);
        settleNetwork();

        // The device-status switch turns the screen offline by hand while the connection is still
        // up.
        View online = meter.findViewById(R.id.device_status_switch);
        online.performClick();
        assertTrue(shows(meter, "Device Status: OFFLINE"));
        // A start in that state is queued just as when the connection is lost, and the sync button
        // appears.
        meter.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        assertEquals(QUEUED, latestToast());
        assertEquals("Scheduled", Store.str(workOrder(103), "WorkStatus"));
        assertEquals(View.VISIBLE, meter.findViewById(R.id.sync_pending_button).getVisibility());

        // Sync is refused while the switch says offline, even with a connection.
        meter.findViewById(R.id.sync_pending_button).performClick();
        assertEquals(OFFLINE_MODE, latestToast());
        // Switching back on is refused without a connection, and the label keeps showing OFFLINE.
        setOnline(false);
        online.performClick();
        assertEquals("No internet connection available", latestToast());
        assertTrue(shows(meter, "Device Status: OFFLINE"));

        // the connection returns: the switch follows it
        setOnline(true);
        // When the connection returns, the switch goes online by itself; sync then uploads the
        // queued start and hides the button.
        assertTrue(shows(meter, "Device Status: ONLINE"));
        meter.findViewById(R.id.sync_pending_button).performClick();
        settleNetwork();
        assertEquals("InProgress", Store.str(workOrder(103), "WorkStatus"));
        assertEquals(1, crewStartStatus(103));
        assertEquals(View.GONE, meter.findViewById(R.id.sync_pending_button).getVisibility());
    }

    @Test
    public void pendingWorkIsSyncedFromTheToolbarBadge() {
        ActivityCrew home = logIn(CREW);
        row(openWorkOrders(home), "WO-0103").performClick();
        ActivityCrewWorkOrderMeterReadingEdit meter = follow(home, ActivityCrewWorkOrderMeterReadingEdit.class);
        settleNetwork();
        meter.findViewById(R.id.device_status_switch).performClick();
        ((EditText) meter.findViewById(R.id.notes)).setText("Generator room was locked");
        meter.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        // The home screen has to pass through pause and resume, which backTo drives, for its
        // toolbar badge to show the one pending update.
        meter.finish();
        backTo(home);

        View badge = home.findViewById(R.id.menu_item_pending_parent);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(List.of("1"), texts(badge));
        badge.performClick();
        settleNetwork();
        // The pending list belongs to the fragment added with its class name as tag; its rows show
        // the work order and the queued notes.
        RecyclerView pending = home.getSupportFragmentManager().findFragmentByTag(FragmentPendingCrewWork.class.getName())
                .requireView().findViewById(R.id.recycler_view);
        View workOrderRow = row(pending, "WO-0103");
        assertTrue(texts(pending).contains("Generator room was locked"));

        setOnline(false);
        // A row's sync button is refused offline and uploads when online, after which the row
        // leaves the list.
        workOrderRow.findViewById(R.id.sync_pending_button).performClick();
        assertEquals(OFFLINE_MODE, latestToast());
        assertEquals("Scheduled", Store.str(workOrder(103), "WorkStatus"));

        setOnline(true);
        workOrderRow.findViewById(R.id.sync_pending_button).performClick();
        settleNetwork();
        assertEquals("InProgress", Store.str(workOrder(103), "WorkStatus"));
        assertTrue(notesOf(103).contains("Generator room was locked"));
        assertEquals(0, pending.getAdapter().getItemCount());
    }

    @Test
    public void goingBackBeforeTheRefreshedListArrivesKeepsTheAppRunning() {
        ActivityCrew home = logIn(CREW);
        openWorkOrders(home);
        FragmentCrewWorkOrderRequest page = FragmentCrewWorkOrderRequest.getInstance();
        // pull to refresh, then back to the previous page before the answer is handed over
        page.onRefresh();
        home.onBackPressed();
        assertFalse(page.isAdded());
        settleNetwork();
        assertFalse(home.isFinishing());
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** The drawer's Work order item, and the work-order tab's list. */
    private RecyclerView openWorkOrders(ActivityCrew home) {
        // Settles before and after the drawer tap so that first the login's loading and then the
        // tab's fetch are done.
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        // recyclerIn returns the first RecyclerView found depth-first under the pager, so the
        // work-order list has to come first in child order.
        return recyclerIn(home.findViewById(R.id.view_pager));
    }

    /**
     * Returns the view itself if it is a RecyclerView, otherwise searches the children in order;
     * null when there is none.
     */
    private static RecyclerView recyclerIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = recyclerIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out whole (as a scroll through it would) and returns the row showing the text. */
    private static View row(RecyclerView list, String text) {
        // The whole list is laid out so that every row is an attached child, because only attached
        // children are searched.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    private static void layOut(RecyclerView list) {
        // Exact specs of 1080 by 20000 px make the list bind rows until that height is filled, so
        // rows beyond 20000 px would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The work-order numbers the list shows, in order. */
    private static List<String> numbers(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        // Of the laid-out list's texts, only those that are a whole work-order number are kept.
        for (String t : texts(list)) if (t.matches("WO-\\d+")) out.add(t);
        return out;
    }

    /** Taps the item showing the text in the open bottom sheet. */
    private static void pick(String text) {
        // The sheet's list is the first RecyclerView in the latest dialog's window.
        row(recyclerIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), text).performClick();
        idle();
    }

    private static void click(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing to tap shows " + text);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text matches its plain
        // content.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user comes back to the home screen: it was paused under the other screen and resumes. */
    private static void backTo(Activity home) {
        try {
            // home is paused, then resumed through Activity's non-public performResume by
            // reflection, as happens when the screen above it closes; a reflection failure fails
            // the test.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
            resume.setAccessible(true);
            resume.invoke(home, false, "back");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static JsonObject workOrder(int id) {
        return BackendServer.store().first("workOrders", "WorkOrderId", id);
    }

    /** The crew member's StartStatus on the work order (1 started, 2 on hold, 3 completed). */
    private static long crewStartStatus(int workOrderId) {
        for (JsonElement e : workOrder(workOrderId).getAsJsonArray("AllocatedPersonalDetailList")) {
            // The crew member is matched by UserId 2. The -1 returned when not allocated lies
            // outside the 1 to 3 states, so any expected state fails.
            if (Store.num(e.getAsJsonObject(), "UserId") == 2) return Store.num(e.getAsJsonObject(), "StartStatus");
        }
        return -1;
    }

    /** The notes of the work order's status history. */
    private static List<String> notesOf(int workOrderId) {
        List<String> out = new ArrayList<>();
        // One note per status-history record of the work order, in the order the store returns
        // them.
        for (JsonObject h : BackendServer.store().where("woStatusHistory", "WorkOrderId", workOrderId)) out.add(Store.str(h, "NoteDesc"));
        return out;
    }
}
