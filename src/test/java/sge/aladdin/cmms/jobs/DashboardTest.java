package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkRequests;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.utils.FileUtils;
import stubs.server.BackendServer;
import stubs.server.Store;

/** The manager's KPI dashboards: the generic KPI cards and the older per-KPI cards. */
public class DashboardTest extends JobTest {

    /**
     * The server offers the generic KPI call, so the manager's dashboard shows a card per KPI
     * with figures counted from the store; a custom range picked in the calendar recounts them; a
     * legend tap opens the filtered work orders (or requests); a card is saved as a picture and shared.
     */
    @Test
    public void kpiDashboardRecountsOpensFilteredListsAndSharesACard() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        View status = card(home, "Work Order Distribution by Status");
        assertEquals("Till Date", text(status, R.id.date_range));
        assertTrue(texts(status).toString(), texts(status).containsAll(Arrays.asList("Completed [1]", "InProgress [2]", "OnHold [1]", "New [1]")));
        assertTrue(texts(card(home, "Work Order Backlog")).contains("Corrective [3]"));
        assertTrue(texts(card(home, "Work Request by Status")).contains("Pending [3]"));

        // a custom range needs both ends
        status.findViewById(R.id.date_range_parent).performClick();
        pickInDialog("Custom date range");
        pickRange(home, LocalDate.now().minusDays(2), null);
        assertEquals("Select start date & end date to apply custom date range filter", latestToast());
        // the range of the last two days: WO-0098 (completed three days ago; the Corrective WO-0106 is not listed under Completed) drops out
        status.findViewById(R.id.date_range_parent).performClick();
        pickInDialog("Custom date range");
        pickRange(home, LocalDate.now().minusDays(2), LocalDate.now());
        settleNetwork();
        assertTrue(texts(status).toString(), texts(status).containsAll(Arrays.asList("InProgress [2]", "OnHold [1]", "New [1]")));
        assertTrue(texts(status).toString(), !texts(status).contains("Completed [1]"));

        legend(status, "InProgress").performClick();
        ActivityFilteredWorkOrders list = follow(home, ActivityFilteredWorkOrders.class);
        assertEquals("InProgress", list.getIntent().getStringExtra("extra_work_status"));
        assertEquals(LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                list.getIntent().getLongExtra("extra_date_range_start_time", 0));
        settleNetwork();
        // the list the tap opens holds the two orders the card counts (below its filter header)
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1);

        legend(card(home, "Work Request by Status"), "Pending").performClick();
        Intent requests = awaitStarted(home);
        assertEquals(ActivityFilteredWorkRequests.class.getName(), requests.getComponent().getClassName());
        assertEquals("Pending", requests.getStringExtra("extra_work_status"));

        // the picture needs the storage permission, which the user grants when asked
        View backlog = card(home, "Work Order Backlog");
        backlog.findViewById(R.id.share).performClick();
        idle();
        answerPermission(home);
        assertEquals("Screenshot saved to gallery", latestToast());
        String name = "Work Order Backlog - Full - Jan 01, 1970 to "
                + LocalDate.now().format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)) + ".jpg";
        assertTrue(new File(FileUtils.getPicturesDirectory(home), name).length() > 0);
        Intent chooser = awaitStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment().equals(name));
    }

    /**
     * An older server has no generic KPI call (the probe finds no resource), so the dashboard
     * shows the older cards, each filled from its own KPI call; a status tap opens the filtered
     * work orders, and the certificate card's month options ask again.
     */
    @Test
    public void olderServerShowsLegacyKpiCards() {
        BackendServer.store().object("installation").addProperty("GenericDashboardApi", false);
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        View status = card(home, "Work Order Distribution by Status");
        assertTrue(texts(status).containsAll(Arrays.asList("TODAY", "WEEK", "MONTH")));
        // MONTH: the work orders scheduled (New ones: created) from the first of the month to today, by status (a
        // Completed or Closed list leaves out Corrective ones)
        Map<String, Integer> thisMonth = new TreeMap<>();
        for (JsonObject wo : BackendServer.store().list("workOrders")) {
            LocalDateTime at = Store.parseDateTime(Store.str(wo, Store.str(wo, "WorkStatus").equals("New") ? "CreatedDate" : "ScheduleDateTime"));
            boolean listed = !Store.str(wo, "WorkStatus").matches("Completed|Closed") || Store.num(wo, "WorkTypeId") != 2;
            if (listed && at != null && !at.toLocalDate().isBefore(LocalDate.now().withDayOfMonth(1)) && !at.toLocalDate().isAfter(LocalDate.now())) {
                thisMonth.merge(Store.str(wo, "WorkStatus"), 1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> e : thisMonth.entrySet()) assertTrue(texts(status).contains(e.getKey() + " [" + e.getValue() + "]"));
        ViewGroup rows = status.findViewById(R.id.legend_parent);
        int shown = 0;
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).getTag() instanceof String) shown++;
        assertEquals(thisMonth.size(), shown);
        assertEquals(Arrays.asList("Pending Work Requests", "3"), texts(card(home, "Pending Work Requests")));
        assertTrue(texts(card(home, "Work Order Backlog")).contains("Corrective [3]"));
        // a card the older server now serves as well: the stock at the spare parts' rates
        double stock = 0;
        for (JsonObject s : BackendServer.store().list("sparePartStock")) {
            stock += Store.num(s, "Qty") * Double.parseDouble(Store.str(BackendServer.store().first("spareParts", "SparePartId", Store.num(s, "SparePartId")), "EstimatedRate"));
        }
        assertTrue(texts(card(home, "Stock Value")).contains(Math.round(stock) + " SAR"));

        // the month in which Working at Height ends, and the certificates ending in it
        LocalDate ends = Store.parseDateTime(Store.str(BackendServer.store().first("certifications", "CertificationId", 2), "EndDates")).toLocalDate();
        long ending = BackendServer.store().filter("certifications", c -> YearMonth.from(Store.parseDateTime(Store.str(c, "EndDates"))).equals(YearMonth.from(ends))).size();
        View certificates = card(home, "Expiring Certificates");
        tapText(certificates, ends.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)));
        settleNetwork();
        assertTrue(texts(certificates).toString(), texts(certificates).contains(String.valueOf(ending)));

        legend(card(home, "Work Order Distribution by Type"), "Corrective").performClick();
        Intent filtered = awaitStarted(home);
        assertEquals(ActivityFilteredWorkOrders.class.getName(), filtered.getComponent().getClassName());
        assertEquals("Corrective", filtered.getStringExtra("extra_work_type"));
    }

    /** A KPI drawn as a line card: each legend row is named after (and taps report) the line drawn in its colour. */
    @Test
    public void lineCardLegendNamesTheLineOfItsColour() {
        BackendServer.store().first("kpis", "KPIMasterId", 3).addProperty("ChartType", "Line");
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        View backlog = card(home, "Work Order Backlog");
        LineChart chart = backlog.findViewById(R.id.line_chart);
        ILineDataSet actual = chart.getData().getDataSets().get(0);
        ILineDataSet estimated = chart.getData().getDataSets().get(1);
        assertEquals("Actual Hours", actual.getLabel());
        assertEquals(actual.getColor(0), swatch(legend(backlog, "Actual Mins")));
        assertEquals(estimated.getColor(0), swatch(legend(backlog, "Estimated Mins")));
        assertEquals("Actual Mins", text(legend(backlog, "Actual Mins"), R.id.label));
    }

    // ---- helpers ----

    /** The dashboard card whose title is the text. */
    static View card(Activity home, String title) {
        ViewGroup parent = home.findViewById(R.id.dashboard_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView t = parent.getChildAt(i).findViewById(R.id.kpi_title);
            if (t != null && title.contentEquals(t.getText())) return parent.getChildAt(i);
        }
        fail("no card " + title + " in " + texts(parent));
        return null;
    }

    /** The legend row of the card for the name (rows are tagged with it). */
    static View legend(View card, String name) {
        View row = card.findViewWithTag(name);
        if (row == null) fail("no legend " + name + " in " + texts(card));
        return row;
    }

    private static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) fail("nothing shows " + text + " in " + texts(root));
        v.performClick();
        idle();
    }

    /** The colour of a legend row's swatch. */
    static int swatch(View row) {
        return ((ColorDrawable) row.findViewById(R.id.indicator).getBackground()).getColor();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks the first and the last day (none when null) in the range calendar the dashboard shows, then saves. */
    private static void pickRange(FragmentActivity home, LocalDate first, LocalDate last) {
        idle();
        DialogFragment calendar = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getChildFragmentManager().findFragmentByTag("TAG_SLYCALENDAR") != null) {
                calendar = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("TAG_SLYCALENDAR");
            }
        }
        AlertDialog dialog = (AlertDialog) calendar.getDialog();
        DatePicker picker = first(dialog.getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(first.getYear(), first.getMonthValue() - 1, first.getDayOfMonth());
        if (last != null) picker.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The user allows the permission the screen asked for last. */
    static void answerPermission(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) fail("no permission asked");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
