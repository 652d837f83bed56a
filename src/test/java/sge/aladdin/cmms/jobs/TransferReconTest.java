/*
 * Drives the reconciliation and asset-transfer screens of the manager, crew and crew-admin roles
 * under Robolectric, then checks both what the screens show and what the stub backend's store
 * holds afterwards. Each test logs in, reaches a list from the drawer or starts a screen by
 * intent, taps a row by its text, acts through clicks, dialogs and toolbar menu items, and ends by
 * reading records through BackendServer.store(). Screens are read only after settleNetwork or
 * idle. Screens started for a result get that result back by hand through receiveResult. The
 * helpers at the end find rows and views by text or type, reach pager pages, pick a date and time,
 * draw a signature, feed a QR scan and press menu items.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationAssets;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationDetails;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminReconciliationDetails;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminTransferDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerReconciliationDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerTransferDetails;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminReconciliationAssets;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerReconciliationAssets;
import stubs.server.BackendServer;
import stubs.server.Store;

/** Reconciliations and asset transfers of every role. */
public class TransferReconTest extends JobTest {

    /**
     * The manager sees RC-0402's assets on the joined assets screen (manager rows), counts its
     * last asset, is refused a count past all assets, completes it and finds it so in the list.
     */
    @Test
    public void managerCountsAndCompletesReconciliation() {
        ActivityManager home = logIn(MANAGER);
        fromDrawer(home, R.id.nav_reconciliation);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        tapRow(list, "RC-0402");
        ActivityManagerReconciliationDetails details = follow(home, ActivityManagerReconciliationDetails.class);
        settleNetwork();
        // Before any count RC-0402 has 1 of its 2 assets reconciled, so the discrepancy is 2 − 1 =
        // 1.
        assertEquals("1", text(details, R.id.reconciled_asset_count));
        assertEquals("1", text(details, R.id.discrepancy));

        details.findViewById(R.id.assets).performClick();
        ActivityCrewReconciliationAssets assets = follow(details, ActivityCrewReconciliationAssets.class);
        settleNetwork();
        RecyclerView assetRows = assets.findViewById(R.id.recycler_view);
        // The assets screen is shared by the roles, and its adapter tells whose rows it shows; for
        // the manager it must be the manager adapter.
        assertTrue(assetRows.getAdapter() instanceof AdapterManagerReconciliationAssets);
        assertTrue(shows(assets, "1 / 2 Assets Reconciled"));
        assertTrue(texts(assets.getWindow().getDecorView()).contains("Distribution Panel 1"));
        back(assets, details);

        // One press counts the remaining asset: reconciled goes from 1 to 2 and the discrepancy
        // from 1 to 0.
        details.findViewById(R.id.action_button).performClick();
        assertEquals("2", text(details, R.id.reconciled_asset_count));
        assertEquals("0", text(details, R.id.discrepancy));
        // With every asset counted, a second press must be refused with a message rather than
        // raising the count to 3; idle lets that message show.
        details.findViewById(R.id.action_button).performClick();
        idle();
        assertTrue(shows(details, "All assets are reconciled"));

        // The new status is chosen in a dialog and only sent by the Update menu item; the screen
        // finishing is the sign that the save went through.
        details.findViewById(R.id.status).performClick();
        pickInDialog("Completed");
        assertEquals("Completed", text(details, R.id.status));
        menu(details, R.id.action_update);
        settleNetwork();
        assertTrue(details.isFinishing());

        // The store must now hold statusId 3 for RC-0402, and asset 5 of it Status 2, the same
        // value a row tapped by hand gets in the crew test.
        JsonObject recon = BackendServer.store().first("reconciliations", "ReconciliationId", 402);
        assertEquals(3, Store.num(recon, "statusId"));
        assertEquals(2, Store.num(reconAsset(402, 5), "Status"));
        back(details, home);
        // The list is read again after coming back, and the row must carry both the new status and
        // the count 2.
        List<String> row = texts(rowView(list, "RC-0402"));
        assertTrue(row.toString(), row.contains("Completed") && row.contains("2"));
    }

    /**
     * The crew opens RC-0401's assets, filters them, marks one found by hand and one by its QR
     * code; an unknown code is refused, and the counts follow on the details screen.
     */
    @Test
    public void crewReconcilesAssetsByHandAndByQrCode() {
        ActivityCrew home = logIn(CREW);
        fromDrawer(home, R.id.nav_reconciliation);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        tapRow(list, "RC-0401");
        ActivityCrewReconciliationDetails details = follow(home, ActivityCrewReconciliationDetails.class);
        settleNetwork();
        // RC-0401 starts with 3 assets and none reconciled, which the assets screen repeats as "0
        // / 3".
        assertEquals("3", text(details, R.id.total_asset_count));
        assertEquals("0", text(details, R.id.reconciled_asset_count));

        details.findViewById(R.id.assets).performClick();
        ActivityCrewReconciliationAssets assets = follow(details, ActivityCrewReconciliationAssets.class);
        settleNetwork();
        RecyclerView rows = assets.findViewById(R.id.recycler_view);
        assertTrue(shows(assets, "0 / 3 Assets Reconciled"));
        // Each row shows its asset's full location, levels joined with " > ".
        assertTrue(texts(rowView(rows, "Chiller 1")).contains("Riyadh Campus > Building A > Floor 1 > Plant Room"));
        ((EditText) assets.findViewById(R.id.filter_asset)).setText("pump");
        // idle lets the filter apply; the lower-case "pump" still leaves only Water Pump 1, so the
        // match ignores case.
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).contains("Water Pump 1"));
        ((EditText) assets.findViewById(R.id.filter_asset)).setText("");
        // Clearing the filter brings all rows back; Chiller 1 could not be found by tapRow
        // otherwise.
        idle();

        // A tap on a row marks it Found: the header goes from 0 to 1 of 3 and the store sets that
        // asset's Status to 2.
        tapRow(rows, "Chiller 1");
        settleNetwork();
        assertTrue(texts(rowView(rows, "Chiller 1")).contains("Found"));
        assertTrue(shows(assets, "1 / 3 Assets Reconciled"));
        assertEquals(2, Store.num(reconAsset(401, 1), "Status"));

        // A scan of AHU-01 marks asset 4, with Status 1 instead of the 2 a tap sets; the header
        // goes to 2 of 3.
        scan(assets, "AHU-01");
        settleNetwork();
        assertTrue(shows(assets, "2 / 3 Assets Reconciled"));
        assertEquals(1, Store.num(reconAsset(401, 4), "Status"));
        // A code no asset carries only shows "Asset not found", already there without waiting on
        // the network.
        scan(assets, "XX-999");
        assertTrue(shows(assets, "Asset not found"));

        back(assets, details);
        // Back on the details screen the counts follow the assets screen: 2 reconciled, so a
        // discrepancy of 3 − 2 = 1.
        assertEquals("2", text(details, R.id.reconciled_asset_count));
        assertEquals("1", text(details, R.id.discrepancy));
    }

    /**
     * With its checks, the manager plans TR-0301. Update asks in turn for a location, for a custodian
     * once the type is custody, for a reason and for a cancel reason; then the transfer goes out with
     * a second asset, a destination, a date and the status Transferred, and both assets move there.
     */
    @Test
    public void managerCompletesTransferAfterItsChecks() {
        ActivityManager home = logIn(MANAGER);
        fromDrawer(home, R.id.nav_transfer);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // TR-0303 is already Transferred in the list before anything is done, so the status column
        // is checked on a row this test never changes.
        assertTrue(texts(rowView(list, "TR-0303")).contains("Transferred"));
        tapRow(list, "TR-0301");
        ActivityManagerTransferDetails details = follow(home, ActivityManagerTransferDetails.class);
        settleNetwork();
        View info = page(details, 0);
        assertEquals("Pending", text(info, R.id.status));
        // TR-0301 opens Pending with one asset.
        assertEquals("1 asset selected", text(info, R.id.asset));

        // The first Update, with nothing filled in, stops at location level 1 and puts the message
        // on that field.
        menu(details, R.id.action_update);
        assertEquals("Select location", error(info, R.id.location_1));
        // Choosing the custody type makes a custodian required, so the next Update reports that
        // field instead.
        info.findViewById(R.id.transfer_type_custody).performClick();
        menu(details, R.id.action_update);
        assertEquals("Select custodian", error(info, R.id.custodian));
        info.findViewById(R.id.custodian).performClick();
        pickInDialog("Huda Salem");
        assertEquals("Huda Salem", text(info, R.id.custodian));
        // After the custodian is picked the type goes back to location, which the rest of the test
        // fills in.
        info.findViewById(R.id.transfer_type_location).performClick();

        // The asset picker is a dialog; ticking Water Pump 2 and pressing Done raises the
        // selection from 1 to 2 assets, later stored as "2,6".
        info.findViewById(R.id.view_assets).performClick();
        settleNetwork();
        Dialog assetList = ShadowDialog.getLatestDialog();
        View pump = rowView(list(assetList.getWindow().getDecorView()), "Water Pump 2");
        pump.findViewById(R.id.selection_checkbox_container).performClick();
        assetList.findViewById(R.id.done).performClick();
        idle();
        assertEquals("2 assets selected", text(info, R.id.asset));
        String[][] levels = {{"Jeddah Plant"}, {"Main Hall"}, {"Plant Floor"}, {"Bay 1"}};
        int[] fields = {R.id.location_1, R.id.location_2, R.id.location_3, R.id.location_4};
        // The four levels are chosen in order, level 1 first. Each field opens a dialog once the
        // network settles, and the picked name must then show in that field.
        for (int i = 0; i < 4; i++) {
            info.findViewById(fields[i]).performClick();
            settleNetwork();
            pickInDialog(levels[i][0]);
            assertEquals(levels[i][0], text(info, fields[i]));
        }
        EditText reason = info.findViewById(R.id.transfer_reason);
        // The reason is emptied so that Update now stops at the reason, after the location and
        // custodian checks have passed.
        reason.setText("");
        menu(details, R.id.action_update);
        assertEquals("Enter the reason", error(info, R.id.transfer_reason));
        reason.setText("Pump moves to the Jeddah plant");
        info.findViewById(R.id.transfer_date_time).performClick();
        // The month is 0-based, so 4 is May. 14:30 shows as "12/05/2030 02:30 PM", with day before
        // month and a 12-hour clock, and is stored as "2030-05-12T14:30".
        pickDateTime(details, 2030, 4, 12, 14, 30);
        assertEquals("12/05/2030 02:30 PM", text(info, R.id.transfer_date_time));

        info.findViewById(R.id.view_status).performClick();
        // Cancelled needs a cancel reason; that check answers with a toast, not a field error.
        pickInDialog("Cancelled");
        menu(details, R.id.action_update);
        assertEquals("Enter the cancel reason", latestToast());
        // Switching to Transferred drops the cancel-reason check, and this Update goes out.
        info.findViewById(R.id.view_status).performClick();
        pickInDialog("Transferred");
        menu(details, R.id.action_update);
        settleNetwork();
        assertTrue(details.isFinishing());

        JsonObject transfer = BackendServer.store().first("transfers", "AssetTransferId", 301);
        // After Transferred, the store holds statusId 2 and the ids of the first asset and the
        // added one, comma-joined.
        assertEquals(2, Store.num(transfer, "statusId"));
        assertEquals("2,6", Store.str(transfer, "AssetIdString"));
        assertEquals("Pump moves to the Jeddah plant", Store.str(transfer, "TransferReason"));
        // Only the first 16 characters are compared, so whatever follows the minutes in the stored
        // value does not matter.
        assertEquals("2030-05-12T14:30", Store.str(transfer, "TransferDateTime").substring(0, 16));
        // Both assets, the first and the added one, must carry the same level 1 and level 4 ids
        // after the move.
        for (long assetId : new long[]{2, 6}) {
            JsonObject asset = BackendServer.store().first("assets", "AssetId", assetId);
            assertEquals(2, Store.num(asset, "LocationLevel1Id"));
            assertEquals(5, Store.num(asset, "LocationLevel4Id"));
        }
        back(details, home);
        List<String> row = texts(rowView(list, "TR-0301"));
        // The row's texts are joined so that "Jeddah Plant" is found even inside a longer text.
        assertTrue(row.toString(), row.contains("Transferred") && String.join(" ", row).contains("Jeddah Plant"));
    }

    /**
     * Input check of the create mode that Constants names (nothing in the app opens it yet, so the
     * screen is started with its extra): a transfer without a date and time is not sent.
     */
    @Test
    public void creatingTransferNeedsDateTime() {
        ActivityManager home = logIn(MANAGER);
        // No drawer is opened here, so the network is settled right after logging in.
        settleNetwork();
        // The screen is started straight from an intent that carries the transfer id, its number
        // and the create flag.
        ActivityManagerTransferDetails details = start(ActivityManagerTransferDetails.class,
                new Intent(home, ActivityManagerTransferDetails.class)
                        .putExtra("extra_transfer_id", 301)
                        .putExtra("extra_transfer_number", "TR-0301")
                        .putExtra(Constants.INTENT_EXTRA_CREATE_ASSET_TRANSFER_TRANSACTION, true));
        settleNetwork();
        View info = page(details, 0);
        info.findViewById(R.id.transfer_type_custody).performClick();
        info.findViewById(R.id.custodian).performClick();
        pickInDialog("Ahmed Ali");
        menu(details, R.id.action_update);
        // A missing date and time is reported twice, as a toast and as the field's error.
        assertEquals("Pick the transfer date and time", latestToast());
        assertEquals("Pick the transfer date and time", error(info, R.id.transfer_date_time));
        settleNetwork();
        // Even after the network settles, the stored TransferTypeId stays 1 although custody was
        // picked on screen, so nothing was sent.
        assertEquals(1, Store.num(BackendServer.store().first("transfers", "AssetTransferId", 301), "TransferTypeId"));
    }

    /**
     * The crew receives TR-0302. Marking it Transferred completes its work order WO-0105; the
     * receiver's form then takes remarks and a signature, and the customer's rating goes to the work
     * order before the crew lands on the work-order list.
     */
    @Test
    public void crewReceivesTransferWithSignatureAndRating() {
        ActivityCrew home = logIn(CREW);
        fromDrawer(home, R.id.nav_transfer);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        tapRow(list, "TR-0302");
        // The tap starts the details screen for a result. The request is caught so the screen can
        // be started from it and its result handed back at the end.
        Intent request = awaitStarted(home);
        ActivityCrewTransferDetails details = start(ActivityCrewTransferDetails.class, request);
        settleNetwork();
        View info = page(details, 0);
        assertEquals("Pending", text(info, R.id.status));
        assertEquals("Jeddah Plant", text(info, R.id.location_1));
        info.findViewById(R.id.view_assets).performClick();
        settleNetwork();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Distribution Panel 1"));
        ShadowDialog.getLatestDialog().dismiss();

        info.findViewById(R.id.view_status).performClick();
        pickInDialog("Transferred");
        menu(details, R.id.action_update);
        settleNetwork();
        // One Update with Transferred changes three records: the transfer's statusId becomes 2,
        // asset 5 moves to level 1 id 2, and WO-0105 is Completed.
        assertEquals(2, Store.num(BackendServer.store().first("transfers", "AssetTransferId", 302), "statusId"));
        assertEquals(2, Store.num(BackendServer.store().first("assets", "AssetId", 5), "LocationLevel1Id"));
        assertEquals("Completed", Store.str(BackendServer.store().first("workOrders", "WorkOrderId", 105), "WorkStatus"));
        // After that save the pager moves to its second page, the receiver's form.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.view_pager)).getCurrentItem());

        View form = page(details, 1);
        ((EditText) form.findViewById(R.id.remarks)).setText("Received in good order");
        // A drawn stroke gives the pad a signature; it is stored among the transfer's attachments
        // under a name containing SIGNATURE_302.
        sign(form.findViewById(R.id.signature_pad));
        menu(details, R.id.action_update);
        settleNetwork();
        Dialog rating = ShadowDialog.getLatestDialog();
        // The rating dialog is submitted as it stands, and the work order's CustomerRating becomes
        // 1; skipping in the crew-admin test leaves it 0.
        rating.findViewById(R.id.btnSubmit).performClick();
        settleNetwork();
        assertTrue(details.isFinishing());
        JsonObject transfer = BackendServer.store().first("transfers", "AssetTransferId", 302);
        assertEquals("Received in good order", Store.str(transfer, "Remarks"));
        assertTrue(Store.str(transfer, "Attachments").contains("SIGNATURE_302"));
        assertEquals(1, Store.num(BackendServer.store().first("workOrders", "WorkOrderId", 105), "CustomerRating"));
        // The details screen's result code and intent are handed to the home screen by hand; with
        // them, home shows Work orders and WO-0105.
        shadowOf(home).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settleNetwork();
        assertTrue(shows(home, "Work orders"));
        assertTrue(texts(home.getWindow().getDecorView()).toString(), texts(home.getWindow().getDecorView()).contains("WO-0105"));
    }

    /**
     * The crew admin receives TR-0302 on the crew-admin screen: Transferred completes WO-0105,
     * the signed form is saved and the customer skips the rating.
     */
    @Test
    public void crewAdminReceivesTransferAndRatingIsSkipped() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        fromDrawer(home, R.id.nav_transfer);
        tapRow(home.findViewById(R.id.recycler_view), "TR-0302");
        Intent request = awaitStarted(home);
        // The crew-admin details screen is started from the caught request, as in the crew test.
        ActivityCrewAdminTransferDetails details = start(ActivityCrewAdminTransferDetails.class, request);
        settleNetwork();
        View info = page(details, 0);
        info.findViewById(R.id.view_status).performClick();
        pickInDialog("Transferred");
        menu(details, R.id.action_update);
        settleNetwork();
        assertEquals("Completed", Store.str(BackendServer.store().first("workOrders", "WorkOrderId", 105), "WorkStatus"));

        View form = page(details, 1);
        ((EditText) form.findViewById(R.id.remarks)).setText("Panel received");
        sign(form.findViewById(R.id.signature_pad));
        menu(details, R.id.action_update);
        settleNetwork();
        // Skip closes the rating dialog, and the work order keeps a CustomerRating of 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSkip).performClick();
        settleNetwork();
        assertTrue(details.isFinishing());
        JsonObject transfer = BackendServer.store().first("transfers", "AssetTransferId", 302);
        assertEquals(2, Store.num(transfer, "statusId"));
        assertEquals("Panel received", Store.str(transfer, "Remarks"));
        assertTrue(Store.str(transfer, "Attachments").contains("SIGNATURE_302"));
        assertEquals(0, Store.num(BackendServer.store().first("workOrders", "WorkOrderId", 105), "CustomerRating"));
        // As in the crew test, the result is handed back by hand before home is checked.
        shadowOf(home).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settleNetwork();
        assertTrue(shows(home, "Work orders"));
    }

    /**
     * The crew admin marks RC-0402's pending asset found on the joined assets screen (with the
     * crew-admin rows), then completes the reconciliation; the list shows it.
     */
    @Test
    public void crewAdminReconcilesOnJoinedAssetsScreen() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        fromDrawer(home, R.id.nav_reconciliation);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        tapRow(list, "RC-0402");
        ActivityCrewAdminReconciliationDetails details = follow(home, ActivityCrewAdminReconciliationDetails.class);
        settleNetwork();
        details.findViewById(R.id.assets).performClick();
        ActivityCrewReconciliationAssets assets = follow(details, ActivityCrewReconciliationAssets.class);
        settleNetwork();
        RecyclerView rows = assets.findViewById(R.id.recycler_view);
        // On the same shared assets screen the crew admin gets the crew-admin adapter.
        assertTrue(rows.getAdapter() instanceof AdapterCrewAdminReconciliationAssets);
        // Distribution Panel 1 is the one pending asset of RC-0402, the 1 of 2 still open.
        assertTrue(texts(rowView(rows, "Distribution Panel 1")).contains("Pending"));
        // Tapping it marks it Found: 2 of 2 reconciled and Status 2 in the store, as the manager's
        // count does.
        tapRow(rows, "Distribution Panel 1");
        settleNetwork();
        assertTrue(texts(rowView(rows, "Distribution Panel 1")).contains("Found"));
        assertTrue(shows(assets, "2 / 2 Assets Reconciled"));
        assertEquals(2, Store.num(reconAsset(402, 5), "Status"));

        back(assets, details);
        // With both assets reconciled the discrepancy on the details screen reads 0.
        assertEquals("0", text(details, R.id.discrepancy));
        details.findViewById(R.id.status).performClick();
        pickInDialog("Completed");
        menu(details, R.id.action_update);
        settleNetwork();
        assertTrue(details.isFinishing());
        // The completed state is checked here through the store's status caption rather than its
        // statusId.
        assertEquals("Completed", Store.str(BackendServer.store().first("reconciliations", "ReconciliationId", 402), "status_caption"));
        back(details, home);
        assertTrue(texts(rowView(list, "RC-0402")).contains("Completed"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static JsonObject reconAsset(long reconId, long assetId) {
        // Gives the first asset record of the reconciliation whose AssetId matches, or null when
        // none does.
        for (JsonObject o : BackendServer.store().where("reconAssets", "ReconId", reconId)) if (Store.num(o, "AssetId") == assetId) return o;
        return null;
    }

    /** Opens the home screen's drawer with its toggle, taps the item and lets the drawer close. */
    private void fromDrawer(Activity home, int itemId) {
        // The network is settled on both sides of the drawer step, so the list it opens has its
        // rows.
        settleNetwork();
        openFromDrawer(home, itemId);
        settleNetwork();
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View rowView(RecyclerView list, String text) {
        // Every position is scrolled to and given 20 ms, because only bound positions have a
        // holder; unbound ones give null and are passed over. The first row whose texts include
        // the wanted text wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        // fail throws, so the null after it is never returned.
        fail("no row shows " + text);
        return null;
    }

    private static void tapRow(RecyclerView list, String text) {
        // The click is followed by idle so that whatever the tap starts or changes has run before
        // the caller goes on.
        rowView(list, text).performClick();
        idle();
    }

    /** The page of a details screen's pager (pages share view ids, so look-ups go through it). */
    private static View page(Activity activity, int index) {
        // The index counts the pager's child views; in these tests 0 is the info page and 1 the
        // receiver's form.
        return ((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(index);
    }

    /** The first list shown under root. */
    private static RecyclerView list(View root) {
        // Lists inside dialogs have no id look-up here, so the first shown list under the dialog's
        // window is taken.
        return first(root, RecyclerView.class);
    }

    /** The first shown view of the type under root. */
    private static <V extends View> V first(View root, Class<V> type) {
        // Searches depth-first with the root checked before its children. A view that is not shown
        // is never returned, and null means no shown view of that type exists.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the day in the date dialog the screen shows, then the time in the time dialog that follows (month 0-based). */
    private static void pickDateTime(FragmentActivity activity, int year, int month, int day, int hour, int minute) {
        idle();
        // The date dialog is reached through its fragment's tag, and its date is set on the picker
        // before the positive button confirms it.
        AlertDialog date = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DATEPICKER")).getDialog();
        first(date.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The time dialog is looked up only after this idle, once the confirmed date has led to
        // it.
        idle();
        AlertDialog time = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TIMEPICKER")).getDialog();
        TimePicker clock = first(time.getWindow().getDecorView(), TimePicker.class);
        // setHour takes 24-hour values, so 14 here is 2 PM.
        clock.setHour(hour);
        clock.setMinute(minute);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The user draws a stroke on the pad. */
    private static void sign(View pad) {
        // Three touch events share one down time and come 0, 20 and 40 ms after it, going from
        // (10,10) through (60,40) to (90,20).
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 20, 0));
        idle();
    }

    /** The user scans a QR code with the scanner screen that from opens with its scan button. */
    private void scan(Activity from, String code) {
        // The scan button starts the scanner for a result. The scanner is fed a QR result of the
        // code, and its result goes back to the screen that asked.
        from.findViewById(R.id.scan_asset).performClick();
        Intent request = awaitStarted(from);
        ActivityQRCode2 scanner = start(ActivityQRCode2.class, request);
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Presses a shown item of the screen's toolbar menu. */
    private static void menu(Activity activity, int itemId) {
        // The menu is rebuilt first, so the item's visibility and enabled state match the screen
        // as it is now.
        activity.invalidateOptionsMenu();
        idle();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
        // A hidden or disabled item fails here instead of being pressed, since
        // onOptionsItemSelected would run it either way.
        assertTrue("menu item shown", item != null && item.isVisible() && item.isEnabled());
        activity.onOptionsItemSelected(item);
        idle();
    }

    /**
     * Looks the view up across the whole activity; the overload below looks only under one view,
     * such as a pager page.
     */
    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static String text(View parent, int viewId) {
        return ((TextView) parent.findViewById(viewId)).getText().toString();
    }

    private static String error(View parent, int viewId) {
        // A field with no error gives null, so a test expecting a message fails on the comparison
        // instead of throwing.
        CharSequence error = ((TextView) parent.findViewById(viewId)).getError();
        return error == null ? null : error.toString();
    }
}
