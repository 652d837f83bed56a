package sge.aladdin.cmms.jobs;

import android.app.Activity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;

public class StartScratchTest extends JobTest {
    @Test
    public void probe() {
        Activity home = logIn(MANAGER);
        DrawerLayout d = home.findViewById(R.id.drawer_layout);
        System.out.println("PROBE size " + d.getWidth() + "x" + d.getHeight() + " open=" + d.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.drawer_toggle_start).performClick();
        idleFor(500);
        System.out.println("PROBE after toggle open=" + d.isDrawerOpen(GravityCompat.START) + " visible=" + d.isDrawerVisible(GravityCompat.START));
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        idleFor(500);
        System.out.println("PROBE after select open=" + d.isDrawerOpen(GravityCompat.START));
        settleNetwork();
        System.out.println("PROBE frag " + ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container));
        System.out.println("PROBE texts " + texts(home.getWindow().getDecorView()));
    }
}
