/*
 * Runs the crew admin's and the supervisor's work-order screens end to end under Robolectric and
 * checks each outcome in BackendServer.store(), the records the app's requests read and change.
 * Every test logs in through JobTest.logIn and reaches the work-order tab through workOrders,
 * which opens the drawer item and picks out the list by its adapter type. Rows are opened through
 * open, which follows the started screen and waits for it to load. Clicks go through tap, which
 * settles the network after each one, so a store read that follows sees what the click sent.
 * Offline cases switch the connection with setOnline and check that the store stays unchanged
 * until it returns.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityFilteredCrewAdminWorkOrders;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkOrder;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkRequest;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminWorkOrderRequest;
import sge.aladdin.cmms.utils.Preferences;
import stubs.server.BackendServer;

/** The crew admin's (and the supervisor's) work orders, from the drawer to the server's store. */
public class CrewAdminWorkOrderTest extends JobTest {

    @Test
    public void theCrewAdminListsOwnWorkOrdersFiltersAndOpensThem() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        RecyclerView list = workOrders(home);
        // created by or allocated to the crew admin, newest first
        assertEquals(List.of("WO-0109", "WO-0106", "WO-0105", "WO-0104", "WO-0102"), numbers(list));

        // The status label inside the row has its own click handling and opens the filtered list
        // rather than the work order, which is why the row's child, not the row, is clicked.
        row(list, "WO-0106").findViewById(R.id.value_work_status).performClick();
        ActivityFilteredCrewAdminWorkOrders filtered = follow(home, ActivityFilteredCrewAdminWorkOrders.class);
        // The filtered screen loads its rows from the server after it starts, so the network is
        // settled before its list is read.
        settleNetwork();
        assertEquals(List.of("WO-0106"), numbers((RecyclerView) filtered.findViewById(R.id.recycler_view)));

        // allocated: the row opens the work order to be executed, not edited
        row(list, "WO-0102").performClick();
        // follow returns the activity the home screen just started, and the settle after it lets
        // the work order's details arrive before the status and description are read.
        ActivityCrewAdminWorkOrderEdit execute = follow(home, ActivityCrewAdminWorkOrderEdit.class);
        settleNetwork();
        // The default passed here is true, so the assertion passes only when the extra is present
        // and false; a missing extra would fail it.
        assertFalse(execute.getIntent().getBooleanExtra("extra_work_order_editable", true));
        assertEquals("Scheduled", text(execute, R.id.work_status));
        assertTrue(shows(execute, "Quarterly service of Water Pump 1"));

        // the edit icon hands the work order on to the manager's editor
        row(list, "WO-0104").findViewById(R.id.imgEdit).performClick();
        ActivityCrewAdminWorkOrderEdit editable = follow(home, ActivityCrewAdminWorkOrderEdit.class);
        // The crew admin's own editor does not keep an editable work order: it starts the
        // manager's editor and finishes itself. So the next started intent is read from it, and
        // its finishing state is checked last.
        Intent next = awaitStarted(editable);
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), next.getComponent().getClassName());
        // The defaults 0 and false make a missing extra fail both checks, since neither matches
        // 104 or true.
        assertEquals(104, next.getIntExtra("extra_work_order_id", 0));
        assertTrue(next.getBooleanExtra("extra_work_order_editable", false));
        assertTrue(editable.isFinishing());
    }

    @Test
    public void theCrewAdminTravelsStartsHoldsAndUpdatesAWorkOrder() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        ActivityCrewAdminWorkOrderEdit edit = open(home, "WO-0102");

        // The first tap of the travel button opens a trip: a woTravelHistory record for work order
        // 102 whose EndTime stays the empty string until travel stops.
        tap(edit, R.id.btnStartStopTravelTime);
        JsonObject trip = BackendServer.store().first("woTravelHistory", "WorkOrderId", 102);
        // The same 3 is later looked up as the PersonalId in person(102, 3).
        assertEquals(3, trip.get("UserId").getAsInt());
        assertEquals("", trip.get("EndTime").getAsString());
        assertEquals("Stop travel", text(edit, R.id.txtTitleStartStopTravel));
        // Start is refused while a trip is open, and the store still shows Scheduled, so nothing
        // was sent.
        tap(edit, R.id.update_work_status_start);
        assertEquals("Stop travel time to proceed.", latestToast());
        assertEquals("Scheduled", workOrder(102).get("WorkStatus").getAsString());

        // trip is the record read before this second tap, so the check below depends on the store
        // updating that same record in place when travel stops.
        tap(edit, R.id.btnStartStopTravelTime);
        assertFalse(trip.get("EndTime").getAsString().isEmpty());
        // The history sheet is a dialog; dialogList idles and returns its list, whose texts
        // include the crew member's name.
        tap(edit, R.id.btn_travel_time_history);
        assertTrue(texts(dialogList()).contains("Crew: Lina Farouk"));
        tap(edit, R.id.update_work_status_start);
        // With the trip closed, start goes through: the work order and this person's allocation
        // both change on the server, and the screen's status label follows.
        assertEquals("InProgress", workOrder(102).get("WorkStatus").getAsString());
        assertEquals(1, person(102, 3).get("StartStatus").getAsInt());
        assertEquals("InProgress", text(edit, R.id.work_status));

        // hold offers the configured kinds of hold
        tap(edit, R.id.update_work_status_hold);
        // containsAll leaves room for the sheet to offer more kinds than the three named.
        RecyclerView kinds = dialogList();
        assertTrue(texts(kinds).containsAll(List.of("OnHold", "OnHoldRequireSpareParts", "OnHoldClient")));
        // Picking a kind sends the hold at once; StartStatus moves from 1 after the start to 2
        // after the hold.
        itemWithText(kinds, "OnHoldClient").performClick();
        settleNetwork();
        assertEquals("OnHoldClient", workOrder(102).get("WorkStatus").getAsString());
        assertEquals(2, person(102, 3).get("StartStatus").getAsInt());

        ((EditText) edit.findViewById(R.id.notes)).setText("Client opens the plant room at 2 pm");
        // The toolbar's update action sends the notes field, and settling the network makes the
        // saved NoteDesc visible in the store.
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        assertEquals("Client opens the plant room at 2 pm", workOrder(102).get("NoteDesc").getAsString());
    }

    @Test
    public void startNeedsTheDeviceAtTheAssetAndTheAssetsQrCode() {
        // The company's configuration record is changed in the store before logging in, turning on
        // both the geofence check and the asset QR scan for progress updates.
        JsonObject configuration = BackendServer.store().first("configurations", "CompanyId", 1);
        configuration.addProperty("Enable_Geo_Fence_To_Validate_Location", true);
        configuration.addProperty("Scan_Asset_QRCode_To_Update_WorkOrder_Progress", true);
        // With the permission granted but no position saved yet, the first start is refused for
        // lack of a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        ActivityCrewAdminWorkOrderEdit edit = open(home, "WO-0102");

        tap(edit, R.id.update_work_status_start);
        assertEquals(edit.getString(R.string.msg_current_location_not_available), latestToast());

        // the location service's last fix: Jeddah, far from the pump in Riyadh
        deviceAt(edit, 21.4858, 39.1925);
        // A position far from the asset fails the geofence, and the start is refused before any
        // scan is asked for.
        tap(edit, R.id.update_work_status_start);
        assertEquals(edit.getString(R.string.msg_geofence_out_of_range_start), latestToast());

        // A position at the asset passes the geofence, and the start then asks for the asset's QR
        // code.
        deviceAt(edit, 24.7139, 46.6756);
        tap(edit, R.id.update_work_status_start);
        // The scanner is answered with CH-01, which is not this work order's asset: a snackbar
        // shows the error and the status stays Scheduled.
        scanned(edit, 5463, "CH-01");
        // settle polls the condition until it holds, naming what it waited for if it never does.
        settle(() -> shows(edit, edit.getString(R.string.asset_for_wo_not_found)), "the wrong asset's snackbar");
        assertEquals("Scheduled", workOrder(102).get("WorkStatus").getAsString());

        // A fresh start asks for a new scan; answering with P-01 lets the start reach the server.
        tap(edit, R.id.update_work_status_start);
        scanned(edit, 5463, "P-01");
        settleNetwork();
        assertEquals("InProgress", workOrder(102).get("WorkStatus").getAsString());
    }

    @Test
    public void travelIsRefusedWhileWorkingOrOffline() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        ActivityCrewAdminWorkOrderEdit edit = open(home, "WO-0109");

        tap(edit, R.id.btnStartStopTravelTime);
        assertEquals("Work Order is In-progress, can not Start.", latestToast());

        // Going offline refuses travel too. The empty query shows that neither tap left a travel
        // record for 109 on the server.
        setOnline(false);
        tap(edit, R.id.btnStartStopTravelTime);
        assertEquals(edit.getString(R.string.no_internet), latestToast());
        assertTrue(BackendServer.store().where("woTravelHistory", "WorkOrderId", 109).isEmpty());
    }

    @Test
    public void theCrewAdminCompletesWithTheCustomersSignOffAndRating() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        ActivityCrewAdminWorkOrderEdit edit = open(home, "WO-0109");

        // the only one allocated: completing moves on to the completion form
        tap(edit, R.id.update_work_status_complete);
        assertEquals("Completed", workOrder(109).get("WorkStatus").getAsString());
        // The completion form is the pager's second page, index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) edit.findViewById(R.id.view_pager)).getCurrentItem());
        // page returns the pager child holding the signature pad, so the form's fields are looked
        // up inside that page.
        View form = page(edit, R.id.signature_pad);
        ((EditText) form.findViewById(R.id.name_of_in_charge)).setText("Ahmed Ali");
        ((EditText) form.findViewById(R.id.phone_number)).setText("0555000100");
        ((EditText) form.findViewById(R.id.remarks)).setText("Terminals tightened, panel tested.");
        // The line drawn from 0.2 to 0.8 of the pad's width gives the sign-off a signature.
        stroke(form.findViewById(R.id.signature_pad), 0.2f, 0.8f);

        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        // Submitting the form online shows a rating dialog before the screen closes.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The stroke ends at 0.7 of the star bar's width, which is 280 of 400 px when stroke has
        // to lay the bar out itself. The test expects that to register as rating 4 in the store.
        stroke(rating.findViewById(R.id.starBar), 0.05f, 0.7f);
        rating.findViewById(R.id.btnSubmit).performClick();
        settleNetwork();

        // The sign-off is a woCompletions record for the work order, holding the typed fields and
        // a signature value that starts with SIGNATURE_109.
        JsonObject signOff = BackendServer.store().first("woCompletions", "WorkOrderId", 109);
        assertEquals("Ahmed Ali", signOff.get("NameInCharge").getAsString());
        assertEquals("0555000100", signOff.get("ContactNo").getAsString());
        assertEquals("Terminals tightened, panel tested.", signOff.get("Remarks").getAsString());
        assertTrue(signOff.get("Signature").getAsString().startsWith("SIGNATURE_109"));
        assertEquals(4, workOrder(109).get("CustomerRating").getAsInt());
        assertEquals("Work Order completed successfully", latestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void whatIsDoneOfflineIsUploadedOnReconnect() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        ActivityCrewAdminWorkOrderEdit completing = open(home, "WO-0109");
        // WO-0109 is completed while still online, so its status reaches the server and its screen
        // is left on the completion form for later.
        tap(completing, R.id.update_work_status_complete);
        ActivityCrewAdminWorkOrderEdit starting = open(home, "WO-0102");
        // The connection drops with the second screen showing, and its status label follows at
        // once.
        setOnline(false);
        assertEquals("Device Status: OFFLINE", text(starting, R.id.device_status_label));

        // a status change is kept on the device, and so is the work order with it
        tap(starting, R.id.update_work_status_start);
        assertEquals("Work Order status changed locally. Please sync changes when internet connection is available", latestToast());
        // The screen closes only some time after the toast, so the clock is advanced 1000 ms
        // before checking that it finishes.
        idleFor(1000);
        assertTrue(starting.isFinishing());
        // and so is the customer's sign-off
        View form = page(completing, R.id.signature_pad);
        ((EditText) form.findViewById(R.id.name_of_in_charge)).setText("Ahmed Ali");
        stroke(form.findViewById(R.id.signature_pad), 0.2f, 0.8f);
        // Offline, the update action finishes the completing screen straight away, before any
        // network settling.
        shadowOf(completing).clickMenuItem(R.id.action_update);
        assertTrue(completing.isFinishing());
        // Settling the network here shows nothing was sent: 102 is still Scheduled and 109 has no
        // sign-off on the server.
        settleNetwork();
        assertEquals("Scheduled", workOrder(102).get("WorkStatus").getAsString());
        assertNull(BackendServer.store().first("woCompletions", "WorkOrderId", 109));

        // Reconnecting starts the upload. Its progress dialog counts two records: the start of 102
        // and the sign-off of 109.
        setOnline(true);
        settleNetwork();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Uploading offline records: 2/2"));
        assertEquals("InProgress", workOrder(102).get("WorkStatus").getAsString());
        assertEquals(1, person(102, 3).get("StartStatus").getAsInt());
        assertEquals("Ahmed Ali", BackendServer.store().first("woCompletions", "WorkOrderId", 109).get("NameInCharge").getAsString());
    }

    @Test
    public void theSupervisorGetsTheCrewAdminsWorkOrdersInTheManagersHome() {
        // The supervisor's home is the manager's activity, but its work-order tab holds the crew
        // admin's adapter, which workOrders finds by type.
        ActivityManager home = logIn(SUPERVISOR);
        RecyclerView list = workOrders(home);
        assertEquals(List.of("WO-0108", "WO-0107", "WO-0102", "WO-0101"), numbers(list));
        // the work-request tab lists all the company's requests (POST GetWorkRequestList), not only the supervisor's
        assertEquals(BackendServer.store().where("workRequests", "CompanyId", 1).size(),
                find(home.getWindow().getDecorView(), AdapterCrewAdminWorkRequest.class).getAdapter().getItemCount());

        // From the supervisor's list the edit icon opens the past work-order editor directly, so
        // the started intent is read from the home screen.
        row(list, "WO-0108").findViewById(R.id.imgEdit).performClick();
        Intent past = awaitStarted(home);
        assertEquals(ActivityManagerPastWorkOrderEdit.class.getName(), past.getComponent().getClassName());
        assertEquals(108, past.getIntExtra("extra_work_order_id", 0));

        // searching work orders searches the supervisor's crew work orders
        home.findViewById(R.id.menu_item_search).performClick();
        // The clock moves on after the search item is tapped, giving the search view time to open
        // before its field is filled.
        idleFor(400);
        ((EditText) home.findViewById(R.id.search_text)).setText("chiller");
        home.findViewById(R.id.action_search).performClick();
        settleNetwork();
        assertEquals(List.of("WO-0101"), numbers((RecyclerView) home.findViewById(R.id.search_result)));

        // its connectivity receiver uploads what was done offline
        ActivityCrewAdminWorkOrderEdit edit = open(home, "WO-0102");
        // An offline start from the supervisor's session is queued, and reconnecting lets the
        // manager's home upload it. The allocation updated is PersonalId 4, not the 3 used for the
        // crew admin.
        setOnline(false);
        tap(edit, R.id.update_work_status_start);
        idleFor(1000);
        setOnline(true);
        settleNetwork();
        assertEquals(1, person(102, 4).get("StartStatus").getAsInt());
    }

    @Test
    public void goingBackBeforeTheRefreshedListArrivesKeepsTheAppRunning() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        workOrders(home);
        FragmentCrewAdminWorkOrderRequest page = FragmentCrewAdminWorkOrderRequest.getInstance();
        // pull to refresh, then back to the previous page before the answer is handed over
        page.onRefresh();
        home.onBackPressed();
        // The page is already removed when settling the network delivers the refresh answer to the
        // detached fragment; the home screen must still be running afterwards.
        assertFalse(page.isAdded());
        settleNetwork();
        assertFalse(home.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The drawer's work-order item; returns the work-order tab's list with every row bound. */
    private RecyclerView workOrders(Activity home) {
        // The first settle lets the login's loading finish before the drawer is used; the second
        // lets the tab fetch and bind its rows.
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        // The window holds more than one list, since the work-request tab has its own, so the list
        // is chosen by its adapter type.
        RecyclerView list = find(home.getWindow().getDecorView(), AdapterCrewAdminWorkOrder.class);
        assertNotNull("the work-order list", list);
        return list;
    }

    /** From the drawer, taps the work order's row in the list and returns the screen it opens, loaded. */
    private ActivityCrewAdminWorkOrderEdit open(Activity home, String number) {
        row(workOrders(home), number).performClick();
        ActivityCrewAdminWorkOrderEdit edit = follow(home, ActivityCrewAdminWorkOrderEdit.class);
        settleNetwork();
        return edit;
    }

    /**
     * Searches the tree depth-first in child order and returns the first RecyclerView whose
     * adapter is an instance of adapterType, or null. RecyclerView.Adapter.class matches any list.
     */
    private static RecyclerView find(View v, Class<?> adapterType) {
        if (v instanceof RecyclerView && adapterType.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list to each row in turn, as the user does, and returns the work-order numbers shown. */
    private static List<String> numbers(RecyclerView list) {
        // Only rows whose holder exists after scrolling are read; an unbound position is skipped,
        // not reported. String.matches needs the whole text to be a number such as WO-0102, so a
        // longer text containing one is not counted.
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View row = shownRow(list, p);
            if (row != null) for (String t : texts(row)) if (t.matches("WO-\\d+")) out.add(t);
        }
        return out;
    }

    /** Scrolls to the work order's row and returns it. */
    private static View row(RecyclerView list, String number) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View row = shownRow(list, p);
            if (row != null && texts(row).contains(number)) return row;
        }
        // The failure message lists the numbers shown, which scrolls through the list again.
        throw new AssertionError(number + " is not listed: " + numbers(list));
    }

    /**
     * Scrolling only requests a position. Idling runs the layout pass that binds it, and after
     * that the holder for the adapter position exists if the row was laid out; otherwise null is
     * returned.
     */
    private static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Every tap settles the network, so any request the click sends has been answered before the
     * next step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settleNetwork();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * first returns null when no record matches, which the null check on woCompletions relies on.
     */
    private static JsonObject workOrder(long id) {
        return BackendServer.store().first("workOrders", "WorkOrderId", id);
    }

    /**
     * Finds the entry with the given PersonalId in the work order's AllocatedPersonalDetailList; a
     * missing entry is an assertion error naming both ids.
     */
    private static JsonObject person(long workOrderId, long personalId) {
        for (JsonElement e : workOrder(workOrderId).getAsJsonArray("AllocatedPersonalDetailList")) {
            if (e.getAsJsonObject().get("PersonalId").getAsLong() == personalId) return e.getAsJsonObject();
        }
        throw new AssertionError("person " + personalId + " is not allocated to " + workOrderId);
    }

    /** The list of the bottom sheet now showing. */
    private static RecyclerView dialogList() {
        // Idles first so the sheet just opened is showing. Any adapter type matches, so the first
        // list in its window is returned.
        idle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.Adapter.class);
    }

    private static View itemWithText(RecyclerView list, String text) {
        // Only the list's attached children are searched, with no scrolling, so the option must
        // already be laid out.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " is not offered: " + texts(list));
    }

    /** The pager page holding the view. */
    private static View page(Activity activity, int id) {
        // Returns the first pager child whose subtree holds the id, so any one of a page's views
        // reaches the whole page.
        ViewGroup pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).findViewById(id) != null) return pager.getChildAt(i);
        throw new AssertionError("no page holds the view");
    }

    /** A finger drawn across the view, from and to the given fractions of its width. */
    private static void stroke(View view, float from, float to) {
        // A view not yet laid out has width 0, so it is measured and laid out at 400 by 200, which
        // lets the fractions give real coordinates.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 400, 200);
        }
        // The stroke is four events 50 ms apart along the middle line. For from 0.2 and to 0.8 on
        // a 400 px view, it goes down at x 80, moves to x 200 dipping 10 px below y 100, moves to
        // x 320, and lifts at 320.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() * (from + to) / 2, y + 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, view.getWidth() * to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
        idle();
    }

    /** The device's last known position, as the location service keeps it. */
    private static void deviceAt(Context context, double latitude, double longitude) {
        // The position is written into Preferences under a provider named gps. The geofence test's
        // refusal and acceptance show that the start check reads it from there.
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Preferences.getInstance(context).setLocation(location);
    }

    /** The scanner opened for the request code reads the given text. */
    private static void scanned(Activity activity, int requestCode, String text) {
        // A one-element array holds the result so the polling lambda can assign it.
        ShadowActivity.IntentForResult[] scan = new ShadowActivity.IntentForResult[1];
        settle(() -> (scan[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, "the scanner");
        // The same start also sits in the plain started-activity queue; popping it there keeps
        // later follow or awaitStarted calls from picking up the scanner.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityQRCode2.class.getName(), scan[0].intent.getComponent().getClassName());
        assertEquals(requestCode, scan[0].requestCode);
        // The reply echoes the key the screen sent and puts the scanned text under that key's
        // value, delivered to the activity as a RESULT_OK result.
        String key = scan[0].intent.getStringExtra("extra_qr_scan_key");
        shadowOf(activity).receiveResult(scan[0].intent, Activity.RESULT_OK, new Intent().putExtra("extra_qr_scan_key", key).putExtra(key, text));
        idle();
    }

}
