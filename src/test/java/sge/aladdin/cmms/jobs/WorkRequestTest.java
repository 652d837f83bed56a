/*
 * Robolectric tests that drive the work request screens of the manager, crew and crew admin roles
 * against the stub backend and then read back what the backend store holds. Each test logs in,
 * reaches the Work Requests tab through the drawer, fills forms through picker dialogs and text
 * fields, and presses the screen's menu action. Screens the app starts are brought up by hand from
 * their intents, with a settle step after each move so the network replies arrive before anything
 * is checked. The helpers at the end find rows, tap labels, pick items, lay out lists and check
 * the form's field errors.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.services.DataUploadService;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkRequests;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkRequestEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestEdit;
import sge.aladdin.cmms.ui.activity.ActivityWorkRequestView;
import sge.aladdin.cmms.ui.activity.manager.ActivityAssetTransferRequest;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import stubs.server.BackendServer;
import stubs.server.Store;

/** Work requests: the manager's (with the form's input checks and the attachments), the crew's and the crew admin's. */
public class WorkRequestTest extends JobTest {

    /**
     * The manager's list shows WR-0206 above WR-0202 and includes WR-0201. Tapping WR-0202's
     * status filters by that status, Pending, so WR-0201, which is Approved, drops out of the
     * filtered list.
     */
    @Test
    public void managerBrowsesAndFiltersWorkRequests() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        List<String> shown = texts(list);
        // The list of shown texts is the failure message, so a broken order prints what the list
        // held.
        assertTrue(shown.toString(), shown.indexOf("WR-0206") < shown.indexOf("WR-0202") && shown.contains("WR-0201"));
        assertTrue(shown.contains("Water Pump 1 is noisy, please service it."));

        // a tap on a status label lists the requests with that status
        rowWithText(list, "WR-0202").findViewById(R.id.value_work_status).performClick();
        // The app only records the start of the filtered screen, so follow brings it up before its
        // rows load on settleNetwork.
        ActivityFilteredWorkRequests filtered = follow(home, ActivityFilteredWorkRequests.class);
        settleNetwork();
        RecyclerView rows = filtered.findViewById(R.id.recycler_view);
        // The filtered screen's RecyclerView has no row views until it is laid out, so its texts
        // would be empty without this step.
        layOut(rows);
        assertTrue(texts(rows).containsAll(List.of("WR-0206", "WR-0203", "WR-0202")));
        assertFalse(texts(rows).contains("WR-0201"));

        // and a row opens the request
        rowWithText(rows, "WR-0203").performClick();
        ActivityManagerWorkRequestEdit edit = follow(filtered, ActivityManagerWorkRequestEdit.class);
        settleNetwork();
        assertTrue(shows(edit, "Move Distribution Panel 1 to the Jeddah plant."));
    }

    /**
     * The six seeded requests run up to WR-0206, so the new request is looked up in the store as
     * WR-0207.
     */
    @Test
    public void managerCreatesWorkRequest() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        ActivityManagerWorkRequestCreate create = fromFab(home, "Create work request", ActivityManagerWorkRequestCreate.class);
        choose(create, R.id.work_request_type, "Breakdown");
        choose(create, R.id.priority, "Urgent");
        ((EditText) create.findViewById(R.id.problem_description)).setText("Lift 2 doors do not close.");
        // Pressing create only opens a confirmation dialog that shows the post-to-server message.
        // Its positive button is what closes the screen.
        shadowOf(create).clickMenuItem(R.id.action_create);
        idle();

        android.app.AlertDialog sent = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(sent.getWindow().getDecorView()).contains(create.getString(R.string.wr_create_request_post_to_server)));
        sent.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(create.isFinishing());
        // The new request reaches the store only once the queued uploads run, so the store is read
        // after this call and not straight after the screen finishes.
        runUploads();

        JsonObject saved = BackendServer.store().first("workRequests", "RequestNo", "WR-0207");
        assertEquals("Lift 2 doors do not close.", Store.str(saved, "ProblemDescription"));
        assertEquals("Breakdown", Store.str(saved, "WorkRequestType"));
        // The priority picked as "Urgent" is saved under WorkRequestClass, and a new request
        // starts as Pending.
        assertEquals("Urgent", Store.str(saved, "WorkRequestClass"));
        assertEquals("Pending", Store.str(saved, "Status"));
        // The requester's name comes from the logged-in manager's profile, the same value the form
        // checks refill below.
        assertEquals("Mona Haddad", Store.str(saved, "FullName"));
        back(create, home);
        // Back on the home screen, the list is laid out again before its texts are read, so the
        // new row is found.
        assertTrue(texts(layOut(list)).contains("Lift 2 doors do not close."));
    }

    /**
     * Each assertRefused empties one field and presses create, expecting that field's error. It
     * then refills the field, so the next press gets past it to the next rule.
     */
    @Test
    public void managerWorkRequestFormChecks() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        ActivityManagerWorkRequestCreate create = fromFab(home, "Create work request", ActivityManagerWorkRequestCreate.class);
        // the requester's fields come filled from the user; each emptied one is flagged in turn
        assertRefused(create, R.id.full_name, "", R.string.enter_name, "Mona Haddad");
        assertRefused(create, R.id.address, "", R.string.enter_address, "Olaya Street, Riyadh");
        assertRefused(create, R.id.phone_number, "", R.string.enter_phone_no, "0501000001");
        assertRefused(create, R.id.email, "", R.string.enter_email, "manager@example.com");
        // A null text leaves the picker as it is: no type has been chosen yet, so the type error
        // comes first.
        assertRefused(create, R.id.work_request_type, null, R.string.select_work_request_type, null);
        // An asset is required only for the transfer type. Switching back to Breakdown moves the
        // next refusal on to priority.
        choose(create, R.id.work_request_type, "Asset Transfer Request");
        assertRefused(create, R.id.asset, null, R.string.select_asset, null);
        choose(create, R.id.work_request_type, "Breakdown");
        assertRefused(create, R.id.priority, null, R.string.select_priority, null);
        choose(create, R.id.priority, "Urgent");
        assertRefused(create, R.id.problem_description, "", R.string.select_problem_description, null);
        // Still the six seeded requests: none of the refused presses wrote anything to the store.
        assertEquals(6, BackendServer.store().list("workRequests").size());

        // a request that came without a country, then a cancel without a reason
        rowWithText(list, "WR-0206").performClick();
        ActivityManagerWorkRequestEdit edit = follow(home, ActivityManagerWorkRequestEdit.class);
        settleNetwork();
        // WR-0206 was stored without a country, so updating it is refused until one is picked.
        assertRefused(edit, R.id.country, null, R.string.select_country, null);
        choose(edit, R.id.country, "Saudi Arabia");
        choose(edit, R.id.work_status, "Cancelled");
        // Setting the status to Cancelled makes a reason required. "Raised twice." is typed in
        // after the empty reason is refused.
        assertRefused(edit, R.id.cancel_reason, "", R.string.enter_reason, "Raised twice.");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject cancelled = storedWorkRequest(206);
        assertEquals("Cancelled", Store.str(cancelled, "Status"));
        assertEquals("Raised twice.", Store.str(cancelled, "CancelReason"));
        assertEquals("Saudi Arabia", Store.str(cancelled, "Country"));
        // Once cancelled, the edit screen shows the locked message in place of an editable
        // request.
        assertTrue(shows(edit, "You cannot edit this work request as it has been Cancelled"));
    }

    /**
     * WR-0202 was raised by Lina Farouk. The manager edits its text and priority, which keeps it
     * Pending, then approves it, which leads on to a new work order linked back to the request.
     */
    @Test
    public void managerReviewsUpdatesAndApprovesWorkRequest() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        rowWithText(list, "WR-0202").performClick();
        ActivityManagerWorkRequestEdit edit = follow(home, ActivityManagerWorkRequestEdit.class);
        settleNetwork();
        assertTrue(shows(edit, "Lina Farouk"));
        EditText problem = edit.findViewById(R.id.problem_description);
        assertEquals("Water Pump 1 is noisy, please service it.", problem.getText().toString());

        problem.setText("Water Pump 1 is noisy; replace its bearing.");
        choose(edit, R.id.priority, "Urgent");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject stored = storedWorkRequest(202);
        assertEquals("Water Pump 1 is noisy; replace its bearing.", Store.str(stored, "ProblemDescription"));
        assertEquals("Urgent", Store.str(stored, "WorkRequestClass"));
        assertEquals("Pending", Store.str(stored, "Status"));

        // approving it (raised days ago) asks whether to record the work order in the past; no goes on to create it
        choose(edit, R.id.work_status, "Approved");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = awaitStarted(edit);
        assertEquals(ActivityManagerWorkOrderCreate.class.getName(), next.getComponent().getClassName());
        // The work order form receives the request id, 202, as an intent extra. It also receives
        // the request itself through the static workRequestDetail field, which holds the
        // description just edited.
        assertEquals(202, next.getIntExtra("extra_work_request_id", 0));
        assertEquals("Water Pump 1 is noisy; replace its bearing.", ActivityManagerWorkOrderCreate.workRequestDetail.getProblemDescription());
        assertTrue(edit.isFinishing());

        // once its work order is saved, the request carries it
        ActivityManagerWorkOrderCreate create = start(ActivityManagerWorkOrderCreate.class, next);
        settleNetwork();
        ((EditText) create.findViewById(R.id.description)).setText("Replace Water Pump 1 bearing");
        choose(create, R.id.work_type, "Corrective");
        shadowOf(create).clickMenuItem(R.id.action_create);
        settleNetwork();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runUploads();
        JsonObject order = BackendServer.store().first("workOrders", "WorkRequestId", 202);
        // The saved work order's id is written back onto request 202, and the request reports the
        // order's status as New.
        assertEquals(Store.num(order, "WorkOrderId"), Store.num(storedWorkRequest(202), "WorkOrderId"));
        assertEquals("New", Store.str(storedWorkRequest(202), "WorkOrderStatus"));
    }

    /**
     * Creates a transfer request for DP-01 and saves its transfer, then reopens the pending
     * WR-0203 and turns its transfer into a custody transfer.
     */
    @Test
    public void managerRequestsAssetTransfer() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        ActivityManagerWorkRequestCreate create = transferRequestUpToNext(home);

        // On a transfer request, pressing create opens the transfer form instead of saving the
        // request straight away.
        ActivityAssetTransferRequest form = follow(create, ActivityAssetTransferRequest.class);
        settleNetwork();
        assertTrue(shows(form, "Distribution Panel 1 [DP-01]"));
        choose(form, R.id.location_1, "Jeddah Plant");
        choose(form, R.id.location_2, "Main Hall");
        ((EditText) form.findViewById(R.id.transfer_reason)).setText("Panel needed at the Jeddah plant");
        shadowOf(form).clickMenuItem(R.id.action_update);
        // The save finishes the form only after its network calls, so the test waits on
        // isFinishing instead of settling once.
        settle(form::isFinishing, "the transfer request saved");
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra(ActivityAssetTransferRequest.CREATE_ASSET_TRANSFER_EXTRA, false));
        JsonObject request = BackendServer.store().first("workRequests", "RequestNo", "WR-0207");
        assertEquals("Asset Transfer Request", Store.str(request, "WorkRequestType"));
        JsonObject transfer = BackendServer.store().first("transfers", "WorkRequestId", 207);
        // DP-01 is kept as asset id 5, written as a string. The two picked locations are kept as
        // ids 2 and 3.
        assertEquals("5", Store.str(transfer, "AssetIdString"));
        assertEquals(2, Store.num(transfer, "TransferredLocation1Id"));
        assertEquals(3, Store.num(transfer, "TransferredLocation2Id"));
        assertEquals("Panel needed at the Jeddah plant", Store.str(transfer, "TransferReason"));
        // The form's result is handed back to the create screen through the request it started for
        // a result, and that return is what closes the create screen.
        shadowOf(create).receiveResult(awaitStartedForResult(create), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(create.isFinishing());

        // a pending transfer request opens its transfer for editing: here it becomes a custody transfer
        back(create, home);
        rowWithText(list, "WR-0203").performClick();
        ActivityManagerWorkRequestEdit edit = follow(home, ActivityManagerWorkRequestEdit.class);
        settleNetwork();
        // For a pending transfer request, update opens its transfer, here TR-0302, rather than
        // saving the request.
        shadowOf(edit).clickMenuItem(R.id.action_update);
        ActivityAssetTransferRequest editForm = follow(edit, ActivityAssetTransferRequest.class);
        settleNetwork();
        assertTrue(shows(editForm, "TR-0302"));
        assertEquals("Jeddah Plant", ((TextView) editForm.findViewById(R.id.location_1)).getText().toString());
        // The custody option makes the custodian picker usable. The store then keeps transfer type
        // 2 with Ahmed Ali as custodian 1.
        editForm.findViewById(R.id.transfer_type_custody).performClick();
        choose(editForm, R.id.custodian, "Ahmed Ali");
        shadowOf(editForm).clickMenuItem(R.id.action_update);
        settle(editForm::isFinishing, "the transfer saved");
        JsonObject changed = BackendServer.store().first("transfers", "AssetTransferId", 302);
        assertEquals(2, Store.num(changed, "TransferTypeId"));
        assertEquals(1, Store.num(changed, "CustodianId"));
    }

    /** A new "Asset Transfer Request" for DP-01, picked through the asset picker, with Next pressed. */
    private ActivityManagerWorkRequestCreate transferRequestUpToNext(ActivityManager home) {
        ActivityManagerWorkRequestCreate create = fromFab(home, "Create work request", ActivityManagerWorkRequestCreate.class);
        choose(create, R.id.work_request_type, "Asset Transfer Request");
        // Tapping the asset field starts the asset picker for a result. The test brings the picker
        // up from the recorded intent.
        create.findViewById(R.id.asset).performClick();
        Intent pick = awaitStarted(create);
        ActivityAssetsManager picker = start(ActivityAssetsManager.class, pick);
        settleNetwork();
        ((EditText) picker.findViewById(R.id.txtSearchByAssetNoValue)).setText("DP-01");
        // Searching by asset number narrows the picker's list to the row for DP-01.
        picker.findViewById(R.id.imgSearchByAssetNo).performClick();
        settleNetwork();
        rowWithText(picker.findViewById(R.id.recycler_view), "Distribution Panel 1").performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        // The picker's result code and intent are passed back through the same intent the create
        // screen started, so the asset field is filled.
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        choose(create, R.id.priority, "Normal");
        // Create here acts as Next. The caller decides what to do with the transfer form this
        // starts and with the progress dialog left showing.
        shadowOf(create).clickMenuItem(R.id.action_create);
        return create;
    }

    /**
     * WR-0204 is cancelled, so its card is drawn grey, #F0F0F0, at the low elevation. The
     * elevation is compared with a delta of 0, so it must match exactly.
     */
    @Test
    public void managerSeesTheCancelledWorkRequestOnAGreyCard() {
        ActivityManager home = logIn(MANAGER);
        CardView card = rowWithText(workRequestTab(home), "WR-0204").findViewById(R.id.card);
        assertEquals(Color.parseColor("#F0F0F0"), card.getCardBackgroundColor().getDefaultColor());
        assertEquals(home.getResources().getDimension(R.dimen.work_request_card_elevation_low), card.getCardElevation(), 0f);
    }

    /**
     * Leaving the transfer form without saving must close the progress dialog that Next opened,
     * and pressing Next again must start the form once more.
     */
    @Test
    public void managerComesBackFromTheTransferFormAndPressesNextAgain() {
        ActivityManager home = logIn(MANAGER);
        workRequestTab(home);
        ActivityManagerWorkRequestCreate create = transferRequestUpToNext(home);
        // The latest dialog after Next is the progress dialog; a cancelled result has to dismiss
        // it.
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent form = awaitStarted(create);
        assertEquals(ActivityAssetTransferRequest.class.getName(), form.getComponent().getClassName());

        // the user leaves the transfer form without saving
        shadowOf(create).receiveResult(form, Activity.RESULT_CANCELED, null);
        assertFalse(progress.isShowing());
        shadowOf(create).clickMenuItem(R.id.action_create);
        // awaitStarted reads the next recorded start, so this is the second launch of the transfer
        // form, not the first.
        assertEquals(ActivityAssetTransferRequest.class.getName(), awaitStarted(create).getComponent().getClassName());
    }

    @Test
    public void crewWithoutTheWorkOrderTabGetsTheWorkRequestsPageWithItsCreateButton() {
        // The permission is turned off in the store before login, so the crew's session reads View
        // as false for the work order tab.
        BackendServer.store().first("permissions", "ModuleCode", "WorkOrderTab").addProperty("View", false);
        ActivityCrew home = logIn(CREW);
        settleNetwork();
        // the screen reads the crew's permissions once it has been shown: the crew comes back to it from the dashboard
        tapDrawer(home, R.id.nav_work_order);
        tapDrawer(home, R.id.nav_dashboard);
        tapDrawer(home, R.id.nav_work_order);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Without that tab the pager holds one page, Work requests, and the create button stays
        // visible.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Work requests", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.floatingActionButton).getVisibility());
    }

    @Test
    public void managerViewsTheWorkRequestOfAWorkOrder() {
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The work order list is the first child of the pager's first page view.
        RecyclerView orders = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        rowWithText(orders, "WO-0101").performClick();
        ActivityManagerWorkOrderEdit order = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        // Tapping the order's work request number opens the read-only request screen. Its texts
        // include the request's number, description, status, type, priority and asset.
        order.findViewById(R.id.work_request_number).performClick();
        ActivityWorkRequestView view = follow(order, ActivityWorkRequestView.class);
        settleNetwork();
        List<String> shown = texts(view.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("WR-0201", "Chiller 1 trips on high pressure.", "Approved", "Breakdown", "Urgent", "Chiller 1 [CH-01]")));
    }


    /**
     * The crew's create screen opens the QR scanner at once. The scan's result names the extra
     * that holds the asset number, and the number P-01 is looked up and picked from a dialog.
     */
    @Test
    public void crewCreatesWorkRequestByScanningAnAsset() {
        ActivityCrew home = logIn(CREW);
        RecyclerView list = workRequestTab(home);
        ActivityCrewWorkRequestCreate create = fromFab(home, "Scan the QR code", ActivityCrewWorkRequestCreate.class);
        Intent scan = awaitStarted(create);
        assertEquals(ActivityQRCode2.class.getName(), scan.getComponent().getClassName());
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("extra_qr_scan_key", "extra_asset_number").putExtra("extra_asset_number", "P-01"));
        settleNetwork();
        androidx.appcompat.app.AlertDialog found = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The lookup shows the matching assets in a dialog, and its first entry is taken.
        found.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("Water Pump 1 [P-01]", ((TextView) create.findViewById(R.id.asset)).getText().toString());
        choose(create, R.id.work_request_type, "Breakdown");
        choose(create, R.id.priority, "Urgent");
        ((EditText) create.findViewById(R.id.problem_description)).setText("Water Pump 1 leaks at the seal.");
        shadowOf(create).clickMenuItem(R.id.action_create);
        settle(create::isFinishing, "the work request sent");

        JsonObject saved = BackendServer.store().first("workRequests", "RequestNo", "WR-0207");
        // P-01 is saved as asset 2, and the crew user, id 2, is recorded as the creator.
        assertEquals(2, Store.num(saved, "AssetId"));
        assertEquals(2, Store.num(saved, "CreatedBy"));
        assertEquals("Water Pump 1 leaks at the seal.", Store.str(saved, "ProblemDescription"));
        back(create, home);
        assertTrue(texts(layOut(list)).contains("WR-0207"));
    }

    @Test
    public void crewEditsOwnWorkRequest() {
        ActivityCrew home = logIn(CREW);
        RecyclerView list = workRequestTab(home);
        List<String> shown = texts(list);
        // The crew's list holds WR-0206, WR-0204 and WR-0201 but not Lina Farouk's WR-0202.
        assertTrue(shown.toString(), shown.containsAll(List.of("WR-0206", "WR-0204", "WR-0201")));
        assertFalse(shown.contains("WR-0202"));
        rowWithText(list, "WR-0206").performClick();
        ActivityCrewWorkRequestEdit edit = follow(home, ActivityCrewWorkRequestEdit.class);
        settleNetwork();
        EditText problem = edit.findViewById(R.id.problem_description);
        assertEquals("Generator 1 battery warning light is on.", problem.getText().toString());
        choose(edit, R.id.country, "Saudi Arabia");
        problem.setText("Generator 1 battery needs replacing.");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject stored = storedWorkRequest(206);
        assertEquals("Generator 1 battery needs replacing.", Store.str(stored, "ProblemDescription"));
        // Saudi Arabia is saved as country id 1.
        assertEquals(1, Store.num(stored, "CountryId"));

        // then a cancel from the status picker, which needs a reason
        choose(edit, R.id.work_status, "Cancelled");
        assertRefused(edit, R.id.cancel_reason, "", R.string.enter_reason, "Battery replaced on site.");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        stored = storedWorkRequest(206);
        assertEquals("Cancelled", Store.str(stored, "Status"));
        assertEquals("Battery replaced on site.", Store.str(stored, "CancelReason"));
        assertTrue(shows(edit, "You cannot edit this work request as it has been Cancelled"));
    }

    /**
     * The crew admin's list is the other way round: it holds WR-0202 and not WR-0206. A cancel
     * with a typed reason saves straight away.
     */
    @Test
    public void crewAdminEditsAndCancelsWorkRequest() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        RecyclerView list = workRequestTab(home);
        assertTrue(texts(list).contains("WR-0202"));
        assertFalse(texts(list).contains("WR-0206"));
        rowWithText(list, "WR-0202").performClick();
        ActivityCrewAdminWorkRequestEdit edit = follow(home, ActivityCrewAdminWorkRequestEdit.class);
        settleNetwork();
        choose(edit, R.id.work_status, "Cancelled");
        ((EditText) edit.findViewById(R.id.cancel_reason)).setText("The pump was replaced.");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject stored = storedWorkRequest(202);
        assertEquals("Cancelled", Store.str(stored, "Status"));
        assertEquals("The pump was replaced.", Store.str(stored, "CancelReason"));

        // the FAB creates one, as the crew does
        ActivityCrewAdminWorkRequestCreate create = fromFab(home, "Scan the QR code", ActivityCrewAdminWorkRequestCreate.class);
        // The scanner's intent is taken from the create screen and answered in one step, this time
        // with asset G-01.
        shadowOf(create).receiveResult(awaitStarted(create), Activity.RESULT_OK,
                new Intent().putExtra("extra_qr_scan_key", "extra_asset_number").putExtra("extra_asset_number", "G-01"));
        settleNetwork();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        choose(create, R.id.work_request_type, "Maintenance Request");
        choose(create, R.id.priority, "Low");
        shadowOf(create).clickMenuItem(R.id.action_create);
        settle(create::isFinishing, "the work request sent");
        JsonObject saved = BackendServer.store().first("workRequests", "RequestNo", "WR-0207");
        // G-01 is saved as asset 3, and the crew admin, user 3, is the creator.
        assertEquals(3, Store.num(saved, "AssetId"));
        assertEquals(3, Store.num(saved, "CreatedBy"));
    }

    // ---- helpers ----

    /** The drawer's work-order item, then the "Work Requests" tab; returns its list, laid out. */
    static RecyclerView workRequestTab(Activity home) {
        // Settling first lets the post-login loads finish before the drawer is used.
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The Work Requests tab is the pager's last page; when the crew lacks the work order tab
        // it is the only page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settleNetwork();
        // Takes the pager's last child view and returns its first child, laid out so its rows
        // exist.
        return layOut((RecyclerView) ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).getChildAt(0));
    }

    /** Opens the FAB of the shown fragment, taps the option and starts the screen it opens. */
    <A extends Activity> A fromFab(Activity home, String option, Class<A> type) {
        // The first tap on the "+" label opens the button's menu. The second tap hits the option's
        // label, which starts the screen that follow then brings up.
        click(home.findViewById(R.id.floatingActionButton), "+");
        click(home.findViewById(R.id.floatingActionButton), option);
        A next = follow(home, type);
        settleNetwork();
        return next;
    }

    /** Taps the picker field and the item with this text in the list it opens. */
    static void choose(Activity activity, int field, String item) {
        // Each picker field opens a dialog. If the dialog holds a list, the list is laid out so
        // the item's row exists before its text is searched.
        activity.findViewById(field).performClick();
        settleNetwork();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        RecyclerView items = root.findViewById(R.id.recycler_view);
        if (items != null) layOut(items);
        click(root, item);
        settleNetwork();
    }

    /** Sets the field (when a text is given), presses the form's action and expects the error; then fills it in. */
    static void assertRefused(Activity form, int field, String text, int error, String fix) {
        // A null text keeps the field's value, for picker fields that are still empty.
        TextView view = form.findViewById(field);
        if (text != null) view.setText(text);
        // Only the manager's create screen has a create action; every other form here is pressed
        // through update.
        shadowOf(form).clickMenuItem(form instanceof ActivityManagerWorkRequestCreate ? R.id.action_create : R.id.action_update);
        idle();
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertEquals(form.getString(error), String.valueOf(view.getError()));
        if (fix != null) view.setText(fix);
        // The error is cleared so a later check on the same form cannot pass on an error left from
        // this one.
        view.setError(null);
    }

    /**
     * Measures at exactly 1080 by 6000 pixels and lays out at the origin, so a RecyclerView binds
     * all the rows that fit in that height. A row further down gets no view and cannot be found by
     * text.
     */
    static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** The list row that shows the text. */
    static View rowWithText(RecyclerView list, String text) {
        layOut(list);
        // Returns the first laid-out row whose texts contain the wanted one. If none does, the
        // error lists every text the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Taps the view showing exactly this text (or the nearest parent that takes taps). */
    static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /**
     * Reads a request from the stub store by its numeric id; 206 is the request numbered WR-0206.
     */
    static JsonObject storedWorkRequest(long id) {
        return BackendServer.store().first("workRequests", "WorkRequestId", id);
    }

    /** The intent of the screen {@code from} started for a result. */
    static Intent awaitStartedForResult(Activity from) {
        // Robolectric removes each recorded start as it returns it, so each call gives the next
        // start made for a result.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    // ---- screens that come back to the front, and the work the app hands to DataUploadService ----

}
