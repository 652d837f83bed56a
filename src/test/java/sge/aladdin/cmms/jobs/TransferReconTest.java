package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationAssets;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerReconciliationDetails;
import stubs.server.BackendServer;
import stubs.server.Store;

/** Reconciliations and asset transfers of every role: J44, J45, J55, J56, J63, J64. */
public class TransferReconTest extends JobTest {

    /** J44: the manager counts the last asset of RC-0402, marks it completed and finds it so in the list; counting past all assets is refused. */
    @Test
    public void managerCountsAndCompletesReconciliation() {
        ActivityManager home = logIn(MANAGER);
        fromDrawer(home, R.id.nav_reconciliation);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        tapRow(list, "RC-0402");
        ActivityManagerReconciliationDetails details = follow(home, ActivityManagerReconciliationDetails.class);
        settleNetwork();
        assertEquals("1", text(details, R.id.reconciled_asset_count));
        assertEquals("1", text(details, R.id.discrepancy));

        details.findViewById(R.id.assets).performClick();
        ActivityCrewReconciliationAssets assets = follow(details, ActivityCrewReconciliationAssets.class);
        settleNetwork();
        RecyclerView assetRows = assets.findViewById(R.id.recycler_view);
        assertTrue(assetRows.getAdapter() instanceof sge.aladdin.cmms.ui.adapters.manager.AdapterManagerReconciliationAssets);
        assertTrue(shows(assets, "1 / 2 Assets Reconciled"));
        assertTrue(texts(assets.getWindow().getDecorView()).contains("Distribution Panel 1"));
        back(assets, details);

        details.findViewById(R.id.action_button).performClick();
        assertEquals("2", text(details, R.id.reconciled_asset_count));
        assertEquals("0", text(details, R.id.discrepancy));
        details.findViewById(R.id.action_button).performClick();
        idle();
        assertTrue(shows(details, "All assets are reconciled"));

        details.findViewById(R.id.status).performClick();
        pickInDialog("Completed");
        assertEquals("Completed", text(details, R.id.status));
        menu(details, R.id.action_update);
        settleNetwork();
        assertTrue(details.isFinishing());

        JsonObject recon = BackendServer.store().first("reconciliations", "ReconciliationId", 402);
        assertEquals(3, Store.num(recon, "statusId"));
        assertEquals(2, Store.num(reconAsset(402, 5), "Status"));
        back(details, home);
        List<String> row = texts(rowView(list, "RC-0402"));
        assertTrue(row.toString(), row.contains("Completed") && row.contains("2"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** As JobTest's, keeping each screen's controller so that a return to it runs its lifecycle. */
    @Override
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        started.add(controller.get());
        idle();
        return controller.get();
    }

    /** The user goes back from child to parent, which comes to the front again. */
    private void back(Activity child, Activity parent) {
        child.finish();
        controllers.get(parent).pause().stop().restart().resume();
        settleNetwork();
    }

    private static JsonObject reconAsset(long reconId, long assetId) {
        for (JsonObject o : BackendServer.store().where("reconAssets", "ReconId", reconId)) if (Store.num(o, "AssetId") == assetId) return o;
        return null;
    }

    /** Opens the home screen's drawer with its toggle, taps the item and lets the drawer close. */
    private void fromDrawer(Activity home, int itemId) {
        settleNetwork();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.drawer_toggle_start).performClick();
        slide(drawer);
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(nav.getMenu().findItem(itemId));
        slide(drawer);
        settleNetwork();
    }

    /** Runs the drawer's slide to its end (nothing draws here, so its scroller is stepped by hand). */
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            idleFor(20);
            drawer.computeScroll();
        }
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View rowView(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        fail("no row shows " + text);
        return null;
    }

    private static void tapRow(RecyclerView list, String text) {
        rowView(list, text).performClick();
        idle();
    }

    /** Taps the entry with the text in the dialog shown last (a bottom sheet of choices). */
    private static void pickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleFor(50);
        View view = find(dialog.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) fail("nothing to tap shows " + text);
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a shown item of the screen's toolbar menu. */
    private static void menu(Activity activity, int itemId) {
        activity.invalidateOptionsMenu();
        idle();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
        assertTrue("menu item shown", item != null && item.isVisible() && item.isEnabled());
        activity.onOptionsItemSelected(item);
        idle();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
