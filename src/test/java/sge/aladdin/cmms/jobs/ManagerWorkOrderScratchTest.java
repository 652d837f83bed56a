package sge.aladdin.cmms.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderCreate;
import stubs.server.BackendServer;

public class ManagerWorkOrderScratchTest extends JobTest {
    @Test
    public void scratch() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        click(home.getWindow().getDecorView(), "+");
        click(home.getWindow().getDecorView(), "Create work order");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + texts(d.getWindow().getDecorView()));
        ((android.app.AlertDialog) d).getListView().performItemClick(null, 0, 0);
        idle();
        ActivityManagerWorkOrderCreate create = follow(home, ActivityManagerWorkOrderCreate.class);
        settleNetwork();
        System.out.println("TEXTS " + texts(create.getWindow().getDecorView()));
        ((EditText) create.findViewById(R.id.description)).setText("Replace chiller filter");
        ((EditText) create.findViewById(R.id.problem_description)).setText("Filter clogged");
        create.findViewById(R.id.asset).performClick();
        Intent pick = awaitStarted(create);
        ActivityAssetsManager picker = start(ActivityAssetsManager.class, pick);
        settleNetwork();
        ((EditText) picker.findViewById(R.id.txtSearchByAssetNoValue)).setText("CH-01");
        picker.findViewById(R.id.imgSearchByAssetNo).performClick();
        settleNetwork();
        System.out.println("PICKER " + texts(picker.getWindow().getDecorView()));
        androidx.recyclerview.widget.RecyclerView rv = picker.findViewById(R.id.recycler_view);
        rv.getChildAt(0).performClick();
        idle();
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settleNetwork();
        System.out.println("TEXTS2 " + texts(create.getWindow().getDecorView()));
        create.findViewById(R.id.work_type).performClick();
        idle();
        System.out.println("DIALOG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Corrective");
        System.out.println("TEXTS3 " + texts(create.getWindow().getDecorView()));
        shadowOf(create).clickMenuItem(R.id.action_create);
        settleNetwork();
        System.out.println("TEXTS4 " + texts(create.getWindow().getDecorView()) + " " + ShadowDialog.getLatestDialog()+ " " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("JOBS " + ((android.app.job.JobScheduler) create.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs());
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
