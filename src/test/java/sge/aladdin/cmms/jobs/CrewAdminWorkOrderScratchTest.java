package sge.aladdin.cmms.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.crewadmin.AdapterCrewAdminWorkOrder;

public class CrewAdminWorkOrderScratchTest extends JobTest {
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof AdapterCrewAdminWorkOrder) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { RecyclerView r = find(((ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }
    @Test
    public void scratch() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        settleNetwork();
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        RecyclerView list = find(home.getWindow().getDecorView());
        System.out.println("ITEMS " + list.getAdapter().getItemCount());
        list.scrollToPosition(4);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 3000);
        System.out.println("LIST " + texts(list));
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(4);
        h.itemView.performClick();
        ActivityCrewAdminWorkOrderEdit edit = follow(home, ActivityCrewAdminWorkOrderEdit.class);
        settleNetwork();
        System.out.println("EDIT " + texts(edit.getWindow().getDecorView()));
    }
}
