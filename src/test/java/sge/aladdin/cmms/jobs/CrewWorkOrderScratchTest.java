package sge.aladdin.cmms.jobs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import org.junit.Test;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import stubs.server.BackendServer;

public class CrewWorkOrderScratchTest extends JobTest {
    @Test
    public void scratch() {
        ActivityCrew home = logIn(CREW);
        settleNetwork();
        drawerItem(home, R.id.nav_work_order);
        settleNetwork();
        RecyclerView list = findRecycler(home.findViewById(R.id.view_pager));
        row(list, "WO-0102").performClick();
        Activity wo = followAny(home);
        settleNetwork();
        System.out.println("WO " + texts(wo.getWindow().getDecorView()));
        wo.findViewById(R.id.btnStartStopTravelTime).performClick();
        settleNetwork();
        System.out.println("TOAST1 " + latestToast() + " " + texts(wo.findViewById(R.id.txtTitleStartStopTravel)));
        wo.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        System.out.println("TOAST2 " + latestToast());
        wo.findViewById(R.id.btnStartStopTravelTime).performClick();
        settleNetwork();
        System.out.println("TOAST3 " + latestToast() + " " + texts(wo.findViewById(R.id.txtTitleStartStopTravel)));
        wo.findViewById(R.id.update_work_status_start).performClick();
        settleNetwork();
        System.out.println("AFTER START " + texts(wo.getWindow().getDecorView()));
        System.out.println("STORE " + BackendServer.store().first("workOrders", "WorkOrderId", 102));
        ((TextView) wo.findViewById(R.id.notes)).setText("Bearing noisy");
        wo.findViewById(R.id.update_work_status_hold).performClick();
        settleNetwork();
        System.out.println("AFTER HOLD " + texts(wo.getWindow().getDecorView()));
        System.out.println("STORE " + BackendServer.store().first("workOrders", "WorkOrderId", 102));
        System.out.println("HIST " + BackendServer.store().where("woStatusHistory", "WorkOrderId", 102));
    }

    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { RecyclerView r = findRecycler(g.getChildAt(i)); if (r != null) return r; }
        }
        return null;
    }

    protected void drawerItem(Activity home, int itemId) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.drawer_toggle_start).performClick();
        settleDrawer(drawer, true);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settleDrawer(drawer, false);
    }

    private static void settleDrawer(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 200 && (drawer.isDrawerOpen(Gravity.START) != open || (!open && drawer.isDrawerVisible(Gravity.START))); i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        idle();
    }
}
