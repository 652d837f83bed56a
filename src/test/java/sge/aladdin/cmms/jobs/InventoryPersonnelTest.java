/*
 * Drives the manager's personnel and inventory screens against the stub BackendServer through the
 * inherited JobTest helpers. Each test logs in as MANAGER, opens a drawer item and lets network
 * traffic settle before it checks lists, pager tabs and detail pages. The pager checks rely on
 * three helpers: title reads the adapter's page title, page finds a built ViewPager child by the
 * position stored in its layout params, and text reads a TextView inside a page. The third test
 * edits the stub store's permissions before logging in, so the screens built after login load the
 * changed permission.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.List;

import org.junit.Test;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPersonnelDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerSparePartDetails;
import sge.aladdin.cmms.utils.FileUtils;
import stubs.server.BackendServer;

/** The manager's personnel and inventory screens. */
public class InventoryPersonnelTest extends JobTest {

    /**
     * The personnel list shows the company's active people; a person's details show their basic
     * information, their skills and week, and their certifications, whose attachment is downloaded
     * and opened.
     */
    @Test
    public void personnelDetailsShowInfoSkillsAndCertificateAttachment() {
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_personnel);
        settleNetwork();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The count is fixed at 6 rather than read from the store, so a change to the stub's
        // personnel data must change it too; the list is only filled after settleNetwork.
        assertEquals(6, list.getAdapter().getItemCount());
        DashboardCalendarTest.row(list, "Omar Saleh").performClick();
        // The row tap starts the details screen, and follow hands it back as a live activity so
        // its views can be inspected.
        ActivityManagerPersonnelDetails details = follow(home, ActivityManagerPersonnelDetails.class);
        settleNetwork();
        ViewPager pager = details.findViewById(R.id.view_pager);
        assertEquals(List.of("Basic info", "Skills", "Certification"),
                List.of(title(pager, 0), title(pager, 1), title(pager, 2)));

        // Page 0 is read without switching tabs; pages 1 and 2 are looked up only after
        // setCurrentItem and idle, so that the pager has built them.
        View info = page(pager, 0);
        assertEquals("Omar Saleh", text(info, R.id.full_name));
        assertEquals("EMP-002", text(info, R.id.employee_number));
        assertEquals("Active", text(info, R.id.status));

        pager.setCurrentItem(1);
        idle();
        View skills = page(pager, 1);
        assertEquals("HVAC / Plumbing", text(skills, R.id.skills));
        assertEquals("HVAC Team", text(skills, R.id.team));
        assertEquals("8 hrs", text(skills, R.id.sunday_total));
        assertEquals("0 hrs", text(skills, R.id.friday_total));

        pager.setCurrentItem(2);
        idle();
        // The certification page's root view is itself the RecyclerView, which is why the view
        // returned by page can be cast.
        RecyclerView certificates = (RecyclerView) page(pager, 2);
        assertEquals(2, certificates.getAdapter().getItemCount());
        View hvac = DashboardCalendarTest.row(certificates, "HVAC Technician Level 2");
        hvac.findViewById(R.id.action_button).performClick();
        settleNetwork();
        // The download is looked up through FileUtils by folder name, the id 2 and the file name;
        // a non-empty file shows the bytes arrived before the viewer intent is checked.
        File downloaded = FileUtils.getAttachmentFile(details, "certificate-attachment", 2, "cert-1-hvac-level2.pdf");
        assertTrue(downloaded.length() > 0);
        Intent open = awaitStarted(details);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        DashboardCalendarTest.row(certificates, "Working at Height").findViewById(R.id.action_button).performClick();
        idle();
        // The second certificate has no attachment, so its tap ends in the "No attachments"
        // message instead of a viewer intent.
        assertTrue(shows(details, "No attachments"));
    }

    /**
     * Inventory has the tabs spare parts, suppliers and manufacturers; the store picker narrows
     * the spare parts to what a store holds; a spare part's details show its info, suppliers,
     * manufacturers, assets, purchasing details and custom fields.
     */
    @Test
    public void inventoryListsPartsByStoreAndShowsPartDetails() {
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_inventory);
        settleNetwork();
        ViewPager tabs = home.findViewById(R.id.view_pager);
        assertEquals(List.of("Spare parts", "Supplier", "Manufacturer"), List.of(title(tabs, 0), title(tabs, 1), title(tabs, 2)));
        RecyclerView parts = home.findViewById(R.id.recycler_view);
        // The expected count comes from the stub store's spareParts collection, so it follows
        // whatever parts the store holds.
        assertEquals(BackendServer.store().list("spareParts").size(), parts.getAdapter().getItemCount());
        assertTrue(texts(parts).toString(), texts(parts).containsAll(List.of("Compressor Oil 5L", "Pump Seal Kit")));

        // the store picker (the toolbar's filter) narrows the list to the Jeddah store's stock
        home.findViewById(R.id.menu_item_filter).performClick();
        settleNetwork();
        // The store picker opens in a pop-up window of its own, outside the activity's view tree,
        // so its list is found through popupList.
        RecyclerView stores = popupList();
        assertEquals(List.of("All stores", "Jeddah Store", "Main Store"), texts(stores));
        DashboardCalendarTest.row(stores, "Jeddah Store").performClick();
        settleNetwork();
        assertTrue(texts(home.findViewById(R.id.store_name)).toString(), shows(home, "Store: Jeddah Store"));
        List<String> inJeddah = texts(parts);
        // The Jeddah filter keeps the oil and drops the seal kit, which shows the list was
        // reloaded for that store and not just relabelled.
        assertTrue(inJeddah.toString(), inJeddah.contains("Compressor Oil 5L") && !inJeddah.contains("Pump Seal Kit"));

        tabs.setCurrentItem(1);
        settleNetwork();
        // texts(tabs) collects text from every page the pager has built, so the supplier name is
        // found once that tab is selected and loaded.
        assertTrue(texts(tabs).contains("Gulf Industrial Supply"));
        tabs.setCurrentItem(2);
        settleNetwork();
        assertTrue(texts(tabs).contains("FlowMaster Pumps"));

        tabs.setCurrentItem(0);
        idle();
        DashboardCalendarTest.row(parts, "Compressor Oil 5L").performClick();
        ActivityManagerSparePartDetails details = follow(home, ActivityManagerSparePartDetails.class);
        settleNetwork();
        ViewPager pager = details.findViewById(R.id.view_pager);
        // There are six pages: the info page plus the five checked in the loop below.
        assertEquals(6, pager.getAdapter().getCount());
        View info = page(pager, 0);
        assertEquals("SP-001", text(info, R.id.item_no));
        assertEquals("35.00", text(info, R.id.stock));
        // supplier, manufacturer, assets, purchasing details, custom fields
        String[] shown = {"Gulf Industrial Supply", "Polar Cooling Ltd", "Chiller 1", "PC-OIL-5", "ISO VG 68"};
        // Pages 1 to 5 are matched with shown[i - 1]; for example i = 3 selects the assets page
        // and expects "Chiller 1". Each page loads after its tab is selected, so settleNetwork
        // runs inside the loop.
        for (int i = 1; i < 6; i++) {
            pager.setCurrentItem(i);
            settleNetwork();
            assertTrue(texts(page(pager, i)).toString(), texts(page(pager, i)).contains(shown[i - 1]));
        }
    }

    /** Inventory's rule: a tab whose list the role may not view (here the suppliers) is left out. */
    @Test
    public void inventoryLeavesOutTabsTheRoleMayNotView() {
        // The supplier-list permission is switched off in the stub store before logIn, so the
        // inventory screen built after login sees View set to false.
        BackendServer.store().first("permissions", "ModuleCode", "INV-SUPLIST").addProperty("View", false);
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_inventory);
        settleNetwork();
        ViewPager tabs = home.findViewById(R.id.view_pager);
        // Only two tabs remain, and the remaining tabs keep their order.
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(List.of("Spare parts", "Manufacturer"), List.of(title(tabs, 0), title(tabs, 1)));
    }

    // ---- helpers ----

    /** The list of the pop-up window shown last (a window of its own, beside the activity's). */
    private static RecyclerView popupList() {
        // getViewRootNames lists every window root; walking from the end finds the most recently
        // added pop-up first.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = windows.length - 1; i >= 0; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(windows[i]);
            // Pop-up windows are recognised by the class name of their decor view, because there
            // is no public type to test against.
            if (root.getClass().getName().contains("PopupDecorView")) return root.findViewById(R.id.recycler_view);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no pop-up shown");
        return null;
    }

    /**
     * If the adapter returns a null title, toString throws and the test fails there.
     */
    private static String title(ViewPager pager, int index) {
        return pager.getAdapter().getPageTitle(index).toString();
    }

    /** The page the pager shows for the index (its layout params carry the position). */
    static View page(ViewPager pager, int index) {
        try {
            // ViewPager.LayoutParams.position is not public, so it is read by reflection. A
            // child's index need not match its page position, which is why every child's params
            // are checked.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (position.getInt(child.getLayoutParams()) == index) return child;
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        // Reached when the page at index has not been built, for example a tab two or more away
        // from the current one.
        fail("page " + index + " not made");
        return null;
    }

    /**
     * Throws a NullPointerException if the id is absent and a ClassCastException if the view is
     * not a TextView, either of which fails the test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
