package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkRequests;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import stubs.server.BackendServer;

/** The manager's work requests: J32 (browse and filter). */
public class WorkRequestTest extends JobTest {

    @Test
    public void managerBrowsesAndFiltersWorkRequests() {
        ActivityManager home = logIn(MANAGER);
        RecyclerView list = workRequestTab(home);
        assertTrue(texts(list).toString(), texts(list).contains("WR-0206"));
        assertTrue(texts(list).contains("WR-0201"));

        // a tap on a status label lists the requests with that status
        rowWithText(list, "WR-0202").findViewById(R.id.value_work_status).performClick();
        ActivityFilteredWorkRequests filtered = follow(home, ActivityFilteredWorkRequests.class);
        settleNetwork();
        System.out.println("FILTERED " + texts(filtered.getWindow().getDecorView()));
    }

    // ---- helpers ----

    /** The drawer's work-order item, then the "Work Requests" tab; returns its list, laid out. */
    static RecyclerView workRequestTab(Activity home) {
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settleNetwork();
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).getChildAt(0);
        layOut(list);
        return list;
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The list row that shows the text. */
    static View rowWithText(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    static JsonObject storedWorkRequest(long id) {
        return BackendServer.store().first("workRequests", "WorkRequestId", id);
    }
}
