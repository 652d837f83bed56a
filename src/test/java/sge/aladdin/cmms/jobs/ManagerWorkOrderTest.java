/*
 * Exercises the manager's work-order screens against the stub BackendServer, whose Store the tests
 * seed before acting and read afterwards to see what the app sent. Most tests start at
 * openWorkOrders, which clears the enqueued list and logs in, then reach a create or edit screen
 * through list rows or the FAB chooser. Forms are filled through dialogs found with visibleDialog
 * and clickText. The asset, map and date-time pickers are driven by starting the requested
 * activity and feeding its result back. Creates go through DataUploadService, so runUploads is
 * called before the store is read; edits are read from the store right after settleNetwork.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.services.DataUploadService;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.activity.PickLocationOnMapActivity;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerTransferDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerWorkOrder;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerWorkOrderRequest;
import stubs.server.BackendServer;
import stubs.server.Store;

/**
 * The manager's work-order jobs, from the drawer's work-order tab: browsing, the filtered list,
 * creating (scheduled and past) through DataUploadService, editing and cancelling, the service report,
 * editing a past order and the work-order types.
 */
public class ManagerWorkOrderTest extends JobTest {

    @Test
    public void browseWorkOrdersPagesRefreshesAndRoutesRowTaps() {
        // Fourteen copies of order 107, with ids 200 to 213 and numbers WO-0210 to WO-0223, push
        // the list past its first page of 20.
        for (int i = 0; i < 14; i++) saved(copyOf(107, 200 + i, "WO-02" + (10 + i)));
        ActivityManager home = openWorkOrders();
        RecyclerView list = workOrderList(home);

        assertEquals(20, list.getAdapter().getItemCount());
        // The list is newest first, so id 213, which carries WO-0223, is row 0.
        assertEquals("WO-0223", number(row(list, 0)));
        // Scrolling to row 19 binds the last row, which asks for the next page; after
        // settleNetwork the list holds every stored order.
        row(list, 19);
        settleNetwork();
        assertEquals(store().list("workOrders").size(), list.getAdapter().getItemCount());

        // Id 300 is above every other id, so after the refresh the new order must lead the list.
        saved(copyOf(107, 300, "WO-0300"));
        FragmentManagerWorkOrderRequest.getInstance().onRefresh();
        settleNetwork();
        assertEquals("WO-0300", number(row(list, 0)));

        // Taps are routed by the kind of order: WO-0105 opens a transfer's details with transfer
        // id 302, WO-0108 opens the past-order editor by id, and WO-0101 opens the normal editor
        // by number.
        rowOf(list, "WO-0105").performClick();
        settleNetwork();
        // Only this tap needs settleNetwork before its intent appears; the other two start their
        // screen directly.
        Intent transfer = awaitStarted(home);
        assertEquals(ActivityManagerTransferDetails.class.getName(), transfer.getComponent().getClassName());
        assertEquals(302, transfer.getIntExtra("extra_transfer_id", 0));
        assertFalse(transfer.getBooleanExtra("extra_create_asset_transfer_transaction", true));

        rowOf(list, "WO-0108").performClick();
        Intent past = awaitStarted(home);
        assertEquals(ActivityManagerPastWorkOrderEdit.class.getName(), past.getComponent().getClassName());
        assertEquals(108, past.getIntExtra("extra_work_order_id", 0));

        rowOf(list, "WO-0101").performClick();
        Intent edit = awaitStarted(home);
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("WO-0101", edit.getStringExtra("extra_work_order_number"));
    }

    @Test
    public void statusAndTypeLabelsFilterTheList() {
        ActivityManager home = openWorkOrders();
        // Tapping the type label, rather than the row itself, opens the filtered list instead of
        // the editor.
        rowOf(workOrderList(home), "WO-0104").findViewById(R.id.value_work_type).performClick();
        ActivityFilteredWorkOrders filtered = follow(home, ActivityFilteredWorkOrders.class);
        settleNetwork();
        RecyclerView list = filtered.findViewById(R.id.recycler_view);
        // the label opens the list "till date": orders of the type scheduled up to today
        assertEquals(expected("Corrective", null, true), numbers(list));

        // Tapping a status label inside the filtered list adds an InProgress limit on top of the
        // type.
        rowOf(list, "WO-0101").findViewById(R.id.value_work_status).performClick();
        settleNetwork();
        assertEquals(expected("Corrective", "InProgress", true), numbers(list));
        // Besides matching the store, the result is pinned to exactly these two orders, newest
        // first.
        assertEquals(List.of("WO-0109", "WO-0101"), numbers(list));

        // Tapping the status chip and then the date chip on the first row drops both limits,
        // widening the list to every Corrective order, including WO-0099.
        row(list, 0).findViewById(R.id.filter_work_status).performClick();
        settleNetwork();
        row(list, 0).findViewById(R.id.filter_date).performClick();
        settleNetwork();
        assertEquals(expected("Corrective", null, false), numbers(list));
        assertTrue(numbers(list).contains("WO-0099"));

        rowOf(list, "WO-0104").performClick();
        // A plain row tap in the filtered list still opens the editor, here for id 104.
        assertEquals(104, follow(filtered, ActivityManagerWorkOrderEdit.class).getIntent().getIntExtra("extra_work_order_id", 0));
    }

    /** The numbers of the stored orders of the type (and status), newest first; tillToday keeps those scheduled up to today. */
    private static List<String> expected(String type, String status, boolean tillToday) {
        // An order whose schedule parses to null passes the till-today test. With tillToday set,
        // an order scheduled tomorrow is dropped and one scheduled today is kept.
        List<JsonObject> found = store().filter("workOrders", wo -> Store.str(wo, "WorkType").equals(type)
                && (status == null || Store.str(wo, "WorkStatus").equals(status))
                && (!tillToday || Store.parseDateTime(Store.str(wo, "ScheduleDateTime")) == null
                || !Store.parseDateTime(Store.str(wo, "ScheduleDateTime")).toLocalDate().isAfter(java.time.LocalDate.now())));
        // b is compared before a, so larger WorkOrderIds come first, matching the list's
        // newest-first order.
        found.sort((a, b) -> Long.compare(Store.num(b, "WorkOrderId"), Store.num(a, "WorkOrderId")));
        List<String> out = new ArrayList<>();
        for (JsonObject wo : found) out.add(Store.str(wo, "WorkOrderNo"));
        return out;
    }

    @Test
    public void createScheduledWorkOrderUploadsItThroughTheService() {
        ActivityManager home = openWorkOrders();
        ActivityManagerWorkOrderCreate create = openCreate(home, 0, ActivityManagerWorkOrderCreate.class);
        // The proposed number is read before the form is filled, because the saved order is looked
        // up by it after the upload.
        String number = ((TextView) create.findViewById(R.id.work_order_number)).getText().toString();
        assertEquals("WO-0110", number);

        type(create, R.id.description, "Replace chiller filter");
        type(create, R.id.problem_description, "Filter clogged");
        pickAsset(create, "CH-01");
        assertEquals("Chiller 1 [CH-01]", text(create, R.id.asset));

        // the map pin: the asset's place is shown, the user taps another spot and saves it
        LatLng pin = movePin(create);

        create.findViewById(R.id.work_type).performClick();
        // Only the text of a shown view is matched, so hidden entries in the type dialog are never
        // tapped.
        clickText(dialogView(), "Corrective");
        create.findViewById(R.id.scheduled_date).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow at 10:30 keeps the schedule in the future, as a scheduled order expects.
        pickDateTime(tomorrow, 10, 30);
        create.findViewById(R.id.personnel).performClick();
        settleNetwork();
        clickText(dialogView(), "Omar Saleh");
        // The personnel dialog is closed explicitly and idle lets it dismiss before the spare-part
        // rows are reached.
        dialogView().findViewById(R.id.close).performClick();
        idle();
        ((EditText) sparePartRow(create, "Compressor Oil 5L").findViewById(R.id.value_spare_part_estimated_quantity)).setText("3");

        // The create request is posted, then a confirmation dialog appears; only its positive
        // button finishes the screen.
        shadowOf(create).clickMenuItem(R.id.action_create);
        settleNetwork();
        assertTrue(texts(dialogView()).contains(create.getString(R.string.wo_create_request_posted_to_server)));
        positive(ShadowDialog.getLatestDialog());
        assertTrue(create.isFinishing());

        // The order goes through DataUploadService, so the store is read only after runUploads has
        // run the queued uploads.
        runUploads();
        JsonObject wo = store().first("workOrders", "WorkOrderNo", number);
        assertNotNull("work order saved", wo);
        assertEquals("Replace chiller filter", Store.str(wo, "WorkOrderDesc"));
        assertEquals("Chiller 1", Store.str(wo, "AssetName"));
        assertEquals("Corrective", Store.str(wo, "WorkType"));
        assertEquals("Scheduled", Store.str(wo, "WorkStatus"));
        // Latitudes are compared with a 1e-9 tolerance, since a double round-trip through JSON can
        // change the last digits.
        assertEquals(pin.latitude, wo.get("WorkOrderLatitude").getAsDouble(), 1e-9);
        assertEquals("Omar Saleh", Store.str(wo.getAsJsonArray("AllocatedPersonalDetailList").get(0).getAsJsonObject(), "PersonalName"));
        // Spare parts are kept in a separate woSpareParts collection, linked to the order by
        // WorkOrderId.
        JsonObject part = store().first("woSpareParts", "WorkOrderId", Store.num(wo, "WorkOrderId"));
        assertEquals("Compressor Oil 5L", Store.str(part, "SparePartName"));
        assertEquals(3, Store.num(part, "EstQuantity"));

        // back on the list, the new order is on top
        FragmentManagerWorkOrderRequest.getInstance().onRefresh();
        // After the refresh the new order must be row 0, the newest-first position for its id.
        settleNetwork();
        assertEquals(number, number(row(workOrderList(home), 0)));
    }

    @Test
    public void createRefusesMissingFieldsAndATakenNumber() {
        ActivityManager home = openWorkOrders();
        ActivityManagerWorkOrderCreate create = openCreate(home, 0, ActivityManagerWorkOrderCreate.class);

        // Each press of create stops at the first missing field, in the order description, problem
        // description, asset and work type. Each error is checked, then that field is filled for
        // the next press.
        shadowOf(create).clickMenuItem(R.id.action_create);
        assertEquals(create.getString(R.string.enter_description), error(create, R.id.description));
        type(create, R.id.description, "Replace chiller filter");
        shadowOf(create).clickMenuItem(R.id.action_create);
        assertEquals(create.getString(R.string.enter_problem_desc), error(create, R.id.problem_description));
        type(create, R.id.problem_description, "Filter clogged");
        shadowOf(create).clickMenuItem(R.id.action_create);
        assertEquals(create.getString(R.string.select_asset), error(create, R.id.asset));
        pickAsset(create, "CH-01");
        shadowOf(create).clickMenuItem(R.id.action_create);
        assertEquals(create.getString(R.string.select_worktype), error(create, R.id.work_type));
        create.findViewById(R.id.work_type).performClick();
        clickText(dialogView(), "Corrective");

        // someone else takes the number the screen was given
        String number = text(create, R.id.work_order_number);
        // Saving another order, id 400, with the number on screen makes the proposed number
        // already taken.
        saved(copyOf(107, 400, number));
        shadowOf(create).clickMenuItem(R.id.action_create);
        settleNetwork();
        assertTrue(shows(create, create.getString(R.string.wo_number_is_exist)));
        // Nothing is queued for upload and the screen stays open, so the refusal happens before
        // DataUploadService receives the order.
        assertTrue(enqueued.isEmpty());
        assertFalse(create.isFinishing());
    }

    @Test
    public void recordPastWorkOrderWithItsActualTime() {
        ActivityManager home = openWorkOrders();
        // Choice 1 in the chooser is the past work order.
        ActivityManagerPastWorkOrderCreate past = openCreate(home, 1, ActivityManagerPastWorkOrderCreate.class);
        String number = text(past, R.id.work_order_number);
        type(past, R.id.description, "Reset tripped chiller");
        type(past, R.id.problem_description, "Chiller tripped overnight");
        pickAsset(past, "CH-01");
        past.findViewById(R.id.work_type).performClick();
        clickText(dialogView(), "Corrective");
        past.findViewById(R.id.scheduled_date).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday at 09:15 is already past, as a past order requires.
        pickDateTime(yesterday, 9, 15);
        past.findViewById(R.id.txtHour_estimated_time).performClick();
        // Picking 2 in the hour list is saved as ActualHours "120", that is 2 × 60 minutes.
        clickText(dialogView(), "2");

        shadowOf(past).clickMenuItem(R.id.action_create);
        settleNetwork();
        positive(ShadowDialog.getLatestDialog());
        assertTrue(past.isFinishing());

        runUploads();
        JsonObject wo = store().first("workOrders", "WorkOrderNo", number);
        assertNotNull("past work order saved", wo);
        assertTrue(Store.bool(wo, "IsPastWorkOrder"));
        assertEquals("Reset tripped chiller", Store.str(wo, "WorkOrderDesc"));
        // Only the first 16 characters (yyyy-MM-ddTHH:mm) are compared, so seconds and any zone
        // suffix are ignored.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(yesterday.getTime()) + "T09:15",
                Store.str(wo, "ScheduleDateTime").substring(0, 16));
        assertEquals("120", Store.str(wo, "ActualHours"));
    }

    @Test
    public void pastWorkOrderNeedsAnExecutionTimeThatHasPassed() {
        ActivityManager home = openWorkOrders();
        ActivityManagerPastWorkOrderCreate past = openCreate(home, 1, ActivityManagerPastWorkOrderCreate.class);
        type(past, R.id.description, "Reset tripped chiller");
        type(past, R.id.problem_description, "Chiller tripped overnight");
        pickAsset(past, "CH-01");

        shadowOf(past).clickMenuItem(R.id.action_create);
        // With no execution time set, the create press flags the date field with the executed_wo
        // error.
        assertEquals(past.getString(R.string.executed_wo), error(past, R.id.scheduled_date));

        past.findViewById(R.id.scheduled_date).performClick();
        Calendar later = Calendar.getInstance();
        // Two hours ahead is in the future, so the picker refuses it, shows the message and leaves
        // the field empty; the next create press fails on the same field.
        later.add(Calendar.HOUR_OF_DAY, 2);
        pickDateTime(later, later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        assertTrue(shows(past, "Invalid past date & time."));
        assertEquals("", text(past, R.id.scheduled_date));
        shadowOf(past).clickMenuItem(R.id.action_create);
        assertEquals(past.getString(R.string.executed_wo), error(past, R.id.scheduled_date));
        assertTrue(enqueued.isEmpty());
    }

    @Test
    public void editWorkOrderStatusPeopleScheduleInstructionsAndParts() {
        ActivityManager home = openWorkOrders();
        rowOf(workOrderList(home), "WO-0102").performClick();
        ActivityManagerWorkOrderEdit edit = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        assertEquals("Quarterly service of Water Pump 1", text(edit, R.id.description));
        // The update menu item is visible, so this order is editable.
        assertTrue(shadowOf(edit).getOptionsMenu().findItem(R.id.action_update).isVisible());

        edit.findViewById(R.id.work_status).performClick();
        clickText(dialogView(), "InProgress");
        edit.findViewById(R.id.scheduled_date).performClick();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        pickDateTime(later, 14, 0);
        edit.findViewById(R.id.personnel).performClick();
        settleNetwork();
        // The saved list asserted below shows what these two taps do: Yusuf Amin is added and
        // Karim Nasser is absent.
        clickText(dialogView(), "Karim Nasser");
        clickText(dialogView(), "Yusuf Amin");
        dialogView().findViewById(R.id.close).performClick();
        idle();
        edit.findViewById(R.id.view_instruction).performClick();
        settleNetwork();
        View sheet = dialogView();
        // The instruction row is found as the direct RecyclerView child whose texts contain this
        // step, and its remarks field is typed into.
        View sub = find(sheet, View.class, v -> v.getParent() instanceof RecyclerView && texts(v).contains("Check seal for leaks"));
        ((EditText) sub.findViewById(R.id.remarks)).setText("Seal dry");
        sheet.findViewById(R.id.close).performClick();
        idle();
        ((EditText) sparePartRow(edit, "Pump Seal Kit").findViewById(R.id.value_spare_part_estimated_quantity)).setText("1");

        shadowOf(edit).clickMenuItem(R.id.action_update);
        settleNetwork();
        // The edit is posted directly, not queued for upload, and confirmed by a toast.
        assertEquals(edit.getString(R.string.msg_work_order_posted_to_server), latestToast());
        assertTrue(edit.isFinishing());

        JsonObject wo = store().first("workOrders", "WorkOrderId", 102);
        assertEquals("InProgress", Store.str(wo, "WorkStatus"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(later.getTime()) + "T14:00",
                Store.str(wo, "ScheduleDateTime").substring(0, 16));
        List<String> people = new ArrayList<>();
        wo.getAsJsonArray("AllocatedPersonalDetailList").forEach(p -> people.add(Store.str(p.getAsJsonObject(), "PersonalName")));
        assertEquals(List.of("Omar Saleh", "Lina Farouk", "Yusuf Amin"), people);
        // Remarks are stored in RemarksDictionary, keyed by the instruction as the string "4".
        assertEquals("Seal dry", Store.str(wo.getAsJsonObject("RemarksDictionary"), "4"));
        JsonObject part = store().first("woSpareParts", "WorkOrderId", 102);
        assertEquals("Pump Seal Kit", Store.str(part, "SparePartName"));
        assertEquals(1, Store.num(part, "EstQuantity"));

        FragmentManagerWorkOrderRequest.getInstance().onRefresh();
        settleNetwork();
        // After a refresh, the row's status label shows the new status.
        assertEquals("InProgress", ((TextView) rowOf(workOrderList(home), "WO-0102").findViewById(R.id.value_work_status)).getText().toString());
    }

    @Test
    public void cancelWorkOrderNeedsAReason() {
        ActivityManager home = openWorkOrders();
        rowOf(workOrderList(home), "WO-0104").performClick();
        ActivityManagerWorkOrderEdit edit = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        edit.findViewById(R.id.update_work_status_cancel).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty reason sets an error on the field and leaves the dialog open.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Reason cannot be empty", ((EditText) dialog.findViewById(R.id.reason)).getError().toString());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.reason)).setText("Belt no longer needed");
        dialog.findViewById(R.id.submit).performClick();
        settleNetwork();
        // Once a reason is given, the submit cancels the order and the editor finishes.
        assertTrue(edit.isFinishing());
        JsonObject wo = store().first("workOrders", "WorkOrderId", 104);
        assertEquals("Cancelled", Store.str(wo, "WorkStatus"));
        assertEquals("Belt no longer needed", Store.str(wo, "CancelReason"));

        // a cancelled order opens read-only
        rowOf(workOrderList(home), "WO-0104").performClick();
        ActivityManagerWorkOrderEdit again = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        // The read-only notice is the string resource followed by " Cancelled", and the update
        // item is hidden.
        assertTrue(shows(again, again.getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " Cancelled"));
        assertFalse(shadowOf(again).getOptionsMenu().findItem(R.id.action_update).isVisible());
    }

    @Test
    public void serviceReportIsDownloadedAndShared() throws Exception {
        ActivityManager home = openWorkOrders();
        rowOf(workOrderList(home), "WO-0101").performClick();
        ActivityManagerWorkOrderEdit edit = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();

        // The report is downloaded and shared: a chooser wraps an ACTION_SEND of a PDF whose
        // content URI carries the app's provider authority and the report's attachment path.
        edit.findViewById(R.id.btn_generate_report).performClick();
        Intent chooser = awaitStarted(edit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        android.net.Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("sge.aladdin.cmms.provider", uri.getAuthority());
        String report = Store.str(store().first("reports", "WorkOrderId", 101), "FileName");
        assertTrue(uri.toString().endsWith("/report-attachment/101/" + report));

        // The same file is resolved through FileUtils by folder, order id 101 and the stored file
        // name.
        java.io.File file = sge.aladdin.cmms.utils.FileUtils.getAttachmentFile(edit, "report-attachment", 101, report);
        // The file is read as ISO-8859-1 so that every byte maps to one character and the PDF
        // header and plain text can be searched.
        String pdf = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("Service Report WO-0101"));
        assertTrue(pdf.contains("Repair Chiller 1 high-pressure trip"));
    }

    @Test
    public void editPastWorkOrderClosesItWithTheActualParts() {
        ActivityManager home = openWorkOrders();
        rowOf(workOrderList(home), "WO-0098").performClick();
        ActivityManagerPastWorkOrderEdit past = follow(home, ActivityManagerPastWorkOrderEdit.class);
        settleNetwork();
        assertEquals("Past repair of Chiller 1 condenser fan", text(past, R.id.description));
        // The description field of a past order is disabled.
        assertFalse(past.findViewById(R.id.description).isEnabled());

        past.findViewById(R.id.work_status).performClick();
        clickText(dialogView(), "Closed");
        // After Closed is picked, the part's actual-quantity field must be visible and editable.
        EditText used = sparePartRow(past, "Compressor Oil 5L").findViewById(R.id.value_spare_part_actual_quantity);
        assertTrue(used.isShown() && used.isEnabled());
        used.setText("1");

        shadowOf(past).clickMenuItem(R.id.action_update);
        settleNetwork();
        assertEquals(past.getString(R.string.msg_work_order_posted_to_server), latestToast());
        assertTrue(past.isFinishing());

        JsonObject wo = store().first("workOrders", "WorkOrderId", 98);
        assertEquals("Closed", Store.str(wo, "WorkStatus"));
        assertTrue(Store.bool(wo, "IsPastWorkOrder"));
        JsonObject part = store().first("woSpareParts", "WorkOrderId", 98);
        assertEquals("Compressor Oil 5L", Store.str(part, "SparePartName"));
        // ActualQuantity is saved on the woSpareParts record of order 98.
        assertEquals(1, Store.num(part, "ActualQuantity"));

        FragmentManagerWorkOrderRequest.getInstance().onRefresh();
        settleNetwork();
        assertEquals("Closed", ((TextView) rowOf(workOrderList(home), "WO-0098").findViewById(R.id.value_work_status)).getText().toString());
    }

    @Test
    public void workOrderTypesAreCreatedRenamedAndDeleted() {
        ActivityManager home = openWorkOrders();
        ActivityManagerWorkOrderCreate create = openCreate(home, 0, ActivityManagerWorkOrderCreate.class);

        create.findViewById(R.id.work_type_create_new).performClick();
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.name)).setText("Painting");
        dialog.findViewById(R.id.action_button).performClick();
        settleNetwork();
        String typeLabel = create.getString(R.string.item_manager_work_request_work_type);
        assertEquals(typeLabel + " " + create.getString(R.string.created), latestToast());
        JsonObject painting = store().first("workTypes", "WorkType", "Painting");
        // The new type is stored under CompanyId 1.
        assertEquals(1, Store.num(painting, "CompanyId"));

        create.findViewById(R.id.work_type).performClick();
        // The edit button is reached through the type dialog row whose texts contain "Painting".
        find(dialogView(), View.class, v -> v.getParent() instanceof RecyclerView && texts(v).contains("Painting"))
                .findViewById(R.id.parameter_edit).performClick();
        dialog = dialogView();
        assertEquals("Painting", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name)).setText("Repainting");
        dialog.findViewById(R.id.action_button).performClick();
        settleNetwork();
        assertEquals(typeLabel + " " + create.getString(R.string.updated), latestToast());
        // The rename keeps the same WorkOrderTypeId, so it is looked up by the id read before the
        // rename.
        assertEquals("Repainting", Store.str(store().first("workTypes", "WorkOrderTypeId", Store.num(painting, "WorkOrderTypeId")), "WorkType"));

        create.findViewById(R.id.work_type).performClick();
        find(dialogView(), View.class, v -> v.getParent() instanceof RecyclerView && texts(v).contains("Repainting"))
                .findViewById(R.id.parameter_delete).performClick();
        // visibleDialog is used for the confirm dialog because progress dialogs may open and close
        // around it.
        positive(visibleDialog());
        settleNetwork();
        assertEquals("Work type deleted", latestToast());
        assertTrue(store().where("workTypes", "WorkType", "Repainting").isEmpty());
        create.findViewById(R.id.work_type).performClick();
        assertFalse(texts(dialogView()).contains("Repainting"));
        // Deleting one type leaves the other types, such as Cleaning, in the list.
        assertTrue(texts(dialogView()).contains("Cleaning"));
    }

    @Test
    public void goingBackBeforeTheRefreshedListArrivesKeepsTheAppRunning() {
        ActivityManager home = openWorkOrders();
        FragmentManagerWorkOrderRequest page = FragmentManagerWorkOrderRequest.getInstance();
        // pull to refresh, then back to the previous page before the answer is handed over
        page.onRefresh();
        // The back press removes the page before the answer arrives; settleNetwork then delivers
        // it, and the activity must still be running.
        home.onBackPressed();
        assertFalse(page.isAdded());
        settleNetwork();
        assertFalse(home.isFinishing());
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static Store store() {
        return BackendServer.store();
    }

    /** A work order like an existing one under another id and number. */
    private static JsonObject copyOf(long workOrderId, long newId, String number) {
        // deepCopy leaves the original record in the store untouched.
        JsonObject wo = store().first("workOrders", "WorkOrderId", workOrderId).deepCopy();
        wo.addProperty("WorkOrderId", newId);
        wo.addProperty("WorkOrderNo", number);
        return wo;
    }

    private static void saved(JsonObject workOrder) {
        // The upsert is keyed by WorkOrderId: a known id replaces that record and a new id adds
        // one.
        store().upsert("workOrders", "WorkOrderId", workOrder);
    }

    /** Login, then the drawer's work-order item: the list of the work-order tab. */
    private ActivityManager openWorkOrders() {
        // enqueued is cleared, so the checks that nothing was queued only see this test's uploads.
        enqueued.clear();
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        return home;
    }

    private static RecyclerView workOrderList(Activity home) {
        // The list is found by its adapter type rather than by id, since the screen can hold other
        // RecyclerViews.
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class, v -> v.getAdapter() instanceof AdapterManagerWorkOrder);
        assertNotNull("work-order list", list);
        return list;
    }

    /** The FAB's "Create work order", then the chooser's entry (0 scheduled, 1 past). */
    private <A extends Activity> A openCreate(ActivityManager home, int choice, Class<A> type) {
        // The FAB shows "+", and its menu holds the create entry; the chooser's list item at
        // position choice is then clicked.
        clickText(home.getWindow().getDecorView(), "+");
        clickText(home.getWindow().getDecorView(), home.getString(R.string.create_work_order));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        idle();
        A create = follow(home, type);
        settleNetwork();
        return create;
    }

    /** The asset picker (request 2653): search by number, tap the first asset, back with the result. */
    private void pickAsset(Activity screen, String assetNumber) {
        screen.findViewById(R.id.asset).performClick();
        // The picker is started for real from the captured intent, and its result is handed back
        // with receiveResult, because Robolectric does not deliver results between activities by
        // itself.
        Intent request = awaitStarted(screen);
        ActivityAssetsManager picker = start(ActivityAssetsManager.class, request);
        ((EditText) picker.findViewById(R.id.txtSearchByAssetNoValue)).setText(assetNumber);
        picker.findViewById(R.id.imgSearchByAssetNo).performClick();
        settleNetwork();
        RecyclerView assets = picker.findViewById(R.id.recycler_view);
        row(assets, 0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settleNetwork();
    }

    /** "See location on map" (request 9002): a tap beside the asset's pin moves it, Save returns it. */
    private LatLng movePin(Activity screen) {
        TextView link = screen.findViewById(R.id.show_location_on_map);
        android.text.Spanned text = (android.text.Spanned) link.getText();
        // The link is a ClickableSpan inside the text, so the first span is clicked directly
        // instead of the TextView.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        Intent request = awaitStarted(screen);
        PickLocationOnMapActivity map = start(PickLocationOnMapActivity.class, request);
        View canvas = find(map.getWindow().getDecorView(), View.class, v -> v.getClass().getSimpleName().equals("MapCanvas"));
        // The tap point is 80 px right of and below the canvas centre, where the pin starts, so
        // the pin moves south-east: lower latitude and higher longitude, as checked below.
        float x = canvas.getWidth() / 2f + 80, y = canvas.getHeight() / 2f + 80;
        long t = android.os.SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make a tap.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        shadowOf(map).clickMenuItem(R.id.action_save);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        LatLng pin = result.getParcelableExtra(PickLocationOnMapActivity.REQUEST_LOCATION_EXTRA);
        // The asset's starting location is read from the request intent under the same extra key.
        LatLng asset = request.getParcelableExtra(PickLocationOnMapActivity.REQUEST_LOCATION_EXTRA);
        assertTrue("pin moved", pin.latitude < asset.latitude && pin.longitude > asset.longitude);
        shadowOf(screen).receiveResult(request, shadowOf(map).getResultCode(), result);
        return pin;
    }

    /** The date dialog, then the time dialog, each confirmed with its positive button. */
    private static void pickDateTime(Calendar day, int hour, int minute) {
        // idle lets the date dialog appear before it is taken as the latest dialog.
        idle();
        Dialog dates = ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so it is passed
        // unchanged.
        find(dates.getWindow().getDecorView(), DatePicker.class, v -> true).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        positive(dates);
        idle();
        Dialog times = ShadowDialog.getLatestDialog();
        TimePicker time = find(times.getWindow().getDecorView(), TimePicker.class, v -> true);
        time.setHour(hour);
        time.setMinute(minute);
        positive(times);
    }

    private static void positive(Dialog dialog) {
        // Handles both AppCompat and platform AlertDialogs; any other Dialog type ends in a
        // ClassCastException.
        View button = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        idle();
    }

    private static View sparePartRow(Activity screen, String name) {
        ViewGroup parts = screen.findViewById(R.id.spare_part_parent);
        for (int i = 0; i < parts.getChildCount(); i++) {
            // A row matches when any of its texts contains the name.
            if (texts(parts.getChildAt(i)).contains(name)) return parts.getChildAt(i);
        }
        throw new AssertionError("no spare part " + name + " in " + texts(parts));
    }

    /** The newest dialog still showing (progress dialogs come and go around it). */
    private static Dialog visibleDialog() {
        idle();
        // The list is scanned from the end so that the newest dialog still showing wins over older
        // or dismissed ones.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        throw new AssertionError("no dialog shows");
    }

    private static View dialogView() {
        return visibleDialog().getWindow().getDecorView();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Taps the shown view with this text (or the nearest ancestor that takes taps). */
    static void clickText(View root, String text) {
        // idleFor(100) lets pending dialogs and layout settle before the view tree is searched.
        idleFor(100);
        View v = find(root, TextView.class, t -> t.isShown() && text.equals(t.getText().toString().trim()));
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /**
     * A predicate for find, so the matching rule is supplied by the caller.
     */
    interface Test1<V> {
        boolean test(V v);
    }

    /**
     * Depth-first search in pre-order: the node itself is tested before its children, the first
     * match is returned and null means none.
     */
    static <V extends View> V find(View v, Class<V> type, Test1<V> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view (binding the last row asks for the next page). */
    private static View row(RecyclerView list, int position) {
        // Scrolling first ensures a view holder exists; a null holder means the row was not laid
        // out and fails the test.
        list.scrollToPosition(position);
        idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static View rowOf(RecyclerView list, String number) {
        // rowOf scrolls through the rows one by one, so passing the last row can load the next
        // page as it goes.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (number.equals(number(row))) return row;
        }
        throw new AssertionError("no row " + number + " in " + numbers(list));
    }

    private static String number(View row) {
        TextView number = row.findViewById(R.id.value_work_number);
        // Rows without a number view return null, which numbers skips.
        return number == null ? null : number.getText().toString();
    }

    private static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every row is scrolled into view in turn, so the result lists the numbers in the order
        // the list shows them.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String number = number(row(list, i));
            if (number != null) out.add(number);
        }
        return out;
    }
}
